/*
 * Runnable that renders a 720 by 1280 share card: a background asset, the user's rounded avatar
 * near the top, the cached name in black and six result texts in white on two rows. The finished
 * bitmap is saved as "share" through the emotion screen.
 */
package com.fendetia.superiddemo;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;

class ShareImageBuilder implements Runnable {

    final Aty_AppGetFaceEmotion activity;

    ShareImageBuilder(Aty_AppGetFaceEmotion activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bg = activity.loadAsset("facefeature_share.png");
        int width = bg.getWidth();
        // The canvas size is fixed regardless of the background's size, and the background is
        // drawn unscaled at the origin.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(36);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bg, 0, 0, null);
        RectF dest = new RectF();
        // The avatar box is 144 px square, centred on the background's width: a 720-wide
        // background gives left 288 and right 432, top 272 and bottom 416.
        dest.left = width / 2 - 72;
        dest.right = width / 2 + 72;
        dest.top = 272;
        dest.bottom = 416;
        canvas.drawBitmap(SuperIDUtils.getRoundedCornerBitmap(
                activity.avatarBitmap, 480), null, dest, paint);
        // With Align.CENTER the x values are text centres: 360 is the middle of the 720-wide
        // canvas, with 160 and 560 sitting 200 px either side; the y values are baselines.
        canvas.drawText(Cache.getCached(activity.context, "name"), 360, 469,
                paint);
        // The colour change applies to all six texts that follow; the avatar and name were drawn
        // with black.
        paint.setColor(Color.WHITE);
        canvas.drawText(activity.gender, 160, 617, paint);
        canvas.drawText(activity.ageText, 360, 617, paint);
        canvas.drawText(activity.emotionText, 560, 617, paint);
        canvas.drawText(activity.beautyText, 160, 827, paint);
        canvas.drawText(activity.smileText, 360, 827, paint);
        canvas.drawText(activity.glassesText, 560, 827, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        activity.saveBitmap("share", bitmap);
    }

}
