/*
 * Lists gate-in documents for a date range, fetched from a server with Volley. onCreate wires two
 * date labels, a filter button and pull-to-refresh so that each of them calls getDataGateIn with
 * the registration number and two yyyy-MM-dd dates, and it runs one load at start for today's
 * date. getDataGateIn sends a GET request whose query string getUrl builds from getParams, parses
 * the JSON reply into GateDokumen objects and gives them to a GateInAdapter, which the search view
 * then filters locally. The date pickers share myear, mmonth and mday and the target label
 * textView; setTglTpb formats the chosen date into that label and then clears it.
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateInAdapter;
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

public class GateInActivity extends AppCompatActivity implements SearchView.OnQueryTextListener{

    private String nip;
    private String kodeKantor;
    private String url;
    private LinearLayout content;
    private RecyclerView recyclerView;
    private ConnectionDetector cd;
    private RequestQueue requestQueue;

    /**
     * Last full request address built by getUrl, query string included; it is rewritten each time
     * getUrl runs.
     */
    private String convertedUrl;
    /**
     * Rebuilt as a new list on each successful non-empty response and passed to a new adapter.
     */
    private List<GateDokumen> gateIns;
    /**
     * Null while no rows are shown, which onQueryTextChange uses to skip filtering.
     */
    private GateInAdapter adapter;
    private RelativeLayout rlNoData;
    private SwipeRefreshLayout swpRefresh;
    SearchView svSearch;
    TextView tglAwal;
    TextView tglAkhir;
    ImageButton btnFilter;
    /**
     * Label the open date picker writes into; set by the clicked label's listener and cleared by
     * setTglTpb after one write.
     */
    TextView textView;
    TextView tvNomorDaftar;


    DatePickerDialog dpdAwal;
    DatePickerDialog dpdAkhir;
    DatePickerDialog dpd;
    /**
     * Last picked year, zero-based month and day, shared by both pickers, so either picker opens
     * at the most recent date chosen in either one.
     */
    int myear,mmonth,mday;

    public GateInActivity(){

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_listdokumen);
        // nip stays null if it was never stored, and it is still sent with
        // every request.
        nip = getApplicationContext().getApplicationContext()
                .getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE)
                .getString("nip", null);
        // Office code is a fixed value here and is sent as the kodeKantor query parameter on every
        // request.
        kodeKantor = "040300";
        // Base endpoint without a query string; getUrl appends the parameters to it.
        url = getString(R.string.url_main_gate)+getString(R.string.url_controller_gate)+getString(R.string.get_docGate)+getString(R.string.get_doc_tpb);

        rlNoData = (RelativeLayout) findViewById(R.id.rlNoData);
        svSearch = (SearchView) findViewById(R.id.sv_search);
        svSearch.setOnQueryTextListener(this);
        swpRefresh = (SwipeRefreshLayout) findViewById(R.id.swp_refresh);
        // Both date labels start at today, so the first load searches a single-day range.
        final Calendar calendar = Calendar.getInstance();
        myear = calendar.get(Calendar.YEAR);
        mmonth = calendar.get(Calendar.MONTH);
        mday = calendar.get(Calendar.DAY_OF_MONTH);


        tglAwal = (TextView) findViewById(R.id.tv_tglAwal);
        tglAkhir = (TextView) findViewById(R.id.tv_tglAkhir);
        tglAwal.setText(setCurrentDate(calendar));
        tglAkhir.setText(setCurrentDate(calendar));
        btnFilter = (ImageButton) findViewById(R.id.btn_filter);
        tvNomorDaftar = (TextView) findViewById(R.id.tv_nomorDaftar);

        tglAwal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView = tglAwal;
                // Both pickers share the listener dpl, and textView tells it which label to fill.
                dpdAwal = DatePickerDialog.newInstance(dpl, myear, mmonth, mday);
                dpdAwal.setThemeDark(false);
                dpdAwal.showYearPickerFirst(false);
                dpdAwal.setAccentColor(ContextCompat.getColor(GateInActivity.this, R.color.colorPrimary));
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
                dpdAkhir.setAccentColor(ContextCompat.getColor(GateInActivity.this, R.color.colorPrimary));
                dpdAkhir.setTitle("Tanggal Akhir");
                dpdAkhir.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates must be non-empty, while an empty registration number is allowed and
                // is then left out of the query by getParams.
                if(!tglAkhir.getText().toString().equals("") && !tglAwal.getText().toString().equals("")){
                    getDataGateIn(tvNomorDaftar.getText().toString(),tglAwal.getText().toString(),tglAkhir.getText().toString());
                }else{
                    Toast.makeText(GateInActivity.this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
                }

            }
        });

        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once because getDataGateIn shows its own progress
                // dialog during the load.
                swpRefresh.setRefreshing(false);
                if(!tglAkhir.getText().toString().equals("") && !tglAwal.getText().toString().equals("")){
                    getDataGateIn(tvNomorDaftar.getText().toString(),tglAwal.getText().toString(),tglAkhir.getText().toString());
                }else{
                    Toast.makeText(GateInActivity.this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cd = new ConnectionDetector(getApplicationContext());
        // setCurrentDate always returns a non-empty string, so at start this check passes and the
        // first load runs with no registration number filter.
        if(!tglAkhir.getText().toString().equals("") && !tglAwal.getText().toString().equals("")){
            getDataGateIn("",tglAwal.getText().toString(),tglAkhir.getText().toString());
        }else{
            Toast.makeText(GateInActivity.this, "Harap menginputkan tanggal awal dan tanggal akhir pencarian dokumen", Toast.LENGTH_SHORT).show();
        }
        // The up arrow is handled in onOptionsItemSelected, which routes it through onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    private String setCurrentDate(Calendar calendar){
        Date date = calendar.getTime();
        // Same yyyy-MM-dd pattern that setTglTpb builds by hand, so both paths send dates to the
        // server in one format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(date);

    }
    /**
     * Shows a progress dialog, queues one GET request and returns at once; the list is updated
     * later on the main thread in onResponse, and any network or parse failure closes the
     * activity.
     */
    void getDataGateIn(final String nomorDaftar, final String tglAwal, final String tglAkhir)
    {
        //progress dialog
        final ProgressDialog dialog = Utils.showDialog(GateInActivity.this, "Loading...");
        dialog.show();
        // Volley asks the request for its address through getUrl, so the override below, not the
        // convertedUrl passed here, decides where the request goes.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, convertedUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    // Any message other than success falls through without touching the list, the
                    // no-data view or the adapter.
                    if(response.getString("message").equals("success")){
                        gateIns = new ArrayList<>();
                        // The data field is read as a string and parsed again, which works whether
                        // the server sends the array itself or a JSON-encoded string of it.
                        JSONArray jsonArray = new JSONArray(response.getString("data"));
                        // An empty array shows the no-data view and clears the list.
                        if(jsonArray.length()==0){
                            rlNoData.setVisibility(View.VISIBLE);
                            adapter = null;
                            recyclerView.setAdapter(null);
                        }else {
                            Log.e("msg","ada data");
                            rlNoData.setVisibility(View.GONE);
                            for(int i=0;i<jsonArray.length();i++){
                                // getString throws JSONException if any listed key is missing, and
                                // that aborts the whole parse and reaches the catch below.
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                GateDokumen gateDokumen = new GateDokumen();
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
                                gateIns.add(gateDokumen);
                            }
                            // A new adapter replaces the old one rather than updating it, so any
                            // previous search filter is dropped on each reload.
                            adapter = new GateInAdapter(GateInActivity.this,gateIns,getResources().getString(R.string.gate_in));
                            LinearLayoutManager layoutManager = new LinearLayoutManager(GateInActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    // A malformed reply closes the screen after the toast instead of leaving a
                    // partly filled list.
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                // Every Volley error, timeouts and server error codes included, is shown as the
                // no-internet message and closes the activity.
                finish();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<>();
                params.put("kodeKantor", kodeKantor);
                params.put("kodeProses",getString(R.string.kode_proses_gate_in));
                params.put("nip", nip);
                // Requests only the first page with up to 100 rows; no later page is ever asked
                // for.
                params.put("page","0");
                params.put("size","100");
                params.put("tanggalAkhir",tglAkhir);
                params.put("tanggalAwal",tglAwal);

                // The registration number is added only when given, so an empty label searches by
                // date alone.
                if(!nomorDaftar.equals("")){
                    params.put("nomorDaftar",nomorDaftar);
                }


                return params;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String>  params = new HashMap<>();
                params.put("accept", "application/json");
                // The header name and value come from string resources and are sent with each
                // request besides the JSON accept header.
                params.put(getString(R.string.key_header_lhp),getString(R.string.value_header_gate));
                return params;
            }

            @Override
            public String getUrl() {
                // The first parameter is joined with a question mark and the rest with ampersands;
                // HashMap iteration order is unspecified, so the order of parameters in the URL is
                // not fixed.
                StringBuilder urlBuilder = new StringBuilder(url);
                Map<String, String> params= this.getParams();
                int i=1;
                Iterator it = params.entrySet().iterator();
                while (it.hasNext()){
                    Map.Entry pair = (Map.Entry)it.next();
                    // values are encoded so user input cannot alter the query string
                    if (i==1){
                        urlBuilder.append("?"+pair.getKey()+"="+Uri.encode((String) pair.getValue()));
                    } else {
                        urlBuilder.append("&"+pair.getKey()+"="+Uri.encode((String) pair.getValue()));
                    }
                    it.remove(); // avoids a ConcurrentModificationException
                    i++;
                }
                convertedUrl = urlBuilder.toString();
                Log.e("convertedUrl",convertedUrl);
                return convertedUrl;
            }
        };

        // Each attempt waits up to 5000 ms before Volley retries with the default retry count and
        // backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(5000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue is created on first use and reused for every later load until onDestroy stops
        // it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }
    public DatePickerDialog.OnDateSetListener dpl=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
        {
            myear=year;
            mmonth=monthOfYear;
            mday=dayOfMonth;
            setTglTpb(myear,mmonth,mday);
        }
    };
    /**
     * Pads month and day to two digits. For example monthOfYear 8 and day 5 become 09 and 05,
     * while monthOfYear 11 becomes 12 and takes the branch without padding.
     */
    public void setTglTpb(int year,int month,int day){
        // The picker reports months from zero like Calendar, so one is added before formatting.
        month++;
        String tgl= null;
        if(month<10){
            tgl = String.valueOf(year)+"-"+"0"+String.valueOf(month)+"-"+String.valueOf(day <10 ? "0"+ day:day);
        }else
        {
            tgl = String.valueOf(year)+"-"+String.valueOf(month)+"-"+String.valueOf(day <10 ? "0"+ day:day);
        }
        textView.setText(tgl);
        // Clearing the target means the next date needs a fresh click on a label to choose where
        // it goes.
        textView = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom transition runs after the activity starts finishing; the up arrow uses the
        // same path.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue ends its dispatcher threads when the screen is destroyed.
            requestQueue.stop();
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        // Every menu item is reported as handled, not just the up arrow.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false lets the SearchView carry out its default submit action; filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Filtering is done locally on the loaded rows and is skipped while no adapter is set,
        // such as after an empty result.
        if (adapter != null) {
            adapter.filter(s);
        }
        return false;
    }
}
