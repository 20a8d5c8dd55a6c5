/*
 * Tests the CEISA Connect screens under Robolectric. Every test starts with the location
 * permissions granted, a GPS fix simulated, and a device id in the secure settings, because the
 * hub stops when no location provider is on. QR sign-in is driven from the home screen: the scan
 * screen starts a scanner for a result, the test replies with scanned text, and an accepted code
 * restarts the app at the splash screen. A code already used is refused and the screen stays open.
 * Other tests cover the hub's info, the token, the active logins and the greeting's agreement
 * step.
 */
package id.go.briratra.myceisa.labcuti;

import static id.go.briratra.myceisa.TestSupport.await;
import static id.go.briratra.myceisa.labcuti.LabCuti.count;
import static id.go.briratra.myceisa.TestSupport.next;
import static id.go.briratra.myceisa.labcuti.LabCuti.row;
import static id.go.briratra.myceisa.TestSupport.start;
import static id.go.briratra.myceisa.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.zxing.client.android.Intents;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.MainActivity;
import id.go.briratra.myceisa.activity.SplashScreenActivity;
import id.go.briratra.myceisa.ceisaconnect.ActivateActivity;
import id.go.briratra.myceisa.ceisaconnect.CeisaConnectActiveLoginActivity;
import id.go.briratra.myceisa.ceisaconnect.CeisaConnectActivity;
import id.go.briratra.myceisa.ceisaconnect.CeisaConnectScanActivity;
import id.go.briratra.myceisa.ceisaconnect.CeisaConnectTokenActivity;
import id.go.briratra.myceisa.ceisaconnect.GreetingActivity;
import id.go.briratra.myceisa.ceisaconnect.NeedGpsActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** CEISA Connect: QR sign-in of a web login, the hub, token, active logins, greeting. */
@RunWith(RobolectricTestRunner.class)
public class CeisaConnectTest {

