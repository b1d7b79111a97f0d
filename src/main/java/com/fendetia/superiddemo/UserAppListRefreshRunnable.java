/*
 * Runnable that turns on the refresh spinner, which UserAppListCallback.onSuccess turns off again
 * when the list arrives.
 */
package com.fendetia.superiddemo;

class UserAppListRefreshRunnable implements Runnable {
    final Aty_UserAppList activity;

    UserAppListRefreshRunnable(Aty_UserAppList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
