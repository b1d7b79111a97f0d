/*
 * Builds a form request from a URL, optional files and a flat varargs list of alternating keys and
 * values, and adds it to a new request queue. POST becomes a multipart request with string parts
 * followed by file parts, and GET becomes a string request whose query string is built from the
 * pairs. Completion goes to listener objects holding this instance and the callbacks.
 * handleResponse turns a raw reply into cache updates and a call to the success or the fail
 * callback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.net.Uri;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;
import com.fendetia.facesdk.net.framework.core.RequestQueue;
import com.fendetia.facesdk.net.framework.core.SimpleNet;
import com.fendetia.facesdk.net.framework.entity.MultipartEntity;
import com.fendetia.facesdk.net.framework.requests.MultipartRequest;
import com.fendetia.facesdk.net.framework.requests.StringRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
	
	RequestQueue requestQueue;

	/**
	 * Wraps one file under fileKey into a map and hands off to the map constructor through a
	 * separate instance; with a null file the map stays null and no file part is sent.
	 */
	public HttpRequest(Context context, HttpMethod method,
			String url, String fileKey, File file,
			SuccessCallback successCallback, FailCallback failCallback,
			String... params) {
		this.requestQueue = SimpleNet.newRequestQueue();
		Map fileMap = null;
		if (file != null) {
			fileMap = new HashMap();
			fileMap.put(fileKey, file);
		}
		new HttpRequest(context,
				method, url, fileMap,
				successCallback, failCallback, params);
	}

	public HttpRequest(Context context, HttpMethod method,
			String url, Map fileMap,
			SuccessCallback successCallback, FailCallback failCallback,
			String... params) {
		// Each instance gets its own queue from SimpleNet.newRequestQueue.
		this.requestQueue = SimpleNet.newRequestQueue();
		if(method == HttpMethod.POST)
		{
			MultipartRequest request = new MultipartRequest(
					url, new HttpRequestCompleteListener(this, context,
							successCallback, failCallback));
			request.addHeader("header-name", "value");
			MultipartEntity entity = request
					.getMultiPartEntity();
			// params must hold whole key/value pairs, since an odd length makes params[i + 1] go
			// out of range; in POST a null or empty value drops its pair, so {"a","1","b",""}
			// sends only part a.
			for (int i = 0;; i += 2) {
				if (i >= params.length) {
					// Files are added once, after all string parts, and only when the map has
					// entries.
					if ((fileMap != null) && (fileMap.size() > 0))
						entity.addFilePart(fileMap);
					requestQueue.addRequest(request);
					break;
				}
				if ((params[(i + 1)] != null)
						&& (!params[(i + 1)].equals("")))
					entity.addStringPart(params[i],
							params[(i + 1)]);
			}
		}
		else if(method == HttpMethod.GET)
		{
			StringBuffer buffer = new StringBuffer();
			// Only null values are dropped here, while empty ones still appear as "key=". Values
			// are URL-encoded. For {"a","1","b",null} the URL becomes url + "?a=1&". With no
			// params it is url + "?".
			for (int i = 0;; i += 2) {
				if (i >= params.length) {
					StringRequest request = new StringRequest(
							method, url + "?"
									+ buffer.toString(),
							new HttpRequestCompleteDelegate(this, context,
									successCallback, failCallback));
					requestQueue.addRequest(request);
					break;
				}
				if (params[(i + 1)] != null)
					buffer.append(params[i])
							.append("=")
							.append(Uri.encode(params[(i + 1)]))
							.append("&");
			}
		}

	}

	/**
	 * A resultCode of -1 marks failure and calls only onFail; any other code goes to onSuccess
	 * with the body, even when that body carries a non-zero error_code, and a null callback makes
	 * its branch do nothing.
	 */
	final void handleResponse(Context paramContext, int resultCode,
			String response, SuccessCallback onSuccesslistener,
			FailCallback onFaillistener) {
		if (resultCode != -1) {
			if (onSuccesslistener != null) {
				DebugMode.info("SuperID Response:" + response);
				try {
					JSONObject json = new JSONObject(response);
					// optString and optInt give "" and 0 for missing keys, so absent fields leave
					// the cache untouched.
					String app_action = json.optString("app_action");
					int app_token_expired = json.optInt("app_token_expired");
					if (!app_action.equals(""))
						Cache.saveCached(paramContext, "app_action", app_action);
					if (app_token_expired != 0)
						Cache.saveIntCached(paramContext, "expired",
								app_token_expired);
					if (json.optInt("error_code") != 0)
						DebugMode.error("netErrorCode:"
								+ json.optInt("error_code") + " message:"
								+ json.optString("message"));
					// Error code 1018 makes Cache.deleCached run with the access_token and phone
					// keys before the body is passed on.
					if (json.optInt("error_code") == 1018)
						Cache.deleCached(paramContext, "access_token", "phone");
				} catch (JSONException e) {
					// A body that is not JSON is replaced by a fixed JSON string with error_code
					// 1000, so the success callback still gets a body with an error_code field.
					response = "{error_code: 1000,message:\"502 Bad Gateway\"}";
				}
				onSuccesslistener.onSuccess(response);
			}
		} else if (onFaillistener != null)
			onFaillistener.onFail();
	}

	public static abstract interface SuccessCallback {
		public abstract void onSuccess(String response);
	}

	public static abstract interface FailCallback {
		public abstract void onFail();
	}
}
