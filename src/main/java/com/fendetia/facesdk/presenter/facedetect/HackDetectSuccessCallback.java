/*
 * After hack detection passes, returns result code 131 with the manager's phone in a "phone" extra
 * when the view's current action is 12; for any other action nothing happens.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.content.Intent;

import com.fendetia.facesdk.net.MsdkHackDetect;

class HackDetectSuccessCallback implements MsdkHackDetect.SuccessCallback {
    final SuperIDAccountManager manager;

    HackDetectSuccessCallback(SuperIDAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        switch (manager.view.getCurrentAction()) {
            case 12:
                Intent intent = new Intent();
                intent.putExtra("phone", manager.getPhoneString());
                manager.view.setResultData(131, intent);
                break;
        }
    }
}
