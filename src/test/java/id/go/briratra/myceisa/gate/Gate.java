package id.go.briratra.myceisa.gate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.backend.GateService;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the gate and CK5 tests share: the gate service, starting screens, reading what they show. */
final class Gate {

    static final String TPB_NIP = "198001012005011001";
    static final String TPS_NIP = "197501012000031002";

    private Gate() {
    }

    /** The gate service back to its seed, the TPB officer signed in. */
    static GateService reset() {
        GateService service = TestSupport.backend().service(GateService.class);
        service.reset();
        TestSupport.signIn();
        return service;
    }

    /** The activity started with the intent, created, resumed and laid out. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** The screen the activity started last, started the same way. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return start(type, intent);
    }

    /** the class of the screen the activity started last, or null */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }

    static void settle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the backend's answer to reach the screen, then lays it out. */
    static void await(Activity activity, BooleanSupplier condition) {
        TestSupport.waitFor(condition);
        settle(activity);
    }

    /** the rows of a list, laid out tall enough for all of them */
    static List<View> rows(RecyclerView list) {
        return TestSupport.rows(list);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** shown on screen: it and all its parents visible */
    static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
