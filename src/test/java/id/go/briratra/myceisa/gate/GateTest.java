/*
 * Runs the gate screens end to end against the in-process GateService. Each test signs an officer
 * in and walks a hub, list, search or QR screen to a record screen. It fills the form, saves, and
 * then reads the stored documents, containers, packages and status rows straight from the service.
 * Documents move through process codes, so the kodeProses assertions show which step a document
 * reached after a save. Loads and saves finish later than the click that starts them, so every
 * check after a click waits with TestSupport.await or waitFor instead of asserting at once.
 */
package id.go.briratra.myceisa.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.CheckerActivity;
import id.go.briratra.myceisa.activity.GateAreaTransitActivity;
import id.go.briratra.myceisa.activity.GateAreaTransitDetailActivity;
import id.go.briratra.myceisa.activity.GateDetailTPSActivity;
import id.go.briratra.myceisa.activity.GateHomeActivity;
import id.go.briratra.myceisa.activity.GateInActivity;
import id.go.briratra.myceisa.activity.GateInDetailActivity;
import id.go.briratra.myceisa.activity.GateInOutTPSActivity;
import id.go.briratra.myceisa.activity.GateOutActivity;
import id.go.briratra.myceisa.activity.GateOutDetailActivity;
import id.go.briratra.myceisa.activity.GateParsialActivity;
import id.go.briratra.myceisa.activity.GateParsialDetailActivity;
import id.go.briratra.myceisa.activity.GatePembongkaranActivity;
import id.go.briratra.myceisa.activity.GatePembongkaranDetailActivity;
import id.go.briratra.myceisa.activity.GateStuffingActivity;
import id.go.briratra.myceisa.activity.GateStuffingDetailActivity;
import id.go.briratra.myceisa.activity.GateTPBActivity;
import id.go.briratra.myceisa.activity.GateTPSActivity;
import id.go.briratra.myceisa.backend.GateService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gate jobs from the "Gate Mobile" and "Checker" tiles: role hubs, TPS and TPB records, QR, partial gate, checker map. */
@RunWith(RobolectricTestRunner.class)
public class GateTest {

    /**
     * The seeded service that Gate.reset returns; tests read it directly to see what the screens
     * sent.
     */
    private GateService service;

    @Before
    public void setUp() {
        service = Gate.reset();
    }

