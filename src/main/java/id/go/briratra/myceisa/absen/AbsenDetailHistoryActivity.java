/*
 * Shows every attendance record of one day. onCreate reads the day from the intent and the
 * officer's nip from the "CeisaPegawaiPref" preferences. It then binds an adapter to detailList
 * and calls loadDetail. loadDetail posts a form request, and its listener rebuilds that same list
 * from the reply and refreshes the adapter and the empty-state text. When the request fails, or
 * the server does not answer "ok", a toast is shown and the list stays as it was.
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
import id.go.briratra.myceisa.adapter.AbsenDetailHistoryAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.AbsenDetailHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every attendance record of one day, the day (dd-MM-yyyy) given in the "tglAbsen" extra.
 */
public class AbsenDetailHistoryActivity extends AppCompatActivity {

    RecyclerView rvAbsen;
    TextView tvKosong;
    AbsenDetailHistoryAdapter adapter;
    /**
     * Given to the adapter in onCreate. The response clears and refills this list in place, then
     * notifies the adapter, so the field is never reassigned.
     */
    List<AbsenDetailHistory> detailList = new ArrayList<>();
    String nip, tglAbsen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.absen_activity_history);

        // The day string goes unchanged into the title and into the request as txtTgl, so whatever
        // format the caller put in the extra is what the server receives.
        tglAbsen = getIntent().getStringExtra("tglAbsen");
        setTitle("Presensi " + tglAbsen);

        SharedPreferences preferences = getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE);
        // Identifies whose records are asked for. It is sent as txtNip exactly as stored.
        nip = preferences.getString("nip", null);

        tvKosong = (TextView) findViewById(R.id.tv_absen_kosong);
        rvAbsen = (RecyclerView) findViewById(R.id.rv_absen);
        rvAbsen.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadDetail runs, because the response listener calls
        // notifyDataSetChanged on it.
        adapter = new AbsenDetailHistoryAdapter(this, detailList);
        rvAbsen.setAdapter(adapter);

        loadDetail();
    }

    private void loadDetail() {
        // Posts form fields from getParams to url_api_absen2. The history list, this detail and
        // the recording screen all use that URL and differ only in the "content" field.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                getString(R.string.url_api_absen2), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("response " + response);
                try {
                    JSONObject json_res = new JSONObject(response);
                    // Only result "ok" is read as data. Any other value gives the "not available"
                    // toast and leaves the list untouched. A reply without "result", or one that
                    // is not JSON, throws and ends in the catch.
                    if (json_res.getString("result").equals("ok")) {
                        JSONArray data = json_res.getJSONArray("data");
                        // Clearing first means a repeated load replaces the rows instead of
                        // appending to them.
                        detailList.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject rekam = data.getJSONObject(i);
                            AbsenDetailHistory absen = new AbsenDetailHistory();
                            // Each field is read with getString, so a record lacking any of these
                            // keys throws JSONException. That jumps to the catch before
                            // notifyDataSetChanged runs.
                            absen.setNmAbsenVia(rekam.getString("nmAbsenVia"));
                            absen.setJamServer(rekam.getString("jamServer"));
                            absen.setJamKantor(rekam.getString("jamKantor"));
                            absen.setAddressOnMap(rekam.getString("addressOnMap"));
                            absen.setLat(rekam.getString("lat"));
                            absen.setLng(rekam.getString("lng"));
                            absen.setUrlFotoAbsen(rekam.getString("urlFotoAbsen"));
                            detailList.add(absen);
                        }
                        adapter.notifyDataSetChanged();
                        // Example: data [] leaves the list at size 0, so the empty text is
                        // VISIBLE. Data with one record gives size 1, so the text is GONE.
                        tvKosong.setVisibility(detailList.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(AbsenDetailHistoryActivity.this, "Data presensi tidak tersedia", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AbsenDetailHistoryActivity.this, "Gagal load data absen, Service went wrong", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Reached on Volley failures such as no connection, a timeout or an HTTP error
                // status. The list keeps its previous contents.
                Toast.makeText(AbsenDetailHistoryActivity.this, "Gagal load data absen, periksa koneksi", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // "history-detail" selects the per-day record listing on the shared endpoint.
                // txtTgl narrows it to one day.
                params.put("content", "history-detail");
                params.put("txtTgl", tglAbsen);
                params.put("txtNip", nip);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The key comes from a string resource and travels as a header, not as a form
                // field.
                headers.put("briratra-api-key", getString(R.string.cehris_android));
                return headers;
            }
        };
        // The request goes on the app-wide queue under "tag_json_obj". Volley delivers the
        // listeners on the main thread, so they may touch views directly.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "tag_json_obj");
    }
}
