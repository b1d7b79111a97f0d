/*
 * Checks a TLS session's certificate against the host saved by the owning HttpUrlConnStack rather
 * than the hostname the connection reports, using the platform's default hostname verifier.
 */
package com.fendetia.facesdk.net.framework.httpstacks;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class HostMatchingVerifier implements HostnameVerifier {

	final HttpUrlConnStack stack;

	HostMatchingVerifier(HttpUrlConnStack stack) {
		this.stack = stack;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
		return hv.verify(this.stack.host, session);
	}
}
