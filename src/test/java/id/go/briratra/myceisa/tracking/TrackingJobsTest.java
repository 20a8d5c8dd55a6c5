/*
 * Robolectric tests that drive each tracking screen end to end. Each test starts an activity,
 * fills its inputs, clicks search, waits for the success or failure box, then opens a result row
 * and checks the detail activity that next returns. Replies arrive asynchronously, so every
 * assertion on results follows an await on a visible box, a row count or closed dialogs. Before
 * each test, setUp runs TestSupport's backend, sign-in and file-provider reset calls.
 */
package id.go.briratra.myceisa.tracking;

import static id.go.briratra.myceisa.TestSupport.await;
import static id.go.briratra.myceisa.TestSupport.count;
import static id.go.briratra.myceisa.TestSupport.next;
import static id.go.briratra.myceisa.TestSupport.rows;
import static id.go.briratra.myceisa.TestSupport.settle;
import static id.go.briratra.myceisa.TestSupport.start;
import static id.go.briratra.myceisa.TestSupport.text;
import static id.go.briratra.myceisa.TestSupport.type;
import static id.go.briratra.myceisa.tracking.Screens.choose;
import static id.go.briratra.myceisa.tracking.Screens.page;
import static id.go.briratra.myceisa.tracking.Screens.texts;
import static id.go.briratra.myceisa.tracking.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.BillingActivity;
import id.go.briratra.myceisa.activity.BillingDetailActivity;
import id.go.briratra.myceisa.activity.BrowseSappActivity;
import id.go.briratra.myceisa.activity.SappDetailActivity;
import id.go.briratra.myceisa.activity.TrackingBillingActivity;
import id.go.briratra.myceisa.activity.TrackingCukaiActivity;
import id.go.briratra.myceisa.activity.TrackingDetailCukaiActivity;
import id.go.briratra.myceisa.activity.TrackingDetailPabeanActivity;
import id.go.briratra.myceisa.activity.TrackingDetailTpbActivity;
import id.go.briratra.myceisa.activity.TrackingManifesActivity;
import id.go.briratra.myceisa.activity.TrackingPabeanActivity;
import id.go.briratra.myceisa.activity.TrackingTpbActivity;
import id.go.briratra.myceisa.fragments.BillingHistoryFragment;
import id.go.briratra.myceisa.fragments.ManifesInfoFragment;
import id.go.briratra.myceisa.fragments.ManifesStatusFragment;
import id.go.briratra.myceisa.fragments.SappHistoryFragment;
import id.go.briratra.myceisa.fragments.SappMutasiFragment;
import id.go.briratra.myceisa.fragments.SappPungutanFragment;
import id.go.briratra.myceisa.models.ReferensiKantor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Tracking from the home tiles: Pabean, Cukai, TPB, Manifes, Billing, SAPP, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobsTest {

    /**
     * NPWP values typed into the search forms: the Pabean search uses NPWP_B and the TPB search
     * uses NPWP_A.
     */
    private static final String NPWP_A = "012345678901000";
    private static final String NPWP_B = "098765432109000";

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
        TestSupport.forgetFileProviderRoots();
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
     */
    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /**
     * The shown-dialogs list can still hold dialogs that were dismissed, so isShowing is checked
     * on each one. The result is true when every dialog is closed, and also when none was ever
     * shown.
     */
    private static boolean noDialogShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void pabeanStartsOnCallersDocumentAndOpensTheStatusTimeline() {
        // The "param" extra preselects the document type, and the next line checks that the
        // spinner starts on PEB.
        TrackingPabeanActivity screen = start(TrackingPabeanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackingPabeanActivity.class).putExtra("param", "PEB"));
        Spinner doc = screen.findViewById(R.id.tv_doc);
        assertEquals("PEB", doc.getSelectedItem());

        choose(screen.findViewById(R.id.spinner_tahun), "2024");
        choose(screen.findViewById(R.id.spinner_cari), "No. Daftar");
        // settle runs between the spinner choices and the typing, so any change the selection
        // causes is applied before the fields are filled.
        settle(screen);
        type(screen, R.id.et_input_param, "300789");
        type(screen, R.id.etNpwp, NPWP_B);
        screen.findViewById(R.id.search_button).performClick();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The test waits for the success box rather than the list, then expects exactly one
        // document row.
        await(screen, () -> shown(screen.findViewById(R.id.success_box)));

        assertEquals(1, count(list));
        View row = rows(list).get(0);
        assertTrue(texts(row).contains("04030000000220240210000003"));
        // The click goes to the row's lyt_parent view, and next then returns the detail activity
        // that click started.
        row.findViewById(R.id.lyt_parent).performClick();

        TrackingDetailPabeanActivity detail = next(screen, TrackingDetailPabeanActivity.class);
        assertEquals("CV Sinar Ekspor", text(detail, R.id.tv_pab_perusahaan));
        RecyclerView timeline = detail.findViewById(R.id.recycler_view);
        // The timeline has two entries, and the second one carries the NPE status.
        assertEquals(2, count(timeline));
        assertTrue(texts(rows(timeline).get(1)).contains("NPE"));
    }

    @Test
    public void pabeanRefusesAnEmptyNpwpAndShowsTheServerMessageWhenNothingMatches() {
        TrackingPabeanActivity screen = start(TrackingPabeanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackingPabeanActivity.class).putExtra("param", "PIB"));
        assertEquals("PIB", ((Spinner) screen.findViewById(R.id.tv_doc)).getSelectedItem());

        // With the NPWP empty, the search shows a toast and the loader box stays hidden.
        screen.findViewById(R.id.search_button).performClick();
        assertEquals("Parameter NPWP wajib diisi", toast());
        assertFalse(shown(screen.findViewById(R.id.loader_box)));

        type(screen, R.id.etNpwp, "111111111111000");
        screen.findViewById(R.id.search_button).performClick();
        // For an NPWP with no documents, the test waits for content to show, then expects the
        // failure box with the server's message.
        await(screen, () -> shown(screen.findViewById(R.id.content)));
        assertTrue(shown(screen.findViewById(R.id.failed_box)));
        assertEquals("Data tidak ditemukan", text(screen, R.id.error_message));
    }

    @Test
    public void cukaiSearchListsTheProcessAndOpensItsStages() {
        TrackingCukaiActivity screen = start(TrackingCukaiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackingCukaiActivity.class));
        // The first click, made with the process ID empty, must show the id_proses string as a
        // toast.
        screen.findViewById(R.id.btn_cari).performClick();
        assertEquals(screen.getString(R.string.id_proses), toast());

        type(screen, R.id.et_input_awb, "880021");
        screen.findViewById(R.id.btn_cari).performClick();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        await(screen, () -> shown(screen.findViewById(R.id.success_box)));
        View row = rows(list).get(0);
        assertTrue(texts(row).contains("PT Cukai Sentosa"));
        row.findViewById(R.id.lyt_parent).performClick();

        TrackingDetailCukaiActivity detail = next(screen, TrackingDetailCukaiActivity.class);
        assertEquals("880021", text(detail, R.id.tv_cukai_idproses));
        RecyclerView stages = detail.findViewById(R.id.recycler_view);
        // There are three stages, and the third is the unfinished one checked below.
        assertEquals(3, count(stages));
        // an unfinished stage ("-") shows its start time
        assertTrue(texts(rows(stages).get(2)).contains("02-02-2024 08:00"));
    }

    @Test
    public void tpbSearchByAjuOpensTheDocumentTimeline() {
        TrackingTpbActivity screen = start(TrackingTpbActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackingTpbActivity.class));
        choose(screen.findViewById(R.id.spinner_tahun), "2024");
        choose(screen.findViewById(R.id.spinner_cari), "No.Aju");
        settle(screen);
        type(screen, R.id.et_input_param, "000020040300202401050001");
        type(screen, R.id.etNpwp, NPWP_A);
        screen.findViewById(R.id.search_button).performClick();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        await(screen, () -> shown(screen.findViewById(R.id.success_box)));
        assertEquals(1, count(list));
        View row = rows(list).get(0);
        assertTrue(texts(row).contains("Dokumen BC23"));
        row.findViewById(R.id.lyt_parent).performClick();

        TrackingDetailTpbActivity detail = next(screen, TrackingDetailTpbActivity.class);
        // The detail header joins the document type and the aju number in the form "BC23
        // Aju:<aju>".
        assertEquals("BC23 Aju:000020040300202401050001", text(detail, R.id.tv_pab_aju));
        RecyclerView timeline = detail.findViewById(R.id.recycler_view);
        assertEquals(3, count(timeline));
        // Because texts puts one view per line, the third row shows "-" directly followed by
        // "SPPB" on the next line.
        assertTrue(texts(rows(timeline).get(2)).contains("-\nSPPB"));
    }

    @Test
    public void manifesShowsVoyageStatusesAndTheBlWithItsOwnAddressesAndPorts() {
        TrackingManifesActivity screen = start(TrackingManifesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackingManifesActivity.class));
        // The voyage-status page is found by its fragment type, and its EditTexts are set directly
        // because those fields live in the fragment's view.
        View status = page(screen, ManifesStatusFragment.class).getView();
        ((EditText) status.findViewById(R.id.et_input_voy)).setText("V999");
        ((EditText) status.findViewById(R.id.et_input_kppbc)).setText("040300");
        status.findViewById(R.id.btn_cari).performClick();
        // An unknown voyage shows the failure box first, and the same page is then reused for a
        // voyage that exists.
        await(screen, () -> shown(status.findViewById(R.id.failed_box)));

        ((EditText) status.findViewById(R.id.et_input_voy)).setText("V123");
        status.findViewById(R.id.btn_cari).performClick();
        await(screen, () -> shown(status.findViewById(R.id.success_box)));
        RecyclerView list = status.findViewById(R.id.recycler_view);
        // Voyage V123 yields two statuses, and the second one is the BC 1.1 number.
        assertEquals(2, count(list));
        assertTrue(texts(rows(list).get(1)).contains("Status : NOMOR BC 1.1"));

        // The B/L info page has its own fields, so the voyage and office are entered again there,
        // along with the house B/L.
        View info = page(screen, ManifesInfoFragment.class).getView();
        ((EditText) info.findViewById(R.id.et_input_voy)).setText("V123");
        ((EditText) info.findViewById(R.id.et_input_kppbc)).setText("040300");
        ((EditText) info.findViewById(R.id.et_input_hbl)).setText("HBL-0001");
        info.findViewById(R.id.btn_cari).performClick();
        await(screen, () -> shown(info.findViewById(R.id.hasil_box)));
        assertEquals("Jl. Enggano No. 5 Jakarta", ((TextView) info.findViewById(R.id.hasil_manifes_pemilik_alamat)).getText().toString());
        assertEquals("Jl. Yos Sudarso 10 Jakarta", ((TextView) info.findViewById(R.id.hasil_manifes_notif_alamat)).getText().toString());
        // The ports field is a single TextView with a newline after each of origin, loading and
        // discharge.
        assertEquals("Asal : CNSHA\nMuat : SGSIN\nBongkar : IDTPP\n",
                ((TextView) info.findViewById(R.id.hasil_manifes_pelabuhan)).getText().toString());

        // the officer leaves while a B/L that isn't there is being looked up
        ActivityController<TrackingManifesActivity> leaving = Robolectric.buildActivity(TrackingManifesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackingManifesActivity.class)).setup();
        // A second activity is built with setup and settled, so its pages exist before the info
        // fragment is looked up.
        settle(leaving.get());
        View pending = page(leaving.get(), ManifesInfoFragment.class).getView();
        ((EditText) pending.findViewById(R.id.et_input_voy)).setText("V123");
        ((EditText) pending.findViewById(R.id.et_input_kppbc)).setText("040300");
        ((EditText) pending.findViewById(R.id.et_input_hbl)).setText("HBL-9999");
        pending.findViewById(R.id.btn_cari).performClick();
        // The activity is torn down while the lookup is still pending. waitForReplies then lets
        // the reply arrive after destroy, and the test passes as long as nothing throws.
        leaving.pause().stop().destroy();
        TestSupport.waitForReplies();
    }

    /** BillingActivity after both its first requests answered */
    private BillingActivity billing() {
        // The screen counts as ready once no dialog is showing any more.
        BillingActivity screen = start(BillingActivity.class, new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class));
        await(screen, TrackingJobsTest::noDialogShowing);
        return screen;
    }

    /** opens the filter dialog and fills it: office picked from the suggestions, dates typed as the pickers write them */
    private static Dialog billingFilter(BillingActivity screen, String kantor, String awal, String akhir) {
        // clickMenuItem returns false when the item is not in the options menu, so the assertion
        // also checks that the filter action exists.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_filter));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView tvKantor = dialog.findViewById(R.id.tv_kantor);
        ListAdapter offices = tvKantor.getAdapter();
        // Scans every office. The one whose code equals kantor fills the field, and if none
        // matches, the field keeps its earlier text.
        for (int i = 0; i < offices.getCount(); i++) {
            if (kantor.equals(((ReferensiKantor) offices.getItem(i)).getKodeKantor())) {
                // what a tap on the suggestion does: the adapter's filter turns the item into the field's text
                tvKantor.setText(((Filterable) offices).getFilter().convertResultToString(offices.getItem(i)), false);
            }
        }
        ((TextView) dialog.findViewById(R.id.tv_tgl_awal)).setText(awal);
        ((TextView) dialog.findViewById(R.id.tv_tgl_akhir)).setText(akhir);
        // Submits the filter and returns the dialog to the caller.
        dialog.findViewById(R.id.btn_cari).performClick();
        return dialog;
    }

    @Test
    public void billingFilterListsBillingsAndARowOpensItsThreeTabs() {
        BillingActivity screen = billing();
        // nothing was billed today at the default office
        assertTrue(shown(screen.findViewById(R.id.rlNoData)));

        // January 2024 at office 040300 gives two billings, and the wait is on the row count.
        billingFilter(screen, "040300", "01-01-2024", "31-01-2024");
        RecyclerView list = screen.findViewById(R.id.recylcerView);
        await(screen, () -> count(list) == 2);
        assertFalse(shown(screen.findViewById(R.id.rlNoData)));
        View row = rows(list).get(0);
        assertTrue(texts(row).contains("820240115000111"));
        row.findViewById(R.id.rl_dokumen).performClick();

        BillingDetailActivity detail = next(screen, BillingDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.pager);
        // The pager adapter is set only once the detail has loaded, so the test waits for it and
        // then settles before reading the first tab.
        await(detail, () -> pager.getAdapter() != null);
        settle(detail);
        assertEquals("820240115000111", text(detail, R.id.tv_kode_billing));
        assertEquals("NTPNB-1001 / 15-01-2024", text(detail, R.id.tv_ntpn_tgl));
        // The levy total is shown as a plain number, with no separators.
        assertEquals("15000000", text(detail, R.id.tv_jml_pungutan));
        RecyclerView levies = detail.findViewById(R.id.recylcerView);
        assertEquals(2, count(levies));
        assertTrue(texts(rows(levies).get(1)).contains("411212 - PPN Impor"));

        // Index 2 is the third tab, the history page. settle lets its view be built before page
        // looks it up.
        pager.setCurrentItem(2);
        settle(detail);
        RecyclerView history = page(detail, BillingHistoryFragment.class).getView().findViewById(R.id.recylcerView);
        assertEquals(2, count(history));
        // Each history row puts the status and its time on consecutive lines.
        assertTrue(texts(rows(history).get(1)).contains("LUNAS\n16-01-2024 11:20"));
    }

    @Test
    public void billingFilterWithNothingInRangeClearsTheEarlierRows() {
        BillingActivity screen = billing();
        RecyclerView list = screen.findViewById(R.id.recylcerView);
        billingFilter(screen, "040300", "01-01-2024", "31-01-2024");
        await(screen, () -> count(list) == 2);

        // A February range with no billings must empty the list that held two rows and show
        // rlNoData, instead of keeping the January rows.
        billingFilter(screen, "040300", "01-02-2024", "29-02-2024");
        await(screen, () -> shown(screen.findViewById(R.id.rlNoData)));
        assertEquals(0, count(list));
    }

    @Test
    public void billingServerErrorClosesTheScreen() {
        BillingActivity screen = billing();
        // a date the server can't read answers 400
        billingFilter(screen, "040300", "1 Jan", "31-01-2024");
        // This error path finishes the activity and shows the no_internet toast, even though the
        // cause is a 400 reply.
        await(screen, screen::isFinishing);
        assertEquals(screen.getString(R.string.no_internet), toast());
    }

    @Test
    public void billingCodeLookupOpensFromTheListMenuAndShowsTheRowsItParsesOrTheServerMessage() {
        BillingActivity billing = billing();
        // the item as the action bar's overflow menu holds it
        Toolbar bar = billing.findViewById(androidx.appcompat.R.id.action_bar);
        // performIdentifierAction runs the item's action straight from the toolbar menu, which
        // starts TrackingBillingActivity.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.action_kode_billing, 0));
        TrackingBillingActivity screen = next(billing, TrackingBillingActivity.class);
        type(screen, R.id.et_input_param, "820240120000222");
        screen.findViewById(R.id.search_button).performClick();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        await(screen, () -> shown(screen.findViewById(R.id.success_box)));
        assertEquals(1, count(list));
        // The billing maps to one document row that combines type, number and date.
        assertTrue(texts(rows(list).get(0)).contains("PEB 300789 / 20-01-2024"));

        // The same screen is reused: an unknown code switches it to the failure box, with the
        // server message naming the code.
        type(screen, R.id.et_input_param, "999");
        screen.findViewById(R.id.search_button).performClick();
        await(screen, () -> shown(screen.findViewById(R.id.failed_box)));
        assertEquals("Kode billing 999 tidak ditemukan", text(screen, R.id.error_message));
    }

    @Test
    public void sappListOpensFourTabsAndTheDocumentPdf() throws Exception {
        BrowseSappActivity screen = start(BrowseSappActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrowseSappActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_sapp);
        // The list loads by itself on start, and two SAPP documents are expected.
        await(screen, () -> count(list) == 2);
        View row = rows(list).get(0);
        assertTrue(texts(row).contains("SPTNP"));
        row.findViewById(R.id.ll_dokumen).performClick();

        SappDetailActivity detail = next(screen, SappDetailActivity.class);
        assertEquals("PT Maju Jaya Impor", text(detail, R.id.tv_perusahaan));
        TextView total = page(detail, SappPungutanFragment.class).getView().findViewById(R.id.tv_nilai_pungutan);
        // Only the "Rp. 12" prefix is checked, and the full text serves as the failure message.
        assertTrue(total.getText().toString(), total.getText().toString().startsWith("Rp. 12"));
        // The link's download is checked by reading the saved file's first bytes for the PDF
        // signature. The started intent must then be a VIEW of a PDF.
        detail.findViewById(R.id.tv_lihat_dok).performClick();
        File pdf = new File(Environment.getExternalStorageDirectory(), "myCeisa/SPTNP-12-01-2021.pdf");
        // ISO-8859-1 maps each byte to one char, so binary PDF content decodes without errors.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());

        ViewPager pager = detail.findViewById(R.id.pager);
        // The test moves to index 3, the last tab, and waits until no dialog shows before reading
        // the mutation and history pages.
        pager.setCurrentItem(3);
        await(detail, TrackingJobsTest::noDialogShowing);
        RecyclerView mutasi = page(detail, SappMutasiFragment.class).getView().findViewById(R.id.recycler_view);
        RecyclerView history = page(detail, SappHistoryFragment.class).getView().findViewById(R.id.recycler_view);
        // The three rows are joined so that a failed assertion prints all of them.
        String tabs = texts(rows(mutasi).get(0)) + texts(rows(history).get(0)) + texts(rows(history).get(1));
        // the mutation with its PDF link, and the two history entries
        assertTrue(tabs, tabs.contains("Lihat Dokumen"));
        assertTrue(tabs, tabs.contains("REKAM\n12-01-2021 09:00"));
        assertTrue(tabs, tabs.contains("TERBIT\n12-01-2021 14:00\n197501012000031002"));
    }

    @Test
    public void sappFilterNarrowsTheListAndReportsAnEmptyRange() {
        BrowseSappActivity screen = start(BrowseSappActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrowseSappActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_sapp);
        // Both the two rows and the closed dialogs are awaited, so the filter menu is used only
        // after the first load.
        await(screen, () -> count(list) == 2 && noDialogShowing());

        assertTrue(shadowOf(screen).clickMenuItem(R.id.sapp_filter));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ac_kantor_monitor)).setText("009000");
        ((TextView) dialog.findViewById(R.id.ac_kantor_penerbit)).setText("009000");
        ((TextView) dialog.findViewById(R.id.tv_tgl_awal)).setText("01-03-2021");
        ((TextView) dialog.findViewById(R.id.tv_tgl_akhir)).setText("31-03-2021");
        // March 2021 at office 009000 narrows the list to one document.
        dialog.findViewById(R.id.button_cari).performClick();
        await(screen, () -> count(list) == 1);
        assertTrue(texts(rows(list).get(0)).contains("CV Sinar Ekspor"));

        assertTrue(shadowOf(screen).clickMenuItem(R.id.sapp_filter));
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ac_kantor_monitor)).setText("009000");
        ((TextView) dialog.findViewById(R.id.ac_kantor_penerbit)).setText("009000");
        ((TextView) dialog.findViewById(R.id.tv_tgl_awal)).setText("01-06-2021");
        ((TextView) dialog.findViewById(R.id.tv_tgl_akhir)).setText("30-06-2021");
        dialog.findViewById(R.id.button_cari).performClick();
        // An empty June range is reported only by a toast, and the earlier row stays, so the count
        // is still one.
        await(screen, () -> "Data tidak ditemukan".equals(toast()));
        assertEquals(1, count(list));
    }
}
