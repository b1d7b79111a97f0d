/*
 * Negative button of the network-error dialog: it ends the edit-user-info screen with result code
 * 106.
 */
package com.fendetia.superiddemo;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NetErrorBackListener implements OnClickListener {

    final NetErrorDialogCallback parent;

    NetErrorBackListener(NetErrorDialogCallback errorCallback) {
        parent = errorCallback;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        parent.activity.setResult(106);
        parent.activity.finish();
    }

}
