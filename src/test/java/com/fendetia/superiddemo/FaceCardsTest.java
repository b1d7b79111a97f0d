/*
 * Drives the mood card and the face-feature card end to end under Robolectric: a face login opens
 * the user centre, a button starts a welcome screen, the welcome screen starts the face-detect
 * screen for a result, and that result is handed back so the welcome screen finishes and starts
 * the card. scan keeps the detect screen's facedata JSON in the facedata field so each test can
 * compare the card against it. mood tells which card image is shown by one pixel and checks the
 * quote colour, while texts joins the six feature labels. Further tests build cards straight from
 * a facedata extra and cover a failed scan and the WeChat entry screen.
 */
package com.fendetia.superiddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.aty.Aty_NormalFaceDetect;
import com.fendetia.facesdk.aty.FaceLoginTest;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.view.FaceCaptureTest;
import com.fendetia.superiddemo.wxapi.WXEntryActivity;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import standin.service.StandInService;

/** Issue 12: the mood card and the face-feature card from the user centre, and WeChat's entry screen. */
@RunWith(RobolectricTestRunner.class)
public class FaceCardsTest {
	/** Two faces the stand-in scores differently: "disgust" and "calm" strongest. */
	static final byte[] FACE = FaceLoginTest.FACE, OTHER_FACE = FaceCaptureTest.frame(0, 0, 640, 240);
	/** Each emotion's card asset (moodcard_<name>_720.png) and quote colour (R.color.<name>). */
	static final String[][] MOODS = { { "happy", "happy" }, { "angry", "anger" }, { "calm", "clam" }, { "surprised", "surprised" },
			{ "confused", "confused" }, { "sad", "sad" }, { "disgust", "disgusted" } };
	/**
	 * Each test gets a fresh service, because JUnit builds a new instance per test and stop()
	 * shuts it down afterwards.
	 */
	final StandInService service = StandInService.start();
	/**
	 * Overwritten by every scan call, so assertions made after a retry compare against the second
	 * scan rather than the first.
	 */
	JSONObject facedata;

	@Before
	public void start() {
		// The face SDK is initialised before every test; logging in and the welcome screens depend
		// on it.
		SuperID.initFaceSDK(RuntimeEnvironment.getApplication());
	}

	@After
	public void stop() {
		service.stop();
	}

	/**
	 * Logs in with FACE before building the user centre, so the centre opens with a cached login;
	 * each test passes its own phone number.
	 */
	static Aty_UserCenter userCentre(String phone) throws Exception {
		FaceLoginTest.logIn(phone, FACE);
		return Robolectric.buildActivity(Aty_UserCenter.class).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen, Activity from) {
		// Builds the activity from the intent `from` last started; getNextStartedActivity removes
		// that intent from the queue, so each started intent can be opened only once.
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** The face-features screen welcome started scans face; its result goes back to welcome, which opens the card. */
	<T extends Activity> T scan(Activity welcome, byte[] face, Class<T> card) throws Exception {
		// Cameras are registered before the detect screen is built, because that screen opens one.
		FaceCaptureTest.addCameras();
		IntentForResult started = shadowOf(welcome).getNextStartedActivityForResult();
		// FaceCaptureTest.scan feeds the face to the detect screen until the given predicate
		// holds, here until the screen is finishing.
		Aty_NormalFaceDetect screen = FaceCaptureTest.scan(Aty_NormalFaceDetect.class, started.intent, face, Activity::isFinishing);
		// The detect result carries facedata as a JSON string extra on the result intent.
		facedata = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("facedata"));
		// Hands the detect screen's result code and intent back to welcome as an activity result;
		// welcome must then finish and start the card that open builds.
		shadowOf(welcome).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertTrue(welcome.isFinishing());
		return open(card, welcome);
	}

	static Bitmap asset(Activity a, String name) throws Exception {
		try (InputStream in = a.getAssets().open(name)) {
			// try-with-resources closes the asset stream once it is decoded.
			return BitmapFactory.decodeStream(in);
		}
	}

