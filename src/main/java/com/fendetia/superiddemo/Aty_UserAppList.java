/*
 * Shows the apps the user has authorised, kept as a JSON array string in the Cache under
 * "userapplist". In onCreate, a cached non-empty array is parsed into maps and handed to
 * AppListAdapter. An empty cache instead shows the placeholder and builds an AppListRequest, and
 * swipe-to-refresh builds the same request through onRefresh. When a child screen returns result
 * code 200 with a "position" extra, that entry is dropped, and the list, the adapter and the cache
 * are all rebuilt from the remaining array.
 */
package com.fendetia.superiddemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.superiddemo.request.AppListRequest;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用戶已授权应用列表
 */
public class Aty_UserAppList extends Activity implements SwipeRefreshLayout.OnRefreshListener {
    Context context;
    private ListView listView;
    /**
     * Adapter data: each map holds the keys appname, appid, appicon and authtime, copied from one
     * JSON object of apps.
     */
    List<Map<String, Object>> appList = new ArrayList<Map<String, Object>>();
    private com.fendetia.superiddemo.adapter.AppListAdapter adapter;
    ImageView emptyImage;
    RelativeLayout emptyLayout;
    TextView emptyText;

    /**
     * The array the current appList was parsed from, in the same order. onActivityResult removes
     * entries from it by position, so a returned position points at the same row the user saw.
     */
    JSONArray apps;

    android.support.v4.widget.SwipeRefreshLayout refreshLayout;


    /**
     * Rebuilds appList in place from result, one map per element. optString gives an empty string
     * for a missing key, so an object without "appIcon" still produces a row.
     */
    final void parseApps(JSONArray result) {
        // Clearing first keeps a second call, after a removal, from appending to the old rows.
        appList.clear();// 必须先初始化list
        for (int i = 0; i < result.length(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("appname", result.optJSONObject(i).optString("appName"));
            item.put("appid", result.optJSONObject(i).optString("appId"));
            item.put("appicon", result.optJSONObject(i).optString("appIcon"));
            item.put("authtime", result.optJSONObject(i).optString("authTime"));
            appList.add(item);
        }
    }

    /**
     * Makes a new adapter on every call instead of updating the old one, so the ListView shows
     * appList as it stands at this moment.
     */
    final void bindAdapter() {
        adapter = new com.fendetia.superiddemo.adapter.AppListAdapter(context, appList);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled; any other code leaves the list as it is. Example: apps
        // holds 3 entries and position is 1, so notDeletedApps gets entries 0 and 2.
        switch (resultCode) {
            case 200:
                JSONArray notDeletedApps = new JSONArray();
                for (int i = 0; i < apps.length(); i++) {
                    // The returned Intent must carry extras with a "position" int; it is read
                    // again on each pass of the loop.
                    if (i != data.getExtras().getInt("position")) {
                        try {
                            notDeletedApps.put(apps.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // When the last app is removed, the placeholder is shown and an empty adapter is
                // still bound below.
                if (notDeletedApps.length() == 0) {
                    emptyImage.setImageDrawable(getResources()
                            .getDrawable(R.drawable.img_apps_empty));
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText("没有授权应用");
                }
                apps = notDeletedApps;
                parseApps(notDeletedApps);
                bindAdapter();
                // Saving the filtered array lets the next onCreate start from the shorter list
                // without making a request.
                Cache.saveCached(context, "userapplist", notDeletedApps.toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_userapplist);
        context = this;

        refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) findViewById(R.id.srl_userapplist);
        listView = (ListView) findViewById(R.id.lv_appcenter);
        listView.setOnItemClickListener(new AppListItemClickListener(Aty_UserAppList.this));
        emptyImage = (ImageView) findViewById(R.id.img_appslist_empty);
        emptyLayout = (RelativeLayout) findViewById(R.id.ll_appslist_empty);
        emptyText = (TextView) findViewById(R.id.tv_appslist_empty);

        refreshLayout.setOnRefreshListener(Aty_UserAppList.this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // An empty cached string and a cached empty JSON array are treated the same way. Otherwise
        // the cache alone fills the list, and onCreate makes no request.
        if (Cache.getCached(context,
                "userapplist").equals("")
                || Cache.getCached(context,
                "userapplist").equals("[]")) {
            emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.img_apps_empty));
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("没有授权应用");
            requestApps();
        } else {
            // If the cached text is not valid JSON, the error is only logged. The list stays
            // empty, with no placeholder and no request.
            try {
                apps = new JSONArray(Cache.getCached(context, "userapplist"));
                parseApps(apps);
                bindAdapter();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestApps() {
        // UserAppListRefreshRunnable is posted after 50 ms only when refreshLayout.isRefreshing()
        // returns false. The request is built in both cases.
        if (!refreshLayout.isRefreshing()) {
            new Handler().postDelayed(
                    new UserAppListRefreshRunnable(Aty_UserAppList.this), 50);
        }
        // Both tokens are read from the Cache. The result comes back only through
        // UserAppListCallback, and errors through AppListLoadErrorListener, since the request
        // object itself is not kept.
        new AppListRequest(context,
                Cache.getCached(context, "app_token"),
                Cache.getCached(context, "access_token"),
                new UserAppListCallback(Aty_UserAppList.this),
                new AppListLoadErrorListener(
                        Aty_UserAppList.this));
    }

    @Override
    public void onRefresh() {
        requestApps();
    }

    public void btn_back(View v) {
        Aty_UserAppList.this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.b(this);
    }
}
