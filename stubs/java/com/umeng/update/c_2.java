// Stand-in for the update SDK, written from the demo's calls (not from the real SDK): no update
// service here, so it only keeps every call in `calls`, in order, for a run to read.
package com.umeng.update;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c_2 {
    /** "check Aty_Login", "a false" */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /** Checks for an update from this screen. */
    public static void a(Context context) {
        calls.add("check " + context.getClass().getSimpleName());
    }

    public static void a(boolean on) {
        calls.add("a " + on);
    }
}
