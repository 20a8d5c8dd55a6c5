/*
 * Lets the signed-in officer check in at a warehouse group and lists the officer's attendance
 * records. The officer's identity comes from the CeisaPegawaiPref preferences, read once in
 * onCreate. loadAbsen posts getAbsenPetugas to the LoadData endpoint and refills the list the
 * adapter already holds. simpanAbsen posts simpanAbsenPetugas to SaveData and reloads the list on
 * success. Both calls share one RequestQueue, which loadAbsen creates. onCreate calls loadAbsen
 * before any click can reach simpanAbsen, so the queue exists by the time a save runs.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.AbsenPemeriksaAdapter;
import id.go.briratra.myceisa.models.AbsenPemeriksa;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attendance of the examining officer (tile "Absen Pemeriksa Barang"). The signed-in officer
 * reports present for today at a warehouse group, and the attendance records of the officer are
 * listed: task date, number of tasks, warehouse group, check-in time and last update.
 */
public class LhpAbsenPetugasActivity extends AppCompatActivity {

    private TextView tvNama, tvKosong;
    private EditText txtGrupGudang;
    private Button btnAbsen;
    private RecyclerView rvAbsen;

    /**
     * nip, kdKantor and nama default to empty text. The two URLs share the url_lhpekspor base and
     * differ only in the LoadData or SaveData suffix.
     */
    private String nip, kdKantor, nama, src, urlLoad, urlSave;
    /**
     * The adapter keeps this very list object, so loadAbsen must clear and refill it in place
     * rather than assign a new list.
     */
    private List<AbsenPemeriksa> absenList = new ArrayList<>();
    private AbsenPemeriksaAdapter adapter;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lhp_absen_petugas);
        setTitle("Absen Pemeriksa Barang");

        SharedPreferences pref = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nip = pref.getString("nip", "");
        kdKantor = pref.getString("kdKantor", "");
        nama = pref.getString("nama", "");

        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        urlLoad = getString(R.string.url_lhpekspor) + "LoadData";
        urlSave = getString(R.string.url_lhpekspor) + "SaveData";

        tvNama = findViewById(R.id.tv_nama);
        tvKosong = findViewById(R.id.tv_kosong);
        txtGrupGudang = findViewById(R.id.txt_grup_gudang);
        btnAbsen = findViewById(R.id.btn_absen);
        rvAbsen = findViewById(R.id.rv_absen);

        tvNama.setText(nama + " (" + nip + ")");

        adapter = new AbsenPemeriksaAdapter(this, absenList);
        rvAbsen.setLayoutManager(new LinearLayoutManager(this));
        rvAbsen.setAdapter(adapter);

        btnAbsen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String grupGudang = txtGrupGudang.getText().toString().trim();
                // The text was trimmed first, so a group made only of spaces counts as empty and
                // no request is sent.
                if (grupGudang.equals("")) {
                    Toast.makeText(getApplicationContext(), R.string.le_grupGudangKosong, Toast.LENGTH_SHORT).show();
                } else {
                    simpanAbsen(grupGudang);
                }
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        loadAbsen();
    }

    /**
     * Reads the officer's attendance records and shows them, newest first as the server sends them.
     */
    private void loadAbsen() {
        final ProgressDialog pDialog = Utils.showDialog(this, getString(R.string.le_Load));
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, urlLoad, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // This service marks success with the text "success", not "true" as the FTZ
                    // screens expect. Any other value shows the server's message and leaves the
                    // list unchanged.
                    if (obj.getString("success").equals("success")) {
                        JSONArray detail = obj.getJSONArray("detail");
                        absenList.clear();
                        for (int i = 0; i < detail.length(); i++) {
                            // A new Gson per row maps the row's fields by name onto
                            // AbsenPemeriksa. JSON keys that match no field are ignored.
                            absenList.add(new Gson().fromJson(detail.getJSONObject(i).toString(), AbsenPemeriksa.class));
                        }
                        // notifyDataSetChanged redraws every row. The empty text appears only when
                        // the server sent no records.
                        adapter.notifyDataSetChanged();
                        tvKosong.setVisibility(absenList.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.transfer_data_failed, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("src", src);
                params.put("content", "getAbsenPetugas");
                params.put("nip", nip);
                params.put("kdKantor", kdKantor);
                return params;
            }
        };
        // 5 s timeout and one retry; with backoff multiplier 1.0 the retry waits 10 s.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    /**
     * Reports the officer present for today at the warehouse group, then reloads the list.
     */
    private void simpanAbsen(final String grupGudang) {
        final ProgressDialog pDialog = Utils.showDialog(this, getString(R.string.le_Saving));
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, urlSave, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // The server's message is shown before the outcome is checked, so it appears
                    // for a success and a refusal alike.
                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_LONG).show();
                    if (obj.getString("success").equals("success")) {
                        // Only a saved check-in clears the field and reloads the list. A refusal
                        // keeps the typed group so the officer can correct it.
                        txtGrupGudang.setText("");
                        loadAbsen();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.transfer_data_failed, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("src", src);
                params.put("content", "simpanAbsenPetugas");
                params.put("nip", nip);
                params.put("kdKantor", kdKantor);
                params.put("grupGudang", grupGudang);
                return params;
            }
        };
        // no retry: a repeated check-in would be refused as a second one
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        // The queue already exists here: loadAbsen creates it at the end of onCreate, before any
        // click can reach this method.
        requestQueue.add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaves with the open_main/close_next pair, the same exit animation the other menu
        // screens here use.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue so requests still waiting are not sent after the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
