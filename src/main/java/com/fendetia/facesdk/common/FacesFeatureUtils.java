package com.fendetia.facesdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;

import com.selvito.androidapi.face.FaceRect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FacesFeatureUtils
{
  /**
   * mkdir creates only the last path segment, and only when storage is mounted; the File is
   * returned either way.
   */
  public static File createSDDir(String dir)
  {
    File localFile = new File(SDKConfig.PICPATH + dir);
    if (Environment.getExternalStorageState().equals("mounted"))
    {
      localFile.getAbsolutePath();
      localFile.mkdir();
    }
    return localFile;
  }

  /**
   * Maps a face box from frame coordinates onto the canvas; width and height are the frame size.
   */
  public static void drawFaceRect(Canvas canvas, FaceRect faceRect, int width, int height, boolean isTurn, boolean isAlpha)
  {
    if(canvas != null)
    {
        int canvasHeight = canvas.getHeight();
        // the frame is rotated: canvas width maps to the frame height and vice versa
        float scaleX = (float)canvas.getWidth() / (float)height;
        float scaleY = (float)canvasHeight / (float)width;
        Paint paint = new Paint();
        paint.setTextSize(35F);
        paint.setColor(Color.rgb(255, 203, 15));
        // corner is one eighth of the box height and the stroke is corner/8 with a 2px floor, e.g.
        // height 200 gives corner 25 and stroke 3.
        int corner = (faceRect.bound.bottom - faceRect.bound.top) / 8;
        if(corner / 8 >= 2)
            paint.setStrokeWidth(corner / 8);
        else
            paint.setStrokeWidth(2.0F);
        Rect rect = faceRect.bound;
        // Mirrors left and right within the turned frame's 480 width, as the front camera's preview
        // is mirrored, and edits faceRect.bound itself, e.g. left 100 and right 300 become 180 and 380.
        if(isTurn)
        {
            int oldLeft = rect.left;
            rect.left = 480 - rect.right;
            rect.right = 480 - oldLeft;
        }
        // Alpha mode draws the rect unscaled; otherwise eight corner strokes, corner long, are
        // drawn, scaled and pushed out by corner.
        if(isAlpha)
        {
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            canvas.drawRect(rect, paint);
        } else
        {
            float left = (float)rect.left * scaleX - (float)corner;
            float right = (float)rect.right * scaleX + (float)corner;
            float top = (float)rect.top * scaleY - (float)corner;
            float bottom = (float)rect.bottom * scaleY + (float)corner;
            canvas.drawLine(left, bottom, left, bottom - (float)corner, paint);
            canvas.drawLine(left, bottom, left + (float)corner, bottom, paint);
            canvas.drawLine(right, bottom, right, bottom - (float)corner, paint);
            canvas.drawLine(right, bottom, right - (float)corner, bottom, paint);
            canvas.drawLine(left, top, left, top + (float)corner, paint);
            canvas.drawLine(left, top, left + (float)corner, top, paint);
            canvas.drawLine(right, top, right, top + (float)corner, paint);
            canvas.drawLine(right, top, right - (float)corner, top, paint);
        }
    }
  }

  /**
   * Returns exists(), so a directory at that path also counts.
   */
  public static boolean isFileExist(String fileName)
  {
    File localFile = new File(SDKConfig.PICPATH + fileName);
    localFile.isFile();
    return localFile.exists();
  }

  /**
   * quality is the JPEG's quality, rotation the turn in degrees; the NV21 data is always read
   * as 640x480.
   */
  public static void savenv21topic(byte[] nv21, int quality, int rotation, String fileName)
  {
    FileOutputStream localFileOutputStream = null;
    if (!isFileExist(""))
      createSDDir("");
    YuvImage localYuvImage = new YuvImage(nv21, ImageFormat.NV21, 640, 480, null);
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    // This quality-100 pass only yields a Bitmap that can be rotated.
    localYuvImage.compressToJpeg(new Rect(0, 0, 640, 480), 100, localByteArrayOutputStream);
    Bitmap localBitmap = BitmapFactory.decodeByteArray(localByteArrayOutputStream.toByteArray(), 0, localByteArrayOutputStream.toByteArray().length);
    Bitmap localRotatedBitmap = SuperIDUtils.rotateImage(rotation, localBitmap);
    try
    {
      localByteArrayOutputStream.close();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    File localFile = new File(SDKConfig.PICPATH + fileName);
    try
    {
      localFileOutputStream = new FileOutputStream(localFile);
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
    }
    // If decoding or opening the file fails, nothing is written and the caller gets no error.
    if (localRotatedBitmap != null && localFileOutputStream != null)
    {
      localRotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, localFileOutputStream);
      try
      {
        localFileOutputStream.flush();
        localFileOutputStream.close();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
    }
  }
}
