/*
 * Checks the document list screen. On launch it downloads the officer's documents and the office's
 * reference tables from the service started in setUp, fills the list and the tab count, and stores
 * the references in the local database. Tapping a document then starts the examination start
 * screen with that document's header id.
 */
package id.go.briratra.myceisa.newlhp;

import static id.go.briratra.myceisa.TestSupport.count;
import static id.go.briratra.myceisa.newlhp.NewLhpTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.NewLHPDaftarDokumenActivity;
import id.go.briratra.myceisa.activity.NewLHPMulaiPeriksaActivity;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewLhpDokumenTest {

    @Before
    public void setUp() {
        start();
    }

    /** The officer's documents and the office's references are downloaded; a new one opens the start screen. */
    @Test
    public void documentListDownloadsAndOpensStart() {
        NewLHPDaftarDokumenActivity a = launch(NewLHPDaftarDokumenActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // The download is asynchronous, so the test polls until all three documents are listed.
        TestSupport.waitFor(() -> count(rv) == 3);

        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // The first tab's title carries the number of new documents.
        assertEquals("Baru (3)", tabs.getTabAt(0).getText().toString());
        assertTrue(texts(row(rv, 0)).contains("PT Sandang Nusantara") || texts(row(rv, 1)).contains("PT Sandang Nusantara"));
        NewLHPDatabaseHelper db = new NewLHPDatabaseHelper(RuntimeEnvironment.getApplication());
        // only the warehouses of the officer's office
        assertEquals(2, db.gudangAll().size());
        assertEquals(3, db.tingkatipAll().size());

        // The tap goes to the row's inner ll_list layout, not to the row view itself.
        row(rv, 0).findViewById(R.id.ll_list).performClick();
        Intent started = next(a);
        assertEquals(NewLHPMulaiPeriksaActivity.class.getName(), started.getComponent().getClassName());
        // Only the prefix is checked because the order of the rows is not fixed, which is also why
        // the check above accepts either of the first two rows.
        assertTrue(started.getStringExtra("idHeader").startsWith("H2026"));
    }
}
