/*
 * Posts a file under the field name image, and both handlers receive only this instance because
 * the constructor takes no caller callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import java.io.File;

public class UploadImage {


	public UploadImage(Context c, File file){

		new HttpRequest(c, HttpMethod.POST, "", "image", file,
				new UploadImageSuccessHandler(UploadImage.this),
				new UploadImageFailHandler(UploadImage.this));
	}

}
