/*
 * Tracks excise processes by process ID. The search button hides the keyboard, checks connectivity
 * and validates the ID, then POSTs it with fixed access fields to a tracking endpoint through the
 * shared Volley queue. A successful reply becomes a list of CkStatus objects, each holding its own
 * list of CkStatusDetil steps, shown in a RecyclerView. Tapping a row opens
 * TrackingDetailCukaiActivity with that object. Failures show the server's message, a toast, or a
 * Snackbar that restarts the connection check, and the content, loader, success and failed boxes
 * mark the screen's state.
 */
package id.go.briratra.myceisa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import id.go.briratra.myceisa.adapter.TrackingCukaiAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.CkStatus;
import id.go.briratra.myceisa.models.CkStatusDetil;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.ImageCaches;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracking data Cukai
 */

public class TrackingCukaiActivity extends AppCompatActivity {

    private EditText etInputAwb;
    private Button searchButton;
    /**
     * The text last read from the input field. It is handed to requestData as a final argument so
     * that getParams sends exactly that value.
     */
    private String idProses;
    private LinearLayout failedBox, successBox, loaderBox, content;
    private ConnectionDetector cd;
    private TextView tvError;
    private RecyclerView recyclerView;
    /**
     * A value read from ImageCaches with a fixed key, sent with every request as the "src" form
     * field.
     */
    private String src;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackingcukai);
        // The URL is two string resources joined together. The process ID is not in the URL; it
        // goes in the POST body.
        url = getString(R.string.url_public) + getString(R.string.context_cukai_tracking);
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        Log.d("src", src);

        tvError = (TextView) findViewById(R.id.error_message);
        searchButton = (Button) findViewById(R.id.btn_cari);
        content = (LinearLayout) findViewById(R.id.content);
        loaderBox = (LinearLayout) findViewById(R.id.loader_box);
        failedBox = (LinearLayout) findViewById(R.id.failed_box);
        successBox = (LinearLayout) findViewById(R.id.success_box);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Needed before any adapter can show rows; the adapter is attached later in
        // displayListTracking.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        content.setVisibility(View.GONE);
        cd = new ConnectionDetector(getApplicationContext());

        etInputAwb = findViewById(R.id.et_input_awb);
        searchBtnClickListener();
        // Shows the Up arrow, which onOptionsItemSelected routes to onBackPressed. This line needs
        // a theme with an action bar, because getSupportActionBar is null without one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //========================================
    //=====             METHODS          =====
    //========================================

    private void searchBtnClickListener() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.setVisibility(View.GONE);
                // Drops focus from the field and hides the keyboard so the results are not covered
                // when they appear.
                etInputAwb.clearFocus();
                dismissKeyboard();
                checkConnection();
            }
        });
    }

    /**
     * Entry point for searches and for every retry Snackbar. When online, it expires the cached
     * entry for url with fullExpire and validates the input. When offline, it shows an indefinite
     * Snackbar whose Recheck action calls this method again.
     */
    private void checkConnection() {
        content.setVisibility(View.GONE);
        if (cd.isConnectingToInternet()) {
            Log.i("Internet Connected", "Yes");
            AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);
            formValidation();
        } else {
            // No Internet connection
            Snackbar.make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.recheck, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkConnection();
                        }
                    })
                    .show();
        }
    }

    /**
     * Reads the ID into the field idProses.
     */
    private void formValidation() {
        // Lakukan validasi jika parameter kosong
        idProses = etInputAwb.getText().toString();
        // The check uses trimmed text, so "   " is refused with a toast. The untrimmed text is
        // what requestData sends.
        if (idProses.trim().equals("")) {
            Toast.makeText(getApplicationContext(), getString(R.string.id_proses), Toast.LENGTH_SHORT).show();
        } else {
            loaderBox.setVisibility(View.VISIBLE);
            requestData(idProses);
        }
    }

    /**
     * Hides the soft keyboard using the window token of whichever view has focus, and does nothing
     * when no view has focus.
     */
    public void dismissKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds a form POST carrying the ID and parses the reply on the main thread. Success fills
     * the list, a server refusal shows its message, and a network error offers a retry.
     */
    private void requestData(final String idProses) {
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE : ", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Berhasil, tampilkan data di list
                    if (jsonObject.getString("success").equals("true")) {
                        List<CkStatus> ckStatuses = new ArrayList<>();
                        // getString on an array field returns its JSON text, which is parsed again
                        // here into a JSONArray.
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("detail"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            CkStatus status = new CkStatus();
                            // getLong requires idProses to be a number or a numeric string.
                            // Anything else throws and the whole list is dropped.
                            status.setIdProses(object.getLong("idProses"));
                            status.setKodeKantor(object.getString("kodeKantor"));
                            status.setNmKantorPendek(object.getString("nmKantorPendek"));
                            // noDok, tglDok and nmPerusahaan are optional. Any exception while
                            // reading one puts "-" in that field instead of dropping the item.
                            try {
                                status.setNoDok(object.getString("noDok"));
                            } catch (Exception e) {
                                status.setNoDok("-");
                            }
                            try {
                                // Keeps the first 10 characters; for example, a 19-character
                                // timestamp is cut to its leading 10. A value shorter than 10
                                // characters throws StringIndexOutOfBoundsException and becomes
                                // "-".
                                status.setTglDok(object.getString("tglDok").substring(0, 10));
                            } catch (Exception e) {
                                status.setTglDok("-");
                            }
                            try {
                                status.setNmPerusahaan(object.getString("nmPerusahaan"));
                            } catch (Exception e) {
                                status.setNmPerusahaan("-");
                            }
                            // The fields from here on are required. A missing one fails the whole
                            // reply through the outer catch.
                            status.setAktivitas(object.getString("aktivitas"));
                            status.setNamaPemrakarsa(object.getString("namaPemrakarsa"));
                            status.setWaktuMulai(object.getString("waktuMulai"));
                            status.setDokumen(object.getString("dokumen"));

                            List<CkStatusDetil> ckStatusDetils = new ArrayList<>();
                            // Each item carries a nested detil array of steps, which is also
                            // required. An empty array gives an empty step list.
                            JSONArray array = new JSONArray(object.getString("detil"));

                            for (int j = 0; j < array.length(); j++) {
                                CkStatusDetil detil = new CkStatusDetil();
                                JSONObject obj = array.getJSONObject(j);
                                detil.setNama(obj.getString("nama"));
                                detil.setStatus(obj.getString("status"));
                                detil.setWkMulai(obj.getString("wkMulai"));
                                detil.setWkSelesai(obj.getString("wkSelesai"));
                                ckStatusDetils.add(detil);
                            }
                            // Attaches the steps to their status so they travel with it to the
                            // detail screen.
                            status.setDetil(ckStatusDetils);
                            ckStatuses.add(status);
                        }
                        // Tampilkan tracking
                        displayListTracking(ckStatuses);
                        // Success state: loader off, content on, failed box hidden, success box
                        // shown.
                        loaderBox.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                        failedBox.setVisibility(View.GONE);
                        successBox.setVisibility(View.VISIBLE);
                    } else {
                        // Gagal, tampilkan pesan error
                        loaderBox.setVisibility(View.GONE);
                        // For any other success value, the failed box shows the server's message.
                        // A reply without a message key ends in the catch below.
                        content.setVisibility(View.VISIBLE);
                        failedBox.setVisibility(View.VISIBLE);
                        successBox.setVisibility(View.GONE);
                        tvError.setText(jsonObject.getString("message"));
                    }
                } catch (final JSONException e) {
                    // On malformed JSON only the loader is hidden and a toast shows the parser
                    // message, so content stays hidden.
                    e.printStackTrace();
                    // JSON error
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    loaderBox.setVisibility(View.GONE);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs after Volley's retries are used up. It hides the loader and offers a
                // Recheck action that starts again from checkConnection and reads the field
                // afresh.
                loaderBox.setVisibility(View.GONE);
                Snackbar.make(content, R.string.transfer_data_failed, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkConnection();
                            }
                        })
                        .show();
            }
        }) {

            /**
             *  Passing request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                // Sent as URL-encoded form fields: the ID from the argument, src from onCreate, a
                // fixed txtAccess of "pegawai" and an empty txtNpwp.
                Map<String, String> params = new HashMap<>();
                params.put("idProses", idProses);
                params.put("src", src);
                params.put("txtAccess", "pegawai");
                params.put("txtNpwp", "");
                return params;
            }
        };

        // Adding request to request queue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Worked example: the first attempt times out after 20000 ms. With the default multiplier
        // of 1, Volley grows the timeout to 40000 ms for its single default retry.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(strReq);
    }

    // Launch to TrackingDetailCukaiActivity
    private void displayListTracking(List<CkStatus> ckStatuses) {
        // Creates a new adapter on each successful search and registers a row-click listener on
        // it.
        TrackingCukaiAdapter trackingCukaiAdapter = new TrackingCukaiAdapter(ckStatuses);
        recyclerView.setAdapter(trackingCukaiAdapter);

        trackingCukaiAdapter.setOnItemClickListener(new TrackingCukaiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, CkStatus status, int position) {
                // Passes the tapped CkStatus as a Serializable extra under "EXTRA_OBJ", the key
                // TrackingDetailCukaiActivity reads.
                Intent i = new Intent(TrackingCukaiActivity.this, TrackingDetailCukaiActivity.class);
                i.putExtra("EXTRA_OBJ", status);
                startActivity(i);
                // The forward transition is set right after startActivity. The detail screen plays
                // the matching reverse animation when it closes.
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    /**
     * EVENTS
     */
    @Override
    public void onBackPressed() {
        // super finishes the activity, then the closing transition is applied.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow reuses onBackPressed so it plays the same closing animation.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
