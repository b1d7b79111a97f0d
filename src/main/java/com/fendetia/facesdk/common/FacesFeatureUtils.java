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
        int i = canvas.getHeight();
        // the frame is rotated: canvas width maps to the frame height and vice versa
        float f = (float)canvas.getWidth() / (float)height;
        float f1 = (float)i / (float)width;
        Paint paint = new Paint();
        paint.setTextSize(35F);
        paint.setColor(Color.rgb(255, 203, 15));
        // j is one eighth of the box height and the stroke is j/8 with a 2px floor, e.g. height
        // 200 gives j 25 and stroke 3.
        int j = (faceRect.bound.bottom - faceRect.bound.top) / 8;
        if(j / 8 >= 2)
            paint.setStrokeWidth(j / 8);
        else
            paint.setStrokeWidth(2.0F);
        Rect rect = faceRect.bound;
        // Mirrors left and right within the turned frame's 480 width, as the front camera's preview
        // is mirrored, and edits faceRect.bound itself, e.g. left 100 and right 300 become 180 and 380.
        if(isTurn)
        {
            int k = rect.left;
            rect.left = 480 - rect.right;
            rect.right = 480 - k;
        }
        // Alpha mode draws the rect unscaled; otherwise eight corner strokes of length j are
        // drawn, scaled and pushed out by j.
        if(isAlpha)
        {
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            canvas.drawRect(rect, paint);
        } else
        {
            float f2 = (float)rect.left * f - (float)j;
            float f4 = (float)rect.right * f + (float)j;
            float f6 = (float)rect.top * f1 - (float)j;
            float f8 = (float)rect.bottom * f1 + (float)j;
            canvas.drawLine(f2, f8, f2, f8 - (float)j, paint);
            canvas.drawLine(f2, f8, f2 + (float)j, f8, paint);
            canvas.drawLine(f4, f8, f4, f8 - (float)j, paint);
            canvas.drawLine(f4, f8, f4 - (float)j, f8, paint);
            canvas.drawLine(f2, f6, f2, f6 + (float)j, paint);
            canvas.drawLine(f2, f6, f2 + (float)j, f6, paint);
            canvas.drawLine(f4, f6, f4, f6 + (float)j, paint);
            canvas.drawLine(f4, f6, f4 - (float)j, f6, paint);
        }
    }
  }

  /**
   * Returns exists(), so a directory at that path also counts.
   */
  public static boolean isFileExist(String paramString)
  {
    File localFile = new File(SDKConfig.PICPATH + paramString);
    localFile.isFile();
    return localFile.exists();
  }

  /**
   * paramInt1 is the final JPEG quality and paramInt2 the rotation; the NV21 data is always read
   * as 640x480.
   */
  public static void savenv21topic(byte[] paramArrayOfByte, int paramInt1, int paramInt2, String paramString)
  {
    FileOutputStream localFileOutputStream = null;
    if (!isFileExist(""))
      createSDDir("");
    YuvImage localYuvImage = new YuvImage(paramArrayOfByte, ImageFormat.NV21, 640, 480, null);
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    // This quality-100 pass only yields a Bitmap that can be rotated.
    localYuvImage.compressToJpeg(new Rect(0, 0, 640, 480), 100, localByteArrayOutputStream);
    Bitmap localBitmap1 = BitmapFactory.decodeByteArray(localByteArrayOutputStream.toByteArray(), 0, localByteArrayOutputStream.toByteArray().length);
    Bitmap localBitmap2 = SuperIDUtils.rotateImage(paramInt2, localBitmap1);
    try
    {
      localByteArrayOutputStream.close();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    File localFile = new File(SDKConfig.PICPATH + paramString);
    try
    {
      localFileOutputStream = new FileOutputStream(localFile);
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
    }
    // If decoding or opening the file fails, nothing is written and the caller gets no error.
    if (localBitmap2 != null && localFileOutputStream != null)
    {
      localBitmap2.compress(Bitmap.CompressFormat.JPEG, paramInt1, localFileOutputStream);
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
