package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.fragments.DetailCk5Fragment;
import id.go.briratra.myceisa.models.DokumenCk5;
import id.go.briratra.myceisa.utils.RealmHelper;

import io.realm.RealmConfiguration;

/**
 * Hosts DetailCk5Fragment, which reads this screen's extras: "idProses" or "barcode", and
 * "flDraft" ("true" = from the local draft, "false" = from the server). "Simpan" keeps the shown
 * document as a local draft, so the CK5 list shows it.
 */
public class DetailCk5Activity extends AppCompatActivity {

    DetailCk5Fragment detailCk5Fragment;
    Button btnSimpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_ck5);

        if (savedInstanceState == null) {
            detailCk5Fragment = new DetailCk5Fragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_detail_ck5, detailCk5Fragment)
                    .commit();
        } else {
            detailCk5Fragment = (DetailCk5Fragment) getSupportFragmentManager().findFragmentById(R.id.fl_detail_ck5);
        }

        btnSimpan = (Button) findViewById(R.id.btn_simpan);
        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simpanDraft();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void simpanDraft() {
        DokumenCk5 dokumenCk5 = detailCk5Fragment.getDokumenCk5();
        // nothing to keep until the document has been loaded
        if (dokumenCk5 == null || dokumenCk5.getNoCk5() == null) {
            Toast.makeText(this, R.string.ck5_belum_dimuat, Toast.LENGTH_SHORT).show();
            return;
        }
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(1)
                .name("default.realm")
                .build();
        new RealmHelper(this, realmConfiguration).simpanDokumenCk5(dokumenCk5);
        Toast.makeText(this, getString(R.string.ck5_draft_tersimpan) + " " + dokumenCk5.getIdProses(), Toast.LENGTH_SHORT).show();
    }

    // back leads to the CK5 list, reloaded (the list screen may have been finished by its row tap)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, DokumenCK5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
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
