/*
 * Shows one item reference record that the launching screen passes in as nine string extras. Each
 * extra fills its own TextView, and an absent or empty value shows a dash. The up arrow and the
 * back key both close the screen with the same custom animation.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

public class NewLHPDetailReferensiBarangActivity extends AppCompatActivity {

    /**
     * Bound once in onCreate and written only there; nothing updates them later.
     */
    TextView tvHSCode, tvSeri, tvUraian, tvJenisSatuan, tvJumlahSatuan, tvJenisKemasan,
            tvJumlahKemasan, tvNegaraAsal, tvNegaraPemasok;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_detail_referensi_barang);

        tvHSCode = (TextView) findViewById(R.id.tv_hscode);
        tvSeri = (TextView) findViewById(R.id.tv_seri);
        tvUraian = (TextView) findViewById(R.id.tv_uraian);
        tvJenisSatuan = (TextView) findViewById(R.id.tv_jenis_satuan);
        tvJumlahSatuan = (TextView) findViewById(R.id.tv_jumlah_satuan);
        tvJenisKemasan = (TextView) findViewById(R.id.tv_jenis_kemasan);
        tvJumlahKemasan = (TextView) findViewById(R.id.tv_jumlah_kemasan);
        tvNegaraAsal = (TextView) findViewById(R.id.tv_negara_asal);
        tvNegaraPemasok = (TextView) findViewById(R.id.tv_negara_pemasok);

        // With no extras at all, the views keep their layout text and the dash defaults are not
        // applied.
        if (getIntent().getExtras()!=null){
            String hsCode = getIntent().getStringExtra("hsCode");
            String seri = getIntent().getStringExtra("seriBarang");
            String uraian = getIntent().getStringExtra("uraian");
            // kodeSatuanBarang fills the unit-type view and kodeKemasan the package-type view;
            // these code values are shown unchanged, with no lookup.
            String jenisSatuan = getIntent().getStringExtra("kodeSatuanBarang");
            String jumlahSatuan = getIntent().getStringExtra("jumlahSatuan");
            String jenisKemasan = getIntent().getStringExtra("kodeKemasan");
            String jumlahKemasan = getIntent().getStringExtra("jumlahKemasan");
            String negaraAsal = getIntent().getStringExtra("negaraAsal");
            String negaraPemasok = getIntent().getStringExtra("negaraPemasok");

            // TextUtils.isEmpty is true for both null and "", so a missing extra and a blank one
            // both show "-"; a value made only of spaces is shown as it is.
            if (TextUtils.isEmpty(hsCode)){
                tvHSCode.setText("-");
            }else{
                tvHSCode.setText(hsCode);
            }
            if (TextUtils.isEmpty(seri)){
                tvSeri.setText("-");
            }else{
                tvSeri.setText(seri);
            }
            if (TextUtils.isEmpty(uraian)){
                tvUraian.setText("-");
            }else{
                tvUraian.setText(uraian);
            }
            if (TextUtils.isEmpty(jenisSatuan)){
                tvJenisSatuan.setText("-");
            }else{
                tvJenisSatuan.setText(jenisSatuan);
            }
            if (TextUtils.isEmpty(jumlahSatuan)){
                tvJumlahSatuan.setText("-");
            }else{
                tvJumlahSatuan.setText(jumlahSatuan);
            }
            if (TextUtils.isEmpty(jenisKemasan)){
                tvJenisKemasan.setText("-");
            }else{
                tvJenisKemasan.setText(jenisKemasan);
            }
            if (TextUtils.isEmpty(jumlahKemasan)){
                tvJumlahKemasan.setText("-");
            }else{
                tvJumlahKemasan.setText(jumlahKemasan);
            }
            if (TextUtils.isEmpty(negaraAsal)){
                tvNegaraAsal.setText("-");
            }else{
                tvNegaraAsal.setText(negaraAsal);
            }
            if (TextUtils.isEmpty(negaraPemasok)){
                tvNegaraPemasok.setText("-");
            }else{
                tvNegaraPemasok.setText(negaraPemasok);
            }

        }

        // Enables the up arrow, which sends android.R.id.home to onOptionsItemSelected below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The custom transition is set right after super starts closing the activity.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it gets the same exit animation as the
            // back key.
            onBackPressed();
            return true;
        }

        // Any other item falls back to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
