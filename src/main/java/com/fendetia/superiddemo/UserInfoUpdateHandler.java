/*
 * Message handler for the edit-user-info screen that imports an avatar and profile after a social
 * login. Message 1 uses the WeChat account and message 2 the Weibo account: each marks the avatar
 * as changed, deletes the temp avatar file, starts loading the account icon into the avatar view
 * and sends the profile wrapped in JSON to SuperID.updateAppInfo. Any other message, such as the 3
 * sent on cancel or error, just ends loading.
 */
package com.fendetia.superiddemo;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.PlatformDb;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoUpdateHandler extends Handler {

    final Aty_EditUserinfo activity;
    /**
     * Shared temp file under SDKConfig.TEMP_PATH; both login branches delete it before loading a
     * new avatar.
     */
    File avatarFile = new File(SDKConfig.TEMP_PATH + "tempavatar.JPEG");

    UserInfoUpdateHandler(Aty_EditUserinfo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.avatarChanged = true;
                if (avatarFile.exists())
                    avatarFile.delete();
                // Reads the account data ShareSDK keeps for the platform; message 1 is only sent
                // once the platform is valid or authorization completed.
                PlatformDb db = activity.wechatPlatform.getDb();
                activity.bitmapLoader.loadBitmap(
                        activity.context,
                        "tempavatar",
                        activity.avatarView, db.getUserIcon(),
                        new UpdateAvatarCallback(this));
                JSONObject weixin = null;
                try {
                    weixin = new JSONObject();
                    weixin.put("openid", db.get("openid"));
                    weixin.put("city", db.get("city"));
                    weixin.put("country", db.get("country"));
                    weixin.put("nickname", db.getUserName());
                    weixin.put("headimgurl", db.getUserIcon());
                    weixin.put("sex", db.getUserGender());
                    JSONObject json = new JSONObject();
                    // The payload has the form {"weixin": {...}} and goes through
                    // SuperID.formatInfoObject before upload.
                    json.put("weixin", weixin);
                    SuperID.updateAppInfo(activity.context, SuperID.formatInfoObject(json),
                            new UpdateSuccessCallback(this),
                            new UpdateFailCallback(this));
                } catch (JSONException e) {
                    // A JSONException skips the upload; loading still ends through the avatar
                    // callback.
                    e.printStackTrace();
                }
                break;
            case 2:
                activity.avatarChanged = true;
                if (avatarFile.exists())
                    avatarFile.delete();
                // db is reused from the case above, since all switch cases share one scope.
                db = activity.weiboPlatform.getDb();
                activity.bitmapLoader.loadBitmap(
                        activity.context,
                        "tempavatar",
                        activity.avatarView, db.getUserIcon(),
                        new WeiboAvatarCallback(this));
                JSONObject weibo = null;
                try {
                    // weiboJson is set by the Weibo listener just before it sends message 2; when
                    // the platform was already valid the listener does not run and weiboJson keeps
                    // any earlier value.
                    weibo = new JSONObject(activity.weiboJson);
                    JSONObject json = new JSONObject();
                    json.put("weibo", weibo);
                    SuperID.updateAppInfo(activity.context, SuperID.formatInfoObject(json),
                            new WeiboUpdateSuccessCallback(this),
                            new SuperIdFailCallback(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Message 3 from the auth listeners arrives here when a login is cancelled or
                // fails.
                activity.setLoading(false);
                break;
        }
    }

}
