/*
 * Passes the integer error_code of a failed group-compare response to
 * Aty_BaseGroupCompare.doFacesCallBackFail; optInt yields 0 when error_code is absent.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGroupCompare;

import org.json.JSONObject;

class GroupCompareFailHandler implements MsdkGroupCompare.FailCallback {
	final GroupCompareFaceCallback callback;

	GroupCompareFailHandler(GroupCompareFaceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFail(JSONObject jsonobject) {
		callback.compare.doFacesCallBackFail(jsonobject.optInt("error_code"));
	}
}
