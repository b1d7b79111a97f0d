package com.fendetia.facesdk.net;

import android.content.Context;

import org.apache.http.HttpVersion;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * The HTTP connection manager provides a common connection manager for sharing
 * sockets among all the API requests. It also wraps the HttpClient with a
 * shared instance.
 * 
 */
public final class HttpConnectionManager {

	public static final int MAX_TOTAL_CONNECTIONS = 1024;
	public static final int MAX_ROUTE_CONNECTIONS = 2056;

	/**
	 * 双通道超时时间
	 */

	public static final int WIFI_WAIT_TIMEOUT = 20000;
	public static final int GPRS_WAIT_TIMEOUT = 40000;
	public static int WAIT_TIMEOUT = 30000;

	private static HttpParams sharedParams;
	private static DefaultHttpClient sharedClient;

	/**
	 * Builds the shared parameters and the connection manager; the timeout
	 * depends on the network type.
	 */
	private static IdleCleanupConnManager buildConnManager(Context context) {
		// type must not be null, or equals throws. Any value other than "wifi" gets the longer
		// timeout.
		String type =NetStatusUtil.getNetWorkType(context);
		if (type.equals("wifi")) {
			// WAIT_TIMEOUT is static and is overwritten here. The chosen value stays fixed for the
			// shared client until reset() forces a rebuild.
			WAIT_TIMEOUT = WIFI_WAIT_TIMEOUT;
		} else {
			WAIT_TIMEOUT = GPRS_WAIT_TIMEOUT;
		}
		// setup the shared settings
		sharedParams = new BasicHttpParams();
		HttpProtocolParams.setVersion(sharedParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(sharedParams, "UTF-8");

        ConnManagerParams.setMaxTotalConnections(sharedParams,
                MAX_TOTAL_CONNECTIONS);
		// The same value is used as the pool wait, connect and socket-read timeout: 20 s on wifi,
		// 40 s otherwise.
		ConnManagerParams.setTimeout(sharedParams, WAIT_TIMEOUT);

		// Set the maximum number of connections per route.
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(MAX_ROUTE_CONNECTIONS);
		ConnManagerParams.setMaxConnectionsPerRoute(sharedParams, connPerRoute);

        // Connection and socket timeout follow the network type.
        HttpConnectionParams.setConnectionTimeout(sharedParams, WAIT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(sharedParams, WAIT_TIMEOUT);
        HttpClientParams.setRedirecting(sharedParams, true);
        HttpConnectionParams.setSocketBufferSize(sharedParams, 8192);
      

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		final Scheme http = new Scheme("http", PlainSocketFactory.getSocketFactory(), 80);
		schemeRegistry.register(http);

		// set up https

		try {
			final Scheme httpsScheme = new Scheme("https", SSLSocketFactory.getSocketFactory(), 443);
			schemeRegistry.register(httpsScheme);
		} catch (Exception e) {
			e.printStackTrace();

		}

		// Thread-safe connection manager that also reaps idle connections.
		return new IdleCleanupConnManager(sharedParams, schemeRegistry);

	}

	/**
	 * Returns a shared HttpClient instance.
	 * 
	 * @return a shared HttpClient instance
	 */
	public static DefaultHttpClient getHttpClient(Context context) {
		// 同步
		synchronized (_lock_) {
			if (sharedClient == null) {
				sharedClient = new DefaultHttpClient(buildConnManager(context), sharedParams);
				sharedClient.setHttpRequestRetryHandler(new RequestRetryHandler());
				sharedClient.addRequestInterceptor(new ClientRequestInterceptor());
				sharedClient.addResponseInterceptor(new ClientResponseInterceptor());
			}
			return sharedClient;
		}
	}

	/**
	 * Drops the shared client so that the next call builds a new one.
	 */
	public static void reset() {
		synchronized (_lock_) {
			sharedClient = null;
		}
	}
	
	public static Object _lock_ = new Object();

}
