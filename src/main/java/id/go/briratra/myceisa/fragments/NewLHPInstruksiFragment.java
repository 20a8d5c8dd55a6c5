/*
 * Shows the instruction part of an inspection record: the document number, date, company,
 * inspection level, memo header flags, and two pop-up lists (containers with their aisle orders,
 * and per-item memos). On create it reads a set of HashMap row lists either from the fragment
 * arguments or from the host activity, falls back to the local SQLite helper when a list arrives
 * empty, and turns each list into model objects. Building the models also writes the matching text
 * views and check boxes. A swipe refresh fetches fresh memo data over Volley, replaces the local
 * memo rows, and rebuilds the memo lists and pop-ups. The host activity must implement
 * DataManagerNewLHP, and the views must be bound before any data is loaded.
 */
package id.go.briratra.myceisa.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPKontainerAdapter;
import id.go.briratra.myceisa.adapter.NewLHPMemoPerBarangAdapter;
import id.go.briratra.myceisa.models.NewLHPDocumenModel;
import id.go.briratra.myceisa.models.NewLHPKontainerPeriksaModel;
import id.go.briratra.myceisa.models.NewLHPMemoBarangModel;
import id.go.briratra.myceisa.models.NewLHPMemoHeaderModel;
import id.go.briratra.myceisa.models.NewLHPTingkatPeriksaModel;
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;
import id.go.briratra.myceisa.utils.DataManagerNewLHP;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared between the view-building, network and database paths, so a value
 * set in one method is read later by another.
 */
public class NewLHPInstruksiFragment extends Fragment {
    Bundle bundle;

    TextView tvNoDoc, tvTglDoc, tvPerusahaan, tvMemoHeader, tvTingkatIP;
    CheckBox cbAjuCobar,cbAjuFoto,cbAjuKemasan, cbAjuBarang,cbAjuKatalog;
    SwipeRefreshLayout swpRefresh;

    LinearLayout llKontainerDiperiksa, llMemoBarang, llMemoHeader, llLorong;

    NewLHPDatabaseHelper dbHelper;
    /**
     * Both handles come from the one helper and are reused by every count and insert in
     * insertToDB, so they must exist before the first network response arrives.
     */
    SQLiteDatabase dbRead, dbWrite;
    /**
     * Reassigned with a fresh ContentValues for each JSON row in insertToDB, so values from one
     * row never carry into the next.
     */
    ContentValues values;
    /**
     * countBefore is taken once per insertToDB call, before any delete; countAfter is re-read
     * after every insert, so the two differ by the net change in the table's row count.
     */
    Long countBefore, countAfter;

    int jmlDataMemoB;
    /**
     * Raw rows keyed by column name, filled by getBundle, refreshList or onResume, and turned into
     * typed lists by createListModel.
     */
    ArrayList<HashMap<String, String>> mapDokumen, mapLorong, mapMemoH, mapMemoB, mapIp, mapKontainerPeriksa;
    View view;
    List<NewLHPDocumenModel> listDocument;
    List<NewLhpBapPerintahLorong> listKontainer;
    List<NewLHPMemoHeaderModel> listMemoH;
    List<NewLHPMemoBarangModel> listMemoB;
    List<NewLHPTingkatPeriksaModel> listTingkatIP;
    NewLHPKontainerAdapter adapterKontainer;
    NewLHPMemoPerBarangAdapter adapterMemoBarang;
    SearchView searchView;

    String memo = "";
    /**
     * idHeader, idLhpHeader and noDocument together pick out the rows of one document in every
     * local filter and delete; convertedUrl holds the last URL built by the request's getUrl.
     */
    String idHeader, idLhpHeader, convertedUrl, noDocument;
    /**
     * Each holds the last JSON section received for its kind of memo; insertToDB reads rows from
     * it under "body"/"listData" or directly under "listData".
     */
    JSONObject objectMemoBarang, objectMemoDokumen;
    /**
     * These strings act only as selectors: createListModel, insertToDB and refreshList compare the
     * param argument against them to choose which model, columns or list to use.
     */
    String paramDocument = "dokumen";
    String paramIP = "ip";
    String paramMemoH = "memoHeader";
    String paramMemoB = "memoBarang";
    String paramLorong = "lorong";
    String paramKontainer = "kontainer";
    /**
     * getIPByIdHeader treats these two params specially: the URL becomes the base URL plus
     * idHeader with no "/items" path or query string.
     */
    String paramKtrPeriksa = "Kontainer periksa";
    String paramProsesStatus = "Proses Status";
    /**
     * Read from resources in onCreateView and used by the swipe-refresh listener as the base for
     * the memo request.
     */
    String urlGetIp;

