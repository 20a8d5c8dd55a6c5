/*
 * Shows the home screen's favourite-feature grid from the local tb_fitur table and opens the
 * matching activity when an item is tapped. onCreateView turns the icon drawables into byte
 * arrays, opens the feature database and calls loadFavMenu. loadFavMenu seeds the table with 19
 * default features the first time it is empty, then calls loadMenuFromDb to build the grid from
 * the rows whose status is SHOW, followed by a fixed "Lainnya" entry. Each onCreateView also adds
 * three child info fragments and copies the bundled lhp database over the app's lhp.db file.
 * onDestroyView closes the helper opened in onCreateView.
 */
package id.go.briratra.myceisa.fragments;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.AddFiturActivity;
import id.go.briratra.myceisa.activity.BillingActivity;
import id.go.briratra.myceisa.activity.BrowseSappActivity;
import id.go.briratra.myceisa.activity.CheckerActivity;
import id.go.briratra.myceisa.activity.DaftarCutiActivity;
import id.go.briratra.myceisa.activity.DokumenCK5Activity;
import id.go.briratra.myceisa.activity.EksporMainActivity;
import id.go.briratra.myceisa.activity.ExpandableHeightGridview;
import id.go.briratra.myceisa.activity.FtzMainActivity;
import id.go.briratra.myceisa.activity.GateHomeActivity;
import id.go.briratra.myceisa.activity.LabDokumenActivity;
import id.go.briratra.myceisa.activity.LhpAbsenPetugasActivity;
import id.go.briratra.myceisa.activity.NewLHPDaftarDokumenActivity;
import id.go.briratra.myceisa.activity.PegawaiListActivity;
import id.go.briratra.myceisa.activity.ProfileDjbcActivity;
import id.go.briratra.myceisa.activity.TaskCutiActivity;
import id.go.briratra.myceisa.activity.TrackingCukaiActivity;
import id.go.briratra.myceisa.activity.TrackingManifesActivity;
import id.go.briratra.myceisa.activity.TrackingPabeanActivity;
import id.go.briratra.myceisa.activity.TrackingTpbActivity;
import id.go.briratra.myceisa.adapter.HomeFiturAdapter;
import id.go.briratra.myceisa.eseal.EsealMainActivity;
import id.go.briratra.myceisa.models.AddFiturModel;
import id.go.briratra.myceisa.utils.FiturDatabaseHelper;
import id.go.briratra.myceisa.utils.SessionManager;
import id.go.briratra.myceisa.utils.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Home screen fragment. It shows the favourite features from the local feature table as a grid,
 * seeds that table when it holds no row, and copies the bundled lhp database into place.
 */
public class NavHomeFragment extends Fragment {
    ImageView ceisaConnect;

    /**
     * These rows are looked up in onCreateView, but the grid's click listener alone decides where
     * a feature tap goes.
     */
    LinearLayout ivProfil, ivBrowse, ivInfo, ivCukai, ivCk5, ivImpor, ivManifes, ivTpb, ivEkspor, ivFtz, ivChecker, llRakor, ivAbsenPpf,
            llMoreCukai, llMoreKepegawaian, llMoreKepabeanan, ivPersetujuanCuti, ivCuti, llAddFitur, ivLhp;
    LinearLayout lessCukai,lessKepegawaian, lessKepabeanan;
    LinearLayout moreCukai,moreKepegawaian, moreKepabeanan;

    TextView tvHasil;

    private NestedScrollView nestedScrollView;

    private static ViewPager mPager;
    private ArrayList<Integer> ImagesArray = new ArrayList<>();

    /**
     * Both handles come from dbHelper in onCreateView and stay valid only until onDestroyView
     * closes the helper; the seed inserts write through dbWrite, and the row counts are read
     * through dbRead.
     */
    SQLiteDatabase dbWrite, dbRead;
    FiturDatabaseHelper dbHelper;
    /**
     * Scratch list shared by the seed methods; each one replaces it with a new list before filling
     * it, so earlier contents are never reinserted.
     */
    List<AddFiturModel> list;
    HomeFiturAdapter gridAdapter;
    ExpandableHeightGridview gvFavorite;

    private Bundle bundle;
    private Integer fitur;

    SessionManager session;

    //icon variable
    byte[] byteProfil;
    byte[] byteBrowsePegawai;
    byte[] byteCukai;
    byte[] byteck5;
    byte[] byteLhp;
    byte[] bytePfp;
    byte[] bytePabean;
    byte[] byteTpb;
    byte[] byteManifes;
    byte[] byteFtz;
    byte[] byteChecker;
    byte[] byteGate;
    byte[] byteEseal;
    byte[] byteAjuCuti;
    byte[] byteSetujuCuti;
    byte[] byteLab;
    byte[] byteAbsenPemeriksa;
    byte[] byteSAPP;
    byte[] byteBilling;

