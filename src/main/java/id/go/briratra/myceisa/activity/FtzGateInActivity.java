/*
 * Lists the FTZ documents waiting at the gate for the signed-in officer's office, and builds the
 * list again on each load. onCreate reads the endpoint, the src value and the officer's nip and
 * office code once. getDokumen then posts them, parses the "detail" array with Gson and hands it
 * to GateInAdapter in FTZ mode. The first start and every swipe-to-refresh both run getDokumen.
 * One RequestQueue is created on first use and stopped in onDestroy.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateInAdapter;
import id.go.briratra.myceisa.models.GateDokumen;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FTZ documents waiting at the gate of the officer's office. A row opens FtzDetailGateInActivity
 * (GateInAdapter with "FTZ"), where the gate-in is recorded; saving there comes back here.
 */
public class FtzGateInActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView tvNoData;
    private SwipeRefreshLayout swpRefresh;
    /**
     * Read once in onCreate and sent unchanged with every request. nip and kodeKantor fall back to
     * an empty string when the preferences hold no value for them.
     */
    private String url, src, nip, kodeKantor;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftz_gate_in);
        setTitle("Gate In FTZ");

        url = getString(R.string.url_gate_ftz);
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        nip = getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE).getString("nip", "");
        kodeKantor = getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE).getString("kdKantor", "");

        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swpRefresh = (SwipeRefreshLayout) findViewById(R.id.swp_refresh);
        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because getDokumen shows its own progress
                // dialog; leaving it running would show two loading indicators for one request.
                swpRefresh.setRefreshing(false);
                getDokumen();
            }
        });

        getDokumen();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /** Posts content=getFtzGateIn for the office; "detail" holds the documents. */
    void getDokumen() {
        final ProgressDialog dialog = Utils.showDialog(this, "Loading...");
        dialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // This service marks success with the text "true". Any other value shows the
                    // server's message. A missing "success" or "message" key throws JSONException
                    // and ends in the error toast. In both cases the list on screen stays as it
                    // was.
                    if (jObj.getString("success").equals("true")) {
                        List<GateDokumen> dokumens = new Gson().fromJson(jObj.getJSONArray("detail").toString(),
                                new TypeToken<List<GateDokumen>>() { }.getType());
                        // An empty "detail" array shows the no-data text and still sets the
                        // adapter, so the old rows disappear. A fresh adapter is built on every
                        // load instead of updating the previous one.
                        tvNoData.setVisibility(dokumens.isEmpty() ? View.VISIBLE : View.GONE);
                        recyclerView.setAdapter(new GateInAdapter(FtzGateInActivity.this, dokumens, "FTZ"));
                    } else {
                        Toast.makeText(FtzGateInActivity.this, jObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(FtzGateInActivity.this, R.string.transfer_data_failed, Toast.LENGTH_SHORT).show();
            }
        }) {

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("src", src);
                params.put("content", "getFtzGateIn");
                params.put("kodeKantor", kodeKantor);
                params.put("nip", nip);
                return params;
            }
        };
        // 5 s timeout with Volley's default retry count. With backoff multiplier 1.0 the timeout
        // grows by its own value on each retry, so the retry waits 10 s.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still waiting are not sent once
        // the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
