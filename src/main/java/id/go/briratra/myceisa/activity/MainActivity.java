/*
 * Runs the main screen a logged-in user sees, with a slide-in side panel whose items open other
 * screens. onCreate reads the stored nip and device details, binds the views and wires the click
 * listeners, places NavHomeFragment in frame_layout, and then queues Volley requests through
 * AppController: one for the profile, one for the day's three recorded times (jamMasuk,
 * jamIstirahat, jamPulang), and, when the alarm preference is on, one that schedules AlarmManager
 * broadcasts. Every response handler writes straight into views bound in onCreate, so the requests
 * rely on that binding having happened first. Static helpers test for an emulator, mock-location
 * settings and installed apps that request mock-location permission, and onCreate stores the mock
 * results in MyCeisa. onResume refetches the day's times and onResumeFragments refreshes the
 * unread-notification badge.
 */
package id.go.briratra.myceisa.activity;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.absen.AbsenHistoryActivity;
import id.go.briratra.myceisa.absen.AbsenMapActivity;
import id.go.briratra.myceisa.absen.AlarmAbsenReceiver;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.ceisaconnect.CeisaConnectActivity;
import id.go.briratra.myceisa.ceisaconnect.CeisaConnectScanActivity;
import id.go.briratra.myceisa.fragments.NavHomeFragment;
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.models.Absen;
import id.go.briratra.myceisa.models.MyCeisa;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.SecureOfficeDjbc;
import id.go.briratra.myceisa.utils.SecureTransportLayer;
import id.go.briratra.myceisa.utils.SessionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All shared state lives in instance fields. The request callbacks read nip and tglAbsen when they
 * run and write to the bound views, so those fields must be set before any request is queued.
 */
public class MainActivity extends AppCompatActivity {
    LinearLayout navAbsensi, navKeluar, navPetunjuk, navTentang,
            navPengaturan, navProfil, navCeisaConnect;
    RelativeLayout navigationView, bgOpocity, bgNavProfile;
    /**
     * Today's date in dd-MM-yyyy form. onCreate sets it, loadHistoryAbsen recomputes it before
     * each fetch, and it is sent to the server as txtTgl.
     */
    String tglAbsen;
    ImageView profil, nav_back, img_ceisaConnect;
    TextView tvNama, tvNip, tvAbsenMasuk, tvAbsenPulang,
            tvAbsenIstirahat, tvTglAbsen, tvHistory;
    SessionManager session;
    GPSTracker gps;
    double longitude;
    double latitude;
    LinearLayout llAbsenHome;
    AppBarLayout appBarLayout;
    private List<Absen> absenHistory;
    /**
     * Becomes true on the first back press and is cleared by a delayed task 2000 ms later. A
     * second press while it is true finishes the activity.
     */
    boolean backToExit = false;
    private static String TAG = MainActivity.class.getSimpleName();
    SecureTransportLayer sod;
    SecureOfficeDjbc sods;
    /**
     * url holds url_api_absen. convertedUrl is rebuilt by the notification request's getUrl. nip
     * keys every request and comes from CeisaPegawaiPref. deviceId, deviceOs and firebaseId are
     * read in onCreate and posted by startApps.
     */
    private String url, convertedUrl, nip, firebaseId, deviceId, email, deviceOs;
    /**
     * Mirrors the key_alarm_absen default preference, defaulting to false. It decides both whether
     * onCreate schedules alarms and whether makeAlertAbsen shows its dialogs.
     */
    Boolean alarmAbsen = false;

    SharedPreferences.Editor editor;
    /**
     * timeFormat parses clock times into dates on the epoch day, so only the time of day matters
     * in comparisons. dateFormat produces the dd-MM-yyyy string used for tglAbsen.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat allFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * Captured when the activity object is built. loadHistoryAbsen replaces it with a fresh
     * reading before each fetch, so the reminder windows are judged against the latest refresh
     * rather than against launch time.
     */
    Date currentTime = Calendar.getInstance().getTime();

    TextView notifbadge;
    ImageView ic_myProfil, badge_notif, icNotif, nav_notif;

