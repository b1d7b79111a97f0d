/*
 * Builds a result card from the face JSON in the "facedata" extra. onCreate turns the scores into
 * texts, fills the views and loads the avatar. It then queues four tasks on one main-thread
 * Handler: the share image at once and three animation steps at 300, 900 and 1500 ms. Each task
 * receives the activity, so every field is set before posting. btn_share shares
 * SD_ROOT_PATH/share.png, the path saveBitmap writes for the name "share".
 */
package com.fendetia.superiddemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 脸部特征卡片：由 "facedata" 的性别、年龄、表情、颜值、笑容、眼镜填写六项，依次动画显示，并生成分享图 share.png。
 */
public class Aty_AppGetFaceEmotion extends Activity {
	Context context;
	Bitmap avatarBitmap;
	String gender, ageText, emotionText, beautyText, smileText, glassesText;
	View nameView, retryButton, shareButton, infoLayout;

	/**
	 * Each call loads a fresh Animation, so views animated together do not share one instance.
	 */
	static Animation createFadeAnimation(Context context) {
		return AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
	}

	static Animation createSlideAnimation(Context context) {
		return AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
	}

	/** 从 Assets 加载图片，打不开时为 null */
	Bitmap loadAsset(String name) {
		try {
			InputStream is = getAssets().open(name);
			Bitmap bm = BitmapFactory.decodeStream(is);
			is.close();
			return bm;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 保存为 SD_ROOT_PATH/name.png */
	public void saveBitmap(String name, Bitmap bitmap) {
		try {
			// If SD_ROOT_PATH's directory is missing, the open throws an IOException, which is
			// logged, and no file is written.
			FileOutputStream out = new FileOutputStream(SDKConfig.SD_ROOT_PATH + "/" + name + ".png");
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void btn_back(View v) {
		finish();
	}

	public void btn_retry(View v) {
		Intent intent = new Intent(this, Aty_WelcomeFaceFeature.class);
		intent.putExtra("retry", "1");
		startActivity(intent);
		// Finishing here keeps this card from staying under the welcome screen it opens.
		finish();
	}

	public void btn_share(View v) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle("我的脸部特征");
		oks.setTitleUrl("http://moodcard.example");
		oks.setText("刷一下脸，看看你的性别、年龄和颜值 http://moodcard.example/download/share.html");
		oks.setImagePath(SDKConfig.SD_ROOT_PATH + "/share.png");
		oks.setSite("我的脸部特征");
		oks.setComment("刷一下脸，看看你的性别、年龄和颜值 http://moodcard.example/download/share.html");
		oks.setSilent(true);
		oks.show(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_appgetfaceemotion);
		context = this;
		nameView = findViewById(R.id.tv_facename);
		retryButton = findViewById(R.id.btn_retry);
		shareButton = findViewById(R.id.btn_share);
		infoLayout = findViewById(R.id.ll_faceinfo);
		try {
			// Malformed JSON is caught and logged; any text not yet set stays null, and
			// setText(null) shows an empty view.
			JSONObject face = new JSONObject(getIntent().getExtras().getString("facedata"));
			// Any gender but "male", a missing one included, shows 女.
			gender = "male".equals(face.optString("gender")) ? "男" : "女";
			ageText = face.optInt("age") + "岁";
			// 颜值、笑容为 0 到 1 的分数，眼镜为 1 或 0
			beautyText = "颜值" + Math.round(face.optDouble("beauty") * 100);
			smileText = "笑容" + Math.round(face.optDouble("smile") * 100) + "%";
			// A missing glasses score is NaN, which fails the > 0.5 test, so it shows 没戴眼镜.
			glassesText = face.optDouble("glasses") > 0.5 ? "戴眼镜" : "没戴眼镜";
			// 分数最高（且大于 0）的表情；没有 emotions 时为“未知”
			String[] moods = { "happy", "angry", "calm", "surprised", "confused", "sad", "disgust" };
			String[] labels = { "愉快", "愤怒", "平静", "惊讶", "困惑", "悲伤", "厌恶" };
			JSONObject emotions = face.optJSONObject("emotions");
			emotionText = "未知";
			// A start of 0 with a strict > keeps 未知 when every score is zero or below; on a tie
			// the earlier mood wins, so calm 0.7 and sad 0.7 give 平静.
			double max = 0;
			for (int i = 0; emotions != null && i < moods.length; i++) {
				if (emotions.optDouble(moods[i], 0) > max) {
					max = emotions.optDouble(moods[i], 0);
					emotionText = labels[i];
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		((TextView) nameView).setText(Cache.getCached(this, "name"));
		((TextView) findViewById(R.id.tv_facegender)).setText(gender);
		((TextView) findViewById(R.id.tv_faceage)).setText(ageText);
		((TextView) findViewById(R.id.tv_faceemotion)).setText(emotionText);
		((TextView) findViewById(R.id.tv_facebeauty)).setText(beautyText);
		((TextView) findViewById(R.id.tv_facesmile)).setText(smileText);
		((TextView) findViewById(R.id.tv_faceglasses)).setText(glassesText);
		// 头像：用户中心存下的 TEMP_PATH/<手机号>.JPEG，没有时用一块灰色
		avatarBitmap = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + Cache.getCached(this, "phone") + ".JPEG");
		if (avatarBitmap == null) {
			avatarBitmap = Bitmap.createBitmap(144, 144, Bitmap.Config.ARGB_8888);
			avatarBitmap.eraseColor(0xff9e9e9e);
		}
		Handler handler = new Handler();
		// The Handler is bound to this main thread, so these run in posting order after onCreate
		// returns, each delay counted from its post.
		handler.post(new ShareImageBuilder(this));
		handler.postDelayed(new StartEmotionAnimTask(this), 300);
		handler.postDelayed(new ShowEmotionAnimTask(this), 900);
		handler.postDelayed(new ShowEmotionButtonsTask(this), 1500);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.b_2.b(this);
	}
}
