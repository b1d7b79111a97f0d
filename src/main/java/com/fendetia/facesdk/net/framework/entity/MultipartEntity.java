/*
 * Builds a multipart/form-data body in memory. Each add call appends one boundary-delimited part
 * to a single buffer. toByteArray returns a copy with the closing boundary added, so the
 * terminator never enters the buffer and parts can still be added after a call.
 */
package com.fendetia.facesdk.net.framework.entity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A multipart/form-data body of string and file parts.
 */
public class MultipartEntity {
	/**
	 * The boundary comes from the creation time in milliseconds. getContentType must go with the
	 * body of the same instance.
	 */
	private final String mBoundary = "----Boundary" + System.currentTimeMillis();
	private final ByteArrayOutputStream mOutputStream = new ByteArrayOutputStream();

	public void addStringPart(String name, String value) {
		write("--" + mBoundary + "\r\nContent-Disposition: form-data; name=\"" + name
				+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + value + "\r\n");
	}

	/**
	 * files maps each part name to its file.
	 */
	public void addFilePart(Map files) {
		for (Object key : files.keySet()) {
			// Each value must be a File, or the cast throws ClassCastException.
			File file = (File) files.get(key);
			write("--" + mBoundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
			try {
				FileInputStream in = new FileInputStream(file);
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;)
					mOutputStream.write(buffer, 0, n);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			write("\r\n");
		}
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + mBoundary;
	}

	public byte[] toByteArray() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(mOutputStream.toByteArray(), 0, mOutputStream.size());
		byte[] end = ("--" + mBoundary + "--\r\n").getBytes();
		out.write(end, 0, end.length);
		return out.toByteArray();
	}

	private void write(String text) {
		try {
			mOutputStream.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
