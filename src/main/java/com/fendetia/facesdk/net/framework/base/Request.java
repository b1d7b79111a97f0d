package com.fendetia.facesdk.net.framework.base;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request: method, url, headers and body; its subclass turns the response into T.
 */
public abstract class Request<T> {
	protected final HttpMethod mHttpMethod;
	protected final String mUrl;
	protected final RequestListener<T> mRequestListener;
	private final Map<String, String> mHeaders = new HashMap<String, String>();

	public Request(HttpMethod method, String url, RequestListener<T> listener) {
		mHttpMethod = method;
		mUrl = url;
		mRequestListener = listener;
	}

	public abstract T parseResponse(Response response);

	/**
	 * Delivers the response once; a missing response (the stack failed) is code -1.
	 */
	public final void deliveryResponse(Response response) {
		int code = response == null ? -1 : response.getStatusCode();
		T result = response == null ? null : parseResponse(response);
		if (mRequestListener != null)
			mRequestListener.onComplete(code, result, response == null ? "request failed" : null);
	}

	public String getUrl() {
		return mUrl;
	}

	public HttpMethod getHttpMethod() {
		return mHttpMethod;
	}

	public Map<String, String> getHeaders() {
		return mHeaders;
	}

	public void addHeader(String name, String value) {
		mHeaders.put(name, value);
	}

	public boolean isHttps() {
		return mUrl.startsWith("https");
	}

	/**
	 * No body by default, as for GET.
	 */
	public byte[] getBody() {
		return null;
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	public enum HttpMethod {
		GET, POST
	}

	public interface RequestListener<T> {
		void onComplete(int stCode, T response, String errMsg);
	}
}
