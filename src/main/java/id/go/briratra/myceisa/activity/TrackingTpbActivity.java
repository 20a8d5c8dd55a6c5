/*
 * Lets the user look up TPB tracking records by year, search type, optional search value and NPWP,
 * sends them to a server and lists the records that come back. The search button calls
 * checkConnection, which clears the cached response for the URL and then calls formValidation.
 * formValidation copies the form into the public fields thn, cari, param and npwp, and calls
 * requestData if the NPWP is not empty. getParams reads those fields when Volley builds the
 * request body, so they must be set first. The response is parsed into TpbTracking objects, each
 * with a nested PabeanStatus list, and shown in a RecyclerView whose items open
 * TrackingDetailTpbActivity.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.TrackingTpbAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.PabeanStatus;
import id.go.briratra.myceisa.models.TpbTracking;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.ImageCaches;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingTpbActivity extends AppCompatActivity {
    /**
     * Endpoint built in onCreate from two string resources; it is also the cache key that is
     * cleared before each search.
     */
    private String url;
    private ConnectionDetector cd;
    /**
     * Value obtained from ImageCaches in onCreate and sent unchanged as the "src" form field on
     * every request.
     */
    private String src;
    //view component
    Button searchButton;
    /**
     * Wraps the result area and anchors both Snackbars; it is hidden on each new search and shown
     * again once a response is parsed.
     */
    private LinearLayout content;
    EditText etParam;
    EditText etNpwp;
    Spinner spnTahun;
    Spinner spnCari;
    /**
     * Shown while a request is pending; the success, server-failure, JSON-error and network-error
     * paths all hide it.
     */
    private LinearLayout loaderBox;
    /**
     * For each parsed response, either failedBox (with the server message) or successBox (with the
     * list) is made visible, never both.
     */
    private LinearLayout failedBox;
    private LinearLayout successBox;
    private TextView tvError;
    private RecyclerView recyclerView;

    /**
     * Snapshot of the form taken by formValidation and read later by getParams when the request
     * body is built.
     */
    public String thn;
    public String cari;
    public String param;
    public String npwp;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackingtpb);
        ImageCaches ic = new ImageCaches();
        url = getString(R.string.url_public) + getString(R.string.context_trackingtpb);
        src = ic.getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        Log.d("src", ""+src);
        etParam = findViewById(R.id.et_input_param);
        etNpwp = findViewById(R.id.etNpwp);
        spnTahun = findViewById(R.id.spinner_tahun);
        // Each spinner must be assigned before its items method runs, because fillItemsSpinner
        // sets the adapter on the field.
        spnTahunItems();
        spnCari = findViewById(R.id.spinner_cari);
        spnCariItems();
        content = findViewById(R.id.content);
        tvError = findViewById(R.id.error_message);
        loaderBox = findViewById(R.id.loader_box);
        failedBox = findViewById(R.id.failed_box);
        successBox = findViewById(R.id.success_box);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The result area stays hidden until the first response arrives.
        content.setVisibility(View.GONE);
        cd = new ConnectionDetector(getApplicationContext());
        searchButton = (Button) findViewById(R.id.search_button);
        spnCari.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The value field applies only when a search type is chosen: "-" hides it,
                // "No.Aju" or "No.Daftar" shows it.
                etParam.setVisibility(View.GONE);
                if (!spnCari.getSelectedItem().toString().equals("-"))
                    etParam.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        searchBtnClickListener();
    }

    /**
     * Lists years from the current one down to 2012 inclusive, newest first, so preselected
     * position 0 is the current year; for a current year Y the list has Y − 2011 entries.
     */
    public void spnTahunItems() {
        List<String> tahunList = new ArrayList<String>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        while (year >= 2012) {
            tahunList.add(Integer.toString(year));
            year--;
        }
        fillItemsSpinner(tahunList,"tahun");
        spnTahun.setSelection(0);
    }

    /**
     * The first entry "-" means no search type; the selected label text itself is what gets sent
     * as the "cari" field.
     */
    public void spnCariItems() {
        List<String> cariList = new ArrayList<String>();
        cariList.add("-");
        cariList.add("No.Aju");
        cariList.add("No.Daftar");
        fillItemsSpinner(cariList,"cari");
        spnCari.setSelection(0);
    }

    /**
     * Builds a plain text adapter and attaches it to the spinner chosen by source; any other
     * source string leaves both spinners unchanged.
     */
    private void fillItemsSpinner(List<String> list, String source){
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        switch (source){
            case "tahun" :
                spnTahun.setAdapter(dataAdapter);
                break;
            case "cari" :
                spnCari.setAdapter(dataAdapter);
                break;
        }
    }

    private void searchBtnClickListener(){
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Old results are hidden before the new search starts.
                content.setVisibility(View.GONE);
                checkConnection();
            }
        });
    }

    /**
     * This is also the retry target of both Snackbars, so a retry re-reads the current form rather
     * than resending the old snapshot.
     */
    private void checkConnection() {
        content.setVisibility(View.GONE);
        try {
            if (cd.isConnectingToInternet()) {
                Log.i("Internet Connected", "Yes");
                // Marks any cached response for this URL as fully expired, so the search is always
                // fetched fresh.
                AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);
                formValidation();
            } else {
                // The indefinite Snackbar stays until the user taps recheck, which runs this
                // method again.
                Snackbar.make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkConnection();
                            }
                        }).show();
            }
        } catch (Exception e) {
            // Any exception from the check is only logged, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Copies all four inputs into fields even when the check fails; only the NPWP must be
     * non-empty, and the value field is sent as it is.
     */
    public void formValidation(){
        thn = spnTahun.getSelectedItem().toString();
        cari = spnCari.getSelectedItem().toString();
        param = etParam.getText().toString();
        npwp = etNpwp.getText().toString();
        if (!"".equals(etNpwp.getText().toString())){
            // The loader is shown before the asynchronous request and is hidden again on every
            // response path.
            loaderBox.setVisibility(View.VISIBLE);
            requestData();
        } else {
            Toast.makeText(TrackingTpbActivity.this, "Param pencarian tidak boleh kosong!" , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queues a POST form request on the shared AppController queue; results arrive through the
     * listener callbacks, not as a return value.
     */
    private void requestData(){

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE", response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The success flag is compared as text, so both a JSON boolean true and the
                    // string "true" pass.
                    if (jObj.getString("success").equals("true")) {
                        List<TpbTracking> TpbTrackingList = new ArrayList<TpbTracking>();
                        // detail is read as a string and parsed again, so the server may send
                        // either an array or a string that holds a JSON array.
                        JSONArray trackingDataArray = new JSONArray(jObj.getString("detail"));
                        // A missing required key in any record throws JSONException and aborts the
                        // whole parse into the catch below, so no partial list is shown.
                        for (int i = 0; i < trackingDataArray.length(); i++) {
                            JSONObject trackingData = trackingDataArray.getJSONObject(i);
                            TpbTracking tpbTracking = new TpbTracking();
                            tpbTracking.setCar(trackingData.getString("car"));
                            tpbTracking.setKdDok(trackingData.getString("kdDok"));
                            tpbTracking.setNmPengusaha(trackingData.getString("nmPengusaha"));
                            tpbTracking.setStatus(trackingData.getString("status"));
                            tpbTracking.setNoDaftar(trackingData.getString("noDaftar"));
                            tpbTracking.setTglDaftar(trackingData.getString("tglDaftar"));
                            tpbTracking.setNpwp(trackingData.getString("npwp"));
                            List<PabeanStatus> pabeanStatusList = new ArrayList<PabeanStatus>();
                            JSONArray pabeanDataArray = new JSONArray(trackingData.getString("detil"));
                            for (int j = 0; j < pabeanDataArray.length(); j++) {
                                PabeanStatus pabeanStatus = new PabeanStatus();
                                JSONObject pabeanData = pabeanDataArray.getJSONObject(j);
                                // wkRespon is the only optional key: when it is missing, the value
                                // becomes "-" instead of failing the record.
                                try {
                                    pabeanStatus.setWkRespon(pabeanData.getString("wkRespon"));
                                } catch (Exception e) {
                                    pabeanStatus.setWkRespon("-");
                                }
                                pabeanStatus.setNamaRespon(pabeanData.getString("namaRespon"));
                                pabeanStatusList.add(pabeanStatus);
                            }
                            tpbTracking.setDetil(pabeanStatusList);
                            TpbTrackingList.add(tpbTracking);
                        }
                        // An empty detail array also takes this path and shows an empty list in
                        // the success box.
                        displayListTracking(TpbTrackingList);
                        loaderBox.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                        failedBox.setVisibility(View.GONE);
                        successBox.setVisibility(View.VISIBLE);
                    } else {
                        // Failure reported by the server: its "message" text is shown in the
                        // failed box.
                        loaderBox.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                        failedBox.setVisibility(View.VISIBLE);
                        successBox.setVisibility(View.GONE);
                        tvError.setText(jObj.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON: only the loader is hidden and a toast shows the parser
                    // message, while content stays hidden from the search click.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    loaderBox.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP error: a Snackbar offers a retry that goes back through
                // checkConnection and re-reads the form.
                error.printStackTrace();
                Log.d("TAG", "Error: " + error.getMessage());
                loaderBox.setVisibility(View.GONE);
                Snackbar.make(content, R.string.transfer_data_failed, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkConnection();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("cari", cari);
                params.put("param", param);
                params.put("src", src);
                params.put("tahun", thn);
                params.put("npwp", npwp);
                params.put("content", "trackingTpb");
                return params;
            }
        };
        // Uses a 50 000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry waits
        // the same 50 000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(50000,
                1,
                1.0f));
        AppController.getInstance().getRequestQueue().add(strReq);
    }

    private void displayListTracking(List<TpbTracking> tpbTrackingList) {
        // A new adapter replaces any earlier one on each successful search.
        TrackingTpbAdapter mAdapter = new TrackingTpbAdapter(tpbTrackingList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new TrackingTpbAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TpbTracking tpbTracking, int position) {
                Intent intent = new Intent(TrackingTpbActivity.this, TrackingDetailTpbActivity.class);
                Log.d("detilpabean", "" + tpbTracking.getDetil());
                // The whole record, including its detil list, travels as an extra, which requires
                // TpbTracking to be Parcelable or Serializable.
                intent.putExtra("EXTRA_OBJ", tpbTracking);
                startActivity(intent);
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the transition used when opening the detail screen.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow acts like back, with the same transition.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
