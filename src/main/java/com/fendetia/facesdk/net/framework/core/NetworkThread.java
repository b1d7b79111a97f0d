/*
 * Runs one request on its own thread through the queue's stack, then posts the result to the
 * queue's main-thread handler.
 */
package com.fendetia.facesdk.net.framework.core;

import com.fendetia.facesdk.net.framework.base.Request;

class NetworkThread extends Thread {
	final RequestQueue queue;
	final Request<?> request;

	NetworkThread(RequestQueue queue, Request<?> request) {
		this.queue = queue;
		this.request = request;
	}

	@Override
	public void run() {
		// The stack call blocks only this worker thread.
		queue.mDelivery.post(new ResponseDelivery(request, queue.mHttpStack.performRequest(request)));
	}
}
