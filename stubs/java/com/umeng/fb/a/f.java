// Stand-in for the feedback SDK's user reply, written from its callers (not from the real SDK).
package com.umeng.fb.a;

public class f {
    public final String text;

    f(String text) {
        this.text = text;
    }
}
