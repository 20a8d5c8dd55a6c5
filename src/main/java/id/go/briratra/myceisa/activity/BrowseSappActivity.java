/*
 * Loads and shows a scrollable list of SappModel records fetched by GET from a remote endpoint,
 * and lets the user filter them by two office codes and a date range. On start it sends two
 * requests through the shared AppController queue: getDataSapp, with a fixed office code for both
 * office parameters, and getKantorPenerbit, which fills filterKantorModelList for the filter
 * dialog's autocomplete fields. The options-menu filter item opens klikFilter. Its date fields are
 * set through two DatePickerDialogs created in onCreateDialog, and its search button calls
 * getDataSapp again with the chosen values. Each response is parsed with org.json and Gson into
 * nested models and handed to a new SappAdapter.
 */
package id.go.briratra.myceisa.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.FilterKantorAdapter;
import id.go.briratra.myceisa.adapter.SappAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.DataPungutanModel;
import id.go.briratra.myceisa.models.FilterKantorModel;
import id.go.briratra.myceisa.models.KeteranganSappModel;
import id.go.briratra.myceisa.models.PungutanSappModel;
import id.go.briratra.myceisa.models.SappModel;
import id.go.briratra.myceisa.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowseSappActivity extends AppCompatActivity {
    private String kodeKantor, tglAwal, tglAkhir, currentDate, kdKantorMonitor, kdKantorPenerbit;
    /**
     * url and urlFilterKantor are endpoint bases built in onCreate from string resources.
     * convertedUrl holds the last URL built by either request's getUrl, while each request uses
     * the copy it returned itself.
     */
    private String url, urlFilterKantor, convertedUrl;
    private RecyclerView recyclerSapp;
    /**
     * The one list the adapter shows. getDataSapp clears and refills it in place on each
     * successful reply with data, so a reply whose data is null leaves the previous rows on
     * screen.
     */
    private List<SappModel> sappModels;
    /**
     * Both lists are rebuilt as new lists for each record inside getDataSapp, so each record keeps
     * the list it was given after the field moves on to the next record.
     */
    List<DataPungutanModel> dataPungutanModelList;
    List<KeteranganSappModel> sappKeteranganModelList;
    /**
     * Filled by getKantorPenerbit's response and read by klikFilter when it builds the
     * autocomplete adapter. It is replaced by a new list on every response and left empty when the
     * reply is not a success.
     */
    List<FilterKantorModel> filterKantorModelList;
    private SwipeRefreshLayout swpRefresh;
    private RelativeLayout rlNoData;
    private LinearLayout content;
    Button btnCari;
    SearchView svSearch;
    /**
     * These point at the views of the most recently built filter dialog, and the date listeners
     * write through these fields.
     */
    AutoCompleteTextView acKantorPenerbit, acKantorMonitor;
    TextView tvTglAwal, tvTglAkhir;
    /**
     * Start date for both date pickers. onCreate seeds it with today, and whichever picker was
     * last confirmed overwrites it.
     */
    int mYear, mMonth, mDay;
    /**
     * Ids for Activity.showDialog: onCreateDialog maps 0 to the start-date picker and 1 to the
     * end-date picker.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID2 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_sapp);
        // Only the base address is stored; each request's getUrl override appends the query
        // string.
        url = getString(R.string.url_sapp) + getString(R.string.endpoint_browse_sapp);
        urlFilterKantor = getString(R.string.url_perben) + getString(R.string.endpoint_filter_kantor);
        getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        // Fixed office code used for both office parameters of the unfiltered load and for the
        // office lookup.
        kodeKantor = "009000";
        ActivityCompat.requestPermissions(BrowseSappActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        // Uses the same dd-MM-yyyy pattern that the date pickers write into the filter fields.
        currentDate = df.format(c.getTime());

        swpRefresh = (SwipeRefreshLayout) findViewById(R.id.swp_refresh);
        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once because the ProgressDialog from getDataSapp
                // shows the load instead. The reload uses the fixed office code and fixed range,
                // not the values last chosen in the filter dialog.
                swpRefresh.setRefreshing(false);
                getDataSapp(kodeKantor,kodeKantor,"01-01-2021","31-01-2021");
            }
        });

        recyclerSapp = (RecyclerView) findViewById(R.id.recycler_sapp);
        // Tells RecyclerView that adapter changes won't resize the view itself, so it can skip a
        // full layout pass.
        recyclerSapp.setHasFixedSize(true);
        recyclerSapp.setLayoutManager(new LinearLayoutManager(this));
        sappModels = new ArrayList<>();

        // Both loads start here and run independently; each shows its own ProgressDialog, and
        // neither waits for the other.
        getDataSapp(kodeKantor,kodeKantor,"01-01-2021","31-01-2021");
        getKantorPenerbit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Today's date seeds both pickers the first time each one is created in onCreateDialog.
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR); // current year
        mMonth = calendar.get(Calendar.MONTH); // current month
        mDay = calendar.get(Calendar.DAY_OF_MONTH); // current day

    }

    /**
     * Fetches records for the two office codes and the start and end dates (dd-MM-yyyy, as the
     * pickers write them) and replaces the list shown. The request is a GET whose constructor URL
     * is empty; Volley reads the real address from the getUrl override. A success with null data
     * only shows a not-found toast, a message other than "success" changes nothing, a parse
     * failure shows the error and finishes the activity, and a network error shows the no-internet
     * toast.
     */
    void getDataSapp(final String kdKantorMonitorParam, final String kdKantorPenerbitParam,
                     final String tglAwalParam, final String tglAkhirParam){
        convertedUrl = "";
        final ProgressDialog progressDialog = Utils.showDialog(BrowseSappActivity.this, "Loading...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                convertedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so that the dialog is gone on every outcome, including
                // the not-found and non-success branches.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")){
                        // Android's org.json getString returns the text "null" for a JSON null, so
                        // this catches both a null value and a literal "null" string. A missing
                        // key throws instead and reaches the catch.
                        if (jsonObject.getString("data").equals("null")){
                            Toast.makeText(BrowseSappActivity.this, "Data tidak ditemukan", Toast.LENGTH_SHORT).show();
                        }else {
                            // Cleared only once data is known to be present, so the not-found
                            // branch keeps the old rows.
                            sappModels.clear();
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                            for (int i=0; i<jsonArray.length(); i++){
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                Gson googleJson = new Gson();
                                // Gson maps the whole item onto SappModel first; the nested
                                // pungutan and keterangan parts are then parsed separately and
                                // attached through setters.
                                SappModel sappModel = googleJson.fromJson(jsonObject1.toString(),SappModel.class);

                                // pungutan is read as a string and parsed twice: once by Gson into
                                // PungutanSappModel, and once as a JSONObject to reach its data
                                // array. A missing pungutan or keterangan key makes getString
                                // throw, which sends the whole response to the catch.
                                PungutanSappModel _pungutanSappModel = googleJson.fromJson(jsonObject1.getString("pungutan"),
                                        PungutanSappModel.class);
                                JSONObject jsonObjectPungutan = new JSONObject(jsonObject1.getString("pungutan"));
                                JSONArray jsonArrayPungutan = new JSONArray(jsonObjectPungutan.getString("data"));
                                JSONArray jsonArrayKeterangan = new JSONArray(jsonObject1.getString("keterangan"));

                                System.out.println("00000000000000000000 isi json nhya bray : "+jsonArrayPungutan.toString());
                                System.out.println("00000000000000000000 isi json nhya bray : "+jsonArrayKeterangan.toString());

                                // Each entry of the data array becomes a DataPungutanModel in a
                                // fresh list, which is then set on the parsed PungutanSappModel.
                                if (_pungutanSappModel != null){
                                    dataPungutanModelList = new ArrayList<>();
                                    for (int j=0; j<jsonArrayPungutan.length(); j++){
                                        JSONObject _objectPungutan = jsonArrayPungutan.getJSONObject(j);

                                        DataPungutanModel _dataPungutanModel = googleJson.fromJson(_objectPungutan.toString(),
                                                DataPungutanModel.class);
                                        dataPungutanModelList.add(_dataPungutanModel);
                                    }
                                    _pungutanSappModel.setListDataPungutanModel(dataPungutanModelList);
                                }

                                sappKeteranganModelList = new ArrayList<>();
                                for (int k=0; k<jsonArrayKeterangan.length(); k++){
                                    JSONObject jsonObjectKeterangan = jsonArrayKeterangan.getJSONObject(k);
                                    KeteranganSappModel keteranganSappModel = googleJson.fromJson(jsonObjectKeterangan.toString(),
                                            KeteranganSappModel.class);
                                    sappKeteranganModelList.add(keteranganSappModel);
                                }
                                // The guard avoids an index error on an empty list before logging
                                // the first entry's id.
                                if (_pungutanSappModel != null && _pungutanSappModel.getListDataPungutanModel() != null
                                        && !_pungutanSappModel.getListDataPungutanModel().isEmpty()) {
                                    System.out.println("---------- isi pungutan : "+_pungutanSappModel.getListDataPungutanModel().get(0).getIdPungutan());
                                }
                                sappModel.setPungutanSapp(_pungutanSappModel);
                                sappModel.setListKeteranganSapp(sappKeteranganModelList);
                                sappModels.add(sappModel);
                            }
                            // A new adapter wraps the same sappModels list on each load, and
                            // setting it on the RecyclerView redraws every row.
                            SappAdapter _sappAdapter = new SappAdapter(BrowseSappActivity.this, sappModels);
                            _sappAdapter.notifyDataSetChanged();
                            recyclerSapp.setAdapter(_sappAdapter);
                        }
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    // The record loop runs inside this one try, so one malformed field in any
                    // record discards the whole response and closes the screen.
                    finish();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Every Volley failure, including timeouts and HTTP error codes, gets the same
                // no-internet message.
                Toast.makeText(getApplicationContext(),
                        R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("browse", "ALL");
                params.put("start", tglAwalParam);
                params.put("end", tglAkhirParam);
                params.put("kodeKantor", kdKantorMonitorParam);
                params.put("kodeKantorPenerbit", kdKantorPenerbitParam);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.sapp_api_key));
                return headers;
            }

            @Override
            public String getUrl() {
                Map<String,String> params = getParams();
                StringBuilder strUrl = new StringBuilder(url);
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                int member = 1;
                while (iterator.hasNext()) {
                    Map.Entry<String, String> pair = iterator.next();
                    if(member == 1)
                        strUrl.append("?" + pair.getKey() + "=" + pair.getValue());
                    else
                        strUrl.append("&" + pair.getKey() + "=" + pair.getValue());
                    // Removing entries empties only this call's fresh map from getParams, so the
                    // next call to getUrl still gets all five pairs.
                    iterator.remove();
                    member++;
                }
                String requestUrl = strUrl.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }
        };

        // Sets a 5000 ms first timeout, Volley's default retry count and multiplier 1. Each retry
        // adds the current timeout times the multiplier, so 5000 ms becomes 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        // Goes through the shared AppController queue, like getKantorPenerbit.
        AppController.getInstance().addToRequestQueue(stringRequest, "tag_json_obj");
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set right after finishing so it replaces the default transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.sapp_filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter item is handled; every other item, including the up arrow, goes to the
        // default handling.
        switch (item.getItemId()){
            case R.id.sapp_filter:
                klikFilter();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a new filter dialog on each call. Its two office autocompletes share one
     * FilterKantorAdapter over filterKantorModelList as the list stands at this moment, and its
     * two date fields open the managed date pickers. Any exception while building is printed, and
     * then no dialog is shown.
     */
    public void klikFilter(){
        try {
            final Dialog dialogFilterlhp = new Dialog(this);
            dialogFilterlhp.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogFilterlhp.setContentView(R.layout.filter_kantor);
            dialogFilterlhp.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            btnCari = (Button) dialogFilterlhp.findViewById(R.id.button_cari);
            acKantorPenerbit = (AutoCompleteTextView) dialogFilterlhp.findViewById(R.id.ac_kantor_penerbit);
            acKantorMonitor = (AutoCompleteTextView) dialogFilterlhp.findViewById(R.id.ac_kantor_monitor);
            tvTglAwal = (TextView) dialogFilterlhp.findViewById(R.id.tv_tgl_awal);
            tvTglAkhir = (TextView) dialogFilterlhp.findViewById(R.id.tv_tgl_akhir);

            // Both fields share one adapter, so they suggest from the same office list.
            FilterKantorAdapter kantorAdapter = new FilterKantorAdapter(this, filterKantorModelList);
            acKantorPenerbit.setAdapter(kantorAdapter);
            acKantorMonitor.setAdapter(kantorAdapter);

            tvTglAwal.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // showDialog creates this id's picker once through onCreateDialog and reuses
                    // it afterwards, so the picker does not reset to today on each opening.
                    showDialog(DATE_DIALOG_ID); // Show the DatePickerDialog
                }
            });

            tvTglAkhir.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDialog(DATE_DIALOG_ID2); // Show the DatePickerDialog
                }
            });

            btnCari.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The non-short-circuit | still evaluates all six checks. The result is the
                    // same as with ||: every field must be filled, and each office field must hold
                    // at least its six-character code.
                    if (acKantorMonitor.getText().toString().isEmpty() | acKantorPenerbit.getText().toString().isEmpty() |
                            tvTglAwal.getText().toString().isEmpty() | tvTglAkhir.getText().toString().isEmpty() |
                            acKantorMonitor.getText().toString().length() < 6 | acKantorPenerbit.getText().toString().length() < 6){
                        Toast.makeText(BrowseSappActivity.this, "Lengkapi parameter pencarian", Toast.LENGTH_SHORT).show();
                    }else {
                        // Each office field must start with a six-character code. For example,
                        // "123456 NAME" sends "123456". Text shorter than six characters is
                        // caught by the check above.
                        getDataSapp(acKantorMonitor.getText().toString().substring(0,6),
                                acKantorPenerbit.getText().toString().substring(0,6),
                                tvTglAwal.getText().toString(),
                                tvTglAkhir.getText().toString());
                        // The dialog closes only when a search is sent; an incomplete form keeps
                        // it open and shows a toast.
                        dialogFilterlhp.dismiss();
                    }

                }
            });

            dialogFilterlhp.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // create a new DatePickerDialog with values you want to show
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            // create a new DatePickerDialog with values you want to show
            case DATE_DIALOG_ID2:
                return new DatePickerDialog(this, mDateSetListener2, mYear, mMonth, mDay);
        }
        return null;
    }

    /**
     * Writes the picked start date as dd-MM-yyyy and updates the shared mYear, mMonth and mDay.
     * DatePicker months are 0-based, hence the +1: day 5 of month index 2 gives "05-03-" followed
     * by the year.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int yearSelected,
                                      int monthOfYear, int dayOfMonth) {
                    mYear = yearSelected;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    String selectedTgl = LPad(mDay+"","0",2) + "-"
                            + LPad((mMonth+1)+"","0",2) + "-"
                            + mYear;
                    // Goes to the start field of whichever filter dialog last assigned tvTglAwal.
                    tvTglAwal.setText(selectedTgl);
                }
            };

    /**
     * Prepends chartopad until the text reaches howmuch characters; longer text is returned
     * unchanged. With "0" and 2, "7" becomes "07" and "12" stays "12".
     */
    private String LPad(String txt,String chartopad,int howmuch)
    {
        int i;
        String h = txt;
        int currlen = h.length();
        for (i=currlen;i<howmuch;i++)
        {
            h=chartopad + h;
        }
        return(h);
    }

    /**
     * Same as mDateSetListener but fills the end-date field; both listeners share mYear, mMonth
     * and mDay.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener2 =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int yearSelected,
                                      int monthOfYear, int dayOfMonth) {
                    mYear = yearSelected;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    String selectedTgl = LPad(mDay+"","0",2) + "-"
                            + LPad((mMonth+1)+"","0",2) + "-"
                            + mYear;
                    tvTglAkhir.setText(selectedTgl);
                }
            };

    /**
     * Loads the office list for the autocompletes with a GET to urlFilterKantor, using fixed
     * search and kantor values and the fixed kodeKantor. It follows the same pattern as
     * getDataSapp: an empty constructor URL, the query built in getUrl, and the same headers and
     * retry policy.
     */
    public void getKantorPenerbit(){
        convertedUrl = "";
        final Gson googleJson = new Gson();
        final ProgressDialog progressDialog = Utils.showDialog(BrowseSappActivity.this, "Loading...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                convertedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    // Replaced before parsing, so a non-success reply leaves an empty list rather
                    // than the previous one, and a JSONException part-way through leaves the items
                    // parsed so far.
                    filterKantorModelList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.println("=--=-=-=-= ini cuy isinya : " + jsonObject.getString("message"));
                    // isNull is true for both a missing key and a JSON null, so either case takes
                    // the else branch.
                    if (jsonObject.getString("message").equals("success") && !jsonObject.isNull("data")) {
                        System.out.println("-=-==-=-= masuk success : " + jsonObject.getString("data"));
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            FilterKantorModel filterKantorModel = googleJson.fromJson(object.toString(), FilterKantorModel.class);
                            filterKantorModelList.add(filterKantorModel);
                        }
                    } else {
                        Toast.makeText(BrowseSappActivity.this, "null response", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(BrowseSappActivity.this, "tidak mendapat kode kantor"+e.getMessage(), Toast.LENGTH_SHORT).show();
                    // A malformed office list closes the whole screen, not only the filter.
                    finish();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error: " + error.getMessage());
                progressDialog.dismiss();
                Toast.makeText(BrowseSappActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("search", "04");
                params.put("kantor", "PENERBIT");
                params.put("kodeKantor", kodeKantor);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.sapp_api_key));
                return headers;
            }

            @Override
            public String getUrl() {
                // Same query building as in getDataSapp, over this call's fresh map of three
                // params.
                Map<String,String> params = getParams();
                StringBuilder strUrl = new StringBuilder(urlFilterKantor);
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                int member = 1;
                while (iterator.hasNext()) {
                    Map.Entry<String, String> pair = iterator.next();
                    if(member == 1)
                        strUrl.append("?" + pair.getKey() + "=" + pair.getValue());
                    else
                        strUrl.append("&" + pair.getKey() + "=" + pair.getValue());
                    iterator.remove();
                    member++;
                }
                String requestUrl = strUrl.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest, "tag_json_obj");
    }
}
