/*
 * Lists CK5 documents stored locally in Realm, showing a no-data panel instead of the RecyclerView
 * when none are stored. onCreate sets up the default Realm configuration, reads the records once
 * through RealmHelper and builds the adapter. Two floating buttons open the QR scan screen and the
 * manual document-number entry screen, both started for a result under the same request code.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.DokumenCk5Adapter;
import id.go.briratra.myceisa.models.DokumenCk5;
import id.go.briratra.myceisa.utils.RealmHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

public class DokumenCK5Activity extends AppCompatActivity {

    private RealmHelper realmHelper;
    List<DokumenCk5> listDokumenCk5 = new ArrayList<>();
    RecyclerView recyclerView;
    RelativeLayout rlNoData;
    Realm realm;
    FloatingActionButton fabScan, fabInput;
    FloatingActionsMenu fab;

    /**
     * Both launch paths share this code, so a returned result cannot tell scan from manual entry
     * by request code alone.
     */
    private static final int BARCODE_READER_REQUEST_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dokumen_ck5);
        rlNoData = findViewById(R.id.rlNoData);
        fabScan = findViewById(R.id.fab_scan_qr);
        fabInput = findViewById(R.id.fab_input_no_dok);
        FloatingActionsMenu menu = findViewById(R.id.fab);

        fabScanListener();
        fabInputListener();

        // Realm.init has to run before the configuration is built and set as the default.
        Realm.init(this);
        // deleteRealmIfMigrationNeeded drops the stored file instead of migrating when the schema
        // no longer matches version 1, so saved documents are lost on such a change.
        RealmConfiguration configuration = new RealmConfiguration.Builder().
                deleteRealmIfMigrationNeeded().
                schemaVersion(1).
                name("default.realm").build();
        // Registering it as the default makes Realm.getDefaultInstance return this same
        // default.realm file.
        Realm.setDefaultConfiguration(configuration);
        realmHelper = new RealmHelper(this, configuration);

        recyclerView = findViewById(R.id.rv_ck5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listDokumenCk5 = realmHelper.lihatDataDokumenCk5();
        // With no records, no adapter is attached, leaving only the no-data panel visible.
        if (listDokumenCk5.size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        else {
            rlNoData.setVisibility(View.GONE);
            displayListDokumenCk5(listDokumenCk5);
        }

        // The up arrow arrives as android.R.id.home and is routed to onBackPressed below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed finishes the activity, replacing its exit animation.
        overridePendingTransition(R.anim.open_main,R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void fabScanListener() {
        // FAB scan
        fabScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent scanCk5Intent = new Intent(DokumenCK5Activity.this.getApplicationContext(),CK5ScanCodeActivity.class);
                // startActivityForResult rather than startActivity, so the scan screen can return
                // a result tagged with BARCODE_READER_REQUEST_CODE.
                startActivityForResult(scanCk5Intent, BARCODE_READER_REQUEST_CODE);
            }
        });
    }

    public void fabInputListener() {
        // FAB input no dok
        fabInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent scanCk5Intent = new Intent(DokumenCK5Activity.this.getApplicationContext(),InputNoDokumenActivity.class);
                startActivityForResult(scanCk5Intent, BARCODE_READER_REQUEST_CODE);
            }
        });
    }

    private void displayListDokumenCk5(List<DokumenCk5> listCk5) {
        DokumenCk5Adapter adapter = new DokumenCk5Adapter(listCk5);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DokumenCk5Adapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, final DokumenCk5 obj, int position) {
                DokumenCK5Activity.this.overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }
}
