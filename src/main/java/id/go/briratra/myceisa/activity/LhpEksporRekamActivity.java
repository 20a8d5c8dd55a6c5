/*
 * Builds a four-tab screen (PPB, Referensi, Foto, Pemeriksaan) for recording an export inspection
 * report on one PEB, keyed by the "SeqPeb" intent extra. onCreate chooses between two bundles:
 * when the intent carries "jnsPeriksa", every inspection field is copied into a bundle under the
 * same key names; otherwise only SeqPeb is passed. Either bundle goes to loadFragment, which gives
 * it to LhpEksporPagerAdapter and links the tabs and the pager in both directions. Back, whether
 * from the hardware key or the up arrow, asks for confirmation: continuing finishes the activity,
 * cancelling jumps to the Pemeriksaan tab through selectFragment. The database helper opened in
 * onCreate is closed in onDestroy.
 */
package id.go.briratra.myceisa.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.LhpEksporPagerAdapter;
import id.go.briratra.myceisa.models.LhpEksporDokPelengkapModel;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class LhpEksporRekamActivity extends AppCompatActivity {

    TabLayout tl_lhpekspor;
    ViewPager vp_lhpekspor;
    Button btn_copy;
    TextView tv_nomor;

    Bundle extras;

    /**
     * These start as empty strings, but in the "jnsPeriksa" branch each one is overwritten by
     * getStringExtra, which returns null for any key the intent lacks.
     */
    String seqPeb = "", src = "", url = "", noPeb = "", jnsPeriksa = "", nipPeriksa = "", wkMulaiPeriksa = "",
            wkSelesaiPeriksa = "", lokasiPeriksa = "", kdLokasi = "", kdKantor = "", nipRekam = "",
            nipUpd = "", uraian = "", wkMulaiRekam = "", noNpe = "", tglNpe = "";

    Bundle bundle;

    List<LhpEksporDokPelengkapModel> list = new ArrayList<>();

    LhpEksporDatabaseHelper dbHelper;

    Menu menuTitle;
    MenuItem item;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lhp_ekspor_rekam);

        // Used only to look up the PEB number when the intent has no "noPeb"; onDestroy closes it.
        dbHelper = new LhpEksporDatabaseHelper(getApplicationContext());

        tl_lhpekspor = findViewById(R.id.tl_lhpekspor);
        vp_lhpekspor = findViewById(R.id.vp_lhpekspor);
        btn_copy = findViewById(R.id.btn_copy);

        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        url = this.getString(R.string.url_lhpekspor);
        // seqPeb is the one value that reaches the tabs on both branches below.
        seqPeb = getIntent().getStringExtra("SeqPeb");
        noPeb = getIntent().getStringExtra("noPeb");

        if (getIntent().hasExtra("jnsPeriksa")) {

            jnsPeriksa = getIntent().getStringExtra("jnsPeriksa");
            nipPeriksa = getIntent().getStringExtra("nipPeriksa");
            wkMulaiPeriksa = getIntent().getStringExtra("wkMulaiPeriksa");
            wkSelesaiPeriksa = getIntent().getStringExtra("wkSelesaiPeriksa");
            lokasiPeriksa = getIntent().getStringExtra("lokasiPeriksa");
            kdLokasi = getIntent().getStringExtra("kdLokasi");
            kdKantor = getIntent().getStringExtra("kdKantor");
            nipRekam = getIntent().getStringExtra("nipRekam");
            nipUpd = getIntent().getStringExtra("nipUpd");
            uraian = getIntent().getStringExtra("uraian");
            wkMulaiRekam = getIntent().getStringExtra("wkMulaiRekam");
            noNpe = getIntent().getStringExtra("noNpe");
            tglNpe = getIntent().getStringExtra("tglNpe");

            // The title prefers the "noPeb" extra and falls back to a local database lookup by
            // seqPeb.
            if (getIntent().hasExtra("noPeb")){
                noPeb = getIntent().getStringExtra("noPeb");
                setTitle("PEB - " + noPeb);
            } else {
                noPeb = dbHelper.findPebbySeqPeb(seqPeb);
                setTitle("PEB - " + noPeb);
            }

            // Keys are the same names the intent used, so whatever reads this bundle sees the
            // original field names.
            extras = new Bundle();
            extras.putString("SeqPeb", seqPeb);
            extras.putString("jnsPeriksa", jnsPeriksa);
            extras.putString("nipPeriksa", nipPeriksa);
            extras.putString("wkMulaiPeriksa", wkMulaiPeriksa);
            extras.putString("wkSelesaiPeriksa", wkSelesaiPeriksa);
            extras.putString("lokasiPeriksa", lokasiPeriksa);
            extras.putString("kdLokasi", kdLokasi);
            extras.putString("kdKantor", kdKantor);
            extras.putString("nipRekam", nipRekam);
            extras.putString("nipUpd", nipUpd);
            extras.putString("uraian", uraian);
            extras.putString("wkMulaiRekam", wkMulaiRekam);
            extras.putString("noNpe", noNpe);
            extras.putString("tglNpe", tglNpe);

            loadFragment(extras);

        } else {

            // No database fallback here: without a "noPeb" extra, string concatenation makes the
            // title "PEB - null".
            noPeb = getIntent().getStringExtra("noPeb");
            setTitle("PEB - " + noPeb);

            bundle = new Bundle();
            bundle.putString("SeqPeb", seqPeb);

            loadFragment(bundle);
        }

    }

    /**
     * Tabs are appended on every call, so this must run once per activity; onCreate is its only
     * caller. Tab positions 0 to 3 are the indexes passed to setCurrentItem, so index 3 is
     * Pemeriksaan.
     */
    public void loadFragment(Bundle args) {
        // Add the tabs
        tl_lhpekspor.addTab(tl_lhpekspor.newTab().setText("PPB"));
        tl_lhpekspor.addTab(tl_lhpekspor.newTab().setText("Referensi"));
        tl_lhpekspor.addTab(tl_lhpekspor.newTab().setText("Foto"));
        tl_lhpekspor.addTab(tl_lhpekspor.newTab().setText("Pemeriksaan"));

        // Initialize adapter
        final LhpEksporPagerAdapter adapter = new LhpEksporPagerAdapter(
                getSupportFragmentManager(), args);
        vp_lhpekspor.setAdapter(adapter);

        // Swiping the pager moves the tab indicator; the tab listener below moves the pager,
        // keeping both in step.
        vp_lhpekspor.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_lhpekspor));
        tl_lhpekspor.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //mengeset posisi pager adapter ke posisi selected
                vp_lhpekspor.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Scrolls with animation to the given page index; used by the back dialog to return to tab 3.
     */
    public void selectFragment(int itemId) {

        vp_lhpekspor.setCurrentItem(itemId, true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating anything, so the action bar gets no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes through onBackPressed so it gets the same confirmation as the back
        // key.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * super is never called, so back alone never leaves; only the dialog's "Lanjutkan" finishes
     * the activity. Because the dialog is cancelable, tapping outside it just closes it and keeps
     * the current tab.
     */
    @Override
    public void onBackPressed() {

        AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setCancelable(true);
        ad.setTitle("Kembali ke menu input dokumen?");
        ad.setMessage("Data LHP yang tidak tersimpan akan terhapus");
        ad.setButton(DialogInterface.BUTTON_POSITIVE, "Lanjutkan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
                finish();
                // Applied right after finish so the closing uses these animations instead of the
                // default ones.
                overridePendingTransition(R.anim.open_main, R.anim.close_next);
            }
        });
        ad.setButton(DialogInterface.BUTTON_NEGATIVE, "Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
                // Cancelling sends the user to index 3, the Pemeriksaan tab, whichever tab was
                // showing before.
                selectFragment(3);
            }
        });
        ad.show();

    }

    @Override
    protected void onDestroy() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
