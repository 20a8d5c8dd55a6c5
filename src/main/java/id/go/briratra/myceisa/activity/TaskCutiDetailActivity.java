/*
 * Shows one leave request from the launching intent's extras and lets the user send it on to
 * approval or rejection. onCreate binds the text views and fills them from the extras. It then
 * attaches a bottom navigation listener that starts PersetujuanCutiActivity or
 * PenolakanCutiActivity with a subset of the same extras. Everything shown comes from the intent;
 * no network call or stored preference is used.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.go.briratra.myceisa.R;

public class TaskCutiDetailActivity extends AppCompatActivity {

    private TextView tvNamaNip, tvPangkat, tvJabatan, tvJenisCuti, tvLokasi, tvAlamat, tvAlasan, tvLamaCuti, tvPeriode, tvSisaCuti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cuti_activity_detail_task);

        // Instantiate Layout Component
        tvNamaNip = (TextView) findViewById(R.id.tv_nama_nip);
        tvPangkat = (TextView) findViewById(R.id.tv_pangkat);
        tvJabatan = (TextView) findViewById(R.id.tv_jabatan);
        tvJenisCuti = (TextView) findViewById(R.id.tv_jenis_cuti);
        tvLokasi = (TextView) findViewById(R.id.tv_lokasi);
        tvAlamat = (TextView) findViewById(R.id.tv_alamat);
        tvAlasan = (TextView) findViewById(R.id.tv_alasan);
        tvLamaCuti = (TextView) findViewById(R.id.tv_lama_cuti);
        tvPeriode = (TextView) findViewById(R.id.tv_periode);
        tvSisaCuti = (TextView) findViewById(R.id.tv_sisa_cuti);

        final Intent intent = getIntent();
        // A missing name or nip shows as the word null on its side of the slash, because string
        // concatenation turns null into "null".
        tvNamaNip.setText(intent.getStringExtra("nmPegawai") + " / " + intent.getStringExtra("nipPegawai"));
        tvJenisCuti.setText(intent.getStringExtra("jenisCuti"));
        // Fixed text; the location is not read from the intent.
        tvLokasi.setText("Dalam Negeri");
        tvAlamat.setText(intent.getStringExtra("alamat"));
        tvAlasan.setText(intent.getStringExtra("alasan"));
        // lamaCuti is read as an int and shows 0 when absent, while sisaCuti below is read as a
        // String.
        tvLamaCuti.setText(String.valueOf(intent.getIntExtra("lamaCuti", 0)));
        tvPeriode.setText(intent.getStringExtra("tglAwal") + " s/d " + intent.getStringExtra("tglAkhir"));
        // String.valueOf on a null String yields "null", so an absent sisaCuti displays that word.
        tvSisaCuti.setText(String.valueOf(intent.getStringExtra("sisaCuti")));

        // The two ids are joined with no separator, so idFlowCuti 12 and idFlowData 3 log as
        // "123".
        Log.i("PARAMS", "onCreate: " + intent.getIntExtra("idFlowCuti", 0) + intent.getIntExtra("idFlowData", 0));

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Approval receives the duration, both dates, both flow ids, the nip and the name.
                // Rejection receives only the two flow ids and the nip.
                switch (item.getItemId()) {
                    case R.id.action_persetujuan:
                        Intent persetujuan = new Intent(TaskCutiDetailActivity.this, PersetujuanCutiActivity.class);
                        persetujuan.putExtra("lamaCuti", intent.getIntExtra("lamaCuti", 0));
                        persetujuan.putExtra("tglAwal", intent.getStringExtra("tglAwal"));
                        persetujuan.putExtra("tglAkhir", intent.getStringExtra("tglAkhir"));
                        persetujuan.putExtra("idFlowCuti", intent.getIntExtra("idFlowCuti", 0));
                        persetujuan.putExtra("idFlowData", intent.getIntExtra("idFlowData", 0));
                        persetujuan.putExtra("nipPegawai", intent.getStringExtra("nipPegawai"));
                        persetujuan.putExtra("nmPegawai", intent.getStringExtra("nmPegawai"));
                        startActivity(persetujuan);
                        break;
                    case R.id.action_penolakan:
                        Intent penolakan = new Intent(TaskCutiDetailActivity.this, PenolakanCutiActivity.class);
                        penolakan.putExtra("idFlowCuti", intent.getIntExtra("idFlowCuti", 0));
                        penolakan.putExtra("idFlowData", intent.getIntExtra("idFlowData", 0));
                        penolakan.putExtra("nipPegawai", intent.getStringExtra("nipPegawai"));
                        startActivity(penolakan);
                        break;
                }
                // Returns true for every item, so the tapped item becomes the selected one even
                // when its id matches neither case.
                return true;
            }
        });

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Only the transition is overridden here; super has already handled back.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
