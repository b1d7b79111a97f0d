/*
 * Retry button of the network-error dialog: it calls uploadAvatar again with the edit screen's
 * pendingAvatar, which must still be set when the button is clicked.
 */
package com.fendetia.superiddemo;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NetErrorRetryListener implements OnClickListener {

    final NetErrorDialogCallback parent;

    NetErrorRetryListener(NetErrorDialogCallback errorCallback) {
        parent = errorCallback;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        parent.activity.uploadAvatar(parent.activity.pendingAvatar);
    }

}
