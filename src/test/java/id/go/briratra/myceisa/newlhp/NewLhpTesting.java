package id.go.briratra.myceisa.newlhp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.NewLHPDaftarDokumenActivity;
import id.go.briratra.myceisa.activity.NewLHPMulaiPeriksaActivity;
import id.go.briratra.myceisa.backend.NewLhpService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the New LHP tests share: a signed-in officer, a fresh backend store, rows of lists. */
final class NewLhpTesting {

    private NewLhpTesting() {
    }

    /** Signed in as the seeded officer, with the LHP store as seeded. */
    static NewLhpService start() {
        NewLhpService service = TestSupport.backend().service(NewLhpService.class);
        service.reset();
        TestSupport.signIn();
        return service;
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * From the document list to the workspace, as the officer goes: the list downloads, the row of
     * the document opens the start screen, which loads the document and "Mulai" opens the
     * workspace. Returns the intent of the workspace.
     */
    static Intent startDocument(String nomorDokumen) {
        NewLHPDaftarDokumenActivity list = launch(NewLHPDaftarDokumenActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> rowWith(rv, nomorDokumen) != null);
        rowWith(rv, nomorDokumen).findViewById(R.id.ll_list).performClick();
        NewLHPMulaiPeriksaActivity mulai = launch(NewLHPMulaiPeriksaActivity.class, next(list));
        View btnMulai = mulai.findViewById(R.id.btn_mulai);
        TestSupport.waitFor(() -> btnMulai.getVisibility() == View.VISIBLE && noDialogShowing());
        btnMulai.performClick();
        return next(mulai);
    }

    /**
     * The device side of the photo and location screens: camera, storage and location are
     * allowed, the GPS has a fix and a gallery app answers the pick intent.
     */
    static void devices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.1045);
        fix.setLongitude(106.8865);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        Intent pick = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, gallery);
    }

    /** The gallery app answers the activity's pick request with a small picture file. */
    static void galleryAnswers(Activity a) throws java.io.IOException {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        if (request == null || !Intent.ACTION_PICK.equals(request.intent.getAction())) {
            throw new AssertionError("no gallery request");
        }
        java.io.File file = java.io.File.createTempFile("foto", ".png", a.getCacheDir());
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff785a28);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog shown last. */
    static void alertButton(int which) {
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (d != null && d.isShowing()) {
            d.getButton(which).performClick();
        } else {
            androidx.appcompat.app.AlertDialog x = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            x.getButton(which).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The photo dialog shown last: a caption, then its send button. */
    static void savePhotoDialog(String caption) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.capt_image)).setText(caption);
        d.findViewById(R.id.btn_send).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** No progress dialog is showing: the screen's requests are all answered. */
    static boolean noDialogShowing() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** Lays the list out so that its rows exist, and returns row i. */
    static View row(RecyclerView rv, int i) {
        return TestSupport.rows(rv).get(i);
    }

    /** the row that shows the text, or null while the list shows none */
    static View rowWith(RecyclerView rv, String text) {
        return TestSupport.rows(rv).stream().filter(r -> texts(r).contains(text)).findFirst().orElse(null);
    }

    /** The activity's fragment of the type (a tab of its pager). */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The next activity the given one started, or null. */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The text of every TextView below the view, joined by newlines. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof android.widget.TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
