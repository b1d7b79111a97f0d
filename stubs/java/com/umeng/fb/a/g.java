// Stand-in for the feedback SDK's received reply, written from FeedbackListener (not from the
// real SDK); none come back from the stand-in.
package com.umeng.fb.a;

public class g {
}
