/*
 * Performs one HTTP or HTTPS request with HttpURLConnection and wraps the reply in an Apache-style
 * Response. performRequest opens the connection, which may swap the URL host for an IP from
 * HttpDNS. For HTTPS it then installs a TLS socket factory and a verifier tied to the original
 * host. It adds the request's headers, writes the method and body, and builds status, entity and
 * headers from the reply. The host field is set by each openConnection call and read later by
 * configureHttps and HostMatchingVerifier, so an instance carries state between those steps of a
 * request.
 */
package com.fendetia.facesdk.net.framework.httpstacks;

import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.base.Response;
import com.fendetia.facesdk.net.framework.config.HttpUrlConnConfig;
import com.fendetia.facesdk.net.framework.httpdns.HttpDNS;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class HttpUrlConnStack implements HttpStack {

	/**
	 * Host part of the last URL opened; HostMatchingVerifier reads it so certificates are matched
	 * against the server name even when the URL holds an IP.
	 */
	String host;
	HttpUrlConnConfig config = HttpUrlConnConfig.getConfig();
	private static HttpDNS httpDns = HttpDNS.getInstance();

	private Response buildResponse(HttpURLConnection connection) throws IOException {
		// The protocol version is fixed at HTTP/1.1 and is not read from the reply.
		ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);

		// getResponseCode returns -1 when the reply is not valid HTTP, so no status line can be
		// built from it.
		if (connection.getResponseCode() == -1) {
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}

		StatusLine responseStatus = new BasicStatusLine(protocolVersion, connection.getResponseCode(), connection.getResponseMessage());
		Response response = new Response(responseStatus);
		response.setEntity(buildHttpEntity(connection));
		copyResponseHeaders(response, connection);
		return response;
	}

	private void configureHttps(Request<?> req, HttpsURLConnection httpsConn) {
		if (req.isHttps()) {
			config.getSslSocketFactory();
			SSLContext sslContext = null;

			try {
				sslContext = SSLContext.getInstance("TLS");
				// default trust managers validate the server certificate chain
				sslContext.init(null, null, null);
				httpsConn.setSSLSocketFactory(sslContext.getSocketFactory());
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (KeyManagementException e) {
				e.printStackTrace();
			}

			// The Host header and the verifier both use the original host name because the URL may
			// carry an IP chosen by HttpDNS.
			httpsConn.setRequestProperty("Host", this.host);
			httpsConn.setHostnameVerifier(new HostMatchingVerifier(this));
		}

	}

	private void applyRequestHeaders(HttpURLConnection connection, Request<?> request) {
		for (String name : request.getHeaders().keySet()) {
			connection.addRequestProperty(name, request.getHeaders().get(name));
		}

	}

	private void copyResponseHeaders(BasicHttpResponse response, HttpURLConnection connection) {
		// Entries with a null key are skipped, since for HttpURLConnection that key holds the
		// status line; only the first value of each header is copied.
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			if (header.getKey() != null) {
				response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
			}
		}

	}

	private HttpEntity buildHttpEntity(HttpURLConnection connection) {
		BasicHttpEntity entity = new BasicHttpEntity();
		InputStream inputStream;
		try {
			// getInputStream throws for error statuses such as 404, so the error stream is used
			// instead and the entity then carries the error body.
			inputStream = connection.getInputStream();
		} catch (IOException e) {
			inputStream = connection.getErrorStream();
		}

		entity.setContent(inputStream);
		entity.setContentLength(connection.getContentLength());
		entity.setContentEncoding(connection.getContentEncoding());
		entity.setContentType(connection.getContentType());
		return entity;
	}

	private HttpURLConnection openConnection(String url) throws IOException {
		String newUrl = "";
		URL mUrl = new URL(url);
		host = mUrl.getHost();
		// A null IP leaves the URL unchanged, so the system resolver handles the host.
		String ip = httpDns.getIpByHost(host);
		if (ip != null) {
			DebugMode.info("Get IP from HttpDNS, " + host + ": " + ip);
			newUrl = url.replaceFirst(host, ip);
			mUrl = new URL(newUrl);
		}
		URLConnection urlConn = mUrl.openConnection();
		// With an IP from HttpDNS in the URL, the Host header still names the server.
		if (ip != null)
			urlConn.setRequestProperty("Host", host);
		urlConn.setConnectTimeout(config.connTimeOut);
		urlConn.setReadTimeout(config.soTimeOut);
		urlConn.setDoInput(true);
		// Caching is turned off so each call reaches the server.
		urlConn.setUseCaches(false);
		return (HttpURLConnection) urlConn;
	}

	@Override
	public Response performRequest(Request<?> request) {
		HttpURLConnection connection = null;
		try {
			connection = this.openConnection(request.getUrl());
			if (request.isHttps()) {
				this.configureHttps(request, (HttpsURLConnection) connection);
			}
			this.applyRequestHeaders(connection, request);
			this.setRequestParams(connection, request);
			return this.buildResponse(connection);
		} catch (UnknownHostException e) {
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The connection is disconnected on every path, including after a Response has been
			// built.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Output is enabled and a Content-Type added only when getBody is non-null; otherwise only the
	 * method is set.
	 */
	protected void setRequestParams(HttpURLConnection connection, Request<?> request) throws IOException {
		

		connection.setRequestMethod(request.getHttpMethod().toString());
		byte[] body = request.getBody();
		if (body != null) {
			connection.setDoOutput(true);
			connection.addRequestProperty("Content-Type", request.getBodyContentType());
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			out.write(body);
			out.close();
		}

	}

}
