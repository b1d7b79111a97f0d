package com.fendetia.facesdk.net.framework.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.StatusLine;
import org.apache.http.message.BasicHttpResponse;

/**
 * The stack disconnects before the response is delivered, so the entity is read into memory as
 * soon as it is set.
 */
public class Response extends BasicHttpResponse {
	private byte[] rawData;

	public Response(StatusLine statusLine) {
		super(statusLine);
	}

	@Override
	public void setEntity(HttpEntity entity) {
		super.setEntity(entity);
		try {
			InputStream in = entity.getContent();
			if (in == null)
				return;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			in.close();
			rawData = out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public byte[] getRawData() {
		return rawData;
	}

	public int getStatusCode() {
		return getStatusLine().getStatusCode();
	}
}
