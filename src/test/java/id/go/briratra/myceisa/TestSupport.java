package id.go.briratra.myceisa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import id.go.briratra.myceisa.backend.Backend;
import id.go.briratra.myceisa.utils.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.channels.FileLock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests share: the backend stand-in, and waiting for the app's network replies. */
public final class TestSupport {

    private static FileLock portLock;

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in in this JVM. Test JVMs of other builds on this machine wait for the
     * port: a lock file is held for as long as this JVM runs.
     */
    public static synchronized Backend backend() {
        if (portLock == null) {
            try {
                File lock = new File(System.getProperty("java.io.tmpdir"), "myceisa-backend-" + Backend.PORT + ".lock");
                portLock = new RandomAccessFile(lock, "rw").getChannel().lock();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return Backend.start();
    }

    /** The activity started with the intent, created, resumed and laid out. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** The screen the activity started last, started the same way. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return start(type, intent);
    }

    /** Runs what is due on the main looper, including frames, and lays the window out. */
    public static void settle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the backend's answer to reach the screen, then lays it out. */
    public static void await(Activity activity, BooleanSupplier condition) {
        waitFor(condition);
        settle(activity);
    }

    /**
     * The rows a list shows, after laying it out tall enough for all of them; rows still on their
     * way out (an item animation after the data changed) are left out.
     */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** the number of items the list's adapter holds */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache. Robolectric gives each test its own
     * files folder, so a test that shares files through the provider starts with that cache emptied.
     */
    public static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds: Volley answers on its own threads and posts the
     * reply to the main looper, which Robolectric runs only when told. A condition that can't be read
     * yet (a list re-binding shows no row) counts as not yet true.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return true;
    }

    /**
     * Runs the main looper until no reply to what the test's screens sent is still on its way, so that
     * none lands in the next test (app.TestAppController calls it after every test): the threads that
     * carry requests and replies wait for work with none queued (Volley's dispatchers; AsyncTask's,
     * Glide's and Picasso's workers), the backend stand-in has answered every request, and the main
     * looper has nothing due. That must hold twice in a row, with the looper left alone in between.
     */
    public static void waitForReplies() {
        try {
            waitFor(() -> busy() == null && pause() && busy() == null);
        } catch (AssertionError e) {
            throw new AssertionError("a reply is still on its way: " + busy(), e);
        }
    }

    /**
     * What still carries a request or its reply, or null. A Volley request goes from a cache dispatcher
     * to a network dispatcher and its reply to the main looper: each is looked at after those before it,
     * its queue before its threads, so a request that moves on meanwhile is still seen.
     */
    private static String busy() {
        List<Thread> threads = new ArrayList<>(Thread.getAllStackTraces().keySet());
        for (Class<?> stage : new Class<?>[] {CacheDispatcher.class, NetworkDispatcher.class}) {
            String queue = stage == CacheDispatcher.class ? "mCacheQueue" : "mQueue";
            for (Thread t : threads) {
                if (stage.isInstance(t) && !((Collection<?>) field(stage, queue, t)).isEmpty()) {
                    return t.getName();
                }
            }
            for (Thread t : threads) {
                if (stage.isInstance(t) && working(t)) {
                    return t.getName();
                }
            }
        }
        for (Thread t : threads) {
            if (t.getName().matches("AsyncTask #.*|fifo-pool-thread-.*|Picasso-.*") && working(t)) {
                return t.getName();
            }
        }
        if (!Backend.answeredAll()) {
            return "the backend stand-in";
        }
        return shadowOf(Looper.getMainLooper()).isIdle() ? null : "the main looper";
    }

    private static boolean working(Thread thread) {
        Thread.State state = thread.getState();
        return state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED;
    }

    private static Object field(Class<?> type, String name, Object of) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(of);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Signs in the seeded officer: nip 198001012005011001 (Budi Santoso, office 040300), password "rahasia". */
    public static void signIn() {
        signIn("198001012005011001", "rahasia");
    }

    /**
     * Signs the officer in at the backend stand-in's SSO service with the request ActivateActivity sends,
     * and stores the answer with the app's own SessionManager: SharedPreferences "CeisaPegawaiPref"
     * (nip, kdKantor, nama, token, regId) and the CEISA Connect files named by R.string.NIP/KANTOR/KEY.
     */
    public static void signIn(String nip, String password) {
        backend();
        Context app = RuntimeEnvironment.getApplication();
        String regId = FirebaseInstanceId.getInstance().getToken();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(app.getString(R.string.url_sso_activate)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setRequestProperty("briratra-api-key", app.getString(R.string.cehris_android));
            String form = "content=activate&txtNip=" + enc(nip) + "&txtPassword=" + enc(password)
                    + "&txtDeviceId=test-device&txtDeviceOs=" + enc("Robolectric") + "&txtFirebaseId=" + enc(regId);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject reply;
            try (InputStream in = c.getInputStream()) {
                reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            if (!"ok".equals(reply.get("result").getAsString())) {
                throw new IllegalStateException("sign-in refused: " + reply);
            }
            new SessionManager(app).createLoginSession(reply.get("nip").getAsString(),
                    reply.get("kdKantor").getAsString(), reply.get("nmPegawai").getAsString(),
                    reply.get("token").getAsString(), regId);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
