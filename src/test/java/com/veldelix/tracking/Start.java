package com.veldelix.tracking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldelix.tracking.activity.StarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.AppAdminServer;

/**
 * The start example, not a test: the app as its users start it, in Robolectric, with the
 * stand-ins of stubs/. It asks the package manager for the launch intent, starts that activity
 * and carries each started activity on, letting the app's own delays run. Each screen is printed
 * (class and visible texts) and drawn to target/screens/. On the starter screen it presses the
 * button, as a user would. The app is launched twice.
 * Run: mvn test -Dtest=Start (network off: add -Dnetwork=off).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppAdminServer.start();
        // Frames come only as the clock is moved on, so that no animation uses up the app's delays.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        if ("off".equals(System.getProperty("network"))) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        new File("target/screens").mkdirs();
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("== launch " + launch);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int screen = 1; intent != null; screen++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
                show(activity, "target/screens/launch" + launch + "-" + screen + "-" + type.getSimpleName() + ".png");
                intent = null;
                for (int waited = 0; intent == null && waited < 3000; waited += 100) {
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    Thread.sleep(20);
                    intent = shadowOf(app).getNextStartedActivity();
                }
                if (intent == null && activity instanceof StarterActivity) {
                    System.out.println("press " + ((TextView) activity.findViewById(R.id.btnStart)).getText());
                    activity.findViewById(R.id.btnStart).performClick();
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
        }
    }

    private static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            texts(window, texts);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + " " + texts + " -> " + png);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