    /**
     * Unread count from the last badge response. A value of 0 or less hides both badge views.
     */
    int pendingNotifications = 0;
    private static boolean isMyCeisaUsingFakeGps = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // Brings the security provider up to date through Google Play services before any
            // network request is queued. Both failure types only log and show a toast, and startup
            // continues.
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            Toast.makeText(MainActivity.this, "Error GooglePlayServicesRepairableException : " + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            Toast.makeText(MainActivity.this, "Error GooglePlayServicesNotAvailableException : " + e, Toast.LENGTH_SHORT).show();

        }

        tglAbsen = dateFormat.format(currentTime);
        url = getString(R.string.url_api_absen);

        sods = new SecureOfficeDjbc();
        sod = new SecureTransportLayer();

        setTitle("");

        ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Takes a single fix into latitude and longitude, or shows GPSTracker's settings prompt
        // when no location is available. It runs before the nip check, so the prompt can appear
        // even when the user is about to be redirected.
        getLocation();

        // The login key sits in the private CeisaPegawaiPref file. This file is separate from the
        // default preferences read just below for the alarm switch.
        final SharedPreferences preferences = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", getApplicationContext().MODE_PRIVATE);
        nip = preferences.getString("nip", null);
        System.out.println("NIP YANG LOGIN : " + nip);

