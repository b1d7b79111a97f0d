// Stand-in for the feedback SDK's agent, written from Aty_Feedback's calls (not from the real
// SDK): it keeps the user info it is given (`user`, for a run to read) and hands out the one
// conversation.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.a.k;

public class a_2 {
    /** The user info last set; its contact map holds "plain" → the phone the demo sends. */
    public static volatile k user;
    private static final com.umeng.fb.a.a_2 conversation = new com.umeng.fb.a.a_2();

    public a_2(Context context) {
    }

    public k c() {
        return user;
    }

    public void a(k info) {
        user = info;
    }

    public com.umeng.fb.a.a_2 b() {
        return conversation;
    }
}
