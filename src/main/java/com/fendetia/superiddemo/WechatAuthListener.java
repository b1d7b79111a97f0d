/*
 * ShareSDK listener for WeChat authorization that reports the outcome to the edit screen's
 * handler: message 1 on completion, which imports the account, and message 3 on cancel or error,
 * which ends loading.
 */
package com.fendetia.superiddemo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WechatAuthListener implements PlatformActionListener {

    final AvatarSourceListener parent;

    WechatAuthListener(AvatarSourceListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        parent.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onComplete(Platform arg0, int arg1,
                           HashMap<String, Object> arg2) {
        parent.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        parent.activity.handler.sendEmptyMessage(3);
    }

}