    /**
     * The Robolectric application, used for permissions, system services and the secure settings.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resets the lab backend for LabCuti.NIP before any screen starts, so each test begins
        // from the same state.
        LabCuti.reset(LabCuti.NIP);
        // Both location permissions are granted up front, before any screen asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gps(true);
        // a device has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9f86d081884c7d65");
    }

    /** GPS on at the office, or every location provider off */
    private void gps(boolean on) {
        // Both providers are switched together, so off means no provider at all. A fix is
        // simulated only when on, stamped with the current time.
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        if (on) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(-6.1045);
            fix.setLongitude(106.8826);
            fix.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(fix);
        }
    }

    /** the QR screen opened by the CEISA Connect icon of the home screen */
    private static CeisaConnectScanActivity scanFromHome() {
        // Each call builds a fresh home screen and runs its full setup before the icon is clicked.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.img_ceisaConnect).performClick();
        return next(home, CeisaConnectScanActivity.class);
    }

    /** hands the scanner's result to the QR screen, as the scanner would */
    private static void scanned(CeisaConnectScanActivity scan, String contents) {
        // The scan screen started the scanner for a result; the reply uses the ZXing result and
        // format extras with RESULT_OK.
        ShadowActivity.IntentForResult scanner = shadowOf(scan).getNextStartedActivityForResult();
        Intent result = new Intent().putExtra(Intents.Scan.RESULT, contents).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(scan).receiveResult(scanner.intent, Activity.RESULT_OK, result);
    }

    /** the hub, opened from the home screen's side navigation */
    private static CeisaConnectActivity hub() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The side-navigation item is clicked directly, without opening the drawer.
        home.findViewById(R.id.nav_ceisa_connect).performClick();
        return next(home, CeisaConnectActivity.class);
    }

    @Test
    public void scannedQrSignsTheWebLoginInAndRestartsTheApp() {
        CeisaConnectScanActivity scan = scanFromHome();
        scanned(scan, "https://ceisa.example/sso/qr/Q7F3A9C21");
        // The screen finishes only once the code has been handled, so waitFor polls for that.
        TestSupport.waitFor(scan::isFinishing);
        assertEquals("QR Code berhasil dikenali, tunggu 5 detik di browser!", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(scan).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // The restart goes to the splash screen, and the mask checks that the CLEAR_TOP bit is set
        // among its flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // the same QR code a second time is refused: that web login is already signed in
        CeisaConnectScanActivity again = scanFromHome();
        scanned(again, "https://ceisa.example/sso/qr/Q7F3A9C21");
        TestSupport.waitFor(() -> "Server message: QR Code sudah digunakan, try again !".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the scan screen open for another try.
        assertFalse(again.isFinishing());
    }

    @Test
    public void hubShowsTheInfoAndOpensTheScanner() {
        CeisaConnectActivity hub = hub();
        // The title fills in only after the officer's data loads, and it joins the product name
        // with the officer's name.
        await(hub, () -> !text(hub, R.id.txtTitle).isEmpty());
        assertEquals("CEISA Connect - Budi Santoso", text(hub, R.id.txtTitle));
        // One web login is active for the signed-in officer.
        assertTrue(text(hub, R.id.txtInfo).contains("Login web aktif: 1"));
        hub.findViewById(R.id.btn_scan_qr).performClick();
        // The scan button starts the QR screen.
        assertEquals(CeisaConnectScanActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutGpsTheHubHandsOverToNeedGpsAndStops() {
        gps(false);
        CeisaConnectActivity hub = hub();
        // With every provider off, the hub finishes while being created and starts the need-GPS
        // screen.
        assertTrue(hub.isFinishing());
        NeedGpsActivity need = next(hub, NeedGpsActivity.class);
        // Moving the main looper on by a second shows that no delayed load fills the title of the
        // stopped hub.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", text(hub, R.id.txtTitle));

        need.findViewById(R.id.btn_gps_setting).performClick();
        // The settings button opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(need).getNextStartedActivity().getAction());
    }

    @Test
    public void tokenOfEightCharactersIsShownWithItsExpiry() {
        CeisaConnectActivity hub = hub();
        hub.findViewById(R.id.btn_load_token).performClick();
        CeisaConnectTokenActivity token = next(hub, CeisaConnectTokenActivity.class);
        // The four parts joined must make eight uppercase letters or digits, and the expiry is
        // written as day-month-year followed by the time.
        await(token, () -> !text(token, R.id.txtExpired).isEmpty());
        String shown = text(token, R.id.txtA) + text(token, R.id.txtB) + text(token, R.id.txtC) + text(token, R.id.txtD);
        assertTrue(shown, shown.matches("[A-Z0-9]{8}"));
        assertTrue(text(token, R.id.txtExpired).matches("Token ini akan expire pada \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void activeLoginsListTheOfficersWebLoginsWithTheNewOne() {
        CeisaConnectScanActivity scan = scanFromHome();
        // A bare code without the URL prefix signs in as well.
        scanned(scan, "Q4D8E2B10");
        TestSupport.waitFor(scan::isFinishing);

        CeisaConnectActivity hub = hub();
        hub.findViewById(R.id.btn_load_active).performClick();
        CeisaConnectActiveLoginActivity active = next(hub, CeisaConnectActiveLoginActivity.class);
        // There are two logins, the seeded one and the one just made, and each is found by its
        // session id.
        await(active, () -> count(active, R.id.rv_active_login) == 2);
        View seeded = row(active, R.id.rv_active_login, R.id.txtIdUserSession, "SES-2B6D0F34");
        assertEquals("Pada Kantor 040300", text(seeded, R.id.txtKdKantor));
        assertEquals("02-06-2025 08:15:00", text(seeded, R.id.txtWkLogin));
        View made = row(active, R.id.rv_active_login, R.id.txtIdUserSession, "SES-4D8E2B10");
        // The new login shows its address, its application and the QR method; its device info
        // starts with the Build manufacturer and model.
        assertEquals("Melalui: 10.20.30.42", text(made, R.id.txtIpLogin));
        assertEquals("Aplikasi CEISA40-EKSPOR, login dengan QR Code", text(made, R.id.txtLoginWith));
        assertTrue(text(made, R.id.txtDeviceInfo).startsWith(Build.MANUFACTURER + ", " + Build.MODEL + ", "));
    }

    @Test
    public void greetingTextMustBeAgreedToBeforeActivation() {
        GreetingActivity greeting = start(GreetingActivity.class, new Intent(app, GreetingActivity.class));
        await(greeting, () -> !text(greeting, R.id.txtTitle).isEmpty());
        assertEquals("Selamat Datang di MyCeisa", text(greeting, R.id.txtTitle));
        // OK stays disabled until the agree checkbox is ticked; pressing it then finishes the
        // greeting and starts activation.
        assertFalse(greeting.findViewById(R.id.btnOk).isEnabled());
        greeting.findViewById(R.id.checkboxSetuju).performClick();
        assertTrue(greeting.findViewById(R.id.btnOk).isEnabled());
        greeting.findViewById(R.id.btnOk).performClick();
        assertTrue(greeting.isFinishing());
        assertEquals(ActivateActivity.class.getName(), shadowOf(greeting).getNextStartedActivity().getComponent().getClassName());
    }
}
