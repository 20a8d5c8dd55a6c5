/*
 * Lists gate unloading documents for a date range, fetched from a REST endpoint and shown in a
 * filterable RecyclerView. onCreate builds the base URL, wires two date fields, a filter button
 * and pull-to-refresh, then runs a first load for today's date. Every load goes through
 * getDataPembongkaran, which sends a Volley GET whose query string getUrl builds from getParams,
 * parses the "data" array into GateDokumen items and installs a fresh GatePembongkaranAdapter.
 * Both date pickers share one listener, dpl, which stores the picked date in myear/mmonth/mday and
 * writes it into the field textView points to, so textView must be set before a picker is shown.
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
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GatePembongkaranAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.GateDokumen;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.Utils;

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

public class GatePembongkaranActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    //==========Variable========
    private String nip;
    private String src;

    /**
     * Rebuilt as a new list on each successful response, so an earlier result is never merged with
     * a newer one.
     */
    private List<GateDokumen> pembongkaranList;

    //========Layout=========
    private GatePembongkaranAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout content;
    SearchView svSearch;
    RelativeLayout rlNoData;
    SwipeRefreshLayout swp_refresh;
    ImageButton btnFilter;
    private ConnectionDetector cd;
    /**
     * Base endpoint without a query string, built once in onCreate from four string resources;
     * getUrl appends the parameters to it on every request.
     */
    private String url;

    //=======Content Header=========
    private String kodeKantor;
    /**
     * Holds the last full request URL built by getUrl, query string included.
     */
    private String convertedUrl;
    /**
     * textView points at the date field the open picker should fill, either tglAwal or tglAkhir;
     * it is set in the click listener and cleared to null by setTglTpb after writing.
     */
    TextView tglAwal, tglAkhir, textView, tvNomorDaftar;
    DatePickerDialog dpd, dpdAwal, dpdAkhir;
    Calendar myCalendar;
    /**
     * Last picked date, with the month zero-based as Calendar gives it; it starts at today and is
     * the initial selection of both pickers, so opening the second picker starts on the date
     * chosen in the first.
     */
    int myear, mmonth, mday;
    EditText tv_tgl;
    TextView tvTgl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_listdokumen);

        //==========Set session==========
        SharedPreferences pref = getApplicationContext().getApplicationContext()
                .getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);

        // Employee number from the private preferences store, or null if the key was never stored.
        nip = pref.getString("nip", null);
        kodeKantor = "040300";
        // The order matters: main gate host, controller path, document path and TPB suffix
        // together form the base path that getUrl extends.
        url = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate)
                + getString(R.string.get_docGate) + getString(R.string.get_doc_tpb);


        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        svSearch = (SearchView) findViewById(R.id.sv_search);
        svSearch.setOnQueryTextListener(this);
        rlNoData = (RelativeLayout) findViewById(R.id.rlNoData);
        swp_refresh = (SwipeRefreshLayout)findViewById(R.id.swp_refresh);

        //=====header content=================
        Calendar calendar = Calendar.getInstance();
        myear = calendar.get(Calendar.YEAR);
        mmonth = calendar.get(Calendar.MONTH);
        mday = calendar.get(Calendar.DAY_OF_MONTH);
        tglAwal = (TextView) findViewById(R.id.tv_tglAwal);
        tglAkhir = (TextView) findViewById(R.id.tv_tglAkhir);
        // Both fields start with today's date in yyyy-MM-dd, so the empty-date check further down
        // passes on first launch and a load runs immediately.
        tglAwal.setText(setCurrentDate(calendar));
        tglAkhir.setText(setCurrentDate(calendar));
        btnFilter = (ImageButton) findViewById(R.id.btn_filter);
        tvNomorDaftar = (TextView) findViewById(R.id.tv_nomorDaftar);

        tglAwal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the target before showing the picker, because dpl has no other way to know
                // which field the chosen date belongs to.
                textView = tglAwal;
                // Opens on the last picked date, which is today until a date is chosen, with dpl
                // receiving the result.
                dpdAwal = DatePickerDialog.newInstance(
                        GatePembongkaranActivity.this.dpl,
                        myear, mmonth, mday
                );
                dpdAwal.setThemeDark(false);
                dpdAwal.showYearPickerFirst(false);
                dpdAwal.setAccentColor(ContextCompat.getColor(GatePembongkaranActivity.this, R.color.colorPrimary));
                dpdAwal.setTitle("Tanggal Awal");
                dpdAwal.show(
                        getSupportFragmentManager(),
                        "DatePickerDialog"
                );
            }
        });

        tglAkhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView = tglAkhir;
                dpdAkhir = DatePickerDialog.newInstance(
                        GatePembongkaranActivity.this.dpl,
                        myear, mmonth, mday
                );
                dpdAkhir.setThemeDark(false);
                dpdAkhir.showYearPickerFirst(false);
                dpdAkhir.setAccentColor(ContextCompat.getColor(GatePembongkaranActivity.this, R.color.colorPrimary));
                dpdAkhir.setTitle("Tanggal Akhir");
                dpdAkhir.show(
                        getSupportFragmentManager(),
                        "DatePickerDialog"
                );
            }
        });

        // Reads the current fields and reloads; the registration number is passed even when empty,
        // in which case getParams leaves it out of the query.
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both dates are required; if either field is empty only a toast is shown and no
                // request is sent.
                if(tglAkhir.getText().toString().equals("") ||
                        tglAwal.getText().toString().equals("")) {

                    Toast.makeText(GatePembongkaranActivity.this, "Harap menginputkan tanggal awal " +
                            "dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
                }
                else {
                    String nomorDaftar = tvNomorDaftar.getText().toString();
                    String tglAwal = GatePembongkaranActivity.this.tglAwal.getText().toString();
                    String tglAkhir = GatePembongkaranActivity.this.tglAkhir.getText().toString();

                    getDataPembongkaran(nomorDaftar, tglAwal, tglAkhir);
                }
            }
        });

        swp_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, because progress for the load is shown by
                // the ProgressDialog in getDataPembongkaran.
                swp_refresh.setRefreshing(false);
                if(tglAkhir.getText().toString().equals("") ||
                        tglAwal.getText().toString().equals("")) {

                    Toast.makeText(GatePembongkaranActivity.this, "Harap menginputkan tanggal awal " +
                            "dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
                }
                else {
                    String nomorDaftar = tvNomorDaftar.getText().toString();
                    String tglAwal = GatePembongkaranActivity.this.tglAwal.getText().toString();
                    String tglAkhir = GatePembongkaranActivity.this.tglAkhir.getText().toString();

                    getDataPembongkaran(nomorDaftar, tglAwal, tglAkhir);
                }
            }
        });

        cd = new ConnectionDetector(getApplicationContext());

        // With both fields prefilled this branch always loads on start; the registration number is
        // forced to "" so the first load is not narrowed by it.
        if(tglAkhir.getText().toString().equals("") ||
                tglAwal.getText().toString().equals("")) {

            Toast.makeText(GatePembongkaranActivity.this, "Harap menginputkan tanggal awal " +
                    "dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
        }
        else {
            String nomorDaftar = "";
            String tglAwal = GatePembongkaranActivity.this.tglAwal.getText().toString();
            String tglAkhir = GatePembongkaranActivity.this.tglAkhir.getText().toString();

            getDataPembongkaran(nomorDaftar, tglAwal, tglAkhir);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Formats the calendar's current instant as yyyy-MM-dd in the default locale, the same shape
     * setTglTpb produces, so both sources give the server one date format.
     */
    private String setCurrentDate(Calendar calendar) {
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        return dateFormat.format(date);
    }

    /**
     * Runs one load for the given range. The final parameters are captured by getParams, which
     * runs when Volley asks for the URL, so they hold the values from the moment of the click. The
     * dialog is dismissed on every path: success, a non-success message, a JSON error and a
     * network error; the last two also close the activity.
     */
    void getDataPembongkaran(final String nomorDaftar, final String tglAwal, final String tglAkhir){

        // Resets to the list view up front; the empty-result branch below hides the list again
        // when the array has no entries.
        rlNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        Log.d("Load Data Pembongkaran", "START");
        final ProgressDialog dialog = Utils.showDialog(GatePembongkaranActivity.this, "Loading...");
        dialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, convertedUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        // Parsing json
                        try {
                            String response_msg = response.getString("message");
                            // Only an exact "success" message is parsed; any other message is
                            // shown to the user as a toast and the current list stays as it was.
                            if(response_msg.equals("success")) {
                                GateDokumen item;
                                pembongkaranList = new ArrayList<GateDokumen>();

                                // "data" is read as a string and reparsed, which accepts both a
                                // nested JSON array and a string holding one; any other shape
                                // throws and lands in the catch below.
                                JSONArray arrdokumenGate = new JSONArray(response.getString("data"));
                                // On an empty array the placeholder is shown, and the old adapter
                                // stays in place behind the hidden list.
                                if (arrdokumenGate.length() == 0) {
                                    rlNoData.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    // Each field is read with getString, so a missing key throws
                                    // JSONException and discards the whole response, not just that
                                    // item.
                                    for (int i = 0; i < arrdokumenGate.length(); i++) {
                                        JSONObject obj = arrdokumenGate.getJSONObject(i);
                                        item = new GateDokumen();
                                        item.setIdHeader(obj.getString("idHeader"));
                                        item.setIdProses(obj.getString("idProses"));
                                        item.setKodeDokumen(obj.getString("kodeDokumen"));
                                        item.setNamaDokumen(obj.getString("namaDokumen"));
                                        item.setKodeKantor(obj.getString("kodeKantor"));
                                        item.setKodeJalur(obj.getString("kodeJalur"));
                                        item.setNomorAju(obj.getString("nomorAju"));
                                        item.setNomorDaftar(obj.getString("nomorDaftar"));
                                        item.setIdPerusahaan(obj.getString("idPerusahaan"));
                                        item.setKodeProses(obj.getString("kodeProses"));
                                        item.setNamaProses(obj.getString("namaProses"));
                                        item.setNpwp(obj.getString("npwp"));
                                        item.setNip(obj.getString("nip"));
                                        item.setNamaPerusahaan(obj.getString("namaPerusahaan"));
                                        item.setJumlahKontainer(obj.getString("jumlahKontainer"));
                                        item.setNomorKontainer(obj.getString("nomorKontainer"));
                                        item.setTanggalDaftar(obj.getString("tanggalDaftar"));
                                        item.setWaktuAreaTransit(obj.getString("waktuAreaTransit"));
                                        item.setWaktuBongkar(obj.getString("waktuBongkar"));
                                        item.setWaktuStuffing(obj.getString("waktuStuffing"));
                                        item.setWaktuMulaiPfpd(obj.getString("waktuMulaiPfpd"));
                                        item.setWaktuTerimaHardcopy(obj.getString("waktuTerimaHardcopy"));
                                        pembongkaranList.add(item);
                                    }

                                    // A new adapter is built per load, which is why
                                    // onQueryTextChange reads it from the field each time instead
                                    // of keeping its own reference.
                                    adapter = new GatePembongkaranAdapter(GatePembongkaranActivity.this,  pembongkaranList);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(GatePembongkaranActivity.this);
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setAdapter(adapter);
                                }
                            }
                            else{
                                Toast.makeText(GatePembongkaranActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // Any parse failure closes the screen after showing the exception
                            // message.
                            dialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error Response : "+e.getMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including a timeout once the retries in the policy below are
                // used up, is reported as no internet and closes the screen.
                Log.d("TAG", "Error: " + error.getMessage());
                dialog.dismiss();

                Toast.makeText(getApplicationContext(),
                        R.string.no_internet, Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {

            /**
             * Query parameters of the request
             * */
            @Override
            protected Map<String, String> getParams() {
                // A new map is built on every call; getUrl empties the map it iterates, so reusing
                // one map would lose the parameters.
                Map<String, String> params = new HashMap<>();
                params.put("kodeKantor", kodeKantor);
                params.put("kodeProses", getString(R.string.kode_proses_gate_pembongkaran)); //kode proses pembongkaran
                params.put("nip", nip);
                // Asks for the first page of up to 100 entries; this screen only ever requests
                // that first page.
                params.put("page", "0");
                params.put("size", "100");
                params.put("tanggalAkhir", tglAkhir);
                params.put("tanggalAwal", tglAwal);
                // The registration number is optional; an empty string leaves the key out entirely
                // instead of sending an empty value.
                if(!nomorDaftar.equals("")) {
                    params.put("nomorDaftar", nomorDaftar);
                }

                return params;
            }

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("accept", "application/json");
                // Besides the JSON accept header, one header whose name and value both come from
                // string resources is added to every request.
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }

            @Override
            public String getUrl() {
                // Parameters go into the URL because the request is a GET with no body. HashMap
                // gives no fixed iteration order, so the order of keys in the query string can
                // differ between calls.
                StringBuilder sb = new StringBuilder(url);
                Map<String, String> params = getParams();
                Iterator<Map.Entry<String,String>> it = params.entrySet().iterator();
                int i=1;
                // append params as a query string, values percent-encoded
                while (it.hasNext()) {
                    Map.Entry<String, String> pair = it.next();
                    // The first pair opens the query with '?' and later ones join with '&'; values
                    // are percent-encoded, keys are appended as they are. For example, page
                    // followed by size gives "?page=0&size=100".
                    if(i==1) {
                        sb.append( "?" + pair.getKey() + "=" + Uri.encode(pair.getValue()));
                    }
                    else {
                        sb.append( "&" + pair.getKey() + "=" + Uri.encode(pair.getValue()));
                    }
                    // Removing through the iterator is allowed during iteration and leaves the map
                    // empty afterwards; getParams supplies a fresh map each time, so nothing is
                    // lost.
                    it.remove();
                    i++;
                }

                convertedUrl = sb.toString();
                Log.e("convertedUrl", convertedUrl);

                return convertedUrl;
            }
        };

        // Adding request to request queue
        int socketTimeout = 5000;
        // 5000 ms per attempt, with Volley's default retry count and backoff multiplier; the error
        // listener fires only after these attempts are used up.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Sent through the shared application queue, so the callbacks arrive later on the main
        // thread, after onCreate has already returned.
        AppController.getInstance().getRequestQueue().add(jsonObjReq);
    }

    private void checkConnection(){

        content.setVisibility(View.GONE);

        try{
            // get Internet status
            boolean isInternetPresent = cd.isConnectingToInternet();

            // check for Internet status
            if (isInternetPresent) {
                // Internet connection is present
                Log.i("Internet Connected","Yes");
                AppController app = AppController.getInstance();
                app.getRequestQueue().getCache().invalidate(url, true);

            }
            else {
                // Internet connection is not present
                // Ask user to connect to Internet
                Snackbar mySnackbar = Snackbar.make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE);

                mySnackbar.setAction(R.string.recheck, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // User pressed the snackbar.
                        checkConnection();
                    }
                });
                mySnackbar.show();

            }
        }
        catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * Builds a yyyy-MM-dd string from picker values and writes it to the field textView points at.
     * The month arrives zero-based, so it is shifted by one; a month or day below 10 gets a
     * leading zero, e.g. bln 8 and hri 7 become "09" and "07". The year is written as given,
     * without padding.
     */
    public void setTglTpb(int thn, int bln, int hri) {

        bln+=1;
        String tgl = String.valueOf(thn) + "-";
        if(bln < 10) {
            tgl +=  "0" + String.valueOf(bln) + "-";
        }
        else {
            tgl +=  String.valueOf(bln) + "-";
        }
        if(hri < 10) {
            tgl +=  "0" + String.valueOf(hri);
        }
        else {
            tgl +=  String.valueOf(hri);
        }

        this.textView.setText(tgl);
        // Cleared after use so that a later callback without a fresh click has no field to write
        // into.
        textView = null;
    }

    /**
     * Shared by both pickers; it records the chosen date first so the next picker opens on it,
     * then hands the formatting to setTglTpb.
     */
    public DatePickerDialog.OnDateSetListener dpl = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            GatePembongkaranActivity.this.myear = year;
            GatePembongkaranActivity.this.mmonth = monthOfYear;
            GatePembongkaranActivity.this.mday = dayOfMonth;
            setTglTpb(myear, mmonth, mday);
        }
    };


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Applies the custom exit animation pair after the default back handling finishes the
        // activity.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home, the action bar up arrow, behaves like back so it gets the same animation; every
        // item, handled or not, is reported as consumed.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // adapter exists only after data has been loaded
        if (adapter != null) {
            // Filtering works on the list from the latest successful load; when a reload replaces
            // the adapter, this activity does not reapply the current query to the new data.
            adapter.filter(query);
        }
        return false;
    }
}
