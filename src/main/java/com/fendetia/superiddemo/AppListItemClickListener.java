/*
 * Links a row tap in Aty_UserAppList to the app info screen, handing over the row's fields as
 * string extras.
 */
package com.fendetia.superiddemo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.Map;

class AppListItemClickListener implements OnItemClickListener {

    final Aty_UserAppList activity;

    AppListItemClickListener(Aty_UserAppList activity) {
        this.activity = activity;
    }

    /**
     * Opens the tapped app's info screen for result; on result 200 the list drops the row at
     * "position".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, Object> app = activity.appList.get(position);
        Intent intent = new Intent(activity, Aty_AppInfo.class);
        // All four keys must be present in the row's map; a missing one makes app.get(key) null,
        // and toString then throws.
        for (String key : new String[] { "appname", "appicon", "appid", "authtime" })
            intent.putExtra(key, app.get(key).toString());
        intent.putExtra("position", position);
        // Request code 1 tags this launch, so the returning result can be matched to it.
        activity.startActivityForResult(intent, 1);
    }

}
