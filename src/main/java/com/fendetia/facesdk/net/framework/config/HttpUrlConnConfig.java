/*
 * Keeps one shared instance holding the connect and read timeouts, in milliseconds, and returns
 * the platform's default HTTPS socket factory.
 */
package com.fendetia.facesdk.net.framework.config;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Timeouts (ms) and the TLS socket factory of HttpUrlConnStack.
 */
public class HttpUrlConnConfig {
	private static final HttpUrlConnConfig sConfig = new HttpUrlConnConfig();
	/**
	 * The fields are public and mutable, so a change through getConfig reaches every holder of the
	 * shared instance.
	 */
	public int connTimeOut = 10000;
	public int soTimeOut = 15000;

	public static HttpUrlConnConfig getConfig() {
		return sConfig;
	}

	public SSLSocketFactory getSslSocketFactory() {
		return HttpsURLConnection.getDefaultSSLSocketFactory();
	}
}
