/*
 * Loads an image from the "path" extra, fits it to the screen height and turns it upright by its
 * EXIF orientation. The user can then pan it with one finger and pinch-zoom it with two, both
 * through one image matrix. The touch handler shares matrix, savedMatrix, start, mid, oldDist and
 * mode across events: each gesture starts from a snapshot of the matrix, and every move rebuilds
 * the transform from that snapshot. On save the window is captured, the square under the clip
 * frame is cut out and stored as the cached avatar file, and a rounded copy is written straight
 * into the open Aty_EditUserinfo screen.
 */
package com.fendetia.superiddemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.view.ClipView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** 裁剪相册里选取或拍摄的图片 */
@SuppressLint("FloatMath")
public class Aty_ClipPicture extends Activity implements View.OnTouchListener{
	private ImageView imageView;
	private TextView titleView;
	String path;
	String phone;
	// ========================图片移动=============================
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	// 当前处理模式 拖动（drag）或缩放（zoom）
	int mode = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;
	
	ClipView clipView;
	int statusBarHeight = 0, titleBarHeight = 0;

	/**
	 * Returns the distance between the first two pointers, e.g. (0,0) and (30,40) give 50; it is
	 * only called while two pointers are down.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Maps the EXIF orientation tag to degrees of rotation; any other tag value, and any read
	 * failure, yields 0.
	 */
	private int readRotation(String filePath) {
		int rotation = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(filePath);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotation;
	}

	/**
	 * If createBitmap runs out of memory, the source comes back unchanged; otherwise the source is
	 * recycled, so callers must use only the returned bitmap. The identity check keeps a bitmap
	 * that came back as the source from being recycled.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		Bitmap rotatedBitmap = null;
		try {
			rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		if (rotatedBitmap == null) {
			rotatedBitmap = bitmap;
		}
		if (bitmap != rotatedBitmap) {
			bitmap.recycle();
		}
		return rotatedBitmap;
	}

	private void initViews() {
		Intent intent = getIntent();
		path = intent.getStringExtra("path");
		phone = intent.getStringExtra("phone");
		imageView = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "src_pic"));
		titleView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "bar_title"));
		titleView.setText(MResource.getIdByName(getApplication(), "string", "superid_action_clip"));
	}

	public static void start(Context context, String path, String phone) {
		Intent intent = new Intent(context, Aty_ClipPicture.class);
		intent.putExtra("path", path);
		intent.putExtra("phone", phone);
		context.startActivity(intent);
	}

	/** 计算中点 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/** 截取裁剪框内的图片 */
	private Bitmap cropBitmap() {
		// statusBarHeight must be measured first, since cdTop adds it.
		measureStatusBar();
		Bitmap decorViewBmp = captureDecorView();
		clipView = (ClipView) findViewById(MResource.getIdByName(getApplication(), "id", "clipview"));
		int cdLeft, cdTop, cdWidth, cdHeight;
		cdWidth = clipView.getWidth();
		cdHeight = clipView.getHeight();
		float scale = getResources().getDisplayMetrics().density;
		// Converts 48dp to pixels with rounding: at density 3.0 this is 144.
		int borderPx = (int) (48 * scale + 0.5f);
		// The crop is a square whose side is three fifths of the clip view height, centred
		// horizontally and placed one fifth of the height down, plus the fixed border and the
		// status bar. Example: a 1080x1500 clip view at density 3 with a 75px status bar gives
		// side 900, left 90 and top 300 + 144 + 75 = 519.
		cdLeft = (cdWidth - cdHeight * 3 / 5) / 2;
		cdTop = cdHeight / 5 + borderPx + statusBarHeight;
		return Bitmap.createBitmap(decorViewBmp, cdLeft, cdTop,
				cdHeight * 3 / 5, cdHeight * 3 / 5);
	}

