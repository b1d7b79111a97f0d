/*
 * Bridges the request framework's completion callback to HttpRequest.handleResponse, carrying the
 * context and the success and fail callbacks fixed at construction.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.RequestListener;

class HttpRequestCompleteDelegate implements RequestListener {
	final HttpRequest request;
	final Context context;
	final HttpRequest.SuccessCallback successCallback;
	final HttpRequest.FailCallback failCallback;

	HttpRequestCompleteDelegate(HttpRequest httpRequest, Context context,
			HttpRequest.SuccessCallback successcallback, HttpRequest.FailCallback failcallback) {
		this.request = httpRequest;
		this.context = context;
		this.successCallback = successcallback;
		this.failCallback = failcallback;
	}

	public void dispatchResult(int statusCode, String response, String tag) {
		request.handleResponse(context, statusCode, response,
				successCallback, failCallback);
	}

	@Override
	public void onComplete(int statusCode, Object content, String tag) {
		// The content is cast to String, so a non-string body throws ClassCastException. The tag
		// is passed along, but handleResponse does not receive it.
		dispatchResult(statusCode, (String) content, tag);
	}
}
