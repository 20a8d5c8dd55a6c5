/*
 * Drives the BAP tab of the examination workspace under Robolectric and checks both what the
 * service recorded and what the local database helper holds. Each test launches the workspace for
 * the document number it passes to startDocument. Helpers fill the form, tick radio buttons and
 * add inspection photos with the same taps an officer would make. The send test works through the
 * container screen, the companion screen and the photo dialogs in a fixed order, because each step
 * opens an activity or dialog that the next step picks up through next(a) or alertButton. The
 * other tests cover draft saving, a repeated delete on the companion list, and the checks that
 * stop an incomplete send.
 */
package id.go.briratra.myceisa.newlhp;

import static id.go.briratra.myceisa.TestSupport.count;
import static id.go.briratra.myceisa.TestSupport.type;
import static id.go.briratra.myceisa.newlhp.NewLhpTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.NewLHPKontainerDiperiksaActivity;
import id.go.briratra.myceisa.activity.NewLHPPemeriksaanActivity;
import id.go.briratra.myceisa.activity.NewLHPPendampingActivity;
import id.go.briratra.myceisa.backend.NewLhpService;
import id.go.briratra.myceisa.fragments.NewLHPBAPFragment;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewLhpBapTest {

    /**
     * The service that start() returns; tests read documents and LHPs back from it to see what the
     * app sent.
     */
    NewLhpService service;
    /**
     * Opened on the Robolectric application context, so the queries below read the database that
     * the screens write to.
     */
    NewLHPDatabaseHelper db;

    @Before
    public void setUp() {
        service = start();
        devices();
        db = new NewLHPDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Looks up the BAP fragment in the workspace and returns its root view. The lookup runs again
     * on every call, so code that runs after a pause and resume still gets the fragment that is
     * current at that moment.
     */
    private static View bap(NewLHPPemeriksaanActivity a) {
        return fragment(a, NewLHPBAPFragment.class).getView();
    }

    /**
     * setChecked also runs any listener the button's RadioGroup has registered, so the form reacts
     * as it would to a tap.
     */
    private static void check(View bap, int id) {
        ((RadioButton) bap.findViewById(id)).setChecked(true);
    }

    /** The form as the officer fills it for a ready examination outside the customs area. */
    private static void fillReady(View bap) {
        // The selection listener is called directly with position 0 and id 0, which runs the
        // form's handling of the first readiness option without depending on the spinner to report
        // a selection.
        Spinner kesiapan = bap.findViewById(R.id.spn_kesiapan);
        kesiapan.getOnItemSelectedListener().onItemSelected(kesiapan, null, 0, 0);
        check(bap, R.id.rb_kwsLuarPabean);
        type(bap, R.id.et_namaTempat, "Gudang importir Cakung");
        check(bap, R.id.rb_segelUtuh);
        check(bap, R.id.rb_paletTidak);
        check(bap, R.id.rb_tdkDiminta);
        check(bap, R.id.rb_memoYes);
        check(bap, R.id.rb_sesuai);
        type(bap, R.id.etCatKesimpulan, "Barang sesuai dokumen");
        // The quantity fields are plain text: 20 in the batch, 3 items examined and 2 kinds
        // examined.
        type(bap, R.id.etJmlPartaiBrg, "20");
        type(bap, R.id.etjumlahBrgDiperiksa, "3");
        type(bap, R.id.etjumlahJnsBrgDiperiksa, "2");
        // Dates and times are typed straight into their views instead of going through pickers, so
        // they must already be in the dd-MM-yyyy and HH:mm:ss shapes.
        type(bap, R.id.tv_tglpengeluaranKms1, "11-12-2026");
        type(bap, R.id.tv_wktpengeluaranKms1, "08:30:00");
        type(bap, R.id.tv_tglpengeluaranKms2, "11-12-2026");
        type(bap, R.id.tv_wktpengeluaranKms2, "09:00:00");
        type(bap, R.id.tv_tglpemeriksaanBrg2, "11-12-2026");
        type(bap, R.id.tv_wktpemeriksaanBrg2, "10:00:00");
    }

    /**
     * Adds one inspection photo in the order a tap would: the empty cell, the confirm dialog, the
     * gallery result from galleryAnswers, then the caption dialog. Each step answers the dialog or
     * intent that the step before it opened, so the order cannot change.
     */
    private static void addInspectionPhoto(NewLHPPemeriksaanActivity a, String caption) throws Exception {
        RecyclerView fotos = bap(a).findViewById(R.id.rv_fotoUtama);
        // the last cell is the empty one that adds a photo
        row(fotos, count(fotos) - 1).findViewById(R.id.pict).performClick();
        alertButton(DialogInterface.BUTTON_POSITIVE);
        galleryAnswers(a);
        savePhotoDialog(caption);
    }

    /**
     * A container is inspected with a photo and its lane done, two inspection photos and a
     * companion are added; "Kirim" uploads the three photos and sends the BAP, and the new
     * idLhpHeader lands on the local rows.
     */
    @Test
    public void bapWithContainerPhotosCompanionSends() throws Exception {
        // Built through an ActivityController instead of launch() so that the test can pause and
        // resume the workspace once the container screen has finished.
        ActivityController<NewLHPPemeriksaanActivity> ws =
                Robolectric.buildActivity(NewLHPPemeriksaanActivity.class, startDocument("000123")).setup();
        NewLHPPemeriksaanActivity a = ws.get();

        // the container: start it, add a photo, lane done, finish
        RecyclerView kontainer = bap(a).findViewById(R.id.body_kontainer);
        // the ripple row passes its click listener on to its child, where the touch lands
        ((com.balysv.materialripple.MaterialRippleLayout) row(kontainer, 0).findViewById(R.id.parent_row))
                .getChildView().performClick();
        // Confirms the prompt that the row click opened; the container screen is then launched
        // from the intent the workspace started, read through next(a).
        alertButton(DialogInterface.BUTTON_POSITIVE);
        NewLHPKontainerDiperiksaActivity k = launch(NewLHPKontainerDiperiksaActivity.class, next(a));
        k.findViewById(R.id.tv_addfoto).performClick();
        alertButton(DialogInterface.BUTTON_POSITIVE);
        galleryAnswers(k);
        savePhotoDialog("Kontainer dibuka");
        ((RadioButton) k.findViewById(R.id.rb_ya)).setChecked(true);
        // the screen counts the photos its list has laid out
        TestSupport.rows(k.findViewById(R.id.rv_foto));
        // Finishing the container asks for confirmation first, and the screen finishes only after
        // the positive button is pressed, as the assertion checks.
        shadowOf(k).clickMenuItem(R.id.bt_selesai);
        alertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(k.isFinishing());
        // Cycles the workspace through pause and resume so that its resume code runs after the
        // container screen has closed.
        ws.pause().resume();

        // companion
        bap(a).findViewById(R.id.ll_pendamping).performClick();
        NewLHPPendampingActivity p = launch(NewLHPPendampingActivity.class, next(a));
        Spinner bidang = p.findViewById(R.id.spm_pendamping);
        // Position 1 picks the second field option, and the name typed next is saved with it.
        bidang.getOnItemSelectedListener().onItemSelected(bidang, null, 1, 1);
        ((EditText) p.findViewById(R.id.et_nm_pendamping)).setText("Rudi Hartono");
        p.findViewById(R.id.bt_simpan).performClick();
        // Before anything is sent, the companion row is found by header and document number, with
        // the LHP id argument left empty.
        assertEquals(1, db.filterPendamping("H2026001", "", "000123").size());

        addInspectionPhoto(a, "Karton dibuka");
        addInspectionPhoto(a, "Label laptop");
        fillReady(bap(a));
        // The send is asynchronous; the uploads and the BAP finish later, which is why the test
        // polls next.
        bap(a).findViewById(R.id.action_kirim).performClick();

        // Polls until the service holds a non-empty idLhpHeader for the header and the workspace
        // exposes a non-empty id. Waiting for both means the LHP is read only after the activity
        // has stored its id.
        TestSupport.waitFor(() -> !"".equals(service.dokumen("H2026001").get("idLhpHeader").getAsString())
                && a.getIdLhpH() != null && !a.getIdLhpH().isEmpty());
        String idLhp = a.getIdLhpH();
        // The LHP is read back from the service by the id the workspace received, so the asserts
        // check exactly what was sent.
        JsonObject bap = service.lhp(idLhp).getAsJsonObject("bap");
        assertEquals(2, bap.getAsJsonArray("fotoLhpPemeriksaan").size());
        JsonArray kontainerFoto = bap.getAsJsonArray("kontainer").get(0).getAsJsonObject().getAsJsonArray("fotoLhpKontainer");
        assertEquals(1, kontainerFoto.size());
        // A non-empty idLhpFotoKontainer shows that the container photo was uploaded and given its
        // id before the BAP was sent.
        assertFalse(kontainerFoto.get(0).getAsJsonObject().get("idLhpFotoKontainer").getAsString().isEmpty());
        assertEquals("Rudi Hartono", bap.getAsJsonArray("pendamping").get(0).getAsJsonObject().get("namaPendamping").getAsString());
        // Y matches the rb_ya choice ticked on the container screen.
        assertEquals("Y", bap.getAsJsonArray("perintahLorong").get(0).getAsJsonObject().get("pelaksanaanPerintahLorong").getAsString());
        assertEquals("FCL", bap.get("kodeJenisKemasan").getAsString());

        // every local row of the document now carries the new id
        assertEquals(1, db.filterDokumenSpesifik("H2026001", idLhp, "000123").size());
        assertEquals(2, db.filterRefBarangSpesifik("H2026001", idLhp, "000123").size());
        assertEquals(1, db.filterBapPerintahLorong("H2026001", idLhp, "000123").size());
        assertEquals(2, db.filterFotoPemeriksaan("H2026001", idLhp, "000123").size());
    }

    /** A second tap on a companion's delete, while its row is still going, leaves list and table alike. */
    @Test
    public void companionDeleteTappedTwiceKeepsTheOther() {
        // Uses a plain launch here because this test never pauses the workspace.
        NewLHPPemeriksaanActivity a = launch(NewLHPPemeriksaanActivity.class, startDocument("000124"));
        bap(a).findViewById(R.id.ll_pendamping).performClick();
        NewLHPPendampingActivity p = launch(NewLHPPendampingActivity.class, next(a));
        Spinner bidang = p.findViewById(R.id.spm_pendamping);
        // Two companions are saved so that one should still be there after the delete.
        for (String nama : new String[]{"Rudi Hartono", "Sari Dewi"}) {
            bidang.getOnItemSelectedListener().onItemSelected(bidang, null, 1, 1);
            ((EditText) p.findViewById(R.id.et_nm_pendamping)).setText(nama);
            p.findViewById(R.id.bt_simpan).performClick();
        }
        RecyclerView list = p.findViewById(R.id.rv_data_pendamping);
        View delete = row(list, 0).findViewById(R.id.iv_delete);
        // The second click lands on the same view while the first delete is still pending, and the
        // asserts require that only one companion goes.
        delete.performClick();
        delete.performClick();
        // Idling the main looper runs the work queued by both taps before the list and the table
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, count(list));
        assertEquals(1, db.filterPendamping("H2026002", "", "000124").size());
    }

    /** "Simpan" keeps the form as a draft: a bap row, and the document listed as draft. */
    @Test
    public void simpanStoresDraft() {
        // Document 000124 belongs to header H2026002, as the filter calls below show.
        NewLHPPemeriksaanActivity a = launch(NewLHPPemeriksaanActivity.class, startDocument("000124"));
        fillReady(bap(a));
        bap(a).findViewById(R.id.action_simpan).performClick();
        assertEquals("Simpan draft berhasil", ShadowToast.getTextOfLatestToast());
        // After one save, exactly one document carries the draft flag.
        assertEquals(1, db.countDokumenByFlag("draft"));
        assertEquals("Barang sesuai dokumen", db.filterBAP("H2026002", "", "000124").get("catatanKesimpulan"));
    }

    /** A second "Simpan" updates the draft it saved first instead of adding another bap row. */
    @Test
    public void simpanTwiceKeepsOneDraft() {
        NewLHPPemeriksaanActivity a = launch(NewLHPPemeriksaanActivity.class, startDocument("000124"));
        fillReady(bap(a));
        bap(a).findViewById(R.id.action_simpan).performClick();
        type(bap(a), R.id.etCatKesimpulan, "Barang sesuai, dua jenis");
        bap(a).findViewById(R.id.action_simpan).performClick();
        assertEquals("Simpan draft berhasil", ShadowToast.getTextOfLatestToast());
        // Counting every row of the bap table, not only a filtered set, shows that the second save
        // updated the draft instead of inserting a new row.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "bap"));
        assertEquals("Barang sesuai, dua jenis", db.filterBAP("H2026002", "", "000124").get("catatanKesimpulan"));
    }

    /** "Kirim" with a field missing, or without an inspection photo, sends nothing. */
    @Test
    public void kirimRefusesIncompleteForm() throws Exception {
        NewLHPPemeriksaanActivity a = launch(NewLHPPemeriksaanActivity.class, startDocument("000124"));
        fillReady(bap(a));
        // Clearing one required field stops the send at the form check, which shows the
        // le_LgkpiParam string.
        type(bap(a), R.id.etCatKesimpulan, "");
        bap(a).findViewById(R.id.action_kirim).performClick();
        assertEquals(a.getString(R.string.le_LgkpiParam), ShadowToast.getTextOfLatestToast());

        type(bap(a), R.id.etCatKesimpulan, "Barang sesuai dokumen");
        // With the form complete again, the next check is the inspection photo, since this test
        // adds none.
        bap(a).findViewById(R.id.action_kirim).performClick();
        assertEquals("Tambahkan foto pemeriksaan", ShadowToast.getTextOfLatestToast());
        // The looper is idled so that any send the tap might have queued would already have run
        // before the service is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", service.dokumen("H2026002").get("idLhpHeader").getAsString());
        assertNull(a.getIdLhpH() == null || a.getIdLhpH().isEmpty() ? null : a.getIdLhpH());
    }
}
