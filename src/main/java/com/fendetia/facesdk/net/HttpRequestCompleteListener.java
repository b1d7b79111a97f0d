/*
 * Adapts a framework RequestListener completion into HttpRequest.handleResponse, supplying the
 * context and callbacks captured when the listener was built.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.RequestListener;

/**
 * Http请求完成的监听器
 */
class HttpRequestCompleteListener implements RequestListener {
	final HttpRequest request;
	final Context context;
	final HttpRequest.SuccessCallback successCallback;
	final HttpRequest.FailCallback failCallback;

	HttpRequestCompleteListener(HttpRequest httpRequest, Context context,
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
		// The cast requires the framework to deliver content as a String, or it throws
		// ClassCastException. The tag is dropped before handleResponse.
		dispatchResult(statusCode, (String) content, tag);
	}
}
