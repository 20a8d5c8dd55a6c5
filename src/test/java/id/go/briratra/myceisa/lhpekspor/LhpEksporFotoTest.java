/*
 * Drives the goods-photo tab of a new PEB report. One test plays the camera, then checks the
 * compressed copy, the upload and the local row, and opens the saved photo from the grid. The
 * other seeds two local rows and deletes one through a long-press selection. The backend service,
 * the signed-in officer, mounted external storage and a resolvable camera intent are all set up
 * before the screen is built, because the app reads them as it runs. Touches are sent as raw
 * MotionEvents and the main looper is idled for the time held, so a tap and a long press take the
 * same path.
 */
package id.go.briratra.myceisa.lhpekspor;

import static id.go.briratra.myceisa.lhpekspor.LhpEksporTest.SEQ_PEB;
import static id.go.briratra.myceisa.lhpekspor.LhpEksporTest.rekamBaru;
import static id.go.briratra.myceisa.lhpekspor.Pfp3DTest.fragment;
import static id.go.briratra.myceisa.lhpekspor.Pfp3DTest.pick;
import static id.go.briratra.myceisa.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.LhpEksporRekamActivity;
import id.go.briratra.myceisa.backend.LhpEksporService;
import id.go.briratra.myceisa.fragments.LhpEksporFotoFragment;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

/** Photos of the goods: camera, compressed copy, grid, upload, a photo opened from the grid, delete. */
@RunWith(RobolectricTestRunner.class)
public class LhpEksporFotoTest {

    /**
     * Backend view used to count and read the photo uploads the app sends for the seeded PEB.
     */
    private LhpEksporService service;
    private Application app;

    @Before
    public void setUp() {
        service = TestSupport.backend().service(LhpEksporService.class);
        TestSupport.signIn();
        TestSupport.forgetFileProviderRoots();
        app = RuntimeEnvironment.getApplication();
        // Marks external storage as mounted, since the compressed copy is looked for under the
        // external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** a 1600×1200 JPEG, as a camera makes it */
    private static void jpeg(OutputStream out) throws IOException {
        // The image is blank, but its size and JPEG format are enough to give the app's
        // compression step a real picture to work on.
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", out);
        out.close();
    }

    /**
     * Registers an activity for the intent with the shadow PackageManager, so a query for that
     * intent finds exactly one handler.
     */
    private void resolves(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.device";
        info.activityInfo.name = "com.example.device.Picker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Page 2 of the pager is the photo tab; switching without animation and then idling lets the
     * fragment attach before it is looked up.
     */
    private static LhpEksporFotoFragment fotoTab(LhpEksporRekamActivity screen) {
        ((ViewPager) screen.findViewById(R.id.vp_lhpekspor)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(screen, LhpEksporFotoFragment.class);
    }

    /** a finger on the grid's first photo, held for the time given */
    private static void press(RecyclerView grid, Duration held) {
        View cell = TestSupport.rows(grid).get(0);
        // Aims at the centre of the cell's width and at half of at most 100 px of its height, so
        // the touch stays near the top; for a cell 300 px tall y is top + 50.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + Math.min(cell.getHeight(), 100) / 2f;
        // DOWN and UP share this down time, so together they make one gesture; the looper time
        // between them decides tap or long press.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper by the hold time lets any long-press timeout posted by DOWN fire;
        // with Duration.ZERO it never does.
        shadowOf(Looper.getMainLooper()).idleFor(held);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** fills the photo dialog and saves it; returns the upload the backend got */
    private JsonObject simpan(Dialog dialog) {
        // Count before saving, so the wait below looks for exactly one new upload.
        int before = service.foto(SEQ_PEB).size();
        type(dialog.getWindow().getDecorView(), R.id.txt_ket, "Karung goni utuh");
        type(dialog.getWindow().getDecorView(), R.id.txt_merk, "KAPAL API");
        type(dialog.getWindow().getDecorView(), R.id.txt_tipe, "BIJI");
        type(dialog.getWindow().getDecorView(), R.id.txt_spek, "60 KG");
        AutoCompleteTextView daerah = dialog.findViewById(R.id.txt_daerah);
        // Fills the region field with the text of the first suggestion, as a tap on the dropdown
        // would; the upload's kdDaerah of 3171 comes from this choice.
        daerah.setText(pick(daerah, 0));
        // The seeded tables give exactly one package kind, and the code is then typed by hand.
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.rv_jnsKemasan)).getAdapter().getItemCount());
        type(dialog.getWindow().getDecorView(), R.id.le_kemasanSelected, "CT");
        dialog.findViewById(R.id.le_saveimgdet).performClick();
        // The upload is asynchronous; the wait ends once the backend has stored one more photo for
        // the PEB.
        TestSupport.waitFor(() -> service.foto(SEQ_PEB).size() == before + 1);
        // and the app has the backend's answer: its alert, so no reply is left to open a dialog later
        TestSupport.waitFor(() -> app.getString(R.string.le_SimpanFoto).equals(
                TestSupport.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message)));
        // Returns the newest upload, assuming the backend lists photos in the order they arrived.
        List<JsonObject> fotos = service.foto(SEQ_PEB);
        return fotos.get(fotos.size() - 1);
    }

