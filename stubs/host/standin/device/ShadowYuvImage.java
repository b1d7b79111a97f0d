// Stand-in for the device's NV21-to-JPEG encoder (YuvImage.compressToJpeg), which Robolectric
// does not have: the picture is the frame's luma as gray, so a saved face shows what the camera
// saw. Registered for the tests and the start in src/test/resources/robolectric.properties.
package standin.device;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject
    YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] yuv = image.getYuvData();
        int width = image.getWidth();
        int[] pixels = new int[rect.width() * rect.height()];
        for (int y = 0; y < rect.height(); y++)
            for (int x = 0; x < rect.width(); x++) {
                int luma = yuv[(rect.top + y) * width + rect.left + x] & 0xff;
                pixels[y * rect.width() + x] = 0xff000000 | luma << 16 | luma << 8 | luma;
            }
        return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }
}
