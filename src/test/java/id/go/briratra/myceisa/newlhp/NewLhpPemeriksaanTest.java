/*
 * Covers starting an examination in New LHP and the workspace that starting opens. Every test
 * begins with start(), which resets the backend's LHP store and signs in. Each test reaches the
 * workspace through startDocument, which walks the document list and the start screen and returns
 * the intent "Mulai" fired. The service kept in a field lets a test change the backend's seeded
 * data before or during a flow. The local NewLHPDatabaseHelper is read back to check what starting
 * stored.
 */
package id.go.briratra.myceisa.newlhp;

import static id.go.briratra.myceisa.TestSupport.count;
import static id.go.briratra.myceisa.newlhp.NewLhpTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Browser;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;


import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.NewLHPPemeriksaanActivity;
import id.go.briratra.myceisa.activity.NewLHPPreviewActivity;
import id.go.briratra.myceisa.backend.NewLhpService;
import id.go.briratra.myceisa.fragments.NewLHPReferensiBarangFragment;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class NewLhpPemeriksaanTest {

    /**
     * The backend service that start() returned after resetting it; tests edit its documents to
     * steer what the app receives.
     */
    NewLhpService service;

    @Before
    public void setUp() {
        service = start();
    }

    /** "Mulai" stores the document's tables and marks it active; the workspace opens on it. */
    @Test
    public void startStoresDocumentAndOpensWorkspace() {
        Intent workspace = startDocument("000123");
        assertEquals(NewLHPPemeriksaanActivity.class.getName(), workspace.getComponent().getClassName());
        // The workspace is keyed by the header id the backend assigns this document, and the same
        // id queries the local tables below.
        assertEquals("H2026001", workspace.getStringExtra("idHeader"));

        NewLHPDatabaseHelper db = new NewLHPDatabaseHelper(RuntimeEnvironment.getApplication());
        // After starting, exactly one document carries the active flag. Each filter query takes
        // the header id, an empty filter text and the document number. The seeded store yields two
        // rows from filterRefBarangSpesifik and one from each of the other two queries.
        assertEquals(1, db.countDokumenByFlag("active"));
        assertEquals(2, db.filterRefBarangSpesifik("H2026001", "", "000123").size());
        assertEquals(1, db.filterBapPerintahLorong("H2026001", "", "000123").size());
        assertEquals(1, db.filterKontainerDiperiksa("H2026001", "", "000123").size());
    }

    /** A draft whose BAP parts the backend cannot give still opens the workspace. */
    @Test
    public void draftStartsWithoutBapParts() {
        // Removing the "bap" entry of this LHP leaves the backend without BAP parts to give.
        // Starting must still complete, and the workspace intent marks the document as a draft.
        service.lhp("LHP2026004").remove("bap");
        Intent workspace = startDocument("000126");
        assertEquals(NewLHPPemeriksaanActivity.class.getName(), workspace.getComponent().getClassName());
        assertEquals("draft", workspace.getStringExtra("parameter"));
    }

    /** The workspace's instruction tab shows the memo and refreshes it from the backend; the goods tab searches. */
    @Test
    public void workspaceTabsShowRefreshAndSearch() throws Exception {
        NewLHPPemeriksaanActivity a = launch(NewLHPPemeriksaanActivity.class, startDocument("000123"));
        TextView memo = a.findViewById(R.id.tv_memo_header);
        assertEquals("Periksa merek dan tipe laptop", memo.getText().toString());
        assertEquals("000123", ((TextView) a.findViewById(R.id.tv_no_doc)).getText().toString());

        // the PFPD changes the memo; a pull on the tab brings it in
        service.dokumen("H2026001").getAsJsonArray("memoDokumen").get(0).getAsJsonObject()
                .addProperty("memoHeader", "Periksa juga nomor seri");
        SwipeRefreshLayout swp = a.findViewById(R.id.swp_refresh);
        // SwipeRefreshLayout has no public way to fire its listener. The test therefore reads the
        // private mListener field by reflection and calls onRefresh directly, as a pull gesture
        // would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swp)).onRefresh();
        // The refresh answers asynchronously, so the test waits for the memo view to show the
        // edited text instead of checking at once.
        TestSupport.waitFor(() -> memo.getText().toString().equals("Periksa juga nomor seri"));

        ViewPager pager = a.findViewById(R.id.pager);
        // Page 2 is the goods reference tab. Idling the main looper lets the pager attach its
        // fragment before it is looked up.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        NewLHPReferensiBarangFragment ref = fragment(a, NewLHPReferensiBarangFragment.class);
        RecyclerView rv = ref.getView().findViewById(R.id.recycler_view);
        assertEquals(2, count(rv));
        ((SearchView) ref.getView().findViewById(R.id.sv_search)).setQuery("adaptor", false);
        assertEquals(1, count(rv));
        assertTrue(texts(row(rv, 0)).contains("Adaptor daya laptop"));
    }

    /** Menu "dokap" lists the invoice and packing list of the document; a row hands the download URL to a viewer. */
    @Test
    public void supportingDocumentsOpenInViewer() {
        NewLHPPemeriksaanActivity a = launch(NewLHPPemeriksaanActivity.class, startDocument("000123"));
        // The menu item starts the preview screen. It is launched from the captured intent and
        // then given time to load its two rows.
        shadowOf(a).clickMenuItem(R.id.dokap);
        NewLHPPreviewActivity p = launch(NewLHPPreviewActivity.class, next(a));
        RecyclerView rv = p.findViewById(R.id.rvListPreview);
        TestSupport.waitFor(() -> count(rv) == 2);
        assertTrue(texts(row(rv, 1)).contains("Packing List"));

        // The row's click starts an ACTION_VIEW intent. Its data is the backend's download
        // address, with the file path URL-encoded as a query parameter. Its Browser.EXTRA_HEADERS
        // bundle carries the HDFS header value under the LHP header key, both taken from string
        // resources.
        row(rv, 1).findViewById(R.id.rv_row_preview).performClick();
        Intent view = next(p);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8089/newlhp/hdfs/download?path=%2Fdokap%2FH2026001%2Fpacking%20list.pdf",
                view.getDataString());
        assertEquals(p.getString(R.string.value_header_hdfs),
                view.getBundleExtra(Browser.EXTRA_HEADERS).getString(p.getString(R.string.key_header_lhp)));
    }
}
