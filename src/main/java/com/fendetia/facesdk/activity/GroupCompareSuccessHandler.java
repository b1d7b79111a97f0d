/*
 * Hands the "data" object of a successful group-compare response to
 * Aty_BaseGroupCompare.doFacesCallBack; optJSONObject yields null when "data" is missing or isn't
 * an object.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGroupCompare;

import org.json.JSONObject;

class GroupCompareSuccessHandler implements MsdkGroupCompare.SuccessCallback {
	
	final GroupCompareFaceCallback callback;

	GroupCompareSuccessHandler(GroupCompareFaceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject jsonobject) {
		callback.compare.doFacesCallBack(jsonobject.optJSONObject("data"));
	}

}
