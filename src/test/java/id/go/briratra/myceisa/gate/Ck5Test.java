/*
 * Drives the CK5 document screens under Robolectric. Each test resets the gate backend and opens
 * the list screen. It then reaches the detail screen by a typed number or a simulated scan result.
 * It checks what the detail shows, the toasts, and the flDraft extra, which tells a document
 * fetched from the server from one kept on the device. The draft tests depend on order: a document
 * has to finish loading before it can be kept, and the list only shows a kept draft after it is
 * opened again.
 */
package id.go.briratra.myceisa.gate;

import id.go.briratra.myceisa.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.CK5ScanCodeActivity;
import id.go.briratra.myceisa.activity.DetailCk5Activity;
import id.go.briratra.myceisa.activity.DokumenCK5Activity;
import id.go.briratra.myceisa.activity.InputNoDokumenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CK5 from the home tile: the local draft list, QR scan, number entry, the detail and keeping a draft. */
@RunWith(RobolectricTestRunner.class)
public class Ck5Test {

    @Before
    public void setUp() {
        // Gate.reset returns the service to its seed and signs the TPB officer in, so every test
        // starts from the same backend state; the service it returns is not needed in this class.
        Gate.reset();
    }

    /** the CK5 list screen, as the home tile opens it */
    private DokumenCK5Activity list() {
        // An empty Intent carries no extras, which is how the home tile launches the list.
        return TestSupport.start(DokumenCK5Activity.class, new Intent());
    }

    /** the detail screen the number screen opens for the typed number */
    private DetailCk5Activity enterNumber(DokumenCK5Activity list, String number) {
        // The number path: the floating button opens the number screen, the text goes into its
        // field and the set button passes it on. The returned detail is taken as soon as it is
        // started, so callers can read its intent extras before any server answer arrives.
        list.findViewById(R.id.fab_input_no_dok).performClick();
        InputNoDokumenActivity input = TestSupport.next(list, InputNoDokumenActivity.class);
        ((EditText) input.findViewById(R.id.txt_noDokumen)).setText(number);
        input.findViewById(R.id.btn_set).performClick();
        return TestSupport.next(input, DetailCk5Activity.class);
    }

    @Test
    public void detailFromTheServerShowsHeaderOriginDestinationAndGoods() {
        DetailCk5Activity detail = enterNumber(list(), "880101");
        // flDraft is an extra holding the string "false", not a boolean; no draft exists for this
        // number, so the detail asks the server.
        assertEquals("false", detail.getIntent().getStringExtra("flDraft"));
        // The header stays hidden until the server answers, so the text checks below are only
        // valid after this wait.
        TestSupport.await(detail, () -> Gate.visible(detail, R.id.ll_detail_header));

        assertEquals("000123", TestSupport.text(detail, R.id.tv_no_pendaftaran));
        assertEquals("DALAM NEGERI", TestSupport.text(detail, R.id.tv_fl_impor));
        assertEquals("PT Tembakau Nusantara", TestSupport.text(detail, R.id.tv_nama_asal));
        assertEquals("PT Gudang Cukai Priok", TestSupport.text(detail, R.id.tv_nama_tujuan));
        RecyclerView goods = detail.findViewById(R.id.recycler_uraian_barang);
        // The seeded document carries two goods lines.
        assertEquals(2, TestSupport.count(goods));
    }

    @Test
    public void unknownNumberGetsTheServerErrorAndNoHeader() {
        DetailCk5Activity detail = enterNumber(list(), "123");
        // The error comes back later as a toast, so the wait is on any toast appearing rather than
        // on a view.
        TestSupport.await(detail, () -> Gate.toast() != null);

        assertEquals("Terjadi kesalahan : gagal mengambil response", Gate.toast());
        // A failed fetch leaves the header hidden, and the save test below relies on this state.
        assertFalse(Gate.visible(detail, R.id.ll_detail_header));
    }

    @Test
    public void emptyNumberIsRefusedAndTheNumberScreenStays() {
        DokumenCK5Activity list = list();
        list.findViewById(R.id.fab_input_no_dok).performClick();
        InputNoDokumenActivity input = TestSupport.next(list, InputNoDokumenActivity.class);
        // Set is pressed with the number field left empty.
        input.findViewById(R.id.btn_set).performClick();

        assertEquals("Nomor dokumen tidak valid", Gate.toast());
        // The number screen is not finishing, so no detail screen follows a refused number.
        assertFalse(input.isFinishing());
    }

