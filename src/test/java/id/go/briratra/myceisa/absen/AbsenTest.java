package id.go.briratra.myceisa.absen;

import static id.go.briratra.myceisa.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.MainActivity;
import id.go.briratra.myceisa.backend.AbsenService;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Attendance from the home screen: check in on the map, history, a day's records, the reminder. */
@RunWith(RobolectricTestRunner.class)
public class AbsenTest {

    /**
     * The seeded officer that TestSupport.signIn() signs in; service.rekam is read with it.
     */
    private static final String NIP = "198001012005011001";

    private Application app;
    private AbsenService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = TestSupport.backend().service(AbsenService.class);
        TestSupport.signIn();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Errored is a device's default, so a check-in goes out with mockLoc "false";
        // recordWithMockLocationIsRefused switches this to allowed.
        mockLocation(AppOpsManager.MODE_ERRORED);
    }

    /** the app-op MainActivity reads for mock location: a device's default is errored, Robolectric's allowed */
    private void mockLocation(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MOCK_LOCATION,
                Process.myUid(), app.getPackageName(), mode);
    }

    /** GPS and network location on at the given point, or both off. */
    private void location(boolean on, double lat, double lng) {
        LocationManager lm = app.getSystemService(LocationManager.class);
        // Both providers are switched together, so the app sees location either fully on or fully
        // off.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        // When off, no fix is simulated, and the map screen shows "Lokasi tidak tersedia" instead
        // of a position.
        if (on) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            // The fix is dated now rather than left at zero.
            fix.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(fix);
        }
    }

    /** MainActivity with today's times loaded */
    private ActivityController<MainActivity> home() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TextView masuk = home.get().findViewById(R.id.tvMasuk);
        // "loading..." stays in tvMasuk until the backend's reply reaches the screen, so leaving
        // it marks today's times as loaded.
        TestSupport.waitFor(() -> !masuk.getText().toString().equals("loading..."));
        return home;
    }

    /** the map screen that a tap on the home view opens */
    private AbsenMapActivity openMap(MainActivity home, int view) {
        home.findViewById(view).performClick();
        // The click only records the intent; the map activity is built from it by hand, with its
        // extras intact.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AbsenMapActivity.class.getName(), next.getComponent().getClassName());
        AbsenMapActivity map = Robolectric.buildActivity(AbsenMapActivity.class, next).setup().get();
        // Runs what the map's setup posted to the main looper before the caller reads its texts.
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    /** the row whose text view holds the text */
    private static View row(RecyclerView rv, int id, String text) {
        // TestSupport.rows leaves out rows animating away, so a stale row with the same text can't
        // match; with no match the test fails with the wanted text.
        for (View row : TestSupport.rows(rv)) {
            if (text(row, id).equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void checkInOnTheMapShowsOnHome() {
        // Shown on the map as "Posisi anda : -6.1046, 106.8827" and sent as the strings "-6.1046"
        // and "106.8827".
        location(true, -6.1046, 106.8827);
        ActivityController<MainActivity> home = home();
        AbsenMapActivity map = openMap(home.get(), R.id.ll_absen_home);
        assertEquals("Posisi anda : -6.1046, 106.8827", text(map.getWindow().getDecorView(), R.id.tv_absen_lokasi));

        map.findViewById(R.id.btn_absen_masuk).performClick();
        // The map closes itself once the record has been sent and answered.
        TestSupport.waitFor(map::isFinishing);
        List<JsonObject> records = service.rekam(NIP);
        // The last record in the list is taken as the one just sent.
        JsonObject record = records.get(records.size() - 1);
        assertEquals("masuk", record.get("jenis").getAsString());
        assertEquals("-6.1046", record.get("lat").getAsString());
        assertEquals("106.8827", record.get("lng").getAsString());
        assertEquals("false", record.get("mockLoc").getAsString());

        // Home is cycled through pause and resume, then the test waits for the placeholder to
        // clear again, as home() does.
        home.pause().resume();
        TextView masuk = home.get().findViewById(R.id.tvMasuk);
        TestSupport.waitFor(() -> !masuk.getText().toString().equals("loading..."));
        // the day's first check-in
        String today = record.get("jamServer").getAsString().substring(0, 10);
        for (JsonObject r : records) {
            if (r.get("jenis").getAsString().equals("masuk") && r.get("jamServer").getAsString().startsWith(today)) {
                assertEquals(r.get("jamServer").getAsString().substring(11), masuk.getText().toString());
                break;
            }
        }
    }

    @Test
    public void locationOffPromptsSettingsAndSendsNothing() throws InterruptedException {
        location(false, 0, 0);
        // Counted before the screens open, so the final comparison shows that nothing was sent.
        int before = service.rekam(NIP).size();
        AbsenMapActivity map = openMap(home().get(), R.id.nav_absen);
        assertEquals("Lokasi tidak tersedia", text(map.getWindow().getDecorView(), R.id.tv_absen_lokasi));

        map.findViewById(R.id.btn_absen_pulang).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("GPS tidak aktif. Buka pengaturan lokasi?", shadowOf(prompt).getMessage().toString());
        // The positive button must lead to the system's location settings rather than sending
        // anything.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(map).getNextStartedActivity().getAction());

        // Gives any work the tap left on other threads time to post to the main looper before the
        // test checks that nothing was sent and the button is enabled again.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.findViewById(R.id.btn_absen_pulang).isEnabled());
        assertEquals(before, service.rekam(NIP).size());
        assertFalse(map.isFinishing());
    }

    @Test
    public void recordWithMockLocationIsRefused() {
        location(true, -6.1046, 106.8827);
        // Allowed is what the app reads as a mock location, so the check-in is refused on the
        // phone.
        mockLocation(AppOpsManager.MODE_ALLOWED);
        int before = service.rekam(NIP).size();
        AbsenMapActivity map = openMap(home().get(), R.id.ll_absen_home);

        map.findViewById(R.id.btn_absen_istirahat).performClick();
        // The refusal is an appcompat AlertDialog, which ShadowAlertDialog doesn't return, so the
        // latest dialog of any kind is awaited.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog refused = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertTrue(text(refused.getWindow().getDecorView(), android.R.id.message).contains("lokasi palsu"));
        assertFalse(map.isFinishing());
        assertEquals(before, service.rekam(NIP).size());
    }

    @Test
    public void historyListsDaysAndOpensADay() {
        MainActivity home = home().get();
        home.findViewById(R.id.tv_more_history).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AbsenHistoryActivity.class.getName(), next.getComponent().getClassName());
        AbsenHistoryActivity history = Robolectric.buildActivity(AbsenHistoryActivity.class, next).setup().get();
        RecyclerView rv = history.findViewById(R.id.rv_absen);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() >= 2);

        View full = row(rv, R.id.tv_wk_absen, "Tanggal Presensi : 02-06-2025");
        assertEquals("07:21:05", text(full, R.id.tv_jam_masuk));
        assertEquals("12:01:10", text(full, R.id.tv_jam_istirahat));
        assertEquals("17:05:44", text(full, R.id.tv_jam_pulang));
        View open = row(rv, R.id.tv_wk_absen, "Tanggal Presensi : 03-06-2025");
        assertEquals("07:18:30", text(open, R.id.tv_jam_masuk));
        // A day without a check-out shows "--:--:--" in place of its time.
        assertEquals("--:--:--", text(open, R.id.tv_jam_pulang));

        full.findViewById(R.id.ll_list_absen).performClick();
        Intent day = shadowOf(history).getNextStartedActivity();
        assertEquals(AbsenDetailHistoryActivity.class.getName(), day.getComponent().getClassName());
        // The tapped day is passed on as "tglAbsen" in the same dd-MM-yyyy form the row shows.
        assertEquals("02-06-2025", day.getStringExtra("tglAbsen"));
    }

    @Test
    public void dayDetailListsRecordsAndHandsThePointToAMapViewer() {
        // The detail screen is opened directly with the extra the history screen would pass.
        Intent intent = new Intent(app, AbsenDetailHistoryActivity.class).putExtra("tglAbsen", "02-06-2025");
        AbsenDetailHistoryActivity detail = Robolectric.buildActivity(AbsenDetailHistoryActivity.class, intent)
                .setup().get();
        RecyclerView rv = detail.findViewById(R.id.rv_absen);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3);

        View masuk = row(rv, R.id.tv_absen_via, "Waktu Absen : Masuk - Mobile");
        assertEquals("Jam Server : 2025-06-02 07:21:05", text(masuk, R.id.tv_jam_server));
        assertEquals("Alamat Terdeteksi : KPU Bea dan Cukai Tipe A Tanjung Priok", text(masuk, R.id.tv_address));
        assertEquals("Titik pada peta : -6.1047, 106.8829", text(masuk, R.id.tv_lat));
        row(rv, R.id.tv_absen_via, "Waktu Absen : Pulang - Mobile");

        masuk.findViewById(R.id.btnMaps).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The row's point goes into a maps URL at zoom 18: -6.1047, 106.8829 becomes
        // "@-6.1047,106.8829,18z".
        assertEquals("https://www.google.com/maps/@-6.1047,106.8829,18z", viewer.getDataString());
    }

    /** the alert MainActivity gives now for a day without records (its windows, weekdays only), else null */
    private static String expectedAlert() {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_WEEK);
        // Zero-padded HH:mm:ss strings compare in time order, so plain string comparison finds the
        // window: "09:30:00" lies between "06:00:00" and "11:45:00" and gives "Anda belum absen
        // masuk".
        String now = String.format("%02d:%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND));
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
            return null;
        } else if (now.compareTo("06:00:00") > 0 && now.compareTo("11:45:00") < 0) {
            return "Anda belum absen masuk";
        } else if (now.compareTo("11:45:00") > 0 && now.compareTo("13:30:00") < 0) {
            return "Anda belum absen istirahat";
        } else if (now.compareTo("17:00:00") > 0 && now.compareTo("23:59:00") < 0) {
            return "Anda belum absen pulang";
        }
        // Bounds are exclusive, so exactly "11:45:00", or anything between "13:30:00" and
        // "17:00:00", gives no alert.
        return null;
    }

    /** the title of a shown "Anda belum absen ..." alert, else null */
    private static String shownAlert() {
        // Dialogs shown earlier and since dismissed are skipped; the first showing one with a
        // matching text wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                String title = titleIn(dialog.getWindow().getDecorView());
                if (title != null) {
                    return title;
                }
            }
        }
        return null;
    }

    private static String titleIn(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("Anda belum absen")) {
            return ((TextView) view).getText().toString();
        }
        // The loop condition checks the type on every pass, so a view that is not a ViewGroup ends
        // the search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String title = titleIn(((ViewGroup) view).getChildAt(i));
            if (title != null) {
                return title;
            }
        }
        return null;
    }

    @Test
    public void reminderAlertAndNotificationOnlyWithTheAlarmSettingOn() {
        // an officer without records today
        TestSupport.signIn("197501012000031002", "rahasia");
        // Notifications and alarms are read back from Robolectric's shadows of these services.
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        String key = app.getString(R.string.key_alarm_absen);

        // commit writes synchronously, so the home screen built next already reads the setting as
        // off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, false).commit();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        home();
        assertNull(shownAlert());
        // With the setting off, no reminder alarm is scheduled and the receiver posts nothing.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        app.sendBroadcast(new Intent(app, AlarmAbsenReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, true).commit();
        // Computed before home() so the expected window matches the one MainActivity sees.
        String expected = expectedAlert();
        home();
        assertEquals(expected, shownAlert());
        // one reminder a time that the attendance service gives for the office
        TestSupport.waitFor(() -> shadowOf(alarms).getScheduledAlarms().size() == 3);
        app.sendBroadcast(new Intent(app, AlarmAbsenReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Pengingat Presensi", shadowOf(reminder).getContentTitle());
        // Tapping the reminder must open the map screen to check in.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(AbsenMapActivity.class.getName(), tap.getComponent().getClassName());
    }
}
