/*
 * Lists the officer's attendance days. onCreate takes the nip from the "CeisaPegawaiPref"
 * preferences, binds AbsenAdapter to absenList and calls loadHistory. loadHistory posts
 * "history-absen" to the attendance endpoint and rebuilds absenList from the reply's "data" array,
 * one Absen per day. Failures show a toast and keep the rows already shown.
 */
package id.go.briratra.myceisa.absen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.AbsenAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.Absen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The officer's attendance days, newest first. A row opens the day's records
 * (AbsenDetailHistoryActivity, through AbsenAdapter).
 */
public class AbsenHistoryActivity extends AppCompatActivity {

    RecyclerView rvAbsen;
    TextView tvKosong;
    AbsenAdapter adapter;
    /**
     * The one list instance shared with the adapter. The response refills it rather than replacing
     * it.
     */
    List<Absen> absenList = new ArrayList<>();
    String nip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.absen_activity_history);
        setTitle("Riwayat Presensi");

        SharedPreferences preferences = getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE);
        // The stored nip is the only key the server gets for choosing whose days to return.
        nip = preferences.getString("nip", null);

        tvKosong = (TextView) findViewById(R.id.tv_absen_kosong);
        rvAbsen = (RecyclerView) findViewById(R.id.rv_absen);
        rvAbsen.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AbsenAdapter(this, absenList);
        rvAbsen.setAdapter(adapter);

        // Runs after the adapter is attached, because its listener refreshes that adapter.
        loadHistory();
    }

    private void loadHistory() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                getString(R.string.url_api_absen2), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("response " + response);
                try {
                    JSONObject json_res = new JSONObject(response);
                    // Only "ok" counts as data. Other results toast "not available", and a missing
                    // key or non-JSON body falls to the catch.
                    if (json_res.getString("result").equals("ok")) {
                        JSONArray data = json_res.getJSONArray("data");
                        // Emptied first so a reload shows only the latest reply.
                        absenList.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject hari = data.getJSONObject(i);
                            // Each day needs all four keys. One missing key throws and stops the
                            // loop before the adapter is notified. The rows keep the server's
                            // order, since none are sorted here.
                            absenList.add(new Absen(hari.getString("tgl"), hari.getString("jamMasuk"),
                                    hari.getString("jamIstirahat"), hari.getString("jamPulang")));
                        }
                        adapter.notifyDataSetChanged();
                        // The empty text shows only when the reply held zero days.
                        tvKosong.setVisibility(absenList.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(AbsenHistoryActivity.this, "Data presensi tidak tersedia", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AbsenHistoryActivity.this, "Gagal load data absen, Service went wrong", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Network, timeout and HTTP-status failures all end here with the same toast.
                Toast.makeText(AbsenHistoryActivity.this, "Gagal load data absen, periksa koneksi", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // Unlike the detail screen, no date is sent, so the server decides which days come
                // back.
                params.put("content", "history-absen");
                params.put("txtNip", nip);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("briratra-api-key", getString(R.string.cehris_android));
                return headers;
            }
        };
        // Uses the shared app queue with the same tag as the other attendance requests.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "tag_json_obj");
    }
}
