/*
 * Walks the app's entry path under Robolectric: launcher intent to splash, splash to the agreement
 * screen or home depending on a stored nip, the sign-in form, the home feature grid, the feature
 * picker, side navigation and log-out. Each screen is built from the intent the previous one
 * started, and next() advances the main looper where a screen starts its successor after a delay.
 * Sign-in results are checked in the stored preference files and against the CoreService session
 * lookup. The tiles helper reads tile names straight from a grid's adapter. Tests that begin past
 * sign-in call TestSupport.signIn() instead of filling the form.
 */
package id.go.briratra.myceisa.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.absen.AbsenMapActivity;
import id.go.briratra.myceisa.activity.AboutActivity;
import id.go.briratra.myceisa.activity.AddFiturActivity;
import id.go.briratra.myceisa.activity.ExpandableHeightGridview;
import id.go.briratra.myceisa.activity.MainActivity;
import id.go.briratra.myceisa.activity.NavProfilActivity;
import id.go.briratra.myceisa.activity.SettingsActivity;
import id.go.briratra.myceisa.activity.SplashScreenActivity;
import id.go.briratra.myceisa.backend.CoreService;
import id.go.briratra.myceisa.ceisaconnect.ActivateActivity;
import id.go.briratra.myceisa.ceisaconnect.CeisaConnectActivity;
import id.go.briratra.myceisa.ceisaconnect.CeisaConnectScanActivity;
import id.go.briratra.myceisa.ceisaconnect.GreetingActivity;
import id.go.briratra.myceisa.models.AddFiturModel;
import id.go.briratra.myceisa.utils.SessionManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start path: launcher, agreement, sign-in, home grid, feature picker, log-out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Officer number entered on the sign-in form and expected afterwards in the stored preferences
     * and the backend session.
     */
    private static final String NIP = "198001012005011001";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Calls TestSupport.backend() without signing in, so tests that need a session call
        // TestSupport.signIn() themselves.
        TestSupport.backend();
    }

    /** the activity that the given one started last, after the splash time */
    private Intent next(Activity activity) {
        // Two seconds of main-looper time let a delayed start fire before the queue is read; the
        // result is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** the names on a feature grid */
    static List<String> tiles(ExpandableHeightGridview grid) {
        // Names come in adapter order, and each item is cast to AddFiturModel, so a grid holding
        // other item types would throw ClassCastException.
        List<String> names = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((AddFiturModel) adapter.getItem(i)).getNamaFitur());
        }
        return names;
    }

    private ActivateActivity signInForm(String nip, String password) {
        // Fills in nip and password and clicks activate. The outcome arrives asynchronously, so
        // callers wait on a toast or on the form finishing.
        ActivateActivity activate = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        ((EditText) activate.findViewById(R.id.et_nip)).setText(nip);
        ((EditText) activate.findViewById(R.id.et_password)).setText(password);
        activate.findViewById(R.id.btn_activate).performClick();
        return activate;
    }

    @Test
    public void launcherWithoutNipLeadsThroughSignInToTheHomeGrid() {
        // The package's launch intent must resolve to the splash screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // With no nip stored, the splash leads to the agreement screen.
        Intent greeting = next(splash);
        assertEquals(GreetingActivity.class.getName(), greeting.getComponent().getClassName());

        GreetingActivity agree = Robolectric.buildActivity(GreetingActivity.class, greeting).setup().get();
        CheckBox box = agree.findViewById(R.id.checkboxSetuju);
        // The agreement box starts disabled, and the test waits for it to be enabled before
        // ticking it and pressing OK.
        TestSupport.waitFor(box::isEnabled);
        box.performClick();
        agree.findViewById(R.id.btnOk).performClick();
        assertEquals(ActivateActivity.class.getName(), next(agree).getComponent().getClassName());

        ActivateActivity activate = signInForm(NIP, "rahasia");
        // Correct credentials finish the form and start MainActivity.
        TestSupport.waitFor(activate::isFinishing);
        Intent main = shadowOf(activate).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Sign-in stores nip, office 040300, name and a token in CeisaPegawaiPref. The token must
        // map back to this NIP in the backend. Token and office code are also copied into the
        // files named by R.string.KEY and R.string.KANTOR, each under a key equal to its file
        // name.
        SharedPreferences pref = app.getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        assertEquals(NIP, pref.getString("nip", null));
        assertEquals("040300", pref.getString("kdKantor", null));
        assertEquals("Budi Santoso", pref.getString("nama", null));
        assertEquals(NIP, TestSupport.backend().service(CoreService.class).sessionNip(pref.getString("token", null)));
        String key = app.getString(R.string.KEY);
        assertEquals(pref.getString("token", null), app.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, null));
        String kantor = app.getString(R.string.KANTOR);
        assertEquals("040300", app.getSharedPreferences(kantor, Context.MODE_PRIVATE).getString(kantor, null));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // A fresh home grid shows the two default favourites followed by the Lainnya tile.
        assertEquals(Arrays.asList("Profil DJBC", "Cari Pegawai", "Lainnya"), tiles(home.findViewById(R.id.gvFavorite)));
        // with a stored nip the launcher goes straight home
        splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheFormStays() {
        // A wrong password shows the refusal text, leaves the button enabled for another try,
        // starts nothing and stores no nip, so SessionManager reports no login.
        ActivateActivity activate = signInForm(NIP, "salah");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("NIP atau password salah", ShadowToast.getTextOfLatestToast());
        assertTrue(activate.findViewById(R.id.btn_activate).isEnabled());
        assertNull(shadowOf(activate).getNextStartedActivity());
        assertNull(app.getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE).getString("nip", null));
        assertTrue(!new SessionManager(app).isLoggedIn());
    }

    @Test
    public void aDeviceActivatedForAnotherOfficerDoesNotCountAsSignedIn() {
        TestSupport.signIn();
        // After a valid sign-in, the file named by R.string.NIP gets a different officer's number;
        // once MainActivity is set up, SessionManager no longer reports a login.
        String file = app.getString(R.string.NIP);
        app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(file, "197501012000031002").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(!new SessionManager(app).isLoggedIn());
    }

    @Test
    public void tileAddedInTheFeaturePickerShowsOnTheHomeGrid() {
        TestSupport.signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tiles are clicked on the view the adapter builds for a position, so no laid-out grid is
        // needed; the last position is Lainnya.
        ExpandableHeightGridview favorite = home.findViewById(R.id.gvFavorite);
        // "Lainnya" opens the picker
        favorite.getAdapter().getView(favorite.getAdapter().getCount() - 1, null, favorite).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(AddFiturActivity.class.getName(), picker.getComponent().getClassName());

        AddFiturActivity add = Robolectric.buildActivity(AddFiturActivity.class, picker).setup().get();
        // Edit mode comes first: in it, tapping a Cukai tile appends it to the favourites.
        add.findViewById(R.id.tv_edit).performClick();
        ExpandableHeightGridview cukai = add.findViewById(R.id.gvCukai);
        assertEquals(Arrays.asList("Cukai", "LHP CK5"), tiles(cukai));
        cukai.getAdapter().getView(0, null, cukai).performClick();
        assertEquals(Arrays.asList("Profil DJBC", "Cari Pegawai", "Cukai"), tiles(add.findViewById(R.id.gvFavorite)));
        // and removed again from the favourites
        ExpandableHeightGridview fav = add.findViewById(R.id.gvFavorite);
        // Position 0 is Profil DJBC, so tapping it removes it, and Cukai moves up behind Cari
        // Pegawai.
        fav.getAdapter().getView(0, null, fav).performClick();
        assertEquals(Arrays.asList("Cari Pegawai", "Cukai"), tiles(add.findViewById(R.id.gvFavorite)));

        // Back starts MainActivity again, and the rebuilt home shows the edited favourites before
        // Lainnya, so the edit outlives the picker.
        add.findViewById(R.id.tv_back).performClick();
        Intent back = shadowOf(add).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        home = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals(Arrays.asList("Cari Pegawai", "Cukai", "Lainnya"), tiles(home.findViewById(R.id.gvFavorite)));
    }

    @Test
    public void hidingEveryFavouriteKeepsEachFeatureOnce() {
        TestSupport.signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        AddFiturActivity add = Robolectric.buildActivity(AddFiturActivity.class).setup().get();
        add.findViewById(R.id.tv_edit).performClick();
        // Removing position 0 twice empties both default favourites, since each removal shifts the
        // next one to position 0.
        for (int i = 0; i < 2; i++) {
            ExpandableHeightGridview fav = add.findViewById(R.id.gvFavorite);
            fav.getAdapter().getView(0, null, fav).performClick();
        }
        assertEquals(Arrays.asList(), tiles(add.findViewById(R.id.gvFavorite)));

        add.findViewById(R.id.tv_back).performClick();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        // Home then shows only Lainnya. A newly built picker lists each removed feature once in
        // its Kepegawaian group.
        assertEquals(Arrays.asList("Lainnya"), tiles(home.findViewById(R.id.gvFavorite)));
        add = Robolectric.buildActivity(AddFiturActivity.class).setup().get();
        assertEquals(Arrays.asList("Profil DJBC", "Cari Pegawai"), tiles(add.findViewById(R.id.gvKepegawaian)));
    }

    @Test
    public void homeShowsTheOfficerAndItsSideNavigationOpensEachScreen() {
        TestSupport.signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The officer's name loads asynchronously and is awaited before the NIP is checked.
        TestSupport.waitFor(() -> ((TextView) home.findViewById(R.id.tvNama)).getText().toString().equals("Budi Santoso"));
        assertEquals(NIP, ((TextView) home.findViewById(R.id.tvNip)).getText().toString());

        // nav_profilMain opens the side navigation. Each item starts its screen and hides the
        // navigation again, so the loop reopens it before the next item.
        home.findViewById(R.id.nav_profilMain).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.navigationView).getVisibility());
        int[] items = {R.id.nav_profil, R.id.nav_absen, R.id.nav_ceisa_connect, R.id.nav_pengaturan, R.id.nav_tentang};
        Class<?>[] screens = {NavProfilActivity.class, AbsenMapActivity.class, CeisaConnectActivity.class,
                SettingsActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertEquals(View.GONE, home.findViewById(R.id.navigationView).getVisibility());
            home.findViewById(R.id.nav_profilMain).performClick();
        }
        // The guide item starts nothing and shows a toast.
        home.findViewById(R.id.nav_petunjuk).performClick();
        assertEquals("Content Petunjuk belum ada..", ShadowToast.getTextOfLatestToast());
        // The CEISA Connect image starts the scan screen directly.
        home.findViewById(R.id.img_ceisaConnect).performClick();
        assertEquals(CeisaConnectScanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToTheSplash() {
        TestSupport.signIn();
        NavProfilActivity profil = Robolectric.buildActivity(NavProfilActivity.class).setup().get();
        // Log-out asks first. The dialog's positive button is pressed, then the main looper is
        // idled so that posted work runs before the checks.
        profil.findViewById(R.id.btn_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button ya = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        ya.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The stored nip is cleared and the splash is started; with no nip, that splash goes on to
        // the agreement screen.
        assertNull(app.getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE).getString("nip", null));
        Intent splash = shadowOf(profil).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        SplashScreenActivity start = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        assertEquals(GreetingActivity.class.getName(), next(start).getComponent().getClassName());
    }
}
