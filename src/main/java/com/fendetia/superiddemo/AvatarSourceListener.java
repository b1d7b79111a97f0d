/*
 * Dialog item handler that picks where a new avatar comes from by the clicked index: 0 a WeChat
 * account, 1 a Weibo account, 2 the gallery, 3 the camera. For the two accounts it shows loading
 * and either signals the edit screen's handler at once when the platform is already valid, or
 * registers an auth listener that sends the same message later. Gallery and camera start
 * activities for result with request codes 1 and 0, whose results come back to the edit screen's
 * onActivityResult.
 */
package com.fendetia.superiddemo;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

class AvatarSourceListener implements OnClickListener {

    final Aty_EditUserinfo activity;

    AvatarSourceListener(Aty_EditUserinfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        switch (position) {
            case 0:
                // Shows the loading first. An already valid platform sends handler message 1
                // directly, otherwise the auth listener sends it.
                activity.showLoading("");
                activity.wechatPlatform = ShareSDK.getPlatform(activity.context,
                        Wechat.NAME);
                if (activity.wechatPlatform.isValid())
                    activity.handler.sendEmptyMessage(1);
                else {
                    activity.wechatPlatform
                            .setPlatformActionListener(new WechatAuthListener(
                                    this));
                    activity.wechatPlatform.authorize();
                }
                break;
            // Same flow as WeChat but with message 2; the Weibo listener also stores the result
            // map as JSON on the screen before sending it.
            case 1:
                activity.showLoading("");
                activity.weiboPlatform = ShareSDK.getPlatform(activity.context,
                        SinaWeibo.NAME);
                if (activity.weiboPlatform.isValid())
                    activity.handler.sendEmptyMessage(2);
                else {
                    activity.weiboPlatform
                            .setPlatformActionListener(new WeiboAuthListener(
                                    this));
                    // Unlike the WeChat branch there is no authorize call here; the registered
                    // listener reports the outcome of followFriend.
                    activity.weiboPlatform.followFriend("1234567890");
                }
                break;
            case 2:
                // Request code 1 marks a gallery pick when the result returns.
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(pickIntent, 1);
                break;
            case 3:
                // The camera writes into a new empty MediaStore row; its URI is kept in photoUri
                // on the screen because a capture with EXTRA_OUTPUT stores the image there rather
                // than returning it in the result.
                activity.contentResolver = activity.getContentResolver();
                ContentValues values = new ContentValues();
                activity.photoUri = activity.getContentResolver().insert(
                        Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert returns null when the row cannot be created; then the take-picture error
                // toast is shown instead of launching the camera.
                if (activity.photoUri != null) {
                    Intent captureIntent = new Intent(
                            "android.media.action.IMAGE_CAPTURE");
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            activity.photoUri);
                    // When SuperIDUtils.isIntentSafe rejects the capture intent, the no-camera-app
                    // tip is shown instead of starting it.
                    if (SuperIDUtils.isIntentSafe(activity, captureIntent))
                        activity.startActivityForResult(captureIntent, 0);
                    else
                        Toast.makeText(
                                activity,
                                MResource.getIdByName(
                                        activity.getApplication(),
                                        "string",
                                        "superid_tips_nocamapp"),
                                Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(
                            activity,
                            MResource.getIdByName(activity.getApplication(),
                                    "string",
                                    "superid_tips_takepicerror"),
                            Toast.LENGTH_SHORT).show();
                break;
            // Any other index does nothing.
            default:
                break;
        }
    }

}
