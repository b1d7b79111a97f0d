/*
 * Request type whose reply bytes are decoded with the platform default charset and parsed as one
 * JSON object. parseResponse returns null when the text is not valid JSON, after printing the
 * error.
 */
package com.fendetia.facesdk.net.framework.requests;

import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;
import com.fendetia.facesdk.net.framework.base.Request.RequestListener;
import com.fendetia.facesdk.net.framework.base.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends Request<JSONObject> {
    public JsonRequest(HttpMethod method, String url, RequestListener callBack) {
        super(method, url, callBack);
    }

    @Override
    public JSONObject parseResponse(Response response) {
        String data = new String(response.getRawData());
        JSONObject json = null;
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
