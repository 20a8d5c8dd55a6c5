/*
 * Shows the app's features in five grids (Favorite, Kepegawaian, Cukai, Kepabeanan and Coming
 * Soon) backed by the tb_fitur table, and seeds default rows with icon blobs for any category that
 * has none. The user can open a feature or, in edit mode, flip its status. onCreate converts the
 * icons to bytes and opens the database before checkingFirst, because the seeding methods read
 * those byte arrays and write through dbWrite. Each seeding method fills the shared list,
 * insertFitur writes it, and loadMenuFromDb reads the category back into the shared menu field and
 * binds a new HomeFiturAdapter to the grid. The Edit label and the adapter's click listener both
 * reload all five grids through loadMenuFromDb, passing true for edit mode or false for normal
 * mode.
 */
package id.go.briratra.myceisa.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.HomeFiturAdapter;
import id.go.briratra.myceisa.eseal.EsealMainActivity;
import id.go.briratra.myceisa.models.AddFiturModel;
import id.go.briratra.myceisa.utils.FiturDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Screen for arranging feature shortcuts; its state lives in fields set in onCreate and reassigned
 * by the load methods below.
 */
public class AddFiturActivity extends AppCompatActivity {

    /**
     * dbHelper is closed in onDestroy, so the dbWrite and dbRead handles taken from it are meant
     * for this activity's lifetime only.
     */
    FiturDatabaseHelper dbController, dbHelper;
    ExpandableHeightGridview gvFavorite, gvKepegawaian, gvCukai, gvKepabeanan, gvComingSoon;
    /**
     * Points to the adapter created by the latest loadMenuFromDb call; the Edit handler refreshes
     * only this one.
     */
    HomeFiturAdapter gridAdapter;

    /**
     * Scratch list replaced by each seeding method just before insertFitur reads it.
     */
    List<AddFiturModel> list;
    SQLiteDatabase dbWrite, dbRead;
    Cursor cursor;
    TextView tvBack, tvDone, tvEdit;
    ImageView notifAdd, notifMin;

    /**
     * Values stored in tb_fitur.status, by the seeded rows and by the edit toggle.
     */
    int SHOW = 2;
    /**
     * The tap toggle treats any status other than 0 and HIDE as shown and flips it to HIDE.
     */
    int HIDE = 1;

    byte[]  byteProfil, byteBrowsePegawai, byteCukai, byteck5, byteLhp, bytePfp, bytePabean, byteTpb, byteManifes, byteFtz;
    byte[]  byteChecker, byteGate, byteEseal, byteAjuCuti, byteSetujuCuti, byteLab, byteAbsenPemeriksa, byteSAPP, byteBilling;

    /**
     * Holds the rows of the most recent query; each loadMenuFromDb call overwrites it and reads it
     * straight away.
     */
    ArrayList<ContentValues> menu;

