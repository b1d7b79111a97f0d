// Stand-in for the analytics SDK's channel setting, written from the demo's call (not from the
// real SDK): it keeps the channel it is given for a run to read.
package com.umeng.a;

public class a_2 {
    public static volatile String channel;

    public static void a(String channel) {
        a_2.channel = channel;
    }
}
