/*
 * Shows the details of one export request in a tab bar and pager. onCreate reads the string extras
 * sent by the lookup screen and copies them into a Bundle. loadFragment labels the tabs, hands
 * that Bundle to LhpEkspor3DPagerAdapter and keeps the tabs and pages in step. Both Back and the
 * toolbar's up arrow go through a confirmation dialog, which either navigates up or returns to the
 * third page. dbHelper is opened in onCreate and closed in onDestroy.
 */
package id.go.briratra.myceisa.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.LhpEkspor3DPagerAdapter;
import id.go.briratra.myceisa.models.LhpEksporDokPelengkapModel;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class LhpEksporRekam3DActivity extends AppCompatActivity {

    TabLayout tl_lhpekspor;
    ViewPager vp_lhpekspor;
    TextView tv_nomor;

    String src = "", url = "";
    LhpEksporDatabaseHelper dbHelper;
    /**
     * These "" defaults do not survive onCreate. getStringExtra returns null for a missing extra,
     * so fields such as jabatanPemohon, kotaKab and namaPemohon become null when the sender does
     * not set them, as the lookup screen does not.
     */
    String noMohon = "", noPeb = "", userId = "", npwp = "", eksportir = "", kdKantor = "", tglEkspor = "",
            nmSarkut = "", jmlSatBrg = "", jnsSatBrg = "", noSarkut = "", kantorMuatAsal = "", wkRekamMohon = "",
            namaPemohon = "", kotaKab = "", nipLhp = "", uraianLhp = "", nipMasukKwsn = "", nipMuatSarkut = "",
            nipSetujuMuat = "", nipUpd = "", wkSetujuMuat = "", seqPeb = "", jnsBrg = "", kantorMuatEkspor = "", jabatanPemohon = "", pelabuhanBongkar = "", fileInv = "", filePklist = "", fileShipinstr = "";
    List<LhpEksporDokPelengkapModel> list;
    private String no3d;

    Bundle bundle;
    Bundle fragmentArgs;

    MenuItem item;
    Menu menuTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lhp_ekspor_rekam_3d);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        list = new ArrayList<>();
        dbHelper = new LhpEksporDatabaseHelper(getApplicationContext());
        tl_lhpekspor = findViewById(R.id.tl_lhpekspor_3d);
        vp_lhpekspor = findViewById(R.id.vp_lhpekspor_3d);
        tv_nomor = findViewById(R.id.tv_nomor_3d);

        ImageCaches ic = new ImageCaches();
        src = ic.getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        url = "" + getString(R.string.url_lhpekspor);

        // no3d and noMohon are read from the same "noMohon" extra.
        no3d = getIntent().getStringExtra("noMohon");
        jabatanPemohon = getIntent().getStringExtra("jabatanPemohon");
        jmlSatBrg = getIntent().getStringExtra("jmlSatBrg");
        jnsBrg = getIntent().getStringExtra("jnsBrg");
        jnsSatBrg = getIntent().getStringExtra("jnsSatBrg");
        kantorMuatAsal = getIntent().getStringExtra("kantorMuatAsal");
        kantorMuatEkspor = getIntent().getStringExtra("kantorMuatEkspor");
        kdKantor = getIntent().getStringExtra("kdKantor");
        kotaKab = getIntent().getStringExtra("kotaKab");
        namaPemohon = getIntent().getStringExtra("namaPemohon");
        nmSarkut = getIntent().getStringExtra("nmSarkut");
        noMohon = getIntent().getStringExtra("noMohon");
        noSarkut = getIntent().getStringExtra("noSarkut");
        npwp = getIntent().getStringExtra("npwp");
        tglEkspor = getIntent().getStringExtra("tglEkspor");
        // The intent key "idPelBongkar" is passed on to the fragments under the name
        // "pelabuhanBongkar".
        pelabuhanBongkar = getIntent().getStringExtra("idPelBongkar");
        fileInv         = getIntent().getStringExtra("fileInv");
        filePklist      = getIntent().getStringExtra("filePklist");
        fileShipinstr   = getIntent().getStringExtra("fileShipinstr");

        // Without the extra, the header keeps the text from the layout.
        if (getIntent().hasExtra("noMohon")){
            tv_nomor.setText(no3d);
        }

        // The pager adapter receives these keys, and a null value here is put into the Bundle as
        // null.
        fragmentArgs = new Bundle();
        fragmentArgs.putString("jabatanPemohon", jabatanPemohon);
        fragmentArgs.putString("jmlSatBrg", jmlSatBrg);
        fragmentArgs.putString("jnsBrg", jnsBrg);
        fragmentArgs.putString("jnsSatBrg", jnsSatBrg);
        fragmentArgs.putString("kantorMuatAsal", kantorMuatAsal);
        fragmentArgs.putString("kantorMuatEkspor", kantorMuatEkspor);
        fragmentArgs.putString("kdKantor", kdKantor);
        fragmentArgs.putString("kotaKab", kotaKab);
        fragmentArgs.putString("namaPemohon", namaPemohon);
        fragmentArgs.putString("nmSarkut", nmSarkut);
        fragmentArgs.putString("noMohon", noMohon);
        fragmentArgs.putString("noSarkut", noSarkut);
        fragmentArgs.putString("npwp", npwp);
        fragmentArgs.putString("tglEkspor", tglEkspor);
        fragmentArgs.putString("pelabuhanBongkar", pelabuhanBongkar);
        fragmentArgs.putString("fileInv",           fileInv);
        fragmentArgs.putString("filePklist",        filePklist);
        fragmentArgs.putString("fileShipinstr",     fileShipinstr);

        loadFragment(fragmentArgs);


    }

    public void loadFragment(Bundle args) {
        // The loop only labels tabs that the layout already defines. Tab i takes entry i of
        // tigad_tabItem, so the array needs at least as many entries as there are tabs.
        for (int i = 0; i < tl_lhpekspor.getTabCount(); i++) {
            // The view is inflated with no parent, so its layout parameters come from the tab it
            // is set on.
            TextView tabt = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabt.setText(getResources().getStringArray(R.array.tigad_tabItem)[i]);
            tl_lhpekspor.getTabAt(i).setCustomView(tabt);
        }
        LhpEkspor3DPagerAdapter viewPagerAdapter = new LhpEkspor3DPagerAdapter(getSupportFragmentManager(), args);
        vp_lhpekspor.setAdapter(viewPagerAdapter);
        // The two listeners keep the views in step both ways: a swipe selects the matching tab,
        // and a tab tap moves the pager to that page.
        vp_lhpekspor.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_lhpekspor));
        tl_lhpekspor.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_lhpekspor.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The page changes with a smooth scroll, and the page change listener then selects the
     * matching tab.
     */
    public void selectFragment(int i) {
        vp_lhpekspor.setCurrentItem(i, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The method returns true without inflating anything, so the options menu has no items of
        // its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow is routed through onBackPressed, so it gets the same confirmation dialog.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        final AlertDialog ad;
        ad = new AlertDialog.Builder(this).create();
        ad.setCancelable(true);
        ad.setTitle("Kembali ke menu input dokumen?");
        ad.setMessage("Data LHP yang tidak tersimpan akan terhapus");
        ad.setButton(DialogInterface.BUTTON_POSITIVE, "Lanjutkan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
                overridePendingTransition(R.anim.open_main, R.anim.close_next);
                // navigateUpFromSameTask goes to the parent activity declared for this activity,
                // rather than simply popping the back stack.
                NavUtils.navigateUpFromSameTask(LhpEksporRekam3DActivity.this);
            }
        });
        ad.setButton(DialogInterface.BUTTON_NEGATIVE, "Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
                // Cancelling moves the pager to index 2, the third tab.
                selectFragment(2);
            }
        });
        ad.show();
    }

    @Override
    protected void onDestroy() {
        // dbHelper is set in onCreate, and the null check only guards against onCreate failing
        // before that point.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