    /**
     * Set in onAttach; getBundle reads the history lists and the preferred idLhpHeader from it, so
     * it must be assigned before onCreateView runs.
     */
    DataManagerNewLHP dataManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view lookup comes before getBundle and loadList, because building the models
        // writes straight into these text views and check boxes.
        view = inflater.inflate(R.layout.newlhp_fragment_instruksi, container, false);
        swpRefresh = view.findViewById(R.id.swp_refresh);
        tvNoDoc = view.findViewById(R.id.tv_no_doc);
        tvTglDoc = view.findViewById(R.id.tv_tgl_doc);
        tvPerusahaan = view.findViewById(R.id.tv_perusahaan);
        tvMemoHeader = view.findViewById(R.id.tv_memo_header);
        tvTingkatIP = view.findViewById(R.id.tv_tingkat_ip);
        llKontainerDiperiksa = view.findViewById(R.id.ll_kontainer_diperiksa);
        llMemoBarang = view.findViewById(R.id.ll_memo_barang);
        llMemoHeader = view.findViewById(R.id.ll_memo_header);
        llLorong = view.findViewById(R.id.ll_lorong);

        cbAjuCobar = view.findViewById(R.id.cb_aju_cobar);
        cbAjuFoto = view.findViewById(R.id.cb_aju_foto);
        cbAjuKemasan = view.findViewById(R.id.cb_aju_kemasan);
        cbAjuBarang = view.findViewById(R.id.cb_aju_barang);
        cbAjuKatalog = view.findViewById(R.id.cb_aju_katalog);

        // One helper for the fragment's life, closed in onDestroy.
        if (dbHelper == null) {
            dbHelper = new NewLHPDatabaseHelper(getContext());
        }
        // Opened before getBundle, which may query the helper when a bundle list is empty.
        dbRead = dbHelper.getReadableDatabase();
        dbWrite = dbHelper.getWritableDatabase();

        urlGetIp = getString(R.string.url_get_ip);

