/*
 * Shows a searchable list of gate documents for a date range, a fixed office code and the user's
 * nip from shared preferences. onCreate fills both date fields with today's date, wires them to
 * one shared date-picker listener and starts a first load. The filter button and pull-to-refresh
 * reload the list using the text of tvNomorDaftar. getDataStuffing sends one Volley GET whose
 * query string is built in getUrl from getParams, turns the JSON reply into GateDokumen items and
 * hands them to a new GateStuffingAdapter. The search box then filters that adapter without
 * sending another request.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateStuffingAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.GateDokumen;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 * The activity is its own search listener, so text typed in svSearch reaches onQueryTextChange
 * below.
 */
public class GateStuffingActivity extends AppCompatActivity implements SearchView.OnQueryTextListener{

    SwipeRefreshLayout swp_refresh;
    TextView tvNomorDaftar;

    private RecyclerView recyclerView;
    private GateStuffingAdapter adapter;
    /**
     * Replaced by a new list on every successful response, and the new adapter is built on that
     * list.
     */
    private List<GateDokumen> stuffingList;
    SearchView svSearch;
    private LinearLayout content;
    /**
     * Base endpoint without any query string; getUrl appends the parameters for each request.
     */
    private String url;
    private String nip;
    private String kodeKantor;
    /**
     * Last date picked in either picker, seeded with today's date. Both pickers reopen on this
     * date, so after picking an end date, reopening the start picker also shows that end date.
     */
    int myear;
    int mmonth;
    int mday;
    TextView tglAwal;
    TextView tglAkhir;
    TextView tv_tgl;
    DatePickerDialog dpdAwal;
    DatePickerDialog dpdAkhir;
    DatePickerDialog dpd;
    EditText et_nodaftar;
    Button btn_cari;
    ImageButton btnFilter;
    private RelativeLayout rlNoData;
    private ConnectionDetector cd;
    private String convertedUrl;
    public GateStuffingActivity(){}

    protected void onCreate(Bundle si){
        super.onCreate(si);
        setContentView(R.layout.gate_activity_listdokumen);
        SharedPreferences preferences = getApplicationContext().getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nip = preferences.getString("nip", null);
        // The office code is a constant and is not read from preferences.
        kodeKantor = "040300";
        // The endpoint is four string resources joined in order.
        url = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.get_docGate) +
                getString(R.string.get_doc_tpb);

        rlNoData = (RelativeLayout) findViewById(R.id.rlNoData);
        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        svSearch = (SearchView) findViewById(R.id.sv_search);
        svSearch.setOnQueryTextListener(this);

        swp_refresh = (SwipeRefreshLayout) findViewById(R.id.swp_refresh);

        // Read once; Calendar.MONTH is zero-based, which matches what the picker expects and
        // returns.
        final Calendar c = Calendar.getInstance();
        myear = c.get(Calendar.YEAR);
        mmonth = c.get(Calendar.MONTH);
        mday = c.get(Calendar.DAY_OF_MONTH);
        tglAwal = (TextView) findViewById(R.id.tv_tglAwal);
        tglAkhir = (TextView) findViewById(R.id.tv_tglAkhir);
        // Both fields start at today in yyyy-MM-dd, so the first load covers a single day.
        tglAwal.setText(setCurrentDate(c));
        tglAkhir.setText(setCurrentDate(c));
        btnFilter = (ImageButton) findViewById(R.id.btn_filter);
        tvNomorDaftar = (TextView) findViewById(R.id.tv_nomorDaftar);

        tglAwal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells setTglTpb which field to write. It must be set before the dialog is shown
                // because both pickers share the listener dpl.
                textView = tglAwal;
                // newInstance is a static factory, so each tap builds a fresh dialog that opens on
                // the last picked date.
                dpdAwal =  dpdAwal.newInstance(dpl,
                        myear,
                        mmonth,
                        mday
                );

                dpdAwal.setThemeDark(false);
                dpdAwal.showYearPickerFirst(false);
                dpdAwal.setAccentColor(ContextCompat.getColor(GateStuffingActivity.this, R.color.colorPrimary));
                dpdAwal.setTitle("Tanggal Awal");

