/*
 * Checks the lab result screens against the seeded lab service: the list of three lab requests,
 * its refresh and filter, one request's header, and the three cards that open its samples,
 * received goods and results. The list is reached from the home tile, while the detail screens are
 * started directly from a request id. Before asserting, each step waits for a sign that the reply
 * has been shown: a row count, a filled header text or a closed progress dialog. A service error
 * is expected to end the list screen with the no-internet toast.
 */
package id.go.briratra.myceisa.labcuti;

import static id.go.briratra.myceisa.TestSupport.await;
import static id.go.briratra.myceisa.labcuti.LabCuti.column;
import static id.go.briratra.myceisa.labcuti.LabCuti.count;
import static id.go.briratra.myceisa.TestSupport.next;
import static id.go.briratra.myceisa.labcuti.LabCuti.row;
import static id.go.briratra.myceisa.TestSupport.start;
import static id.go.briratra.myceisa.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.LabDeskripsiHasilPengujianActivity;
import id.go.briratra.myceisa.activity.LabDetailDokumenActivity;
import id.go.briratra.myceisa.activity.LabDokumenActivity;
import id.go.briratra.myceisa.activity.LabIdentitasContohBarangActivity;
import id.go.briratra.myceisa.activity.LabIdentitasContohBarangDiterimaActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Lab results: browse and filter the lab requests, one request, its samples and results. */
@RunWith(RobolectricTestRunner.class)
public class LabTest {

    /**
     * Resets the seed and signs in as the officer, so filters and errors of an earlier test never
     * carry over.
     */
    @Before
    public void setUp() {
        LabCuti.reset(LabCuti.NIP);
    }

    private static LabDokumenActivity browse() {
        // Three rows is the seed's full list with no filter, and it marks that the first load has
        // been shown.
        LabDokumenActivity lab = start(LabDokumenActivity.class, LabCuti.tile("Hasil Lab"));
        await(lab, () -> count(lab, R.id.recylcerView) == 3);
        return lab;
    }