    /**
     * Values stored in the status column of tb_fitur; only rows whose status is SHOW are read into
     * the home grid.
     */
    int HIDE = 1;
    int SHOW = 2;

    /**
     * Holds the last ContentValues rows read with SHOW status; loadMenuFromDb reloads it before it
     * builds the grid, so the adapter never sees an older read.
     */
    ArrayList<ContentValues> menuFavorit;

    int favorite = 2;

    /**
     * Keeps the inflated root so it can be returned at the end of onCreateView.
     */
    View view;

    public NavHomeFragment() {
        // Required empty public constructor
    }


    public static NavHomeFragment newInstance() {
        return new NavHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Order matters here: the icon byte arrays must be filled before loadFavMenu runs, because the
     * seed methods copy those arrays into the rows they insert.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_nav_home, container, false);

        ceisaConnect = (ImageView) view.findViewById(R.id.img_ceisaConnect);
        gvFavorite = (ExpandableHeightGridview)view.findViewById(R.id.gvFavorite);

        ivInfo = (LinearLayout)view.findViewById(R.id.iv_info);
        ivProfil = (LinearLayout)view.findViewById(R.id.iv_profil);
        ivBrowse = (LinearLayout)view.findViewById(R.id.iv_browse);
        ivCukai = (LinearLayout)view.findViewById(R.id.iv_cukai);
        ivCk5 = (LinearLayout)view.findViewById(R.id.iv_ck5);
        ivImpor = (LinearLayout)view.findViewById(R.id.iv_impor);
        ivManifes = (LinearLayout)view.findViewById(R.id.iv_manifes);
        ivTpb = (LinearLayout)view.findViewById(R.id.iv_tpb);
        ivEkspor = (LinearLayout)view.findViewById(R.id.iv_ekspor);
        ivFtz = (LinearLayout)view.findViewById(R.id.iv_ftz);
        ivChecker = (LinearLayout)view.findViewById(R.id.iv_checker);
        ivAbsenPpf = (LinearLayout)view.findViewById(R.id.iv_absen_ppf);

        tvHasil = (TextView)view.findViewById(R.id.tv_hasil);

        llAddFitur = (LinearLayout)view.findViewById(R.id.add);

        // A new helper, and new database handles, are opened each time the view is created, and
        // onDestroyView closes them again.
        dbHelper = new FiturDatabaseHelper(getContext(), 3);
        dbWrite = dbHelper.getWritableDatabase();
        dbRead = dbHelper.getReadableDatabase();