    @Test
    public void cameraPhotoIsCompressedShownAndUploaded() throws Exception {
        // Without a resolvable camera intent the app would have no camera activity to start.
        resolves(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        LhpEksporRekamActivity screen = rekamBaru();
        LhpEksporFotoFragment foto = fotoTab(screen);
        foto.getView().findViewById(R.id.addFoto).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The image view in the add-photo dialog starts the camera.
        dialog.findViewById(R.id.imageView2).performClick();

        // the camera writes the picture into the file behind the FileProvider uri the app gave it
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The app passes the camera a content uri for the file it will read back.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("id.go.briratra.myceisa.provider", output.getAuthority());
        // Plays the camera: it writes the JPEG into the app's DCIM external-files directory under
        // the uri's last path segment, which is the file that uri stands for here.
        jpeg(new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), output.getLastPathSegment())));
        // The result carries no data intent, so the app has to rely on the uri it created itself.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);

        assertNotNull(((ImageView) dialog.findViewById(R.id.le_Img)).getDrawable());
        // Exactly one non-empty compressed copy has to appear under LhpMobileEkspor/Images on
        // external storage.
        File[] copies = new File(Environment.getExternalStorageDirectory(), "LhpMobileEkspor/Images").listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].length() > 0);

        JsonObject sent = simpan(dialog);
        assertEquals("3171", sent.get("kdDaerah").getAsString());
        assertEquals("CT", sent.get("jnsKms").getAsString());
        assertEquals("198001012005011001", sent.get("nipRekam").getAsString());
        RecyclerView grid = foto.getView().findViewById(R.id.rv_gridfoto);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The local row keeps the FileProvider uri given to the camera as imageURI, not the path
        // of the compressed copy.
        assertEquals(output.toString(), new LhpEksporDatabaseHelper(app).lhpFotoAll(SEQ_PEB).get(0).get("imageURI"));

        // a tap on the photo opens it with its notes
        press(grid, Duration.ZERO);
        Dialog detail = ShadowDialog.getLatestDialog();
        // The detail dialog is a new dialog, not the add dialog reused.
        assertTrue(detail != dialog && detail.isShowing());
        assertNotNull(((ImageView) detail.findViewById(R.id.le_Img)).getDrawable());
        assertEquals("Karung goni utuh", TestSupport.text(detail.getWindow().getDecorView(), R.id.txt_ket));
        // the package search lists the seeded packages
        detail.findViewById(R.id.btn_cari_kemasan).performClick();
        // The package search loads the single seeded package into the autocomplete.
        assertEquals(1, ((AutoCompleteTextView) detail.findViewById(R.id.le_atv_kemasan)).getAdapter().getCount());
    }

    @Test
    public void selectedPhotosAreDeletedFromTheGrid() {
        // two photos recorded earlier on this device
        for (String catatan : new String[]{"Karung goni utuh", "Label merk"}) {
            // Rows are written straight into the local foto table before the screen is built, so
            // the grid loads them when it opens; both rows share one image uri and differ only in
            // their notes.
            new LhpEksporDatabaseHelper(app).getWritableDatabase().execSQL("INSERT INTO foto(seqPeb, imageURI, catatan, nipRekam,"
                    + " wkRekam, merk, spekLain, tipeBarang, kdDaerah, jnsKms, daerah) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{SEQ_PEB, "file:///sdcard/DCIM/a.jpg", catatan, "198001012005011001", "20-08-2024 09:00:00",
                            "KAPAL API", "60 KG", "BIJI", "3171", "CT", "3171 - JAKARTA PUSAT"});
        }
        LhpEksporFotoFragment foto = fotoTab(rekamBaru());
        RecyclerView grid = foto.getView().findViewById(R.id.rv_gridfoto);
        assertEquals(2, grid.getAdapter().getItemCount());

        // a long press on the first photo starts the selection, delete removes it
        press(grid, Duration.ofSeconds(1));
        // Adding photos stays disabled while the selection is active.
        assertFalse(foto.getView().findViewById(R.id.addFoto).isEnabled());

        // The ActionMode is only reachable through the fragment's private field; its title shows
        // how many photos are selected, here "1".
        android.view.ActionMode mode = ReflectionHelpers.getField(foto, "mActionMode");
        assertEquals("1", mode.getTitle().toString());
        // Delete first asks for confirmation, which the positive button below gives.
        mode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The toast is built from two strings around the count: le_SuksesDel, then " 1 ", then
        // le_fotoLowCaps.
        assertEquals(app.getString(R.string.le_SuksesDel) + " 1 " + app.getString(R.string.le_fotoLowCaps), ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getItemCount());
        List<HashMap<String, String>> left = new LhpEksporDatabaseHelper(app).lhpFotoAll(SEQ_PEB);
        assertEquals(1, left.size());
        // The first grid cell was the "Karung goni utuh" row, so only "Label merk" is left; this
        // relies on the grid showing rows in insertion order.
        assertEquals("Label merk", left.get(0).get("catatan"));
        // Ending the selection mode turns the add button back on.
        assertTrue(foto.getView().findViewById(R.id.addFoto).isEnabled());
    }
}
