/*
 * Receives a failed crash upload and ignores it, since the class holds no caller callback.
 */
package com.fendetia.facesdk.net;

/** 崩溃上报 失败回调，不做处理 **/
class CrashFailListener implements HttpRequest.FailCallback {

	final MsdkCrash crash;
	
	CrashFailListener(MsdkCrash crash) {
		this.crash = crash;
	}
	@Override
	public void onFail() {
	
	}

}
