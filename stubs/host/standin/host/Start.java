// Stand-in for the device that hosts the app: Robolectric runs the launcher from the manifest with
// the stand-in service and the native tracker stand-in, as a phone would, and the steps given in
// -Dsteps (";"-separated) are played as a user would; after each step it prints what the screen
// on top shows. Steps: click:<text or id> (a tap: the nearest clickable view holding it, or the
// list item click of a list row or a list dialog's item), type:<id>=<text> (text "sms:<phone>"
// is the code the service sent to that phone), date:<yyyy-mm-dd> (the date picker on screen),
// face:<n> (the front camera sees face n, 1..3, three people; 0: no face; 4: a face the service
// finds flat), pick:<picture file> (answers the last request to another app, as the album or the
// camera app would), open:<class>[|key=value...] (a screen started as another app would; whole
// numbers go as int extras), wait:<seconds>, back, restart (the launcher again; what the app
// cached stays). Screens' preview surfaces are created when they show; what a screen drew on a
// surface is printed as [marks] with the drawn bounds, a picture as the colour at its centre, and
// texts it showed during the step but no longer shows (a tip that faded) as (passed: ...). Run:
//   mvn -B test -Dtest=Start -Dsteps="click:刷脸登录;..."
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.view.FaceRegistView;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.device.ShadowCanvasSurfaceView;
import standin.service.StandInService;

