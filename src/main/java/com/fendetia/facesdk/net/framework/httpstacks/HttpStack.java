package com.fendetia.facesdk.net.framework.httpstacks;

import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.base.Response;

/**
 * Sends a request; null when it fails.
 */
public interface HttpStack {
	Response performRequest(Request<?> request);
}
