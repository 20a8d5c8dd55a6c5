package id.go.briratra.myceisa.labcuti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.AddFiturActivity;
import id.go.briratra.myceisa.activity.ExpandableHeightGridview;
import id.go.briratra.myceisa.backend.LabCutiService;
import id.go.briratra.myceisa.models.AddFiturModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the lab, leave and CEISA Connect tests share: starting screens, home tiles, rows and texts. */
final class LabCuti {

    static final String NIP = "198001012005011001";
    static final String ATASAN = "197501012000031002";

    private LabCuti() {
    }

    /** The lab/leave/SSO service back to its seed, the officer signed in. */
    static LabCutiService reset(String nip) {
        LabCutiService service = TestSupport.backend().service(LabCutiService.class);
        service.reset();
        TestSupport.signIn(nip, "rahasia");
        return service;
    }

    /** The screen a home tile opens, from the feature picker (the grids of every tile). */
    static Intent tile(String name) {
        AddFiturActivity add = Robolectric.buildActivity(AddFiturActivity.class).setup().get();
        for (int id : new int[]{R.id.gvKepegawaian, R.id.gvCukai, R.id.gvKepabeanan, R.id.gvComingSoon, R.id.gvFavorite}) {
            ExpandableHeightGridview grid = add.findViewById(id);
            ListAdapter adapter = grid.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (((AddFiturModel) adapter.getItem(i)).getNamaFitur().equals(name)) {
                    adapter.getView(i, null, grid).performClick();
                    return shadowOf(add).getNextStartedActivity();
                }
            }
        }
        throw new AssertionError("no tile " + name);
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

    static int count(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** the row whose text view holds the text */
    static View row(Activity activity, int list, int id, String text) {
        for (View row : rows(activity.findViewById(list))) {
            if (text(row, id).equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** the texts of one text view in every row */
    static List<String> column(Activity activity, int list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(activity.findViewById(list))) {
            out.add(text(row, id));
        }
        return out;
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
}
