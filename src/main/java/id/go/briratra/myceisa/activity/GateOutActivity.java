/*
 * Fetches document records from a JSON web service for a date range and shows them in a searchable
 * list. onCreate wires two date fields, a filter button and swipe-to-refresh, then loads today's
 * records right away. Every load goes through getDataGateOut, which sends a GET request whose URL
 * carries the office code, the gate-out process code, the stored nip, paging values, both dates
 * and an optional nomorDaftar as query parameters. Both date pickers share one listener, which
 * writes into whichever TextView was tapped last through the textView field. A successful response
 * replaces the adapter, which the SearchView then filters as the user types.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateOutAdapter;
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

public class GateOutActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Rebuilt from scratch on each successful response, so results from an earlier load never mix
     * with new ones.
     */
    private List<GateDokumen> gateOuts;
    private RecyclerView recyclerView;
    /**
     * Stays null until the first response that has at least one record; onQueryTextChange checks
     * for this.
     */
    private GateOutAdapter adapter;
    private String url;
    private String kodeKantor;
    private String nip;
    private LinearLayout content;
    private RelativeLayout rlNoData;
    private SwipeRefreshLayout swpRefresh;
    private ConnectionDetector cd;
    SearchView svSearch;
    TextView tvNomorDaftar;
    TextView tglAwal; //tanggal
    TextView tglAkhir;
    ImageButton btnFilter;
    DatePickerDialog dpd;
    DatePickerDialog dpdAwal;
    DatePickerDialog dpdAkhir;
    /**
     * The date field that the next picked date is written to; set by the tapped field's click
     * handler and cleared again by setTglTpb.
     */
    TextView textView;
    /**
     * myear, mmonth and mday start at today and then hold the last picked date, so the next picker
     * opens on it; mmonth is zero-based like Calendar.MONTH.
     */
    int myear;
    int mmonth;
    int mday;

    private String tgl;
    /**
     * The last URL built by getUrl; the request's own getUrl override supplies the address Volley
     * uses.
     */
    private String convertedUrl;
    private String noDaftar;
    /**
     * Created on the first load, reused for later loads and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_listdokumen);

        // The nip saved in the private preferences file is sent with every request; it is null if
        // nothing was stored under "nip".
        nip = getApplicationContext().getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE)
                .getString("nip", null);
        kodeKantor="040300";
        // The base endpoint is joined from four string resources; the query string is appended
        // later, in getUrl.
        url = getString(R.string.url_main_gate)
                +getString(R.string.url_controller_gate)
                +getString(R.string.get_docGate)
                +getString(R.string.get_doc_tpb);

        rlNoData = (RelativeLayout) findViewById(R.id.rlNoData);
        svSearch = (SearchView) findViewById(R.id.sv_search);
        svSearch.setOnQueryTextListener(this);
        swpRefresh = (SwipeRefreshLayout) findViewById(R.id.swp_refresh);

        //set current date
        Calendar calendar = Calendar.getInstance();
        myear = calendar.get(Calendar.YEAR);
        mmonth = calendar.get(Calendar.MONTH);
        mday = calendar.get(Calendar.DAY_OF_MONTH);

        tglAwal = (TextView) findViewById(R.id.tv_tglAwal);
        tglAkhir = (TextView) findViewById(R.id.tv_tglAkhir);
        // Both fields start as today's date in yyyy-MM-dd form, the same format setTglTpb writes,
        // so the first load covers a single day.
        tglAwal.setText(setCurrentDate(calendar));
        tglAkhir.setText(setCurrentDate(calendar));
        btnFilter = (ImageButton) findViewById(R.id.btn_filter);
        tvNomorDaftar = (TextView) findViewById(R.id.tv_nomorDaftar);


        tglAwal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks this field as the target before the dialog opens, because the shared
                // listener dpl does not know which field opened it.
                textView = tglAwal;

                dpdAwal = DatePickerDialog.newInstance(dpl, myear, mmonth, mday);
                dpdAwal.setThemeDark(false);
                dpdAwal.showYearPickerFirst(false);
                dpdAwal.setAccentColor(ContextCompat.getColor(GateOutActivity.this, R.color.colorPrimary));
                dpdAwal.setTitle("Tanggal Awal");
                dpdAwal.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });
        tglAkhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same handoff as for the start date: the shared listener writes into this field
                // once a date is chosen.
                textView = tglAkhir;

                dpdAkhir = DatePickerDialog.newInstance(dpl, myear, mmonth, mday);
                dpdAkhir.setThemeDark(false);
                dpdAkhir.showYearPickerFirst(false);
                dpdAkhir.setAccentColor(ContextCompat.getColor(GateOutActivity.this, R.color.colorPrimary));
                dpdAkhir.setTitle("Tanggal Akhir");
                dpdAkhir.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter is applied only when both dates are present; the current nomorDaftar
                // text is passed along and is left out of the query when empty.
                if (tglAkhir.getText().toString().equals("") || tglAwal.getText().toString().equals("")) {
                    Toast.makeText(GateOutActivity.this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
                } else {
                    getDataGateOut(tvNomorDaftar.getText().toString(),
                            tglAwal.getText().toString(), tglAkhir.getText().toString());
                }
            }
        });





        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once because getDataGateOut shows its own progress
                // dialog for the load.
                swpRefresh.setRefreshing(false);

                if (tglAkhir.getText().toString().equals("") || tglAwal.getText().toString().equals("")) {
                    Toast.makeText(GateOutActivity.this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
                } else {
                    getDataGateOut(tvNomorDaftar.getText().toString(),
                            tglAwal.getText().toString(), tglAkhir.getText().toString());
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        cd = new ConnectionDetector(getApplicationContext());

        // Both fields were just filled with today's date, so this always takes the else branch and
        // loads today's records with no nomorDaftar.
        if (tglAkhir.getText().toString().equals("") || tglAwal.getText().toString().equals("")) {
            Toast.makeText(this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
        } else {
            getDataGateOut("", tglAwal.getText().toString(), tglAkhir.getText().toString());
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Formats the calendar's current time as yyyy-MM-dd in the device's default locale.
     */
    private String setCurrentDate(Calendar calendar){
        Date getdate=calendar.getTime();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(getdate);
    }

    /**
     * Shows the list and hides the empty view first, so a previous "no data" state does not linger
     * while loading. The progress dialog is dismissed on every outcome: success, JSON failure and
     * network error.
     */
    void getDataGateOut(final String nomorDaftar, final String tglAwal, final String tglAkhir){
        rlNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        final ProgressDialog dialog = Utils.showDialog(this, "Loading...");
        dialog.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, convertedUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // Only a "message" of "success" is parsed; any other message is shown
                            // to the user as it is, and the current list is left in place.
                            if(response.getString("message").equals("success")){
                                gateOuts = new ArrayList<>();
                                // The "data" value is read as a string and parsed again as a JSON
                                // array, so it can arrive either as an array or as text that holds
                                // one.
                                JSONArray arrayData = new JSONArray(response.getString("data"));
                                // An empty array switches to the no-data view. The adapter is not
                                // replaced here, so search keeps filtering the previous results.
                                if(arrayData.length()==0){
                                    rlNoData.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }else {
                                    for (int i=0;i < arrayData.length();i++){
                                        JSONObject jsonObject = arrayData.getJSONObject(i);
                                            GateDokumen gateDokumen = new GateDokumen();
                                            // Each field is read with getString, so a record
                                            // missing any of these keys throws JSONException and
                                            // sends control to the catch block below.
                                            gateDokumen.setIdHeader(jsonObject.getString("idHeader"));
                                            gateDokumen.setIdProses(jsonObject.getString("idProses"));
                                            gateDokumen.setKodeDokumen(jsonObject.getString("kodeDokumen"));
                                            gateDokumen.setNamaDokumen(jsonObject.getString("namaDokumen"));
                                            gateDokumen.setKodeKantor(jsonObject.getString("kodeKantor"));
                                            gateDokumen.setKodeJalur(jsonObject.getString("kodeJalur"));
                                            gateDokumen.setNomorAju(jsonObject.getString("nomorAju"));
                                            gateDokumen.setNomorDaftar(jsonObject.getString("nomorDaftar"));
                                            gateDokumen.setIdPerusahaan(jsonObject.getString("idPerusahaan"));
                                            gateDokumen.setKodeProses(jsonObject.getString("kodeProses"));
                                            gateDokumen.setNamaProses(jsonObject.getString("namaProses"));
                                            gateDokumen.setNpwp(jsonObject.getString("npwp"));
                                            gateDokumen.setNip(jsonObject.getString("nip"));
                                            gateDokumen.setNamaPerusahaan(jsonObject.getString("namaPerusahaan"));
                                            gateDokumen.setJumlahKontainer(jsonObject.getString("jumlahKontainer"));
                                            gateDokumen.setNomorKontainer(jsonObject.getString("nomorKontainer"));
                                            gateDokumen.setTanggalDaftar(jsonObject.getString("tanggalDaftar"));
                                            gateDokumen.setWaktuAreaTransit(jsonObject.getString("waktuAreaTransit"));
                                            gateDokumen.setWaktuBongkar(jsonObject.getString("waktuBongkar"));
                                            gateDokumen.setWaktuStuffing(jsonObject.getString("waktuStuffing"));
                                            gateDokumen.setWaktuMulaiPfpd(jsonObject.getString("waktuMulaiPfpd"));
                                            gateDokumen.setWaktuTerimaHardcopy(jsonObject.getString("waktuTerimaHardcopy"));

                                            gateOuts.add(gateDokumen);
                                        }
                                    // A new adapter and layout manager are set on every successful
                                    // load; the "gate_out" argument is passed to the adapter
                                    // together with the list.
                                    adapter = new GateOutAdapter(GateOutActivity.this, gateOuts, "gate_out");
                                    // Layout Managers:
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(GateOutActivity.this);
                                    // Setting the layout Manager
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setAdapter(adapter);
                                }
                            }else {
                                Toast.makeText(GateOutActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                            // A malformed response closes the activity after the error toast
                            // instead of leaving a half-filled list.
                            finish();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Log.d("TAG", "Error: " + error.getMessage());
                        Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                        // Any Volley failure, including a timeout after the retry, shows the
                        // no-internet message and closes the activity.
                        finish();
                    }
                }) {

            /**
             * Query parameters appended to the URL in getUrl()
             * */
            @Override
            protected Map<String, String> getParams() {
                // Requests the first page of up to 100 records; no later pages are requested. A
                // new map is built on each call, so getUrl can be called repeatedly without
                // stacking parameters.
                Map<String, String> params = new HashMap<>();
                params.put("kodeKantor", kodeKantor);
                params.put("kodeProses", getString(R.string.kode_proses_gate_out));
                params.put("nip", nip);
                params.put("page", "0");
                params.put("size", "100");
                params.put("tanggalAkhir", tglAkhir);
                params.put("tanggalAwal", tglAwal);
                // nomorDaftar is sent only when non-empty, so an empty field means no filter on it
                // at all.
                if(!nomorDaftar.equals("")){
                    params.put("nomorDaftar", nomorDaftar);
                }
                return params;
            }


            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                // Besides accept, one more header is sent whose name and value both come from
                // string resources.
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }

            @Override
            public String getUrl() {
                // Turns the parameters into a query string: the first entry gets "?", later ones
                // "&", and each value goes through Uri.encode. For example, size 100 and page 0
                // give something like base?size=100&page=0. HashMap order is unspecified, so the
                // parameter order can differ between builds.
                StringBuilder urlBuilder = new StringBuilder(GateOutActivity.this.url);
                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                int counter =1;
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    if (counter == 1) {
                        urlBuilder.append("?" + entry.getKey() + "=" + Uri.encode(entry.getValue()));
                    } else urlBuilder.append("&" + entry.getKey() + "=" + Uri.encode(entry.getValue()));
                    // Removes entries from the fresh map returned by getParams, not from any
                    // shared state, so the next call starts complete again.
                    iterator.remove();
                    counter++;
                }
                convertedUrl = urlBuilder.toString();
                Log.e("convertedUrl", convertedUrl);

                return convertedUrl;
            }
        };
        int socketTimeout = 5000;
        // A 5000 ms timeout with one retry and a backoff multiplier of 1.0; Volley adds timeout
        // times multiplier for the retry, so the second attempt waits up to 10000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);

        // One request queue is created on the first load and reused for later loads.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * A single listener serves both pickers; it saves the chosen date as the next picker's
     * starting point and writes it to the field marked in textView.
     */
    public DatePickerDialog.OnDateSetListener dpl = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
            myear = year;
            mmonth = monthOfYear;
            mday = dayOfMonth;
            setTglTpb(myear,mmonth,mday);
        }
    };
    public void setTglTpb(int myear, int mmonth, int mday) {
        // The picker gives a zero-based month, so month 0 and day 5 become "-01-05" after adding
        // one and zero-padding both parts.
        mmonth+=1;
        String strmonth = mmonth <10? "0"+mmonth : ""+mmonth;
        String strday = mday<10? "0"+mday : ""+mday;
        String tmp = myear+"-"+strmonth+"-"+strday;
        textView.setText(tmp);
        // Cleared so a later callback cannot write into a field that was not tapped for it.
        textView = null;
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue when the activity is destroyed keeps queued requests from running
            // after it is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the custom exit animation after the normal back behaviour has started finishing
        // the activity.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so any menu selection counts as handled here; only home
        // triggers an action.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // no adapter yet when nothing has been loaded
        if (adapter != null) {
            // Filters whatever the last loaded adapter holds; no new request is sent to the
            // server.
            adapter.filter(newText);
        }
        return false;
    }
}
