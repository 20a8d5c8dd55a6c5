/*
 * Shows the detail of one e-seal from the item JSON that the dashboard's info-window click passes
 * in the jsonDetailEseal extra. onCreate binds the text views, parses the extra, then fills each
 * view from either the item itself or its nested latestPosition object. Back navigation closes the
 * screen with custom transition animations.
 */
package id.go.briratra.myceisa.eseal;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.location.GPSTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailDashboardEsealActivity extends AppCompatActivity {

    private GPSTracker gps;
    /**
     * Colours in ARGB form, where a leading 0xff alpha means fully opaque.
     */
    final int orangeColorValue = 0xfff57f17;
    final int greenColorValue = 0xff00ff00;
    final int redColorValue = 0xffff0000;
    final int blueColorValue = 0xff0000ff;
    final int greyColorValue= 0xff888888;

    /**
     * esealDetailObject is the whole item; esealLatestPosition is its nested position object,
     * parsed again from the item's latestPosition value.
     */
    JSONObject esealDetailObject, esealLatestPosition;
    String noEseal, noAju, idVendor;

    //TextView
    TextView tvNoEseal, tvNoKontainer, tvJnsKontainer, tvUkKontainer, tvNoPolisi, tvAlamat, tvGeofence, tvKota, tvProvinsi,
            tvEvent, tvAlert, tvTpsAsal, tvTpsTujuan, tvSpeed, tvBattery, tvDayaAki, tvNoAju;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eseal_detail_dashboard);

        tvSpeed = findViewById(R.id.tv_speed);
        tvBattery = findViewById(R.id.tv_battery);
        tvDayaAki = findViewById(R.id.tv_daya_aki);
        tvNoKontainer = findViewById(R.id.tv_no_kontainer_dashboard);
        tvJnsKontainer = findViewById(R.id.tv_jns_kontainer);
        tvUkKontainer = findViewById(R.id.tv_uk_kontainer);
        tvNoPolisi = findViewById(R.id.tv_no_polisi);
        tvNoEseal = findViewById(R.id.tv_no_eseal_dashboard);
        tvAlamat = findViewById(R.id.tv_alamat_dashboard);
        tvGeofence = findViewById(R.id.tv_geofence);
        tvKota = findViewById(R.id.tv_kota);
        tvProvinsi = findViewById(R.id.tv_provinsi);
        tvEvent = findViewById(R.id.tv_event);
        tvTpsAsal = findViewById(R.id.tv_tps_asal);
        tvTpsTujuan = findViewById(R.id.tv_tps_tujuan);
        tvAlert = findViewById(R.id.tv_alert);
        tvNoAju = findViewById(R.id.tv_no_aju_dashboard);

        try {
            // The extra is the item JSON string stored per marker on the dashboard. Any absent key
            // below throws JSONException and stops the filling. Views set before it keep their new
            // text, and the rest keep their layout text.
            esealDetailObject = new JSONObject(getIntent().getExtras().getString("jsonDetailEseal"));
            // Dashboard items with no position have a null or absent latestPosition. Parsing that
            // fails here, so no view is filled and only the toast appears.
            esealLatestPosition = new JSONObject(esealDetailObject.getString("latestPosition"));

            tvSpeed.setText(esealLatestPosition.getString("speed"));
            tvBattery.setText(esealLatestPosition.getString("battery"));
            tvDayaAki.setText(esealLatestPosition.getString("dayaAki"));
            tvNoKontainer.setText(esealDetailObject.getString("noKontainer"));
            tvJnsKontainer.setText(esealDetailObject.getString("jnsKontainer"));
            tvUkKontainer.setText(esealDetailObject.getString("ukKontainer"));
            tvNoPolisi.setText(esealDetailObject.getString("noPolisi"));
            tvNoEseal.setText(esealDetailObject.getString("noEseal"));
            tvAlamat.setText(esealDetailObject.getString("address"));
            // Joins the coordinates with a semicolon; for example, latitude 1.5 and longitude
            // 103.2 display as 1.5;103.2.
            tvGeofence.setText(esealLatestPosition.getString("latitude") + ";" + esealLatestPosition.getString("longitude"));
            tvKota.setText(esealLatestPosition.getString("kota"));
            tvProvinsi.setText(esealLatestPosition.getString("provinsi"));
            tvEvent.setText(esealLatestPosition.getString("event"));
            tvTpsAsal.setText(esealDetailObject.getString("tpsAsal"));
            tvTpsTujuan.setText(esealDetailObject.getString("tpsTujuan"));
            tvAlert.setText(esealLatestPosition.getString("statusAlert"));
            tvNoAju.setText(esealDetailObject.getString("nomorAju"));
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Data e-seal tidak lengkap", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the activity. The transition set afterwards
        // supplies the animations for that exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main,R.anim.close_next);
        finish();
    }
}