    /**
     * Wires the views, opens the database and prepares icon bytes, then lets checkingFirst decide
     * between seeding and reading each category.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_fitur);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        gvFavorite      = (ExpandableHeightGridview)findViewById(R.id.gvFavorite);
        gvKepegawaian   = (ExpandableHeightGridview)findViewById(R.id.gvKepegawaian);
        gvCukai         = (ExpandableHeightGridview)findViewById(R.id.gvCukai);
        gvKepabeanan    = (ExpandableHeightGridview)findViewById(R.id.gvKepabeanan);
        gvComingSoon    = (ExpandableHeightGridview)findViewById(R.id.gvComingSoon);

        tvBack          = (TextView) findViewById(R.id.tv_back);
        tvDone          = (TextView) findViewById(R.id.tv_done);
        tvEdit          = (TextView) findViewById(R.id.tv_edit);

        // Writes go through dbWrite, while insertFitur's row count uses dbRead; both come from the
        // same helper.
        dbHelper        = new FiturDatabaseHelper(getApplicationContext(), 3);
        dbWrite        	= dbHelper.getWritableDatabase();
        dbRead        	= dbHelper.getReadableDatabase();

        notifAdd        = (ImageView)findViewById(R.id.notif_add);
        notifMin        = (ImageView)findViewById(R.id.notif_minus);

        gvFavorite.setExpanded(true);
        gvKepegawaian.setExpanded(true);
        gvCukai.setExpanded(true);
        gvKepabeanan.setExpanded(true);
        gvComingSoon.setExpanded(true);

        // Icons become byte arrays once here so the seed rows can store them in ic_fitur; this
        // must run before checkingFirst, which may insert them.
        byteProfil  = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_new_profil));
        byteBrowsePegawai = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_new_browse_pegawai));
        byteCukai = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_new_cukai));
        byteck5 = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_new_ck5));
        byteLhp = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_lhp));
        bytePfp = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_pfp));
        bytePabean = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_pabean));
        byteTpb = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_new_tpb));
        byteManifes = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_new_manifes));
        byteFtz = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_ftz));
        byteChecker = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_new_checker));
        byteGate = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_new_gate));
        byteEseal = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_eseal));
        byteAjuCuti = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_new_pengajuancuti));
        byteSetujuCuti = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_new_persetujuan_cuti));
        byteLab = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_lab));
        byteAbsenPemeriksa = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_absen_pemeriksa));
        byteSAPP = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_sapp));
        byteBilling = Utils.drawableToByteArray(getResources().getDrawable(R.drawable.ic_billing));

        // The toolbar back text closes this screen and starts MainActivity without the custom
        // transition that onBackPressed applies.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        checkingFirst();
    }

    /**
     * Seeds a category only when it has no rows, otherwise reads it from the database. When no
     * category has rows yet, every category's defaults are inserted before the Favorite grid is
     * read.
     */
    private void checkingFirst() {
        // Category numbers 2 to 5 match the kategori values the seeding methods assign; Favorite
        // is counted separately by countFav.
        int countFav = dbHelper.countFav();
        int countKepeg = dbHelper.countMenu(2);
        int countCukai = dbHelper.countMenu(3);
        int countKepabeanan = dbHelper.countMenu(4);
        int countComingSoon = dbHelper.countMenu(5);

        // On first run loadFavMenu comes after the Kepegawaian rows exist, so their SHOW status
        // puts them in the Favorite grid; Coming Soon is seeded afterwards, but its rows are HIDE
        // and would not appear in Favorite anyway.
        if (countFav == 0 && countKepeg == 0 && countCukai == 0 && countKepabeanan == 0 && countComingSoon == 0) {
            loadKepegMenu();
            loadCukai();
            loadKepabeanan();
            loadFavMenu();
            loadComingSoon();

        } else {
            // Favorite is rebuilt first from existing SHOW rows; each category is then seeded if
            // it has zero rows, or read back as stored so earlier toggles are kept.
            loadFavMenu();

            if (countKepeg == 0) {
                loadKepegMenu();
            } else {
                loadMenuFromDb("Kepegawaian", gvKepegawaian, false);
            }
            if (countCukai == 0) {
                loadCukai();
            } else {
                loadMenuFromDb("Cukai", gvCukai, false);
            }
            if (countKepabeanan == 0) {
                System.out.println("masuk 1");
                loadKepabeanan();
            } else {
                System.out.println("masuk 2");
                loadMenuFromDb("Kepabeanan", gvKepabeanan, false);
            }
            if (countComingSoon == 0) {
                System.out.println("masuk 1");
                loadComingSoon();
            } else {
                System.out.println("masuk 2");
                loadMenuFromDb("Coming Soon", gvComingSoon, false);
            }
        }
    }

    /**
     * Writes each model as one tb_fitur row with bound arguments, logs the table's total row count
     * and redraws the category's grid in normal mode. Example, starting from an empty table on
     * first run: the logged counts are 2 after Kepegawaian, 4 after Cukai, 11 after Kepabeanan and
     * 19 after Coming Soon.
     */
    private void insertFitur(List<AddFiturModel> list, String namaKategori, ExpandableHeightGridview gvKategori) {
        for (int i = 0; i < list.size(); i++) {
            dbWrite.execSQL("INSERT INTO tb_fitur(nm_fitur, ic_fitur, cat_fitur, status)VALUES(?, ?, ?, ?)",
                    new Object[]{list.get(i).getNamaFitur(), list.get(i).getIconFitur(), list.get(i).getKategori(), list.get(i).getStatus()});

        }
        Log.e("count", DatabaseUtils.queryNumEntries(dbRead, "tb_fitur")+"");

        loadMenuFromDb(namaKategori, gvKategori, false);
    }

