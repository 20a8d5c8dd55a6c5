/*
 * Loads the leave tasks for the signed-in employee and lists them. onCreate reads the service url,
 * a src value and the stored nip, sets up the list, then calls requestData. requestData POSTs
 * through AppController's shared Volley queue while a progress dialog shows. A successful reply is
 * parsed into CutiDataDetil objects and passed to displayListTaskCuti, which puts a new
 * TaskCutiAdapter on the RecyclerView. A failed request shows an indefinite snackbar whose action
 * runs checkConnection, and that method requests again only once the device reports a connection.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.TaskCutiAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.CutiDataDetil;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskCutiActivity extends AppCompatActivity {

    /**
     * Anchor for the snackbars. checkConnection hides it while checking and shows it again when
     * online.
     */
    private LinearLayout content;
    private String url;
    private String nipPegawai;
    private String src;
    private ConnectionDetector cd;
    RecyclerView recyclerView;
    List<CutiDataDetil> listCutiDataDetil = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cuti_activity_list_task);

        // This url is both the POST target and the cache key that checkConnection invalidates.
        url = getString(R.string.url_public) + getString(R.string.context_cuti);

        ImageCaches saltvalue = new ImageCaches();
        // Result of ImageCaches.getImage on a fixed string, sent unchanged as the src parameter of
        // every request.
        src = saltvalue.getImage("n3?&9f3%rdJPaQLjXJ6ge$&");

        SharedPreferences pegawai = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        // Null when the preference file holds no "nip". Whatever is read here is sent as val.
        this.nipPegawai = pegawai.getString("nip", null);

        content = (LinearLayout) findViewById(R.id.ll_task_cuti);
        cd = new ConnectionDetector(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_ck5);
        // Gives the list a layout manager before data arrives; displayListTaskCuti replaces it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Runs once per creation. Later reloads come only from the snackbar's recheck action.
        requestData();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Called after super, so this animation replaces the default exit transition.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
        TaskCutiActivity.this.finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The action bar up arrow is handled like back, with the same animation.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * On a live connection, the cached entry for url in AppController's queue is fully expired and
     * the list is requested again. Otherwise an indefinite snackbar lets the user repeat this
     * check.
     */
    private void checkConnection() {
        content.setVisibility(View.GONE);
        if (cd.isConnectingToInternet()) {
            Log.i("Internet Connected", "Yes");
            AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);
            content.setVisibility(View.VISIBLE);
            requestData();
        } else {
            Snackbar.make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.recheck, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkConnection();
                        }
                    }).show();
        }
    }

    private void requestData() {
        // The dialog is dismissed first in both the success and the error listener, so every
        // finished request closes it, including replies that fail to parse.
        final ProgressDialog dialog = Utils.showDialog(TaskCutiActivity.this, "Loading...");
        dialog.show();
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.i("RESPONSE : ", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Compares the text of "success" with "true". Any other value leaves the
                    // current list unchanged and shows nothing. A missing field throws and goes to
                    // the catch below.
                    if (object.getString("success").equals("true")) {

                        List<CutiDataDetil> cutiDataDetils = new ArrayList<CutiDataDetil>();
                        // getString returns the array's JSON text, which is then parsed again into
                        // a JSONArray.
                        JSONArray list = new JSONArray(object.getString("listVdCuti"));

                        // Every listed field is required on every item. One missing key, or a
                        // non-numeric value read by getInt, throws and drops the whole list, not
                        // just that item.
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject innerObject = list.getJSONObject(i);
                            CutiDataDetil detil = new CutiDataDetil();
                            detil.setIdFlowData(innerObject.getInt("idFlowData"));
                            detil.setIdFlowCuti(innerObject.getInt("idFlowCuti"));
                            detil.setSisaCuti(innerObject.getString("sisaCuti"));
                            detil.setAlamat(innerObject.getString("alamat"));
                            detil.setAlasan(innerObject.getString("alasan"));
                            detil.setKdCutiJenis(innerObject.getInt("kdCutiJenis"));
                            detil.setKdCutiPengajuan(innerObject.getInt("kdCutiPengajuan"));
                            detil.setKdCutiSakit(innerObject.getInt("kdCutiSakit"));
                            detil.setKdFlowProses(innerObject.getInt("kdFlowProses"));
                            detil.setKdKantor(innerObject.getString("kdKantor"));
                            detil.setKdUnitOrganisasi(innerObject.getString("kdUnitOrganisasi"));
                            detil.setKdUnitOrganisasiAtasan(innerObject.getString("kdUnitOrganisasiAtasan"));
                            detil.setLamaCuti(innerObject.getInt("lamaCuti"));
                            detil.setLamaCutiDisetujui(innerObject.getInt("lamaCutiDisetujui"));
                            detil.setNip(innerObject.getString("nip"));
                            detil.setNipAtasan(innerObject.getString("nipAtasan"));
                            detil.setNmAtasan(innerObject.getString("nmAtasan"));
                            detil.setNmCutiJenis(innerObject.getString("nmCutiJenis"));
                            detil.setNmPegawai(innerObject.getString("nmPegawai"));
                            detil.setNmProses(innerObject.getString("nmProses"));
                            detil.setNmUnitOrganisasi(innerObject.getString("nmUnitOrganisasi"));
                            detil.setNmUnitOrganisasiAtasan(innerObject.getString("nmUnitOrganisasiAtasan"));
                            detil.setPersalinanKe(innerObject.getString("persalinanKe"));
                            detil.setTahunCuti(innerObject.getInt("tahunCuti"));
                            detil.setTglAkhir(innerObject.getString("tglAkhir"));
                            detil.setTglAwal(innerObject.getString("tglAwal"));
                            detil.setWkRekam(innerObject.getString("wkRekam"));
                            cutiDataDetils.add(detil);

                        }

                        // Reached only after every item has parsed. An empty array yields an empty
                        // list, which still replaces what is shown.
                        displayListTaskCuti(cutiDataDetils);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parsing errors appear as a long toast carrying the exception message.
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                VolleyLog.d("TAG", "Error: " + error.getMessage());
                // Any transport or server error, including a timeout, lands here. The recheck
                // action goes through checkConnection instead of calling requestData directly.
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

                Map<String, String> map = new HashMap<>();
                map.put("content", "getTaskCuti");
                map.put("val", nipPegawai);
                map.put("src", src);
                return map;
            }
        };

        // Volley's defaults allow one retry with a backoff multiplier of 1. The first attempt
        // waits 5000 ms and the retry waits 5000 + 5000 × 1 = 10000 ms before the error listener
        // runs.
        req.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This request goes through AppController's shared queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(req);
    }

    private void displayListTaskCuti(List<CutiDataDetil> cutiDataDetils) {
        // Each call builds a new adapter and a new layout manager, so a repeated fetch replaces
        // the list wholesale.
        TaskCutiAdapter adapter = new TaskCutiAdapter(cutiDataDetils);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TaskCutiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CutiDataDetil obj, int pos) {
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }
}
