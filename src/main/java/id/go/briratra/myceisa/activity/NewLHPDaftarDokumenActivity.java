/*
 * Fetches data in two chained requests through request(): first the office's reference tables,
 * then the officer's documents, which simpanDokumen merges into the local database. The documents
 * are fetched only after the reference answer succeeds. Every path except a JSON parse error ends
 * in loadList(), which rebuilds the list for the state held in flag and writes each state's count
 * into its tab. The tabs, the swipe gesture and onResume only change flag or call download() or
 * loadList(), so what is shown always comes from the database. onDestroy cancels the queued
 * requests before closing the helper that their callbacks write to.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLhpNewDokumenAdapter;
import id.go.briratra.myceisa.models.NewLHPDokumenModel;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The officer's LHP documents. Downloads the reference tables of the office and the documents
 * assigned to the officer into lhpmobile.db, then lists the local documents by state: new (not yet
 * started), active (started) and draft (BAP saved). A row opens the start screen or the workspace
 * (NewLhpNewDokumenAdapter); the menu opens the history of finished LHPs and the chats.
 */
public class NewLHPDaftarDokumenActivity extends AppCompatActivity {

    /**
     * These are the flagDokumen values stored with each document and passed to filterDokumen and
     * countDokumenByFlag.
     */
    static final String FLAG_NEW = "new", FLAG_ACTIVE = "active", FLAG_DRAFT = "draft";
    /**
     * FLAGS and TAB_TITLES are parallel: tab position i selects FLAGS[i] and is labelled
     * TAB_TITLES[i], so reordering one without the other shows the wrong documents under a title.
     */
    static final String[] FLAGS = {FLAG_NEW, FLAG_ACTIVE, FLAG_DRAFT};
    static final String[] TAB_TITLES = {"Baru", "Aktif", "Draft"};

    /**
     * Reference tables: table name (also the key of the list in the response) and the key that
     * NewLHPDatabaseHelper.onUpgrade(db, key) rebuilds it with.
     */
    static final String[][] REFERENSI = {
            {NewLHPDatabaseHelper.LHP_TABLE_GUDANGTPS, "gudangtps"},
            {NewLHPDatabaseHelper.LHP_TABLE_TINGKATIP, "tingkatip"},
            {NewLHPDatabaseHelper.LHP_TABLE_BIDANGPENDAMPING, "pendamping"},
            {NewLHPDatabaseHelper.LHP_TABLE_KENDALA, "kendala"},
            {NewLHPDatabaseHelper.LHP_TABLE_ALASANPKB, "alasanpkb"},
            {NewLHPDatabaseHelper.LHP_TABLE_SATUANBARANG, "satuan"},
            {NewLHPDatabaseHelper.LHP_TABLE_JENISBARANG, "jenis"},
            {NewLHPDatabaseHelper.LHP_TABLE_UKURANBARANG, "ukuran"},
            {NewLHPDatabaseHelper.LHP_TABLE_ASALBARANG, "asal"},
            {NewLHPDatabaseHelper.LHP_TABLE_NEGARAASAL, "negaraasal"},
            {NewLHPDatabaseHelper.LHP_TABLE_KONDISIBARANG, "kondisi"}};

    SwipeRefreshLayout swpRefresh;
    RecyclerView recyclerView;
    RelativeLayout rlNoData;
    TabLayout tabLayout;

