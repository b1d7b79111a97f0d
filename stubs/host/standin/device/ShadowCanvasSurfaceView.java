// Stand-in for the device's surface (SurfaceView's holder), which Robolectric gives no canvas:
// each lockCanvas gives a canvas on a bitmap of the screen's size, so what the app draws on an
// overlay is drawn, and unlockCanvasAndPost shows it (posted()). Like a display, it gives a canvas
// no more than once a frame (16 ms, about 60 Hz): lockCanvas waits out the rest of the frame.
// Registered in src/test/resources/robolectric.properties.
package standin.device;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowCanvasSurfaceView extends ShadowSurfaceView {
    private static final long FRAME_NANOS = 16_000_000L;
    private Bitmap bitmap, shown;
    private long nextFrame;
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            long wait = nextFrame - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            nextFrame = System.nanoTime() + FRAME_NANOS;
            if (bitmap == null) {
                DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
            }
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (this) {
                shown = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }
    };

    /** What the surface shows: the last posted drawing, null before the first. */
    public Bitmap posted() {
        synchronized (holder) {
            return shown;
        }
    }

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }
}
