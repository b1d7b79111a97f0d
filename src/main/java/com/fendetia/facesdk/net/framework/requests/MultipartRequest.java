/*
 * A POST whose body and content type both come from the one entity it owns. Callers fill that
 * entity through getMultiPartEntity before the request is sent, and the response bytes are read
 * back as a string.
 */
package com.fendetia.facesdk.net.framework.requests;

import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.base.Response;
import com.fendetia.facesdk.net.framework.entity.MultipartEntity;

/**
 * A POST whose body is a multipart form; the response is read as a string.
 */
public class MultipartRequest extends Request<String> {
	private final MultipartEntity mMultiPartEntity = new MultipartEntity();

	public MultipartRequest(String url, RequestListener<String> listener) {
		super(HttpMethod.POST, url, listener);
	}

	public MultipartEntity getMultiPartEntity() {
		return mMultiPartEntity;
	}

	@Override
	public byte[] getBody() {
		return mMultiPartEntity.toByteArray();
	}

	@Override
	public String getBodyContentType() {
		return mMultiPartEntity.getContentType();
	}

	@Override
	public String parseResponse(Response response) {
		// A response without body data gives an empty string. Bytes are decoded with the platform
		// default charset.
		return response.getRawData() == null ? "" : new String(response.getRawData());
	}
}
