/*
 * Shows one gate document passed in the launching intent's "list" extra. onCreate copies that
 * extra into dok through generateString, writes the company name, registration number, date and
 * document name into header views, then attaches a pager that is kept in step with a tab layout.
 * The order in onCreate matters, because showDetailDok reads dok only after generateString has
 * filled it.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateParsialDetailPagerAdapter;
import id.go.briratra.myceisa.models.DokumenGateIn;
import id.go.briratra.myceisa.models.GateDokumen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GateParsialDetailActivity extends AppCompatActivity {
    TextView tv_nmPerusahaan, tv_tgl_daftar, tv_wkt_daftar, tv_kode_dok, tv_no_dok;
    ViewPager vp_parsial;
    TabLayout tl_parsial;
    List<DokumenGateIn> parsialList = new ArrayList<>();
    /**
     * Created along with the activity, so showDetailDok still has an object to read if
     * generateString fails.
     */
    GateDokumen dok = new GateDokumen();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_parsial_detail);

        tv_nmPerusahaan = findViewById(R.id.tv_nmPerusahaan);
        tv_no_dok = findViewById(R.id.tv_no_dok);
        tv_tgl_daftar = findViewById(R.id.tv_tgl_daftar);
        tv_wkt_daftar = findViewById(R.id.tv_wkt_daftar);
        tv_kode_dok = findViewById(R.id.tv_kode_dok);

        vp_parsial = findViewById(R.id.vp_parsial);
        tl_parsial = findViewById(R.id.tl_parsial);

        generateString();
        showDetailDok();
        loadFragment();
    }

    /**
     * Raw extra as received, kept after conversion.
     */
    Serializable model;

    private void showDetailDok() {
        tv_nmPerusahaan.setText(dok.getNamaPerusahaan());
        // Always cleared, since no field of dok is written to this view.
        tv_wkt_daftar.setText("");
        tv_tgl_daftar.setText(dok.getTanggalDaftar());
        tv_kode_dok.setText(dok.getNamaDokumen());
        tv_no_dok.setText(dok.getNomorDaftar());
    }

    /**
     * Converts the serializable extra to JSON with Gson and reads fields by name. The keys are the
     * serialized field names of the extra's class. A missing key reads as an empty string, and
     * the remaining fields are still read.
     */
    void generateString() {
        try {
            // If the extra is absent, Gson writes "null", the JSONObject constructor throws, and
            // the catch leaves dok's fields unset.
            model = getIntent().getSerializableExtra("list");
            Gson gson = new Gson();

            String json = gson.toJson(model);
            Log.e("listnya", json);

            JSONObject objArray = new JSONObject(json);

            dok.setIdHeader(objArray.optString("idHeader"));
            dok.setIdProses(objArray.optString("idProses"));
            dok.setNamaDokumen(objArray.optString("namaDokumen"));
            dok.setKodeKantor(objArray.optString("kodeKantor"));
            dok.setNomorAju(objArray.optString("nomorAju"));
            dok.setNomorDaftar(objArray.optString("nomorDaftar"));
            dok.setKodeProses(objArray.optString("kodeProses"));
            dok.setNamaProses(objArray.optString("namaProses"));
            dok.setNpwp(objArray.optString("npwp"));
            dok.setNamaPerusahaan(objArray.optString("namaPerusahaan"));
            dok.setJumlahKontainer(objArray.optString("jumlahKontainer"));
            dok.setTanggalDaftar(objArray.optString("tanggalDaftar"));
            dok.setWaktuAreaTransit(objArray.optString("waktuAreaTransit"));
            dok.setWaktuBongkar(objArray.optString("waktuBongkar"));
            dok.setWaktuStuffing(objArray.optString("waktuStuffing"));
            dok.setWaktuMulaiPfpd(objArray.optString("waktuMulaiPfpd"));
            dok.setWaktuTerimaHardcopy(objArray.optString("waktuTerimaHardcopy"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void loadFragment() {
        // Pages are created through the support fragment manager.
        GateParsialDetailPagerAdapter sectionsPagerAdapter = new GateParsialDetailPagerAdapter(getSupportFragmentManager());
        vp_parsial.setAdapter(sectionsPagerAdapter);
        // Syncs both ways: swiping updates the selected tab through this listener, and tapping a
        // tab moves the pager through the listener below.
        vp_parsial.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_parsial));
        tl_parsial.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_parsial.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

}