    /** fills the filter popup and searches */
    private static void filter(LabDokumenActivity lab, String npwp, String perusahaan, String barang, String jenis) {
        // The filter menu item opens the popup, so the latest dialog after the click is that
        // popup.
        shadowOf(lab).clickMenuItem(R.id.action_filter);
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_npwp)).setText(npwp);
        ((EditText) popup.findViewById(R.id.et_perusahaan)).setText(perusahaan);
        ((EditText) popup.findViewById(R.id.et_barang)).setText(barang);
        ((EditText) popup.findViewById(R.id.et_jenis)).setText(jenis);
        // Each call writes all four fields, blanks included, so every search states its whole
        // filter.
        popup.findViewById(R.id.btn_cari).performClick();
    }

    /** the list that a card of the request's detail opens */
    private static <T extends Activity> T card(String idPermohonan, int card, Class<T> type) {
        // The detail is started straight from the id, the extra a list row puts in its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabDetailDokumenActivity.class)
                .putExtra("idPermohonan", idPermohonan);
        LabDetailDokumenActivity detail = start(LabDetailDokumenActivity.class, intent);
        // The office text stays empty until the request's reply is shown, so it marks the header
        // as loaded before a card is clicked.
        await(detail, () -> !text(detail, R.id.tv_kantor).isEmpty());
        detail.findViewById(card).performClick();
        return next(detail, type);
    }

    @Test
    public void homeTileListsTheRequestsRefreshesAndTheFilterNarrowsThem() {
        // The seed's three requests, in the order the service returns them.
        LabDokumenActivity lab = browse();
        assertEquals(Arrays.asList("Sodium Lauryl Ether Sulfate", "Susu Bubuk Skim", "Polyethylene Glycol"),
                column(lab, R.id.recylcerView, R.id.tv_barang));
        View first = row(lab, R.id.recylcerView, R.id.tv_barang, "Sodium Lauryl Ether Sulfate");
        assertEquals("PT Sinar Kimia Nusantara", text(first, R.id.tv_perusahaan));
        assertEquals("3402.31.90", text(first, R.id.tv_pendapat));
        assertEquals("Cairan", text(first, R.id.tv_jenis));

        // swipe refresh asks again with the same (empty) filters
        SwipeRefreshLayout swipe = lab.findViewById(R.id.swp_refresh);
        // The refresh listener is read from the layout's private field and called directly, since
        // no swipe gesture is made.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // the reply has come when the request's progress dialog is gone
        Dialog loading = ShadowDialog.getLatestDialog();
        await(lab, () -> !loading.isShowing() && count(lab, R.id.recylcerView) == 3);

        // NPWP by its digits, company by part of its name: two requests of the one company
        filter(lab, "012345678", "sinar", "", "");
        await(lab, () -> count(lab, R.id.recylcerView) == 2);
        assertEquals(Arrays.asList("Sodium Lauryl Ether Sulfate", "Polyethylene Glycol"),
                column(lab, R.id.recylcerView, R.id.tv_barang));
        // A filter on the kind alone matches one request.
        filter(lab, "", "", "", "padat");
        await(lab, () -> count(lab, R.id.recylcerView) == 1);
        assertEquals(Arrays.asList("Polyethylene Glycol"), column(lab, R.id.recylcerView, R.id.tv_barang));
        // no match: an empty list
        filter(lab, "", "PT Tidak Ada", "", "");
        await(lab, () -> count(lab, R.id.recylcerView) == 0);
        assertTrue(!lab.isFinishing());
    }

    @Test
    public void aRowOpensTheRequestHeaderWhichExpandsAndHides() {
        LabDokumenActivity lab = browse();
        // The row's click starts the detail with the request id as its extra.
        row(lab, R.id.recylcerView, R.id.tv_barang, "Susu Bubuk Skim").findViewById(R.id.ll_dokumen).performClick();
        Intent open = shadowOf(lab).getNextStartedActivity();
        assertEquals("LAB-2025-000102", open.getStringExtra("idPermohonan"));

        // The detail is started from the intent the row produced, so the id travels as it does in
        // the app.
        LabDetailDokumenActivity detail = start(LabDetailDokumenActivity.class, open);
        await(detail, () -> !text(detail, R.id.tv_kantor).isEmpty());
        assertEquals("KPU Tanjung Priok", text(detail, R.id.tv_kantor));
        assertEquals("BPIB Tipe B Jakarta", text(detail, R.id.tv_lab));
        assertEquals("PIB", text(detail, R.id.tv_jenis));
        assertEquals("000412/19-05-2025", text(detail, R.id.tv_no_tgl_dokumen));
        assertEquals("PT Pangan Lestari Abadi", text(detail, R.id.tv_perusahaan));
        assertEquals("PPL-000102/KPU.01/2025", text(detail, R.id.tv_no_permohonan));
        assertEquals("Kadar lemak dan protein.", text(detail, R.id.tv_informasi));

        // The extra part of the header starts hidden; expand shows it and hides itself, and hide
        // brings both back.
        View more = detail.findViewById(R.id.ll_more);
        assertEquals(View.GONE, more.getVisibility());
        detail.findViewById(R.id.btn_expand).performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_expand).getVisibility());
        detail.findViewById(R.id.btn_hide).performClick();
        assertEquals(View.GONE, more.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_expand).getVisibility());
    }

    @Test
    public void sampleGoodsCardListsTheSamples() {
        // This request has two samples, so the no-data view stays hidden.
        LabIdentitasContohBarangActivity contoh = card("LAB-2025-000102", R.id.cv_contoh_barang,
                LabIdentitasContohBarangActivity.class);
        assertEquals(Arrays.asList("Skimmed Milk Powder", "Skimmed Milk Powder (lot 2)"),
                column(contoh, R.id.recylcerView, R.id.tv_nm_barang));
        View first = row(contoh, R.id.recylcerView, R.id.tv_nm_barang, "Skimmed Milk Powder");
        assertEquals("0402.10.41", text(first, R.id.tv_hs));
        assertEquals("2 kantong 1 kg", text(first, R.id.tv_jml_kemasan));
        assertEquals("Serbuk, putih, berbau susu", text(first, R.id.tv_bentuk_warna_bau));
        assertEquals(View.GONE, contoh.findViewById(R.id.rlNoData).getVisibility());

        // a value the lab did not give shows "-"
        LabIdentitasContohBarangActivity peg = card("LAB-2025-000103", R.id.cv_contoh_barang,
                LabIdentitasContohBarangActivity.class);
        assertEquals("-", text(row(peg, R.id.recylcerView, R.id.tv_nm_barang, "PEG 4000 flakes"), R.id.tv_bentuk_warna_bau));
    }

    @Test
    public void receivedSamplesCardListsWhatTheLabReceived() {
        // The lab received one item for this request.
        LabIdentitasContohBarangDiterimaActivity diterima = card("LAB-2025-000101", R.id.cv_barang_diterima,
                LabIdentitasContohBarangDiterimaActivity.class);
        View first = row(diterima, R.id.recylcerView, R.id.tv_uraian_barang, "Pasta surfaktan dalam botol plastik");
        assertEquals("Texapon", text(first, R.id.tv_merk));
        assertEquals("N70", text(first, R.id.tv_tipe));
        assertEquals("Pasta", text(first, R.id.tv_bentuk_fisik));
        assertEquals(1, count(diterima, R.id.recylcerView));
    }

    @Test
    public void resultsCardListsTheConclusionsOrShowsNoData() {
        // A tested request lists its results with description and conclusion.
        LabDeskripsiHasilPengujianActivity hasil = card("LAB-2025-000101", R.id.cv_hasil_kesimpulan,
                LabDeskripsiHasilPengujianActivity.class);
        View first = row(hasil, R.id.recylcerView, R.id.tv_uraian_barang, "Sodium Lauryl Ether Sulfate");
        assertEquals("Surfaktan anionik, kadar bahan aktif 70,2%", text(first, R.id.tv_deskripsi_hasil));
        assertEquals("Termasuk pos 3402.31.90", text(first, R.id.tv_kesimpulan_pendapat));

        // a request not tested yet
        LabDeskripsiHasilPengujianActivity none = card("LAB-2025-000103", R.id.cv_hasil_kesimpulan,
                LabDeskripsiHasilPengujianActivity.class);
        assertEquals(0, count(none, R.id.recylcerView));
        assertEquals(View.VISIBLE, none.findViewById(R.id.rlNoData).getVisibility());
    }

    @Test
    public void aServerErrorShowsTheToastAndClosesTheList() {
        LabDokumenActivity lab = browse();
        // the service refuses an NPWP that is not digits (HTTP 400)
        filter(lab, "abc", "", "", "");
        // The error closes the list screen, and the toast shows the app's no-internet text.
        await(lab, lab::isFinishing);
        assertEquals(lab.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
