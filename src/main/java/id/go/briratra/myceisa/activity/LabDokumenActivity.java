/*
 * Shows a list of lab documents fetched from a server with a Volley POST, and lets the user narrow
 * it with four text filters. onCreate and a swipe-to-refresh both call getData, which shows a
 * progress dialog, posts the current filter fields and, on a successful reply, rebuilds the list
 * and its adapter. The filter dialog writes the npwp, perusahaan, barang and jenis fields and then
 * calls getData again, so later refreshes reuse those filters. A network error or a malformed
 * reply closes the screen.
 */
package id.go.briratra.myceisa.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.LabDokumenAdapter;
import id.go.briratra.myceisa.models.LabDokumen;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabDokumenActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private List<LabDokumen> labDokumen;
    private LabDokumenAdapter adapter;
    private SwipeRefreshLayout swpRefresh;
    private RequestQueue requestQueue;

    /**
     * Both are set once in onCreate and read by every getData call; src goes out as the "src"
     * request parameter.
     */
    private String convertedUrl,src;
    /**
     * Filters start empty, so the first load sends them blank; filter() overwrites them and they
     * stay in force for later refreshes until changed again.
     */
    String npwp="",perusahaan="",barang="",jenis="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_activity_browse_dokumen);

        convertedUrl = getResources().getString(R.string.post_getListHeader);
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");

        swpRefresh = (SwipeRefreshLayout) findViewById(R.id.swp_refresh);
        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator is cleared at once because getData shows its own progress
                // dialog for the load.
                swpRefresh.setRefreshing(false);
                getData();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load runs after recyclerView is bound, since the response handler writes to
        // it.
        getData();


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Posts the current filters and replaces the list with the reply. Volley runs the request off
     * the main thread and calls one of the two listeners back on the main thread; each listener
     * dismisses the progress dialog first.
     */
    private void getData() {

        final ProgressDialog pDialog = Utils.showDialog(this,"Loading...");
        pDialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST, convertedUrl,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {

                            JSONObject obj = new JSONObject(response);
                            // getString returns the text form of the value, so both a JSON boolean
                            // true and the string "true" pass; any other value leaves the list
                            // already on screen unchanged.
                            String status = obj.getString("success");
                            if (status.equals("true")){
                                labDokumen = new ArrayList<>();
                                // Reading detail with getString and reparsing it accepts either a
                                // real JSON array or a string that holds array text.
                                final JSONArray jsonArray = new JSONArray(obj.getString("detail"));

                                // Every item must carry all nine keys: getString throws
                                // JSONException on a missing one, which jumps to the catch below
                                // and closes the screen.
                                for (int i=0;i< jsonArray.length();i++){
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    LabDokumen lh = new LabDokumen();
                                    lh.setIdPermohonan(jsonObject.getString("idPermohonan"));
                                    lh.setIdBarang(jsonObject.getString("idBarang"));
                                    lh.setIdBarangLhpib(jsonObject.getString("idBarangLhpib"));
                                    lh.setNmPerusahaan(jsonObject.getString("nmPerusahaan"));
                                    lh.setIdPemohon(jsonObject.getString("idPemohon"));
                                    lh.setNmBarang(jsonObject.getString("nmBarang"));
                                    lh.setPendapatHs(jsonObject.getString("pendapatHs"));
                                    lh.setJenisSediaan(jsonObject.getString("jenisSediaan"));
                                    lh.setDeskripsiHasil(jsonObject.getString("deskripsiHasil"));

                                    labDokumen.add(lh);
                                }

                                // A fresh list and adapter are built on each success, so the
                                // results of a new filter replace the old rows rather than being
                                // appended to them.
                                adapter = new LabDokumenAdapter(LabDokumenActivity.this, labDokumen);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(LabDokumenActivity.this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(adapter);
                            }

                        } catch (JSONException e) {
                            pDialog.dismiss();
                            e.printStackTrace();
                            // The parser message is shown to the user before the activity
                            // finishes.
                            Toast.makeText(getApplicationContext(),"Error Response : "+e.getMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        // Every Volley error, including a timeout after the retry, shows the
                        // no-internet message and closes the activity.
                        Toast.makeText(getApplicationContext(),R.string.no_internet, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
        ){

            // Volley calls getParams when it builds the request body, so it reads the filter
            // fields as they stand at that moment.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<>();
                params.put("content","listHeader");
                params.put("src",src);
                params.put("npwp",npwp);
                params.put("nmPerusahaan",perusahaan);
                params.put("nmBarang",barang);
                params.put("jnsSediaan",jenis);
                // pendapatHs is always sent blank, and page and load are fixed at "0" and "10", so
                // every call asks for the same page whatever the filters.
                params.put("pendapatHs","");
                params.put("page","0");
                params.put("load","10");

                return params;
            }

        };

        //time for timeout connection
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));

        // One request queue is created on the first call and reused afterwards.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(postRequest);
    }

    /**
     * Opens the filter popup; only the Cari button applies its values, so closing the popup any
     * other way keeps the previous filters.
     */
    private void filter() {

        final Dialog popup = new Dialog(this);

        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.setContentView(R.layout.lab_popup_filter);
        Window window = popup.getWindow();
        // The window layout is set so the popup spans the screen width and is only as tall as its
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOwnerActivity(this);
        popup.show();

        final EditText etNpwp = (EditText) popup.findViewById(R.id.et_npwp);
        final EditText etPerusahaan = (EditText) popup.findViewById(R.id.et_perusahaan);
        final EditText etBarang = (EditText) popup.findViewById(R.id.et_barang);
        final EditText etJenis = (EditText) popup.findViewById(R.id.et_jenis);

        Button btnCari = (Button) popup.findViewById(R.id.btn_cari);
        btnCari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is stored as an empty string, so the next request sends that
                // parameter blank.
                npwp = etNpwp.getText().toString();
                perusahaan = etPerusahaan.getText().toString();
                barang = etBarang.getText().toString();
                jenis = etJenis.getText().toString();
                popup.dismiss();
                getData();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the action_filter item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }


    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping ends the queue's dispatch threads so they do not run on after the activity
            // is gone.
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same transition is used whether the user presses back or taps the up arrow, since
        // home calls this method.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_filter:
                filter();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