        //Initiate icon variable
        byteProfil =Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_new_profil));
        // Each drawable is turned into bytes once per view creation; the bytes are only stored if
        // the table is seeded during this call.
        byteBrowsePegawai = Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_new_browse_pegawai));
        byteCukai= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_new_cukai));
        byteck5= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_new_ck5));
        byteLhp= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_lhp));
        bytePfp= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_pfp));
        bytePabean= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_pabean));
        byteTpb= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_new_tpb));
        byteManifes= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_new_manifes));
        byteFtz= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_ftz));
        byteChecker= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_new_checker));
        byteGate= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_new_gate));
        byteEseal= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_eseal));
        byteAjuCuti = Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_new_pengajuancuti));
        byteSetujuCuti= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_new_persetujuan_cuti));
        byteLab= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_lab));
        byteAbsenPemeriksa= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_absen_pemeriksa));
        byteSAPP= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_sapp));
        byteBilling= Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_billing));


        // Expanded mode is set before the adapter is attached, so the grid inside the scroll view
        // takes its full height instead of scrolling by itself.
        gvFavorite.setExpanded(true);
        // Runs before the child fragments are added and before the database copy, so the grid is
        // filled even if copyDB later throws.
        loadFavMenu();

        // The information feeds are shown under the feature grid, in the iv_info entry
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_info_umum, new InfoUmumFragment())
                .add(R.id.fl_info_kepegawaian, new InfoKepegawaianFragment())
                .add(R.id.fl_info_download, new InfoDownloadFragment())
                .commit();

        // A failed copy, for example when the databases directory does not exist yet, is only
        // printed; the view is still returned.
        try {
            copyDB();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the handles opened in onCreateView; the fields still point at them, so any later
        // use needs a new onCreateView first.
        dbHelper.close();
    }

    /**
     * Reads the rows with SHOW status; if the table has no rows at all, the four seed methods
     * insert the default features first. The grid itself is filled by loadMenuFromDb, which
     * queries the table again.
     */
    private void loadFavMenu(){
        // Reads the features the user has marked to show.
        menuFavorit = dbHelper.arrListFav(SHOW);

        // Seed the feature table when nothing is stored yet
        if (menuFavorit.isEmpty() && DatabaseUtils.queryNumEntries(dbRead, "tb_fitur") == 0){
            // Seeding happens only when no row is SHOW and the table is empty. With 2 Kepegawaian,
            // 2 Cukai, 7 Kepabeanan and 8 Coming Soon rows, 19 rows are inserted and only the 2
            // Kepegawaian rows are SHOW. If every row was later hidden, the table is not empty, so
            // nothing is reseeded and the grid shows only "Lainnya".
            loadKepegMenu();
            loadCukai();
            loadKepabeanan();
            loadComingSoon();
            // Uses arrList rather than arrListFav; either way loadMenuFromDb reads the SHOW rows
            // again, so the grid does not depend on this value.
            menuFavorit = dbHelper.arrList(SHOW);
        }
        Log.e("favMenus", new Gson().toJson(menuFavorit));

        // The flag is passed unchanged to HomeFiturAdapter as its pembeda argument.
        loadMenuFromDb("Favorite", gvFavorite, false);
    }

    /**
     * Inserts each model as one row through dbWrite, in list order. The stored category is each
     * model's own number (2 to 5); the kategori string appears only in the call.
     */
    private void insertFitur(List<AddFiturModel> lists, String kategori) {
        Log.e("lists", new Gson().toJson(lists));
        for (int i=0; i< lists.size(); i++){
            // Values are bound as positional arguments in column order: name, icon bytes,
            // category, status. Icon blobs and names are therefore passed without being spliced
            // into the SQL.
            dbWrite.execSQL("INSERT INTO tb_fitur(nm_fitur, ic_fitur, cat_fitur, status)" +
                            "VALUES(?, ?, ?, ?)",
                    new Object[]{lists.get(i).getNamaFitur(),
                            lists.get(i).getIconFitur(),
                            lists.get(i).getKategori(),
                            lists.get(i).getStatus()
                    });
        }
        // Logs the row count after the batch, so each seed call shows the running total, for
        // example 2, then 4, 11 and 19.
        Log.e("count", "" + DatabaseUtils.queryNumEntries(dbRead,"tb_fitur") );
    }

    /**
     * Seeds category 2: two SHOW entries, which are the only ones on the grid after the first
     * launch.
     */
    private void loadKepegMenu(){
        list = new ArrayList<>();
        AddFiturModel listSuperMenu = new AddFiturModel();
        AddFiturModel model = new AddFiturModel();
        model.setNamaFitur("Profil DJBC");
        model.setIconFitur(byteProfil);
        model.setKategori(2);
        model.setStatus(SHOW);
        list.add(model);
        // A new model is created for every entry; reusing the old object would add the same
        // instance twice and insert identical rows.
        model = new AddFiturModel();
        model.setNamaFitur("Cari Pegawai");
        model.setIconFitur(byteBrowsePegawai);
        model.setKategori(2);
        model.setStatus(SHOW);
        list.add(model);
        insertFitur(list, "Kepegawaian");
    }


    /**
     * Seeds category 3 with two HIDE entries. Their names must match the strings checked in the
     * click listener to open anything.
     */
    private void loadCukai(){
        list = new ArrayList<>();
        AddFiturModel listSuperMenu = new AddFiturModel();
        AddFiturModel model = new AddFiturModel();
        model.setNamaFitur("Cukai");
        model.setIconFitur(byteCukai);
        model.setKategori(3);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("LHP CK5");
        model.setIconFitur(byteck5);
        model.setKategori(3);
        model.setStatus(HIDE);
        list.add(model);
        insertFitur(list, "Cukai");
    }


    /**
     * Seeds category 4 with seven HIDE entries. Each name here is matched exactly in
     * loadMenuFromDb's click listener, for example "Tracking Pabean".
     */
    private void loadKepabeanan(){
        list = new ArrayList<>();
        AddFiturModel listSuperMenu = new AddFiturModel();
        AddFiturModel model = new AddFiturModel();
        model.setNamaFitur("LHP Mobile");
        model.setIconFitur(byteLhp);
        model.setKategori(4);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("PFP");
        model.setIconFitur(bytePfp);
        model.setKategori(4);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("Tracking Pabean");
        model.setIconFitur(bytePabean);
        model.setKategori(4);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("TPB");
        model.setIconFitur(byteTpb);
        model.setKategori(4);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("Manifes");
        model.setIconFitur(byteManifes);
        model.setKategori(4);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("FTZ");
        model.setIconFitur(byteFtz);
        model.setKategori(4);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("Absen Pemeriksa Barang");
        model.setIconFitur(byteAbsenPemeriksa);
        model.setKategori(4);
        model.setStatus(HIDE);
        list.add(model);
        insertFitur(list, "Kepabeanan");
    }


    /**
     * Category 5 entries, all HIDE.
     */
    private void loadComingSoon(){
        // Also the last seed call, so the log after these eight inserts shows the full total of 19
        // rows.
        list = new ArrayList<>();
        AddFiturModel listSuperMenu = new AddFiturModel();
        AddFiturModel model = new AddFiturModel();
        model.setNamaFitur("Checker");
        model.setIconFitur(byteChecker);
        model.setKategori(5);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("Gate Mobile");
        model.setIconFitur(byteGate);
        model.setKategori(5);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("E-Seal");
        model.setIconFitur(byteEseal);
        model.setKategori(5);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("Cuti");
        model.setIconFitur(byteAjuCuti);
        model.setKategori(5);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("Persetujuan Cuti");
        model.setIconFitur(byteSetujuCuti);
        model.setKategori(5);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("Hasil Lab");
        model.setIconFitur(byteLab);
        model.setKategori(5);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("Browse SAPP");
        model.setIconFitur(byteSAPP);
        model.setKategori(5);
        model.setStatus(HIDE);
        list.add(model);
        model = new AddFiturModel();
        model.setNamaFitur("Browse Billing");
        model.setIconFitur(byteBilling);
        model.setKategori(5);
        model.setStatus(HIDE);
        list.add(model);
        insertFitur(list, "Coming Soon");
    }



    /**
     * Builds the grid only when tipeFav is "Favorite"; any other value leaves the grid untouched.
     * The models come from ContentValues keys id, namaFitur, iconFitur, kategori and status, as
     * returned by arrListFav.
     */
    void loadMenuFromDb(String tipeFav, ExpandableHeightGridview gridView, boolean pembeda){
        if (tipeFav.equals("Favorite")){
            menuFavorit = dbHelper.arrListFav(SHOW);

            Log.e("favMenu", new Gson().toJson(menuFavorit));
            try {
                // The JSONArray supplies only the loop bound, which equals menuFavorit's size;
                // each element is still taken from menuFavorit by index.
                JSONArray jsonArray = new JSONArray((menuFavorit));
                List<AddFiturModel> list = new ArrayList<>();
                AddFiturModel model;

                for (int i = 0; i < jsonArray.length(); i++) {
                    ContentValues cv = menuFavorit.get(i);

                    model = new AddFiturModel();
                    model.setId(cv.getAsInteger("id"));
                    model.setNamaFitur(cv.getAsString("namaFitur"));
                    model.setIconFitur( cv.getAsByteArray("iconFitur"));
                    model.setKategori(cv.getAsInteger("kategori"));
                    model.setStatus(cv.getAsInteger("status"));

                    list.add(model);
                }
                // A fixed "Lainnya" item (id 100, category 1, status HIDE) is always appended
                // last, so even with no SHOW rows the grid still has one item leading to the
                // add-feature screen.
                model = new AddFiturModel();
                model.setStatus(HIDE);
                model.setNamaFitur("Lainnya");
                model.setKategori(1);
                model.setIconFitur(Utils.drawableToByteArray(this.getResources().getDrawable(R.drawable.ic_add_image)));
                model.setId(100);

                list.add(model);

                // A new adapter replaces any earlier one each time this runs, and the click
                // listener below is attached to that new adapter.
                gridAdapter = new HomeFiturAdapter(getContext(),list, pembeda);
                gridView.setAdapter(gridAdapter);

                // Dispatch is by exact display name, so renaming a seeded feature without changing
                // its branch here sends its tap to the final else.
                gridAdapter.setOnItemClickListener(new HomeFiturAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, AddFiturModel viewModel, int pos) {
                        String fitur = viewModel.getNamaFitur();

                        // Most branches start the activity with the application context and then
                        // apply the open_next/close_main transition on the host activity.
                        if (fitur.equals("Profil DJBC")){
                            Intent editActivity = new Intent(getActivity().getApplication(), ProfileDjbcActivity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }else if (fitur.equals("Cari Pegawai")){
                            Intent editActivity = new Intent(getActivity().getApplication(), PegawaiListActivity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);

                        }else if (fitur.equals("Cuti")){
                            Intent editActivity = new Intent(getActivity().getApplication(), DaftarCutiActivity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }else if (fitur.equals("Persetujuan Cuti")){
                            Intent editActivity = new Intent(getActivity().getApplication(), TaskCutiActivity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }else if (fitur.equals("Browse SAPP")){
                            Intent editActivity = new Intent(getActivity().getApplication(), BrowseSappActivity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }else if (fitur.equals("Browse Billing")){
                            Intent editActivity = new Intent(getActivity().getApplication(), BillingActivity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }else if (fitur.equals("Cukai")){
                            Intent editActivity = new Intent(getActivity().getApplication(), TrackingCukaiActivity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }else if (fitur.equals("LHP CK5")){
                            Intent editActivity = new Intent(getActivity().getApplication(), DokumenCK5Activity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }else if(fitur.equals("PFP")){

                            Intent rakorActivity = new Intent(getActivity().getApplication(), EksporMainActivity.class);
                            startActivity(rakorActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                        else if(fitur.equals("Tracking Pabean")){
                            Intent editActivity = new Intent(getActivity().getApplication(), TrackingPabeanActivity.class);
                            // Only this branch passes an extra: "param" is set to "PIB" for the
                            // tracking screen.
                            editActivity.putExtra("param","PIB");
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                        else if (fitur.equals("LHP Mobile")){

                            Intent rakorActivity = new Intent(getActivity().getApplication(), NewLHPDaftarDokumenActivity.class);
                            startActivity(rakorActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                        else if (fitur.equals("TPB")){
                            Intent rakorTPBActivity = new Intent(getActivity().getApplication(), TrackingTpbActivity.class);
                            startActivity(rakorTPBActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                        else if (fitur.equals("Manifes")){
                            Intent manifesactivity = new Intent(getActivity().getApplication(), TrackingManifesActivity.class);
                            startActivity(manifesactivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                        else if(fitur.equals("FTZ")){
                            Intent ftzActivity = new Intent(getActivity().getApplication(), FtzMainActivity.class);
                            startActivity(ftzActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                        else if (fitur.equals("Checker")){
                            Intent editActivity = new Intent(getActivity().getApplication(), CheckerActivity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                        else if (fitur.equals("Gate Mobile")){
                            Intent editActivity = new Intent(getActivity().getApplication(), GateHomeActivity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                        else if (fitur.equals("E-Seal")){
                            Intent editActivity = new Intent(getActivity().getApplication(), EsealMainActivity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                        else if (fitur.equals("Hasil Lab")){
                            Intent editActivity = new Intent(getActivity().getApplication(), LabDokumenActivity.class);
                            startActivity(editActivity);
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                        else if (fitur.equals("Absen Pemeriksa Barang")){

                            // Unlike the other branches, this one uses the activity as context and
                            // the open_main transition.
                            Intent absenActivity = new Intent(getActivity(), LhpAbsenPetugasActivity.class);
                            startActivity(absenActivity);
                            getActivity().overridePendingTransition(R.anim.open_main, R.anim.close_main);
                        }
                        else{
                            //tampilkan halaman tambah fitur
                            getActivity().finish();
                            // Reached by "Lainnya" or any name without a branch: the host activity
                            // is finished first, so returning from AddFiturActivity does not come
                            // back to this screen instance.
                            startActivity(new Intent(getContext(), AddFiturActivity.class));
                            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                        }
                    }
                });



                Log.e("listModel", new Gson().toJson(list));
                Log.e(tipeFav, new Gson().toJson(list));
            }catch (Exception e){
                // Any failure while building the models or the adapter is only printed, and the
                // grid keeps its previous adapter, or none.
                e.printStackTrace();
            }
        }
    }


    /**
     * Overwrites the app's lhp.db with the raw lhp resource on every call, which happens on every
     * onCreateView, so changes made to that file since the last copy are lost.
     */
    private void copyDB() throws IOException {
        getActivity().getAssets();
        InputStream inputStream = getResources().openRawResource(R.raw.lhp);
        // The target path is built by hand from the package name; FileOutputStream fails with
        // FileNotFoundException if the databases directory does not exist yet.
        String outDir = "/data/data/" + getActivity().getPackageName() + "/databases/lhp.db";
        OutputStream outputStream = new FileOutputStream(outDir);
        byte[] b = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream. A 2500-byte
        // resource is written as 1024, 1024 and 452 bytes.
        while ((length = inputStream.read(b)) >0)
        {
            outputStream.write(b,0,length);
        }
        // Flushes and closes the output, then the input, once the whole resource has been written.
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

}
