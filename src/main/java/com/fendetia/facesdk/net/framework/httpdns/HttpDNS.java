package com.fendetia.facesdk.net.framework.httpdns;

/**
 * Host to IP look-up over HTTP DNS. No HTTP DNS service is configured, so every look-up gives
 * null and the system resolver answers.
 */
public class HttpDNS {
	private static final HttpDNS sInstance = new HttpDNS();

	public static HttpDNS getInstance() {
		return sInstance;
	}

	public String getIpByHost(String host) {
		return null;
	}
}
