/*
 * Handles a fetched list of authorized apps. It stops the refresh spinner and stores the list on
 * the activity. It rebuilds the adapter only when the JSON text differs from the cached copy, and
 * it shows an empty state for an empty list.
 */
package com.fendetia.superiddemo;

import android.view.View;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.superiddemo.request.AppListSuccessCallback;

import org.json.JSONArray;

class UserAppListCallback implements AppListSuccessCallback {
    final Aty_UserAppList activity;

    UserAppListCallback(Aty_UserAppList activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray appList) {
        activity.refreshLayout.setRefreshing(false);
        activity.apps = appList;

        // rebuild the list only when it differs from the cached copy
        if (!appList.toString().equals(Cache.getCached(activity.context, "userapplist"))) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.parseApps(appList);
            activity.bindAdapter();
            Cache.saveCached(activity.context, "userapplist", appList.toString());
        }
        // This check runs apart from the cache comparison, so an empty list still shows the empty
        // state even when the cached copy was already [] and no rebuild happened.
        if (appList.toString().equals("[]")) {
            activity.emptyImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_apps_empty));
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.emptyText.setText("没有授权应用");
        }
    }
}
