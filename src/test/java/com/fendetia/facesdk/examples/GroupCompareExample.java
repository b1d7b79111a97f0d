package com.fendetia.facesdk.examples;

import com.fendetia.facesdk.activity.Aty_BaseGroupCompare;
import com.fendetia.facesdk.common.MResource;

import org.json.JSONObject;

/** The smallest screen on Aty_BaseGroupCompare: a layout and a group; the matching faces reach doFacesCallBack. */
public class GroupCompareExample extends Aty_BaseGroupCompare {
	public JSONObject faces;

	@Override
	protected int getContentLayoutId() {
		return MResource.getIdByName(this, "layout", "superid_facecamera");
	}

	@Override
	protected void initData() {
		group_id = "friends";
	}

	@Override
	protected void doFacesCallBack(JSONObject data) {
		faces = data;
	}
}
