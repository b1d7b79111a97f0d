// Stand-in for the analytics SDK, written from the demo's calls (not from the real SDK): it keeps
// every call in `calls`, in order, for a run to read.
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 {
    /** "pause Aty_Login", "resume Aty_Login", "event clickabout demo", "a true", "c Aty_Welcome" */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /** A screen pauses. */
    public static void a(Context context) {
        calls.add("pause " + context.getClass().getSimpleName());
    }

    /** A screen resumes. */
    public static void b(Context context) {
        calls.add("resume " + context.getClass().getSimpleName());
    }

    /** An event with its label (the demo gives its channel). */
    public static void a(Context context, String event, String label) {
        calls.add("event " + event + " " + label);
    }

    public static void a(boolean on) {
        calls.add("a " + on);
    }

    public static void c(Context context) {
        calls.add("c " + context.getClass().getSimpleName());
    }
}