    /**
     * Fills the Favorite grid from rows whose status is SHOW, whatever their category, so toggling
     * a feature in edit mode moves it into or out of this grid.
     */
    private void loadFavMenu() {
        list = new ArrayList<>();
        AddFiturModel addFiturModel = new AddFiturModel();

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Profil DjBC");
        addFiturModel.setIconFitur(byteProfil);
        addFiturModel.setKategori(1);
        addFiturModel.setStatus(SHOW);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Cari Pegawai");
        addFiturModel.setIconFitur(byteBrowsePegawai);
        addFiturModel.setKategori(1);
        addFiturModel.setStatus(SHOW);
        list.add(addFiturModel);

        menu = dbHelper.arrListFav(SHOW);
        loadMenuFromDb("Favorite", gvFavorite, false);
    }

    /**
     * Builds the two Kepegawaian defaults under kategori 2 and hands them to insertFitur, which
     * also draws gvKepegawaian.
     */
    private void loadKepegMenu() {
        list = new ArrayList<>();
        AddFiturModel addFiturModel = new AddFiturModel();

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Profil DJBC");
        addFiturModel.setIconFitur(byteProfil);
        addFiturModel.setKategori(2);
        // Kepegawaian defaults start with status SHOW, so on first run they are the ones that
        // appear under Favorite. Every other category starts hidden with HIDE.
        addFiturModel.setStatus(SHOW);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Cari Pegawai");
        addFiturModel.setIconFitur(byteBrowsePegawai);
        addFiturModel.setKategori(2);
        addFiturModel.setStatus(SHOW);
        list.add(addFiturModel);

        insertFitur(list, "Kepegawaian", gvKepegawaian);
    }

    /**
     * Seeds the two Cukai features under kategori 3, kept out of Favorite until toggled.
     */
    private void loadCukai() {
        list = new ArrayList<>();
        AddFiturModel addFiturModel = new AddFiturModel();

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Cukai");
        addFiturModel.setIconFitur(byteCukai);
        addFiturModel.setKategori(3);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("LHP CK5");
        addFiturModel.setIconFitur(byteck5);
        addFiturModel.setKategori(3);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        insertFitur(list, "Cukai", gvCukai);
    }

    /**
     * Seeds seven Kepabeanan features under kategori 4, all starting as HIDE.
     */
    private void loadKepabeanan() {
        list = new ArrayList<>();
        AddFiturModel addFiturModel = new AddFiturModel();

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("LHP Mobile");
        addFiturModel.setIconFitur(byteLhp);
        addFiturModel.setKategori(4);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("PFP");
        addFiturModel.setIconFitur(bytePfp);
        addFiturModel.setKategori(4);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Tracking Pabean");
        addFiturModel.setIconFitur(bytePabean);
        addFiturModel.setKategori(4);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("TPB");
        addFiturModel.setIconFitur(byteTpb);
        addFiturModel.setKategori(4);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Manifes");
        addFiturModel.setIconFitur(byteManifes);
        addFiturModel.setKategori(4);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("FTZ");
        addFiturModel.setIconFitur(byteFtz);
        addFiturModel.setKategori(4);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Absen Pemeriksa Barang");
        addFiturModel.setIconFitur(byteAbsenPemeriksa);
        addFiturModel.setKategori(4);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        insertFitur(list, "Kepabeanan", gvKepabeanan);
    }

    /**
     * Seeds eight Coming Soon features under kategori 5, all HIDE; each name matches a branch in
     * the click handler, which is what lets a tap open the right screen.
     */
    private void loadComingSoon() {
        list = new ArrayList<>();
        AddFiturModel addFiturModel = new AddFiturModel();

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Checker");
        addFiturModel.setIconFitur(byteChecker);
        addFiturModel.setKategori(5);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Gate Mobile");
        addFiturModel.setIconFitur(byteGate);
        addFiturModel.setKategori(5);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("E-Seal");
        addFiturModel.setIconFitur(byteEseal);
        addFiturModel.setKategori(5);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Cuti");
        addFiturModel.setIconFitur(byteAjuCuti);
        addFiturModel.setKategori(5);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Persetujuan Cuti");
        addFiturModel.setIconFitur(byteSetujuCuti);
        addFiturModel.setKategori(5);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Hasil Lab");
        addFiturModel.setIconFitur(byteLab);
        addFiturModel.setKategori(5);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Browse SAPP");
        addFiturModel.setIconFitur(byteSAPP);
        addFiturModel.setKategori(5);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        addFiturModel = new AddFiturModel();
        addFiturModel.setNamaFitur("Browse Billing");
        addFiturModel.setIconFitur(byteBilling);
        addFiturModel.setKategori(5);
        addFiturModel.setStatus(HIDE);
        list.add(addFiturModel);

        insertFitur(list, "Coming Soon", gvComingSoon);
    }

