/*
 * Shows the stored NIP's active web logins in a RecyclerView. onCreate reads the NIP and token
 * from preferences, attaches an adapter over the shared list, and starts loadActive at once.
 * loadActive GETs the list with the token and API key as headers. On "ok" it refills the same list
 * object and notifies the adapter; any other result, a parse error or a network error shows a
 * toast and leaves the list unchanged.
 */
package id.go.briratra.myceisa.ceisaconnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.ActiveLoginAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.ActiveLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the web logins that are signed in with the stored NIP: office, time, IP, session id,
 * device, application and login method. Loaded like the hub's info panel, with the same headers.
 */
public class CeisaConnectActiveLoginActivity extends AppCompatActivity {

    private String nip, key;
    private RecyclerView rvActiveLogin;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<ActiveLogin> actives = new ArrayList<>();
    private ActiveLoginAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceisa_connect_active_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("CEISA Connect : Active Login");

        // Each value lives in its own preferences file, named like its key. A missing entry gives
        // an empty string.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE);
        nip = sharedPref.getString(getString(R.string.NIP), "");

        SharedPreferences sharedPref2 = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE);
        key = sharedPref2.getString(getString(R.string.KEY), "");

        rvActiveLogin = (RecyclerView) findViewById(R.id.rv_active_login);
        rvActiveLogin.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActiveLoginAdapter(this, actives);
        rvActiveLogin.setAdapter(adapter);

        // Runs only at creation, so the list is not refreshed when the screen resumes.
        loadActive();

    }

    private void loadActive() {

        // The NIP is appended to the path as it is. An empty NIP leaves the URL ending at
        // "activelogin/".
        StringRequest strReq = new StringRequest(Request.Method.GET,
                getString(R.string.url_cehris2) + "apisso2/activelogin/" + nip, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jObj = new JSONObject(response);

                    if (jObj.getString("result").equals("ok")) {

                        JSONArray list = jObj.getJSONArray("listActive");
                        // Clearing first means a second load replaces the rows instead of
                        // appending duplicates.
                        actives.clear();
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject row = list.getJSONObject(i);
                            ActiveLogin active = new ActiveLogin();
                            // Each row must have all seven keys, or getString throws and the catch
                            // below shows the generic message.
                            active.setWkLogin(row.getString("wkLogin"));
                            active.setIpLogin(row.getString("ipLogin"));
                            active.setKdKantor(row.getString("kdKantor"));
                            active.setKdAplikasi(row.getString("kdAplikasi"));
                            active.setIdUserSession(row.getString("idUserSession"));
                            active.setDeviceInfo(row.getString("deviceInfo"));
                            active.setLoginWith(row.getString("loginWith"));
                            actives.add(active);
                        }
                        // One notify after the loop redraws the whole list once, rather than once
                        // per added row.
                        adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Server message: " + jObj.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Gagal load data !", Toast.LENGTH_LONG).show();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Gagal load data !", Toast.LENGTH_LONG).show();

            }
        }) {

            // The stored key is sent as the "token" header beside the API key header. Volley reads
            // both when the request is sent.
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("token", key);
                params.put("briratra-api-key", getString(R.string.cehris_android));

                return params;

            }

        };

        // A 10 s timeout with one retry and backoff multiplier 1.0: Volley adds the timeout times
        // 1.0, so the retry waits 20 s, up to about 30 s in all.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");

    }
}
