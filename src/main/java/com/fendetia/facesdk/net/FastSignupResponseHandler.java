/*
 * Parses the response text of a fast signup request as JSON and passes it to the caller's success
 * or fail callback, depending on the status field in that JSON.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class FastSignupResponseHandler implements HttpRequest.SuccessCallback {

    final MsdkFastSignup signup;
    final MsdkFastSignup.SuccessCallback successCallback;
    final MsdkFastSignup.FailCallback failCallback;

    FastSignupResponseHandler(MsdkFastSignup signup, MsdkFastSignup.SuccessCallback successCallback, MsdkFastSignup
            .FailCallback failCallback) {
        this.signup = signup;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String res) {
        try {
            JSONObject json = new JSONObject(res);
            // optInt returns 0 when status is absent or not a number, so such a response goes down
            // the fail path with the whole object.
            int status = json.optInt("status");
            if (status == 200) {
                if (successCallback != null) {
                    // Only the data object is handed on, and optJSONObject gives null when it is
                    // missing.
                    successCallback.onSuccess(json.optJSONObject("data"));
                }
            } else {
                if (failCallback != null) {
                    failCallback.onFail(json);
                }
            }
        } catch (JSONException e) {
            // When the text is not valid JSON, only the stack trace is printed and neither
            // callback runs.
            e.printStackTrace();
        }

    }
}
