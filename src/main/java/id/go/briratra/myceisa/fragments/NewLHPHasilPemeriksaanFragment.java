/*
 * Shows the inspection results recorded on the device for one document, and lets the officer add
 * items, preview the report and send everything to the server. onResume reloads the stored item
 * rows into listLHP and the adapter, and keeps them as jsonArray for the report. Sending runs in
 * three stages. Each item's new photos are uploaded, then each item is posted with its photo ids,
 * and once every item is confirmed a status request is sent and the document's local rows are
 * deleted. The preview sends four BAP requests and opens the report when the fourth succeeds.
 * Every step is keyed by idHeader, idLhpHeader and nomorDokumen, which come from the arguments and
 * the host activity.
 */
package id.go.briratra.myceisa.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.zxing.Result;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.NewLHPDaftarDokumenActivity;
import id.go.briratra.myceisa.activity.NewLHPLaporanActivity;
import id.go.briratra.myceisa.activity.NewLHPPemeriksaanPerBarangActivity;
import id.go.briratra.myceisa.adapter.NewLHPHasilPeriksaAdapter;
import id.go.briratra.myceisa.models.NewLHPHasilPemeriksaan;
import id.go.briratra.myceisa.models.NewLhpFotoBarang;
import id.go.briratra.myceisa.utils.DataManagerNewLHP;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;
import id.go.briratra.myceisa.utils.VolleyMultipartRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement DataManagerNewLHP, and onAttach throws for any other host. The
 * scanner result callback is left empty, so a scan result has no effect here.
 */
public class NewLHPHasilPemeriksaanFragment extends Fragment implements ZXingScannerView.ResultHandler{
    FloatingActionButton fab;
    RecyclerView recycler_view;
    RelativeLayout rlMain;
    ProgressDialog pDialog;

    NewLHPHasilPeriksaAdapter adapter;
    SearchView svSearch;
    View view;
    Bundle bundle;

    DataManagerNewLHP dataManager;

    /**
     * In this declaration only statusUpdateSession gets an initial value. The other five start
     * null and are filled from the arguments in getBundle, and from SharedPreferences in
     * onCreateView.
     */
    String idHeader, kodeKantor, nip, nomorDokumen, tglDokumen, jenisDokumen, statusUpdateSession = "";

    RelativeLayout bgOpocity;
    Button btKirimLhp, previewLhp, kirimData;
    LinearLayout llKesimpulan;

    /**
     * Holds the models handed to the adapter. loadLhpPerBarang appends to it, and onResume clears
     * it first so a resume does not add duplicates.
     */
    ArrayList<NewLHPHasilPemeriksaan> listLHP = new ArrayList<>();
    /**
     * Holds the raw rows read from the local database for the three keys. onResume also turns them
     * into jsonArray.
     */
    ArrayList<HashMap<String, String>> listLhpBarang;
    NewLHPDatabaseHelper dbHelper;

    /**
     * idLhpHeader starts as an empty string. The preview and add buttons treat that, like the text
     * "null", as "no BAP recorded yet", and getBundle replaces it with the host's value.
     * idLocalFoto and urlFoto start null.
     */
    String idLocalFoto, idLhpHeader = "", urlFoto;
    ArrayList<ContentValues> fotoCv;
    /**
     * Gets each item object when sendFinalParam builds that item's request body. kirimData
     * replaces it at the start of every send.
     */
    JSONArray arrayParamLHP = new JSONArray();
    /** Items the server has confirmed in the current send. */
    int jmlLhpTerkirim = 0;

