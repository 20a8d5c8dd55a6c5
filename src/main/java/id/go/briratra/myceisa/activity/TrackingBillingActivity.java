/*
 * Lets the user look up billing records by a billing code. A tap on the search button checks
 * connectivity and validates the typed code, then POSTs it, appended to a configured URL, through
 * the app-wide Volley queue. The JSON reply becomes either a list shown in a RecyclerView or an
 * error message. The content, loader, success and failed boxes act as a small state machine:
 * content is hidden when each search starts, the loader shows while the request runs, and the
 * reply chooses between the success and failed boxes.
 */
package id.go.briratra.myceisa.activity;

import android.content.Context;
import android.net.Uri;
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
import id.go.briratra.myceisa.adapter.TrackingBillingAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.BillingList;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.ImageCaches;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//================================================================================
//=====  Activity untuk Billing Control                                      =====
//================================================================================

public class TrackingBillingActivity extends AppCompatActivity {
    EditText etParam;
    Button searchButton;
    /**
     * Holds the last validated code. It is reset to empty at the start of each validation, and
     * requestData reads it when building the URL.
     */
    public String kdBilling;
    private LinearLayout failedBox, successBox, loaderBox, content;
    private ConnectionDetector cd;
    private TextView tvError;
    private RecyclerView recyclerView;
    private String url;
    private String src;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackingpabean);

        // Base endpoint. requestData appends the encoded code straight onto this string, so the
        // resource must end where a code can follow.
        url = getString(R.string.url_find_kode_billing);
        // Fetches a value from ImageCaches with a fixed key; on this screen it is only written to
        // the log.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        Log.d("src", src + "");
        etParam = findViewById(R.id.et_input_param);
        content = (LinearLayout) findViewById(R.id.content);
        tvError = (TextView) findViewById(R.id.error_message);
        loaderBox = (LinearLayout) findViewById(R.id.loader_box);
        failedBox = (LinearLayout) findViewById(R.id.failed_box);
        successBox = (LinearLayout) findViewById(R.id.success_box);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A RecyclerView draws no rows without a layout manager, so this must be set before the
        // response handler attaches an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Results stay hidden until a reply arrives.
        content.setVisibility(View.GONE);
        cd = new ConnectionDetector(getApplicationContext());

        searchButton = findViewById(R.id.search_button);
        searchBtnClickListener();
        // Shows the Up arrow. getSupportActionBar returns null when the theme has no action bar,
        // so this line needs a theme that provides one. Taps on the arrow arrive in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //========================================
    //=====             METHODS          =====
    //========================================

    private void searchBtnClickListener() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the previous result before a new search starts.
                content.setVisibility(View.GONE);
                checkConnection();
            }
        });
    }

    /**
     * Entry point for every search and every retry. When online, it expires the cached entry and
     * validates the input. When offline, it shows an indefinite Snackbar whose Recheck action
     * calls this method again, so the user can repeat until a connection exists.
     */
    private void checkConnection() {
        content.setVisibility(View.GONE);
        try {
            if (cd.isConnectingToInternet()) {
                Log.i("Internet Connected", "Yes");
                // Expires the cache entry stored under the base url key. With fullExpire set to
                // true, Volley will not serve it even as a soft-expired entry.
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
        } catch (Exception e) {
            // Any exception from the check is only printed, and the screen is left with content
            // hidden.
            e.printStackTrace();
        }
    }

    /**
     * Reads the code from the field. Empty input shows a toast, focuses the field and raises the
     * keyboard. Otherwise the code is stored in kdBilling, the loader is shown and the request is
     * sent.
     */
    public void formValidation() {
        kdBilling = "";
        //validate kode billing
        String kdbill = etParam.getText().toString();
        // Only an exactly empty string is rejected. Input made of spaces passes and is sent as an
        // encoded code.
        if ("".equals(kdbill) || kdbill == null) {
            Toast.makeText(this, "kode billing wajib diisi", Toast.LENGTH_SHORT).show();
            // set focus pada edittext
            etParam.requestFocus();

            // tampilkan keyboard secara otomatis
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline,
            // for example when a hardware keyboard is attached.
            inputMethodManager.showSoftInput(etParam, InputMethodManager.SHOW_IMPLICIT);
        } else {
            kdBilling = kdbill;
            loaderBox.setVisibility(View.VISIBLE);
            requestData();
        }
    }

    private void requestData() {
        // The code travels in the URL, not the body, passed through Uri.encode so reserved
        // characters become percent escapes; for example "AB 1" becomes "AB%201".
        StringRequest strReq = new StringRequest(Request.Method.POST, url + Uri.encode(kdBilling), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE", response);
                try {
                    // A reply whose status is "OK" must carry a billingList array. Every item must
                    // have all eight keys read below; one missing key throws JSONException and the
                    // whole list is dropped.
                    JSONObject jsonObject = new JSONObject(response);
                    // Berhasil, susun data billing
                    if (jsonObject.getString("status").equals("OK")) {
                        List<BillingList> billingLists = new ArrayList<>();
                        // getString on an array field returns its JSON text, which is parsed here
                        // a second time into a JSONArray.
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("billingList"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            BillingList billingList = new BillingList();
                            billingList.setKodeBilling(object.getString("kodeBilling"));
                            billingList.setTglExp(object.getString("tglExp"));
                            billingList.setNpwp(object.getString("npwp"));
                            billingList.setTotalBayar(object.getString("totalBayar"));
                            billingList.setKantor(object.getString("kantor"));
                            billingList.setKodeDokumen(object.getString("kodeDokumen"));
                            billingList.setNoDokumen(object.getString("noDokumen"));
                            billingList.setTglDokumen(object.getString("tglDokumen"));
                            billingLists.add(billingList);
                        }
                        // Each successful search attaches a new adapter, which replaces the
                        // previous list.
                        recyclerView.setAdapter(new TrackingBillingAdapter(billingLists));
                        loaderBox.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                        failedBox.setVisibility(View.GONE);
                        successBox.setVisibility(View.VISIBLE);
                    } else {
                        // Gagal, tampilkan pesan error
                        loaderBox.setVisibility(View.GONE);
                        // Any status other than "OK" shows the failed box with the server's
                        // message. A reply without a message key falls through to the catch below.
                        content.setVisibility(View.VISIBLE);
                        failedBox.setVisibility(View.VISIBLE);
                        successBox.setVisibility(View.GONE);
                        tvError.setText(jsonObject.getString("message"));
                    }
                } catch (final JSONException e) {
                    // On malformed JSON only the loader is hidden and a toast shows the parser
                    // message. Content stays hidden, as checkConnection left it.
                    e.printStackTrace();
                    // JSON error
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    loaderBox.setVisibility(View.GONE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error: " + error.getMessage());
                // Runs after Volley has used up its retries, whether the cause was a network
                // failure or an HTTP error.
                loaderBox.setVisibility(View.GONE);
                // The Recheck action restarts from checkConnection, which reads the field again
                // instead of reusing kdBilling.
                Snackbar.make(content, R.string.transfer_data_failed, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkConnection();
                            }
                        })
                        .show();
            }
        })

        {
            /**
             *  Passing request parameters (none)
             * */
            @Override
            protected Map<String, String> getParams() {
                // An empty map means the POST has no form fields, because the code is already in
                // the URL.
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        // Worked example: the first attempt times out after 5000 ms. Volley's DefaultRetryPolicy
        // then adds timeout × multiplier, so with the default single retry and a multiplier of 1
        // the retry waits 10000 ms before the error listener fires.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Uses the shared queue from AppController. Volley delivers the callbacks above on the
        // main thread, which is why they can change views directly.
        requestQueue.add(strReq);
    }

    /**
     * EVENTS
     */

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the transition override that follows sets the
        // closing animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow is routed to onBackPressed, so it closes with the same animation as Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
