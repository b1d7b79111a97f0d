/*
 * Reads per-emotion scores from a JSON string passed in the launching intent, picks the emotion
 * with the highest positive score, and turns it into a shareable mood card. onCreate runs three
 * steps in a fixed order: parseEmotions sets dominantMood, applyMood reads it to choose a quote,
 * label, colour resource and background asset, and drawShareCard composes them onto a 720 by 1152
 * bitmap. The card is written to share.png under SDKConfig.SD_ROOT_PATH and shown in the image
 * view. btn_share later hands that same file path to the OnekeyShare dialog, so it relies on the
 * card having been saved first.
 */
package com.fendetia.superiddemo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Aty_AppGetMood extends Activity {

	/**
	 * Asset file name of the card background; applyMood sets it and drawShareCard reads it, so
	 * applyMood must run first.
	 */
	private String cardImagePath;
	private ImageView imageView;
	/**
	 * Raw scores copied from the "emotions" object; each is NaN when its key is absent and stays 0
	 * when parsing stopped before reaching it.
	 */
	private double happyScore;
	private double angryScore;
	private double calmScore;
	private double surprisedScore;
	private double confusedScore;
	private double sadScore;
	private double disgustScore;

	/**
	 * Label, quote, author and colour resource id are filled together by applyMood and only read
	 * by drawShareCard.
	 */
	private String moodLabel;
	private String quoteText;
	private String quoteAuthor;
	private int colorRes;

	/**
	 * @Description:从Assets加载图片
	 * @param assetsFileName
	 */
	private Bitmap loadAssetBitmap(String assetsFileName) {
		// The result is null when the asset cannot be opened, because the IOException is caught
		// and bm keeps its initial null.
		AssetManager am = getResources().getAssets();
		Bitmap bm = null;
		try {
			InputStream is = am.open(assetsFileName);
			bm = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**
	 * 绘制心情卡片，保存为分享图片并显示
	 */
	private void drawShareCard() {
		Bitmap bit = loadAssetBitmap(cardImagePath);
		// The canvas size is fixed at 720 by 1152, and the background is drawn at the origin
		// without scaling, so every coordinate below assumes that size.
		Bitmap shareCard = Bitmap.createBitmap(720, 1152, Config.ARGB_8888);
		Canvas canvas = new Canvas(shareCard);
		Paint paint = new Paint();

		paint.setColor(Color.WHITE);

		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(128);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);

		// The background is drawn first so that all text lands on top of it; a null paint draws
		// the bitmap unchanged.
		canvas.drawBitmap(bit, 0, 0, null);
		// With CENTER alignment, x = 360 is half of 720, so the label is centred horizontally; 404
		// is its baseline.
		canvas.drawText(moodLabel, 360, 404, paint);

		paint.setTextSize(39);
		paint.setColor(getResources().getColor(colorRes));
		// RIGHT alignment makes x = 650 the end of the author text, so an author of any length
		// ends 70 px from the right edge.
		paint.setTextAlign(Align.RIGHT); // 设置右对齐
		canvas.drawText(quoteAuthor, 650, 1102, paint);

		/****** 绘制很长的文字 开始 ******/
		android.text.TextPaint textPaint = new android.text.TextPaint();
		textPaint.setColor(getResources().getColor(colorRes));
		textPaint.setTextSize(39);
		// drawText never wraps, so the quote goes through a StaticLayout that breaks lines at 580
		// px with a 1.2 line-spacing multiplier; after the translate below it spans x = 95 to 95 +
		// 580 = 675.
		StaticLayout layout = new StaticLayout(quoteText, textPaint, 580,
				Layout.Alignment.ALIGN_NORMAL, 1.2f, 0.0f, true);
		// The layout always draws from its own (0, 0), so the origin is moved to make (95, 760)
		// the top-left of the quote block.
		canvas.translate(95, 760); // 从起始坐标开始绘制
		layout.draw(canvas);// 绘制文字
		// 也可以继续new 一个StaticLayout 来绘制第二行而不用translate了
		canvas.save(Canvas.ALL_SAVE_FLAG);// 保存
		canvas.restore();// 恢复
		/****** 绘制很长的文字 结束 ******/

		saveBitmap("share", shareCard);
		// The bitmap is saved before it is shown, and btn_share later reads the saved file rather
		// than this in-memory bitmap.
		imageView.setImageBitmap(shareCard);
	}

	/**
	 * 从语录列表中随机选取一条
	 * @param quoteList
	 */
	private void pickRandomQuote(String[][] quoteList) {
		// Math.random() is in [0, 1), so the index lies between 0 and length - 1; with 8 quotes,
		// 0.99 gives 7.92, which truncates to 7. Each row holds the text at [0] and the author at
		// [1].
		int x = (int) (Math.random() * quoteList.length);
		quoteText = quoteList[x][0];
		quoteAuthor = quoteList[x][1];
	}

	/**
	 * 根据心情设置语录、标签、颜色和卡片图片
	 */
	private void applyMood() {

		// dominantMood must already be set by parseEmotions. It stays calm when no score is above
		// 0.
		if (dominantMood.equals("happy")) {
			// The seven compared strings are exactly the seven map keys used in parseEmotions, so
			// every value dominantMood can take reaches one branch and all four output fields get
			// set.
			pickRandomQuote(new String[][]{{"\u867d\u8bf4\u6211\u4e0d\u77e5\u9053\u54ea\u91cc\u597d\u7b11\u4f46\u662f\u6211\u5c31\u662f\u89c9\u5f97\u54c8\u54c8\u54c8\u54c8\u54c82333333\u3002",
					"\u2014\u2014\u5fae\u535a\u54c8\u54c8\u515a"},
					{"\u548c\u4f60\u804a\u5929\u65f6\u6253\u7684\u90a3\u4e9b\u8bed\u6c14\u52a9\u8bcd\uff0c\u90fd\u662f\u6211\u5f00\u5fc3\u65f6\u6447\u8d77\u7684\u5c3e\u5df4\u3002",
					"\u2014\u2014\u91d1\u521a\u72fc"},
					{"\u540e\u6094\u836f\u6b63\u5f0f\u9884\u552e\uff0c\u9884\u552e\u4ef7799\u5143\uff0c\u79cb\u5b63\u5f00\u59cb\u5f00\u59cb\u53d1\u8d27\u3002\u4e2d\u56fd\u5927\u9646\u6b64\u6b21\u4e5f\u5728\u9996\u53d1\u4e4b\u5217\u3002",
					"\u2014\u2014App1e"},
					{"\u771f\u6b63\u7684\u5feb\u4e50\u662f\u514d\u8d39\u7684\u3002", "\u2014\u2014\u4e5e\u4e10"},
					{"\u730e\u4eba\u7784\u51c6\u72d0\u72f8\u540e\u5f00\u4e86\u4e00\u67aa\uff0c\u7ed3\u679c\u81ea\u5df1\u6b7b\u4e86\u3002",
					"\u2014\u2014\u53cd\u5c04\u72d0"},
					{"\u5f53\u4e00\u4e2a\u4eba\u6709\u6240\u8ffd\u5bfb\u65f6\uff0c\u4ed6\u53ea\u4f1a\u770b\u5230\u4ed6\u6240\u8ffd\u5bfb\u7684\u4e1c\u897f\u3002",
					"\u2014\u2014\u76f2\u4eba"},
					{"\u542c\u8bf4\u7231\u7b11\u548c\u7231\u62bd\u70df\u7684\u7537\u5b69\u5b50\uff0c\u5f88\u5bb9\u6613\u70eb\u574f\u6bdb\u8863\u3002",
					"\u2014\u2014\u7537\u5b69"},
					{"\u60f3\u6210\u4e3a\u4f60\u8eab\u8fb9\u7684\u4eba\uff0c\u5f00\u5fc3\u7684\u65f6\u5019\u6e29\u6696\u4f60\u3002",
					"\u2014\u2014\u592a\u9633"}});
			moodLabel = "愉快";
			// colorRes holds a resource id rather than a colour; drawShareCard resolves it through
			// getResources().getColor for both the author and the quote text.
			colorRes = R.color.happy;
			cardImagePath = "moodcard_happy_720.png";
		} else if (dominantMood.equals("angry")) {
			pickRandomQuote(new String[][]{{"\u72d7\u6c38\u8fdc\u662f\u72d7\uff0c\u4eba\u6709\u65f6\u5019\u4e0d\u4e00\u5b9a\u662f\u4eba\u3002",
					"\u2014\u2014\u5355\u8eab\u72d7"},
					{"\u6628\u665a\u6211\u68a6\u89c1\u4e86\u4f60\u5728\u5403\u5c4e\u6211\u62c9\u7740\u4f60\u53eb\u4f60\u4e0d\u8981\u5403\u4f60\u8fd8\u6253\u6211\u3002",
					"\u2014\u2014\u59d0\u59d0"},
					{"\u4ec0\u4e48\u53eb\u6211\u4e00\u751f\u6c14\u6211\u8138\u5c31\u7eff\u4e86\uff0c\u8fd9\u4e2a\u6211\u6709\u529e\u6cd5\u5417\uff1f",
					"\u2014\u2014\u7eff\u5de8\u4eba"},
					{"\u51cf\u80a5\u6709\u591a\u96be\uff0c\u4f60\u770b\u770b\u6211\u53d6\u7ecf\u8d70\u4e86\u90a3\u4e48\u4e45\u8def\uff0c\u786c\u662f\u6ca1\u7626\u4e0b\u6765\u3002",
					"\u2014\u2014\u732a\u516b\u6212"},
					{"\u60f3\u6210\u4e3a\u4f60\u8eab\u8fb9\u7684\u4eba\uff0c\u4e0d\u5f00\u5fc3\u7684\u65f6\u5019\u6652\u6b7b\u4f60\u3002",
					"\u2014\u2014\u592a\u9633"}});
			moodLabel = "愤怒";
			colorRes = R.color.anger;
			cardImagePath = "moodcard_anger_720.png";

		} else if (dominantMood.equals("calm")) {
			pickRandomQuote(new String[][]{{"\u4eca\u5929\u89e3\u51b3\u4e0d\u4e86\u7684\u4e8b\u60c5\uff0c\u4e0d\u5fc5\u7740\u6025\uff0c\u56e0\u4e3a\u660e\u5929\u8fd8\u662f\u89e3\u51b3\u4e0d\u4e86\u3002",
					"\u2014\u2014\u660e\u5929"},
					{"\u6ca1\u6709\u94b1\u5305\u7684\u5145\u5b9e\uff0c\u54ea\u6765\u5185\u5fc3\u7684\u5e73\u9759\u3002",
					"\u2014\u2014\u9a6c\u4e91"},
					{"\u5fc3\u5e73\u9759\u7684\u65f6\u5019\uff0c\u4e16\u754c\u4e5f\u4f1a\u4e00\u8d77\u5e73\u9759\u3002",
					"\u2014\u2014\u4e16\u754c\u795e"},
					{"\u80f8\u4e0d\u5e73\u4f55\u4ee5\u5e73\u9759", "\u2014\u2014\u82b1\u6728\u5170"},
					{"\u8bb8\u591a\u65f6\u5019\uff0c\u662f\u65e0\u610f\u4e49\u5728\u627c\u6740\u610f\u4e49\uff0c\u65e0\u4ef7\u503c\u5728\u7ede\u6740\u4ef7\u503c\u3002",
					"\u2014\u2014\u4e13\u5bb6"},
					{"\u770b\u5230\u5bb6\u91cc\u7684\u72d7\u72d7\u81ea\u89c9\u7684\u8e72\u5728\u9a6c\u6876\u4e0a\u62c9\u8019\u8019\uff0c\u6211\u7684\u5fc3\u77ac\u95f4\u5e73\u9759\u4e86\u3002",
					"\u2014\u2014\u4e3b\u4eba"},
					{"\u6211\u53d1\u73b0\u4e11\u5c0f\u9e2d\u867d\u7136\u957f\u5f97\u4e11\uff0c\u4e0d\u8fc7\u5473\u9053\u8fd8\u662f\u86ee\u597d\u7684\u3002",
					"\u2014\u2014\u7f8e\u98df\u5bb6"},
					{"\u6211\u60f3\u9759\u9759\uff0c\u4e5f\u522b\u95ee\u6211\u9759\u9759\u662f\u8c01\u3002",
					"\u2014\u2014\u5927\u96c4"}});
			moodLabel = "平静";
			colorRes = R.color.clam;
			cardImagePath = "moodcard_clam_720.png";
		} else if (dominantMood.equals("surprised")) {
			pickRandomQuote(new String[][]{{"\u4f5f\u5927\u4e3a\u59bb\u5b50\u4ea7\u4e0b\u4e00\u5973\uff0c\u4f5f\u5927\u771f\u4e86\u4e0d\u8d77\uff01",
					"\u2014\u2014\u8def\u900f\u793e"},
					{"\u5c81\u6708\u53ea\u662f\u5bf9\u90a3\u4e9b\u539f\u672c\u957f\u5f97\u5f88\u597d\u770b\u7684\u4eba\u624d\u4f1a\u65e0\u60c5\uff0c\u800c\u90a3\u4e9b\u4ece\u751f\u4e0b\u6765\u5c31\u4e0d\u597d\u770b\u7684\u4eba\uff0c\u5c81\u6708\u53ef\u62ff\u4ed6\u4eec\u4e00\u70b9\u529e\u6cd5\u90fd\u6ca1\u6709\u3002",
					"\u2014\u2014\u5fc3\u7406\u4e13\u5bb6"},
					{"\u53ea\u8981\u4e0d\u53bb\u60f3\u5b83\u5c31\u53ef\u4ee5\u4e86\u3002",
					"\u2014\u2014\u82f9\u679c\u67d0\u9ad8\u7ba1"},
					{"\u7761\u5230\u4e00\u534a\u4ece\u68a6\u4e2d\u60ca\u9192\uff0c\u6211\u7adf\u7136\u5fd8\u8bb0\u5403\u5b89\u7720\u836f\u4e86\uff01",
					"\u2014\u2014\u5931\u7720\u60a3\u8005"}});
			moodLabel = "惊讶";
			colorRes = R.color.surprised;
			cardImagePath = "moodcard_surprised_720.png";
		} else if (dominantMood.equals("confused")) {
			pickRandomQuote(new String[][]{{"\u6211\u4e0d\u662f\u56f0\u60d1\uff0c\u6211\u53ea\u662f\u56f0\u4e86\u800c\u5df2\u3002",
					"\u2014\u2014\u6bdb\u5229\u5c0f\u4e94\u90ce"},
					{"\u4e0d\u8981\u8f7b\u6613\u95ee\u4e00\u4e2a\u7537\u4eba\u3010\u4f60\u591a\u5927\u3011\uff0c\u7279\u522b\u662f\u5728\u82f1\u56fd\u3002",
					"\u2014\u2014\u767e\u79d1\u5168\u4e66"},
					{"\u597d\u7aef\u7aef\u4e00\u4e2a\u4eba\uff0c\u600e\u4e48\u8bf4\u4ee3\u8d2d\u5c31\u4ee3\u8d2d\u4e86\uff1f",
					"\u2014\u2014\u8425\u9500\u4e13\u5bb6"},
					{"\u4e3a\u4ec0\u4e48\u76f2\u4eba\u559c\u6b22\u905b\u72d7\u5462\uff1f",
					"\u2014\u2014\u5c0f\u5b66\u751f"},
					{"\u62c9\u52fe\uff0c\u4e0a\u540a\uff0c\u4e00\u767e\u5e74\u4e0d\u8bb8\u53d8\uff01\u62c9\u52fe\u6211\u61c2\uff0c\u4f46\u662f\u4e3a\u4ec0\u4e48\u8981\u4e0a\u540a\u5462\uff1f",
					"\u2014\u2014\u5c0f\u660e"},
					{"\u5929\u624d\u4e5f\u4e0d\u662f\u4ec0\u4e48\u90fd\u61c2\uff0c\u6211\u53ea\u662f\u56f0\u60d1\u4f60\u4e3a\u4ec0\u4e48\u8fde\u8fd9\u90fd\u4e0d\u61c2\u3002",
					"\u2014\u2014\u7231\u56e0\u65af\u5766"},
					{"\u611f\u89c9\u7f51\u7edc\u624d\u662f\u9ed1\u6d1e\u3002\u7f51\u901f\u8d8a\u5feb\uff0c\u4e16\u754c\u8d8a\u6162\uff0c\u6211\u53ea\u662f\u770b\u4e86\u624b\u673a\u4e00\u773c\uff0c\u518d\u62ac\u8d77\u5934\uff0c\u5730\u7403\u5df2\u7ecf\u8fc7\u4e86\u4e24\u4e2a\u5c0f\u65f6\u4e86\u3002",
					"\u2014\u2014\u970d\u91d1"}});
			moodLabel = "困惑";
			colorRes = R.color.confused;
			cardImagePath = "moodcard_confused_720.png";
		} else if (dominantMood.equals("sad")) {
			pickRandomQuote(new String[][]{{"\u6211\u7684\u60b2\u4f24\uff0c\u5df2\u7ecf\u9006\u6d41\u6210\u6d77\u3002",
					"\u2014\u2014\u56db\u5a18"},
					{"\u4eca\u5929\u8868\u767d\u906d\u62d2\u7edd\uff0c\u5973\u5b69\u62d2\u7edd\u7684\u7406\u7531\uff1a\u201c\u6211\u4eec\u4e0d\u662f\u4e00\u4e2a\u4e16\u754c\u7684\u4eba\uff0c\u54b1\u4fe9\u4e0d\u5408\u9002\u3002\u201d",
					"\u2014\u2014\u96f7\u795e\u6258\u5c14"},
					{"\u4ece\u4eca\u5929\u5f00\u59cb\uff0c\u5f00\u59cb\u6210\u4e3a\u9aa8\u5b50\u91cc\u7a81\u51fa\u7684\u4eba\u3002",
					"\u2014\u2014\u8170\u690e\u7a81\u51fa\u7684\u8001\u738b"},
					{"\u4e0d\u7ba1\u600e\u4e48\u60b2\u4f24\uff0c\u98df\u6b32\u8fd8\u662f\u4e0d\u4f1a\u51cf\u9000\u554a\uff01",
					"\u2014\u2014\u80d6\u7eb8"},
					{"\u6709\u4eba\u8bf4\u6211\u4e11\uff0c\u6211\u5f88\u96be\u8fc7\uff0c\u5f88\u5fc3\u75bc\u4ed6\u4eec\u5e74\u7eaa\u8f7b\u8f7b\u5c31\u8ddf\u6211\u4e00\u6837\u3002",
					"\u2014\u2014\u76f2\u4eba"}});
			moodLabel = "悲伤";
			colorRes = R.color.sad;
			cardImagePath = "moodcard_sad_720.png";
		} else if (dominantMood.equals("disgust")) {
			pickRandomQuote(new String[][]{{"\u6253\u6211\u5144\u5f1f\u53ef\u4ee5\uff0c\u4f46\u662f\u6211\u8b66\u544a\u4f60\uff0c\u522b\u6253\u6211\u3002",
					"\u2014\u2014\u5927\u96c4"},
					{"\u60f3\u50cf\u4e00\u4e0b\uff0c\u624b\u6307\u7532\u76d6\u5212\u8fc7\u9ed1\u677f\u65f6\u5019\u7684\u58f0\u97f3\u3002",
					"\u2014\u2014\u73ed\u4e3b\u4efb"},
					{"\u5de5\u4f5c\u56db\u5e74\uff0c\u4f46\u52a0\u73ed\u8ba9\u6211\u62e5\u6709\u4e86\u516d\u5e74\u7684\u5de5\u4f5c\u7ecf\u9a8c\u3002",
					"\u2014\u2014\u5de5\u7a0b\u5e08"},
					{"\u4f60\u53ef\u4ee5\u8bf4\u6211\u5e05\uff0c\u4f46\u662f\uff0c\u8bf7\u522b\u8bf4\u6211\u5144\u5f1f\u3002",
					"\u2014\u2014\u9752\u9f99\u5e2e"},
					{"\u5de5\u4f5c\u65e9\u665a\u90fd\u505a\u4e0d\u5b8c\uff0c\u4e0d\u5982\u4e2d\u5348\u505a\u3002",
					"\u2014\u2014\u52a0\u73ed\u72d7"}});
			moodLabel = "厌恶";
			colorRes = R.color.disgusted;
			cardImagePath = "moodcard_disgusted_720.png";
		}
	}

	/**
	 * This default is what applyMood sees when parsing fails or no score beats max.
	 */
	private String dominantMood = "calm";
	/**
	 * Running best score for parseEmotions; because it starts at 0, an emotion must score strictly
	 * above 0 to replace the default mood.
	 */
	double max = 0;

	/**
	 * 解析各表情分数，取分数最高的心情
	 */
	private void parseEmotions() {
		Bundle extras = getIntent().getExtras();
		// The whole face result arrives as one JSON string under the "facedata" extra.
		String facedata = extras.getString("facedata");
		JSONObject face = null;
		try {
			face = new JSONObject(facedata);
			// getJSONObject throws if "emotions" is missing. The exception is caught below, so the
			// scores stay 0 and the mood stays calm. optDouble gives NaN for a missing key; NaN >
			// max is always false, so that emotion can never win.
			happyScore = face.getJSONObject("emotions").optDouble(
					"happy");
			angryScore = face.getJSONObject("emotions").optDouble(
					"angry");
			calmScore = face.getJSONObject("emotions").optDouble("calm");
			surprisedScore = face.getJSONObject("emotions").optDouble(
					"surprised");
			confusedScore = face.getJSONObject("emotions").optDouble(
					"confused");
			sadScore = face.getJSONObject("emotions").optDouble("sad");
			disgustScore = face.getJSONObject("emotions").optDouble(
					"disgust");
			// The map pairs each score with the name that applyMood compares against, so the
			// winning key can be used directly as dominantMood.
			Map<String, Double> map = new HashMap<String, Double>();
			map.put("happy", happyScore);
			map.put("angry", angryScore);
			map.put("calm", calmScore);
			map.put("surprised", surprisedScore);
			map.put("confused", confusedScore);
			map.put("sad", sadScore);
			map.put("disgust", disgustScore);
			Set<Entry<String, Double>> set = map.entrySet();
			Iterator<Entry<String, Double>> it = set.iterator();
			// The loop runs map.size() times and calls next() once per pass, so it visits each of
			// the 7 entries exactly once.
			for (int i = 0; i < map.size(); i++) {
				Entry<String, Double> entry = it.next();
				// The Double goes through toString and back, which yields the same value; for
				// example 0.42 becomes "0.42" and then 0.42 again.
				double m = Double.parseDouble(entry.getValue().toString());
				// The strict > keeps the first maximum seen, and HashMap iteration order is
				// unspecified, so a tie between two emotions may resolve either way. Example:
				// happy 0.1, sad 0.7, calm 0.2 ends with max 0.7 and dominantMood "sad".
				if (m > max) {
					max = m;
					dominantMood = entry.getKey().toString();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The public method taking a View has the signature that android:onClick handlers declared in
	 * layout XML require.
	 */
	public void btn_back(View v) {
		this.finish();
	}

	/**
	 * The "retry" extra set to "1" tells Aty_WelcomeMood that this is a repeat attempt; finishing
	 * afterwards keeps this card off the back stack.
	 */
	public void btn_retry(View v) {
		Intent intent = new Intent(Aty_AppGetMood.this,
				Aty_WelcomeMood.class);
		intent.putExtra("retry", "1");
		startActivity(intent);
		this.finish();
	}

	public void btn_share(View v) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle("把心情写在脸上");
		oks.setTitleUrl("http://moodcard.example");
		oks.setText("想不到最了解我心情的的人不是我自己而是。。。 http://moodcard.example/download/share.html");
		// This path must match what saveBitmap("share", ...) wrote, so SD_ROOT_PATH + "/share.png"
		// is the card drawn in onCreate.
		oks.setImagePath(SDKConfig.SD_ROOT_PATH + "/share.png");
		oks.setSite("把心情写在脸上");
		oks.setComment("想不到最了解我心情的的人不是我自己而是。。。 http://moodcard.example/download/share.html");
		oks.setSilent(true);
		oks.show(Aty_AppGetMood.this);
	}

	public void saveBitmap(String name, Bitmap mBitmap) {
		// The file name comes from name, so "share" becomes SD_ROOT_PATH/share.png. Each new
		// card overwrites the last one.
		File f = new File(SDKConfig.SD_ROOT_PATH + "/" + name + ".png");
		try {
			// A failure here is ignored because opening the FileOutputStream below creates or
			// truncates the file anyway; only that open's failure makes the method return without
			// writing.
			f.createNewFile();
		} catch (IOException e) {

		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		// PNG is lossless, so the quality value of 100 is ignored by compress.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Flush and close sit in separate try blocks, so a failed flush still leads to an attempt
		// to close the stream.
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to be set before findViewById can return my_image, and
		// drawShareCard needs imageView to be non-null.
		setContentView(R.layout.aty_appgetmood);
		imageView = (ImageView) findViewById(R.id.my_image);
		// The order matters: applyMood reads dominantMood from parseEmotions, and drawShareCard
		// reads the fields that applyMood sets.
		parseEmotions();
		applyMood();
		drawShareCard();
	}

	public void onPause() {
		super.onPause();
		com.umeng.a.b_2.a(this);
	}

	public void onResume() {
		super.onResume();
		com.umeng.a.b_2.b(this);
	}

}
