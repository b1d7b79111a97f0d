/*
 * ShareSDK listener for the Weibo action that reports to the edit screen's handler: message 3 on
 * cancel or error, which ends loading, and message 2 on completion once the result map is stored.
 */
package com.fendetia.superiddemo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WeiboAuthListener implements PlatformActionListener {

    final AvatarSourceListener parent;

    WeiboAuthListener(AvatarSourceListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        parent.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onComplete(Platform arg0, int arg1,
                           HashMap<String, Object> res) {
        // Stored before the message is sent, because the handler reads weiboJson while handling
        // message 2.
        parent.activity.weiboJson = Aty_EditUserinfo.mapToJson(res);
        parent.activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        parent.activity.handler.sendEmptyMessage(3);
    }

}
