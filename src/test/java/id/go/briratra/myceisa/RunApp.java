package id.go.briratra.myceisa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app for a person to look at, the way the host starts it: the backend stand-in, then the
 * manifest's launcher activity (or -Dapp.activity=CLASS, a simple or full class name). It drives
 * nothing; an activity that the app itself starts next (the splash's) is launched as the system
 * would. Each screen reached is drawn to target/screenshots/<Activity>.png and its visible texts are
 * printed. -Dapp.nip=NIP -Dapp.password=PASSWORD signs that officer in first, through the SSO
 * service, so the start goes to the home screen.
 *
 * <pre>mvn -q test -Dtest=RunApp [-Dapp.activity=CLASS] [-Dapp.nip=198001012005011001 -Dapp.password=rahasia]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RunApp {

    private static final int MAX_SCREENS = 5;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.backend();
        String nip = System.getProperty("app.nip", "");
        if (!nip.isEmpty()) {
            TestSupport.signIn(nip, System.getProperty("app.password", ""));
            System.out.println("signed in: " + nip);
        }

        String name = System.getProperty("app.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, activityClass(app, name));
        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            show(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            intent = next != null && activity.isFinishing() && next.getComponent() != null ? next : null;
        }
    }

    /** a manifest activity by full or simple class name */
    private static String activityClass(Application app, String name) throws PackageManager.NameNotFoundException {
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    /** runs the main looper for a few seconds: the app's timers and network replies come in */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File(System.getProperty("app.screenshots", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + " (" + png.getPath() + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.toString().trim().length() > 0) {
                System.out.println("  " + shown.toString().trim().replace("\n", " / "));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
