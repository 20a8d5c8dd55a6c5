/*
 * Runs the LHP Ekspor flow for one seeded PEB from the export hub onward. Shared helpers reach the
 * list screen through the hub tile, start a new report by PEB sequence number and switch to the
 * examination tab; the photo tests reuse them too. Each test builds the next screen from the
 * intent the previous screen started, so any extras the app puts in those intents reach the new
 * screen. Reports are checked on two sides: what the backend received and the local database
 * status, where drafts are status 2 and sent reports status 1.
 */
package id.go.briratra.myceisa.lhpekspor;

import static id.go.briratra.myceisa.lhpekspor.Pfp3DTest.fragment;
import static id.go.briratra.myceisa.lhpekspor.Pfp3DTest.fromHub;
import static id.go.briratra.myceisa.lhpekspor.Pfp3DTest.pick;
import static id.go.briratra.myceisa.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.LhpEksporMainActivity;
import id.go.briratra.myceisa.activity.LhpEksporRekamActivity;
import id.go.briratra.myceisa.activity.LhpEksporTemplateActivity;
import id.go.briratra.myceisa.backend.LhpEksporService;
import id.go.briratra.myceisa.fragments.LhpEksporPPBFragment;
import id.go.briratra.myceisa.fragments.LhpEksporPemeriksaanFragment;
import id.go.briratra.myceisa.fragments.LhpEksporReferensiFragment;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * LHP Ekspor: export hub (loads the office's PEBs and references) → list of drafts and sent
 * reports → the four tabs of one PEB → draft, send; and the narrative template.
 */
@RunWith(RobolectricTestRunner.class)
public class LhpEksporTest {

    // the seeded PEB of office 040300 (stubs/server/seed.json, LhpEksporService.lhpEkspor)
    static final String SEQ_PEB = "5001";
    /**
     * The number of the seeded PEB, shown in the report title as "PEB - 000777".
     */
    static final String NO_PEB = "000777";

    private LhpEksporService service;
    private Context context;

    @Before
    public void setUp() {
        service = TestSupport.backend().service(LhpEksporService.class);
        TestSupport.signIn();
        context = RuntimeEnvironment.getApplication();
    }

    /** hub → LHP list screen */
    static LhpEksporMainActivity lhpList() {
        // The hub loads the office's tables before it opens the list, and fromHub waits for that
        // start.
        Intent toList = fromHub(R.id.ll_lhp);
        assertEquals(LhpEksporMainActivity.class.getName(), toList.getComponent().getClassName());
        return Robolectric.buildActivity(LhpEksporMainActivity.class, toList).setup().get();
    }

    /** a new report of the seeded PEB, from the list screen */
    static LhpEksporRekamActivity rekamBaru() {
        // The list screen opens a report from the sequence number typed here, not from the PEB
        // number.
        LhpEksporMainActivity list = lhpList();
        ((EditText) list.findViewById(R.id.txt_seq_peb)).setText(SEQ_PEB);
        list.findViewById(R.id.btn_rekam).performClick();
        Intent toRekam = shadowOf(list).getNextStartedActivity();
        assertEquals(LhpEksporRekamActivity.class.getName(), toRekam.getComponent().getClassName());
        return Robolectric.buildActivity(LhpEksporRekamActivity.class, toRekam).setup().get();
    }

    /**
     * Page 3 of the pager is the examination tab; the pager is switched and the looper idled
     * before the fragment is looked up.
     */
    static LhpEksporPemeriksaanFragment tab(LhpEksporRekamActivity screen) {
        ((ViewPager) screen.findViewById(R.id.vp_lhpekspor)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(screen, LhpEksporPemeriksaanFragment.class);
    }

    /**
     * Fills every field the send check needs; dates are dd-MM-yyyy and times HH:mm.
     */
    private static void isi(View v) {
        type(v, R.id.txt_nomor, "NPE-0099");
        type(v, R.id.txt_tgl, "21-08-2024");
        type(v, R.id.txt_mulai_tgl, "20-08-2024");
        type(v, R.id.txt_mulai_waktu, "08:30");
        type(v, R.id.txt_selesai_tgl, "20-08-2024");
        type(v, R.id.txt_selesai_waktu, "10:15");
        type(v, R.id.txt_narasi, "Diperiksa 2 koli, sesuai");
        MultiAutoCompleteTextView lokasi = v.findViewById(R.id.view_loc);
        // The second location suggestion, which sends lokasiPeriksa "GUDANG LINI 2" with kdLokasi
        // "1".
        lokasi.setText(pick(lokasi, 1));
    }

    @Test
    public void newReportShowsThePebItsDocumentsAndGoods() {
        LhpEksporRekamActivity screen = rekamBaru();
        assertEquals("PEB - " + NO_PEB, screen.getTitle().toString());

        View ppb = fragment(screen, LhpEksporPPBFragment.class).getView();
        assertEquals(NO_PEB, ((TextView) ppb.findViewById(R.id.et_noPEB)).getText().toString());
        assertEquals("PT KOPI NUSANTARA", ((TextView) ppb.findViewById(R.id.et_namaEksportir)).getText().toString());
        RecyclerView dokumen = ppb.findViewById(R.id.rv_dokPelengkap);
        // At first only three supporting documents are shown.
        assertEquals(3, dokumen.getAdapter().getItemCount());
        // "Lihat semua" shows every document, the first three included
        ppb.findViewById(R.id.btn_dokPelengkap).performClick();
        // "Lihat semua" fetches the full list from the backend, so the test waits for four rows.
        TestSupport.waitFor(() -> dokumen.getAdapter().getItemCount() == 4);
        assertEquals("Dokumen 4", ((TextView) TestSupport.rows(dokumen).get(3).findViewById(R.id.le_nmDok)).getText().toString());

        RecyclerView barang = fragment(screen, LhpEksporReferensiFragment.class).getView().findViewById(R.id.rv_referensi);
        assertEquals(2, barang.getAdapter().getItemCount());
        // a goods row → its detail → copied for the narrative, on the examination tab
        TestSupport.rows(barang).get(0).findViewById(R.id.ll_refBarang).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("KOPI BIJI ROBUSTA", ((TextView) detail.findViewById(R.id.jns_Brg)).getText().toString());
        // Copying puts a text block on the clipboard and also moves the pager to the examination
        // tab.
        detail.findViewById(R.id.bt_copytoCb).performClick();
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text has two spaces before the colon, so the match is on that exact label.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("Nama Barang  : KOPI BIJI ROBUSTA"));
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.vp_lhpekspor)).getCurrentItem());
    }

    @Test
    public void draftIsKeptAndOpensAgainFromTheList() {
        View v = tab(rekamBaru()).getView();
        isi(v);
        v.findViewById(R.id.btn_draft).performClick();
        // A saved draft is kept locally with status 2.
        assertEquals(1, new LhpEksporDatabaseHelper(context).getDraftSendByStatus(2).size());

        LhpEksporMainActivity list = lhpList();
        list.findViewById(R.id.btn_draft).performClick();
        Dialog drafts = ShadowDialog.getLatestDialog();
        RecyclerView rows = drafts.findViewById(R.id.rv_list);
        View row = TestSupport.rows(rows).get(0);
        assertEquals(SEQ_PEB, ((TextView) row.findViewById(R.id.le_nomor)).getText().toString());
        // the ripple hands its click listener to its child
        ((ViewGroup) row.findViewById(R.id.le_lyt_parent)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a draft closes the draft dialog.
        assertFalse(drafts.isShowing());

        Intent again = shadowOf(list).getNextStartedActivity();
        // The draft's start date and time are joined with seconds added: "20-08-2024" and "08:30"
        // give "20-08-2024 08:30:00".
        assertEquals("20-08-2024 08:30:00", again.getStringExtra("wkMulaiPeriksa"));
        // The report screen built from this intent refills the examination tab from the draft.
        View w = tab(Robolectric.buildActivity(LhpEksporRekamActivity.class, again).setup().get()).getView();
        assertEquals("NPE-0099", ((TextView) w.findViewById(R.id.txt_nomor)).getText().toString());
        assertEquals("10:15", ((TextView) w.findViewById(R.id.txt_selesai_waktu)).getText().toString());
        assertEquals("Diperiksa 2 koli, sesuai", ((TextView) w.findViewById(R.id.txt_narasi)).getText().toString());
    }

    @Test
    public void reportIsSentAndListedAsSent() {
        LhpEksporRekamActivity screen = rekamBaru();
        View v = tab(screen).getView();
        isi(v);
        v.findViewById(R.id.btn_send).performClick();
        // Send opens a confirmation dialog, and only its btn_kirim sends.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_kirim).performClick();

        TestSupport.waitFor(() -> service.lhp(SEQ_PEB).size() == 1);
        JsonObject sent = service.lhp(SEQ_PEB).get(0);
        assertEquals("NPE-0099", sent.get("noNpe").getAsString());
        // the examination kind of the PEB's draft on the server
        assertEquals("2", sent.get("jnsPeriksa").getAsString());
        assertEquals("GUDANG LINI 2", sent.get("lokasiPeriksa").getAsString());
        assertEquals("1", sent.get("kdLokasi").getAsString());
        assertEquals("198001012005011001", sent.get("nipPeriksa").getAsString());
        assertEquals("Diperiksa 2 koli, sesuai", sent.get("uraian").getAsString());

        TestSupport.waitFor(() -> screen.getString(R.string.le_OkPemeriksaan).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // After the backend accepts, the local record is stored with status 1.
        assertEquals(1, new LhpEksporDatabaseHelper(context).getDraftSendByStatus(1).size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success alert finishes the report screen.
        assertTrue(screen.isFinishing());

        LhpEksporMainActivity list = lhpList();
        list.findViewById(R.id.btn_terkirim).performClick();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        // The report now shows under the sent list.
        assertEquals(1, rows.getAdapter().getItemCount());
        list.findViewById(R.id.btn_draft).performClick();
        // The draft list is empty, so sending changed the draft's status rather than adding a
        // second row.
        assertEquals(context.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
    }

    /** A draft saved again is reported as updated; a warehouse typed without its code is sent whole. */
    @Test
    public void draftSavedAgainIsUpdatedAndATypedWarehouseIsSentWhole() {
        View v = tab(rekamBaru()).getView();
        isi(v);
        v.findViewById(R.id.btn_draft).performClick();
        // Saving the same report a second time updates the draft and says so.
        v.findViewById(R.id.btn_draft).performClick();
        assertEquals(context.getString(R.string.le_OkUpDraft), ShadowToast.getTextOfLatestToast());

        // Free text that was not picked from the suggestions is sent as lokasiPeriksa exactly as
        // typed.
        type(v, R.id.view_loc, "GUDANG TIMUR");
        v.findViewById(R.id.btn_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_kirim).performClick();
        TestSupport.waitFor(() -> service.lhp(SEQ_PEB).size() == 1);
        assertEquals("GUDANG TIMUR", service.lhp(SEQ_PEB).get(0).get("lokasiPeriksa").getAsString());
    }

    @Test
    public void incompleteOrRefusedReportIsNotSent() {
        LhpEksporRekamActivity screen = rekamBaru();
        View v = tab(screen).getView();
        // Count before the attempts, so the test can show that neither attempt stored a report.
        int stored = service.lhp(SEQ_PEB).size();
        type(v, R.id.txt_narasi, "Diperiksa");
        v.findViewById(R.id.btn_send).performClick();
        // With only the narrative filled, the check on the device refuses at once with
        // le_LgkpiParam, without a confirmation dialog.
        assertEquals(context.getString(R.string.le_LgkpiParam), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the server refuses a report whose NPE date is not a date
        isi(v);
        // 31-02-2024 has the right shape, so it passes the device check and the backend refuses
        // it.
        type(v, R.id.txt_tgl, "31-02-2024");
        v.findViewById(R.id.btn_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_kirim).performClick();
        TestSupport.waitFor(() -> context.getString(R.string.le_GgLaporan).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(stored, service.lhp(SEQ_PEB).size());
        // A refused send leaves no local record with status 1.
        assertEquals(0, new LhpEksporDatabaseHelper(context).getDraftSendByStatus(1).size());
    }

    @Test
    public void templateIsSavedAndFillsTheNarrative() {
        View v = tab(rekamBaru()).getView();
        v.findViewById(R.id.btn_template).performClick();
        // No template is saved yet, so the button only shows le_BlmTempl.
        assertEquals(context.getString(R.string.le_BlmTempl), ShadowToast.getTextOfLatestToast());

        LhpEksporMainActivity list = lhpList();
        list.findViewById(R.id.btn_template).performClick();
        Intent toTemplate = shadowOf(list).getNextStartedActivity();
        assertEquals(LhpEksporTemplateActivity.class.getName(), toTemplate.getComponent().getClassName());
        LhpEksporTemplateActivity template = Robolectric.buildActivity(LhpEksporTemplateActivity.class, toTemplate).setup().get();
        ((EditText) template.findViewById(R.id.txt_temp)).setText("Telah dilakukan pemeriksaan fisik barang ...");
        template.findViewById(R.id.save_temp).performClick();
        // Saving a template closes the template screen.
        assertTrue(template.isFinishing());

        v.findViewById(R.id.btn_template).performClick();
        // The already open examination tab reads the template on each click, so the one saved
        // later fills the narrative.
        assertEquals("Telah dilakukan pemeriksaan fisik barang ...", ((TextView) v.findViewById(R.id.txt_narasi)).getText().toString());
    }
}
