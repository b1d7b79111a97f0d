// Stand-in for the feedback SDK's user info, written from Aty_Feedback's calls (not from the real
// SDK): it holds the contact map.
package com.umeng.fb.a;

import java.util.Map;

public class k {
    private Map<String, String> contact;

    public Map<String, String> b() {
        return contact;
    }

    public void a(Map<String, String> contact) {
        this.contact = contact;
    }
}