	/** 测量当前状态栏高度 */
	private void measureStatusBar() {
		Rect r = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(r);
		// The visible frame's top edge sits just below the status bar, so it equals the status bar
		// height; titleBarHeight is not read by cropBitmap.
		statusBarHeight = r.top;
		int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT)
				.getTop();
		titleBarHeight = contentViewTop - statusBarHeight;
	}

	/** 捕获屏幕截图 */
	private Bitmap captureDecorView() {
		// Captures the window as drawn, so the crop reflects the current pan and zoom of the
		// image.
		View v = getWindow().getDecorView();
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		return v.getDrawingCache();
	}

	// ================================== 事件 ===========================================

	public void btnSave(View v) {
		Bitmap bmp = cropBitmap();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] photodata = baos.toByteArray();
		bmp = BitmapFactory.decodeByteArray(photodata, 0, photodata.length);
		// The saved file's path is cached under "avatarpath"; the editor's btnSave later looks for
		// tempavatar.JPEG under SDKConfig.TEMP_PATH.
		Cache.saveCached(this, "avatarpath", SuperIDUtils.saveBitmap(bmp, "tempavatar", 80).getPath());
		bmp = SuperIDUtils.getRoundedCornerBitmap(bmp, 480.0F);
		// Writes into the editor through its static instance, which must already be set;
		// avatarChanged makes the editor's btnSave upload the new file.
		Aty_EditUserinfo.instance.avatarView.setImageBitmap(bmp);
		Aty_EditUserinfo.instance.avatarChanged = true;
		finish();
	}

	public void btn_back(View v) {
		finish();
	}

	// ====================================================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout", "superid_activity_clippic"));
		findViewById(MResource.getIdByName(getApplication(), "id", "btn_save")).setVisibility(View.VISIBLE);
		initViews();
		if (path != null && path != "") {
			// 加载并压缩图片，只保留符合屏幕高度的尺寸，以避免OOM
			Bitmap bitmap = SuperIDUtils.getBitmapByPath(Aty_ClipPicture.this, path);
			// Orientation is read from the file because the decoded bitmap carries no EXIF data;
			// rotating after the downscale works on the smaller bitmap.
			int rotation = readRotation(path);
			int displayHeight = SuperIDUtils.getScreenSizeArray(this)[1];
			Bitmap bmp = SuperIDUtils.zoomBitmaptoMin(bitmap, displayHeight);
			bmp = rotateBitmap(bmp, rotation);
			imageView.setImageBitmap(bmp);
			imageView.setOnTouchListener(this);
		} else {
			finish();
			Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "superid_tips_picnotexist"),Toast.LENGTH_LONG).show();
		}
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

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// Masking strips the pointer index, so second-finger events match ACTION_POINTER_DOWN and
		// ACTION_POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		{
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			Log.d("11", "mode=DRAG");
			mode = DRAG;
		}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		{
			oldDist = spacing(event);
			Log.d("11", "oldDist=" + oldDist);
			// Zoom starts only when the fingers are over 10px apart, which also keeps the later
			// division by oldDist away from tiny values.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
				Log.d("11", "mode=ZOOM");
			}
		}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		{
			// Lifting any finger ends the gesture; a finger left on the screen does nothing until
			// a fresh ACTION_DOWN.
			mode = 0;
			Log.d("11", "mode=NONE");
		}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) { // 图片 MOVE 模式
				// Starting from savedMatrix each time keeps the offset relative to the touch-down
				// point instead of adding up per event.
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x,
						event.getY() - start.y); // 创建移动动画效果
			} else if (mode == ZOOM) { // 图片放大缩小模式
				float newDist = spacing(event);
				Log.d("11", "newDist=" + newDist);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Scale is relative to the starting spread: fingers 100px apart moving to
					// 150px give 1.5, centred on mid.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);	// 创建缩放动画效果
				}
			}
			break;
		}
		view.setImageMatrix(matrix);
		// Returning true keeps the following MOVE and UP events of the gesture coming to this
		// listener.
		return true; // indicate event was handled
	}
}