    /**
     * Reads a JSON member as a string. It returns null both when the key is missing and when it
     * holds JSON null, so an unset time or NIP is checked the same way either way.
     */
    private String field(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** the list with the registration date range of the seeded documents, filtered */
    private <T extends Activity> List<View> filter(T list) {
        // The date range covers the seeded documents. The lists open on today's documents, so rows
        // only appear after this filter.
        TestSupport.type(list, R.id.tv_tglAwal, "2024-05-01");
        TestSupport.type(list, R.id.tv_tglAkhir, "2024-05-31");
        list.findViewById(R.id.btn_filter).performClick();
        RecyclerView rows = list.findViewById(R.id.recylcerView);
        // The wait ends once at least one row exists; the returned views are the rows laid out at
        // that moment.
        TestSupport.await(list, () -> TestSupport.count(rows) > 0);
        return TestSupport.rows(rows);
    }

    /** the row showing the registration number */
    private View row(List<View> rows, String nomorDaftar) {
        // Rows are matched on the exact registration number text; if no row matches, the test
        // fails with an AssertionError naming the number.
        for (View row : rows) {
            if (TestSupport.text(row, R.id.txt_no_dok).equals(nomorDaftar)) {
                return row;
            }
        }
        throw new AssertionError("no row " + nomorDaftar);
    }

    /** the scanner's answer handed to the screen that started it */
    private void scan(Activity hub, String contents) {
        // The hub started the scanner as an activity. Taking that intent off the queue and
        // replying with RESULT_OK and a SCAN_RESULT extra plays back what the scanner returns.
        Intent scanner = shadowOf(hub).getNextStartedActivity();
        shadowOf(hub).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
    }

    /** records the container the popup opened for: time now, plate, match */
    private void recordInPopup(String plate) {
        // The popup is the last dialog shown, so this must run right after the row click that
        // opens it.
        Dialog popup = ShadowDialog.getLatestDialog();
        // Set-now fills the time, then the plate is typed and the match option is chosen, before
        // saving.
        popup.findViewById(R.id.btn_setnow).performClick();
        ((TextView) popup.findViewById(R.id.et_no_polisi)).setText(plate);
        popup.findViewById(R.id.rb_sesuai).performClick();
        popup.findViewById(R.id.btn_simpan).performClick();
    }

    @Test
    public void gateTileOpensTheHubOfTheOfficersRole() {
        // With the default TPB sign-in, the gate tile finishes itself and forwards to the TPB hub.
        // After the TPS officer signs in, the same tile goes to the TPS hub, so the officer's role
        // decides where it goes.
        GateHomeActivity tpb = TestSupport.start(GateHomeActivity.class, new Intent());
        TestSupport.await(tpb, tpb::isFinishing);
        TestSupport.next(tpb, GateTPBActivity.class);

        TestSupport.signIn(Gate.TPS_NIP, "rahasia");
        GateHomeActivity tps = TestSupport.start(GateHomeActivity.class, new Intent());
        TestSupport.await(tps, tps::isFinishing);
        TestSupport.next(tps, GateTPSActivity.class);
    }

    @Test
    public void tpsManualSearchRecordsThePackagesWithATypedPlate() {
        TestSupport.signIn(Gate.TPS_NIP, "rahasia");
        GateTPSActivity hub = TestSupport.start(GateTPSActivity.class, new Intent());
        hub.findViewById(R.id.ll_manual).performClick();
        GateInOutTPSActivity search = TestSupport.next(hub, GateInOutTPSActivity.class);
        // Choosing packages is why the detail receives bykemasan as its flag, which is checked
        // below.
        search.findViewById(R.id.rb_kemasan).performClick();
        TestSupport.type(search, R.id.et_no_daftar, "200302");
        TestSupport.type(search, R.id.tv_tgl_daftar, "2024-05-03");
        search.findViewById(R.id.btn_cari).performClick();
        RecyclerView found = search.findViewById(R.id.recylcerView);
        // The registration number and date together match a single document.
        TestSupport.await(search, () -> TestSupport.count(found) == 1);
        TestSupport.rows(found).get(0).findViewById(R.id.rl_dokumen).performClick();

        GateDetailTPSActivity detail = TestSupport.next(search, GateDetailTPSActivity.class);
        assertEquals("bykemasan", detail.getIntent().getStringExtra("flag"));
        TestSupport.await(detail, () -> TestSupport.count(detail.findViewById(R.id.rv_kemasan)) == 1);

        // the plate photo: the camera's thumbnail comes back, no text is read, the officer types it
        detail.findViewById(R.id.scan_nopol).performClick();
        // The plate button starts the camera for a result. The reply carries only a small blank
        // bitmap in the data extra, so text detection finds nothing and the officer types the
        // plate instead.
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888)));
        // Settling the looper lets the recognition callback run and show its toast and dialog.
        TestSupport.settle(detail);
        assertEquals("Failed to detect any text.", Gate.toast());
        // Closing the failure dialog returns to the form so the plate can be typed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        TestSupport.type(detail, R.id.et_no_polisi, "B 1234 TPS");

        detail.findViewById(R.id.btn_now).performClick();
        TestSupport.type(detail, R.id.et_no_segel, "SG-001");
        // Saving sends the package record and the document status separately, so the wait needs
        // both the document at code 0 and the package's gate-in time.
        detail.findViewById(R.id.btn_simpan).performClick();
        // the package record and the status go out side by side
        TestSupport.await(detail, () -> "0".equals(field(service.dokumen("4002"), "kodeProses"))
                && field(service.kemasan("P4002A"), "waktuGateIn") != null);

        JsonObject kemasan = service.kemasan("P4002A");
        assertEquals(Gate.TPS_NIP, field(kemasan, "nipGateIn"));
        assertEquals("B 1234 TPS", field(kemasan, "nomorPolisi"));
        assertTrue(field(kemasan, "waktuGateIn") != null);
        // The first status row for the document carries process code 500.
        assertEquals("500", field(service.status("4002").get(0), "kodeProses"));
    }

    @Test
    public void tpsQrScanRecordsTheScannedContainer() {
        TestSupport.signIn(Gate.TPS_NIP, "rahasia");
        GateTPSActivity hub = TestSupport.start(GateTPSActivity.class, new Intent());
        hub.findViewById(R.id.ll_scanqr).performClick();
        // The QR payload is JSON naming the document header. The hub looks it up and starts the
        // detail by itself, so the test waits until a started activity is queued.
        scan(hub, "{\"idHeader\":\"4001\"}");
        TestSupport.await(hub, () -> shadowOf(hub).peekNextStartedActivity() != null);

        GateDetailTPSActivity detail = TestSupport.next(hub, GateDetailTPSActivity.class);
        // The qr flag marks a detail opened from a code rather than from the search.
        assertEquals("qr", detail.getIntent().getStringExtra("flag"));
        TestSupport.await(detail, () -> TestSupport.count(detail.findViewById(R.id.rv_kontainer)) == 1);
        detail.findViewById(R.id.btn_now).performClick();
        TestSupport.type(detail, R.id.et_no_polisi, "B 7788 QR");
        detail.findViewById(R.id.btn_simpan).performClick();
        // The detail finishing is the sign that the save went through.
        TestSupport.await(detail, detail::isFinishing);

        JsonObject kontainer = service.kontainer("K4001A");
        assertEquals(Gate.TPS_NIP, field(kontainer, "nipGateIn"));
        assertEquals("B 7788 QR", field(kontainer, "nomorPolisi"));
        // the last container of the document: its status is recorded too
        TestSupport.waitFor(() -> "0".equals(field(service.dokumen("4001"), "kodeProses")));
    }

    @Test
    public void tpsGateOutRecordsAContainerThatCameInThroughTheGate() {
        TestSupport.signIn(Gate.TPS_NIP, "rahasia");
        GateInOutTPSActivity search = TestSupport.start(GateInOutTPSActivity.class, new Intent());
        // Gate-out mode searches by container number instead of by registration.
        search.findViewById(R.id.toggle_gate_out).performClick();
        TestSupport.type(search, R.id.et_no_kontainer, "CAIU5556667");
        search.findViewById(R.id.btn_cari).performClick();
        RecyclerView found = search.findViewById(R.id.recylcerView);
        TestSupport.await(search, () -> TestSupport.count(found) == 1);
        TestSupport.rows(found).get(0).findViewById(R.id.rl_dokumen).performClick();

        GateDetailTPSActivity detail = TestSupport.next(search, GateDetailTPSActivity.class);
        TestSupport.await(detail, () -> TestSupport.count(detail.findViewById(R.id.rv_kontainer)) == 1);
        // its gate-in time is no gate-out: the form stays to record it
        assertTrue(Gate.visible(detail, R.id.btn_simpan));
        // Set-now stamps the gate-out time before the plate is typed and the record saved.
        detail.findViewById(R.id.btn_now).performClick();
        TestSupport.type(detail, R.id.et_no_polisi, "B 2003 OUT");
        detail.findViewById(R.id.btn_simpan).performClick();
        TestSupport.await(detail, detail::isFinishing);

        // The container holds the gate-out NIP; the document's step change is written afterwards,
        // which is why the code is polled with waitFor.
        assertEquals(Gate.TPS_NIP, field(service.kontainer("K4003A"), "nipGateOut"));
        TestSupport.waitFor(() -> "0".equals(field(service.dokumen("4003"), "kodeProses")));
    }

    @Test
    public void tpbGateInRecordsEachContainerThenTheDocument() {
        GateInActivity list = TestSupport.start(GateInActivity.class, new Intent());
        // today's documents first: none
        TestSupport.await(list, () -> Gate.visible(list, R.id.rlNoData));
        // Three seeded documents fall inside the filter's range. The search view then narrows the
        // shown rows without submitting a new query.
        assertEquals(3, filter(list).size());
        ((SearchView) list.findViewById(R.id.sv_search)).setQuery("100231", false);
        // Rows are read again after the query, so only the matching row remains.
        List<View> rows = TestSupport.rows(list.findViewById(R.id.recylcerView));
        assertEquals(1, rows.size());
        rows.get(0).findViewById(R.id.rl_dokumen).performClick();

        GateInDetailActivity detail = TestSupport.next(list, GateInDetailActivity.class);
        RecyclerView kontainer = detail.findViewById(R.id.rv_kontainer);
        // The document has two containers, and each one is recorded on its own through the popup.
        TestSupport.await(detail, () -> TestSupport.count(kontainer) == 2);
        for (String id : new String[]{"K3001A", "K3001B"}) {
            // the list is loaded again after each record
            TestSupport.await(detail, () -> TestSupport.rows(kontainer).size() == 2);
            // The A container is taken as the first row and B as the second, which relies on the
            // list keeping that order after each reload.
            View row = TestSupport.rows(kontainer).get(id.endsWith("A") ? 0 : 1);
            row.findViewById(R.id.ll_doc).performClick();
            // charAt(5) of K3001A is A, giving plate B 5000 A, and K3001B gives B 5000 B, so the
            // two records differ.
            recordInPopup("B 5000 " + id.charAt(5));
            // Each pass waits for the service to hold the gate-in time and for the popup to close
            // before the next row is clicked, so the second click does not land on a stale list or
            // dialog.
            TestSupport.await(detail, () -> field(service.kontainer(id), "waktuGateIn") != null);
            TestSupport.await(detail, () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // A gate time other than the dash placeholder in the second row shows that both records
        // reached the reloaded list.
        TestSupport.await(detail, () -> TestSupport.rows(kontainer).size() == 2
                && !TestSupport.text(TestSupport.rows(kontainer).get(1), R.id.tv_wktGate).equals("-"));
        assertEquals(Gate.TPB_NIP, TestSupport.text(TestSupport.rows(kontainer).get(0), R.id.tv_nipGate));

        // The document is saved only after both containers are recorded. It moves to code 511, and
        // its status row has the match value Y.
        detail.findViewById(R.id.btn_simpan).performClick();
        TestSupport.await(detail, detail::isFinishing);
        assertEquals("511", field(service.dokumen("3001"), "kodeProses"));
        assertEquals("Y", field(service.status("3001").get(0), "kesesuaianDokumen"));

        GateInActivity after = TestSupport.next(detail, GateInActivity.class);
        // The reopened list is filtered again: the gated document is gone, leaving two.
        List<View> left = filter(after);
        assertEquals(2, left.size());
        for (View row : left) {
            assertFalse(TestSupport.text(row, R.id.txt_no_dok).equals("100231"));
        }
    }

    @Test
    public void tpbGateInSearchWithoutMatchShowsNoRows() {
        GateInActivity list = TestSupport.start(GateInActivity.class, new Intent());
        assertEquals(3, filter(list).size());
        // A registration number that matches no seeded document, filtered within the same date
        // range.
        TestSupport.type(list, R.id.tv_nomorDaftar, "999999");
        list.findViewById(R.id.btn_filter).performClick();
        // An empty result shows the no-data view and leaves the recycler with no rows.
        TestSupport.await(list, () -> Gate.visible(list, R.id.rlNoData));
        assertEquals(0, TestSupport.count(list.findViewById(R.id.recylcerView)));
    }

    @Test
    public void refusedStatusLeavesTheDocumentInItsStep() {
        GateInActivity list = TestSupport.start(GateInActivity.class, new Intent());
        // This document has one package, recorded on the detail's own form rather than in a popup.
        row(filter(list), "100418").findViewById(R.id.rl_dokumen).performClick();
        GateInDetailActivity detail = TestSupport.next(list, GateInDetailActivity.class);
        TestSupport.await(detail, () -> TestSupport.count(detail.findViewById(R.id.rv_kemasan)) == 1);

        detail.findViewById(R.id.btn_now).performClick();
        TestSupport.type(detail, R.id.et_no_polisi, "B 4141 GP");
        detail.findViewById(R.id.rb_sesuai).performClick();
        detail.findViewById(R.id.btn_simpan).performClick();
        // BC 4.1 has no gate-in step: the package is kept, the status refused
        TestSupport.await(detail, () -> ShadowToast.showedToast("Terjadi kesalahan")
                && field(service.kemasan("P3008A"), "waktuGateIn") != null);

        // The document stays at 510 and gets no status row, while the package's gate-in time is
        // stored; the screen stays open after the error toast.
        assertEquals("510", field(service.dokumen("3008"), "kodeProses"));
        assertTrue(service.status("3008").isEmpty());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void unloadingIsRecordedForTheGatedItems() {
        GatePembongkaranActivity list = TestSupport.start(GatePembongkaranActivity.class, new Intent());
        row(filter(list), "100234").findViewById(R.id.rl_dokumen).performClick();
        GatePembongkaranDetailActivity detail = TestSupport.next(list, GatePembongkaranDetailActivity.class);
        // only what passed the gate in is unloaded
        TestSupport.await(detail, () -> TestSupport.count(detail.findViewById(R.id.rv_kemasan)) == 1
                && TestSupport.count(detail.findViewById(R.id.rv_kontainer)) == 1);

        // The mismatch option with a remark is recorded, and it shows in the status row as Tidak
        // Sesuai.
        detail.findViewById(R.id.btn_now).performClick();
        detail.findViewById(R.id.rb_tdksesuai).performClick();
        TestSupport.type(detail, R.id.et_keterangan, "Segel rusak");
        detail.findViewById(R.id.btn_simpan).performClick();
        TestSupport.await(detail, detail::isFinishing);

        JsonObject dokumen = service.dokumen("3004");
        // unloaded, the BC 2.3 goods wait for their gate-out
        assertEquals("514", field(dokumen, "kodeProses"));
        // Unloading also stores its own time on the document.
        assertTrue(field(dokumen, "waktuBongkar") != null);
        assertEquals("Tidak Sesuai", field(service.status("3004").get(0), "kesesuaianDokumen"));
        // The finished detail leads back to a new unloading list.
        TestSupport.next(detail, GatePembongkaranActivity.class);
    }

    @Test
    public void stuffedExportLeavesThroughTheGateOut() {
        GateStuffingActivity stuffing = TestSupport.start(GateStuffingActivity.class, new Intent());
        // Stuffing is recorded for the whole document with the match option and a remark, and its
        // time is stored on the document.
        row(filter(stuffing), "100255").findViewById(R.id.rl_dokumen).performClick();
        GateStuffingDetailActivity stuffed = TestSupport.next(stuffing, GateStuffingDetailActivity.class);
        TestSupport.await(stuffed, () -> TestSupport.count(stuffed.findViewById(R.id.rv_kontainer)) == 1);
        stuffed.findViewById(R.id.rb_sesuai).performClick();
        TestSupport.type(stuffed, R.id.et_keterangan, "Stuffing selesai");
        stuffed.findViewById(R.id.btn_simpan).performClick();
        TestSupport.await(stuffed, stuffed::isFinishing);
        // a BC 2.5 has no area-transit step: it waits at the gate-out
        assertEquals("514", field(service.dokumen("3005"), "kodeProses"));
        assertTrue(field(service.dokumen("3005"), "waktuStuffing") != null);
        // After stuffing, the app opens the area-transit list, and within the range only the other
        // seeded document waits there.
        GateAreaTransitActivity transit = TestSupport.next(stuffed, GateAreaTransitActivity.class);
        List<View> waiting = filter(transit);
        assertEquals(1, waiting.size());
        assertEquals("100286", TestSupport.text(waiting.get(0), R.id.txt_no_dok));

        // The gate-out list holds two documents in range, including the one just stuffed.
        GateOutActivity out = TestSupport.start(GateOutActivity.class, new Intent());
        List<View> rows = filter(out);
        assertEquals(2, rows.size());
        row(rows, "100255").findViewById(R.id.rl_dokumen).performClick();
        GateOutDetailActivity gateOut = TestSupport.next(out, GateOutDetailActivity.class);
        RecyclerView kontainer = gateOut.findViewById(R.id.rv_kontainer);
        TestSupport.await(gateOut, () -> TestSupport.count(kontainer) == 1);
        TestSupport.rows(kontainer).get(0).findViewById(R.id.ll_doc).performClick();
        // Gate-out uses the same record popup as gate-in: time, plate and match.
        recordInPopup("B 2525 EX");
        TestSupport.await(gateOut, () -> field(service.kontainer("K3005A"), "waktuGateOut") != null);
        // The row's gate time stops being a dash once the list reloads with the new record.
        TestSupport.await(gateOut, () -> !TestSupport.text(TestSupport.rows(kontainer).get(0), R.id.tv_wktGate).equals("-"));
        gateOut.findViewById(R.id.btn_simpan).performClick();
        TestSupport.await(gateOut, gateOut::isFinishing);

        // Saving after the container's gate-out ends the document at code 0, with the TPB
        // officer's NIP on the container.
        assertEquals("0", field(service.dokumen("3005"), "kodeProses"));
        assertEquals(Gate.TPB_NIP, field(service.kontainer("K3005A"), "nipGateOut"));
        TestSupport.next(gateOut, GateOutActivity.class);
    }

    @Test
    public void areaTransitIsRecorded() {
        GateAreaTransitActivity list = TestSupport.start(GateAreaTransitActivity.class, new Intent());
        row(filter(list), "100286").findViewById(R.id.rl_dokumen).performClick();
        GateAreaTransitDetailActivity detail = TestSupport.next(list, GateAreaTransitDetailActivity.class);
        TestSupport.await(detail, () -> TestSupport.count(detail.findViewById(R.id.rv_kontainer)) == 1);
        detail.findViewById(R.id.rb_sesuai).performClick();
        TestSupport.type(detail, R.id.et_keterangan, "Lewat area transit");
        detail.findViewById(R.id.btn_simpan).performClick();
        TestSupport.await(detail, detail::isFinishing);

        // Area transit moves this document to 514, the gate-out step, and its status row carries
        // the signed-in TPB officer's NIP.
        assertEquals("514", field(service.dokumen("3006"), "kodeProses"));
        assertEquals(Gate.TPB_NIP, field(service.status("3006").get(0), "nip"));
        TestSupport.next(detail, GateAreaTransitActivity.class);
    }

    @Test
    public void tpbQrOpensTheRecordScreenOfTheDocumentsStep() {
        GateTPBActivity hub = TestSupport.start(GateTPBActivity.class, new Intent());
        hub.findViewById(R.id.ll_scanqr).performClick();
        // A code naming a header and a container makes the hub pick the record screen for the
        // document's current step. Here that is unloading at 511, with the code and registration
        // number passed as extras.
        scan(hub, "{\"idHeader\":\"3004\",\"idKontainer\":\"K3004A\"}");
        TestSupport.await(hub, () -> shadowOf(hub).peekNextStartedActivity() != null);
        // Only the intent is checked, so the record screen itself is never created.
        Intent record = shadowOf(hub).getNextStartedActivity();
        assertEquals(GatePembongkaranDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("511", record.getStringExtra("kodeProses"));
        assertEquals("100234", record.getStringExtra("nomorDaftar"));

        // a code the service does not know
        hub.findViewById(R.id.ll_scanqr).performClick();
        // An unknown header is still looked up, and the answer is the no-data toast.
        scan(hub, "{\"idHeader\":\"9999\"}");
        TestSupport.await(hub, () -> "Tidak ada data Kontainer / Kemasan yang didapat".equals(Gate.toast()));

        // a code that is no gate code: nothing is asked
        hub.findViewById(R.id.ll_scanqr).performClick();
        // Text that is not a gate code starts nothing: after settling, no activity was started.
        scan(hub, "CK5-880101");
        TestSupport.settle(hub);
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void partialGateShowsTheDocumentAndItsItemPages() {
        GateTPBActivity hub = TestSupport.start(GateTPBActivity.class, new Intent());
        // The partial-gate list loads a single document.
        hub.findViewById(R.id.ll_gateParsial).performClick();
        GateParsialActivity list = TestSupport.next(hub, GateParsialActivity.class);
        RecyclerView rows = list.findViewById(R.id.recylcerView);
        TestSupport.await(list, () -> TestSupport.count(rows) == 1);
        View row = TestSupport.rows(rows).get(0);
        assertEquals("100417", TestSupport.text(row, R.id.tv_nomor));
        // The filter menu item opens a dialog, which is still showing when the row is clicked.
        shadowOf(list).clickMenuItem(R.id.action_filter);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        row.findViewById(R.id.ll_dokumen).performClick();

        GateParsialDetailActivity detail = TestSupport.next(list, GateParsialDetailActivity.class);
        assertEquals("PT Batam Elektronik", TestSupport.text(detail, R.id.tv_nmPerusahaan));
        assertEquals("100417", TestSupport.text(detail, R.id.tv_no_dok));
        ViewPager pages = detail.findViewById(R.id.vp_parsial);
        // The view pager has two pages, and the first holds seven item rows.
        assertEquals(2, pages.getAdapter().getCount());
        RecyclerView items = pages.getChildAt(0).findViewById(R.id.rv_parsialItem);
        assertEquals(7, TestSupport.count(items));
        EditText jmlRekam = TestSupport.rows(items).get(0).findViewById(R.id.jmlRekam);
        // The recorded amount starts at 20. It is changed to 15 and confirmed with Enter, and
        // rebinding the row afterwards still shows 15, so the edit is kept rather than reset to
        // the old value.
        assertEquals("20", jmlRekam.getText().toString());
        jmlRekam.setText("15");
        jmlRekam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        items.getAdapter().notifyItemChanged(0);
        TestSupport.settle(detail);
        assertEquals("15", TestSupport.text(TestSupport.rows(items).get(0), R.id.jmlRekam));
    }

    @Test
    public void checkerMapLaysOutTheSlotsLeftAndRight() {
        CheckerActivity checker = TestSupport.start(CheckerActivity.class, new Intent());
        // The count field starts at zero on a first open.
        assertEquals("0", TestSupport.text(checker, R.id.et_jml_kontainer));
        TestSupport.type(checker, R.id.et_jml_kontainer, "5");
        checker.findViewById(R.id.btn_tampil).performClick();
        TestSupport.settle(checker);

        List<View> kanan = TestSupport.rows(checker.findViewById(R.id.rv_denahkanan));
        List<View> kiri = TestSupport.rows(checker.findViewById(R.id.rv_denahkiri));
        // Five containers lay out as three slots on each side: the right side is numbered from 1,
        // the left from 4, and the sixth slot is shown as Kosong.
        assertEquals(3, kanan.size());
        assertEquals(3, kiri.size());
        assertEquals("1", TestSupport.text(kanan.get(0), R.id.id_longroom));
        assertEquals("4", TestSupport.text(kiri.get(0), R.id.id_longroom));
        assertEquals("Kosong", TestSupport.text(kiri.get(2), R.id.no_kontainer));
        // The color is read from the resource, so the check does not depend on its value.
        int base5 = checker.getColor(R.color.base5);
        assertEquals(base5, ((CardView) kanan.get(0).findViewById(R.id.cv_longroom)).getCardBackgroundColor().getDefaultColor());

        // opened again: laid out for the count used last
        CheckerActivity again = TestSupport.start(CheckerActivity.class, new Intent());
        // A second launch restores the last count of 5 and lays the map out again without pressing
        // the button.
        assertEquals("5", TestSupport.text(again, R.id.et_jml_kontainer));
        assertEquals(3, TestSupport.rows(again.findViewById(R.id.rv_denahkiri)).size());
    }
}
