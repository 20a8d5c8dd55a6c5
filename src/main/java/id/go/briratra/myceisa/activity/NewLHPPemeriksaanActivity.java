/*
 * Hosts the four-tab examination report screen for one document. onCreate reads the document keys
 * from the launching intent, loads reference tables and document-specific rows through
 * NewLHPDatabaseHelper, packs them once into a Bundle and hands that bundle to the pager adapter
 * that builds the tab pages. The tab strip and the ViewPager are wired both ways, so tapping a tab
 * changes the page and swiping moves the tab indicator. The options menu opens the response popup,
 * the validation screen and the preview screen with the current document keys. The
 * DataManagerNewLHP methods keep a few mutable values on the activity, and the helper opened in
 * onCreate is closed in onDestroy.
 */
package id.go.briratra.myceisa.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPPemeriksaanAdapter;
import id.go.briratra.myceisa.utils.DataManagerNewLHP;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class NewLHPPemeriksaanActivity extends AppCompatActivity
        implements DataManagerNewLHP {
    NewLHPDatabaseHelper dbHelper;
    SQLiteDatabase dbWrite, dbRead;
    /**
     * Lists ending in AL hold whole reference tables, loaded by the helper's *All methods; the
     * map* lists hold only rows matched by idHeader, idLhpHeader and nomorDokumen.
     */
    ArrayList<HashMap<String, String>> gudangAL, tingkatIpAL, pendampingAL, alasanPkbAL, kendalaAL,
            mapDokumen, mapIp, mapLorong, mapRefBarang, mapKontainerPeriksa, mapProsesStatus;
    Bundle bundle;
    /**
     * Document keys come from the intent. Each is an empty string when its extra is absent, except
     * idLhpHeader, which takes the extra as is and may be null.
     */
    String idHeader, idLhpHeader, nomorDokumen, jenisDokumen, tglDokumen, statusUpdate;
    ArrayList<HashMap<String, String>> mapMemoH;
    ArrayList<HashMap<String, String>> mapMemoB;
    /**
     * Stays 0 until saveSeriPeriksa is called.
     */
    int seriPeriksa = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_pemeriksaan);
        dbHelper = new NewLHPDatabaseHelper(getApplicationContext());
        dbRead   = dbHelper.getReadableDatabase();
        dbWrite  = dbHelper.getWritableDatabase();
        idHeader      = getIntent().hasExtra("idHeader") ? getIntent().getStringExtra("idHeader")
                                : "";
        // The field is still unset when onCreate runs, so getIdLhpH() returns null here and the
        // intent's idLhpHeader is used; saveIdLhpHeader can replace it later.
        idLhpHeader   = getIdLhpH() == null ? getIntent().getStringExtra("idLhpHeader")
                                : getIdLhpH();
        jenisDokumen  = getIntent().hasExtra("jenisDokumen") ? getIntent().getStringExtra("jenisDokumen")
                                : "";
        nomorDokumen  = getIntent().hasExtra("nomorDokumen") ? getIntent().getStringExtra("nomorDokumen")
                                : "";
        tglDokumen    = getIntent().hasExtra("tanggalDokumen") ? getIntent().getStringExtra("tanggalDokumen")
                                : "";
        // Same pattern: statusUpdate is still null at this point, so it starts as the empty
        // string.
        statusUpdate  = getStatusUpdate() != null ? getStatusUpdate() : "";
        gudangAL      = dbHelper.gudangAll();
        tingkatIpAL   = dbHelper.tingkatipAll();
        pendampingAL  = dbHelper.pendampingAll();
        alasanPkbAL   = dbHelper.alasanPkbAll();
        kendalaAL     = dbHelper.kendalaAll();
        // These queries must run before createBundle, which reads their results; mapDokumen in
        // particular needs a first row for the idProses lookup.
        mapDokumen    = dbHelper.filterDokumenSpesifik(idHeader, idLhpHeader, nomorDokumen);
        mapIp         = dbHelper.filterIPSpesifik(idHeader, idLhpHeader, nomorDokumen);
        mapLorong     = dbHelper.filterBapPerintahLorong(idHeader, idLhpHeader, nomorDokumen);
        mapMemoH      = dbHelper.filterMemoHeader(idHeader, idLhpHeader, nomorDokumen);
        mapMemoB      = dbHelper.filterMemoBarang(idHeader, idLhpHeader, nomorDokumen);
        mapRefBarang  = dbHelper.filterRefBarangSpesifik(idHeader, idLhpHeader, nomorDokumen);
        mapKontainerPeriksa = dbHelper.filterKontainerDiperiksa(idHeader, idLhpHeader, nomorDokumen);
        mapProsesStatus     = dbHelper.filterBapProsesStatus(idHeader, idLhpHeader, nomorDokumen);

        // The bundle is built only once. Replacing a field later through the save* methods does
        // not replace what this bundle, and so the adapter, already holds.
        bundle = createBundle();

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Instruksi"));
        tabLayout.addTab(tabLayout.newTab().setText("Berita Acara"));
        tabLayout.addTab(tabLayout.newTab().setText("Referensi Barang"));
        tabLayout.addTab(tabLayout.newTab().setText("Hasil Pemeriksaan"));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        //send data param tab adapter here
        final NewLHPPemeriksaanAdapter adapter = new NewLHPPemeriksaanAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), bundle);

        viewPager.setAdapter(adapter);
        // Swiping pages moves the tab indicator, and the listener below does the reverse, so tab
        // and page stay on the same index from 0 to 3.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Shows the Up arrow; its click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Puts every list under a fixed key with putSerializable and the document keys with putString;
     * param is always "lhp". The bap entry depends on the launch: a parameter of "draft" loads the
     * saved BAP rows, any other parameter value stores null, and with no parameter extra the key
     * is not put at all.
     */
    private Bundle createBundle() {
        Bundle bundle = new Bundle();

        bundle.putSerializable("ip", mapIp);
        bundle.putSerializable("dokumen", mapDokumen);
        bundle.putSerializable("lorong", mapLorong);
        bundle.putSerializable("memoBarang", mapMemoB);
        bundle.putSerializable("memoHeader", mapMemoH);
        bundle.putSerializable("gudangAL", gudangAL);
        bundle.putSerializable("tingkatIpAL", tingkatIpAL);
        bundle.putSerializable("pendampingAL", pendampingAL);
        bundle.putSerializable("alasanAL", alasanPkbAL);
        bundle.putSerializable("kendalaAL", kendalaAL);
        bundle.putSerializable("prosesStatus", mapProsesStatus);
        bundle.putSerializable("kontainer", mapKontainerPeriksa);
        bundle.putSerializable("refBarangAll", mapRefBarang);

        bundle.putString("idHeader", idHeader);
        bundle.putString("idLhpHeader", idLhpHeader);
        bundle.putString("nomorDokumen", nomorDokumen);
        bundle.putString("jenisDokumen", jenisDokumen);
        bundle.putString("tanggalDokumen", tglDokumen);
        bundle.putString("param", "lhp");
        // Reads idProses from the first dokumen row, so an empty mapDokumen or a first row without
        // idProses throws here; the filter query must return at least one row with that key.
        bundle.putString("idProses", (mapDokumen.get(0).get("idProses").equals("") ? ""
                : mapDokumen.get(0).get("idProses")));
        if ( getIntent().hasExtra("parameter") ) {
            if ( getIntent().getStringExtra("parameter").equals("draft") ) {
                bundle.putSerializable("bap", dbHelper.filterBAP(idHeader, idLhpHeader, nomorDokumen));
            } else {
                bundle.putSerializable("bap", null);
            }
        }
        return bundle;
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch; only bt_tutup dismisses it, or
     * bt_buka, which opens the response screen.
     */
    void popupTanggapan() {
        final Dialog popup = new Dialog(this);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.setCancelable(false);
        popup.setContentView(R.layout.newlhp_activity_tanggapan);
        // Full screen width, with the height fitted to the layout content.
        popup.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btClose = (Button) popup.findViewById(R.id.bt_tutup);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        popup.findViewById(R.id.bt_buka).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before navigating so the popup is not still showing when the user
                // comes back. The response screen gets the same three document keys.
                popup.dismiss();
                startActivity(new Intent(NewLHPPemeriksaanActivity.this, NewLHPTanggapanActivity.class)
                        .putExtra("idHeader", idHeader)
                        .putExtra("idLhpHeader", idLhpHeader)
                        .putExtra("nomorDokumen", nomorDokumen));
            }
        });
        popup.show();
    }

    /**
     * Replaces the default back behaviour with a confirmation. The activity finishes only on "Ya";
     * "Tidak" or cancelling the dialog keeps it open.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Keluar LHP?")
                .setMessage("Data yang belum tersimpan akan hilang (any unsaved data will be lost)")
                .setCancelable(true)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //kill activity
                        finish();
                        // Called right after finish() so the custom animation applies to this
                        // closing transition.
                        overridePendingTransition(R.anim.open_main, R.anim.close_next);
                    }
                }).setNegativeButton("Tidak", null).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu resources are inflated into the same Menu, so their items appear together.
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        getMenuInflater().inflate(R.menu.newlhp_pemeriksaan_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes through onBackPressed, so it shows the same exit confirmation.
        if ( item.getItemId() == android.R.id.home ) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.tanggapan) {
            popupTanggapan();
            return true;
        }
        if (item.getItemId() == R.id.validasi) {
            // Passes the current idLhpHeader field, which saveIdLhpHeader may have changed after
            // onCreate.
            startActivity(new Intent(this, NewLHPValidasiActivity.class)
                    .putExtra("idHeader", idHeader)
                    .putExtra("idLhpHeader", idLhpHeader)
                    .putExtra("nomorDokumen", nomorDokumen));
            return true;
        }
        if (item.getItemId() == R.id.dokap) {
            startActivity(new Intent(this, NewLHPPreviewActivity.class)
                    .putExtra("idHeader", idHeader)
            );
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * These accessors implement DataManagerNewLHP by reading and replacing this activity's fields,
     * which the intents started from the menu and the popup then use.
     */
    @Override
    public void saveIdLhpHeader(String idLhpH) {
        this.idLhpHeader = idLhpH;
    }

    @Override
    public String getIdLhpH() {
        return this.idLhpHeader;
    }

    @Override
    public void saveStatusUpdate(String status) {
        this.statusUpdate = status;
    }

    @Override
    public String getStatusUpdate() {
        return this.statusUpdate;
    }

    @Override
    public void saveListMapMemoH(ArrayList<HashMap<String, String>> list) {
        this.mapMemoH = list;
    }

    @Override
    public ArrayList<HashMap<String, String>> getListMapMemoH() {
        return this.mapMemoH;
    }

    @Override
    public void saveListMapMemoB(ArrayList<HashMap<String, String>> list) {
        this.mapMemoB = list;
    }

    @Override
    public ArrayList<HashMap<String, String>> getListMapMemoB() {
        return this.mapMemoB;
    }

    @Override
    public void saveListMapKontainer(ArrayList<HashMap<String, String>> list) {
        // Container lists are stored in mapLorong, the field first filled by
        // filterBapPerintahLorong and bundled under "lorong"; getListMapKontainer returns
        // whichever list was saved last.
        this.mapLorong = list;
    }

    @Override
    public ArrayList<HashMap<String, String>> getListMapKontainer() {
        return this.mapLorong;
    }

    @Override
    public void saveSeriPeriksa(int seriPeriksa) {
        this.seriPeriksa = seriPeriksa;
    }

    @Override
    public int getSeriPeriksa() {
        return this.seriPeriksa;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate, along with the database objects it handed out.
        dbHelper.close();
    }
}
