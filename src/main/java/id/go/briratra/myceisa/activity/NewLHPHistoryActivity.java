/*
 * Loads the LHP history for the nip and office code stored in shared preferences, and on a tap
 * gathers that document's full record before handing it to the next screen. All requests share one
 * Volley queue and deliver on the main thread, writing into activity fields: the per-document
 * lists, the shared bap object, tingkatPeriksa and alasanPkb. Each stage starts the next from its
 * success handler. The last BAP part and the last item's goods-element response are the only
 * points that move the flow on. Completion is tracked by two counters, which checkIntent polls
 * every 3 seconds until both reach their totals or a failure is flagged.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPHistoryAdapter;
import id.go.briratra.myceisa.models.NewLHPBAP;
import id.go.briratra.myceisa.models.NewLHPBapPendampingModel;
import id.go.briratra.myceisa.models.NewLHPFotoKontainer;
import id.go.briratra.myceisa.models.NewLHPFotoPemeriksaan;
import id.go.briratra.myceisa.models.NewLHPHasilPemeriksaanHistory;
import id.go.briratra.myceisa.models.NewLHPHistory;
import id.go.briratra.myceisa.models.NewLHPMemoBarangModel;
import id.go.briratra.myceisa.models.NewLHPMemoHeaderModel;
import id.go.briratra.myceisa.models.NewLHPProsesStatus;
import id.go.briratra.myceisa.models.NewLHPReferensiBarang;
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;
import id.go.briratra.myceisa.models.NewLhpFotoBarang;
import id.go.briratra.myceisa.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the inspector's LHP history list. Tapping an entry starts a chain of requests: inspection
 * instruction and memos, then goods reference, then eight BAP parts, then the LHP detail list with
 * four detail requests per item. When every response has been counted,
 * NewLHPHistoryPemeriksaanActivity opens.
 */
public class NewLHPHistoryActivity extends AppCompatActivity {

    /**
     * Pull-to-refresh only starts a new browse request; its own spinner is switched off at once
     * and the load shows a progress dialog instead.
     */
    SwipeRefreshLayout swpRefresh;
    RelativeLayout rlNoData;
    RecyclerView recyclerView;
    JSONArray listData;
    /**
     * convertedUrl holds the URL most recently built by any request's getUrl. It is also passed to
     * each StringRequest constructor, but the address actually sent comes from the overridden
     * getUrl of that request.
     */
    String kodeKantor, nip, convertedUrl;
    /**
     * Base URLs and path segments read from string resources in onCreate. The BAP and detail
     * segments double as the param tags that setBap, setLhp and loadDetilLHP's getUrl compare
     * against literal paths, so the resource values and those literals must stay equal.
     */
    String urlGetIp, urlGetRefBarang, urlGetBap, urlGetBapCthBrg, urlGetBapFotoUtama, urlGetBapJmlJns, urlGetBapMemoJns,
            urlGetBapPendamping, urlGetBapPrthLrg, urlGetBapTptPemeriksaan, urlGetBapWktPemeriksaan,
            urlGetDetilFoto, urlGetDetilKapasitas, urlGetDetilKemasan, urlGetDetilUnsurBarang, urlGetDetilLhp;
    /**
     * Backing list of the adapter. It is cleared and refilled on each successful browse response,
     * so a refresh replaces the rows rather than appending to them.
     */
    List<NewLHPHistory> histories = new ArrayList<>();
    /**
     * Scratch reference reused while parsing rows; each row gets a new object, so the entries in
     * histories stay distinct.
     */
    NewLHPHistory history;
    NewLHPHistoryAdapter lhpHistoryAdapter;

    /**
     * Tags passed as param: paramRefBarang marks the goods-reference stage in loadIpRef, and
     * paramBap marks the last BAP request, which setBap then handles in its "BAP" case. Both also
     * appear in the failure toasts.
     */
    String paramRefBarang = "Referensi Barang";
    String paramBap = "BAP";
    /**
     * Set from kodeTingkatPemeriksaan in setIPRef's "ip" case; when the response holds several
     * entries, the last non-null one wins.
     */
    String tingkatPeriksa = "";
    /**
     * Per-document results collected across many responses and handed to the next screen as extras
     * by checkIntent. clearingList empties them before each tap, so rows from one document do not
     * mix into the next.
     */
    List<NewLHPMemoBarangModel> listMemoBarang = new ArrayList<>();
    List<NewLHPMemoHeaderModel> listMemoHeader = new ArrayList<>();
    List<NewLHPReferensiBarang> listRefBarang = new ArrayList<>();
    List<NewLHPFotoPemeriksaan> listFotoPemeriksaan = new ArrayList<>();
    List<NewLHPBapPendampingModel> listPendamping = new ArrayList<>();
    List<NewLHPProsesStatus> listProsesStatus = new ArrayList<>();
    /**
     * Replaced by a new list when the detail-list response has items, then filled by getDetilLhp
     * one item at a time.
     */
    List<NewLHPHasilPemeriksaanHistory> listLhp = new ArrayList<>();
    List<NewLhpBapPerintahLorong> listPerintahLorong = new ArrayList<>();
    /**
     * Container photos from every perintah lorong entry, flattened into one list by setBap.
     */
    List<NewLHPFotoKontainer> listFotoKontainer = new ArrayList<>();
    /**
     * One shared BAP object. setBapAtNull resets it when the BAP stage starts, and each of the
     * eight setBap calls fills only its own fields, in whatever order the responses arrive.
     */
    NewLHPBAP bap = new NewLHPBAP();
    /**
     * Taken from the last non-null memo jenis entry in setBap.
     */
    String alasanPkb = "";

