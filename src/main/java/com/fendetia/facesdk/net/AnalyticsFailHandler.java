/*
 * Receives the HTTP failure of an MsdkAnalytics request and returns without reporting anything.
 */
package com.fendetia.facesdk.net;

class AnalyticsFailHandler implements HttpRequest.FailCallback {
	final MsdkAnalytics analytics;

	AnalyticsFailHandler(MsdkAnalytics msdkanalytics) {
		analytics = msdkanalytics;
	}

	@Override
	public void onFail() {
	}
}
