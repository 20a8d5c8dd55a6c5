/*
 * Drives the finished-report history of New LHP through Robolectric, reaching the history screen
 * as the officer does, from the document list's menu via openHistory. Each test resets the
 * backend's LHP store and signs in first. One test follows a finished report from its row to the
 * read-only examination tabs and on to a read-only item form, and the other two cover an empty
 * result and a refused load. The screens answer through queued network replies, so the tests wait
 * with TestSupport.waitFor and by idling the main looper.
 */
package id.go.briratra.myceisa.newlhp;

import static id.go.briratra.myceisa.TestSupport.count;
import static id.go.briratra.myceisa.newlhp.NewLhpTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.NewLHPDaftarDokumenActivity;
import id.go.briratra.myceisa.activity.NewLHPHistoryActivity;
import id.go.briratra.myceisa.activity.NewLHPHistoryPemeriksaanActivity;
import id.go.briratra.myceisa.activity.NewLHPPemeriksaanPerBarangActivity;
import id.go.briratra.myceisa.fragments.NewLHPHistoryHasilPemeriksaanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewLhpHistoryTest {

    /** The history screen as the document list's menu opens it. */
    private static NewLHPHistoryActivity openHistory() {
        // The history intent is reachable only through the list's menu, so the list is launched
        // first. next(list) takes the intent the menu fired, and it is checked before being
        // launched on its own.
        NewLHPDaftarDokumenActivity list = launch(NewLHPDaftarDokumenActivity.class, new Intent());
        shadowOf(list).clickMenuItem(R.id.riwayat_lhp);
        Intent history = next(list);
        assertEquals(NewLHPHistoryActivity.class.getName(), history.getComponent().getClassName());
        return launch(NewLHPHistoryActivity.class, history);
    }

    /**
     * A finished LHP from the backend; its row loads the parts and opens the
     * read-only tabs, the results tab opening an item read-only.
     */
    @Test
    public void historyOpensFinishedReport() {
        start();
        NewLHPHistoryActivity h = openHistory();
        RecyclerView rv = h.findViewById(R.id.recycler_view);
        // Waits for the backend's answer: the seeded store holds one finished report, and its row
        // shows the document number.
        TestSupport.waitFor(() -> count(rv) == 1);
        assertTrue(texts(row(rv, 0)).contains("000090"));

        row(rv, 0).findViewById(R.id.ll_list).performClick();
        // the screen re-checks every 3 s until all the parts have answered
        long deadline = System.currentTimeMillis() + 20_000;
        // Each pass first waits for the progress dialog to close, then moves the main looper's
        // clock on by 3 s so the screen's next check runs. The 20 s wall-clock deadline bounds the
        // loop. If it runs out with nothing started, next(h) returns null and the getComponent
        // call below throws.
        while (shadowOf(h).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            TestSupport.waitFor(NewLhpTesting::noDialogShowing);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        Intent detail = next(h);
        assertEquals(NewLHPHistoryPemeriksaanActivity.class.getName(), detail.getComponent().getClassName());

        // Launched from the captured intent, so the detail screen reads the same extras the
        // history row put in it.
        NewLHPHistoryPemeriksaanActivity d = launch(NewLHPHistoryPemeriksaanActivity.class, detail);
        assertEquals("Periksa jumlah monitor", ((TextView) d.findViewById(R.id.tv_memo_header)).getText().toString());
        ((ViewPager) d.findViewById(R.id.pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = fragment(d, NewLHPHistoryHasilPemeriksaanFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals(1, count(items));
        row(items, 0).findViewById(R.id.uraian_barang).performClick();
        Intent item = next(d);
        // The item form is opened in "history" mode. The assertions below check that in this mode
        // it fills its fields and photo list from the stored item and hides the save button.
        assertEquals("history", item.getStringExtra("param"));
        NewLHPPemeriksaanPerBarangActivity form = launch(NewLHPPemeriksaanPerBarangActivity.class, item);
        assertEquals("Visio", ((EditText) form.findViewById(R.id.etMerk)).getText().toString());
        assertEquals("China", ((EditText) form.findViewById(R.id.etNegara)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.btnSave).getVisibility());
        RecyclerView fotos = form.findViewById(R.id.rv_foto);
        assertEquals(1, count(fotos));
    }

    /** An officer without finished reports sees the no-data panel. */
    @Test
    public void emptyHistory() {
        // Resets the store directly instead of through start(), so the test can sign in as a
        // different officer who has no finished reports.
        TestSupport.backend().service(id.go.briratra.myceisa.backend.NewLhpService.class).reset();
        TestSupport.signIn("197501012000031002", "rahasia");
        NewLHPHistoryActivity h = openHistory();
        // the document list behind it still downloads and toasts on its own; wait for the history's answer
        TestSupport.waitFor(() -> ShadowToast.showedToast("Tidak ada dokumen"));
        assertEquals(View.VISIBLE, h.findViewById(R.id.rlNoData).getVisibility());
        assertEquals(0, count(h.findViewById(R.id.recycler_view)));
    }

    /** Without the officer's office the backend refuses the list; the screen says so and closes. */
    @Test
    public void failedLoadClosesHistory() {
        start();
        // The office code is removed from the officer's stored preferences before the screen
        // opens, so the list request goes out without it.
        RuntimeEnvironment.getApplication().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE)
                .edit().remove("kdKantor").commit();
        NewLHPHistoryActivity h = openHistory();
        // Waits until the screen finishes itself. Its toast is the no-internet string followed by
        // the literal suffix " for load History".
        TestSupport.waitFor(h::isFinishing);
        assertTrue(ShadowToast.showedToast(h.getString(R.string.no_internet) + " for load History"));
    }
}