    /**
     * convertedUrl starts null and is set by requestBAP's getUrl override. The preview strings
     * start empty, and each is overwritten when its section answers.
     */
    String convertedUrl, waktuMulai = "", waktuSelesai = "", lokasiPeriksa = "",
    jumlahPartaiBarang = "", jumlahJenisBarang = "", kondisiSegel = "", kesimpulan = "";
    /** how many of the preview's four BAP sections have answered */
    int previewAnswers;
    /**
     * In deleteDB, mapLorong decides whether container photos are deleted. mapIdLhpKontainer holds
     * the container ids read there, and refBarangAll is passed on to the add-item screen.
     */
    ArrayList<HashMap<String, String>> mapLorong, mapIdLhpKontainer, refBarangAll;
    String idProses;
    /**
     * jsonArray holds the item rows as JSON objects for the report. Each of the other four keeps
     * the listData from its BAP section's last successful reply.
     */
    JSONArray jsonArray, dataWaktuPeriksa, dataJumlahJenis, dataMemoJenis, dataTempatPemeriksaan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.newlhp_fragment_hasil_pemeriksaan, container, false);
        // getBundle reads idLhpHeader and the status from dataManager. That works here because the
        // framework calls onAttach, which sets dataManager, before onCreateView.
        getBundle();

        dbHelper = new NewLHPDatabaseHelper(getActivity());
        // The photo upload address is built once from two string resources, and every uploadImage
        // call reuses it.
        urlFoto = getString(R.string.url_main_lhp)+getString(R.string.param_upload_fotohdfs);
        svSearch = view.findViewById(R.id.sv_search);
        btKirimLhp = view.findViewById(R.id.kirimLhp);
        llKesimpulan = view.findViewById(R.id.llKesimpulan);
        bgOpocity = view.findViewById(R.id.bgOpocity);
        previewLhp = view.findViewById(R.id.previewLhp);
        kirimData = view.findViewById(R.id.kirimData);
        recycler_view = view.findViewById(R.id.recycler_view);
        rlMain = view.findViewById(R.id.rl_main);
        fab = view.findViewById(R.id.fab);

        // nip and kodeKantor are read from the "CeisaPegawaiPref" store. A missing key gives an
        // empty string.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nip = sharedPreferences.getString("nip","");
        kodeKantor = sharedPreferences.getString("kdKantor","");

        // The send button only reveals the overlay that holds the send and preview actions. A tap
        // on bgOpocity or rlMain hides the overlay and shows the button again.
        btKirimLhp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgOpocity.setVisibility(View.VISIBLE);
                btKirimLhp.setVisibility(View.GONE);
            }
        });

        bgOpocity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgOpocity.setVisibility(View.GONE);
                btKirimLhp.setVisibility(View.VISIBLE);
            }
        });

        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgOpocity.setVisibility(View.GONE);
                btKirimLhp.setVisibility(View.VISIBLE);
            }
        });

        // Starts a send. It reads every stored item for the three keys and passes each one, with
        // its photos, to uploadFotoHdfs. The requests for all items run at once and may answer in
        // any order. sendFinalParam counts the confirmations against the item count. With no
        // items, only a message is shown.
        kirimData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<HashMap<String, String>> listLhp = dbHelper.filterLhpBarangSpesifik(idHeader, idLhpHeader, nomorDokumen);
                if (listLhp.size() > 0) {
                    // The array and the counter are reset on every tap. Without the counter reset,
                    // a second send of 2 items after a first send of 2 would count 3 and 4, never
                    // equal sizeLhp 2, and so never send the status.
                    arrayParamLHP = new JSONArray();
                    jmlLhpTerkirim = 0;
                    for (int i = 0; i < listLhp.size(); i++) {
                        HashMap<String, String> lhpObject = listLhp.get(i);
                        String idLhpBarang = lhpObject.get("idLhpBarang");
                        List<NewLhpFotoBarang> fotoList = getListFoto(idLhpBarang);
                        int sizeLhp = listLhp.size();
                        // posLhp is the 1-based position, for example 1 to 3 for three items.
                        // Completion is judged by counting replies, not by position, because the
                        // replies may come back out of order.
                        int posLhp = (i + 1);

                        uploadFotoHdfs(fotoList, lhpObject, sizeLhp, posLhp, arrayParamLHP);
                    }
                }else {
                    Toast.makeText(getContext(), "Tidak ada LHP, mohon input LHP terlebih dahulu", Toast.LENGTH_SHORT).show();
                }
            }
        });

        previewLhp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview needs two things: a recorded BAP (idLhpHeader neither empty nor the
                // text "null") and at least one stored item. Each missing condition has its own
                // message.
                if (!idLhpHeader.equals("") && !idLhpHeader.equals("null")) {
                    ArrayList<HashMap<String, String>> lhpBarang = dbHelper.filterLhpBarangSpesifik(idHeader, idLhpHeader, nomorDokumen);
                    if (lhpBarang.size() > 0) {
                        loadDataPreview();
                    } else {
                        Toast.makeText(getContext(), "Tidak ada LHP, mohon input LHP terlebih dahulu", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Anda belum merekam BAP. Silakan rekam BAP terlebih dahulu.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button acts only when the "param" argument is "lhp". Any other value
                // makes the tap do nothing.
                String param = getArguments().getString("param");
                if (param.equals("lhp")) {
                    dbHelper.filterBAP(idHeader, idLhpHeader, nomorDokumen);
                    if (!idLhpHeader.equals("") && !idLhpHeader.equals("null")) {
                        // The add-item screen gets the three keys, idProses and the reference
                        // goods list, with "addNew" as its mode.
                        Intent intent = new Intent(getContext(), NewLHPPemeriksaanPerBarangActivity.class);
                        intent.putExtra("idHeader", idHeader);
                        intent.putExtra("idLhpHeader", idLhpHeader);
                        intent.putExtra("nomorDokumen", nomorDokumen);
                        intent.putExtra("idProses", idProses);
                        intent.putExtra("refBarang", refBarangAll);
                        intent.putExtra("param", "addNew");
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "Belum melakukan perekaman BAP, mohon lakukan perekaman BAP terlebih dahulu", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }

    private void search() {
        // Each text change filters the adapter with the new text. Both callbacks return false, so
        // the SearchView keeps its default handling.
        svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

        });
        // The search box is shown expanded and focused, so typing filters the list at once.
        svSearch.setIconifiedByDefault(false);
        svSearch.requestFocus();
    }

    private void loadLhpPerBarang(){
        // Rows are read fresh for the three keys on every call. Each row is copied key by key into
        // a model, and a key missing from a row leaves that field null, because HashMap.get
        // returns null.
        listLhpBarang = dbHelper.filterLhpBarangSpesifik(idHeader, idLhpHeader, nomorDokumen);

        for (int i = 0; i < listLhpBarang.size(); i++) {
            HashMap<String, String> lhpObject = listLhpBarang.get(i);

            NewLHPHasilPemeriksaan newLHPHasilPemeriksaan = new NewLHPHasilPemeriksaan();
            newLHPHasilPemeriksaan.setId(lhpObject.get("_id"));
            newLHPHasilPemeriksaan.setAsalBarang(lhpObject.get("asalBarang"));
            newLHPHasilPemeriksaan.setAsalBarangUraian(lhpObject.get("asalBarangUraian"));
            newLHPHasilPemeriksaan.setAsalNegaraBarang(lhpObject.get("asalNegaraBarang"));
            newLHPHasilPemeriksaan.setAsalNegaraUraian(lhpObject.get("asalNegaraUraian"));
            newLHPHasilPemeriksaan.setCatatan(lhpObject.get("catatan"));
            newLHPHasilPemeriksaan.setFlagAmbil(lhpObject.get("flagAmbil"));
            newLHPHasilPemeriksaan.setIdHeader(lhpObject.get("idHeader"));
            newLHPHasilPemeriksaan.setIdLhpBarang(lhpObject.get("idLhpBarang"));
            newLHPHasilPemeriksaan.setKesesuaianBarang(lhpObject.get("kesesuaianBarang"));
            newLHPHasilPemeriksaan.setIdLhpHeader(lhpObject.get("idLhpHeader"));
            newLHPHasilPemeriksaan.setIdProses(lhpObject.get("idProses"));
            newLHPHasilPemeriksaan.setJumlahKemasan(lhpObject.get("jumlahKemasan"));
            newLHPHasilPemeriksaan.setJumlahSatuan(lhpObject.get("jumlahSatuan"));
            newLHPHasilPemeriksaan.setKapasitas(lhpObject.get("kapasitas"));
            newLHPHasilPemeriksaan.setKeteranganTambahan(lhpObject.get("keteranganTambahan"));
            newLHPHasilPemeriksaan.setKodeJenisKemasan(lhpObject.get("kodeJenisKemasan"));
            newLHPHasilPemeriksaan.setUraianJenisKemasan(lhpObject.get("uraianJenisKemasan"));
            newLHPHasilPemeriksaan.setKodeJenisSatuan(lhpObject.get("kodeJenisSatuan"));
            newLHPHasilPemeriksaan.setKodeKapasitas(lhpObject.get("kodeKapasitas"));
            newLHPHasilPemeriksaan.setKondisiBarang(lhpObject.get("kondisiBarang"));
            newLHPHasilPemeriksaan.setKondisiBarangUraian(lhpObject.get("kondisiBarangUraian"));
            newLHPHasilPemeriksaan.setLatitude(lhpObject.get("latitude"));
            newLHPHasilPemeriksaan.setLebarKemasan(lhpObject.get("lebarKemasan"));
            newLHPHasilPemeriksaan.setLongitude(lhpObject.get("longitude"));
            newLHPHasilPemeriksaan.setMerk(lhpObject.get("merk"));
            newLHPHasilPemeriksaan.setModel(lhpObject.get("model"));
            newLHPHasilPemeriksaan.setNomorDokumen(lhpObject.get("nomorDokumen"));
            newLHPHasilPemeriksaan.setPanjangKemasan(lhpObject.get("panjangKemasan"));
            newLHPHasilPemeriksaan.setSeriBarang(lhpObject.get("seriBarang"));
            newLHPHasilPemeriksaan.setTinggiKemasan(lhpObject.get("tinggiKemasan"));
            newLHPHasilPemeriksaan.setType(lhpObject.get("type"));
            newLHPHasilPemeriksaan.setUkuranKemasan(lhpObject.get("ukuranKemasan"));
            newLHPHasilPemeriksaan.setUkuranKemasanUraian(lhpObject.get("ukuranKemasanUraian"));
            newLHPHasilPemeriksaan.setUraianBarang(lhpObject.get("uraianBarang"));
            newLHPHasilPemeriksaan.setUraianJenisSatuan(lhpObject.get("uraianJenisSatuan"));
            newLHPHasilPemeriksaan.setUraianKapasitas(lhpObject.get("uraianKapasitas"));

            listLHP.add(newLHPHasilPemeriksaan);

        }
        //create and set LayoutManager
        adapter = new NewLHPHasilPeriksaAdapter(getContext(), listLHP, null);
        // A new adapter and layout manager are set on each load, so the list is rebuilt from
        // listLHP.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(llm);
        recycler_view.setHasFixedSize(true);
        recycler_view.setAdapter(adapter);

        // The query listener is attached only when at least one item is loaded. With an empty
        // list, typing in the search box filters nothing.
        if (adapter.getItemCount()>0) {
            search();
        }
    }

    void loadDataPreview() {
        // All four requests are queued at once, each with its own dialog, and their responses can
        // arrive in any order. The report is opened when the last of the four has answered.
        String[] param = {"waktu-periksa", "jumlah-jenis", "memo-jenis", "tempat-pemeriksaan"};
        // Reset here so that answers from an earlier preview tap do not count toward this one.
        previewAnswers = 0;
        for (int i = 0; i < param.length; i++) {
            requestBAP(param[i]);
        }
    }

    /**
     * Fetches one BAP section for the current idLhpHeader into the preview fields. The last
     * section to answer opens the report.
     */
    private void requestBAP(final String param) {
        String modifUrl = getResources().getString(R.string.url_main_lhp);
        // For example, "memo-jenis" gives the base address plus "get-bap-memo-jenis/", and getUrl
        // then appends idLhpHeader.
        final String url = modifUrl + "get-bap-" + param + "/";
        Log.e("url requestBAP", url);

        // Each section has its own dialog that the user cannot cancel. The success, JSON-error and
        // network-error paths each dismiss it.
        final ProgressDialog progressDialog = Utils.showDialog(getContext(), "Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Volley sends to the address returned by the getUrl override below, which also stores it
        // in convertedUrl.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, convertedUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            Log.e("json", json.toString());
                            Log.e("param", param);

                            // A section counts toward the four only when its message is "success".
                            // Any other message, bad JSON or a network error leaves previewAnswers
                            // below 4, so that preview tap never opens the report.
                            if (json.getString("message").equals("success")) {
                                if (param.equals("waktu-periksa")) {
                                    dataWaktuPeriksa = json.getJSONArray("listData");
                                    // Each section reads only the first element of listData. An
                                    // empty listData throws JSONException, which ends in the error
                                    // toast without counting.
                                    waktuMulai = dataWaktuPeriksa.getJSONObject(0).getString("waktuMulai");
                                    waktuSelesai = dataWaktuPeriksa.getJSONObject(0).getString("waktuSelesai");

                                } else if (param.equals("jumlah-jenis")) {
                                    dataJumlahJenis = json.getJSONArray("listData");
                                    // A missing key in jumlah-jenis or memo-jenis becomes "-".
                                    // waktu-periksa and tempat-pemeriksaan use getString directly,
                                    // so a missing key there throws instead.
                                    jumlahPartaiBarang = dataJumlahJenis.getJSONObject(0).has("jumlahPartaiBarang") ? dataJumlahJenis.getJSONObject(0).getString("jumlahPartaiBarang") : "-";
                                    jumlahJenisBarang = dataJumlahJenis.getJSONObject(0).has("jumlahJenisBarangDiperiksa") ? dataJumlahJenis.getJSONObject(0).getString("jumlahJenisBarangDiperiksa") : "-";

                                } else if (param.equals("memo-jenis")) {
                                    dataMemoJenis = json.getJSONArray("listData");
                                    kondisiSegel = dataMemoJenis.getJSONObject(0).has("kondisiSegel") ? dataMemoJenis.getJSONObject(0).getString("kondisiSegel") : "-";
                                    kesimpulan = dataMemoJenis.getJSONObject(0).has("kesimpulanPemeriksaan") ? dataMemoJenis.getJSONObject(0).getString("kesimpulanPemeriksaan") : "-";

                                } else if (param.equals("tempat-pemeriksaan")) {
                                    dataTempatPemeriksaan = json.getJSONArray("listData");
                                    lokasiPeriksa = dataTempatPemeriksaan.getJSONObject(0).getString("lokasiPerekamanBap");
                                    Log.e("cek lokasi", lokasiPeriksa);
                                }
                                previewAnswers++;
                                // For example, if the replies come back as memo, waktu, tempat,
                                // jumlah, the jumlah reply takes the count to 4 and opens the
                                // report with every field filled.
                                if (previewAnswers == 4) {
                                    getListData();
                                }
                            } else {
                                Toast.makeText(getContext(), "Pengambilan data tidak sukses", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public String getUrl() {
                convertedUrl = url + idLhpHeader;
                Log.e("convertedUrl", convertedUrl);
                return convertedUrl;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request in this class sends the same JSON accept header and the key/value
                // header taken from string resources.
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));
                return headers;
            }
        };

        // Allows 30 seconds per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //finally, add stringRequest object we created above to RequestQueue
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Opens the report screen with the document details, the seven BAP values and the item rows.
     * Call it only after all four sections have filled their fields.
     */
    void getListData() {
        Bundle bundle = new Bundle();
        // jsonArray is built in onResume, so the report shows the items as they were loaded at the
        // last resume.
        bundle.putString("hasilPemeriksaan", jsonArray.toString());
        Log.e("waktuMulai", waktuMulai);
        Log.e("waktuSelesai", waktuSelesai);
        Log.e("lokasiPeriksa", lokasiPeriksa);
        Log.e("jumlahPartaiBarang", jumlahPartaiBarang);
        Log.e("jumlahJenisBarang", jumlahJenisBarang);
        Log.e("kondisiSegel", kondisiSegel);
        Log.e("kesimpulan", kesimpulan);

        Intent intent = new Intent(getContext(), NewLHPLaporanActivity.class);
        intent.putExtra("jenisDokumen", jenisDokumen);
        intent.putExtra("nomorDokumen", nomorDokumen);
        intent.putExtra("tglDokumen", tglDokumen);
        intent.putExtra("idLhpHeader", idLhpHeader);
        // getString turns a JSON null into the text "null", and the two time fields show that as
        // "-".
        intent.putExtra("waktuMulai", waktuMulai.equals("null") ? "-" : waktuMulai);
        intent.putExtra("waktuSelesai", waktuSelesai.equals("null") ? "-" : waktuSelesai);
        intent.putExtra("lokasiPeriksa", lokasiPeriksa);
        intent.putExtra("kondisiSegel", kondisiSegel);
        intent.putExtra("kesimpulan", kesimpulan);
        intent.putExtra("jumlahPartaiBarang", jumlahPartaiBarang);
        intent.putExtra("jumlahJenisBarang", jumlahJenisBarang);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void uploadFotoHdfs(List<NewLhpFotoBarang> listFoto, HashMap<String, String> lhpObject, int sizeLhp, int posLhp, JSONArray arrayParam) {
        // The item's database row becomes the request body, and its photo ids are added under
        // fotoLhpBarang before sending.
        JSONObject paramLhp = new JSONObject(lhpObject);
        // An item with no stored photos is sent at once with an empty photo list.
        if (listFoto.size() != 0) {
            // idArray is shared with every uploadImage call for this item, so ids from stored
            // photos and from fresh uploads collect in one array. For example, with 3 photos of
            // which one is new, the loop puts 2 ids, and the upload's reply adds the third id and
            // sends the item.
            JSONArray idArray = new JSONArray();
            Log.e("size foto", listFoto.size()+"");

            for (int i = 0; i < listFoto.size(); i++) {
                NewLhpFotoBarang fotoBarang = listFoto.get(i);
                // A non-empty idLhpFoto means the server already holds this photo, so only its id
                // is sent.
                if (!fotoBarang.getIdLhpFoto().equals("")) {
                    JSONObject fotoJSON = new JSONObject();
                    try {
                        fotoJSON.put("idLhpFotoBarang", fotoBarang.getIdLhpFoto());
                        idArray.put(fotoJSON);
                        // The item is sent from here only when every photo already has a server
                        // id. Otherwise the upload callback that completes the ids sends it.
                        if (idArray.length() == listFoto.size()) {
                            paramLhp.put("fotoLhpBarang", idArray);
                            Log.e("PARAMFINALs", paramLhp.toString());

                            sendFinalParam(paramLhp, sizeLhp, posLhp, arrayParam);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // The loop index and the photo count go along with the upload. The callback
                    // compares the collected ids with the count to decide when this item is
                    // complete.
                    uploadImage(fotoBarang, idArray, paramLhp, i, listFoto.size(), sizeLhp, posLhp, arrayParam);
                }
            }
        } else {
            try {
                paramLhp.put("fotoLhpBarang", new JSONArray());
                sendFinalParam(paramLhp, sizeLhp, posLhp, arrayParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadImage(final NewLhpFotoBarang fotoBarang, final JSONArray idLhpFoto, final JSONObject paramLhp, final int index, final int sizePhoto, final int sizeLhp, final int posLhp, final JSONArray arrayParamLHP) {

        // each upload has its own dialog, so every one is dismissed
        final ProgressDialog pDialog = Utils.showDialog(getContext(), getString(R.string.le_Saving));
        pDialog.show();
        // Posts the photo bytes as a multipart file part, plus three text fields, to urlFoto. The
        // reply's idLhpFoto is the server id for the photo.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, urlFoto,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        pDialog.dismiss();
                        String resultResponse = null;
                        try {
                            // The body is decoded with the charset named in the response headers.
                            resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            Log.e("respon", resultResponse);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        try {
                            JSONObject jsonObj = new JSONObject(resultResponse);
                            // Only status "true" together with this exact message records the id.
                            // A "true" status with any other message does nothing: no toast, and
                            // the item is not sent.
                            if (jsonObj.getString("status").equals("true")) {
                                if (jsonObj.getString("message").equals("Data Berhasil Ditambahkan")) {
                                    String responseIdImage = jsonObj.getString("idLhpFoto");
                                    idLocalFoto = fotoBarang.getId();

                                    ContentValues cv = new ContentValues();
                                    cv.put("idLhpFoto", jsonObj.getString("idLhpFoto"));
                                    fotoBarang.setIdLhpFoto(responseIdImage);
                                    // The selection values follow the order of the placeholders in
                                    // the where clause: idHeader, idLhpHeader, the photo's local
                                    // _id, nomorDokumen.
                                    String [] strings = {idHeader, idLhpHeader, idLocalFoto, nomorDokumen};
                                    Log.e("strings", new Gson().toJson(strings));
                                    JSONObject paramIdLhpFotoBarang = new JSONObject();
                                    paramIdLhpFotoBarang.put("idLhpFotoBarang", responseIdImage);
                                    idLhpFoto.put(paramIdLhpFotoBarang);

                                    //update idLhpFoto in table
                                    boolean updateSucc = dbHelper.updateCollumnInTable(cv, "fotobarang", "idHeader= ? AND idLhpHeader= ? AND _id= ? AND nomorDokumen= ?", strings);
                                    // The id is written to the local row before the item can be
                                    // sent. If the update fails, this item's send stops and a
                                    // message is shown, even though the id is already in idArray.
                                    if (updateSucc) {
                                        Log.e("position", ""+index);
                                        // The item is sent when the ids of all its photos are
                                        // collected, whichever upload answers last.
                                        if (idLhpFoto.length() == sizePhoto) {
                                            paramLhp.put("fotoLhpBarang", idLhpFoto);
                                            Log.e("PARAMFINALs", paramLhp.toString());

                                            sendFinalParam(paramLhp, sizeLhp, posLhp, arrayParamLHP);
                                        }
                                    } else {
                                        Toast.makeText(getContext(), "Upload foto tidak berhasil", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + jsonObj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Log.e("error", e.getMessage());
                            e.printStackTrace();
                            Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The three text fields are read from the photo model when Volley builds the body.
                params.put("keterangan", fotoBarang.getKeterangan());
                params.put("lokasiRekamFoto", fotoBarang.getLokasiRekamFoto());
                params.put("waktuRekamFoto", fotoBarang.getWaktuRekamFoto());
                Log.e("param1", new Gson().toJson(params));
                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return super.getBody();
            }

            @Override
            public String getBodyContentType() {
                Log.e("bodycontent", super.getBodyContentType());
                return super.getBodyContentType();
            }

            @Override
            public String getUrl() {
                return urlFoto;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<String, DataPart>();
                // The file part is named "file", and its file name is idHeader and the local photo
                // id joined by a dash. For example, "H1" and "7" give "H1-7.jpg".
                params.put("file", new DataPart(idHeader+"-"+fotoBarang.getId()+".jpg", fotoBarang.getData(), "image/jpeg"));
                Log.e("param byte[] foto", new Gson().toJson(params));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                // The Content-Type header repeats the value that getBodyContentType returns.
                headers.put("Content-Type", super.getBodyContentType());
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));
                return headers;
            }
        };

        // Allows 20 seconds per attempt, with Volley's default retry count and backoff.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //finally, add the multipart request created above to RequestQueue
        AppController.getInstance().getRequestQueue().add(volleyMultipartRequest);
    }

    private void sendFinalParam(final JSONObject paramRequest, final int sizeLhp, final int posLhp, final JSONArray arrayParamLHP) {
        Log.e("object", paramRequest.toString());
        // Posts one item, with its photo ids, as JSON to the record address, and adds that item to
        // the send's confirmation count.
        String url = getResources().getString(R.string.url_rekam_detail_lhp);
        final ProgressDialog p = Utils.showDialog(getContext(), "Merekam Laporan Hasil Pemeriksaan...");
        p.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        p.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            Log.e("respons", json.toString());
                            if (json.getString("status").equals("true")) {
                                // An item counts as confirmed only when status is "true" and the
                                // message matches this exact text.
                                if (json.getString("message").equals("Data Berhasil Ditambahkan & Berhasil Diubah")) {
                                    // The status request goes once every item of this send is
                                    // confirmed, whichever answers last.
                                    jmlLhpTerkirim++;
                                    if (jmlLhpTerkirim == sizeLhp) {
                                        // The status request uses the idLhpHeader from the
                                        // confirming reply. For example, with sizeLhp 3 and
                                        // replies for items 2, 3 and 1, the count goes 1, 2, 3,
                                        // and item 1's reply sends the status.
                                        String responseIdLHPHeader = json.getString("idLhpHeader");
                                        sendStatusParam(responseIdLHPHeader);
                                    }

                                } else {
                                    // Any unconfirmed item keeps jmlLhpTerkirim below sizeLhp, so
                                    // this send never reaches the status request. A new tap on
                                    // kirimData resets the count and starts over.
                                    Toast.makeText(getContext(), "Ulangi Perekaman", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), "Periksa kembali detail Laporan Hasil Pemeriksaan anda", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        p.dismiss();
                        Log.d("TAG", "Error: " + error.getMessage());
                        Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Each time Volley builds the body, the item is also appended to arrayParamLHP. An
                // empty object falls back to Volley's default body.
                if (paramRequest != null && paramRequest.length() > 0) {
                    arrayParamLHP.put(paramRequest);
                    return paramRequest.toString().getBytes();
                } else {
                    return super.getBody();
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Declared as JSON so that it matches the serialized object that getBody returns.
                return "application/json";
            }
        };
        //altering default connection time (socket timeout)
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //finally, add stringRequest object we created above to RequestQueue
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    private void sendEmail(String msg, String nip, String kodeKantor) {
        Log.i("Send email", "");
        // Builds a plain-text mail to the address in the email_logLhp resource, with nip,
        // kodeKantor and the message in the body. If no app can handle it, a toast is shown
        // instead.
        String[] TO = {getString(R.string.email_logLhp)};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Perekaman LHP");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "NIP : "+nip+"\nKode Kantor : "+kodeKantor+"\n"+msg);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            Log.e("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendStatusParam(final String idLhpHeader) {
        // The idLhpHeader parameter, taken from the server's last item reply, hides the field of
        // the same name. The body sends that value together with the field idHeader.
        String url = getResources().getString(R.string.url_simpan_detail_lhp);
        final ProgressDialog p = Utils.showDialog(getContext(), "Menyimpan status LHP...");
        p.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        p.dismiss();
                        try {

                            JSONObject json = new JSONObject(response);
                            Log.e("respons", json.toString());
                            if (json.getString("status").equals("true")) {
                                // Only this exact confirmation deletes the document's local rows
                                // and closes the screen. Any other reply keeps the local data so
                                // the send can be repeated.
                                if (json.getString("message").equals("Data Berhasil Ditambahkan & Berhasil Diubah")) {
                                    Toast.makeText(getContext(), "LHP telah selesai.", Toast.LENGTH_SHORT).show();
                                    deleteDB();
                                } else {
                                    Toast.makeText(getContext(), "Ulangi Perekaman LHP", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), "Ulangi Perekaman LHP", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        p.dismiss();
                        Log.d("TAG", "Error: " + error.getMessage());
                        Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The body is built only when Volley asks for it.
                JSONObject paramIdHeader = new JSONObject();
                try {
                    paramIdHeader.put("idHeader", idHeader);
                    paramIdHeader.put("idLhpHeader", idLhpHeader);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("param rekam status", paramIdHeader.toString());
                return paramIdHeader.toString().getBytes();

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        //altering default connection time (socket timeout)
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //finally, add stringRequest object we created above to RequestQueue
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    private void deleteDB() {
        // The container ids are read before their lorong rows are deleted below.
        mapIdLhpKontainer = dbHelper.filterIdLhpKontainer(idHeader, idLhpHeader, nomorDokumen);
        // Rows of ten tables are deleted for the three keys.
        dbHelper.deleteRowTableById("dokumen", 0, idHeader, idLhpHeader, nomorDokumen, "", "");
        dbHelper.deleteRowTableById("ip", 0, idHeader, idLhpHeader, nomorDokumen, "", "");
        dbHelper.deleteRowTableById("bapperintahlorong", 0, idHeader, idLhpHeader, nomorDokumen, "", "");
        dbHelper.deleteRowTableById("memodokumen", 0, idHeader, idLhpHeader, nomorDokumen, "", "");
        dbHelper.deleteRowTableById("memoBarang", 0, idHeader, idLhpHeader, nomorDokumen, "", "");
        dbHelper.deleteRowTableById("refbarang", 0, idHeader, idLhpHeader, nomorDokumen, "", "");
        dbHelper.deleteRowTableById("kontainerperiksa", 0, idHeader, idLhpHeader, nomorDokumen, "", "");
        dbHelper.deleteRowTableById("bapprosesstatus", 0, idHeader, idLhpHeader, nomorDokumen, "", "");
        dbHelper.deleteRowTableById("fotolhppemeriksaan", 0, idHeader, idLhpHeader, nomorDokumen, "", "");
        dbHelper.deleteRowTableById("bappendamping", 0, idHeader, idLhpHeader, nomorDokumen, "", "");

        // Without lorong data, the activity closes and the document list reopens. With lorong
        // data, each container id is passed to the container-photo delete and the list then
        // reopens, and with no container the list reopens too.
        if (mapLorong != null) {
            if (mapIdLhpKontainer.size() > 0) {
                Log.e("id Lhpkontainer ", mapIdLhpKontainer.toString());
                // For example, with two containers, the photos of each are deleted in turn, and
                // only after the second does the activity finish and the document list open.
                for (int i = 0; i < mapIdLhpKontainer.size(); i++) {
                    String idLhpCont = mapIdLhpKontainer.get(i).get("idLhpKontainer");
                    int pos = i + 1;
                    dbHelper.deleteRowTableById("fotolhpkontainer", 0, idHeader, idLhpHeader, nomorDokumen, idLhpCont, "");
                    if (pos == mapIdLhpKontainer.size()) {
                        getActivity().finish();
                        Intent del = new Intent(getContext(), NewLHPDaftarDokumenActivity.class);
                        startActivity(del);
                    }
                }
            } else {
                getActivity().finish();
                startActivity(new Intent(getContext(), NewLHPDaftarDokumenActivity.class));
            }
        } else {
            getActivity().finish();
            Intent del = new Intent(getContext(), NewLHPDaftarDokumenActivity.class);
            startActivity(del);
        }
    }

    /**
     * Reads the stored photos of one item and copies each into a model, with its bytes, text
     * fields, local id and server id. With no rows, an empty list is returned.
     */
    public List<NewLhpFotoBarang> getListFoto(String idLhpBarang) {
        List<NewLhpFotoBarang> listModel = new ArrayList<NewLhpFotoBarang>();
        // The query result is kept in fotoCv, so the field holds the photos of the most recently
        // read item.
        fotoCv = dbHelper.filterFotoBarangSpesifik(idHeader, idLhpHeader, nomorDokumen, idLhpBarang);
        Log.e("FOTOaL", fotoCv.toString());
        if (fotoCv.size() != 0) {
            for (int i = 0; i < fotoCv.size(); i++) {
                NewLhpFotoBarang model = new NewLhpFotoBarang();
                model.setData(fotoCv.get(i).getAsByteArray("data"));
                model.setKeterangan(fotoCv.get(i).getAsString("keterangan"));
                model.setLokasiRekamFoto(fotoCv.get(i).getAsString("lokasiRekamFoto"));
                model.setWaktuRekamFoto(fotoCv.get(i).getAsString("waktuRekamFoto"));
                // Every model gets an empty flag.
                model.setFlag("");
                model.setId(fotoCv.get(i).getAsString("_id"));
                model.setIdLhpFoto(fotoCv.get(i).getAsString("idLhpFoto"));
                listModel.add(model);
            }
        }
        return listModel;
    }


    /**
     * Reads the document keys from the arguments, and idLhpHeader and the status from the host.
     * With null arguments nothing is set, so idLhpHeader stays "". Any exception is printed, and
     * the fields it had not reached keep their previous values.
     */
    private void getBundle() {
        try {
            bundle = getArguments();
            if (bundle != null) {
                idHeader = bundle.getString("idHeader");
                // idLhpHeader comes from the host rather than from the arguments.
                idLhpHeader = dataManager.getIdLhpH();
                statusUpdateSession = dataManager.getStatusUpdate();
                Log.e("idLhpHeader frag 2", idLhpHeader);
                Log.e("status update frag 2", statusUpdateSession);
                nomorDokumen = bundle.getString("nomorDokumen");
                jenisDokumen = bundle.getString("jenisDokumen");
                tglDokumen = bundle.getString("tanggalDokumen");
                idProses =  bundle.getString("idProses");
                // These are unchecked casts. A missing key gives null, which deleteDB treats as
                // having no lorong data.
                mapLorong = (ArrayList<HashMap<String, String>>) bundle.getSerializable("lorong");
                refBarangAll = (ArrayList<HashMap<String, String>>) bundle.getSerializable("refBarangAll");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is checked first, so dataManager is always set once attaching succeeds.
        if (context instanceof DataManagerNewLHP) {
            dataManager = (DataManagerNewLHP) context;
        } else {
            throw new IllegalStateException("Activity must implement DataManager interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        Log.e("rv item count", ""+recycler_view.getChildCount());
        // loadLhpPerBarang appends to listLHP, so the lists are cleared first when items are
        // already loaded; otherwise items would be duplicated on every resume.
        if (listLHP.size() != 0) {
            // On the first resume listLHP is still empty and listLhpBarang is still null, so this
            // clear is skipped.
            listLhpBarang.clear();
            listLHP.clear();
            adapter.notifyDataSetChanged();
        }
        loadLhpPerBarang();
        // JSONArray wraps each row map as a JSON object. It is built after loading, so the preview
        // uses the rows just read.
        jsonArray = new JSONArray(listLhpBarang);
        super.onResume();
    }

    /**
     * Scan results are ignored.
     */
    @Override
    public void handleResult(Result rawResult) {

    }
}
