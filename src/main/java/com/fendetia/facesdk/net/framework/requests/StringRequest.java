/*
 * Request type that returns the reply body as text decoded with the platform default charset; a
 * null response or null raw data yields an empty string, so parseResponse never returns null.
 */
package com.fendetia.facesdk.net.framework.requests;

import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;
import com.fendetia.facesdk.net.framework.base.Request.RequestListener;
import com.fendetia.facesdk.net.framework.base.Response;

public class StringRequest extends Request<String> {

	public StringRequest(HttpMethod method, String requestUrl, RequestListener callBack) {
		super(method, requestUrl, callBack );
	}
	
	@Override
	public String parseResponse(Response response) {
		String data = "";
		if( null == response || null == response.getRawData() ) {
			return data;
		}
		data = new String(response.getRawData());
		return data ;
	}

}