@RunWith(RobolectricTestRunner.class)
public class Start {
    /** A started screen, with the intent that started it and who waits for its result. */
    static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode = -1;
        Screen caller;
    }

    final Application app = RuntimeEnvironment.getApplication();
    final List<Screen> stack = new ArrayList<Screen>();
    StandInService service;
    Toast lastToast;
    /** The last request to another app (an intent without a class) and the screen that waits for it. */
    Screen request;
    /** Texts the screen on top showed during a step. */
    final Set<String> passing = new LinkedHashSet<String>();
    Screen passingOn;

    @Test
    public void start() throws Exception {
        service = StandInService.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_SMS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the phone has an album and a camera app
        for (String action : new String[] { Intent.ACTION_PICK, MediaStore.ACTION_IMAGE_CAPTURE }) {
            ResolveInfo other = new ResolveInfo();
            other.activityInfo = new ActivityInfo();
            other.activityInfo.packageName = other.activityInfo.name = "phone." + action;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), other);
        }
        try {
            launcher();
            print();
            for (String step : System.getProperty("steps", "").split(";"))
                if (!step.trim().isEmpty()) {
                    System.out.println("> " + step.trim());
                    play(step.trim());
                    settle();
                    print();
                }
        } finally {
            while (!stack.isEmpty())
                close(stack.get(stack.size() - 1));
            service.stop();
        }
    }

    void launcher() throws Exception {
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
        settle();
    }

    void play(String step) throws Exception {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (stack.isEmpty() && !step.equals("restart")) {
            System.out.println("  (no screen)");
            return;
        }
        Activity top = stack.isEmpty() ? null : top().controller.get();
        if (step.startsWith("click:")) {
            View view = dialogButton(arg);
            if (view == null)
                view = find(top.getWindow().getDecorView(), arg, false);
            if (view == null)
                view = holding(top.getWindow().getDecorView(), arg);
            if (view == null || !tap(view))
                System.out.println("  (nothing to click: " + arg + ")");
        } else if (step.startsWith("type:")) {
            String text = arg.substring(arg.indexOf('=') + 1);
            if (text.startsWith("sms:"))
                text = service.smsCode(text.substring(4));
            View view = find(top.getWindow().getDecorView(), arg.substring(0, arg.indexOf('=')), true);
            if (view == null)
                System.out.println("  (no field: " + arg + ")");
            else
                ((EditText) view).setText(text);
        } else if (step.startsWith("date:")) {
            String[] date = arg.split("-");
            DatePicker picker = (DatePicker) find(top.getWindow().getDecorView(), DatePicker.class);
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (picker == null && dialog.isShowing())
                    picker = (DatePicker) find(dialog.getWindow().getDecorView(), DatePicker.class);
            if (picker == null)
                System.out.println("  (no date picker)");
            else
                picker.updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        } else if (step.startsWith("face:")) {
            byte[] frame = frame(Integer.parseInt(arg));
            FaceRegistView camera = (FaceRegistView) find(top.getWindow().getDecorView(), "mFaceRegistView", false);
            Camera preview = camera != null ? null : previewCamera(top);
            if (camera != null)
                camera.onPreviewFrame(frame, null);
            else if (preview != null)
                shadowOf(preview).invokePreviewCallback(frame);
            else
                System.out.println("  (no camera on screen)");
        } else if (step.startsWith("wait:")) {
            for (int tick = 0; tick < Integer.parseInt(arg) * 10; tick++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
        } else if (step.startsWith("pick:")) {
            answer(new File(arg));
        } else if (step.startsWith("open:")) {
            String[] parts = arg.split("\\|");
            Intent intent = new Intent().setComponent(new ComponentName(app, parts[0]));
            for (int i = 1; i < parts.length; i++) {
                String key = parts[i].substring(0, parts[i].indexOf('=')), value = parts[i].substring(parts[i].indexOf('=') + 1);
                if (value.matches("-?[0-9]{1,9}"))
                    intent.putExtra(key, Integer.parseInt(value));
                else
                    intent.putExtra(key, value);
            }
            launch(intent, -1, null);
        } else if (step.equals("back")) {
            top.onBackPressed();
        } else if (step.equals("restart")) {
            while (!stack.isEmpty())
                close(stack.get(stack.size() - 1));
            launcher();
        }
    }

    /** Face n (1..3) as the camera sees it: a 640x480 frame, a patch on a ground, each face its own lumas; 0 is a plain frame, 4 a small dim patch (flat to the service). */
    static byte[] frame(int n) {
        int ground = new int[] { 128, 30, 110, 200, 30 }[n], patch = new int[] { 128, 220, 250, 40, 75 }[n];
        int x0 = n == 4 ? 300 : 60 + 60 * n, x1 = n == 4 ? 348 : 220 + 60 * n, y0 = n == 4 ? 200 : 40, y1 = n == 4 ? 248 : 240;
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 480; y++)
            for (int x = 0; x < 640; x++)
                nv21[y * 640 + x] = (byte) (x >= x0 && x < x1 && y >= y0 && y < y1 ? patch : ground);
        return nv21;
    }

    /** The open camera a screen keeps in a field of its own, which delivers the preview frames. */
    static Camera previewCamera(Activity screen) throws Exception {
        for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass())
            for (Field field : type.getDeclaredFields())
                if (field.getType() == Camera.class) {
                    field.setAccessible(true);
                    if (field.get(screen) != null)
                        return (Camera) field.get(screen);
                }
        return null;
    }

    /** Answers the last request to another app with the picture: the album gives its file, the camera writes it. */
    void answer(File picture) throws Exception {
        if (request == null || !stack.contains(request.caller)) {
            System.out.println("  (no request to answer)");
            return;
        }
        Intent data = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            // the camera writes the photo where the request says
            try (OutputStream out = app.getContentResolver().openOutputStream(
                    (Uri) request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                Files.copy(picture.toPath(), out);
            }
        } else {
            data = new Intent().setData(Uri.fromFile(picture.getAbsoluteFile()));
        }
        shadowOf(request.caller.controller.get()).receiveResult(request.intent, Activity.RESULT_OK, data);
        request = null;
    }

    Screen top() {
        return stack.get(stack.size() - 1);
    }

    void launch(Intent intent, int requestCode, Screen caller) throws Exception {
        // the phone's two cameras; Robolectric's camera keeps the last display orientation as its own
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        if (!stack.isEmpty())
            top().controller.pause();
        Screen screen = new Screen();
        screen.intent = intent;
        screen.requestCode = requestCode;
        screen.caller = caller;
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screen.controller = Robolectric.buildActivity(type, intent);
        stack.add(screen);
        screen.controller.setup();
        // the phone creates the screen's surfaces when it shows
        for (View view : all(screen.controller.get().getWindow().getDecorView(), new ArrayList<View>()))
            if (view instanceof SurfaceView) {
                SurfaceHolder holder = ((SurfaceView) view).getHolder();
                for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, PixelFormat.OPAQUE, view.getWidth(), view.getHeight());
                }
            }
    }

    void close(Screen screen) {
        stack.remove(screen);
        screen.controller.pause().stop().destroy();
    }

    /**
     * Runs the main looper (100 ms of its clock at a time, and as long in real time for the app's
     * threads, as on a phone) and the screens' comings and goings.
     */
    void settle() throws Exception {
        for (int quiet = 0; quiet < 30; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            glimpse();
            // Robolectric keeps one list of starts (with their request codes) for all activities;
            // the screen on top is the one that starts
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                int requestCode = shadowOf(top().controller.get()).getNextStartedActivityForResult().requestCode;
                if (started.getComponent() == null) {
                    // a request to another app: printed, and answered by pick:
                    System.out.println("  (asks another app: " + started.getAction() + " " + started.getData() + ")");
                    request = new Screen();
                    request.intent = started;
                    request.caller = top();
                } else
                    launch(started, requestCode, requestCode >= 0 ? top() : null);
                quiet = 0;
            }
            for (Screen screen : new ArrayList<Screen>(stack))
                if (screen.controller.get().isFinishing()) {
                    ShadowActivity shadow = shadowOf(screen.controller.get());
                    System.out.println("  (" + name(screen) + " ends with result " + shadow.getResultCode() + ")");
                    boolean wasTop = screen == top();
                    close(screen);
                    if (screen.caller != null && stack.contains(screen.caller))
                        shadowOf(screen.caller.controller.get()).receiveResult(screen.intent, shadow.getResultCode(),
                                shadow.getResultIntent());
                    if (wasTop && !stack.isEmpty())
                        top().controller.resume();
                    quiet = 0;
                }
            if (stack.isEmpty())
                return;
        }
    }

    /** Keeps the texts the screen on top shows now. */
    void glimpse() {
        if (stack.isEmpty())
            return;
        if (passingOn != top())
            passing.clear();
        passingOn = top();
        shown(top().controller.get().getWindow().getDecorView(), passing, true);
    }

    /** Adds the texts that show under view; with fading also those of a view hidden with an animation since the last look (a fade). */
    static Set<String> shown(View view, Set<String> texts, boolean fading) {
        boolean fade = fading && !shadowOf(view).getAnimations().isEmpty();
        if (fade)
            shadowOf(view).clearAnimations();
        if (view.getVisibility() != View.VISIBLE && !fade)
            return texts;
        if (view instanceof TextView && !(view instanceof EditText))
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                shown(((ViewGroup) view).getChildAt(i), texts, fading);
        return texts;
    }

    static String name(Screen screen) {
        return screen.controller.get().getClass().getSimpleName();
    }

    void print() {
        if (stack.isEmpty()) {
            System.out.println("== (no screen) ==");
            return;
        }
        System.out.println("== " + name(top()) + " ==");
        texts(top().controller.get().getWindow().getDecorView());
        // texts the screen showed during the step and no longer shows, such as a passing tip
        if (passingOn == top()) {
            passing.removeAll(shown(top().controller.get().getWindow().getDecorView(), new LinkedHashSet<String>(), false));
            passing.remove("");
            if (!passing.isEmpty())
                System.out.println("  (passed: " + String.join(", ", passing) + ")");
        }
        passing.clear();
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) {
                System.out.println("  [dialog]");
                texts(dialog.getWindow().getDecorView());
            }
        for (View view : all(top().controller.get().getWindow().getDecorView(), new ArrayList<View>()))
            if (view instanceof SurfaceView && view.isShown())
                marks(((ShadowCanvasSurfaceView) Shadow.extract(view)).posted());
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast)
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        lastToast = toast;
    }

    void texts(View view) {
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String label = text.getText().toString();
            if (view instanceof EditText)
                System.out.println("  [" + id(view) + "] " + (label.isEmpty() ? "(" + text.getHint() + ")" : label));
            else if (!label.isEmpty())
                System.out.println("  " + (view instanceof Button || view.hasOnClickListeners() ? "[" + label + "]" : label));
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            // a picture shows as the colour at its centre
            Bitmap picture = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            System.out.println("  [picture " + id(view) + "] "
                    + String.format("#%06x", picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2) & 0xffffff));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i));
    }

    /** The bounds of what was last drawn on a surface (none when nothing); nothing for a surface never drawn. */
    static void marks(Bitmap posted) {
        if (posted == null)
            return;
        int w = posted.getWidth(), h = posted.getHeight(), l = w, t = h, r = -1, b = -1;
        int[] pixels = new int[w * h];
        posted.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                if (pixels[y * w + x] >>> 24 != 0) {
                    l = Math.min(l, x);
                    t = Math.min(t, y);
                    r = Math.max(r, x + 1);
                    b = Math.max(b, y + 1);
                }
        System.out.println("  [marks] " + (r < 0 ? "none" : l + "," + t + " - " + r + "," + b));
    }

    /** A tap on view: the nearest clickable view holding it gets the click, a list row its list's item click. */
    static boolean tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                return list.performItemClick(v, position, list.getItemIdAtPosition(position));
            }
            if (v.isClickable() || v.hasOnClickListeners())
                return v.performClick();
        }
        return false;
    }

    static List<View> all(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all(((ViewGroup) view).getChildAt(i), views);
        return views;
    }

    /** The first shown text whose text holds that text. */
    static View holding(View root, String text) {
        for (View v : all(root, new ArrayList<View>()))
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text))
                return v;
        return null;
    }

    /** The first shown view of that type. */
    static View find(View view, Class<?> type) {
        for (View v : all(view, new ArrayList<View>()))
            if (type.isInstance(v) && v.isShown())
                return v;
        return null;
    }

    static String id(View view) {
        if (view.getId() == View.NO_ID)
            return "";
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /** The shown view whose text or id name is name (an EditText only when field). */
    View find(View view, String name, boolean field) {
        if (!view.isShown())
            return null;
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().equals(name);
        if ((name.equals(id(view)) || text && !field) && (!field || view instanceof EditText))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name, field);
                if (found != null)
                    return found;
            }
        return null;
    }

    View dialogButton(String label) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) {
                if (dialog instanceof AlertDialog)
                    for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE })
                        if (((AlertDialog) dialog).getButton(which) != null
                                && ((AlertDialog) dialog).getButton(which).getText().toString().equals(label))
                            return ((AlertDialog) dialog).getButton(which);
                View view = find(dialog.getWindow().getDecorView(), label, false);
                if (view != null)
                    return view;
            }
        return null;
    }
}
