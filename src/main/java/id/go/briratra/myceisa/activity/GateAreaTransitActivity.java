/*
 * Loads a list of gate documents for a fixed office and a date range, shows them in a
 * RecyclerView, and lets the user narrow the shown list with a search box. The two date fields
 * start at today, and each opens a date picker that writes the picked date back into whichever
 * field was tapped, through the shared textView field. Initial load, the filter button and
 * swipe-to-refresh all call getDataTransit, which sends a Volley GET whose query string is built
 * in its getUrl override. Each successful response is turned into GateDokumen objects and handed
 * to a new GateAreaTransitAdapter, and the search box then filters that adapter.
 */
package id.go.briratra.myceisa.activity;

import android.app.Dialog;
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateAreaTransitAdapter;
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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the SearchView listener so that typing in the search box filters the rows already
 * loaded instead of sending a new request.
 */
public class GateAreaTransitActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * url is the base list endpoint without a query string, convertedUrl is overwritten by each
     * request's getUrl with the full address it sent, and kodeKantor is the office code put into
     * every list query.
     */
    private String url, convertedUrl, nip, urlRefKantor, kodeKantor;
    private RecyclerView recyclerView;
    /**
     * Rebuilt from scratch on every successful response, so it only ever holds the rows of the
     * latest load.
     */
    private List<GateDokumen> transitList;
    private GateAreaTransitAdapter adapter;
    SwipeRefreshLayout swp_refresh;
    private LinearLayout content;
    private ConnectionDetector cd;
    SearchView svSearch;
    Button btn_cari;
    TextView tv_kantor,tvNomorDaftar, tglAwal, tglAkhir;
    ImageButton btnFilter;
    private RelativeLayout rlNoData;
    EditText et_nodaftar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_listdokumen);

        // nip is the logged-in employee number saved in preferences; it is null if nothing was
        // stored, and it goes unchanged into the nip query parameter.
        SharedPreferences prprefspegawai = getApplicationContext().getApplicationContext()
                .getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nip = prprefspegawai.getString("nip", null);
        kodeKantor = "040300";

        rlNoData = findViewById(R.id.rlNoData);

        // Joins several string resources into the base endpoint; the parameters are appended later
        // by getUrl, so url itself must not already contain a query string.
        url = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.get_docGate)+ getString(R.string.get_doc_tpb);
        urlRefKantor = getString(R.string.url_referensi)+ getString(R.string.url_ref_kantor);
        recyclerView = findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        svSearch = findViewById(R.id.sv_search);

        // Seeds the shared picker position with today, so the first picker opened on either field
        // starts on the current date.
        Calendar calendar = Calendar.getInstance();
        myear = calendar.get(Calendar.YEAR);
        mmonth = calendar.get(Calendar.MONTH);
        mday = calendar.get(Calendar.DAY_OF_MONTH);

        tglAwal = findViewById(R.id.tv_tglAwal);
        tglAkhir = findViewById(R.id.tv_tglAkhir);

        // Both fields start at today, so the first load asks for documents from a one-day range.
        tglAwal.setText(setCurrentDate(calendar));
        tglAkhir.setText(setCurrentDate(calendar));

        btnFilter = findViewById(R.id.btn_filter);
        tvNomorDaftar = findViewById(R.id.tv_nomorDaftar);

        tglAwal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // textView must be set before the dialog is shown, because dpl has no other way to
                // know which field the picked date belongs to.
                textView = tglAwal;
                dpdAwal = DatePickerDialog.newInstance(dpl, myear, mmonth, mday);
                dpdAwal.setThemeDark(false);
                dpdAwal.showYearPickerFirst(false);
                dpdAwal.setAccentColor(ContextCompat.getColor(GateAreaTransitActivity.this, R.color.colorPrimary));
                dpdAwal.setTitle("Tanggal Awal");
                dpdAwal.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });

        tglAkhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView = tglAkhir;
                dpdAkhir = DatePickerDialog.newInstance(dpl, myear, mmonth, mday);
                dpdAkhir.setThemeDark(false);
                dpdAkhir.showYearPickerFirst(false);
                dpdAkhir.setAccentColor(ContextCompat.getColor(GateAreaTransitActivity.this, R.color.colorPrimary));
                dpdAkhir.setTitle("Tanggal Akhir");
                dpdAkhir.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates are needed because getDataTransit always sends tanggalAwal and
                // tanggalAkhir; the typed registration number is optional and is dropped from the
                // query when empty.
                if(!tglAkhir.getText().toString().equals("")&&!tglAwal.getText().toString().equals("")){
                    getDataTransit(tvNomorDaftar.getText().toString(), tglAwal.getText().toString(), tglAkhir.getText().toString());
                }else{
                    Toast.makeText(GateAreaTransitActivity.this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
                }
            }
        });

        svSearch.setOnQueryTextListener(this);

        swp_refresh = findViewById(R.id.swp_refresh);
        swp_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the swipe spinner at once, because getDataTransit shows its own progress
                // dialog while the request runs.
                swp_refresh.setRefreshing(false);
                if(!tglAkhir.getText().toString().equals("")&&!tglAwal.getText().toString().equals("")){
                    getDataTransit(tvNomorDaftar.getText().toString(), tglAwal.getText().toString(), tglAkhir.getText().toString());
                }else{
                    Toast.makeText(GateAreaTransitActivity.this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cd = new ConnectionDetector(getApplicationContext());

        // Initial load with an empty registration number, so no nomorDaftar filter is sent; the
        // else branch is not reached here because both fields were just set to today.
        if(!tglAkhir.getText().toString().equals("")&&!tglAwal.getText().toString().equals("")){
            getDataTransit("", tglAwal.getText().toString(), tglAkhir.getText().toString());
        }else{
            Toast.makeText(this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Formats the calendar's current instant as year-month-day, the same pattern setTglTpb
     * produces, so the server gets one date format from both paths.
     */
    private String setCurrentDate(Calendar c) {
        Date date = c.getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(date);
        return formattedDate;
    }

    /**
     * Shows the list area, opens a progress dialog and queues a GET request; the response listener
     * replaces the adapter or shows the no-data panel, and any network error closes the activity.
     * The three arguments are captured by getParams, which runs when Volley asks for the URL.
     */
    void getDataTransit(final String nomorDaftar, final String tglAwal, final String tglAkhir) {
        rlNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        Log.d("Load Data Transit", "START");
        // Every branch of the response listener that keeps the activity open dismisses this
        // dialog, and so does the error listener.
        final ProgressDialog dialog = Utils.showDialog(this, "Loading...");
        dialog.show();

        // convertedUrl is passed to the constructor only as a placeholder; Volley reads the
        // address through the overridden getUrl below, which builds it from url and getParams.
        JsonObjectRequest jsonObjectReq = new JsonObjectRequest(com.android.volley.Request.Method.GET, convertedUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            transitList = new ArrayList<>();

                            String message = response.getString("message");
                            // Only a message of exactly success is treated as data; any other
                            // message is shown to the user as it came from the server.
                            if (message.equals("success")) {

                                dialog.dismiss();
                                JSONArray jsonArray = new JSONArray(response.getString("data"));
                                // An empty data array hides the list and shows the no-data panel;
                                // the previous adapter, if any, stays attached to the hidden list.
                                if(jsonArray.length()==0){
                                    rlNoData.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }else{
                                    Log.e("list area transit",jsonArray.toString());
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        GateDokumen areaTransit = new GateDokumen();
                                        // optString returns an empty string for a missing or null
                                        // field, so absent fields become empty text instead of
                                        // failing the parse.
                                        areaTransit.setIdHeader(jsonObject.optString("idHeader"));
                                        areaTransit.setIdProses(jsonObject.optString("idProses"));
                                        areaTransit.setKodeDokumen(jsonObject.optString("kodeDokumen"));
                                        areaTransit.setNamaDokumen(jsonObject.optString("namaDokumen"));
                                        areaTransit.setKodeKantor(jsonObject.optString("kodeKantor"));
                                        areaTransit.setKodeJalur(jsonObject.optString("kodeJalur"));
                                        areaTransit.setNomorAju(jsonObject.optString("nomorAju"));
                                        areaTransit.setNomorDaftar(jsonObject.optString("nomorDaftar"));
                                        areaTransit.setIdPerusahaan(jsonObject.optString("idPerusahaan"));
                                        areaTransit.setKodeProses(jsonObject.optString("kodeProses"));
                                        areaTransit.setNamaProses(jsonObject.optString("namaProses"));
                                        areaTransit.setNpwp(jsonObject.optString("npwp"));
                                        areaTransit.setNip(jsonObject.optString("nip"));
                                        areaTransit.setNamaPerusahaan(jsonObject.optString("namaPerusahaan"));
                                        areaTransit.setJumlahKontainer(jsonObject.optString("jumlahKontainer"));
                                        // Unlike the other fields, getString throws when
                                        // nomorKontainer is missing, which sends the whole
                                        // response to the catch block and closes the activity.
                                        areaTransit.setNomorKontainer(jsonObject.getString("nomorKontainer"));
                                        areaTransit.setTanggalDaftar(jsonObject.optString("tanggalDaftar"));

                                        areaTransit.setWaktuAreaTransit(jsonObject.optString("waktuAreaTransit"));
                                        areaTransit.setWaktuBongkar(jsonObject.optString("waktuBongkar"));
                                        areaTransit.setWaktuStuffing(jsonObject.optString("waktuStuffing"));
                                        areaTransit.setWaktuMulaiPfpd(jsonObject.optString("waktuMulaiPfpd"));
                                        areaTransit.setWaktuTerimaHardcopy(jsonObject.optString("waktuTerimaHardcopy"));

                                        transitList.add(areaTransit);
                                    }
                                    // A new adapter is made for each response, and
                                    // onQueryTextChange filters this one, so any search text typed
                                    // before the reload is not applied to the new rows.
                                    adapter = new GateAreaTransitAdapter(GateAreaTransitActivity.this, transitList, getResources().getString(R.string.transit));
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GateAreaTransitActivity.this);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setAdapter(adapter);
                                }

                            } else {
                                dialog.dismiss();
                                Toast.makeText(GateAreaTransitActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed response, including a data field that is not a JSON
                            // array, ends here: the error text is shown and the activity closes.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including a timeout after the retry policy gives up, is
                // reported as no internet and closes the screen.
                Log.d("TAG", "Error: " + error.getMessage());
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Built fresh on each call, so getUrl can empty it while iterating without
                // touching any stored state.
                Map<String, String> params = new HashMap<String, String>();
                params.put("kodeKantor", kodeKantor);
                params.put("kodeProses",getString(R.string.kode_proses_area_transit));
                params.put("nip", nip);
                // Always asks for the first page of at most 100 rows; later pages are never
                // requested.
                params.put("page", "0");
                params.put("size", "100");
                params.put("tanggalAkhir", tglAkhir);
                params.put("tanggalAwal", tglAwal);
                // An empty registration number is left out of the query entirely instead of being
                // sent as an empty filter.
                if(!nomorDaftar.equals("")){
                    params.put("nomorDaftar", nomorDaftar);
                }

                return params;

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("accept", "application/json");
                // Both the header name and its value come from string resources; this request uses
                // the gate value, while other requests in this screen use other values.
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return params;
            }

            // The request is a GET, so the parameters are appended to the URL as a query string
            @Override
            public String getUrl() {

                // HashMap iteration order is unspecified, so the parameters may appear in any
                // order in the query; Uri.encode escapes each key and value, so a value with a
                // space becomes %20 in the query.
                StringBuilder urlBuilder = new StringBuilder(url);
                Map<String, String> params = getParams();
                int i = 1;
                Set s = params.entrySet();
                Iterator it = s.iterator();
                while (it.hasNext()) {
                    Map.Entry m = (Map.Entry) it.next();
                    String key = (String) m.getKey();
                    String value = (String) m.getValue();
                    // The first pair is joined with a question mark and every later one with an
                    // ampersand, giving url?a=1&b=2 for two parameters.
                    if (i == 1) {
                        urlBuilder.append("?" + Uri.encode(key) + "=" + Uri.encode(value));
                    } else {
                        urlBuilder.append("&" + Uri.encode(key) + "=" + Uri.encode(value));
                    }
                    // Removing each entry empties only the fresh map returned by getParams; the
                    // loop ends once every pair has been appended.
                    it.remove();
                    i++;
                }

                // Stored in the field as well as returned, so the last address requested by this
                // screen remains available after the call.
                convertedUrl = urlBuilder.toString();
                Log.e("convertedUrl",convertedUrl);
                return convertedUrl;
            }
        };

        // Sets a 5000 ms timeout and keeps Volley's default retry count and backoff multiplier.
        int MY_SOCKET_TIMEOUT_MS = 5000;
        jsonObjectReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the app-wide request queue from AppController, so the request runs even if this
        // activity is recreated; the listeners still refer to this instance.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(jsonObjectReq);
    }


    private void checkConnection() {
        content.setVisibility(View.GONE);
        try {
            boolean isFoundConnection = cd.isConnectingToInternet();
            if (isFoundConnection) {
                Log.i("Internet Connected", "Yes");
                AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);
            } else {
                Snackbar.make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkConnection();
                            }
                        })
                        .show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The home (up) arrow behaves like the back button, so it uses the same exit animation; every
     * item is reported as handled because the method always returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return true;
    }

    /**
     * myear, mmonth and mday hold the last picked date, shared by both pickers, so opening the
     * second field starts on the date just chosen for the first; mmonth is zero-based as the
     * picker reports it.
     */
    DatePickerDialog dpdAwal, dpdAkhir, dpd;
    int myear, mmonth, mday;
    TextView textView;
    /**
     * Stores the picked date as the new starting point for both pickers, then writes it into the
     * field that was tapped.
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

    private void getKantor(final String kodeKantor, final TextView tv_kantor, final Dialog dialog) {

        JsonObjectRequest jsonObjectReq = new JsonObjectRequest(com.android.volley.Request.Method.GET, convertedUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {


                            String message = response.getString("message");
                            if (message.equals("success")) {

                                JSONObject object = response.getJSONObject("data");

                                String namaKantor = object.getString("namaKantorPendek");
                                tv_kantor.setText(namaKantor);

                            } else {
                                Toast.makeText(dialog.getContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(dialog.getContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(dialog.getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_referensi));
                return params;
            }

            @Override
            public String getUrl() {

                convertedUrl = urlRefKantor + kodeKantor;
                Log.e("convertedUrl", convertedUrl);
                return convertedUrl;
            }
        };

        int MY_SOCKET_TIMEOUT_MS = 5000;
        jsonObjectReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(jsonObjectReq);
    }

    /**
     * Turns a picked date into year-month-day text for the field in textView: month index 8 and
     * day 5 give month 9 and the text Y-09-05 for year Y. Both parts are padded with a leading
     * zero when below 10.
     */
    public void setTglTpb(int year, int month, int day) {

        // The picker reports months from zero, so adding one gives the calendar month written into
        // the text.
        int realMonth = month + 1;
        String tahun = String.valueOf(year);
        String bulan;
        String tanggal;
        if (realMonth < 10) {
            bulan = "0" + String.valueOf(realMonth);
        } else {
            bulan = String.valueOf(realMonth);
        }
        if (day < 10) {
            tanggal = "0" + String.valueOf(day);
        } else {
            tanggal = String.valueOf(day);
        }
        String tgl = tahun + "-" + bulan + "-" + tanggal;
        textView.setText(tgl);
        // Clearing the target forces each picker open to set it again; a date set while it is null
        // would throw.
        textView = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the custom transition after the default back handling has finished the activity.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter stays null until a response with at least one row arrives, so typing before
        // that does nothing.
        if (adapter != null) {
            adapter.filter(newText);
        }
        return false;
    }
}
