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
import android.view.View;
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

    private GateService service;

    @Before
    public void setUp() {
        service = Gate.reset();
    }

    private String field(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** the list with the registration date range of the seeded documents, filtered */
    private <T extends Activity> List<View> filter(T list) {
        Gate.type(list, R.id.tv_tglAwal, "2024-05-01");
        Gate.type(list, R.id.tv_tglAkhir, "2024-05-31");
        list.findViewById(R.id.btn_filter).performClick();
        RecyclerView rows = list.findViewById(R.id.recylcerView);
        Gate.await(list, () -> Gate.count(rows) > 0);
        return Gate.rows(rows);
    }

    /** the row showing the registration number */
    private View row(List<View> rows, String nomorDaftar) {
        for (View row : rows) {
            if (Gate.text(row, R.id.txt_no_dok).equals(nomorDaftar)) {
                return row;
            }
        }
        throw new AssertionError("no row " + nomorDaftar);
    }

    /** the scanner's answer handed to the screen that started it */
    private void scan(Activity hub, String contents) {
        Intent scanner = shadowOf(hub).getNextStartedActivity();
        shadowOf(hub).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
    }

    /** records the container the popup opened for: time now, plate, match */
    private void recordInPopup(String plate) {
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_setnow).performClick();
        ((TextView) popup.findViewById(R.id.et_no_polisi)).setText(plate);
        popup.findViewById(R.id.rb_sesuai).performClick();
        popup.findViewById(R.id.btn_simpan).performClick();
    }

    @Test
    public void gateTileOpensTheHubOfTheOfficersRole() {
        GateHomeActivity tpb = Gate.start(GateHomeActivity.class, new Intent());
        Gate.await(tpb, tpb::isFinishing);
        Gate.next(tpb, GateTPBActivity.class);

        TestSupport.signIn(Gate.TPS_NIP, "rahasia");
        GateHomeActivity tps = Gate.start(GateHomeActivity.class, new Intent());
        Gate.await(tps, tps::isFinishing);
        Gate.next(tps, GateTPSActivity.class);
    }

    @Test
    public void tpsManualSearchRecordsThePackagesWithATypedPlate() {
        TestSupport.signIn(Gate.TPS_NIP, "rahasia");
        GateTPSActivity hub = Gate.start(GateTPSActivity.class, new Intent());
        hub.findViewById(R.id.ll_manual).performClick();
        GateInOutTPSActivity search = Gate.next(hub, GateInOutTPSActivity.class);
        search.findViewById(R.id.rb_kemasan).performClick();
        Gate.type(search, R.id.et_no_daftar, "200302");
        Gate.type(search, R.id.tv_tgl_daftar, "2024-05-03");
        search.findViewById(R.id.btn_cari).performClick();
        RecyclerView found = search.findViewById(R.id.recylcerView);
        Gate.await(search, () -> Gate.count(found) == 1);
        Gate.rows(found).get(0).findViewById(R.id.rl_dokumen).performClick();

        GateDetailTPSActivity detail = Gate.next(search, GateDetailTPSActivity.class);
        assertEquals("bykemasan", detail.getIntent().getStringExtra("flag"));
        Gate.await(detail, () -> Gate.count(detail.findViewById(R.id.rv_kemasan)) == 1);

        // the plate photo: the camera's thumbnail comes back, no text is read, the officer types it
        detail.findViewById(R.id.scan_nopol).performClick();
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888)));
        Gate.settle(detail);
        assertEquals("Failed to detect any text.", Gate.toast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        Gate.type(detail, R.id.et_no_polisi, "B 1234 TPS");

        detail.findViewById(R.id.btn_now).performClick();
        Gate.type(detail, R.id.et_no_segel, "SG-001");
        detail.findViewById(R.id.btn_simpan).performClick();
        // the package record and the status go out side by side
        Gate.await(detail, () -> "0".equals(field(service.dokumen("4002"), "kodeProses"))
                && field(service.kemasan("P4002A"), "waktuGateIn") != null);

        JsonObject kemasan = service.kemasan("P4002A");
        assertEquals(Gate.TPS_NIP, field(kemasan, "nipGateIn"));
        assertEquals("B 1234 TPS", field(kemasan, "nomorPolisi"));
        assertTrue(field(kemasan, "waktuGateIn") != null);
        assertEquals("500", field(service.status("4002").get(0), "kodeProses"));
    }

    @Test
    public void tpsQrScanRecordsTheScannedContainer() {
        TestSupport.signIn(Gate.TPS_NIP, "rahasia");
        GateTPSActivity hub = Gate.start(GateTPSActivity.class, new Intent());
        hub.findViewById(R.id.ll_scanqr).performClick();
        scan(hub, "{\"idHeader\":\"4001\"}");
        Gate.await(hub, () -> shadowOf(hub).peekNextStartedActivity() != null);

        GateDetailTPSActivity detail = Gate.next(hub, GateDetailTPSActivity.class);
        assertEquals("qr", detail.getIntent().getStringExtra("flag"));
        Gate.await(detail, () -> Gate.count(detail.findViewById(R.id.rv_kontainer)) == 1);
        detail.findViewById(R.id.btn_now).performClick();
        Gate.type(detail, R.id.et_no_polisi, "B 7788 QR");
        detail.findViewById(R.id.btn_simpan).performClick();
        Gate.await(detail, detail::isFinishing);

        JsonObject kontainer = service.kontainer("K4001A");
        assertEquals(Gate.TPS_NIP, field(kontainer, "nipGateIn"));
        assertEquals("B 7788 QR", field(kontainer, "nomorPolisi"));
        // the last container of the document: its status is recorded too
        TestSupport.waitFor(() -> "0".equals(field(service.dokumen("4001"), "kodeProses")));
    }

    @Test
    public void tpbGateInRecordsEachContainerThenTheDocument() {
        GateInActivity list = Gate.start(GateInActivity.class, new Intent());
        // today's documents first: none
        Gate.await(list, () -> Gate.visible(list, R.id.rlNoData));
        assertEquals(3, filter(list).size());
        ((SearchView) list.findViewById(R.id.sv_search)).setQuery("100231", false);
        List<View> rows = Gate.rows(list.findViewById(R.id.recylcerView));
        assertEquals(1, rows.size());
        rows.get(0).findViewById(R.id.rl_dokumen).performClick();

        GateInDetailActivity detail = Gate.next(list, GateInDetailActivity.class);
        RecyclerView kontainer = detail.findViewById(R.id.rv_kontainer);
        Gate.await(detail, () -> Gate.count(kontainer) == 2);
        for (String id : new String[]{"K3001A", "K3001B"}) {
            // the list is loaded again after each record
            Gate.await(detail, () -> Gate.rows(kontainer).size() == 2);
            View row = Gate.rows(kontainer).get(id.endsWith("A") ? 0 : 1);
            row.findViewById(R.id.ll_doc).performClick();
            recordInPopup("B 5000 " + id.charAt(5));
            Gate.await(detail, () -> field(service.kontainer(id), "waktuGateIn") != null);
            Gate.await(detail, () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        Gate.await(detail, () -> Gate.rows(kontainer).size() == 2
                && !Gate.text(Gate.rows(kontainer).get(1), R.id.tv_wktGate).equals("-"));
        assertEquals(Gate.TPB_NIP, Gate.text(Gate.rows(kontainer).get(0), R.id.tv_nipGate));

        detail.findViewById(R.id.btn_simpan).performClick();
        Gate.await(detail, detail::isFinishing);
        assertEquals("511", field(service.dokumen("3001"), "kodeProses"));
        assertEquals("Y", field(service.status("3001").get(0), "kesesuaianDokumen"));

        GateInActivity after = Gate.next(detail, GateInActivity.class);
        List<View> left = filter(after);
        assertEquals(2, left.size());
        for (View row : left) {
            assertFalse(Gate.text(row, R.id.txt_no_dok).equals("100231"));
        }
    }

    @Test
    public void refusedStatusLeavesTheDocumentInItsStep() {
        GateInActivity list = Gate.start(GateInActivity.class, new Intent());
        row(filter(list), "100418").findViewById(R.id.rl_dokumen).performClick();
        GateInDetailActivity detail = Gate.next(list, GateInDetailActivity.class);
        Gate.await(detail, () -> Gate.count(detail.findViewById(R.id.rv_kemasan)) == 1);

        detail.findViewById(R.id.btn_now).performClick();
        Gate.type(detail, R.id.et_no_polisi, "B 4141 GP");
        detail.findViewById(R.id.rb_sesuai).performClick();
        detail.findViewById(R.id.btn_simpan).performClick();
        // BC 4.1 has no gate-in step: the package is kept, the status refused
        Gate.await(detail, () -> ShadowToast.showedToast("Terjadi kesalahan")
                && field(service.kemasan("P3008A"), "waktuGateIn") != null);

        assertEquals("510", field(service.dokumen("3008"), "kodeProses"));
        assertTrue(service.status("3008").isEmpty());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void unloadingIsRecordedForTheGatedItems() {
        GatePembongkaranActivity list = Gate.start(GatePembongkaranActivity.class, new Intent());
        row(filter(list), "100234").findViewById(R.id.rl_dokumen).performClick();
        GatePembongkaranDetailActivity detail = Gate.next(list, GatePembongkaranDetailActivity.class);
        // only what passed the gate in is unloaded
        Gate.await(detail, () -> Gate.count(detail.findViewById(R.id.rv_kemasan)) == 1
                && Gate.count(detail.findViewById(R.id.rv_kontainer)) == 1);

        detail.findViewById(R.id.btn_now).performClick();
        detail.findViewById(R.id.rb_tdksesuai).performClick();
        Gate.type(detail, R.id.et_keterangan, "Segel rusak");
        detail.findViewById(R.id.btn_simpan).performClick();
        Gate.await(detail, detail::isFinishing);

        JsonObject dokumen = service.dokumen("3004");
        // unloaded, the BC 2.3 goods wait for their gate-out
        assertEquals("514", field(dokumen, "kodeProses"));
        assertTrue(field(dokumen, "waktuBongkar") != null);
        assertEquals("Tidak Sesuai", field(service.status("3004").get(0), "kesesuaianDokumen"));
        Gate.next(detail, GatePembongkaranActivity.class);
    }

    @Test
    public void stuffedExportLeavesThroughTheGateOut() {
        GateStuffingActivity stuffing = Gate.start(GateStuffingActivity.class, new Intent());
        row(filter(stuffing), "100255").findViewById(R.id.rl_dokumen).performClick();
        GateStuffingDetailActivity stuffed = Gate.next(stuffing, GateStuffingDetailActivity.class);
        Gate.await(stuffed, () -> Gate.count(stuffed.findViewById(R.id.rv_kontainer)) == 1);
        stuffed.findViewById(R.id.rb_sesuai).performClick();
        Gate.type(stuffed, R.id.et_keterangan, "Stuffing selesai");
        stuffed.findViewById(R.id.btn_simpan).performClick();
        Gate.await(stuffed, stuffed::isFinishing);
        // a BC 2.5 has no area-transit step: it waits at the gate-out
        assertEquals("514", field(service.dokumen("3005"), "kodeProses"));
        assertTrue(field(service.dokumen("3005"), "waktuStuffing") != null);
        GateAreaTransitActivity transit = Gate.next(stuffed, GateAreaTransitActivity.class);
        List<View> waiting = filter(transit);
        assertEquals(1, waiting.size());
        assertEquals("100286", Gate.text(waiting.get(0), R.id.txt_no_dok));

        GateOutActivity out = Gate.start(GateOutActivity.class, new Intent());
        List<View> rows = filter(out);
        assertEquals(2, rows.size());
        row(rows, "100255").findViewById(R.id.rl_dokumen).performClick();
        GateOutDetailActivity gateOut = Gate.next(out, GateOutDetailActivity.class);
        RecyclerView kontainer = gateOut.findViewById(R.id.rv_kontainer);
        Gate.await(gateOut, () -> Gate.count(kontainer) == 1);
        Gate.rows(kontainer).get(0).findViewById(R.id.ll_doc).performClick();
        recordInPopup("B 2525 EX");
        Gate.await(gateOut, () -> field(service.kontainer("K3005A"), "waktuGateOut") != null);
        Gate.await(gateOut, () -> !Gate.text(Gate.rows(kontainer).get(0), R.id.tv_wktGate).equals("-"));
        gateOut.findViewById(R.id.btn_simpan).performClick();
        Gate.await(gateOut, gateOut::isFinishing);

        assertEquals("0", field(service.dokumen("3005"), "kodeProses"));
        assertEquals(Gate.TPB_NIP, field(service.kontainer("K3005A"), "nipGateOut"));
        Gate.next(gateOut, GateOutActivity.class);
    }

    @Test
    public void areaTransitIsRecorded() {
        GateAreaTransitActivity list = Gate.start(GateAreaTransitActivity.class, new Intent());
        row(filter(list), "100286").findViewById(R.id.rl_dokumen).performClick();
        GateAreaTransitDetailActivity detail = Gate.next(list, GateAreaTransitDetailActivity.class);
        Gate.await(detail, () -> Gate.count(detail.findViewById(R.id.rv_kontainer)) == 1);
        detail.findViewById(R.id.rb_sesuai).performClick();
        Gate.type(detail, R.id.et_keterangan, "Lewat area transit");
        detail.findViewById(R.id.btn_simpan).performClick();
        Gate.await(detail, detail::isFinishing);

        assertEquals("514", field(service.dokumen("3006"), "kodeProses"));
        assertEquals(Gate.TPB_NIP, field(service.status("3006").get(0), "nip"));
        Gate.next(detail, GateAreaTransitActivity.class);
    }

    @Test
    public void tpbQrOpensTheRecordScreenOfTheDocumentsStep() {
        GateTPBActivity hub = Gate.start(GateTPBActivity.class, new Intent());
        hub.findViewById(R.id.ll_scanqr).performClick();
        scan(hub, "{\"idHeader\":\"3004\",\"idKontainer\":\"K3004A\"}");
        Gate.await(hub, () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent record = shadowOf(hub).getNextStartedActivity();
        assertEquals(GatePembongkaranDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("511", record.getStringExtra("kodeProses"));
        assertEquals("100234", record.getStringExtra("nomorDaftar"));

        // a code the service does not know
        hub.findViewById(R.id.ll_scanqr).performClick();
        scan(hub, "{\"idHeader\":\"9999\"}");
        Gate.await(hub, () -> "Tidak ada data Kontainer / Kemasan yang didapat".equals(Gate.toast()));

        // a code that is no gate code: nothing is asked
        hub.findViewById(R.id.ll_scanqr).performClick();
        scan(hub, "CK5-880101");
        Gate.settle(hub);
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void partialGateShowsTheDocumentAndItsItemPages() {
        GateTPBActivity hub = Gate.start(GateTPBActivity.class, new Intent());
        hub.findViewById(R.id.ll_gateParsial).performClick();
        GateParsialActivity list = Gate.next(hub, GateParsialActivity.class);
        RecyclerView rows = list.findViewById(R.id.recylcerView);
        Gate.await(list, () -> Gate.count(rows) == 1);
        View row = Gate.rows(rows).get(0);
        assertEquals("100417", Gate.text(row, R.id.tv_nomor));
        row.findViewById(R.id.ll_dokumen).performClick();

        GateParsialDetailActivity detail = Gate.next(list, GateParsialDetailActivity.class);
        assertEquals("PT Batam Elektronik", Gate.text(detail, R.id.tv_nmPerusahaan));
        assertEquals("100417", Gate.text(detail, R.id.tv_no_dok));
        ViewPager pages = detail.findViewById(R.id.vp_parsial);
        assertEquals(2, pages.getAdapter().getCount());
        RecyclerView items = pages.getChildAt(0).findViewById(R.id.rv_parsialItem);
        assertEquals(7, Gate.count(items));
    }

    @Test
    public void checkerMapLaysOutTheSlotsLeftAndRight() {
        CheckerActivity checker = Gate.start(CheckerActivity.class, new Intent());
        assertEquals("0", Gate.text(checker, R.id.et_jml_kontainer));
        Gate.type(checker, R.id.et_jml_kontainer, "5");
        checker.findViewById(R.id.btn_tampil).performClick();
        Gate.settle(checker);

        List<View> kanan = Gate.rows(checker.findViewById(R.id.rv_denahkanan));
        List<View> kiri = Gate.rows(checker.findViewById(R.id.rv_denahkiri));
        assertEquals(3, kanan.size());
        assertEquals(3, kiri.size());
        assertEquals("1", Gate.text(kanan.get(0), R.id.id_longroom));
        assertEquals("4", Gate.text(kiri.get(0), R.id.id_longroom));
        assertEquals("Kosong", Gate.text(kiri.get(2), R.id.no_kontainer));
        int base5 = checker.getColor(R.color.base5);
        assertEquals(base5, ((CardView) kanan.get(0).findViewById(R.id.cv_longroom)).getCardBackgroundColor().getDefaultColor());

        // opened again: laid out for the count used last
        CheckerActivity again = Gate.start(CheckerActivity.class, new Intent());
        assertEquals("5", Gate.text(again, R.id.et_jml_kontainer));
        assertEquals(3, Gate.rows(again.findViewById(R.id.rv_denahkiri)).size());
    }
}
