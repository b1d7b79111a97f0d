/*
 * Carries a request and its response to the main-thread handler, where run passes the response to
 * the request's deliveryResponse.
 */
package com.fendetia.facesdk.net.framework.core;

import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.base.Response;

class ResponseDelivery implements Runnable {
	final Request<?> request;
	final Response response;

	ResponseDelivery(Request<?> request, Response response) {
		this.request = request;
		this.response = response;
	}

	@Override
	public void run() {
		request.deliveryResponse(response);
	}
}
