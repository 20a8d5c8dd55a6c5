/*
 * Lets the officer record attendance at the current GPS position. onCreate reads the nip, shows
 * the position as text and waits for the map, which calls showLokasi again to place the marker.
 * Each of the three buttons calls kirimAbsen with its type. kirimAbsen re-checks location,
 * disables the buttons and posts the record with position, device time and the mock-location
 * values. Both Volley listeners turn the buttons back on. Only an "ok" reply closes the screen; a
 * refusal shows the server's text in a dialog.
 */
package id.go.briratra.myceisa.absen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.models.MyCeisa;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attendance on the map: shows the officer's position and sends a check-in ("masuk"), break
 * ("istirahat") or check-out ("pulang") with it, together with the mock-location state that
 * MainActivity recorded in MyCeisa. On success the screen closes, so MainActivity reloads today's times.
 */
public class AbsenMapActivity extends AppCompatActivity {
    /**
     * Replaced in kirimAbsen when location was unavailable, so later reads use the new tracker.
     */
    GPSTracker gps;
    /**
     * Null until onMapReady. showLokasi then updates only the text and skips the marker.
     */
    GoogleMap mMap;
    TextView tvLokasi;
    Button btnMasuk, btnIstirahat, btnPulang;
    String nip;
    /**
     * 24-hour pattern with zero-padded fields, used for the txtJamDevice value sent with each
     * record.
     */
    SimpleDateFormat allFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.absen_activity_map);
        setTitle("Presensi");

        SharedPreferences preferences = getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE);
        nip = preferences.getString("nip", null);

        tvLokasi = (TextView) findViewById(R.id.tv_absen_lokasi);
        btnMasuk = (Button) findViewById(R.id.btn_absen_masuk);
        btnIstirahat = (Button) findViewById(R.id.btn_absen_istirahat);
        btnPulang = (Button) findViewById(R.id.btn_absen_pulang);

        gps = new GPSTracker(this);
        // Position text is shown at once. The marker follows only after the map is ready.
        if (gps.canGetLocation()) {
            showLokasi();
        } else {
            tvLokasi.setText("Lokasi tidak tersedia");
            gps.showSettingsAlert();
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.absen_map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                mMap.getUiSettings().setZoomControlsEnabled(true);
                // Second call: mMap is set now, so this one clears the map and draws the marker.
                showLokasi();
            }
        });

        btnMasuk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kirimAbsen("masuk");
            }
        });
        btnIstirahat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kirimAbsen("istirahat");
            }
        });
        btnPulang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kirimAbsen("pulang");
            }
        });
    }

    /** Puts the current position in the text and as the one marker on the map. */
    private void showLokasi() {
        // Returning here leaves the previous text and marker as they were.
        if (!gps.canGetLocation()) {
            return;
        }
        LatLng posisi = new LatLng(gps.getLatitude(), gps.getLongitude());
        tvLokasi.setText("Posisi anda : " + posisi.latitude + ", " + posisi.longitude);
        if (mMap != null) {
            // Clearing first keeps exactly one marker, even when called again from kirimAbsen.
            mMap.clear();
            mMap.addMarker(new MarkerOptions().position(posisi));
            // Zoom level 17 centres the camera closely on the marker.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(posisi, 17));
        }
    }

    /**
     * Disabled while a record is in flight so another tap cannot send a second one. Every response
     * path calls this again with true.
     */
    private void setTombol(boolean enabled) {
        btnMasuk.setEnabled(enabled);
        btnIstirahat.setEnabled(enabled);
        btnPulang.setEnabled(enabled);
    }

    private void kirimAbsen(final String jenis) {
        // The tracker is rebuilt once. If it still has no location, the settings prompt appears
        // and nothing is sent.
        if (!gps.canGetLocation()) {
            // location may have been turned on in the settings meanwhile
            gps = new GPSTracker(this);
            if (!gps.canGetLocation()) {
                gps.showSettingsAlert();
                return;
            }
        }
        // Refreshes the text and marker so the screen shows the position about to be sent.
        showLokasi();
        // Position and time are captured at tap time as finals. getParams reads them later, when
        // Volley builds the body.
        final String lat = String.valueOf(gps.getLatitude());
        final String lng = String.valueOf(gps.getLongitude());
        final String jamDevice = allFormat.format(Calendar.getInstance().getTime());
        setTombol(false);

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                getString(R.string.url_api_absen2), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("response " + response);
                // Re-enabled before parsing, so the buttons come back after success, refusal or a
                // parse failure.
                setTombol(true);
                try {
                    JSONObject json_res = new JSONObject(response);
                    // On "ok" the server's detail is toasted and the screen finishes. Any other
                    // result keeps the screen open with the detail in a dialog, so the officer can
                    // try again. A reply missing "detail" throws and reaches the catch instead.
                    if (json_res.getString("result").equals("ok")) {
                        Toast.makeText(AbsenMapActivity.this, json_res.getString("detail"), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        new AlertDialog.Builder(AbsenMapActivity.this)
                                .setTitle("Presensi ditolak")
                                .setMessage(json_res.getString("detail"))
                                .setPositiveButton("OK", null)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AbsenMapActivity.this, "Gagal kirim presensi, Service went wrong", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                setTombol(true);
                Toast.makeText(AbsenMapActivity.this, "Gagal kirim presensi, periksa koneksi", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // "rekam-absen" selects recording on the same URL the history screens read from.
                // txtJenis is "masuk", "istirahat" or "pulang".
                params.put("content", "rekam-absen");
                params.put("txtNip", nip);
                params.put("txtJenis", jenis);
                params.put("txtLat", lat);
                params.put("txtLng", lng);
                params.put("txtJamDevice", jamDevice);
                // what MainActivity found about fake GPS
                params.put("txtIsMockLoc", String.valueOf(MyCeisa.getIsMockLoc()));
                // Both MyCeisa values are sent as their String.valueOf text.
                params.put("txtMockLocApp", String.valueOf(MyCeisa.getMockLocAppList()));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("briratra-api-key", getString(R.string.cehris_android));
                return headers;
            }
        };

        // a record is sent once, not retried
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Posted on the shared app queue. With the retry policy set just above, a slow reply fails
        // after 10000 ms and lands in the error listener.
        AppController.getInstance().addToRequestQueue(postRequest, "tag_json_obj");
    }
}
