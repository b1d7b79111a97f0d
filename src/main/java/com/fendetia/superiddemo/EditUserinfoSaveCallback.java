/*
 * Runs after the profile save reports success. It merges the edited fields into the cached info
 * JSON, then returns them to the caller and closes the edit screen.
 */
package com.fendetia.superiddemo;

import android.content.Intent;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.superiddemo.request.AvatarUploadSuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EditUserinfoSaveCallback implements AvatarUploadSuccessCallback {
    final Aty_EditUserinfo activity;

    EditUserinfoSaveCallback(Aty_EditUserinfo activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int responseCode) {
        activity.setLoading(false);
        String info = Cache.getCached(activity.context, "info");

        try {
            JSONObject infoJson = new JSONObject(info);
            infoJson.put("name", activity.name);
            // The avatar is taken from the cache key newavatar rather than from a field on the
            // activity, so whatever was stored there beforehand is written.
            infoJson.put("avatar", Cache.getCached(activity.context, "newavatar"));
            infoJson.put("birthday", activity.birthday);
            infoJson.put("gender", activity.gender);
            Cache.saveCached(activity.context, "info", String.valueOf(infoJson));
            Cache.saveCached(activity.context, "name", activity.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.putExtra("name", activity.name);
        intent.putExtra("birthday", activity.birthday);
        intent.putExtra("gender", activity.gender);
        // Result code 208 carries the three edited fields as extras, and responseCode is never
        // examined.
        activity.setResult(208, intent);
        activity.finish();
    }
}
