/*
 * Checks which gate role the signed-in employee has and opens the matching gate screen, acting as
 * a router that closes itself afterwards. onCreate reads the employee number and office code from
 * preferences and calls loadGate, which sends one Volley GET with those two values in the query
 * string. A success response naming the TPS role or the TPB role starts GateTPSActivity or
 * GateTPBActivity and finishes this activity. A non-success message, a parse error or a network
 * error shows a toast and closes the screen.
 */
package id.go.briratra.myceisa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.app.AppController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GateHomeActivity extends AppCompatActivity {
    /**
     * url is the role endpoint without a query string; convertedUrl is filled by getUrl when the
     * request is sent.
     */
    String url, convertedUrl, nip, kodeKantor;
    CircularProgressView cpvLoad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_home);

        cpvLoad = findViewById(R.id.progress_view);

        url = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.get_gateType);

        SharedPreferences prprefspegawai = getApplicationContext().getApplicationContext()
                .getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        // Both values come from the same preference file as the employee screens and are null when
        // not stored.
        nip = prprefspegawai.getString("nip", null);
        kodeKantor = prprefspegawai.getString("kdKantor", null);

        loadGate();
    }

    private void loadGate() {
        cpvLoad.startAnimation();
        // convertedUrl is still null when this constructor runs; the address Volley uses comes
        // from the overridden getUrl.
        JsonObjectRequest jsonObjectReq = new JsonObjectRequest(com.android.volley.Request.Method.GET, convertedUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Stops the spinner before parsing, so it is already stopped on every
                        // outcome, including a role that matches neither branch.
                        cpvLoad.stopAnimation();
                        try {
                            String message = response.getString("message");
                            if (message.equals("success")) {

                                // The role is read from a key spelled with a trailing colon and
                                // space; a response without that exact key throws and takes the
                                // catch path.
                                String dataRolePegawai = response.getString("dataRolePegawai: ");
                                // A role other than the two matched here leaves this activity open
                                // with nothing started.
                                if(dataRolePegawai.equals("Gate TPS")){
                                    startActivity(new Intent(GateHomeActivity.this,GateTPSActivity.class));
                                    finish();
                                }else if(dataRolePegawai.equals("Gate TPB")){
                                    startActivity(new Intent(GateHomeActivity.this,GateTPBActivity.class));
                                    finish();
                                }

                            } else {
                                // Any message other than success is treated as no access to this
                                // menu.
                                Toast.makeText(getApplicationContext(), "Anda tidak dapat mengakses menu ini.", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            cpvLoad.stopAnimation();
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cpvLoad.stopAnimation();
                Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nip", nip);
                params.put("kodeKantor", kodeKantor);

                return params;

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return params;
            }

            // The request is a GET, so the parameters are appended to the URL as a query string
            @Override
            public String getUrl() {

                // Keys and values are appended without encoding, and a null preference value is
                // written as the text null.
                StringBuilder urlBuilder = new StringBuilder(url);
                Map<String, String> params = getParams();
                int i = 1;
                Set s = params.entrySet();
                Iterator it = s.iterator();
                while (it.hasNext()) {
                    Map.Entry m = (Map.Entry) it.next();
                    String key = (String) m.getKey();
                    String value = (String) m.getValue();
                    if (i == 1) {
                        urlBuilder.append("?" + key + "=" + value);
                    } else {
                        urlBuilder.append("&" + key + "=" + value);
                    }
                    it.remove();
                    i++;
                }

                convertedUrl = urlBuilder.toString();
                Log.e("convertedUrl",convertedUrl);
                return convertedUrl;
            }
        };

        // Same policy as the list screen: a 5000 ms timeout with Volley's default retry count and
        // backoff multiplier.
        int MY_SOCKET_TIMEOUT_MS = 5000;
        jsonObjectReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(jsonObjectReq);
    }
}