    @Test
    public void scannedCodeOpensTheServerCopy() {
        DokumenCK5Activity list = list();
        list.findViewById(R.id.fab_scan_qr).performClick();
        CK5ScanCodeActivity scan = TestSupport.next(list, CK5ScanCodeActivity.class);
        // what the camera view hands over when it reads a code
        scan.handleResult(new Result("880102", null, null, BarcodeFormat.QR_CODE));

        // The code read by handleResult arrives in the detail as the barcode extra, and the
        // document is marked as one from the server.
        DetailCk5Activity detail = TestSupport.next(scan, DetailCk5Activity.class);
        assertEquals("880102", detail.getIntent().getStringExtra("barcode"));
        assertEquals("false", detail.getIntent().getStringExtra("flDraft"));
        TestSupport.await(detail, () -> Gate.visible(detail, R.id.ll_detail_header));
        // This seeded document is an import, and its destination name comes back empty.
        assertEquals("IMPOR", TestSupport.text(detail, R.id.tv_fl_impor));
        // destination fields the server leaves out show empty
        assertEquals("", TestSupport.text(detail, R.id.tv_nama_tujuan));
    }

    @Test
    public void keptDraftIsListedAndOpensFromTheDevice() {
        DokumenCK5Activity empty = list();
        // Before anything is kept, the list shows its no-data view.
        assertTrue(Gate.visible(empty, R.id.rlNoData));

        DetailCk5Activity detail = enterNumber(empty, "880101");
        TestSupport.await(detail, () -> Gate.visible(detail, R.id.ll_detail_header));
        // Saving only works once the header has loaded; the toast names the number the draft was
        // kept under.
        detail.findViewById(R.id.btn_simpan).performClick();
        assertEquals("Draft tersimpan: 880101", Gate.toast());
        // Back from the detail starts a new list screen, which reads the drafts again and so shows
        // the one just kept.
        detail.onBackPressed();

        DokumenCK5Activity list = TestSupport.next(detail, DokumenCK5Activity.class);
        RecyclerView rows = list.findViewById(R.id.rv_ck5);
        assertEquals(1, TestSupport.count(rows));
        // The row shows both the typed number (tv_id_proses) and the registration number that came
        // from the server (tv_no_ck5).
        View row = TestSupport.rows(rows).get(0);
        assertEquals("880101", TestSupport.text(row, R.id.tv_id_proses));
        assertEquals("000123", TestSupport.text(row, R.id.tv_no_ck5));

        // the ripple hands its clicks to the view it wraps
        ((ViewGroup) row.findViewById(R.id.le_lyt_parent)).getChildAt(0).performClick();
        // The click goes to the ripple wrapper's first child, and the detail it opens is marked as
        // a draft.
        DetailCk5Activity draft = TestSupport.next(list, DetailCk5Activity.class);
        assertEquals("true", draft.getIntent().getStringExtra("flDraft"));
        // read from the device: shown at once, without the server
        assertTrue(Gate.visible(draft, R.id.ll_detail_header));
        // There is no await here: the detail reads a draft from the device, so its header and
        // goods are there as soon as the screen is created.
        assertEquals("PT Tembakau Nusantara", TestSupport.text(draft, R.id.tv_nama_asal));
        assertEquals(2, TestSupport.count(draft.findViewById(R.id.recycler_uraian_barang)));

        // the number screen now opens the kept draft
        DetailCk5Activity again = enterNumber(list, "880101");
        // A number that has a kept draft opens that draft instead of asking the server, and a
        // toast says so.
        assertEquals("true", again.getIntent().getStringExtra("flDraft"));
        assertEquals("Membuka dari draft penyimpanan 880101", Gate.toast());
    }

    @Test
    public void nothingIsKeptBeforeTheDocumentIsLoaded() {
        DetailCk5Activity detail = enterNumber(list(), "123");
        TestSupport.await(detail, () -> Gate.toast() != null);
        // The unknown number never loaded, so pressing save is refused with a toast.
        detail.findViewById(R.id.btn_simpan).performClick();

        assertEquals("Dokumen CK5 belum dimuat", Gate.toast());
        detail.onBackPressed();
        DokumenCK5Activity list = TestSupport.next(detail, DokumenCK5Activity.class);
        // Zero rows shows that the refused save left nothing on the device.
        assertEquals(0, TestSupport.count(list.findViewById(R.id.rv_ck5)));
    }
}
