/*
 * Feedback listener holding the feedback activity; both list callbacks a and b receive their lists
 * and do nothing with them.
 */
package com.fendetia.superiddemo;

import java.util.List;

class FeedbackListener implements com.umeng.fb.a.e_2 {
    final Aty_Feedback activity;

    FeedbackListener(Aty_Feedback activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<com.umeng.fb.a.g> list) {
    }

    @Override
    public void b(List<com.umeng.fb.a.f> list) {
    }
}
