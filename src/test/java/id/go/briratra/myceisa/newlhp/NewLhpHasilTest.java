/*
 * Tests the results tab of a workspace whose BAP is already recorded: adding, editing, deleting
 * and searching examined items, the photo dialog on the item form, the refusal to open that form
 * without a BAP, and the final send that closes the LHP. resultsTab builds the workspace for
 * document 000126 and moves its pager to the results page. addItem and formWithPhoto drive the
 * item form, after which tests pause and resume the workspace before reading its list. Asserts
 * read both the service and the local database helper.
 */
package id.go.briratra.myceisa.newlhp;

import static id.go.briratra.myceisa.TestSupport.count;
import static id.go.briratra.myceisa.newlhp.NewLhpTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.NewLHPDaftarDokumenActivity;
import id.go.briratra.myceisa.activity.NewLHPPemeriksaanActivity;
import id.go.briratra.myceisa.activity.NewLHPPemeriksaanPerBarangActivity;
import id.go.briratra.myceisa.backend.NewLhpService;
import id.go.briratra.myceisa.fragments.NewLHPHasilPemeriksaanFragment;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewLhpHasilTest {

    NewLhpService service;
    NewLHPDatabaseHelper db;

    @Before
    public void setUp() {
        service = start();
        devices();
        db = new NewLHPDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** The workspace of the document whose BAP is already recorded, on its results tab. */
    static ActivityController<NewLHPPemeriksaanActivity> resultsTab() {
        // Built through a controller so that callers can pause and resume the workspace after the
        // item form closes.
        ActivityController<NewLHPPemeriksaanActivity> ws =
                Robolectric.buildActivity(NewLHPPemeriksaanActivity.class, startDocument("000126")).setup();
        ((ViewPager) ws.get().findViewById(R.id.pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        return ws;
    }

    static View results(NewLHPPemeriksaanActivity a) {
        return fragment(a, NewLHPHasilPemeriksaanFragment.class).getView();
    }

    /** Opens the picker of the field and takes its first entry. */
    static void pick(NewLHPPemeriksaanPerBarangActivity a, int field) {
        a.findViewById(field).performClick();
        // The picker opens as a dialog, and only the newest dialog is taken, so each pick has to
        // finish before the next field is opened.
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup.findViewById(R.id.rv_data);
        // Taps the clickable layout of the first entry, so the stored code is whatever entry comes
        // first in that reference list.
        row(list, 0).findViewById(R.id.ll_item).performClick();
    }

    /** The item form as the officer fills it, with or without a photo, then "Simpan". */
    static void addItem(NewLHPPemeriksaanActivity ws, String uraian, boolean foto) throws Exception {
        // The floating button starts the item form in add mode, as the param extra checked below
        // confirms.
        results(ws).findViewById(R.id.fab).performClick();
        Intent form = next(ws);
        assertEquals("addNew", form.getStringExtra("param"));
        NewLHPPemeriksaanPerBarangActivity a = launch(NewLHPPemeriksaanPerBarangActivity.class, form);
        ((EditText) a.findViewById(R.id.etUraian)).setText(uraian);
        ((EditText) a.findViewById(R.id.etJmlSatuan)).setText("40");
        // Every picker takes its first entry; the kodeJenisSatuan checked later therefore depends
        // on which unit comes first.
        pick(a, R.id.llSatuan);
        ((EditText) a.findViewById(R.id.etJmlKemasan)).setText("4");
        pick(a, R.id.llJenis);
        pick(a, R.id.llAsal);
        pick(a, R.id.llNegara);
        pick(a, R.id.llKondisi);
        ((EditText) a.findViewById(R.id.etMerk)).setText("Aquaflow");
        ((EditText) a.findViewById(R.id.etJmlKapasitas)).setText("120");
        pick(a, R.id.llKapasitas);
        ((EditText) a.findViewById(R.id.etKeterangan)).setText("Diperiksa 4 unit");
        ((RadioButton) a.findViewById(R.id.rb_sesuaiRef)).setChecked(true);
        // The last cell is the empty add cell. After one photo is saved, the list holds the photo
        // plus the add cell again, which gives the two rows checked below.
        if (foto) {
            RecyclerView fotos = a.findViewById(R.id.rv_foto);
            row(fotos, count(fotos) - 1).findViewById(R.id.pict).performClick();
            alertButton(DialogInterface.BUTTON_POSITIVE);
            galleryAnswers(a);
            savePhotoDialog("Pompa dan pelat nama");
            assertEquals(2, count(fotos));
        }
        // A successful save shows the toast and finishes the form.
        a.findViewById(R.id.btnSave).performClick();
        assertEquals("Data berhasil disimpan", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    /** An item with a photo is added, edited and deleted from the results tab. */
    @Test
    public void itemAddEditDelete() throws Exception {
        ActivityController<NewLHPPemeriksaanActivity> ws = resultsTab();
        addItem(ws.get(), "Pompa air sentrifugal 1 HP", true);
        // Pause and resume bring the workspace back to the foreground after the form has closed.
        ws.pause().resume();

        RecyclerView list = results(ws.get()).findViewById(R.id.recycler_view);
        assertEquals(1, count(list));
        java.util.HashMap<String, String> item = db.filterLhpBarangSpesifik("H2026004", "LHP2026004", "000126").get(0);
        assertEquals("PCE", item.get("kodeJenisSatuan"));
        assertEquals("-6.1045", item.get("latitude"));
        // The single photo is stored against the item's own idLhpBarang.
        assertEquals(1, db.filterFotoBarangSpesifik("H2026004", "LHP2026004", "000126", item.get("idLhpBarang")).size());

        // edit: the row opens the form with the item, "Perbarui" stores the change
        row(list, 0).findViewById(R.id.uraian_barang).performClick();
        // Tapping the row's description opens the edit form, which is read from the workspace's
        // next intent.
        NewLHPPemeriksaanPerBarangActivity edit = launch(NewLHPPemeriksaanPerBarangActivity.class, next(ws.get()));
        ((EditText) edit.findViewById(R.id.etMerk)).setText("Aquaflow Pro");
        // Saving in edit mode changes the stored row in place, so the first row now holds the new
        // brand.
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("Aquaflow Pro", db.filterLhpBarangSpesifik("H2026004", "LHP2026004", "000126").get(0).get("merk"));

        // delete
        row(list, 0).findViewById(R.id.ivDelete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the delete that the dialog's positive button queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db.filterLhpBarangSpesifik("H2026004", "LHP2026004", "000126").size());
        assertEquals(0, count(list));
    }

    /** A deleted item stays gone when the list is searched afterwards. */
    @Test
    public void deletedItemStaysOutOfSearch() throws Exception {
        ActivityController<NewLHPPemeriksaanActivity> ws = resultsTab();
        addItem(ws.get(), "Pompa air sentrifugal 1 HP", true);
        addItem(ws.get(), "Pompa air sentrifugal 2 HP", false);
        ws.pause().resume();

        RecyclerView list = results(ws.get()).findViewById(R.id.recycler_view);
        // rowWith finds the row by its text, since the order of the two items in the list is not
        // assumed.
        rowWith(list, "Pompa air sentrifugal 1 HP").findViewById(R.id.ivDelete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(list));

        ((SearchView) results(ws.get()).findViewById(R.id.sv_search)).setQuery("pompa", false);
        // The query "pompa" would match both names, so a count of one shows that the filter did
        // not bring the deleted item back.
        assertEquals(1, count(list));
    }

    /** The add form of the workspace with one photo taken from the gallery. */
    static NewLHPPemeriksaanPerBarangActivity formWithPhoto(NewLHPPemeriksaanActivity ws) throws Exception {
        // The form opens with only the add cell, so row 0 is tapped here, while addItem taps the
        // last row.
        results(ws).findViewById(R.id.fab).performClick();
        NewLHPPemeriksaanPerBarangActivity a = launch(NewLHPPemeriksaanPerBarangActivity.class, next(ws));
        RecyclerView fotos = a.findViewById(R.id.rv_foto);
        row(fotos, 0).findViewById(R.id.pict).performClick();
        alertButton(DialogInterface.BUTTON_POSITIVE);
        galleryAnswers(a);
        savePhotoDialog("Pompa dan pelat nama");
        // Two rows after saving: the new photo followed by the add cell.
        assertEquals(2, count(fotos));
        return a;
    }

    /** A stored photo whose caption is changed keeps its picture. */
    @Test
    public void photoCaptionEditKeepsPicture() throws Exception {
        NewLHPPemeriksaanPerBarangActivity a = formWithPhoto(resultsTab().get());
        RecyclerView fotos = a.findViewById(R.id.rv_foto);
        // Tapping a stored photo opens its caption dialog directly, with no source prompt, so only
        // savePhotoDialog follows.
        row(fotos, 0).findViewById(R.id.pict).performClick();
        savePhotoDialog("Pelat nama pompa");
        assertEquals(2, count(fotos));
        // Reopening the dialog shows the caption that was stored.
        row(fotos, 0).findViewById(R.id.pict).performClick();
        assertEquals("Pelat nama pompa",
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.capt_image)).getText().toString());
    }

    /** A cancelled pick stores no photo, even with a caption typed. */
    @Test
    public void cancelledPickStoresNoPhoto() throws Exception {
        NewLHPPemeriksaanPerBarangActivity a = formWithPhoto(resultsTab().get());
        RecyclerView fotos = a.findViewById(R.id.rv_foto);
        // Row 1 is the add cell that sits after the first photo.
        row(fotos, 1).findViewById(R.id.pict).performClick();
        alertButton(DialogInterface.BUTTON_POSITIVE);
        // The gallery request is answered with RESULT_CANCELED instead of being handled by
        // galleryAnswers.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        savePhotoDialog("Pelat nama pompa");
        // With no picture returned, saving the caption shows "Ulangi kembali" and the photo count
        // stays at two.
        assertEquals("Ulangi kembali", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(fotos));
    }

    /** Without a recorded BAP the item form refuses to open. */
    @Test
    public void itemFormNeedsBap() {
        // Document 000124 has no BAP recorded in the service's data, so the form has to close
        // itself as soon as it starts.
        Intent form = new Intent(RuntimeEnvironment.getApplication(), NewLHPPemeriksaanPerBarangActivity.class)
                .putExtra("idHeader", "H2026002").putExtra("idLhpHeader", "").putExtra("nomorDokumen", "000124")
                .putExtra("param", "addNew");
        NewLHPPemeriksaanPerBarangActivity a = launch(NewLHPPemeriksaanPerBarangActivity.class, form);
        assertTrue(a.isFinishing());
        assertEquals("Belum melakukan perekaman BAP, mohon lakukan perekaman BAP terlebih dahulu", ShadowToast.getTextOfLatestToast());
    }

    /** "Kirim Data" sends each item (with and without photo), then closes the LHP; the local rows go and the list reopens. */
    @Test
    public void finalSendClosesLhp() throws Exception {
        ActivityController<NewLHPPemeriksaanActivity> ws = resultsTab();
        addItem(ws.get(), "Pompa air sentrifugal 1 HP", true);
        addItem(ws.get(), "Pompa air sentrifugal 2 HP", false);
        ws.pause().resume();

        // Both buttons are tapped in this order, and the send itself starts from kirimData.
        results(ws.get()).findViewById(R.id.kirimLhp).performClick();
        results(ws.get()).findViewById(R.id.kirimData).performClick();
        // The send is asynchronous; the workspace finishes only when it is done.
        TestSupport.waitFor(() -> ws.get().isFinishing());

        JsonObject lhp = service.lhp("LHP2026004");
        // flagLhp 1 shows that the LHP was closed on the service.
        assertEquals("1", lhp.get("flagLhp").getAsString());
        JsonArray detil = lhp.getAsJsonArray("detil");
        assertEquals(2, detil.size());
        // Photos are summed over all items because their order in detil is not fixed: one item was
        // added with a photo and one without.
        int fotos = 0;
        for (int i = 0; i < detil.size(); i++) {
            fotos += detil.get(i).getAsJsonObject().getAsJsonArray("fotoLhpBarang").size();
        }
        assertEquals(1, fotos);
        // After the send, every local row of the header has been removed.
        assertEquals(0, db.filterDokumenByIdHeader("H2026004").size());
        // The last intent the workspace started reopens the document list.
        assertEquals(NewLHPDaftarDokumenActivity.class.getName(), next(ws.get()).getComponent().getClassName());
        assertTrue(noDialogShowing());
    }
}