	/** The emotion whose card the screen shows (by the asset's colour), checking the quote is drawn in its colour. */
	static String mood(Aty_AppGetMood card) throws Exception {
		// The shown image must be a BitmapDrawable, or the cast throws.
		Bitmap shown = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.my_image)).getDrawable()).getBitmap();
		for (String[] m : MOODS)
			if (asset(card, "moodcard_" + m[1] + "_720.png").getPixel(5, 5) == shown.getPixel(5, 5)) {
				// The colour resource is looked up by the second column, for example "clam" for
				// calm.
				int colour = card.getResources().getColor(card.getResources().getIdentifier(m[1], "color", card.getPackageName()));
				boolean quote = false;
				// Searches the band x 95..674, y 760..1099 (at most 580 × 340 pixels) for any
				// pixel exactly in the mood's colour, stopping at the first hit.
				for (int y = 760; y < 1100 && !quote; y++)
					for (int x = 95; x < 675 && !quote; x++)
						quote = shown.getPixel(x, y) == colour;
				assertTrue("quote in " + m[1], quote);
				// Returns the first column, the name facedata uses, for example "calm" rather than
				// the resource name "clam".
				return m[0];
			}
		throw new AssertionError("no mood card");
	}

	static Aty_AppGetMood card(String emotions) {
		// Wraps the given members in braces, so "\"age\":30" becomes the object {"age":30}.
		return Robolectric.buildActivity(Aty_AppGetMood.class, new Intent().putExtra("facedata", "{" + emotions + "}")).setup().get();
	}

	static String texts(Activity card) {
		StringBuilder s = new StringBuilder();
		// The id order fixes the order of the joined result: gender, age, emotion, beauty, smile,
		// glasses.
		for (int id : new int[] { R.id.tv_facegender, R.id.tv_faceage, R.id.tv_faceemotion, R.id.tv_facebeauty, R.id.tv_facesmile, R.id.tv_faceglasses })
			s.append(s.length() > 0 ? " " : "").append(((TextView) card.findViewById(id)).getText());
		return s.toString();
	}

	@Test
	public void moodCardsForTwoFacesRetryAndShare() throws Exception {
		Aty_UserCenter centre = userCentre("86-13800000021");
		centre.btn_mood(null);
		Aty_WelcomeMood welcome = open(Aty_WelcomeMood.class, centre);
		welcome.btn_start(null);
		Aty_AppGetMood card = scan(welcome, FACE, Aty_AppGetMood.class);
		String first = mood(card);
		// The card's mood must be the emotion the detect screen reported.
		assertEquals(facedata.getString("emotion"), first);
		// retry: the welcome screen scans again at once
		card.btn_retry(null);
		assertTrue(card.isFinishing());
		// After the retry, the welcome screen is opened from the card's started intent and scanned
		// with OTHER_FACE, whose strongest emotion differs.
		card = scan(open(Aty_WelcomeMood.class, card), OTHER_FACE, Aty_AppGetMood.class);
		assertEquals(facedata.getString("emotion"), mood(card));
		assertNotEquals(first, mood(card));
		// The card has already written its 720-wide share picture under SD_ROOT_PATH before share
		// is pressed.
		File share = new File(SDKConfig.SD_ROOT_PATH + "/share.png");
		assertEquals(720, BitmapFactory.decodeFile(share.getPath()).getWidth());
		card.btn_share(null);
		// OnekeyShare.lastShown records the parameters of the last share dialog shown.
		assertEquals(share.getPath(), OnekeyShare.lastShown.params.get("imagePath"));
		assertEquals("把心情写在脸上", OnekeyShare.lastShown.params.get("title"));
	}

	@Test
	public void faceFeatureCardsForTwoFacesRetryAndShare() throws Exception {
		Aty_UserCenter centre = userCentre("86-13800000022");
		centre.btn_sciencefacedata(null);
		Aty_WelcomeFaceFeature welcome = open(Aty_WelcomeFaceFeature.class, centre);
		welcome.btn_start(null);
		Aty_AppGetFaceEmotion card = scan(welcome, FACE, Aty_AppGetFaceEmotion.class);
		String first = texts(card);
		// Advancing the main looper by 1500 ms lets delayed work run; the four views are only
		// checked as visible after that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		for (View v : new View[] { card.nameView, card.infoLayout, card.retryButton, card.shareButton })
			assertEquals(View.VISIBLE, v.getVisibility());
		assertEquals("用户", ((TextView) card.nameView).getText().toString());
		// the share picture: the six texts over the placeholder
		Bitmap share = BitmapFactory.decodeFile(SDKConfig.SD_ROOT_PATH + "/share.png");
		// The same corner-pixel test as in mood shows the share picture is drawn over the
		// facefeature_share.png placeholder.
		assertEquals(asset(card, "facefeature_share.png").getPixel(5, 5), share.getPixel(5, 5));
		card.btn_retry(null);
		card = scan(open(Aty_WelcomeFaceFeature.class, card), OTHER_FACE, Aty_AppGetFaceEmotion.class);
		// The expected prefix is built from facedata (gender text, a space, the age, then "岁") and
		// is compared with texts up to and including its first "岁".
		assertEquals(("male".equals(facedata.getString("gender")) ? "男 " : "女 ") + facedata.getInt("age") + "岁",
				texts(card).substring(0, texts(card).indexOf("岁") + 1));
		assertNotEquals(first, texts(card));
		card.btn_share(null);
		assertEquals("我的脸部特征", OnekeyShare.lastShown.params.get("title"));
	}

	@Test
	public void aFailedScanToastsAndGoesBack() {
		// Both welcome screens are tested the same way: each is built with a "retry" extra of "0"
		// and then handed result code 113 with no data.
		Activity[] welcomes = { Robolectric.buildActivity(Aty_WelcomeMood.class, new Intent().putExtra("retry", "0")).setup().get(),
				Robolectric.buildActivity(Aty_WelcomeFaceFeature.class, new Intent().putExtra("retry", "0")).setup().get() };
		for (Activity welcome : welcomes) {
			// getFaceFeatures starts the detect screen for a result; the next line reads that
			// intent back.
			SuperID.getFaceFeatures(welcome);
			// A result code of 113 with a null intent takes the failure path: a toast, then the
			// welcome screen finishes.
			shadowOf(welcome).receiveResult(shadowOf(welcome).getNextStartedActivityForResult().intent, 113, null);
			assertEquals("刷脸失败，再试试吧", ShadowToast.getTextOfLatestToast());
			assertTrue(welcome.isFinishing());
		}
	}

	@Test
	public void dominantMoodIsTheFirstStrictlyHighest() throws Exception {
		assertEquals("angry", mood(card("\"emotions\":{\"happy\":0.1,\"angry\":0.5,\"calm\":0.1,\"surprised\":0.1,\"confused\":0.1,\"sad\":0.05,\"disgust\":0.05}")));
		// a tie goes to the first of the map's order (confused, calm, happy, sad, angry, disgust, surprised)
		assertEquals("happy", mood(card("\"emotions\":{\"happy\":0.4,\"surprised\":0.4,\"sad\":0.2}")));
		// no score above 0, all zero or no "emotions" (its JSONException caught): calm
		for (String emotions : new String[] { "\"emotions\":{\"happy\":0,\"angry\":0,\"calm\":0,\"surprised\":0,\"confused\":0,\"sad\":0,\"disgust\":0}", "\"age\":30" })
			assertEquals("calm", mood(card(emotions)));
	}

	@Test
	public void faceFeatureTextsFromAFacedata() {
		// Scores become whole percents, so beauty 0.724 shows as 72 and smile 0.456 as 46%;
		// glasses 1 and the highest emotion (happy, at 0.5) pick the other labels.
		Intent intent = new Intent().putExtra("facedata",
				"{\"gender\":\"female\",\"age\":23,\"beauty\":0.724,\"smile\":0.456,\"glasses\":1,\"emotions\":{\"sad\":0.2,\"happy\":0.5,\"calm\":0.3}}");
		assertEquals("女 23岁 愉快 颜值72 笑容46% 戴眼镜", texts(Robolectric.buildActivity(Aty_AppGetFaceEmotion.class, intent).setup().get()));
		// With no "emotions" member the emotion label becomes 未知, and glasses 0 picks the other
		// glasses text.
		intent.putExtra("facedata", "{\"gender\":\"male\",\"age\":61,\"beauty\":0.05,\"smile\":0,\"glasses\":0}");
		assertEquals("男 61岁 未知 颜值5 笑容0% 没戴眼镜", texts(Robolectric.buildActivity(Aty_AppGetFaceEmotion.class, intent).setup().get()));
	}

	@Test
	public void wechatEntryStartsTheAppOrToastsTheExtensionInfo() {
		// A "get" request starts Aty_Welcome and finishes the entry screen.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx_req", "get")).setup().get();
		assertEquals(Aty_Welcome.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
		assertTrue(entry.isFinishing());
		// A "show" request with wx_extinfo toasts that text and finishes.
		entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx_req", "show").putExtra("wx_extinfo", "来自微信的消息"))
				.setup().get();
		assertEquals("来自微信的消息", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
		// A "show" request without wx_extinfo adds no toast (the count stays at the earlier one)
		// and starts nothing.
		entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx_req", "show")).setup().get();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(null, shadowOf(entry).getNextStartedActivity());
	}
}
