// Stand-in for the feedback SDK's sync listener, written from FeedbackListener (not from the real
// SDK): a() gets the replies received, b() the user's replies sent.
package com.umeng.fb.a;

import java.util.List;

public interface e_2 {
    void a(List<g> received);

    void b(List<f> sent);
}