    /**
     * REQS counts successful header-level responses and REQDETIL counts per-item detail responses.
     * checkIntent compares both against their expected totals. reqFailed is set when a BAP or LHP
     * request fails, since the counts can then never be reached. Volley delivers callbacks on the
     * main thread, so these are only touched from one thread.
     */
    int REQS = 0, REQDETIL =0;
    boolean reqFailed = false;
    RequestQueue requestQueue;
    // runs checkIntent's rechecks
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Built on first use from the application context rather than the activity, then reused by
     * every request. onDestroy stops it and clears the field, so a later call would build a new
     * queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Reads nip and kdKantor once. Because params is built here and captured by the refresh
     * listener, every refresh sends the same values until the screen is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_history);
        swpRefresh = findViewById(R.id.swp_refresh);
        rlNoData = findViewById(R.id.rlNoData);
        recyclerView = findViewById(R.id.recycler_view);

        //get globals
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE);
        // A missing preference gives null, which goes into the request map unchanged.
        nip = preferences.getString("nip", null);
        kodeKantor = preferences.getString("kdKantor", null);

        //setlink
        urlGetIp = getString(R.string.url_get_ip);
        urlGetRefBarang = getString(R.string.url_get_ref);
        // urlGetBap is the bare base; getBap appends one BAP path segment and loadBap's getUrl
        // appends idLhpHeader. urlGetDetilLhp gets idLhpHeader, "/" and idHeader appended in
        // loadDetilLHP.
        urlGetBap = getResources().getString(R.string.url_main_lhp);
        urlGetDetilLhp = getResources().getString(R.string.url_main_lhp) + "get-daftar-detil-lhp/";
        // From here on the values are path segments, not full URLs. getBap prepends urlGetBap to
        // the BAP segments, and getDetilLhp prepends url_main_lhp to the detail segments.
        urlGetBapCthBrg = getString(R.string.param_bap_contohbarang);
        urlGetBapFotoUtama = getString(R.string.param_bap_fotoutama);
        urlGetBapJmlJns = getString(R.string.param_bap_jumlahjenis);
        urlGetBapMemoJns = getString(R.string.param_bap_memojenis);
        urlGetBapPendamping = getString(R.string.param_bap_pendamping);
        urlGetBapPrthLrg = getString(R.string.param_bap_perintahlorong);
        urlGetBapTptPemeriksaan = getString(R.string.param_bap_tempatpemeriksaan);
        urlGetBapWktPemeriksaan = getString(R.string.param_bap_waktuperiksa);
        urlGetDetilFoto = getString(R.string.param_detil_foto);
        urlGetDetilKapasitas = getString(R.string.param_detil_kapasitas);
        urlGetDetilKemasan = getString(R.string.param_detil_kemasan);
        urlGetDetilUnsurBarang = getString(R.string.param_detil_unsurbarang);

        //get API
        final HashMap<String, String> params = createParam();
        getHistory(params);

        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared before the reload starts, because getHistory shows its
                // own blocking dialog for the load.
                swpRefresh.setRefreshing(false);
                getHistory(params);
            }
        });

        // The up arrow is handled in onOptionsItemSelected, which routes it to onBackPressed so
        // both exits share the same animation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Builds the browse-lhp body with the stored office code and nip, empty tanggalAwal,
     * tanggalAkhir, idHeader and nomorDokumen, limit "200" and offset "0". Every value is a string
     * because getBody serializes this map with JSONObject.
     */
    private HashMap<String, String> createParam() {
        HashMap<String, String> params = new HashMap<>();

        params.put("tanggalAwal", "");
        params.put("kodeKantor", kodeKantor);
        params.put("nip", nip);
        params.put("tanggalAkhir", "");
        params.put("limit", String.valueOf(200));
        params.put("idHeader", "");
        params.put("nomorDokumen", "");
        params.put("offset", String.valueOf(0));

        Log.e("param get history", new Gson().toJson(params));
        return params;
    }

    /**
     * POSTs params as JSON to url_main_lhp + "browse-lhp" and fills the list. Outcomes: "message"
     * equal to "success" shows rows; any other message, a parse error or a network error closes
     * the screen with a toast; a body without "message" shows the no-data view and keeps the
     * screen open.
     */
    private void getHistory(final HashMap<String, String> params) {
        String url = getResources().getString(R.string.url_main_lhp) + "browse-lhp";

        // The dialog cannot be cancelled and is dismissed on every outcome, success or error.
        final ProgressDialog loading = Utils.showDialog(NewLHPHistoryActivity.this, "Memuat Dokumen History");
        loading.setCancelable(false);
        loading.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                Log.e("response", response);
                // Replaces JSON null values in the raw body, so getString yields "" where the
                // server sent a JSON null.
                String cleaned = Utils.nullValuesToEmpty(response);
                Log.e("hapus null ===", cleaned);
                try {
                    JSONObject jsonObject = new JSONObject(cleaned);
                    Log.e("response history", response);
                    if (jsonObject.has("message")) {
                        if (jsonObject.getString("message").equals("success")) {
                            rlNoData.setVisibility(View.GONE);
                            // Every field below is read with getString, so a row lacking any of
                            // these keys throws JSONException, and the catch closes the screen
                            // instead of showing a partial list.
                            JSONArray listData = jsonObject.getJSONArray("listData");
                            // The list is cleared first so a refresh does not append to the
                            // previous rows.
                            histories.clear();
                            for (int i = 0; i < listData.length(); i++) {
                                JSONObject data = listData.getJSONObject(i);

                                history = new NewLHPHistory();

                                history.setIdHeader(data.getString("idHeader"));
                                history.setIdLhpHeader(data.getString("idLhpHeader"));
                                history.setIdProses(data.getString("idProses"));
                                history.setKodeProses(data.getString("kodeProses"));
                                history.setJenisDokumen(data.getString("jenisDokumen"));
                                history.setNomorDokumen(data.getString("nomorDokumen"));
                                history.setTanggalDokumen(data.getString("tanggalDokumen"));
                                history.setNipPfpd(data.getString("nipPfpd"));
                                history.setSeriPeriksa(data.getString("seriPeriksa"));
                                history.setWaktuRekamLhp(data.getString("waktuRekamLhp"));
                                history.setNpwp(data.getString("npwp"));
                                history.setNamaPerusahaan(data.getString("namaPerusahaan"));
                                history.setJumlahKontainer(data.getString("jumlahKontainer"));
                                history.setFlagBap(data.getString("flagBap"));
                                history.setFlagLhp(data.getString("flagLhp"));

                                histories.add(history);
                            }

                            // The adapter is rebuilt on every load and given a fresh click
                            // listener bound to the new histories list.
                            lhpHistoryAdapter = new NewLHPHistoryAdapter(getApplicationContext(), histories);
                            lhpHistoryAdapter.setOnItemClickListener(new NewLHPHistoryAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, NewLHPHistory obj, int position) {
                                    // Counters and lists are reset before the chain starts,
                                    // because checkIntent compares absolute totals and would
                                    // otherwise count the previous document's responses.
                                    clearingList();
                                    loadData(view, obj, position);
                                }
                            });
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setAdapter(lhpHistoryAdapter);

                        } else {
                            Toast.makeText(getApplicationContext(), "Pengambilan data History tidak sukses", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Tidak ada dokumen", Toast.LENGTH_SHORT).show();
                        rlNoData.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    loading.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response for load history : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            // A timeout also arrives here. Since the retry policy allows one 30 s attempt, any
            // failure of the browse request closes the screen.
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet) + " for load History", Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {
            // A non-empty map becomes a JSON object body, for example
            // {"limit":"200","offset":"0",...}. An empty or null map falls back to Volley's
            // default body.
            @Override
            public byte[] getBody() throws com.android.volley.AuthFailureError {
                if (params != null && params.size() > 0) {
                    return new JSONObject(params).toString().getBytes();

                }
                return super.getBody();
            }

            // Every request in this class sends the same two headers: accept and one key/value
            // pair read from string resources.
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                //Adding headers
                Map<String, String> params = new HashMap<>();

                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));

                return params;
            }

            // Declares JSON to match the body built in getBody.
            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        // 30 s timeout with zero retries, so the backoff multiplier has no effect.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));

        //adding our stringrequest to queue
        getRequestQueue().add(stringRequest);
    }

    /**
     * Resets the request counters, the failure flag and the per-document lists, and drops a recheck
     * still pending for an earlier tap. bap is reset separately in getBap.
     * tingkatPeriksa and alasanPkb are not reset here and keep the previous document's values
     * until a response overwrites them.
     */
    private void clearingList(){
        handler.removeCallbacksAndMessages(null);
        REQS = 0;
        REQDETIL = 0;
        reqFailed = false;
        listMemoBarang.clear();
        listMemoHeader.clear();
        listRefBarang.clear();
        listFotoPemeriksaan.clear();
        listPendamping.clear();
        listProsesStatus.clear();
        listLhp.clear();
        listPerintahLorong.clear();
        listFotoKontainer.clear();
    }

    /**
     * view and position are not used. The empty param makes loadIpRef treat this as the first
     * stage, because it matches neither paramRefBarang nor any other tag.
     */
    private void loadData(View view, NewLHPHistory history, int position){
        String param = "";
        loadIpRef(urlGetIp, param, history);
    }

    /**
     * Runs the first two stages with one request shape: GET url + idHeader + "/items" plus a
     * size/page query. With param "" it parses the instruction and memo sections and then calls
     * itself for goods reference; with paramRefBarang it parses goods reference and then calls
     * getBap.
     */
    private void loadIpRef(String url, String param, NewLHPHistory history) {

        // For example idHeader "77" gives urlGetIp + "77/items", to which getUrl appends the query
        // string.
        final String addUrl = url + history.getIdHeader()+ "/items";

        final ProgressDialog loading = Utils.showDialog(NewLHPHistoryActivity.this, "Memuat data...");
        loading.setCancelable(false);
        loading.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, convertedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // For the first stage param is "", so this log tag and the toasts below carry an
                // empty stage name.
                Log.e("response "+ param, response);
                response = Utils.nullValuesToEmpty(response);
                Log.e("hapus null ===", response);
                loading.dismiss();
                try {
                    //converting response to json object
                    JSONObject jsonObject = new JSONObject(response);

                    // Android's org.json getString turns a boolean true into "true", so either a
                    // boolean or a string status passes. Both checks must pass before REQS counts
                    // this stage.
                    if (jsonObject.getString("status").equals("true")) {
                        if (jsonObject.getString("message").equals("success")) {
                            //ADDED REQS
                            REQS++;
                            Log.e("REQS", ""+REQS);
                            // Each successful stage adds one to REQS. The two stages here
                            // contribute 2 of the 11 that checkIntent waits for.
                            if (param.equals(paramRefBarang)) {
                                setIPRef(jsonObject, "refbarang", history);
                                getBap(urlGetBap, history);
                            } else {
                                // All four sections must be present. A missing one throws
                                // JSONException after REQS has already counted this stage; the
                                // catch shows a toast and no later stage is requested.
                                setIPRef(jsonObject.getJSONObject("instruksiPemeriksaan")
                                        , "ip"
                                        , history);

                                setIPRef(jsonObject.getJSONObject("memoDokumen")
                                        , "memoH"
                                        , history);

                                setIPRef(jsonObject.getJSONObject("memoBarang")
                                        , "memoB"
                                        , history);

                                setIPRef(jsonObject.getJSONObject("perintahLorong")
                                        , "perintahLorong"
                                        , history);

                                // The goods-reference stage starts only after all four sections
                                // have been parsed without error.
                                loadIpRef(urlGetRefBarang, paramRefBarang, history);
                            }
                        } else {
                            // A failure here only shows a toast. reqFailed is not set, but no
                            // later request is sent, so checkIntent is never reached for this tap.
                            Toast.makeText(NewLHPHistoryActivity.this, "Pengambilan data " + param + " tidak sukses", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(NewLHPHistoryActivity.this, "Status get " + param + " tidak OK", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    loading.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response for " + param + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error or the 120 s timeout ends the chain here with a toast; no later
                // stage is requested.
                loading.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet) + " for " + param, Toast.LENGTH_SHORT).show();

            }
        }) {

            // Returns a new map on every call with size and page from resources. For a GET, Volley
            // sends no body, so these values reach the server only through the query string that
            // getUrl builds.
            @Override
            public Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<>();

                params.put("size", getString(R.string.default_size100));
                params.put("page", getString(R.string.default_page));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //Adding headers
                Map<String, String> params = new HashMap<>();

                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));

                return params;
            }

            // Builds addUrl plus "?key=value" for the first entry and "&key=value" for the rest,
            // giving for example ".../items?size=S&page=P". HashMap iteration order is not fixed,
            // so the pair order may also be "?page=P&size=S".
            @Override
            public String getUrl() {
                Map<String, String> params = getParams();
                StringBuilder stringBuilder = new StringBuilder(addUrl);
                int i = 1;
                for(Iterator<Map.Entry<String,String>> iterator = params.entrySet().iterator();iterator.hasNext();){
                    Map.Entry<String,String> entry = iterator.next();
                    if (i==1) {
                        final String data = "?" + entry.getKey() + "=" + entry.getValue();
                        stringBuilder.append(data);
                    }else{
                        final String data = "&" + entry.getKey() + "=" + entry.getValue();
                        stringBuilder.append(data);
                    }
                    // Removing entries empties only the local map. Since getParams builds a new
                    // map on each call, every call to getUrl yields the same string, which matters
                    // because Volley calls getUrl for both the cache key and the connection.
                    iterator.remove();
                    i++;
                }
                String requestUrl = stringBuilder.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }

        };

        // This stage allows 120 s for one attempt, four times the limit used by the other
        // requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1f));

        //adding our stringrequest to queue
        getRequestQueue().add(stringRequest);
    }

    /**
     * refbarang reads listData from the top level, and the other tags read body.listData. The
     * param decides what is kept: "ip" sets tingkatPeriksa; "memoH", "memoB" and "refbarang" each
     * append one model per entry.
     */
    private void setIPRef(JSONObject response, String param, NewLHPHistory history) throws JSONException {
        JSONArray listData;
        if (param.equals("refbarang")) {
            listData = response.getJSONArray("listData");
        } else {
            JSONObject responseData = response.getJSONObject("body");
            listData = responseData.getJSONArray("listData");
            Log.e("list data " + param, listData.toString());
        }

        for (int i = 0; i < listData.length(); i++) {
            // Entries that print as "null" are skipped, and ids come from the array position. For
            // example [a, null, b] yields models with ids "0" and "2".
            if (!listData.get(i).toString().equals("null")) {
                JSONObject value = listData.getJSONObject(i);

                switch (param) {
                    case "ip":
                        // Overwritten on each entry, so the last non-null entry decides the level.
                        tingkatPeriksa = value.getString("kodeTingkatPemeriksaan");

                        break;
                    case "memoH":
                        NewLHPMemoHeaderModel memoHeader = new NewLHPMemoHeaderModel();

                        memoHeader.set_id("" + i);
                        memoHeader.setAjukanLabelKemasan(value.getString("ajukanLabelKemasan"));
                        memoHeader.setIdLhpMemoDokumen(value.getString("idLhpMemoDokumen"));
                        memoHeader.setAjukanLabelBarang(value.getString("ajukanLabelBarang"));
                        memoHeader.setAjukanKatalogBarang(value.getString("ajukanKatalogBarang"));
                        memoHeader.setWaktuRekamMemo(value.getString("waktuRekamMemo"));
                        memoHeader.setIdHeader(value.getString("idHeader"));
                        // nomorDokumen and idLhpHeader come from the tapped history row; idHeader
                        // here comes from the response.
                        memoHeader.setNomorDokumen(history.getNomorDokumen());
                        memoHeader.setAjukanFoto(value.getString("ajukanFoto"));
                        memoHeader.setKeteranganRealisasiMemo(value.getString("keteranganRealisasiMemo"));
                        memoHeader.setMemoHeader(value.getString("memoHeader"));
                        memoHeader.setNipPfpd(value.getString("nipPfpd"));
                        memoHeader.setWaktuMulai(value.getString("waktuMulai"));
                        memoHeader.setRealisasiMemo(value.getString("realisasiMemo"));
                        memoHeader.setIdLhpHeader(history.getIdLhpHeader());
                        memoHeader.setLokasiRekamMemo(value.getString("lokasiRekamMemo"));
                        memoHeader.setAjukanContohBarang(value.getString("ajukanContohBarang"));

                        listMemoHeader.add(memoHeader);
                        break;
                    case "memoB":
                        NewLHPMemoBarangModel memoBarangModel1 = new NewLHPMemoBarangModel();

                        Log.e("memo b", value.toString());

                        memoBarangModel1.set_id("" + i);
                        memoBarangModel1.setNamaKemasan(value.getString("namaKemasan"));
                        memoBarangModel1.setMemoBarang(value.getString("memoBarang"));
                        memoBarangModel1.setNegaraPemasok(value.getString("negaraPemasok"));
                        memoBarangModel1.setUraian(value.getString("uraian"));
                        memoBarangModel1.setPosTarif(value.getString("posTarif"));
                        memoBarangModel1.setJumlahSatuan(value.getString("jumlahSatuan"));
                        // Unlike memoH, memo barang takes idHeader from the tapped row rather than
                        // from the response.
                        memoBarangModel1.setIdHeader(history.getIdHeader());
                        memoBarangModel1.setSeriBarang(value.getString("seriBarang"));
                        memoBarangModel1.setNomorDokumen(history.getNomorDokumen());
                        memoBarangModel1.setJumlahKemasan(value.getString("jumlahKemasan"));
                        memoBarangModel1.setNamaSatuanBarang(value.getString("namaSatuanBarang"));
                        memoBarangModel1.setNamaNegara(value.getString("namaNegara"));
                        memoBarangModel1.setIdLhpHeader(history.getIdLhpHeader());

                        listMemoBarang.add(memoBarangModel1);
                        break;
                    case "refbarang":
                        NewLHPReferensiBarang refbarang = new NewLHPReferensiBarang();

                        refbarang.set_id("" + i);
                        refbarang.setIdBarang(value.getString("idBarang"));
                        // Goods reference keeps the response's own idHeader.
                        refbarang.setIdHeader(value.getString("idHeader"));
                        refbarang.setHsCode(value.getString("hsCode"));
                        refbarang.setSeriBarang(value.getString("seriBarang"));
                        refbarang.setPosTarif(value.getString("posTarif"));
                        refbarang.setUraian(value.getString("uraian"));
                        refbarang.setJumlahSatuan(value.getString("jumlahSatuan"));
                        refbarang.setJumlahKemasan(value.getString("jumlahKemasan"));
                        refbarang.setKodeSatuanBarang(value.getString("kodeSatuanBarang"));
                        refbarang.setNamaSatuanBarang(value.getString("namaSatuanBarang"));
                        refbarang.setKodeKemasan(value.getString("kodeKemasan"));
                        refbarang.setNegaraAsal(value.getString("negaraAsal"));
                        refbarang.setNegaraPemasok(value.getString("negaraPemasok"));

                        listRefBarang.add(refbarang);
                        break;
                }
            }
        }
    }

    /**
     * Fires eight BAP requests at once. The resource values are also used as param and must equal
     * the case labels in setBap (for example "get-bap-contoh-barang/"), otherwise the response is
     * counted but not stored.
     */
    private void getBap(String url, NewLHPHistory data) {
        // bap is reset before any of the eight requests is queued, so every setBap call writes
        // onto a baseline carrying this document's ids.
        setBapAtNull(data);
        // The array order decides which request is tagged. Index 7, the main photos, must stay
        // last because the loop below tags only the final element.
        String[] paramBapName = new String[8];
        paramBapName[0] = urlGetBapCthBrg;
        paramBapName[1] = urlGetBapWktPemeriksaan;
        paramBapName[2] = urlGetBapPrthLrg;
        paramBapName[3] = urlGetBapPendamping;
        paramBapName[4] = urlGetBapMemoJns;
        paramBapName[5] = urlGetBapJmlJns;
        paramBapName[6] = urlGetBapTptPemeriksaan;
        paramBapName[7] = urlGetBapFotoUtama;

        for (int i = 0; i < paramBapName.length; i++) {
            String param = paramBapName[i];

            // Only the last request, the main photos, is tagged as paramBap. Its response alone
            // starts the LHP detail load. The other seven may still be in flight, and checkIntent
            // waits for them through REQS.
            if (i == paramBapName.length-1){
                // The URL passed on is urlGetBap plus the segment, for example url_main_lhp +
                // "get-bap-contoh-barang/"; loadBap's getUrl then appends idLhpHeader.
                loadBap(url+param, paramBap, data);
            } else {
                loadBap(url+param, param, data);
            }


        }
    }

    /**
     * Blanks every text field to "", seriPeriksa and _id to 0 and the list fields to null, and
     * copies idHeader, idLhpHeader and nomorDokumen from the tapped row. setBap attaches the lists
     * again as their responses arrive.
     */
    private void setBapAtNull(NewLHPHistory data) {
        bap.set_id(0);
        bap.setWaktuRekamBap("");
        bap.setJumlahBarangDiperiksa("");
        bap.setJumlahJenisBarangDiperiksa("");
        bap.setFlagBap("");
        bap.setJumlahKemasan("");
        bap.setFlagMobile("");
        bap.setJenisContohBarang("");
        bap.setRealisasiMemo("");
        bap.setTempatPemeriksaan("");
        bap.setKodeGudang("");
        bap.setIdHeader(data.getIdHeader());
        bap.setFlagBap("");
        bap.setKesiapanPeriksa("");
        bap.setKodeLokasi("");
        bap.setJumlahPartaiBarang("");
        bap.setRealisasiIp("");
        bap.setKesimpulanPemeriksaan("");
        bap.setNomorKemasan("");
        bap.setCatatanKesimpulan("");
        bap.setKondisiSegel("");
        bap.setJenisKendala("");
        bap.setUraianKendala("");
        bap.setKodeJenisKemasan("");
        bap.setDimintaKembali("");
        bap.setJumlahContohBarang("");
        bap.setKeteranganRealisasiMemo("");
        bap.setIdAlasanPkb("");
        bap.setIdLhpHeader(data.getIdLhpHeader());
        bap.setNomorDokumen(data.getNomorDokumen());
        bap.setLokasiPerekamanBap("");
        bap.setNipPemeriksa("");
        bap.setProsesStatus(null);
        bap.setFotoLhpPemeriksaan(null);
        bap.setPendamping(null);
        bap.setKontainer(null);
        bap.setPerintahLorong(null);
        bap.setSeriPeriksa(0);
        bap.setPenggunaanPalet("");
    }

    /**
     * Gives a new detail item a string in every field before any response fills it, and ties the
     * item to the tapped row's idHeader, idLhpHeader, idProses and nomorDokumen. The photo list
     * stays null until the foto response arrives.
     */
    private void setLhpAtNull(NewLHPHistory data, NewLHPHasilPemeriksaanHistory lhp){

        lhp.setId("");
        lhp.setAsalBarang("");
        lhp.setAsalBarangUraian("");
        lhp.setAsalNegaraBarang("");
        lhp.setAsalNegaraUraian("");
        lhp.setCatatan("");
        lhp.setFlagAmbil("");
        lhp.setIdHeader(data.getIdHeader());
        lhp.setIdLhpHeader(data.getIdLhpHeader());
        lhp.setIdProses(data.getIdProses());
        lhp.setJumlahKemasan("");
        lhp.setJumlahSatuan("");
        lhp.setKapasitas("");
        lhp.setKeteranganTambahan("");
        lhp.setKodeJenisKemasan("");
        lhp.setUraianJenisKemasan("");
        lhp.setKodeJenisSatuan("");
        lhp.setKodeKapasitas("");
        lhp.setKondisiBarang("");
        lhp.setKondisiBarangUraian("");
        lhp.setLatitude("");
        lhp.setLebarKemasan("");
        lhp.setLongitude("");
        lhp.setMerk("");
        lhp.setModel("");
        lhp.setPanjangKemasan("");
        lhp.setSeriBarangAsal("");
        lhp.setTinggiKemasan("");
        lhp.setType("");
        lhp.setUkuranKemasan("");
        lhp.setUkuranKemasanUraian("");
        lhp.setUraianBarang("");
        lhp.setNomorDokumen(data.getNomorDokumen());
        lhp.setUraianJenisSatuan("");
        lhp.setUraianKapasitas("");
        lhp.setIdLhpBarang("");
        lhp.setKesesuaianBarang("");
        lhp.setLhpFotoBarangList(null);

    }

    /**
     * Loads one BAP part from url + idLhpHeader. Each success adds one to REQS, so the eight parts
     * give 8 of the 11 expected.
     */
    private void loadBap(String url, String param, NewLHPHistory data) {

        // Each of the eight parallel requests shows and dismisses its own dialog, so several
        // dialogs can be stacked while the BAP stage runs.
        final ProgressDialog loading = Utils.showDialog(NewLHPHistoryActivity.this, "Memuat BAP");
        loading.setCancelable(false);
        loading.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, convertedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                Log.e("response", response);
                response = Utils.nullValuesToEmpty(response);
                Log.e("hapus null ===", response);
                try {
                    //converting response to json object
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("json " + param, jsonObject.toString());

                    // Unlike loadIpRef, only "message" is checked here; there is no status field
                    // test.
                    if (jsonObject.getString("message").equals("success")) {

                        //ADDED REQS
                        REQS++;
                        Log.e("REQS", ""+REQS);

                        // The detail list is requested only after the main-photo response has been
                        // parsed. It passes lhp null and zeros because the list request uses the
                        // other branch in loadDetilLHP.
                        if(param.equals(paramBap)){
                            setBap(jsonObject, param, data);
                            //Call LHP
                            loadDetilLHP(urlGetDetilLhp, "detilLhp", "", data, null, 0, 0);
                        } else {
                            setBap(jsonObject, param, data);
                        }

                    } else {
                        // Setting reqFailed ends any checkIntent recheck that is still pending,
                        // and makes a later call from setLhp open nothing.
                        reqFailed = true;
                        Toast.makeText(getApplicationContext(), "Pengambilan data BAP tidak sukses", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    reqFailed = true;
                    loading.dismiss();
                    e.printStackTrace();
                    if(param.equals(paramBap)){
                        // substring(8) strips the "get-bap-" prefix: "get-bap-contoh-barang/"
                        // becomes "contoh barang". The tagged request carries param "BAP", so its
                        // name is derived from urlGetBapFotoUtama instead.
                        final String error = urlGetBapFotoUtama.substring(8).replace("-", " ").replace("/","");
                        Toast.makeText(getApplicationContext(), "Error Response for " + error + " : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        final String error = param.substring(8).replace("-", " ").replace("/","");
                        Toast.makeText(getApplicationContext(), "Error Response for " + error + " : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reqFailed = true;
                loading.dismiss();
                if(param.equals(paramBap)){
                    // For the main-photo request the whole path segment is shown untrimmed; the
                    // other parts use the trimmed name.
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet) + "for " + urlGetBapFotoUtama, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet) + "for " + param.substring(8).replace("-", " ").replace("/",""), Toast.LENGTH_SHORT).show();
                }

            }
        }) {

            @Override
            public String getUrl() {
                // For example url_main_lhp + "get-bap-pendamping/" + idLhpHeader.
                String requestUrl = url + data.getIdLhpHeader();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //Adding headers
                Map<String, String> params = new HashMap<>();

                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));

                return params;
            }

        };

        // Zero retries, so the zero backoff multiplier has no effect; each part gets a single 30 s
        // attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0f));

        //adding our stringrequest to queue
        getRequestQueue().add(stringRequest);
    }

    /**
     * Fires the four detail requests for one item, each tagged with its path segment. The item is
     * added to listLhp at once, before any response arrives, and setLhp later fills that same
     * instance, so the list sees the values as they come in.
     */
    private void getDetilLhp(NewLHPHistory history, String idLhpDetail, NewLHPHasilPemeriksaanHistory lhp, int listSize, int indexLast) {
        String baseUrl = getResources().getString(R.string.url_main_lhp);

        String[] param = {
                urlGetDetilFoto,
                urlGetDetilKapasitas,
                urlGetDetilKemasan,
                urlGetDetilUnsurBarang
        };

        for (int i=0; i < param.length; i++){
            String temp = param[i];

            // For example url_main_lhp + "get-detil-kemasan-lhp/"; loadDetilLHP's getUrl then
            // appends idLhpDetail.
            loadDetilLHP(baseUrl+temp, temp, idLhpDetail, history, lhp, listSize, indexLast);
        }

        listLhp.add(lhp);
    }

    /**
     * Serves two roles chosen by param. "detilLhp" fetches the item list, counts toward REQS and
     * fans out into getDetilLhp. Any other tag is a per-item detail response that counts toward
     * REQDETIL and is stored by setLhp.
     */
    private void loadDetilLHP(String url, String param, String idLhpDetail, NewLHPHistory history, NewLHPHasilPemeriksaanHistory lhp, int listSize, int indexLast) {

        final ProgressDialog loading = Utils.showDialog(NewLHPHistoryActivity.this, "Memuat LHP");
        loading.setCancelable(false);
        loading.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, convertedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                Log.e("response", response);
                response = Utils.nullValuesToEmpty(response);
                Log.e("hapus null ===", response);
                try {
                    //converting response to json object
                    JSONObject jsonObject = new JSONObject(response);

                    Log.e("json " + param, jsonObject.toString());

                    // As in loadBap, only "message" decides success; the JSON status field is not
                    // checked.
                    if (jsonObject.getString("message").equals("success")) {

                        // The list response adds one to REQS, the last of the 11 expected, and
                        // then fans out into the per-item requests.
                        if (param.equals("detilLhp")) {

                            //REQS ADD
                            REQS++;
                            Log.e("REQS", ""+REQS);

                            JSONArray dataLhp = jsonObject.getJSONArray("listData");
                            // Entries serialized as null are dropped first, so the size and the
                            // 1-based positions below count only the items that get requests.
                            for (int i = dataLhp.length() - 1; i >= 0; i--) {
                                if (dataLhp.get(i).toString().equals("null")) {
                                    dataLhp.remove(i);
                                }
                            }
                            // With an empty list the Pemeriksaan screen opens through the counter
                            // check in checkIntent, with no detail items.
                            int size = dataLhp.length();
                            if (size > 0) {
                                // A new list replaces the field, so the list checkIntent passes
                                // holds only this response's items.
                                listLhp = new ArrayList<>();
                                for (int i =0; i < size; i++){
                                    if(!dataLhp.get(i).toString().equals("null")) {
                                        JSONObject value = dataLhp.getJSONObject(i);

                                        NewLHPHasilPemeriksaanHistory lhp = new NewLHPHasilPemeriksaanHistory();
                                        setLhpAtNull(history, lhp);
                                        // These come from the list row. The unsur barang response
                                        // later overwrites asalBarang, asalBarangUraian and
                                        // asalNegaraUraian for the same item.
                                        lhp.setUraianBarang(value.getString("uraianBarang"));
                                        lhp.setJumlahSatuan(value.getString("jumlahSatuan"));
                                        lhp.setKodeJenisSatuan(value.getString("kodeJenisSatuan"));
                                        lhp.setAsalBarang(value.getString("asalBarang"));
                                        lhp.setAsalNegaraBarang(value.getString("asalNegaraBarang"));
                                        lhp.setKondisiBarang(value.getString("kondisiBarang"));
                                        lhp.setKeteranganTambahan(value.getString("keteranganTambahan"));
                                        lhp.setSeriBarangAsal(value.getString("seriBarangAsal"));
                                        lhp.setMerk(value.getString("merk"));
                                        lhp.setModel(value.getString("model"));
                                        lhp.setType(value.getString("type"));
                                        lhp.setAsalNegaraUraian(value.getString("namaNegara"));
                                        lhp.setAsalBarangUraian(value.getString("namaAsalBarang"));
                                        lhp.setKesesuaianBarang(value.getString("kesesuaianBarang"));

                                        // Passes the cleaned length as the total and i+1 as a
                                        // 1-based position. With 3 items the positions are 1, 2
                                        // and 3, and only position 3 can trigger checkIntent in
                                        // setLhp.
                                        getDetilPemeriksaan(value, history, dataLhp.length(), i+1, lhp);
                                    }
                                }
                            } else {
                                //Call Pemeriksaan Activity
                                checkIntent(history, 0);
                            }
                        } else {
                            //REQ DETIL ADD
                            REQDETIL++;
                            // Detail requests always carry a listSize and indexLast of at least 1,
                            // set in the list branch above; only the list request passes zeros.
                            if(listSize != 0 && indexLast != 0) {
                                setLhp(jsonObject, history, param, lhp, listSize, indexLast);
                            }
                        }

                    } else {
                        reqFailed = true;
                        // substring(10) strips the "get-detil-" prefix: "get-detil-kapasitas-lhp/"
                        // becomes "kapasitas lhp".
                        Toast.makeText(getApplicationContext(), "Pengambilan data LHP "+(param.equals("detilLhp") ? param : param.substring(10).replace("-", " ").replace("/", ""))+" tidak sukses", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    reqFailed = true;
                    loading.dismiss();
                    e.printStackTrace();
                    String error = param;
                    if(!param.equals("detilLhp")){
                        error = param.substring(10).replace("-", " ").replace("/", "");
                    } else {
                        error = "detilLhp";
                    }
                    Toast.makeText(getApplicationContext(), "Error Response for " + error + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reqFailed = true;
                loading.dismiss();
                String fitur = param;
                if(!param.equals("detilLhp")){
                    fitur = param.substring(10).replace("-", " ").replace("/", "");
                } else {
                    fitur = "detilLhp";
                }
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet) + " for " + fitur, Toast.LENGTH_SHORT).show();
            }
        }) {

            // Three URL shapes: the list uses urlGetDetilLhp + idLhpHeader + "/" + idHeader; the
            // photo detail uses its segment + idLhpHeader + "/" + idLhpDetail; the other three
            // details use their segment + idLhpDetail.
            @Override
            public String getUrl() {
                String requestUrl;
                if (param.equals("detilLhp")){
                    requestUrl = url + history.getIdLhpHeader() +"/"+ history.getIdHeader();
                } else if(param.equals("get-detil-foto-pemeriksaan/")){
                    requestUrl = url + history.getIdLhpHeader() +"/"+ idLhpDetail;
                } else {
                    requestUrl = url + idLhpDetail;
                }
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //Adding headers
                Map<String, String> params = new HashMap<>();

                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));

                return params;
            }

        };

        // One 30 s attempt with no retries, so the backoff multiplier has no effect.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));

        //adding our stringrequest to queue
        getRequestQueue().add(stringRequest);
    }

    /**
     * Stores one detail response into its item. The four responses for the same item can arrive in
     * any order, and each writes its own fields. In the single-value cases the last non-null entry
     * wins.
     */
    private void setLhp(JSONObject response, NewLHPHistory history, String param, NewLHPHasilPemeriksaanHistory lhp, int sizeLHP, int indexLast) throws JSONException {
        JSONArray data = response.getJSONArray("listData");

        switch (param) {
            case "get-detil-foto-pemeriksaan/":
                final List<NewLhpFotoBarang> lhpFotoBarangList = new ArrayList<>();
                for (int j = 0; j < data.length(); j++) {
                    if(!data.get(j).toString().equals("null")) {
                        JSONObject val = data.getJSONObject(j);
                        NewLhpFotoBarang lhpFotoBarang = new NewLhpFotoBarang();
                        // Image bytes are not loaded: the photo URL is kept in flag and the id is
                        // set to "history". Each foto response replaces the item's whole photo
                        // list.
                        lhpFotoBarang.setData(null);
                        lhpFotoBarang.setKeterangan(val.getString("keterangan"));
                        lhpFotoBarang.setLokasiRekamFoto("");
                        lhpFotoBarang.setWaktuRekamFoto("");
                        lhpFotoBarang.setFlag(val.getString("urlFoto"));
                        lhpFotoBarang.setId("history");
                        lhpFotoBarang.setIdLhpFoto(val.getString("idLhpFoto"));

                        lhpFotoBarangList.add(lhpFotoBarang);
                    }
                }
                lhp.setLhpFotoBarangList(lhpFotoBarangList);
                break;
            case "get-detil-kapasitas-lhp/":
                for (int j = 0; j < data.length(); j++) {
                    if(!data.get(j).toString().equals("null")) {
                        JSONObject val = data.getJSONObject(j);

                        // namaKapasitas goes to kapasitas and the kapasitas value goes to
                        // uraianKapasitas.
                        lhp.setKapasitas(val.getString("namaKapasitas"));
                        lhp.setUraianKapasitas(val.getString("kapasitas"));

                    }
                }
                break;
            case "get-detil-kemasan-lhp/":
                for (int j = 0; j < data.length(); j++) {
                    if (!data.get(j).toString().equals("null")) {
                        JSONObject val = data.getJSONObject(j);

                        Log.e("data kemasan lhp", val.toString());

                        lhp.setJumlahKemasan(val.getString("jumlahKemasan"));
                        lhp.setUkuranKemasan(val.getString("ukuranKemasan"));
                        lhp.setPanjangKemasan(val.getString("panjangKemasan"));
                        lhp.setLebarKemasan(val.getString("lebarKemasan"));
                        lhp.setTinggiKemasan(val.getString("tinggiKemasan"));
                        lhp.setUraianJenisKemasan(val.getString("namaKemasan"));

                    }
                }
                break;
            case "get-detil-unsur-barang-lhp/":
                for (int j = 0; j < data.length(); j++) {
                    if(!data.get(j).toString().equals("null")) {
                        JSONObject val = data.getJSONObject(j);

                        lhp.setAsalBarang(val.getString("asalBarang"));
                        lhp.setAsalBarangUraian(val.getString("namaAsalBarang"));
                        lhp.setAsalNegaraUraian(val.getString("namaNegara"));
                        lhp.setKondisiBarangUraian(val.getString("namaKondisiBarang"));
                    }
                }
                Log.e("REQS", ""+REQS);

                // Only the last item's unsur barang response starts checkIntent, and other items'
                // responses may still be in flight. Example: with 3 items, item 3's unsur response
                // can arrive while item 1's photo is pending; REQDETIL is then below 12 and
                // checkIntent rechecks every 3 s.
                if (indexLast == sizeLHP){
                    //Call Pemeriksaan Activity
                    checkIntent(history, sizeLHP);
                }
                break;
        }
    }

    /**
     * Opens the Pemeriksaan screen once every expected response has been counted, passing all
     * collected lists as Serializable extras. After a failed request, or once the screen is
     * destroyed, it stops waiting and opens nothing.
     */
    private void checkIntent(NewLHPHistory data, int sizeLHP) {
        // Final copies so the delayed Runnable can capture them.
        final NewLHPHistory history = data;
        final int size = sizeLHP;

        // 11 = 2 stages from loadIpRef + 8 BAP parts + 1 detail list. Example: 3 LHP items need
        // REQDETIL == 12.
        if (REQS == 11 && REQDETIL == sizeLHP * 4 && !reqFailed) {
            // The screen opens only from here. Lists are passed cast to Serializable, and the
            // photos in listFotoPemeriksaan travel only in the "History Foto" extra.
            startActivity(new Intent(NewLHPHistoryActivity.this, NewLHPHistoryPemeriksaanActivity.class)
                    .putExtra("History", history)
                    .putExtra("History Tgl Dokumen", history.getTanggalDokumen())
                    .putExtra("History Perusahaan", history.getNamaPerusahaan())
                    .putExtra("History Nomor Dokumen", history.getNomorDokumen())
                    .putExtra("History Tingkat IP", tingkatPeriksa)
                    .putExtra("History Ref Barang", (Serializable) listRefBarang)
                    .putExtra("History Memo H", (Serializable) listMemoHeader)
                    .putExtra("History Memo B", (Serializable) listMemoBarang)
                    .putExtra("History BAP", bap)
                    .putExtra("History Foto Kontainer", (Serializable) listFotoKontainer)
                    .putExtra("History Foto", (Serializable) listFotoPemeriksaan)
                    .putExtra("History Alasan PKB", alasanPkb)
                    .putExtra("History Lorong", (Serializable) listPerintahLorong)
                    .putExtra("History Detail LHP", (Serializable) listLhp)
            );
        } else if (!reqFailed && !isDestroyed()) {
            // Repeats every 3 s, showing the toast each time, while either count differs and no
            // request has failed.
            Log.e("nunggu dulu", "yaa");
            Toast.makeText(NewLHPHistoryActivity.this, "Mohon tunggu beberapa saat", Toast.LENGTH_LONG).show();
            // recheck later without blocking the main thread, so pending responses can still arrive
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkIntent(history, size);
                }
            }, 3000);

        }
    }

    /**
     * A row without idLhpDetail throws JSONException into loadDetilLHP's catch, which sets
     * reqFailed. sizeLHP and idLHP are passed on as listSize and indexLast.
     */
    private void getDetilPemeriksaan(JSONObject item, NewLHPHistory history, int sizeLHP, int idLHP, NewLHPHasilPemeriksaanHistory lhp) throws JSONException {

        getDetilLhp(history, item.getString("idLhpDetail"), lhp, sizeLHP, idLHP);

    }

    /**
     * Dispatches on the param tag. Each case label must equal the matching resource segment, and
     * "BAP" is the tag carried by the main-photo request.
     */
    private void setBap(JSONObject response, String param, NewLHPHistory data) throws JSONException {
        // Done on every call because setBapAtNull left this field null. Whichever response arrives
        // first, bap then refers to the same list that the perintah lorong case fills.
        bap.setPerintahLorong(listPerintahLorong);

        JSONArray item;
        switch (param) {
            case "get-bap-contoh-barang/":
                item = response.getJSONArray("listData");
                for (int i = 0; i < item.length(); i++) {
                    if(!item.get(i).toString().equals("null")) {
                        JSONObject value = item.getJSONObject(i);

                        // Single-value fields: with several entries, the last non-null one wins.
                        bap.setJumlahContohBarang(value.getString("jumlahContohBarang"));
                        bap.setJenisContohBarang(value.getString("jenisContohBarang"));
                        bap.setDimintaKembali(value.getString("dimintaKembali"));

                    }
                }
                break;
            case "get-bap-pendamping/":
                item = response.getJSONArray("listData");
                for (int i = 0; i < item.length(); i++) {
                    if(!item.get(i).toString().equals("null")) {
                        JSONObject value = item.getJSONObject(i);

                        NewLHPBapPendampingModel bapPendampingModel = new NewLHPBapPendampingModel();

                        // Ids are array positions, so a skipped null entry leaves a gap in them.
                        bapPendampingModel.setId("" + i);
                        bapPendampingModel.setIdLhpHeader(value.getString("idLhpHeader"));
                        bapPendampingModel.setIdLhpPendamping(value.getString("idLhpPendamping"));
                        bapPendampingModel.setNamaPendamping(value.getString("namaPendamping"));
                        bapPendampingModel.setUnitPendamping(value.getString("unitPendamping"));
                        bapPendampingModel.setNomorDokumen(data.getNomorDokumen());
                        bapPendampingModel.setIdHeader(data.getIdHeader());
                        bapPendampingModel.setBdgPendamping(value.getString("bdgPendamping"));

                        listPendamping.add(bapPendampingModel);
                    }
                }
                // The list is attached after filling; it is the same instance clearingList empties
                // on the next tap.
                bap.setPendamping(listPendamping);
                break;
            case "get-bap-waktu-periksa/":
                item = response.getJSONArray("listData");
                for (int i = 0; i < item.length(); i++) {
                    if(!item.get(i).toString().equals("null")) {
                        JSONObject value = item.getJSONObject(i);

                        NewLHPProsesStatus prosesStatus = new NewLHPProsesStatus();

                        prosesStatus.set_id("" + i);
                        prosesStatus.setNomorDokumen(data.getNomorDokumen());
                        prosesStatus.setIdHeader(data.getIdHeader());
                        prosesStatus.setIdLhpHeader(value.getString("idLhpHeader"));
                        prosesStatus.setWaktuMulai(value.getString("waktuMulai"));
                        prosesStatus.setWaktuSelesai(value.getString("waktuSelesai"));
                        prosesStatus.setKodeProses(value.getString("kodeProses"));

                        listProsesStatus.add(prosesStatus);
                    }
                }
                bap.setProsesStatus(listProsesStatus);
                break;
            case "BAP":
                item = response.getJSONArray("listData");

                for (int i = 0; i < item.length(); i++) {
                    if(!item.get(i).toString().equals("null")) {
                        JSONObject value = item.getJSONObject(i);

                        NewLHPFotoPemeriksaan fotoPemeriksaan = new NewLHPFotoPemeriksaan();

                        fotoPemeriksaan.set_id("" + i);
                        // The photo id comes from idLhpFoto and the caption from keterangan; no
                        // image bytes are stored.
                        fotoPemeriksaan.setIdLhpFotoPemeriksaan(value.getString("idLhpFoto"));
                        fotoPemeriksaan.setIdLhpHeader(value.getString("idLhpHeader"));
                        fotoPemeriksaan.setNomorDokumen(data.getNomorDokumen());
                        fotoPemeriksaan.setIdHeader(data.getIdHeader());
                        fotoPemeriksaan.setByteFoto(null);
                        fotoPemeriksaan.setCaption(value.getString("keterangan"));
                        fotoPemeriksaan.setFlag("");
                        fotoPemeriksaan.setLokasiRekamFoto("");
                        fotoPemeriksaan.setWaktuRekamFoto("");

                        listFotoPemeriksaan.add(fotoPemeriksaan);
                    }
                }

                // The bap's own photo field stays null, so the next screen receives these photos
                // only through listFotoPemeriksaan.
                bap.setFotoLhpPemeriksaan(null);
                break;
            case "get-bap-tempat-pemeriksaan/":
                item = response.getJSONArray("listData");
                for (int i = 0; i < item.length(); i++) {
                    if(!item.get(i).toString().equals("null")) {
                        JSONObject value = item.getJSONObject(i);

                        bap.setKodeGudang(value.getString("kodeGudang"));
                        bap.setLokasiPerekamanBap(value.getString("lokasiPerekamanBap"));
                        bap.setKodeLokasi(value.getString("kodeLokasi"));
                        bap.setTempatPemeriksaan(value.getString("tempatPemeriksaan"));
                    }
                }
                break;
            case "get-bap-perintah-lorong/":
                item = response.getJSONArray("listData");
                for (int i = 0; i < item.length(); i++) {
                    if(!item.get(i).toString().equals("null")) {
                        JSONObject value = item.getJSONObject(i);

                        NewLhpBapPerintahLorong perintahLorong = new NewLhpBapPerintahLorong();

                        // Stored as an int position here, unlike the string ids in the other
                        // cases.
                        perintahLorong.set_id(i);
                        perintahLorong.setNomorDokumen(data.getNomorDokumen());
                        perintahLorong.setIdHeader(data.getIdHeader());
                        perintahLorong.setIdLhpHeader(data.getIdLhpHeader());
                        perintahLorong.setAlasanTidakPerintah(value.getString("alasanTidakPerintah"));
                        perintahLorong.setIdKontainer(value.getString("idKontainer"));
                        perintahLorong.setIdLhpKontainer(value.getString("idLhpKontainer"));
                        perintahLorong.setIdLhpPerintahLorong(value.getString("idLhpPerintahLorong"));
                        perintahLorong.setKodePerintahLorong("");
                        perintahLorong.setPelaksanaanPerintahLorong(value.getString("pelaksanaanPerintahLorong"));
                        perintahLorong.setUkuranKontainer(value.getString("ukuranKontainer"));
                        perintahLorong.setWaktuMulai(value.getString("waktuMulai"));
                        perintahLorong.setWaktuSelesai(value.getString("waktuSelesai"));
                        perintahLorong.setPerintahLorong(value.getString("perintahLorong"));
                        perintahLorong.setNomorKontainer(value.getString("nomorKontainer"));

                        // Each lorong carries its own container photos. They are flattened into
                        // listFotoKontainer, and setId(i) links each photo to its lorong by that
                        // position. A lorong without a photo list (null or absent) gives no photos.
                        JSONArray valueFotoCntr = value.optJSONArray("tupleLhpFotoKontainer");
                        for (int j = 0; valueFotoCntr != null && j < valueFotoCntr.length(); j++){
                            JSONObject cntr = valueFotoCntr.getJSONObject(j);
                            NewLHPFotoKontainer fotoKontainer = new NewLHPFotoKontainer();

                            fotoKontainer.setId(i);
                            fotoKontainer.setIdLhpFotoKontainer(cntr.getString("idLhpFotoKontainer"));
                            fotoKontainer.setIdLhpFoto(cntr.getString("idLhpFoto"));
                            fotoKontainer.setIdLhpHeader(cntr.getString("idLhpHeader"));
                            fotoKontainer.setIdLhpKontainer(cntr.getString("idLhpKontainer"));
                            fotoKontainer.setFotoKontainer(null);
                            fotoKontainer.setNomorDokumen(data.getNomorDokumen());
                            fotoKontainer.setIdHeader(data.getIdHeader());
                            fotoKontainer.setKeterangan(cntr.getString("keterangan"));

                            listFotoKontainer.add(fotoKontainer);
                        }

                        listPerintahLorong.add(perintahLorong);
                    }
                }
                break;
            case "get-bap-jumlah-jenis/":
                item = response.getJSONArray("listData");

                for (int i = 0; i < item.length(); i++) {
                    if(!item.get(i).toString().equals("null")) {
                        JSONObject value = item.getJSONObject(i);

                        bap.setJumlahPartaiBarang(value.getString("jumlahPartaiBarang"));
                        bap.setJumlahBarangDiperiksa(value.getString("jumlahBarangDiperiksa"));
                        bap.setJumlahJenisBarangDiperiksa(value.getString("jumlahJenisBarangDiperiksa"));
                    }
                }
                break;
            case "get-bap-memo-jenis/":
                item = response.getJSONArray("listData");

                for (int i = 0; i < item.length(); i++) {
                    if(!item.get(i).toString().equals("null")) {
                        JSONObject value = item.getJSONObject(i);

                        bap.setKondisiSegel(value.getString("kondisiSegel"));
                        bap.setRealisasiIp(value.getString("realisasiIp"));
                        // An empty seriPeriksa keeps 0. Otherwise it must be a decimal integer
                        // string. parseInt throws NumberFormatException otherwise, which is not a JSONException.
                        String seriPeriksa = value.getString("seriPeriksa");
                        bap.setSeriPeriksa(seriPeriksa.isEmpty() ? 0 : Integer.parseInt(seriPeriksa));
                        bap.setKodeJenisKemasan(value.getString("kodeJenisKemasan"));
                        bap.setRealisasiMemo(value.getString("realisasiMemo"));
                        bap.setKeteranganRealisasiMemo(value.getString("keteranganRealisasiMemo"));
                        bap.setKesimpulanPemeriksaan(value.getString("kesimpulanPemeriksaan"));
                        bap.setCatatanKesimpulan(value.getString("catatanKesimpulan"));
                        bap.setJenisKendala(value.getString("jenisKendala"));
                        bap.setUraianKendala(value.getString("uraianKendala"));
                        bap.setPenggunaanPalet(value.getString("penggunaanPalet"));
                        bap.setNomorKemasan(value.getString("nomorKemasan"));
                        bap.setJumlahKemasan(value.getString("jumlahKemasan"));
                        bap.setKesiapanPeriksa(value.getString("kesiapanPeriksa"));

                        // Kept outside bap and passed as its own extra; the last non-null entry
                        // wins.
                        alasanPkb = value.getString("alasanPkb");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
