// Stand-in for the feedback SDK's conversation, written from Aty_Feedback's calls (not from the
// real SDK): texts added are sent on sync, kept in `sent` for a run to read, and the sync listener
// is told.
package com.umeng.fb.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    /** Every reply sent, in order. */
    public static final List<f> sent = Collections.synchronizedList(new ArrayList<f>());
    private final List<f> pending = new ArrayList<f>();

    /** Adds a user's text, sent on the next sync. */
    public synchronized void a(String text) {
        pending.add(new f(text));
    }

    /** Syncs: sends what was added and tells the listener (no replies come back here). */
    public void a(e_2 listener) {
        List<f> out;
        synchronized (this) {
            out = new ArrayList<f>(pending);
            pending.clear();
        }
        sent.addAll(out);
        listener.a(new ArrayList<g>());
        listener.b(out);
    }
}
