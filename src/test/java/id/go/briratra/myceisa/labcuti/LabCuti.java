package id.go.briratra.myceisa.labcuti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.AddFiturActivity;
import id.go.briratra.myceisa.activity.ExpandableHeightGridview;
import id.go.briratra.myceisa.backend.LabCutiService;
import id.go.briratra.myceisa.models.AddFiturModel;

import java.util.ArrayList;
import java.util.List;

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

    static int count(Activity activity, int list) {
        return TestSupport.count(activity.findViewById(list));
    }

    /** the row whose text view holds the text */
    static View row(Activity activity, int list, int id, String text) {
        for (View row : TestSupport.rows(activity.findViewById(list))) {
            if (TestSupport.text(row, id).equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** the texts of one text view in every row */
    static List<String> column(Activity activity, int list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : TestSupport.rows(activity.findViewById(list))) {
            out.add(TestSupport.text(row, id));
        }
        return out;
    }

}
