package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

import java.util.Map;

public class MsdkOneKeySignup {

    public MsdkOneKeySignup(Context c, Map fileMap, String token, String name, String email,
                            String phone, String position, String oemUID, String userInfo, SuccessCallback
                                    successCallback, FailCallback failCallback) {

        // The boolean action right is turned into the string true or false in the request below.
        boolean needHackDetect = SuperIDUtils.appActionRight(c, "needHackDetect");
		// Posts the files in fileMap for a one-step signup, with the app token, name, email,
		// phone, position, business flag and need_hack_detect value. Replies pass through
		// OneKeySignupSuccessHandler or OneKeySignupFailAdapter to callbacks that take a
		// JSONObject.
		new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/user/sdk_onekey_signup", fileMap,
				new OneKeySignupSuccessHandler(MsdkOneKeySignup.this, successCallback, failCallback),
				new OneKeySignupFailAdapter(MsdkOneKeySignup.this, failCallback),
				"app_token", token, "name", name, "email", email, "phone", phone,
                "position", position, "app_uid", oemUID, "info", userInfo,
                "is_business", SuperID.getInstance().getIsbusiness(), "need_hack_detect",
                needHackDetect + "");
    }


    public interface SuccessCallback {
        void onSuccess(JSONObject result);
    }

    public interface FailCallback {
        void onFail(JSONObject result);
    }


}
