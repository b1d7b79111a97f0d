/*
 * Handles an app-list load error: it stops the refresh spinner after 50 ms and, when no apps are
 * loaded, shows the network-error empty state.
 */
package com.fendetia.superiddemo;

import android.os.Handler;
import android.view.View;

import com.fendetia.superiddemo.request.AppListErrorCallback;

class AppListLoadErrorListener implements AppListErrorCallback {

    final Aty_UserAppList list;

    AppListLoadErrorListener(Aty_UserAppList listActivity) {
        list = listActivity;
    }

    @Override
    public void onError(int code) {
        // new Handler() binds to the current thread's looper, so this must run on a looper thread
        // such as the UI thread.
        new Handler().postDelayed(new StopRefreshTask(this), 50);
        // A list that already has entries stays on screen; only a null or empty list gets the
        // error view.
        if (list.apps == null || list.apps.length() == 0) {
            list.emptyImage.setImageDrawable(list.getResources().getDrawable(R.drawable.img_apps_neterror));
            list.emptyLayout.setVisibility(View.VISIBLE);
            list.emptyText.setText("网络出错，请下拉刷新重新加载");
        }
    }
}
