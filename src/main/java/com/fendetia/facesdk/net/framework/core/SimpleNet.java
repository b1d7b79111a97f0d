/*
 * Builds a request queue backed by the HttpURLConnection stack.
 */
package com.fendetia.facesdk.net.framework.core;

import com.fendetia.facesdk.net.framework.httpstacks.HttpUrlConnStack;

public class SimpleNet {
	public static RequestQueue newRequestQueue() {
		return new RequestQueue(new HttpUrlConnStack());
	}
}
