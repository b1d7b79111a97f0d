/*
 * Runnable, posted by the app-list error handler after 50 ms, that turns off the list's
 * pull-to-refresh spinner.
 */
package com.fendetia.superiddemo;

class StopRefreshTask implements Runnable {

    final AppListLoadErrorListener parent;

    StopRefreshTask(AppListLoadErrorListener errorListener) {
        parent = errorListener;
    }

    @Override
    public void run() {
        parent.list.refreshLayout.setRefreshing(false);
    }

}