        alarmAbsen = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getString(R.string.key_alarm_absen), false);
        System.out.println("========= Setting Alarm Absen : " + alarmAbsen);

        // With no stored nip the user is sent to SplashScreenActivity, and this activity ends
        // before any view is bound or request queued. The code after this block may therefore
        // treat nip as non-null.
        if (nip == null) {
            startActivity(new Intent(this, SplashScreenActivity.class));
            finish();
            return;
        }

        // getToken may return null before a token exists. startApps sends an empty string in that
        // case.
        firebaseId = FirebaseInstanceId.getInstance().getToken();
        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Four parts joined by ", ": manufacturer, model, SDK level and release name.
        deviceOs = Build.MANUFACTURER + ", " + Build.MODEL + ", " +
                Build.VERSION.SDK_INT + ", " + Build.VERSION.RELEASE;

        System.out.println("===== email " + nip);
        System.out.println("===== deviceId " + deviceId);
        System.out.println("===== deviceOs " + deviceOs);
        System.out.println("===== firebaseId " + firebaseId);


        System.out.println("============== Emulator ??? " + isEmulator());
        System.out.println("============== Mock Location 2 ??? " + isMockLocationEnabled());
        System.out.println("============== List mock location app ??? " + getListOfFakeLocationAppsFromAll(this).toString());

        System.out.println("============== Mock Location 3 ??? " + String.valueOf(isMyCeisaUsingFakeGps));

        // Both values are stored in MyCeisa as strings: the flag as "true" or "false", and the app
        // list in List.toString form such as "[App A, App B]". The list call scans the installed
        // packages again.
        MyCeisa.setIsMockLoc(String.valueOf(isMockLocationEnabled()));
        MyCeisa.setMockLocAppList(getListOfFakeLocationAppsFromAll(this).toString());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        profil = (ImageView) findViewById(R.id.nav_profilMain);
        icNotif = findViewById(R.id.nav_notif);
        ic_myProfil = findViewById(R.id.ic_myProfil);

        navigationView = (RelativeLayout) findViewById(R.id.navigationView);
        navProfil = (LinearLayout) findViewById(R.id.nav_profil);

        bgNavProfile = (RelativeLayout) findViewById(R.id.bg_nav);

        navCeisaConnect = (LinearLayout) findViewById(R.id.nav_ceisa_connect);

        navPengaturan = (LinearLayout) findViewById(R.id.nav_pengaturan);
        navTentang = (LinearLayout) findViewById(R.id.nav_tentang);
        navPetunjuk = (LinearLayout) findViewById(R.id.nav_petunjuk);
        navKeluar = (LinearLayout) findViewById(R.id.nav_keluar);
        tvNama = (TextView) findViewById(R.id.tvNama);
        tvNip = (TextView) findViewById(R.id.tvNip);
        nav_back = (ImageView) findViewById(R.id.nav_back);
        nav_notif = findViewById(R.id.nav_notif);
        badge_notif = findViewById(R.id.badge_notif);
        notifbadge = findViewById(R.id.notif_badge);
        bgOpocity = (RelativeLayout) findViewById(R.id.bgOpocity);
        navAbsensi = (LinearLayout) findViewById(R.id.nav_absen);
        tvAbsenMasuk = (TextView) findViewById(R.id.tvMasuk);
        tvAbsenPulang = (TextView) findViewById(R.id.tvKeluar);
        tvAbsenIstirahat = (TextView) findViewById(R.id.tvIstirahat);

        img_ceisaConnect = (ImageView) findViewById(R.id.img_ceisaConnect);

        tvTglAbsen = (TextView) findViewById(R.id.tv_tgl_absen);
        llAbsenHome = (LinearLayout) findViewById(R.id.ll_absen_home);
        tvHistory = (TextView) findViewById(R.id.tv_more_history);

        // The label shows the launch date at first. loadHistoryAbsen rewrites it on each refresh.
        tvTglAbsen.setText("Presensi, " + tglAbsen);

        navKeluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogKeluarApp();
            }
        });

        // cekRegisteredUserSso2 runs on this SessionManager before checkConnection, which builds
        // its own replacement instance.
        session = new SessionManager(this);
        session.cekRegisteredUserSso2();

        // Fetches the profile only when online and logged in. Otherwise it shows a retry snackbar.
        checkConnection();

        // The home card and the side-panel item both open AbsenMapActivity. Only the side-panel
        // handlers also hide navigationView, so the panel is closed when the user comes back.
        llAbsenHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AbsenMapActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });

        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AbsenHistoryActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });

        img_ceisaConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CeisaConnectScanActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });

        // Opening the panel refetches the profile every time, so the name and photo follow the
        // server's current data.
        profil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.VISIBLE);
                loadProfil();
            }
        });

        bgNavProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, NavProfilActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });

        navProfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, NavProfilActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
                navigationView.setVisibility(View.GONE);
            }
        });

        // The dimmed backdrop behind the panel closes the panel when tapped.
        bgOpocity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
            }
        });

        navAbsensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AbsenMapActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
                navigationView.setVisibility(View.GONE);
            }
        });

        navCeisaConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CeisaConnectActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
                navigationView.setVisibility(View.GONE);
            }
        });

        navPengaturan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settings = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(settings);
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
                navigationView.setVisibility(View.GONE);
            }
        });

        navTentang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent about = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(about);
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
                navigationView.setVisibility(View.GONE);
            }
        });

        navPetunjuk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry only shows a toast and closes the panel; it opens no screen.
                Toast.makeText(getApplicationContext(), "Content Petunjuk belum ada..", Toast.LENGTH_LONG).show();
                navigationView.setVisibility(View.GONE);
            }
        });

        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
            }
        });

        // Closes the panel before opening the notification list, so the panel does not reappear on
        // return.
        icNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationView.setVisibility(View.GONE);
                Intent intent = new Intent(MainActivity.this, NotificationListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });

        // Falls back to 0 when the launching intent has no "fitur" extra.
        int fitur = getIntent().getIntExtra("fitur", 0);
        Log.e("fitur", fitur + "");

        Bundle sDatas = new Bundle();
        sDatas.putString("fitur", fitur + "");

        // Logs only whether a token is set, never its value.
        System.out.println("===== MYCEISA TOKEN : " + (MyCeisa.getToken() != null ? "[set]" : "null"));

        // replace removes any fragment already in frame_layout. This matters because onCreate runs
        // again when the activity is recreated.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, NavHomeFragment.newInstance());
        fragmentTransaction.commit();

        // onResume also calls loadHistoryAbsen and runs right after onCreate, so a fresh launch
        // queues this fetch twice.
        loadHistoryAbsen();
        // Alarms are scheduled only when the preference was on at launch. Turning the setting on
        // later has no effect here until onCreate runs again.
        if (alarmAbsen) {
            loadAlarmAbsen();
        }
    }

    /**
     * Asks for confirmation before leaving. "Ya" finishes the activity and then ends the whole
     * process with System.exit(0). "Tidak" only dismisses the dialog.
     */
    private void dialogKeluarApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apakah anda ingin keluar aplikasi?");
        builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
                System.exit(0);
            }
        });
        builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Uses ConnectionDetector to decide between loading the profile (online and logged in) and
     * showing an indefinite snackbar. The snackbar's action calls this method again, so each retry
     * can show a new snackbar.
     */
    private void checkConnection() {
        ConnectionDetector cd = new ConnectionDetector(
                getApplicationContext());

        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            Log.i("Internet Connected", "Yes");
            // Replaces the session built in onCreate before checking login state.
            session = new SessionManager(this);
            if (session.isLoggedIn()) {
                loadProfil();
            }
        } else {

            // An indefinite snackbar stays on screen until its action is tapped. It needs a view
            // to attach to, which is why navKeluar must be bound before checkConnection runs.
            Snackbar.make(navKeluar, R.string.no_internet,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.recheck,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    checkConnection();
                                }
                            }).show();
        }
    }

    /**
     * Builds a new GPSTracker on every call. The coordinates are copied only when a location can
     * be obtained; otherwise the previous values stay and the settings alert is shown.
     */
    void getLocation() {
        gps = new GPSTracker(MainActivity.this);
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
        } else {
            gps.showSettingsAlert();
        }
    }

    /**
     * GETs the employee detail for nip from url_cehris_pegawai, with the query
     * content=detail/<nip>. It fills tvNip and tvNama, caches the name, and loads the photo into
     * ic_myProfil. The error listener is empty, so a network failure leaves the header as it was.
     */
    private void loadProfil() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                getString(R.string.url_cehris_pegawai) + "?content=detail/" + this.nip,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Log.e("resp", response);
                        try {
                            JSONObject json_res = new JSONObject(response);
                            // tvNip shows the locally stored nip rather than a value from the
                            // response.
                            MainActivity.this.tvNip.setText(nip);
                            MainActivity.this.tvNama.setText(json_res.getString("nmPegawai"));
                            // Caches the name under "nama" in the same CeisaPegawaiPref file.
                            // commit writes synchronously on the main thread.
                            SharedPreferences.Editor ed = getApplicationContext().getSharedPreferences("CeisaPegawaiPref",
                                    getApplicationContext().MODE_PRIVATE).edit();
                            ed.putString("nama", json_res.getString("nmPegawai"));
                            ed.commit();
                            try {
                                // org.json's getString returns the text "null" for a JSON null.
                                // That is why the check compares with a string, and that case
                                // loads the url_foto_unknown placeholder instead.
                                if (json_res.getString("urlFoto").equals("null")) {
                                    Glide.with(getApplication().getApplicationContext()).load(getString(R.string.url_foto_unknown))
                                            .into(ic_myProfil);
                                } else {
                                    Glide.with(getApplication().getApplicationContext()).load(json_res.getString("urlFoto"))
                                            .into(ic_myProfil);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "tag_json_obj");
    }

    /**
     * Refetches the day's times on every return to this screen, so a record made elsewhere shows
     * up without a restart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadHistoryAbsen();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Double press to exit. For example, a press at 0 s sets the flag and shows a toast, and a
     * press at 1.5 s finishes the activity. A press at 2.5 s would instead start a new window.
     */
    @Override
    public void onBackPressed() {
        if (backToExit) {
            super.onBackPressed();
            finish();
        } else {
            backToExit = true;
            Toast.makeText(this, R.string.le_TapAgain, Toast.LENGTH_SHORT)
                    .show();
        }

        // Each press posts its own reset, so the window is measured from the first press and lasts
        // two seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backToExit = false;
            }
        }, 2000);
    }


    /**
     * Emulator Detect
     ***************************************************************************/
    public static boolean isEmulator() {
        // True when any one build property matches a known emulator pattern, such as a fingerprint
        // starting with "generic" or a Genymotion manufacturer. The result is only logged in
        // onCreate.
        System.out.println("masuk isEmulator !");
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }
    /***************************************************************************/

    /**
     * MockLocation Detect
     ***************************************************************************/
    public static boolean isMockLocationOn(Location location, Context context) {
        // On API 18 and later the Location object reports whether it came from a mock provider, so
        // location must be non-null there. On older releases the ALLOW_MOCK_LOCATION secure
        // setting is read instead, and any value other than "0" counts as enabled.
        boolean isMockLocation = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            isMockLocation = location.isFromMockProvider();
        } else {
            String mockLocation = "0";
            try {
                mockLocation = Settings.Secure.getString(
                        context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isMockLocation = !mockLocation.equals("0");
        }
        return isMockLocation;
    }

    /**
     * On API 23 and later, returns true only when the mock-location app-op for this process's uid
     * and this package is MODE_ALLOWED. Below that it reads the "mock_location" secure setting.
     * Any exception, including a missing setting, yields false.
     */
    public boolean isMockLocationEnabled() {
        boolean loc = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppOpsManager opsManager = (AppOpsManager) this.getSystemService(Context.APP_OPS_SERVICE);
                loc = (opsManager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION, android.os.Process.myUid(), "id.go.briratra.myceisa") == AppOpsManager.MODE_ALLOWED);
            } else {
                loc = !Settings.Secure.getString(this.getContentResolver(), "mock_location").equals("0");
            }
        } catch (final Exception e) {
            return false;
        }
        return loc;
    }

    /**
     * Walks every installed application, skips those flagged as system apps, and adds the display
     * label of each one that requests ACCESS_MOCK_LOCATION. The list is empty when no such app is
     * found.
     */
    public static List<String> getListOfFakeLocationAppsFromAll(Context context) {
        List<String> listOfAppWithFakeLocation = new ArrayList<String>();
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo applicationInfo : packages) {
            // A bit test on flags, for example flags containing FLAG_SYSTEM gives a nonzero AND,
            // so that app is skipped.
            boolean isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!isSystemApp) {
                //cek permission abis itu masukkin ke list buat di show :>
                if (hasAppPermission(context,applicationInfo.packageName,"android.permission.ACCESS_MOCK_LOCATION")) {
                    //FAKE GPS DETECT
                    listOfAppWithFakeLocation.add(getApplicationName(context,applicationInfo.packageName));
                }
            }
        }

        return listOfAppWithFakeLocation;
    }

    /**
     * Checks only the permissions a package declares in requestedPermissions, not whether they
     * were granted. A package with no requested permissions, or one that cannot be found, gives
     * false.
     */
    public static boolean hasAppPermission(Context context, String packageName, String permission) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            if (packageInfo.requestedPermissions != null) {
                for (String permissionName : packageInfo.requestedPermissions) {
                    if (permissionName.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the user-visible label, or the package name itself when the package cannot be found.
     */
    public static String getApplicationName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        String applicationName = packageName;
        try {
            applicationName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationName;
    }
    /***************************************************************************/


    public void startApps() {
        // POSTs device and user details with content=startActivity to url_api_absen. When result
        // is "ok", kdKantor, nip and token are stored in MyCeisa's static setters. Any other
        // result shows the server's detail text. Unparseable JSON shows a generic toast, and
        // network errors are only printed.
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                getString(R.string.url_api_absen),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("response " + response);

                        try {
                            final JSONObject json_res = new JSONObject(response);
                            String result = json_res.getString("result");
                            if (result.equals("ok")) {
                                MyCeisa.setKdKantor(json_res.getString("kdKantor"));
                                MyCeisa.setNip(json_res.getString("nip"));
                                MyCeisa.setToken(json_res.getString("token"));
                                System.out.println("==== myCeisa nya " + MyCeisa.getKdKantor() + " ; " + MyCeisa.getNip());
                            } else {
                                String msg = json_res.getString("detail");
                                Toast.makeText(getApplicationContext(),
                                        msg + ", try again !",
                                        Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            System.out.println(e.getMessage());
                            Toast.makeText(getApplicationContext(),
                                    "Gagal load data !",
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // the POST parameters:
                params.put("txtDeviceOs", deviceOs);
                params.put("txtDeviceId", deviceId);
                params.put("txtFirebaseId", firebaseId != null ? firebaseId : "");
                // The key is txtEmail, but the value is the nip.
                params.put("txtEmail", nip);
                params.put("content", "startActivity");

                return params;
            }

            // token and data go out as empty headers. Content-Type is set explicitly so the
            // form-encoded body from getParams is labelled to match.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", "");
                params.put("data", "");
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // Each attempt waits up to 10 s, with Volley's default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(10),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postRequest, "tag_json_obj");
    }

    /**
     * Refreshes the date label, shows "loading..." in the three time fields, and POSTs
     * content=resume-harian with the date and nip to url_api_absen2. Each of the three values is
     * then shown as a time or dashes, and a reminder may be raised for a missing one inside its
     * time window.
     */
    private void loadHistoryAbsen() {
        // Recomputing the date here means a screen left open past midnight asks for the new day
        // when it resumes.
        currentTime = Calendar.getInstance().getTime();
        tglAbsen = dateFormat.format(currentTime);
        tvTglAbsen.setText("Presensi, " + tglAbsen);

        tvAbsenMasuk.setText("loading...");
        tvAbsenIstirahat.setText("loading...");
        tvAbsenPulang.setText("loading...");
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                getString(R.string.url_api_absen2), new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                System.out.println("response " + response);

                try {
                    JSONObject json_res = new JSONObject(response);
                    String result = json_res.getString("result");
                    if (result.equals("ok")) {
                        System.out.println("wkMasuk : " + json_res.getString("jamMasuk"));
                        System.out.println("wkIstirahat : " + json_res.getString("jamIstirahat"));
                        System.out.println("wkPulang : " + json_res.getString("jamPulang"));

                        // Turns the current clock time into an H:m:s string and parses it onto the
                        // epoch day, so it compares directly with the window bounds parsed the
                        // same way. Fields are not zero-padded, for example "9:5:7", which
                        // HH:mm:ss still reads as 09:05:07.
                        Date currentTimeNew = timeFormat.parse(currentTime.getHours() + ":" + currentTime.getMinutes() + ":" + currentTime.getSeconds());
                        System.out.println("========= masuk sini harusnya : " + currentTimeNew);

                        // A value is taken as recorded only when it is exactly 19 characters, like
                        // dd-MM-yyyy HH:mm:ss. substring(11) then keeps the HH:mm:ss part.
                        // Anything shorter or longer shows dashes.
                        if (json_res.getString("jamMasuk").length() == 19) {
                            tvAbsenMasuk.setText(json_res.getString("jamMasuk").substring(11));
                        } else {
                            tvAbsenMasuk.setText("--:--:--");

                            // before and after are strict, so the first reminder fires only
                            // strictly between 06:00:00 and 11:45:00. At exactly 11:45:00 neither
                            // this window nor the next one matches.
                            if (currentTimeNew.before(timeFormat.parse("11:45:00"))
                                    && currentTimeNew.after(timeFormat.parse("06:00:00")))
                                makeAlertAbsen("Anda belum absen masuk", "Masuk");
                        }
                        if (json_res.getString("jamIstirahat").length() == 19) {
                            tvAbsenIstirahat.setText(json_res.getString("jamIstirahat").substring(11));
                        } else {
                            tvAbsenIstirahat.setText("--:--:--");

                            // The middle reminder window runs strictly between 11:45:00 and
                            // 13:30:00.
                            if (currentTimeNew.before(timeFormat.parse("13:30:00"))
                                    && currentTimeNew.after(timeFormat.parse("11:45:00")))
                                makeAlertAbsen("Anda belum absen istirahat", "Istirahat");
                        }
                        if (json_res.getString("jamPulang").length() == 19) {
                            tvAbsenPulang.setText(json_res.getString("jamPulang").substring(11));
                        } else {
                            tvAbsenPulang.setText("--:--:--");

                            // The last window runs strictly between 17:00:00 and 23:59:00. Between
                            // 13:30 and 17:00 no reminder is raised for any of the three values.
                            if (currentTimeNew.before(timeFormat.parse("23:59:00"))
                                    && currentTimeNew.after(timeFormat.parse("17:00:00")))
                                makeAlertAbsen("Anda belum absen pulang", "Pulang");
                        }

                    } else {
                        // A result other than "ok" clears all three fields to dashes.
                        Toast.makeText(MainActivity.this, "Data presensi tidak tersedia ", Toast.LENGTH_LONG).show();
                        tvAbsenMasuk.setText("--:--:--");
                        tvAbsenIstirahat.setText("--:--:--");
                        tvAbsenPulang.setText("--:--:--");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this,
                            "Gagal load data absen, Service went wrong"
                            , Toast.LENGTH_LONG).show();
                    tvAbsenMasuk.setText("--:--:--");
                    tvAbsenIstirahat.setText("--:--:--");
                    tvAbsenPulang.setText("--:--:--");
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this,
                            "Gagal parse data absen \n" + e.getMessage()
                            , Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            // Sends tglAbsen as read when the request body is built, which is the value set at the
            // start of this method.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("content", "resume-harian");
                params.put("txtTgl", tglAbsen);
                params.put("txtNip", nip);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The API key header comes from the cehris_android string resource.
                headers.put("briratra-api-key", getString(R.string.cehris_android));
                return headers;
            }

        };


        // Zero initial timeout, zero retries and zero backoff, so the request is sent once and
        // never resent.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                0.0F));


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "tag_json_obj");
    }

    /**
     * Returns a new Date at 00:00:00.000 of the same calendar day in the default time zone,
     * leaving the argument unchanged. res first points at the input but is always replaced.
     */
    public static Date getZeroTimeDate(Date date) {
        Date res = date;
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        res = calendar.getTime();

        return res;
    }

    /**
     * Same as getZeroTimeDate but pinned to 12:00:00.000. For example, an input at 15:42 gives
     * noon of that same day, which is earlier than the input.
     */
    public static Date setBatasJam(Date date) {
        Date res = date;
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        res = calendar.getTime();

        return res;
    }

    /**
     * POSTs content=load-alarm with nip to url_api_absen2 and hands the first three entries of the
     * "jams" array to setAlarm. Anything other than an "ok" result shows a toast.
     */
    private void loadAlarmAbsen() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                getString(R.string.url_api_absen2), new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                System.out.println("response " + response);

                try {
                    JSONObject json_res = new JSONObject(response);
                    String result = json_res.getString("result");
                    if (result.equals("ok")) {
                        // MEMASANG ALARM
                        JSONArray arrayJam = json_res.getJSONArray("jams");
                        // Each entry must be an object with a "jam" string. If the array has fewer
                        // than three entries, the JSONException is raised at the missing index,
                        // after the earlier alarms are already set, and the catch shows a toast.
                        setAlarm(arrayJam.getJSONObject(0));
                        setAlarm(arrayJam.getJSONObject(1));
                        setAlarm(arrayJam.getJSONObject(2));
                    } else {
                        Toast.makeText(MainActivity.this, "Gagal load data alarm absen", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this,
                            "Gagal load data alarm absen, Service went wrong"
                            , Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("content", "load-alarm");
                params.put("txtNip", nip);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("briratra-api-key", getString(R.string.cehris_android));
                return headers;
            }

        };

        // Each attempt waits up to 10 s, using Volley's default retry count and backoff.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(10),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(jsonObjReq, "tag_json_obj");
    }

    /**
     * Parses "jam" as HH:mm and schedules a one-shot RTC_WAKEUP broadcast to AlarmAbsenReceiver at
     * that time today, or tomorrow if the time is already past. For example, "07:30" read at 09:00
     * becomes 07:30 the next day. Seconds and milliseconds are left at their current values
     * because only hour and minute are overwritten.
     */
    public void setAlarm(JSONObject setJam) {
        DateFormat formatter = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            System.out.println("----- jam yg mau di set : " + setJam.getString("jam"));
            date = formatter.parse(setJam.getString("jam"));

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, date.getHours());
            cal.set(Calendar.MINUTE, date.getMinutes());
            // Using <= means a time equal to the current millisecond also moves to the next day.
            if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }

            System.out.println("=== date alarm : " + date.getHours() + date.getMinutes());
            System.out.println("===sssss ALARMnya : " + cal.getTimeInMillis());
            System.out.println("-------- current millis : " + System.currentTimeMillis());

            Intent alarmIntent = new Intent(this, AlarmAbsenReceiver.class);
            AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);

            // The request code is minutes since midnight, for example 07:30 gives 450. Each
            // distinct time gets its own PendingIntent, while the same time again replaces the
            // earlier alarm instead of adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                    cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE), alarmIntent, PendingIntent.FLAG_IMMUTABLE);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());


            // set schedules a single delivery, and the alarm does not repeat. Repeats depend on
            // this activity running loadAlarmAbsen again.
            manager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);


            System.out.println("========== time milis : " + calendar.getTimeInMillis());

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a reminder dialog only when the alarm preference is on and today is not Saturday or
     * Sunday. The positive button opens AbsenMapActivity, and "Abaikan" just closes the dialog.
     */
    public void makeAlertAbsen(String status, final String txt) {
        if (alarmAbsen) {
            Calendar c = Calendar.getInstance();
            int dy = c.get(Calendar.DAY_OF_WEEK);
            if (dy != Calendar.SATURDAY && dy != Calendar.SUNDAY) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(status)
                        .setMessage("(alert ini dapat dinonaktifkan di settings)")
                        .setCancelable(true)
                        .setPositiveButton("Absen " + txt, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                Intent intent = new Intent(MainActivity.this, AbsenMapActivity.class);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("Abaikan", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * GETs the unread-notification count from unread_notification, using the URL built in getUrl,
     * for example urlBasic followed by "?idUser=" and the nip. A "success" message sets or hides
     * the badge from the "data" count.
     */
    private void requestData() {

        String urlBasic = getString(R.string.unread_notification);

        // The URL passed here is whatever convertedUrl holds at construction time. Volley uses the
        // overridden getUrl below for the address it actually requests.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, convertedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("RESPONSE", response);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("message").equals("success")){
                        String notif = json.getString("data");
                        // "data" is read as a string and converted to an int, for example "3"
                        // shows a badge reading 3.
                        pendingNotifications = Integer.parseInt(notif);

                        if (pendingNotifications > 0){
                            badge_notif.setVisibility(View.VISIBLE);
                            notifbadge.setVisibility(View.VISIBLE);
                            notifbadge.setText(pendingNotifications + "");
                        } else {
                            badge_notif.setVisibility(View.GONE);
                            notifbadge.setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Tidak dapat memperbarui notifikasi", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            // Volley sends params as a body only for methods that carry one. For this GET they
            // reach the server only because getUrl appends them to the query string.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> auth = new HashMap<>();
                auth.put("idUser", nip);
                Log.e("param", new Gson().toJson(auth) + " " + url);
                return auth;
            }

            @Override
            public String getUrl() {
                StringBuilder builder = new StringBuilder(urlBasic);
                Map<String,String> tempMapData = getParams();
                Iterator iterator = tempMapData.entrySet().iterator();
                int counter=1;


                while (iterator.hasNext()) {
                    Map.Entry pair = (Map.Entry)iterator.next();

                    // The first pair is prefixed with "?" and every later pair with "&". With only
                    // idUser in the map, the result has a single "?idUser=..." part.
                    if (counter==1){
                        builder.append("?"+ pair.getKey() + "=" + pair.getValue());
                    }
                    else {
                        builder.append("&"+ pair.getKey() + "=" + pair.getValue());
                    }

                    // Removes the entry from the map that getParams just built. Each getUrl call
                    // builds a new map, so later calls still see idUser.
                    iterator.remove();
                    counter++;
                }

                convertedUrl = builder.toString();
                Log.e("url badge notif", convertedUrl);
                return convertedUrl;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept","application/json");
                // Both the header name and its value come from string resources.
                headers.put(getString(R.string.key_header_lhp),getString(R.string.value_header_notif));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "tag_json_obj");
    }

    @Override
    protected void onResumeFragments() {
        // Runs on every resume of the fragments, so the badge is refreshed each time the screen
        // comes back. The request is queued before the super call.
        requestData();
        super.onResumeFragments();
    }
}
