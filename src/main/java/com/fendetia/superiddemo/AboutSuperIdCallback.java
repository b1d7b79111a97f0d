/*
 * Implements both overloads of a from interface h for the about screen, and each one ignores its
 * arguments.
 */
package com.fendetia.superiddemo;

class AboutSuperIdCallback implements com.meiqia.core.d.h {
    final Aty_AboutSuperID activity;

    AboutSuperIdCallback(Aty_AboutSuperID activity) {
        this.activity = activity;
    }

    @Override
    public void a(String url) {
    }

    @Override
    public void a(int position, String agentName) {
    }
}