        // A refresh does nothing until getBundle has set a non-empty idHeader, as in history mode
        // where no ids are read.
        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (idHeader != null && !idHeader.equals("")){
                    // Passing an empty param makes getUrl build the "/items" URL with size and
                    // page in the query string.
                    getIPByIdHeader(urlGetIp, idHeader, "");
                    // The spinner stops as soon as the request is queued; the loading dialog
                    // opened by getIPByIdHeader covers the wait for the response.
                    swpRefresh.setRefreshing(false);
                }
            }
        });
        // Order matters here: getBundle fills the maps, loadList turns them into models and fills
        // the views, and popupDialogs binds the click handlers to the lists loadList just built.
        getBundle();
        loadList();
        popupDialogs();

        return view;
    }

    /**
     * Both layouts get a handler bound to the current listKontainer and listMemoB objects, so this
     * must run again whenever those fields are replaced.
     */
    private void popupDialogs() {
        popupDialog(llKontainerDiperiksa,"Kontainer yang Diperiksa", listKontainer, listMemoB);
        popupDialog(llMemoBarang, "Memo per Barang", listKontainer, listMemoB);
    }

    /**
     * listKontainer is built from the lorong rows, not from mapKontainerPeriksa, so the container
     * pop-up shows aisle-order rows. Each call replaces all five list fields with new list
     * objects.
     */
    private void loadList() {
        listDocument = (List<NewLHPDocumenModel>) createListModel(mapDokumen, paramDocument);
        listKontainer = (List<NewLhpBapPerintahLorong>) createListModel(mapLorong, paramLorong);
        listMemoH = (List<NewLHPMemoHeaderModel>) createListModel(mapMemoH, paramMemoH);
        listMemoB = (List<NewLHPMemoBarangModel>) createListModel(mapMemoB, paramMemoB);
        listTingkatIP = (List<NewLHPTingkatPeriksaModel>) createListModel(mapIp, paramIP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getBundle and the history branch depend on this interface, so a host that lacks it fails
        // at once with IllegalStateException.
        if (context instanceof DataManagerNewLHP) {
            dataManager = (DataManagerNewLHP) context;
        } else {
            throw new IllegalStateException("Activity must implement DataManager interface");
        }
    }

    /**
     * Chooses one branch by comparing param against the param fields and returns a list of the
     * matching model type, which callers cast. A null map list gives an empty list; a param that
     * matches no branch gives null. Some branches also write to views as a side effect. Because
     * each row overwrites the same view, the last row decides what is shown: with three document
     * rows, tvNoDoc ends up holding the third row's nomorDokumen.
     */
    private List<?> createListModel(ArrayList<HashMap<String,String>> maps, String param){
        // Only read by the lorong branch's log line; each branch builds and returns its own list.
        ArrayList<NewLHPDocumenModel> arrayList = new ArrayList<>();

        if (param.equals(paramDocument)){
            List<NewLHPDocumenModel> modelList =new ArrayList<>();

            if (maps != null) {
                for (int i = 0; i < maps.size(); i++) {
                    NewLHPDocumenModel model = new NewLHPDocumenModel();
                    Log.e("document", maps.get(i).toString());

                    model.set_id(maps.get(i).get("_id"));
                    model.setNomorDokumen(maps.get(i).get("nomorDokumen"));
                    // Set NoDokumen nilai
                    tvNoDoc.setText(model.getNomorDokumen());

                    model.setTanggalDokumen(maps.get(i).get("tanggalDokumen"));
                    // Set tanggal dokumen nilai
                    tvTglDoc.setText(model.getTanggalDokumen());

                    model.setNamaPerusahaan(maps.get(i).get("namaPerusahaan"));
                    // Set NamaPerusahaan nilai
                    tvPerusahaan.setText(model.getNamaPerusahaan());

                    model.setIdProses(maps.get(i).get("idProses"));
                    model.setJenisDokumen(maps.get(i).get("jenisDokumen"));
                    model.setIdLhpHeader(maps.get(i).get("idLhpHeader"));
                    model.setSeriPeriksa(maps.get(i).get("seriPeriksa"));
                    model.setFlagDokumen(maps.get(i).get("flagDokumen"));
                    model.setIdHeader(maps.get(i).get("idHeader"));
                    model.setKodeProses(maps.get(i).get("kodeProses"));
                    model.setJumlahKontainer(maps.get(i).get("jumlahKontainer"));

                    modelList.add(model);
                }
            }

            return modelList;
        }else if (param.equals(paramIP)){
            List<NewLHPTingkatPeriksaModel> modelList =new ArrayList<>();

            if (maps != null) {
                for (int i = 0; i < maps.size(); i++) {
                    NewLHPTingkatPeriksaModel model = new NewLHPTingkatPeriksaModel();

                    model.set_id(maps.get(i).get("_id"));
                    model.setIdProses(maps.get(i).get("idProses"));
                    model.setIdHeader(maps.get(i).get("idHeader"));

                    model.setKodeTingkatPemeriksaan(maps.get(i).get("kodeTingkatPemeriksaan"));
                    // Set Kode Tingkat Pemeriksaan nilai
                    tvTingkatIP.setText(model.getKodeTingkatPemeriksaan());

                    model.setNamaTingkatIp(maps.get(i).get("namaTingkatIp"));
                    model.setKodeProses(maps.get(i).get("kodeProses"));
                    model.setWaktuMulai(maps.get(i).get("waktuMulai"));
                    modelList.add(model);
                }
            }

            return modelList;
        }else if (param.equals(paramMemoH)){
            List<NewLHPMemoHeaderModel> modelList =new ArrayList<>();

            if (maps != null) {
                for (int i = 0; i < maps.size(); i++) {
                    NewLHPMemoHeaderModel model = new NewLHPMemoHeaderModel();
                    Log.e("memo h", maps.get(i).toString());

                    model.set_id(maps.get(i).get("_id"));
                    model.setAjukanLabelKemasan(maps.get(i).get("ajukanLabelKemasan"));
                    // Each check box is ticked only when its flag is exactly "Y"; any other value,
                    // including "", clears it. Every row must carry these flag keys, since equals
                    // is called on the value that was read.
                    if (model.getAjukanLabelKemasan().equals("Y")){
                        cbAjuKemasan.setChecked(true);
                    }else {
                        cbAjuKemasan.setChecked(false);
                    }
                    model.setIdLhpMemoDokumen(maps.get(i).get("idLhpMemoDokumen"));
                    model.setAjukanLabelBarang(maps.get(i).get("ajukanLabelBarang"));
                    if (model.getAjukanLabelBarang().equals("Y")){
                        cbAjuBarang.setChecked(true);
                    }else {
                        cbAjuBarang.setChecked(false);
                    }

                    model.setAjukanKatalogBarang(maps.get(i).get("ajukanKatalogBarang"));
                    if (model.getAjukanKatalogBarang().equals("Y")){
                        cbAjuKatalog.setChecked(true);
                    }else {
                        cbAjuKatalog.setChecked(false);
                    }

                    model.setWaktuRekamMemo(maps.get(i).get("waktuRekamMemo"));
                    model.setIdHeader(maps.get(i).get("idHeader"));
                    model.setNomorDokumen(maps.get(i).get("nomorDokumen"));
                    model.setAjukanFoto(maps.get(i).get("ajukanFoto"));
                    if (model.getAjukanFoto().equals("Y")){
                        cbAjuFoto.setChecked(true);
                    }else {
                        cbAjuFoto.setChecked(false);
                    }
                    model.setKeteranganRealisasiMemo(maps.get(i).get("keteranganRealisasiMemo"));
                    model.setMemoHeader(maps.get(i).get("memoHeader"));
                    // Set Memo Header Barang nilai
                    tvMemoHeader.setText(model.getMemoHeader());

                    model.setNipPfpd(maps.get(i).get("nipPfpd"));
                    model.setWaktuMulai(maps.get(i).get("waktuMulai"));
                    model.setRealisasiMemo(maps.get(i).get("realisasiMemo"));
                    model.setIdLhpHeader(maps.get(i).get("idLhpHeader"));
                    model.setLokasiRekamMemo(maps.get(i).get("lokasiRekamMemo"));
                    model.setAjukanContohBarang(maps.get(i).get("ajukanContohBarang"));
                    if (model.getAjukanContohBarang().equals("Y")){
                        cbAjuCobar.setChecked(true);
                    }else {
                        cbAjuCobar.setChecked(false);
                    }

                    modelList.add(model);
                }
            }

            return modelList;
        }else if (param.equals(paramMemoB)){
            List<NewLHPMemoBarangModel> modelList =new ArrayList<>();

            if (maps != null) {
                for (int i = 0; i < maps.size(); i++) {
                    NewLHPMemoBarangModel model = new NewLHPMemoBarangModel();
                    Log.e("memo b", maps.get(i).toString());

                    model.set_id(maps.get(i).get("_id"));
                    model.setNamaKemasan(maps.get(i).get("namaKemasan"));
                    model.setMemoBarang(maps.get(i).get("memoBarang"));
                    model.setNegaraPemasok(maps.get(i).get("negaraPemasok"));
                    model.setUraian(maps.get(i).get("uraian"));
                    model.setPosTarif(maps.get(i).get("posTarif"));
                    model.setJumlahSatuan(maps.get(i).get("jumlahSatuan"));
                    model.setIdHeader(maps.get(i).get("idHeader"));
                    model.setSeriBarang(maps.get(i).get("seriBarang"));
                    model.setNomorDokumen(maps.get(i).get("nomorDokumen"));
                    model.setJumlahKemasan(maps.get(i).get("jumlahKemasan"));
                    model.setNamaSatuanBarang(maps.get(i).get("namaSatuanBarang"));
                    model.setNamaNegara(maps.get(i).get("namaNegara"));
                    model.setIdLhpHeader(maps.get(i).get("idLhpHeader"));

                    modelList.add(model);
                }
            }

            return modelList;
        }else if (param.equals(paramLorong)){
            Log.e("lorong", new Gson().toJson(arrayList));
            List<NewLhpBapPerintahLorong> modelList =new ArrayList<>();
            if (maps != null) {
                for (int i = 0; i < maps.size(); i++) {
                    NewLhpBapPerintahLorong model = new NewLhpBapPerintahLorong();
                    // A row with no "_id" key gets its loop position instead: the fourth row
                    // without an id gets 3. A present id must parse as an int, or Integer.parseInt
                    // throws NumberFormatException.
                    if (maps.get(i).containsKey("_id")){
                        model.set_id(Integer.parseInt(maps.get(i).get("_id")));
                    }else {
                        model.set_id(i);
                    }
                    model.setNomorDokumen(maps.get(i).get("nomorDokumen"));
                    model.setIdLhpKontainer(maps.get(i).get("idLhpKontainer"));
                    model.setIdLhpPerintahLorong(maps.get(i).get("idLhpPerintahLorong"));
                    model.setIdKontainer(maps.get(i).get("idKontainer"));
                    model.setIdLhpHeader(maps.get(i).get("idLhpHeader"));
                    model.setUkuranKontainer(maps.get(i).get("ukuranKontainer"));
                    model.setIdHeader(maps.get(i).get("idHeader"));
                    model.setPerintahLorong(maps.get(i).get("perintahLorong"));
                    model.setNomorKontainer(maps.get(i).get("nomorKontainer"));
                    model.setWaktuMulai(maps.get(i).get("waktuMulai"));
                    model.setWaktuSelesai(maps.get(i).get("waktuSelesai"));
                    model.setPelaksanaanPerintahLorong(maps.get(i).get("pelaksanaanPerintahLorong"));
                    model.setKodePerintahLorong(maps.get(i).get("kodePerintahLorong"));
                    model.setAlasanTidakPerintah(maps.get(i).get("alasanTidakPerintah"));

                    modelList.add(model);
                }
            }
            return modelList;
        }else if (param.equals(paramKontainer)) {
            // No caller in this class passes paramKontainer, so this branch is reached only if
            // param holds that value.
            List<NewLHPKontainerPeriksaModel> modelList = new ArrayList<>();

            if (maps != null) {
                for (int i = 0; i < maps.size(); i++) {
                    NewLHPKontainerPeriksaModel model = new NewLHPKontainerPeriksaModel();
                    Log.e("kontainer", new Gson().toJson(model));

                    model.set_id(maps.get(i).get("_id"));
                    model.setNomorDokumen(maps.get(i).get("nomorDokumen"));
                    model.setIdKontainer(maps.get(i).get("idKontainer"));
                    model.setIdLhpHeader(maps.get(i).get("idLhpHeader"));
                    model.setUkuranKontainer(maps.get(i).get("ukuranKontainer"));
                    model.setIdHeader(maps.get(i).get("idHeader"));
                    model.setNomorKontainer(maps.get(i).get("nomorKontainer"));

                    modelList.add(model);
                }
            }

            return modelList;
        }
        return null;
    }

    /**
     * Each click builds a new dialog, so the pop-up always shows the lists captured when this
     * handler was bound. Which list is shown is chosen by comparing llPopup with the two layout
     * fields.
     */
    void popupDialog(LinearLayout llPopup, String judul, List<NewLhpBapPerintahLorong> listKontainer, List<NewLHPMemoBarangModel> listMemoB){
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog popup = new Dialog(getContext());
                popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back and outside taps do not close the pop-up, so the pilih button is the only
                // way out and always reloads the data.
                popup.setCancelable(false);
                popup.setContentView(R.layout.newlhp_popup);
                popup.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                TextView tvJudul = popup.findViewById(R.id.txt_judul);
                final RecyclerView rv_data = popup.findViewById(R.id.rv_data);
                rv_data.setAdapter(null);
                // The shared searchView field now points at this dialog's search box, which
                // throwToAdapter sets the hint on.
                searchView = popup.findViewById(R.id.sv_search);
                tvJudul.setText(judul);
                Log.e("list kontainer", new Gson().toJson(listKontainer));
                Log.e("list memo barang", new Gson().toJson(listMemoB));
                if (llPopup.equals(llKontainerDiperiksa)){
                    throwToAdapter(listKontainer, null, rv_data, llPopup);
                }else if (llPopup.equals(llMemoBarang)){
                    throwToAdapter(null, listMemoB, rv_data, llPopup);
                }

                Button ya_btn = popup.findViewById(R.id.btn_pilih);
                ya_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the captured lists (which the adapter also shows), then rebuilds
                        // from the bundle and rebinds both layouts so the next click uses the new
                        // lists.
                        rv_data.setLayoutManager(null);
                        listKontainer.clear();
                        listMemoB.clear();
                        getBundle();
                        loadList();
                        popupDialogs();
                        popup.dismiss();
                    }
                });

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // The filter goes to whichever adapter throwToAdapter created last for
                        // this layout, so it acts only on the list this dialog shows.
                        if (llPopup.equals(llKontainerDiperiksa)) {
                            adapterKontainer.filter(newText);
                        } else if (llPopup.equals(llMemoBarang)) {
                            adapterMemoBarang.filter(newText);
                        }
                        return false;
                    }
                });

                popup.show();
            }
        });
    }
    /**
     * Any layout other than llKontainerDiperiksa falls into the memo-per-item branch. It writes
     * adapterKontainer or adapterMemoBarang, which the search listener filters later, and it needs
     * searchView set first.
     */
    private void throwToAdapter(List<NewLhpBapPerintahLorong> listKontainer, List<NewLHPMemoBarangModel> listMemoB, RecyclerView rv_data, LinearLayout llPopup) {
        if (llPopup.equals(llKontainerDiperiksa)){
            searchView.setQueryHint(getContext().getString(R.string.hint_kontainer));
            adapterKontainer = new NewLHPKontainerAdapter(getContext(), listKontainer);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_data.setLayoutManager(manager);
            rv_data.setHasFixedSize(true);
            rv_data.setAdapter(adapterKontainer);
        }else {
            searchView.setQueryHint(getContext().getString(R.string.hint_memobarang));
            adapterMemoBarang = new NewLHPMemoPerBarangAdapter(getContext(), listMemoB);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_data.setLayoutManager(manager);
            rv_data.setHasFixedSize(true);
            rv_data.setAdapter(adapterMemoBarang);
        }
    }

    public void getIPByIdHeader(String url, final String idHeader, final String param) {
        // For example, with base URL U and idHeader 42 this becomes U + "42/items"; getUrl then
        // adds the size and page query pairs.
        final String addUrl = url + idHeader + "/items";
        // The dialog is dismissed in the response, parse-error and network-error paths alike.
        final ProgressDialog dialog = Utils.showDialog(getContext(), "Loading...");
        dialog.setCancelable(false);
        dialog.show();

        // The URL given here is only the previous value of convertedUrl; the getUrl override below
        // decides the URL the request actually uses.
        StringRequest getloadingrequest = new StringRequest(Request.Method.GET, convertedUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        // Replace JSON nulls with empty strings before parsing
                        String responseStr = Utils.nullsToEmpty(response);
                        Log.e("hapus null ===", responseStr);
                        // Dismissed before parsing, so a slow database write still runs after the
                        // dialog is gone.
                        dialog.dismiss();

                        try {
                            JSONObject object = new JSONObject(responseStr);

                            String status = object.getString("status");
                            // The check is made on the string form, so both a JSON boolean true
                            // and the text "true" pass; any other status leaves the local tables
                            // untouched.
                            if (status.equals("true")) {
                                objectMemoBarang = object.getJSONObject("memoBarang");
                                objectMemoDokumen = object.getJSONObject("memoDokumen");

                                Log.e("Memo Barang", objectMemoBarang.toString());
                                Log.e("Memo Dokumen", objectMemoDokumen.toString());

                                // memoBarang rows are stored first and memoDokumen second; each
                                // insertToDB call refreshes its own list after writing its last
                                // row.
                                insertToDB(objectMemoBarang, paramMemoB, "memoBarang");
                                insertToDB(objectMemoDokumen, paramMemoH, "memodokumen");
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Any Volley error, timeouts included, shows the same no-internet message.
                Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();

            }
        }) {

            @Override
            public Map<String, String> getParams() {
                // A new map is built on each call, so the iterator.remove in getUrl empties only
                // that copy and the next getUrl call sees both entries again.
                Map<String, String> params = new HashMap<>();
                params.put("size", getString(R.string.default_size100));
                params.put("page", getString(R.string.default_page));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                // Besides asking for JSON, every request carries one key/value header whose name
                // and value come from string resources.
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));

                return headers;
            }

            @Override
            public String getUrl() {

                // The param given to getIPByIdHeader decides the form of the URL; the empty param
                // used by swipe refresh takes the else branch.
                if (param.equals(paramKtrPeriksa) || param.equals(paramProsesStatus)) {
                    convertedUrl = url + idHeader;
                } else {
                    StringBuilder stringBuilder = new StringBuilder(addUrl);

                    Map<String, String> params = this.getParams();
                    Set<Map.Entry<String, String>> entrySet = params.entrySet();
                    Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();

                    // The first pair is joined with "?" and the rest with "&", giving U +
                    // "42/items?size=S&page=P" or the reverse order, since HashMap iteration order
                    // is not fixed. The values are appended without URL encoding.
                    int index = 1;
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        if (index == 1) {
                            stringBuilder.append("?" + entry.getKey() + "=" + entry.getValue());
                        } else {
                            stringBuilder.append("&" + entry.getKey() + "=" + entry.getValue());
                        }

                        iterator.remove();
                        index++;
                    }

                    convertedUrl = stringBuilder.toString();
                }

                Log.e("convertedUrl", convertedUrl);
                return convertedUrl;
            }
        };

        // Each attempt times out after 15000 ms and is retried with Volley's default count and
        // backoff multiplier.
        getloadingrequest.setRetryPolicy(
                new DefaultRetryPolicy(15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's shared queue, not a new one per call.
        RequestQueue addRequestQueue = AppController.getInstance().getRequestQueue();
        addRequestQueue.add(getloadingrequest);
    }

    private void dbHandling(View view, JSONObject jsonObject, String param) throws JSONException {
        ContentValues values = new ContentValues();
        String[] stringsHeader = new String[]{idHeader, idLhpHeader, noDocument};
        Log.e("strings", new Gson().toJson(stringsHeader));

        try{
            JSONArray jsonArray;
            if (jsonObject.has("body")){
                jsonArray = jsonObject.getJSONObject("body").getJSONArray("listData");
            }else {
                jsonArray = jsonObject.getJSONArray("listData");
            }

            if (jsonArray.length()>0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.values = new ContentValues();

                    if (param.equals(paramMemoB)) {
                        Log.e("whereArg", "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ?");
                        if (jsonArray.get(i) != null){
                            if (i == 0){
                                dbHelper.deleteRowTableById("memoBarang", 0, idHeader, idLhpHeader, noDocument, "", "");
                            }

                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            Log.e("jsonObject " + param, jsonObject2.toString());

                            values.put("seriBarang", jsonObject2.getString("seriBarang"));
                            values.put("posTarif", jsonObject2.getString("posTarif"));
                            values.put("uraian", jsonObject2.getString("uraian"));
                            values.put("jumlahSatuan", jsonObject2.getString("jumlahSatuan"));
                            values.put("jumlahKemasan", jsonObject2.getString("jumlahKemasan"));
                            values.put("memoBarang", jsonObject2.getString("memoBarang"));
                            values.put("namaSatuanBarang", jsonObject2.getString("namaSatuanBarang"));
                            values.put("namaKemasan", jsonObject2.getString("namaKemasan"));
                            values.put("namaNegara", jsonObject2.getString("namaNegara"));
                            values.put("negaraPemasok", jsonObject2.getString("negaraPemasok"));
                            values.put("nomorDokumen", noDocument);
                            values.put("idHeader", idHeader);
                            values.put("idLhpHeader", idLhpHeader);

                            boolean updateDataMemoB = dbHelper.updateCollumnInTable(values, "memoBarang", "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ?", stringsHeader);

                            if (updateDataMemoB){
                                Toast.makeText(getContext(), param + "telah diperbarui", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            dbHelper.deleteRowTableById("memoBarang", 0, idHeader, idLhpHeader, noDocument, "", "");
                        }
                    }
                }
            }
        }catch (JSONException e){
            Log.e("jsonException", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Replaces the local rows of table for the current document with the rows in jsonObject, then
     * reloads the matching list after the last row is written. It returns countAfter minus
     * countBefore for the last insert: a table with 5 rows before the call and 7 after gives 2. If
     * no row is inserted, or a JSONException is thrown first, it returns 0.
     */
    private int insertToDB(JSONObject jsonObject, String param, String table){
        int jumlahData = 0;

        // Counted before the delete below, so the result compares the table before and after the
        // whole replacement, not only the new rows.
        countBefore = DatabaseUtils.queryNumEntries(dbRead, table);
        try {
            JSONArray jsonArray;

            if (jsonObject.has("body")){
                jsonArray = jsonObject.getJSONObject("body").getJSONArray("listData");
            }else {
                jsonArray = jsonObject.getJSONArray("listData");
            }

            // An empty listData leaves the existing local rows in place and skips the refresh.
            if (jsonArray.length() > 0) {
                dbHelper.deleteRowTableById(table, 0, idHeader, idLhpHeader, noDocument, "", "");
                for (int i = 0; i < jsonArray.length(); i++) {
                    values = new ContentValues();
                    // An element whose string form is empty, such as a null turned into "" by
                    // nullsToEmpty, is not inserted; it only repeats the delete when the table had
                    // rows before the call.
                    if (jsonArray.get(i).toString().equals("")) {
                        if (countBefore > 0) {
                            dbHelper.deleteRowTableById(table, 0, idHeader, idLhpHeader, noDocument, "", "");
                        }
                    }else {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        Log.e("jsonObject "+ param, jsonObject2.toString());

                        // Memo-per-item rows take all three key columns from this fragment's
                        // fields, while memo header rows take idHeader from the JSON row and only
                        // nomorDokumen and idLhpHeader from the fields.
                        if (param.equals(paramMemoB)){
                            values.put("seriBarang", jsonObject2.getString("seriBarang"));
                            values.put("posTarif", jsonObject2.getString("posTarif"));
                            values.put("uraian", jsonObject2.getString("uraian"));
                            values.put("jumlahSatuan", jsonObject2.getString("jumlahSatuan"));
                            values.put("jumlahKemasan", jsonObject2.getString("jumlahKemasan"));
                            values.put("memoBarang", jsonObject2.getString("memoBarang"));
                            values.put("namaSatuanBarang", jsonObject2.getString("namaSatuanBarang"));
                            values.put("namaKemasan", jsonObject2.getString("namaKemasan"));
                            values.put("namaNegara", jsonObject2.getString("namaNegara"));
                            values.put("negaraPemasok", jsonObject2.getString("negaraPemasok"));
                            values.put("nomorDokumen", noDocument);
                            values.put("idHeader", idHeader);
                            values.put("idLhpHeader", idLhpHeader);
                        }else if (param.equals(paramMemoH)){
                            values.put("idLhpMemoDokumen", jsonObject2.getString("idLhpMemoDokumen"));
                            // A missing key makes getString throw JSONException, which ends the
                            // loop and skips the refresh; rows already inserted stay in the table.
                            values.put("idHeader", jsonObject2.getString("idHeader"));
                            values.put("memoHeader", jsonObject2.getString("memoHeader"));
                            values.put("ajukanContohBarang", jsonObject2.getString("ajukanContohBarang"));
                            values.put("ajukanLabelKemasan", jsonObject2.getString("ajukanLabelKemasan"));
                            values.put("ajukanKatalogBarang", jsonObject2.getString("ajukanKatalogBarang"));
                            values.put("ajukanFoto", jsonObject2.getString("ajukanFoto"));
                            values.put("ajukanLabelBarang", jsonObject2.getString("ajukanLabelBarang"));
                            values.put("waktuRekamMemo", jsonObject2.getString("waktuRekamMemo"));
                            values.put("nipPfpd", jsonObject2.getString("nipPfpd"));
                            values.put("lokasiRekamMemo", jsonObject2.getString("lokasiRekamMemo"));
                            values.put("realisasiMemo", jsonObject2.getString("realisasiMemo"));
                            values.put("keteranganRealisasiMemo", jsonObject2.getString("keteranganRealisasiMemo"));
                            values.put("waktuMulai", jsonObject2.getString("waktuMulai"));
                            values.put("nomorDokumen", noDocument);
                            values.put("idLhpHeader", idLhpHeader);
                        }


                        dbHelper.insertRowTable(dbWrite, dbRead, table, values);
                        countAfter = DatabaseUtils.queryNumEntries(dbRead, table);
                        Log.e("jumlah data "+ param, String.valueOf(countAfter));
                        Log.e("countBefore", String.valueOf(countBefore));
                        Log.e("countAfter", String.valueOf(countAfter));

                        jumlahData = Integer.parseInt(String.valueOf(countAfter))-Integer.parseInt(String.valueOf(countBefore));

                        // The refresh runs only when the final element is a real row; if the last
                        // element is empty, the screen keeps its old list.
                        if (i == jsonArray.length() - 1) {
                            refreshList(param);
                        }
                    }
                }
            }
        }catch (JSONException e){
            Log.e("jsonException", e.getMessage());
            e.printStackTrace();
        }

        return jumlahData;
    }

    /**
     * For the memo header the returned list is discarded; the call rewrites the memo header text
     * and check boxes. Any param other than paramMemoH refreshes memo per item, replacing
     * listMemoB and rebinding the popups.
     */
    private void refreshList(String param) {
        if (param.equals(paramMemoH)){
            mapMemoH = new ArrayList<>();
            mapMemoH = dbHelper.filterMemoHeader(idHeader, idLhpHeader, noDocument);
            Log.e("list H baru", mapMemoH.toString());
            createListModel(mapMemoH, paramMemoH);
        }else {
            mapMemoB = new ArrayList<>();
            mapMemoB = dbHelper.filterMemoBarang(idHeader, idLhpHeader, noDocument);
            Log.e("list B baru", mapMemoB.toString());
            listMemoB = (List<NewLHPMemoBarangModel>) createListModel(mapMemoB, paramMemoB);
            // Needed because the click handlers hold the old listMemoB object; without this the
            // memo pop-up would keep showing the stale list.
            popupDialogs();
        }
    }

    /**
     * Fills the row maps and ids from the fragment arguments; on a later call, fields not set here
     * keep their earlier values. Any exception, such as a missing "param" key or a null list, is
     * caught and printed, and nothing after the failing line runs.
     */
    private void getBundle() {
        try {
            if (getArguments() != null) {
                bundle = getArguments();
                if (bundle != null) {
                    // History mode shows the company and date from the arguments and takes the
                    // memo and container rows from the host activity. It sets no ids and no
                    // document or IP rows, so those views and lists stay as they were.
                    if (bundle.getString("param").equals("history")){
                        String namaPerusahaan = bundle.getString("namaPerusahaan");
                        String tanggalDokumen = bundle.getString("tanggalDokumen");
                        tvPerusahaan.setText(namaPerusahaan);
                        tvTglDoc.setText(tanggalDokumen);
                        mapMemoH = dataManager.getListMapMemoH();
                        mapMemoB = dataManager.getListMapMemoB();
                        mapLorong = dataManager.getListMapKontainer();
                    }else {
                        mapDokumen = (ArrayList) bundle.getSerializable("dokumen");
                        mapIp = (ArrayList) bundle.getSerializable("ip");
                        mapLorong = (ArrayList) bundle.getSerializable("lorong");
                        mapMemoH = (ArrayList) bundle.getSerializable("memoHeader");
                        mapMemoB = (ArrayList) bundle.getSerializable("memoBarang");
                        mapKontainerPeriksa = (ArrayList) bundle.getSerializable("kontainer");

                        idHeader = bundle.getString("idHeader");
                        // A non-null idLhpHeader held by the host activity takes priority over the
                        // one in the arguments.
                        idLhpHeader = dataManager.getIdLhpH() == null ? bundle.getString("idLhpHeader") : dataManager.getIdLhpH();
                        noDocument = bundle.getString("nomorDokumen");

                        Log.e("bundle ins dokumen", new Gson().toJson(mapDokumen));
                        Log.e("bundle ins ip", new Gson().toJson(mapIp));
                        Log.e("bundle ins lorong", new Gson().toJson(mapLorong));
                        Log.e("bundle ins memo H", new Gson().toJson(mapMemoH));
                        Log.e("bundle ins memo B", new Gson().toJson(mapMemoB));
                        Log.e("bundle ins kontainer", new Gson().toJson(mapKontainerPeriksa));

                        // An empty list passed in the arguments is replaced by the rows stored
                        // locally for the same idHeader, idLhpHeader and noDocument, which
                        // insertToDB may have written on an earlier refresh.
                        if (mapLorong.size() == 0) {
                            mapLorong = dbHelper.filterBapPerintahLorong(idHeader, idLhpHeader, noDocument);
                            Log.e("bundle saved lorong", new Gson().toJson(mapLorong));
                        }
                        if (mapMemoB.size() == 0) {
                            mapMemoB = dbHelper.filterMemoBarang(idHeader, idLhpHeader, noDocument);
                            Log.e("bundle saved memoB", new Gson().toJson(mapMemoB));
                        }
                        if (mapMemoH.size() == 0) {
                            mapMemoH = dbHelper.filterMemoHeader(idHeader, idLhpHeader, noDocument);
                            Log.e("bundle saved memoH", new Gson().toJson(mapMemoH));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this fragment receive options-menu callbacks through onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        // Runs after onCreateView, so dbHelper and the ids from getBundle are in place. It reloads
        // the memo header from the local table and rewrites tvMemoHeader and the check boxes; the
        // returned list is discarded, so listMemoH keeps the value from loadList.
        mapMemoH = new ArrayList<>();
        mapMemoH = dbHelper.filterMemoHeader(idHeader, idLhpHeader, noDocument);
        createListModel(mapMemoH, paramMemoH);

        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
