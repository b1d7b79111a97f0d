// Stand-in for the device that hosts the app: Robolectric runs the launcher from the manifest with
// the stand-in service and the native tracker stand-in, as a phone would, and the steps given in
// -Dsteps (";"-separated) are played as a user would; after each step it prints what the screen
// on top shows. Steps: click:<text or id> (a view or dialog button), type:<id>=<text> (text
// "sms:<phone>" is the code the service sent to that phone), face:<n> (the camera sees face n,
// 1..3), back, restart (the launcher again; what the app cached stays). Run:
//   mvn -B test -Dtest=Start -Dsteps="click:刷脸登录;..."
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fendetia.facesdk.view.FaceRegistView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    String lastToast;

    @Test
    public void start() throws Exception {
        service = StandInService.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_SMS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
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
        Activity top = top().controller.get();
        if (step.startsWith("click:")) {
            View view = dialogButton(arg);
            if (view == null)
                view = find(top.getWindow().getDecorView(), arg, false);
            if (view == null)
                System.out.println("  (nothing to click: " + arg + ")");
            else
                view.performClick();
        } else if (step.startsWith("type:")) {
            String text = arg.substring(arg.indexOf('=') + 1);
            if (text.startsWith("sms:"))
                text = service.smsCode(text.substring(4));
            View view = find(top.getWindow().getDecorView(), arg.substring(0, arg.indexOf('=')), true);
            if (view == null)
                System.out.println("  (no field: " + arg + ")");
            else
                ((EditText) view).setText(text);
        } else if (step.startsWith("face:")) {
            FaceRegistView camera = (FaceRegistView) find(top.getWindow().getDecorView(), "mFaceRegistView", false);
            int n = Integer.parseInt(arg);
            if (camera != null)
                camera.onPreviewFrame(frame(60 + 60 * n, 40, 220 + 60 * n, 240), null);
        } else if (step.equals("back")) {
            top.onBackPressed();
        } else if (step.equals("restart")) {
            while (!stack.isEmpty())
                close(stack.get(stack.size() - 1));
            launcher();
        }
    }

    /** A 640x480 camera frame: a bright patch on a dark ground. */
    static byte[] frame(int x0, int y0, int x1, int y1) {
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 480; y++)
            for (int x = 0; x < 640; x++)
                nv21[y * 640 + x] = (byte) (x >= x0 && x < x1 && y >= y0 && y < y1 ? 220 : 30);
        return nv21;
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
    }

    void close(Screen screen) {
        stack.remove(screen);
        screen.controller.pause().stop().destroy();
    }

    /** Runs the main looper (100 ms of its clock at a time) and the screens' comings and goings. */
    void settle() throws Exception {
        for (int quiet = 0; quiet < 30; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // Robolectric keeps one list of starts (with their request codes) for all activities;
            // the screen on top is the one that starts
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                int requestCode = shadowOf(top().controller.get()).getNextStartedActivityForResult().requestCode;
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
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) {
                System.out.println("  [dialog]");
                texts(dialog.getWindow().getDecorView());
            }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast))
            System.out.println("  [toast] " + toast);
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
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i));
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