    /**
     * Maps a category label to its query, turns each returned ContentValues row into an
     * AddFiturModel, binds a new adapter to the given grid and registers the Edit and item-click
     * handlers. isShowOnly goes to the adapter and is captured by the click handler, so it chooses
     * toggle mode or open mode for that grid. A label matching none of the five leaves menu as the
     * previous call set it.
     */
    void loadMenuFromDb(String kategori, ExpandableHeightGridview gvKategori, boolean isShowOnly) {
        if (kategori.equals("Cukai")) {
            menu = dbHelper.arrList(3);
        } else if (kategori.equals("Kepabeanan")) {
            menu = dbHelper.arrList(4);
        } else if (kategori.equals("Favorite")) {
            menu = dbHelper.arrListFav(SHOW);
        } else if (kategori.equals("Kepegawaian")) {
            menu = dbHelper.arrList(2);
        } else if (kategori.equals("Coming Soon")) {
            menu = dbHelper.arrList(5);
        }

        try {
            // The JSONArray only supplies the row count, which equals menu.size(); the rows
            // themselves are read from menu.
            JSONArray jArr = new JSONArray(menu);

            final List<AddFiturModel> listModel = new ArrayList<AddFiturModel>();

            for (int i=0; i < jArr.length(); i++) {
                ContentValues cv = menu.get(i);
                AddFiturModel model = new AddFiturModel();
                // These keys must match the ones the helper puts into each ContentValues.
                model.setId(cv.getAsInteger("id"));
                model.setNamaFitur(cv.getAsString("namaFitur"));
                model.setIconFitur(cv.getAsByteArray("iconFitur"));
                model.setKategori(cv.getAsInteger("kategori"));
                model.setStatus(cv.getAsInteger("status"));
                listModel.add(model);
            }

            gridAdapter = new HomeFiturAdapter(AddFiturActivity.this, listModel, isShowOnly);
            gvKategori.setAdapter(gridAdapter);

            // tvEdit holds a single listener, so each call replaces it and the one registered by
            // the latest load handles the tap; the button label serves as the mode flag.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvEdit.getText().toString().equals("Edit")) {
                        listModel.clear();

                        // Edit switches all five grids to toggle mode and relabels the button
                        // Done; the other branch reverses this.
                        loadMenuFromDb("Cukai", gvCukai, true);
                        loadMenuFromDb("Kepabeanan", gvKepabeanan, true);
                        loadMenuFromDb("Kepegawaian", gvKepegawaian, true);
                        loadMenuFromDb("Favorite", gvFavorite, true);
                        loadMenuFromDb("Coming Soon", gvComingSoon, true);

                        gridAdapter.notifyDataSetChanged();
                        tvEdit.setText("Done");

                    } else {
                        listModel.clear();

                        loadMenuFromDb("Cukai", gvCukai, false);
                        loadMenuFromDb("Kepabeanan", gvKepabeanan, false);
                        loadMenuFromDb("Favorite", gvFavorite, false);
                        loadMenuFromDb("Kepegawaian", gvKepegawaian, false);
                        loadMenuFromDb("Coming Soon", gvComingSoon, false);

                        gridAdapter.notifyDataSetChanged();
                        tvEdit.setText("Edit");
                    }

                }
            });

            gridAdapter.setOnItemClickListener(new HomeFiturAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, AddFiturModel addFiturModel, int position) {
                    if (isShowOnly) {
                        // In edit mode a tap toggles the feature between shown and hidden
                        int id = addFiturModel.getId();
                        // showStatus gives the row's stored status: 0 leaves it untouched, HIDE
                        // becomes SHOW, and any other value becomes HIDE. Example: a Cukai feature
                        // seeded with 1 becomes 2 and appears in Favorite after the reload; a
                        // second tap sets it back to 1.
                        int statusResult = dbHelper.showStatus(id);

                        Log.e("status", statusResult+"");

                        if (statusResult == 0) {

                        } else if (statusResult == HIDE){
                            listModel.clear();
                            dbWrite.execSQL("UPDATE tb_fitur SET status = "+SHOW+" WHERE _id = "+id);
                            int updateResult = dbHelper.showStatus(id);
                            Log.e("statusUpdate "+statusResult, updateResult+"");

                            // All five grids reload in edit mode, so the toggled feature shows its
                            // new state everywhere, including entering or leaving Favorite.
                            loadMenuFromDb("Cukai", gvCukai, true);
                            loadMenuFromDb("Kepabeanan", gvKepabeanan, true);
                            loadMenuFromDb("Kepegawaian", gvKepegawaian, true);
                            loadMenuFromDb("Favorite", gvFavorite, true);
                            loadMenuFromDb("Coming Soon", gvComingSoon, true);

                        } else {
                            dbWrite.execSQL("UPDATE tb_fitur SET status = "+HIDE+" WHERE _id = "+id);
                            int updateResult = dbHelper.showStatus(id);
                            Log.e("statusUpdate "+statusResult, updateResult+"");

                            loadMenuFromDb("Cukai", gvCukai, true);
                            loadMenuFromDb("Kepabeanan", gvKepabeanan, true);
                            loadMenuFromDb("Kepegawaian", gvKepegawaian, true);
                            loadMenuFromDb("Favorite", gvFavorite, true);
                            loadMenuFromDb("Coming Soon", gvComingSoon, true);
                        }

                    } else {
                        // Open mode dispatches on the stored feature name, so renaming a seed row
                        // means changing the matching branch here.
                        String model = addFiturModel.getNamaFitur();
                        if (model.equals("Profil DJBC")) {
                            startActivity(new Intent(getApplication(), ProfileDjbcActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("Cari Pegawai")) {
                            startActivity(new Intent(getApplication(), PegawaiListActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("Cuti")) {
                            startActivity(new Intent(getApplication(), DaftarCutiActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("Persetujuan Cuti")) {
                            startActivity(new Intent(getApplication(), TaskCutiActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("Cukai")) {
                            startActivity(new Intent(getApplication(), TrackingCukaiActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        }  else if (model.equals("LHP CK5")) {
                            startActivity(new Intent(getApplication(), DokumenCK5Activity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("PFP")) {
                            startActivity(new Intent(getApplication(), EksporMainActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("Tracking Pabean")) {
                            // Tracking Pabean is the only target started with an extra, param set
                            // to PIB.
                            startActivity(new Intent(getApplication(), TrackingPabeanActivity.class).putExtra("param", "PIB"));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("LHP Mobile")) {
                            startActivity(new Intent(getApplication(), NewLHPDaftarDokumenActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("TPB")) {
                            startActivity(new Intent(getApplication(), TrackingTpbActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("Manifes")) {
                            startActivity(new Intent(getApplication(), TrackingManifesActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("FTZ")) {
                            startActivity(new Intent(getApplication(), FtzMainActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("Checker")) {
                            startActivity(new Intent(getApplication(), CheckerActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("Gate Mobile")) {
                            startActivity(new Intent(getApplication(), GateHomeActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("E-Seal")) {
                            startActivity(new Intent(getApplication(), EsealMainActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("Hasil Lab")) {
                            startActivity(new Intent(getApplication(), LabDokumenActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("Absen Pemeriksa Barang")) {
                            startActivity(new Intent(getApplication(), LhpAbsenPetugasActivity.class));
                            // This target uses the open_main enter animation instead of open_next.
                            overridePendingTransition(R.anim.open_main, R.anim.close_main);

                        } else if (model.equals("Browse SAPP")) {
                            startActivity(new Intent(getApplication(), BrowseSappActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else if (model.equals("Browse Billing")) {
                            startActivity(new Intent(getApplication(), BillingActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        } else {
                            // A name that matches no branch reopens this activity.
                            startActivity(new Intent(getApplication(), AddFiturActivity.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                    }
                }
            });

        } catch (Exception e) {
            // A failure is only printed; if it happens before setAdapter, the grid keeps its
            // previous adapter.
            e.printStackTrace();
        }
    }

    /**
     * Closes the helper that dbWrite and dbRead came from before the default teardown runs.
     */
    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }

    /**
     * After the default back handling finishes this screen, MainActivity is started again with the
     * open_main and close_next transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition( R.anim.open_main, R.anim.close_next);
    }
}
