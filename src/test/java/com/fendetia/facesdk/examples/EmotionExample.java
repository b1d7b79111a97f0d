package com.fendetia.facesdk.examples;

import android.os.Bundle;

import com.fendetia.facesdk.aty.Aty_FaceEmotion;
import com.fendetia.facesdk.common.MResource;

/** The smallest screen on Aty_FaceEmotion: a layout, then a scan; the emotions reach faceDataCallback. */
public class EmotionExample extends Aty_FaceEmotion {
	public String emotions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "superid_facecamera"));
		initFaceEmotion();
	}

	@Override
	protected void onResume() {
		super.onResume();
		faceDetecion();
	}

	@Override
	public void faceDataCallback(String code) {
		super.faceDataCallback(code);
		emotions = code;
	}
}
