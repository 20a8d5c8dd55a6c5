/*
 * Lets a user look up tracking records for filed documents by year, search type, search value and
 * NPWP, and shows the matches in a list. A search button click runs checkConnection, then
 * formValidation, then requestData, which sends a Volley POST and fills the RecyclerView from the
 * JSON reply. The form values are held in fields between validation and sending. Tapping a row
 * opens TrackingDetailTpbActivity with that record, and the back and home actions close the screen
 * with custom animations.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import com.android.volley.RequestQueue;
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

public class FtzTrackingActivity extends AppCompatActivity{
    Button searchButton;
    EditText etParam, etNpwp;
    private LinearLayout loaderBox;
    private TextView tvError;
    private String url;
    private ConnectionDetector cd;
    private RecyclerView recyclerView;
    private LinearLayout content, failedBox, successBox;
    /**
     * Set by formValidation from the two spinners and two text fields, then read by getParams only
     * when Volley builds the POST body, so each new search overwrites what the previous request
     * sends.
     */
    public String thn, cari, param, npwp;
    /**
     * Set once in onCreate and sent unchanged as the "src" form field with every request.
     */
    private String src;
    Spinner spnTahun, spnCari;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftz_tracking_activity);

        url = getString(R.string.url_gate_ftz);
        ImageCaches imcac = new ImageCaches();
        // Value returned by ImageCaches for a fixed key and not changed afterwards.
        src = imcac.getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        etParam =  findViewById(R.id.et_input_param);
        etNpwp =  findViewById(R.id.etNpwp);
        spnTahun = findViewById(R.id.spinner_tahun);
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
        // Results stay hidden until a response arrives; each new search hides them again before
        // the request.
        content.setVisibility(View.GONE);
        cd = new ConnectionDetector(getApplicationContext());
        searchButton = findViewById(R.id.search_button);

        searchBtnClickListener();
    }

    public void spnTahunItems() {
        List<String> list = new ArrayList<String>();
        Calendar currentYear = Calendar.getInstance();
        int thisYear = currentYear.get(Calendar.YEAR);
        // Lists years from the current one down to 2012, newest first, so there are thisYear minus
        // 2011 entries and position 0 is the current year.
        for(int i = thisYear; i >= 2012; i--){
            list.add(Integer.toString(i));
        }
        fillItemsSpinner(list, "tahun");
        spnTahun.setSelection(0);
    }

    public void spnCariItems() {
        List<String> list = new ArrayList<String>();
        list.add("No.Aju");
        list.add("No.Daftar");
        fillItemsSpinner(list, "cari");
        // Position 0 makes "No.Aju" the default search type; that label is sent as-is in the
        // "cari" field.
        spnCari.setSelection(0);
    }

    /**
     * Builds a simple dropdown adapter and attaches it to the spinner chosen by the key; an
     * unrecognised key leaves both spinners unchanged.
     */
    private void fillItemsSpinner(List<String> list, String idSpinner){
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        switch (idSpinner){
            case "tahun":
                spnTahun.setAdapter(dataAdapter);
                break;
            case "cari":
                spnCari.setAdapter(dataAdapter);
                break;
        }
    }

    private void searchBtnClickListener() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content.setVisibility(View.GONE);
                checkConnection();
            }
        });
    }

    /**
     * Method checking internet connection before validating the form
     * */
    private void checkConnection() {
        content.setVisibility(View.GONE);
        try {
            if (cd.isConnectingToInternet() ) {
                Log.i("Internet Connected", "Yes");
                // Marks the cached response for the gate URL as fully expired so Volley does not
                // serve a stale result for this search.
                AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);
                formValidation();
            } else {
                // With no connection, an indefinite Snackbar offers a recheck that calls this
                // method again, so the user can retry until connected.
                Snackbar.make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkConnection();
                            }
                        }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method checking input from user before sending data
     * */

    public void formValidation() {
        thn = spnTahun.getSelectedItem().toString();
        cari = spnCari.getSelectedItem().toString();
        param = etParam.getText().toString();
        npwp = etNpwp.getText().toString();
        // Only the NPWP field must be non-empty; an empty search value still goes to the server.
        if(!"".equals(etNpwp.getText().toString())){
            // The loader shown here is hidden again in every path of the response and error
            // listeners.
            loaderBox.setVisibility(View.VISIBLE);
            requestData();
        } else {
            Toast.makeText(this, "Param pencarian tidak boleh kosong!", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestData() {
        // The listener runs on the main thread, so it can update views directly.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.i("RESPONSE", response);
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            // Compared as text, so a JSON boolean true and the string "true" both
                            // count as success; anything else shows the server's "message" in the
                            // failed box.
                            if (jsonResponse.getString("success").equals("true")) {

                                List<TpbTracking> list = new ArrayList<>();
                                // "detail" is read as a string and parsed again, which accepts
                                // either a real array or a string holding array text.
                                JSONArray dataArray = new JSONArray(jsonResponse.getString("detail"));
                                for(int i=0; i<dataArray.length(); i++){
                                    JSONObject jo = dataArray.getJSONObject(i);

                                    TpbTracking trackingTpb = new TpbTracking();

                                    trackingTpb.setCar(jo.getString("car"));
                                    trackingTpb.setKdDok(jo.getString("kdDok"));
                                    trackingTpb.setNmPengusaha(jo.getString("nmPengusaha"));
                                    trackingTpb.setStatus(jo.getString("status"));
                                    trackingTpb.setNoDaftar(jo.getString("noDaftar"));
                                    trackingTpb.setTglDaftar(jo.getString("tglDaftar"));
                                    trackingTpb.setNpwp(jo.getString("npwp"));

                                    List<PabeanStatus> stat2 = new ArrayList<>();
                                    // status history of the document
                                    JSONArray dataArray2 = new JSONArray(jo.getString("detil"));
                                    for (int j = 0; j < dataArray2.length(); j++) {
                                        PabeanStatus stat = new PabeanStatus();
                                        JSONObject jo2 = dataArray2.getJSONObject(j);
                                        // A missing or unreadable "wkRespon" becomes "-" instead
                                        // of aborting the whole parse; any other missing key
                                        // throws and ends in the catch below.
                                        try{
                                            stat.setWkRespon(jo2.getString("wkRespon"));
                                        }catch (Exception v){
                                            stat.setWkRespon("-");
                                        }
                                        stat.setNamaRespon(jo2.getString("namaRespon"));

                                        stat2.add(stat);
                                    }
                                    trackingTpb.setDetil(stat2);
                                    list.add(trackingTpb);
                                }
                                // The views switch to the success box only after every record has
                                // parsed, so a bad record shows no partial list.
                                displayListTracking(list);
                                loaderBox.setVisibility(View.GONE);
                                content.setVisibility(View.VISIBLE);
                                failedBox.setVisibility(View.GONE);
                                successBox.setVisibility(View.VISIBLE);
                            } else {
                                loaderBox.setVisibility(View.GONE);
                                content.setVisibility(View.VISIBLE);
                                failedBox.setVisibility(View.VISIBLE);
                                successBox.setVisibility(View.GONE);
                                tvError.setText(jsonResponse.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error Response : " + e.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                            loaderBox.setVisibility(View.GONE);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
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
                // Fixed value sent with every search from this screen.
                params.put("content", "trackingTpb");
                return params;
            }
        };
        // Each try waits 5000 ms, with one retry, and a backoff multiplier of 1 keeps the second
        // try at 5000 ms too.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(postRequest);
    }
    private void displayListTracking(List<TpbTracking> trackingTpbs) {
        // A new adapter replaces the previous list on every successful search.
        TrackingTpbAdapter adapter = new TrackingTpbAdapter(trackingTpbs);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TrackingTpbAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TpbTracking obj, int position) {
                Intent i = new Intent(FtzTrackingActivity.this, TrackingDetailTpbActivity.class);
                Log.d("detilpabean",obj.getDetil()+"");
                // The whole record, including its status history from "detil", goes to the detail
                // screen, so TpbTracking must be Serializable or Parcelable for this putExtra
                // overload.
                i.putExtra("EXTRA_OBJ", obj);
                startActivity(i);
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the closing transition replaces the default one.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow is routed through onBackPressed so it uses the same closing
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