    NewLHPDatabaseHelper dbHelper;
    SQLiteDatabase dbWrite, dbRead;
    RequestQueue requestQueue;
    /**
     * flag starts as FLAG_NEW because the tab listener is attached after the tabs are added, so
     * the first tab's initial selection never fires it; FLAG_NEW must stay equal to FLAGS[0].
     */
    String nip, kodeKantor, flag = FLAG_NEW;
    List<NewLHPDokumenModel> dokumenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_daftar_dokumen);

        swpRefresh = findViewById(R.id.swp_refresh);
        recyclerView = findViewById(R.id.recycler_view);
        rlNoData = findViewById(R.id.rlNoData);
        tabLayout = findViewById(R.id.tab_layout);

        // Missing keys give "", which is then appended as is to the download URLs.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE);
        nip = preferences.getString("nip", "");
        kodeKantor = preferences.getString("kdKantor", "");

        dbHelper = new NewLHPDatabaseHelper(this);
        // Both handles stay open for the activity's life because insertRowTable takes the writable
        // and the readable database together; dbHelper.close() in onDestroy releases them.
        dbRead = dbHelper.getReadableDatabase();
        dbWrite = dbHelper.getWritableDatabase();

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);

        for (String title : TAB_TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes FLAGS directly, so there must be no more tabs than
                // FLAGS entries.
                flag = FLAGS[tab.getPosition()];
                loadList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because request() shows its own blocking
                // progress dialog.
                swpRefresh.setRefreshing(false);
                download();
            }
        });

        // The first download starts here, and onResume then calls loadList, so stored documents
        // show before the answer arrives.
        download();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the start screen and the workspace change the state of the documents
        loadList();
    }

    @Override
    protected void onDestroy() {
        // Cancelling every queued request keeps their listeners from running after dbHelper is
        // closed below; otherwise a late answer would write into a closed database. requestQueue
        // is null only if no request was ever made.
        if (requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
        }
        dbHelper.close();
        super.onDestroy();
    }

    /** The reference tables first, then the documents. */
    private void download() {
        // Only the reference URL is built here; the document request is sent from the success
        // branch of its response.
        request(getString(R.string.url_main_lhp) + getString(R.string.param_referensi_lhp) + kodeKantor, true);
    }

    private void request(final String url, final boolean referensi) {
        // The dialog cannot be cancelled, so the screen is blocked until the answer or error
        // listener dismisses it; each of the two chained requests shows its own dialog.
        final ProgressDialog loading = Utils.showDialog(this, referensi ? "Memuat referensi..." : "Memuat dokumen...");
        loading.setCancelable(false);
        loading.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    // Both fields must match exactly; optString returns "" for a missing key, so
                    // an answer without them counts as a failure.
                    if (json.optString("status").equals("true") && json.optString("message").equals("success")) {
                        if (referensi) {
                            simpanReferensi(json);
                            // The document request is chained here so documents are fetched only
                            // after the reference tables are rebuilt; a failed reference answer
                            // stops the chain and shows the local list.
                            request(getString(R.string.url_main_lhp) + getString(R.string.param_dokumen_periksa)
                                    + kodeKantor + "/" + nip, false);
                        } else {
                            // getJSONArray throws when listData is missing, and control goes to
                            // the catch below without refreshing the list.
                            int baru = simpanDokumen(json.getJSONArray("listData"));
                            if (baru > 0) {
                                Toast.makeText(NewLHPDaftarDokumenActivity.this, baru + " dokumen baru", Toast.LENGTH_SHORT).show();
                            }
                            loadList();
                        }
                    } else {
                        Toast.makeText(NewLHPDaftarDokumenActivity.this, "Pengambilan data tidak sukses: "
                                + json.optString("message"), Toast.LENGTH_SHORT).show();
                        loadList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // loadList is not called here, so after a parse error the list keeps what it
                    // showed; if the reference answer fails to parse, no document request is sent.
                    Toast.makeText(NewLHPDaftarDokumenActivity.this, getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Toast.makeText(NewLHPDaftarDokumenActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                // what was downloaded before stays usable offline
                loadList();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));
                return headers;
            }
        };
        // Each attempt times out after 30 seconds, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue is created on the first call and reused for the chained document request;
        // onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    /** Each reference list in the answer replaces its table. */
    private void simpanReferensi(JSONObject json) throws JSONException {
        // One timestamp is taken per refresh, so every reference row stored in that refresh
        // carries the same waktuRekamdb.
        String now = currentDateTime();
        for (String[] ref : REFERENSI) {
            // optJSONArray returns null for an absent key or a non-array value; that table is then
            // left as it was instead of being emptied.
            JSONArray list = json.optJSONArray(ref[0]);
            if (list == null) {
                continue;
            }
            // Rebuilding before inserting makes the downloaded list replace the table's rows
            // rather than add to them; ref[1] is the rebuild key and ref[0] the table name.
            dbHelper.onUpgrade(dbWrite, ref[1]);
            for (int i = 0; i < list.length(); i++) {
                ContentValues cv = toValues(list.getJSONObject(i));
                cv.put("waktuRekamdb", now);
                dbHelper.insertRowTable(dbWrite, dbRead, ref[0], cv);
            }
        }
    }

    /** Stores the documents not held yet as "new"; returns how many were added. */
    private int simpanDokumen(JSONArray listData) throws JSONException {
        int baru = 0;
        for (int i = 0; i < listData.length(); i++) {
            JSONObject dok = listData.getJSONObject(i);
            // A document is identified by idLhpHeader, idHeader and nomorDokumen together, with
            // missing ones read as ""; a match is skipped entirely, so stored documents are never
            // updated and keep their local state.
            if (dbHelper.countDokSameId(dok.optString("idLhpHeader"), dok.optString("idHeader"),
                    dok.optString("nomorDokumen")) == 0) {
                ContentValues cv = toValues(dok);
                // Put after toValues, so it overrides any flagDokumen sent by the server.
                cv.put("flagDokumen", FLAG_NEW);
                cv.put("waktuRekamdb", currentDateTime());
                dbHelper.insertRowTable(dbWrite, dbRead, NewLHPDatabaseHelper.LHP_TABLE_DOKUMEN, cv);
                baru++;
            }
        }
        return baru;
    }

    /**
     * Copies every key of obj as a string column of the same name: getString turns numbers and
     * booleans into text, and a JSON null becomes "".
     */
    private ContentValues toValues(JSONObject obj) throws JSONException {
        ContentValues cv = new ContentValues();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            cv.put(key, obj.isNull(key) ? "" : obj.getString(key));
        }
        return cv;
    }

    /** Lists the local documents of the chosen state and counts each state in its tab. */
    void loadList() {
        // Counts are recomputed from the database on each call, so a document that moved from new
        // to active changes both labels, for example from "Baru (3)" and "Aktif (0)" to "Baru (2)"
        // and "Aktif (1)".
        for (int i = 0; i < FLAGS.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(TAB_TITLES[i] + " (" + dbHelper.countDokumenByFlag(FLAGS[i]) + ")");
            }
        }

        // The shared list is cleared first so repeated calls don't stack rows; filterDokumen may
        // return null, which shows as an empty list.
        dokumenList.clear();
        ArrayList<HashMap<String, String>> rows = dbHelper.filterDokumen(flag);
        if (rows != null) {
            for (HashMap<String, String> row : rows) {
                NewLHPDokumenModel model = new NewLHPDokumenModel();
                model.setJenisDokumen(row.get("jenisDokumen"));
                model.setNomorDokumen(row.get("nomorDokumen"));
                model.setTanggalDokumen(row.get("tanggalDokumen"));
                model.setNpwp(row.get("npwp"));
                model.setNamaPerusahaan(row.get("namaPerusahaan"));
                model.setKodeProses(row.get("kodeProses"));
                model.setIdProses(row.get("idProses"));
                model.setIdHeader(row.get("idHeader"));
                model.setIdLhpHeader(row.get("idLhpHeader"));
                model.setSeriPeriksa(row.get("seriPeriksa"));
                model.setJumlahKontainer(row.get("jumlahKontainer"));
                dokumenList.add(model);
            }
        }
        // A new adapter is set on every call, carrying the current flag along with the rows.
        recyclerView.setAdapter(new NewLhpNewDokumenAdapter(this, dokumenList, flag));
        rlNoData.setVisibility(dokumenList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private String currentDateTime() {
        // A new formatter is made on each call; the pattern gives year-month-day and 24-hour time
        // to the second.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.newlhp_daftar_dokumen_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.riwayat_lhp) {
            startActivity(new Intent(this, NewLHPHistoryActivity.class));
            return true;
        } else if (id == R.id.chat_lhp) {
            startActivity(new Intent(this, NewLHPChatsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