                dpdAwal.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });
        tglAkhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView = tglAkhir;
                dpdAkhir =  dpdAkhir.newInstance(dpl,
                        myear,
                        mmonth,
                        mday
                );

                dpdAkhir.setThemeDark(false);
                dpdAkhir.showYearPickerFirst(false);
                dpdAkhir.setAccentColor(ContextCompat.getColor(GateStuffingActivity.this, R.color.colorPrimary));
                dpdAkhir.setTitle("Tanggal Akhir");

                dpdAkhir.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates are required. The number is optional: an empty one is left out of the
                // query by getParams.
                if(tglAkhir.getText().toString().equals("") || tglAwal.getText().toString().equals("")){
                    Toast.makeText(GateStuffingActivity.this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
                } else {
                    getDataStuffing(tvNomorDaftar.getText().toString(), tglAwal.getText().toString(), tglAkhir.getText().toString());
                }
            }
        });

        swp_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; getDataStuffing shows its own
                // ProgressDialog instead.
                swp_refresh.setRefreshing(false);
                if(tglAkhir.getText().toString().equals("") || tglAwal.getText().toString().equals("")){
                    Toast.makeText(GateStuffingActivity.this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
                } else {
                    getDataStuffing(tvNomorDaftar.getText().toString(), tglAwal.getText().toString(), tglAkhir.getText().toString());
                }
            }
        });

        cd = new ConnectionDetector(getApplicationContext());
        // setCurrentDate never returns empty text, so this startup load always runs, with no
        // registration number.
        if(tglAkhir.getText().toString().equals("") || tglAwal.getText().toString().equals("")){
            Toast.makeText(GateStuffingActivity.this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
        } else {
            getDataStuffing("", tglAwal.getText().toString(), tglAkhir.getText().toString());
        }
        // The up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Formats as yyyy-MM-dd, the same pattern setTglTpb builds by hand, so the server gets one
     * date format from either source.
     */
    private String setCurrentDate(Calendar c){
        Date date=c.getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return df.format(date);
    }

    /**
     * Switches to list mode first, which clears an earlier no-data state. It then queues one GET
     * whose reply rebuilds the list and adapter. Every call adds a separate request, and whichever
     * reply arrives last sets the adapter.
     */
    void getDataStuffing(final String nomorDaftar, final String tglAwal, final String tglAkhir){
        rlNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        Log.d("Load Data Stuffing", "START");

        // Every exit path below dismisses this dialog: success, server message, parse error and
        // network error.
        final ProgressDialog pd = Utils.showDialog(this, "Loading...");

        pd.show();
        // The address passed here is not the one used for sending: the getUrl override below
        // rebuilds it from url and getParams.
        JsonObjectRequest jsArrayRequest = new JsonObjectRequest(Request.Method.GET, convertedUrl, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // A new list for each reply, so earlier results are dropped rather
                            // than appended.
                            stuffingList = new ArrayList<>();
                            // Only the exact text "success" counts; any other message is shown to
                            // the user as is.
                            String kodeResponse = jsonObject.getString("message");
                            if (kodeResponse.equals("success")) {
                                pd.dismiss();
                                // data is read as a string and then re-parsed, so it must hold a
                                // JSON array. A missing key or other shape throws JSONException,
                                // which is handled by the catch.
                                JSONArray array = new JSONArray(jsonObject.getString("data"));
                                // An empty array swaps the list for the no-data layout.
                                if (array.length() == 0) {
                                    rlNoData.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    Log.e("list area stuffing", array.toString());
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        // Each of the 22 fields is read with getString, so one
                                        // missing key in any item stops the parse and goes to the
                                        // catch, which closes the screen.
                                        GateDokumen item = new GateDokumen();

                                        item.setIdHeader(object.getString("idHeader"));
                                        item.setIdProses(object.getString("idProses"));
                                        item.setKodeDokumen(object.getString("kodeDokumen"));
                                        item.setNamaDokumen(object.getString("namaDokumen"));
                                        item.setKodeKantor(object.getString("kodeKantor"));
                                        item.setKodeJalur(object.getString("kodeJalur"));
                                        item.setNomorAju(object.getString("nomorAju"));
                                        item.setNomorDaftar(object.getString("nomorDaftar"));
                                        item.setIdPerusahaan(object.getString("idPerusahaan"));
                                        item.setKodeProses(object.getString("kodeProses"));
                                        item.setNamaProses(object.getString("namaProses"));
                                        item.setNpwp(object.getString("npwp"));
                                        item.setNip(object.getString("nip"));
                                        item.setNamaPerusahaan(object.getString("namaPerusahaan"));
                                        item.setJumlahKontainer(object.getString("jumlahKontainer"));
                                        item.setNomorKontainer(object.getString("nomorKontainer"));
                                        item.setTanggalDaftar(object.getString("tanggalDaftar"));
                                        item.setWaktuAreaTransit(object.getString("waktuAreaTransit"));
                                        item.setWaktuBongkar(object.getString("waktuBongkar"));
                                        item.setWaktuStuffing(object.getString("waktuStuffing"));
                                        item.setWaktuMulaiPfpd(object.getString("waktuMulaiPfpd"));
                                        item.setWaktuTerimaHardcopy(object.getString("waktuTerimaHardcopy"));
                                        stuffingList.add(item);
                                    }
                                    // A new adapter and layout manager are built on every load.
                                    // onQueryTextChange then filters this newest adapter.
                                    adapter = new GateStuffingAdapter(GateStuffingActivity.this, stuffingList);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(GateStuffingActivity.this);
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setAdapter(adapter);
                                }
                            } else {
                                pd.dismiss();
                                // The views stay as reset at the start, so any earlier adapter
                                // stays attached.
                                Toast.makeText(GateStuffingActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pd.dismiss();
                            Toast.makeText(GateStuffingActivity.this.getApplicationContext(),
                                    "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                            // A malformed reply closes the screen after the toast.
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, including timeouts and HTTP error codes, is reported as no
                // internet, and the screen closes.
                Log.d("TAG", "Error: " + error.getMessage());
                pd.dismiss();
                Toast.makeText(GateStuffingActivity.this.getApplicationContext(),
                        R.string.no_internet, Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("kodeKantor", kodeKantor);
                params.put("nip", nip);
                params.put("kodeProses", getString(R.string.kode_proses_gate_stuffing));
                params.put("page", "0");
                params.put("size", "100");
                params.put("tanggalAkhir", tglAkhir);
                params.put("tanggalAwal", tglAwal);
                if(!nomorDaftar.equals("")){
                    params.put("nomorDaftar", nomorDaftar);
                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return params;
            }

            // Builds the GET URL with the request parameters as a query string
            @Override
            public String getUrl() {
                StringBuilder baseUrl = new StringBuilder(url);
                // getParams builds a new map on each call, so removing entries while iterating
                // only empties that copy and never affects later calls.
                Iterator<Map.Entry<String, String>> i = getParams().entrySet().iterator();
                int paramCounter = 1;
                while(i.hasNext()) {
                    Map.Entry<String, String> param = i.next();
                    // The first parameter opens the query with "?" and the rest join with "&";
                    // values are encoded, so typed text cannot alter the query string.
                    // HashMap order is not fixed, so parameter order in the URL can vary between
                    // calls.
                    if (paramCounter == 1) {
                        baseUrl.append("?" + param.getKey() + "=" + Uri.encode(param.getValue()));
                    } else baseUrl.append("&" + param.getKey() + "=" + Uri.encode(param.getValue()));
                    i.remove();
                    paramCounter++;
                }
                // Kept in the field as well as returned.
                convertedUrl = baseUrl.toString();
                Log.e("convertedUrl", convertedUrl);
                return convertedUrl;
            }
        };
        // Sets a 5000 ms initial timeout and keeps Volley's default retry count and backoff
        // multiplier.
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Each call reuses the queue held by AppController.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(jsArrayRequest);
    }

    private void checkConnection() {
        content.setVisibility(View.GONE);
        try {
            if (cd.isConnectingToInternet()) {
                Log.i("Internet Connected", "Yes");

                AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);
                if(tglAkhir.getText().toString().equals("") || tglAwal.getText().toString().equals("")){
                    Toast.makeText(GateStuffingActivity.this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
                } else {
                    getDataStuffing("", tglAwal.getText().toString(), tglAkhir.getText().toString());
                }
            } else {
                Snackbar snack = Snackbar.make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkConnection();
                            }
                        });
                snack.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both pickers. It stores the picked date as the new opening date for both, then
     * writes it into whichever field textView holds.
     */
    public DatePickerDialog.OnDateSetListener dpl = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myear = year;
            mmonth = monthOfYear;
            mday = dayOfMonth;
            setTglTpb(myear, mmonth, mday);
        }
    };

    /**
     * Target field for the next picked date, set by a date field's click listener.
     */
    TextView textView;
    /**
     * Converts the zero-based month and pads single digits. For example, y 2030, monthOfYear 2 and
     * day 5 give m 3 and the text "2030-03-05". textView is cleared afterwards, so each pick
     * writes to one field only.
     */
    public void setTglTpb(int y, int m, int d){
        m = m + 1;
        String tglTpb = String.valueOf(y) + "-" + String.valueOf(m<10?("0"+m):m) + "-" + String.valueOf(d<10?("0"+d):d);
        textView.setText(tglTpb);
        textView = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the custom animation applies to this activity's closing
        // transition.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed to get the same animation. Other items are
        // reported as handled without any action.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false lets SearchView do its default handling; filtering happens as the text
        // changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Before the first successful load there is no adapter, so typed text has no effect.
        if (adapter != null) {
            adapter.filter(s);
        }
        return false;
    }
}
