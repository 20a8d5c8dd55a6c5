/*
 * Checks the screens that hang off the New LHP workspace: the preview report, the response screen
 * with its BAP tab, validation, and the goods reference detail. setUp resets the store, signs in
 * and prepares the device side (permissions, a GPS fix, a gallery app) before any screen asks for
 * them. The results-tab flow and its item helper are borrowed from NewLhpHasilTest. Each test
 * picks a document by number so it meets the seeded state it needs.
 */
package id.go.briratra.myceisa.newlhp;

import static id.go.briratra.myceisa.newlhp.NewLhpTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.NewLHPDaftarDokumenActivity;
import id.go.briratra.myceisa.activity.NewLHPDetailReferensiBarangActivity;
import id.go.briratra.myceisa.activity.NewLHPLaporanActivity;
import id.go.briratra.myceisa.activity.NewLHPPemeriksaanActivity;
import id.go.briratra.myceisa.activity.NewLHPTanggapanActivity;
import id.go.briratra.myceisa.activity.NewLHPValidasiActivity;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.fragments.NewLHPReferensiBarangFragment;
import id.go.briratra.myceisa.fragments.NewLHPTanggapanBAP;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewLhpReportTest {

    @Before
    public void setUp() {
        start();
        // devices() grants camera, storage and location permissions, enables GPS with a fixed
        // position and registers a gallery for the image pick intent.
        devices();
    }

    /** "Preview" loads the BAP parts and shows the report with the items. */
    @Test
    public void previewShowsReport() throws Exception {
        // After the item is added, the workspace goes through onPause and onResume. Only then are
        // kirimLhp and previewLhp clicked, in that order, on the results tab.
        ActivityController<NewLHPPemeriksaanActivity> ws = NewLhpHasilTest.resultsTab();
        NewLhpHasilTest.addItem(ws.get(), "Pompa air sentrifugal 1 HP", false);
        ws.pause().resume();
        NewLhpHasilTest.results(ws.get()).findViewById(R.id.kirimLhp).performClick();
        NewLhpHasilTest.results(ws.get()).findViewById(R.id.previewLhp).performClick();
        // Preview first loads the BAP parts from the backend, so the test waits for the report
        // activity to be started instead of expecting it at once.
        TestSupport.waitFor(() -> shadowOf(ws.get()).peekNextStartedActivity() != null);

        Intent report = next(ws.get());
        assertEquals(NewLHPLaporanActivity.class.getName(), report.getComponent().getClassName());
        NewLHPLaporanActivity a = launch(NewLHPLaporanActivity.class, report);
        assertEquals("000126", ((TextView) a.findViewById(R.id.tv_nomor_dokumen)).getText().toString());
        assertEquals("20 - PIB", ((TextView) a.findViewById(R.id.tv_jenis_dokumen)).getText().toString());
        // The expected strings fix the report's formats: the location is latitude,longitude with
        // four decimals, and the start time is day-month-year with seconds.
        assertEquals("-6.1800,106.9300", ((TextView) a.findViewById(R.id.tv_lokasi_periksa)).getText().toString());
        assertEquals("Utuh", ((TextView) a.findViewById(R.id.tv_kondisi_segel)).getText().toString());
        assertEquals("Sesuai", ((TextView) a.findViewById(R.id.tv_kesimpulan)).getText().toString());
        assertEquals("15-12-2026 09:00:00", ((TextView) a.findViewById(R.id.tv_waktu_mulai)).getText().toString());
        assertTrue(texts(a.findViewById(R.id.ll_hasil)).contains("Pompa air sentrifugal 1 HP"));
    }

    /** The workspace's response popup opens the response screen, whose BAP tab shows the sent BAP. */
    @Test
    public void responsePopupOpensRecordedBap() throws Exception {
        NewLHPPemeriksaanActivity ws = launch(NewLHPPemeriksaanActivity.class, startDocument("000126"));
        // The menu item shows a popup. Its open button closes the popup and starts the response
        // screen. That intent is kept so the same screen can be built a second time below.
        shadowOf(ws).clickMenuItem(R.id.tanggapan);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.bt_buka).performClick();
        assertTrue(!popup.isShowing());
        Intent open = next(ws);
        NewLHPTanggapanActivity t = launch(NewLHPTanggapanActivity.class, open);
        // No progress dialog showing means the response screen's requests have been answered, so
        // the BAP tab can be read.
        TestSupport.waitFor(NewLhpTesting::noDialogShowing);

        View bapTab = fragment(t, NewLHPTanggapanBAP.class).getView();
        assertEquals("000126", ((TextView) bapTab.findViewById(R.id.tv_noDok)).getText().toString());
        assertEquals("Gudang PT Sinar Abadi Teknik", ((TextView) bapTab.findViewById(R.id.et_namaTempat)).getText().toString());
        assertEquals("40", ((TextView) bapTab.findViewById(R.id.etJmlPartaiBrg)).getText().toString());
        assertEquals("15-12-2026", ((TextView) bapTab.findViewById(R.id.tv_tglpemeriksaanBrg)).getText().toString());
        assertTrue(((RadioButton) bapTab.findViewById(R.id.rb_sesuai)).isChecked());
        assertEquals("Sesuai dokumen", ((TextView) bapTab.findViewById(R.id.etCatKesimpulan)).getText().toString());

        // the officer leaves while the BAP parts are still waiting to be sent
        TestSupport.waitForReplies();
        // Stopping the shared Volley queue keeps new requests pending, so a second response screen
        // can be built, shown and destroyed while its requests are still queued. Restarting the
        // queue then delivers the replies after that screen is gone. The test passes as long as
        // those late replies throw nothing.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.stop();
        ActivityController<NewLHPTanggapanActivity> leaving = Robolectric.buildActivity(NewLHPTanggapanActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Looks up the BAP tab so the fragment is known to exist before the activity is torn down;
        // fragment() throws otherwise.
        fragment(leaving.get(), NewLHPTanggapanBAP.class);
        leaving.pause().stop().destroy();
        queue.start();
        TestSupport.waitForReplies();
    }

    /** Validation marks the started document sent and returns to the list. */
    @Test
    public void validationMarksSent() {
        NewLHPPemeriksaanActivity ws = launch(NewLHPPemeriksaanActivity.class, startDocument("000124"));
        // Validation is reached from the workspace menu. Its button saves, shows a toast, finishes
        // the validation screen and starts the document list.
        shadowOf(ws).clickMenuItem(R.id.validasi);
        NewLHPValidasiActivity v = launch(NewLHPValidasiActivity.class, next(ws));
        v.findViewById(R.id.bt_validasi).performClick();
        assertEquals("Berhasil menyimpan", ShadowToast.getTextOfLatestToast());
        assertTrue(v.isFinishing());
        assertEquals(NewLHPDaftarDokumenActivity.class.getName(), next(v).getComponent().getClassName());
        NewLHPDatabaseHelper db = new NewLHPDatabaseHelper(RuntimeEnvironment.getApplication());
        // In the local store the started document now counts as sent, and no document is left
        // active.
        assertEquals(1, db.countDokumenByFlag("sent"));
        assertEquals(0, db.countDokumenByFlag("active"));
    }

    /** A row of the goods reference tab opens its detail. */
    @Test
    public void goodsReferenceRowOpensDetail() {
        NewLHPPemeriksaanActivity ws = launch(NewLHPPemeriksaanActivity.class, startDocument("000126"));
        ((ViewPager) ws.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = fragment(ws, NewLHPReferensiBarangFragment.class).getView().findViewById(R.id.recycler_view);
        // The click on the first goods reference row is read from the workspace with next(ws),
        // because a fragment starts activities through its host activity.
        row(rv, 0).findViewById(R.id.ll_refBarang).performClick();
        NewLHPDetailReferensiBarangActivity d = launch(NewLHPDetailReferensiBarangActivity.class, next(ws));
        assertEquals("84137099", ((TextView) d.findViewById(R.id.tv_hscode)).getText().toString());
        assertEquals("Pompa air sentrifugal", ((TextView) d.findViewById(R.id.tv_uraian)).getText().toString());
        assertEquals("Jepang", ((TextView) d.findViewById(R.id.tv_negara_asal)).getText().toString());
    }
}
