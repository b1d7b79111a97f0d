package com.fendetia.facesdk.net.framework.core;

import android.os.Handler;
import android.os.Looper;

import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.httpstacks.HttpStack;

/**
 * Performs each request on a worker thread and delivers it on the main thread.
 */
public class RequestQueue {
	final HttpStack mHttpStack;
	final Handler mDelivery = new Handler(Looper.getMainLooper());

	public RequestQueue(HttpStack stack) {
		mHttpStack = stack;
	}

	public void addRequest(Request<?> request) {
		new NetworkThread(this, request).start();
	}
}
