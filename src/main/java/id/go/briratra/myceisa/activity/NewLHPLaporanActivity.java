/*
 * Fills its text views from string extras, showing "-" for any missing or empty one, and turns the
 * seal-condition and conclusion codes into words. The examined items arrive as one JSON array
 * string. Each item becomes a TextView appended to llHasil, numbered from 1. Nothing here reads
 * the database or the network.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Preview of the examination report (LHP) of one document: the BAP facts sent as extras by the
 * results tab, then one block per examined item from the "hasilPemeriksaan" JSON array of the
 * local lhpbarang rows.
 */
public class NewLHPLaporanActivity extends AppCompatActivity {

    TextView tvJenisDokumen, tvNomorDokumen, tvTglDokumen, tvIdLhpHeader, tvWaktuMulai, tvWaktuSelesai,
            tvLokasiPeriksa, tvKondisiSegel, tvKesimpulan, tvJumlahPartai, tvJumlahJenis;
    LinearLayout llHasil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_laporan);

        tvJenisDokumen = (TextView) findViewById(R.id.tv_jenis_dokumen);
        tvNomorDokumen = (TextView) findViewById(R.id.tv_nomor_dokumen);
        tvTglDokumen = (TextView) findViewById(R.id.tv_tgl_dokumen);
        tvIdLhpHeader = (TextView) findViewById(R.id.tv_id_lhp);
        tvWaktuMulai = (TextView) findViewById(R.id.tv_waktu_mulai);
        tvWaktuSelesai = (TextView) findViewById(R.id.tv_waktu_selesai);
        tvLokasiPeriksa = (TextView) findViewById(R.id.tv_lokasi_periksa);
        tvKondisiSegel = (TextView) findViewById(R.id.tv_kondisi_segel);
        tvKesimpulan = (TextView) findViewById(R.id.tv_kesimpulan);
        tvJumlahPartai = (TextView) findViewById(R.id.tv_jumlah_partai);
        tvJumlahJenis = (TextView) findViewById(R.id.tv_jumlah_jenis);
        llHasil = (LinearLayout) findViewById(R.id.ll_hasil);

        // These keys must match the extras the sender puts; a wrong key only shows "-".
        tvJenisDokumen.setText(value("jenisDokumen"));
        tvNomorDokumen.setText(value("nomorDokumen"));
        tvTglDokumen.setText(value("tglDokumen"));
        tvIdLhpHeader.setText(value("idLhpHeader"));
        tvWaktuMulai.setText(value("waktuMulai"));
        tvWaktuSelesai.setText(value("waktuSelesai"));
        tvLokasiPeriksa.setText(value("lokasiPeriksa"));
        tvJumlahPartai.setText(value("jumlahPartaiBarang"));
        tvJumlahJenis.setText(value("jumlahJenisBarang"));

        // codes as the BAP form stores them
        String segel = value("kondisiSegel");
        // Codes "1", "2" and "3" become words; any other value, including "-", is shown as
        // received.
        if (segel.equals("1")) {
            segel = "Utuh";
        } else if (segel.equals("2")) {
            segel = "Rusak";
        } else if (segel.equals("3")) {
            segel = "Berubah";
        }
        tvKondisiSegel.setText(segel);

        String kesimpulan = value("kesimpulan");
        // "S" and "T" map to the sesuai and tidak_sesuai strings; anything else, such as "-",
        // stays as is.
        if (kesimpulan.equals("S")) {
            kesimpulan = getString(R.string.sesuai);
        } else if (kesimpulan.equals("T")) {
            kesimpulan = getString(R.string.tidak_sesuai);
        }
        tvKesimpulan.setText(kesimpulan);

        // A missing or empty extra leaves llHasil empty, because showHasil returns before parsing.
        showHasil(getIntent().getStringExtra("hasilPemeriksaan"));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** The extra, or "-" when it is missing or empty. */
    private String value(String key) {
        // An extra stored as a non-String type is read as null by getStringExtra, so it also shows
        // as "-".
        String v = getIntent().getStringExtra(key);
        return TextUtils.isEmpty(v) ? "-" : v;
    }

    private void showHasil(String hasil) {
        if (TextUtils.isEmpty(hasil)) {
            return;
        }
        try {
            JSONArray items = new JSONArray(hasil);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                StringBuilder sb = new StringBuilder();
                // i + 1 numbers the items from 1; optString gives "" for a missing field, so a
                // line can show only its label with blanks.
                sb.append(i + 1).append(". ").append(item.optString("uraianBarang"));
                sb.append("\nJumlah: ").append(item.optString("jumlahSatuan")).append(" ")
                        .append(item.optString("uraianJenisSatuan"));
                sb.append("\nKemasan: ").append(item.optString("jumlahKemasan")).append(" ")
                        .append(item.optString("uraianJenisKemasan"));
                sb.append("\nMerk/Model/Tipe: ").append(item.optString("merk")).append(" / ")
                        .append(item.optString("model")).append(" / ").append(item.optString("type"));
                sb.append("\nNegara asal: ").append(item.optString("asalNegaraUraian"));
                sb.append("\nKondisi: ").append(item.optString("kondisiBarangUraian"));
                // Only the text "1" counts as matching; any other value, or a missing field, shows
                // tidak_sesuai.
                sb.append("\nKesesuaian: ").append(item.optString("kesesuaianBarang").equals("1")
                        ? getString(R.string.sesuai) : getString(R.string.tidak_sesuai));

                TextView tv = new TextView(this);
                // The padding is in pixels: 8 above and 8 below each item.
                tv.setPadding(0, 8, 0, 8);
                tv.setText(sb.toString());
                llHasil.addView(tv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
