/*
 * Shows one FTZ container from a scanned code and records its gate-in. The registration and
 * SPPB/NPPB details come straight from the intent extras, while the container rows are fetched by
 * getKontainer. The officer picks a date and a time, both held in one shared Calendar, and
 * simpanKontainer sends them with the remark. Both requests go through post, which adds the common
 * fields and shows a progress dialog that is dismissed on success and on error alike. A successful
 * save finishes the screen; a refused one keeps the input for another try.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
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

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.KontainerFtzAdapter;
import id.go.briratra.myceisa.models.Kontainer;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gate-in of one FTZ container, opened by TrackingTpbScanActivity from a container QR code with the
 * extras idKontainer, noDaftarScan, tglDaftarScan, noSppbNppbScan and tglSppbNppbScan. Shows the
 * container and records its gate-in date, time and remark.
 */
public class FtzKontainerDetailActivity extends AppCompatActivity {

    /**
     * idKontainer comes from the intent and is added to every request by post. nipPegawai is empty
     * when no officer is stored in the preferences.
     */
    private String url, src, nipPegawai, idKontainer;
    private RequestQueue requestQueue;
    TextView tvTanggal, tvWaktu;
    EditText etKeterangan;
    Button btnSimpan;
    RecyclerView rvContent;
    /**
     * Holds both the picked date and the picked time. It starts at the current moment, so each
     * picker first opens on today and now.
     */
    Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftz_kontainer_detail);
        setTitle("Gate In Kontainer");

        url = getString(R.string.url_gate_ftz);
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        nipPegawai = getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE).getString("nip", "");
        idKontainer = getIntent().getStringExtra("idKontainer");

        ((TextView) findViewById(R.id.tv_no_daftar)).setText("No. Daftar : " + getIntent().getStringExtra("noDaftarScan"));
        ((TextView) findViewById(R.id.tv_tgl_daftar)).setText("Tgl. Daftar : " + getIntent().getStringExtra("tglDaftarScan"));
        ((TextView) findViewById(R.id.tv_no_sppb)).setText("No. SPPB/NPPB : " + getIntent().getStringExtra("noSppbNppbScan"));
        ((TextView) findViewById(R.id.tv_tgl_sppb)).setText("Tgl. SPPB/NPPB : " + getIntent().getStringExtra("tglSppbNppbScan"));
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        tvTanggal = (TextView) findViewById(R.id.tv_tgl_gate_in);
        tvWaktu = (TextView) findViewById(R.id.tv_waktu_gate_in);
        etKeterangan = (EditText) findViewById(R.id.et_keterangan);
        btnSimpan = (Button) findViewById(R.id.btn_simpan);

        tvTanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(FtzKontainerDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Only year, month and day are replaced, so a time picked earlier is kept.
                        // The month is zero-based, so picker month 2 is printed as 03.
                        myCalendar.set(year, month, day);
                        tvTanggal.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime()));
                    }
                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        tvWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(FtzKontainerDetailActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        myCalendar.set(Calendar.HOUR_OF_DAY, hour);
                        myCalendar.set(Calendar.MINUTE, minute);
                        // 24-hour text, e.g. hour 7 and minute 5 give "07:05". The date part of
                        // the Calendar is left untouched.
                        tvWaktu.setText(new SimpleDateFormat("HH:mm", Locale.US).format(myCalendar.getTime()));
                    }
                }, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
            }
        });

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In this code the two fields are filled only by the pickers, so the check makes
                // sure each picker was used. The remark may stay empty.
                if (tvTanggal.getText().toString().isEmpty() || tvWaktu.getText().toString().isEmpty()) {
                    Toast.makeText(FtzKontainerDetailActivity.this, "Tanggal dan waktu gate in wajib diisi", Toast.LENGTH_SHORT).show();
                } else {
                    simpanKontainer();
                }
            }
        });

        getKontainer();
    }

    /** Posts content=getFtzKontainer for the scanned container; "detail" holds it. */
    void getKontainer() {
        // An empty map is passed because post adds the only fields this read needs: src, content
        // and idKontainer.
        post(new HashMap<String, String>(), "getFtzKontainer", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString("success").equals("true")) {
                        List<Kontainer> kontainers = new ArrayList<>();
                        JSONArray jArray = jObj.getJSONArray("detail");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jObjData = jArray.getJSONObject(i);
                            Kontainer kontainer = new Kontainer();
                            // Every key here except noPolisi and waktuIn is read with getString. A
                            // missing key therefore throws JSONException, drops the whole list and
                            // shows the error toast instead.
                            kontainer.setIdHeader(jObjData.getString("idHeader"));
                            kontainer.setIdKontainer(jObjData.getString("idKontainer"));
                            kontainer.setNomorKontainer(jObjData.getString("noKontainer"));
                            kontainer.setNamaUkuranKontainer(jObjData.getString("ukuran"));
                            kontainer.setNipGateOut(jObjData.getString("nipOut"));
                            // A JSON null plate number is shown as "-". A JSON null gate-in time,
                            // two lines below, is stored as the four-letter text "null".
                            kontainer.setNomorPolisi(jObjData.isNull("noPolisi") ? "-" : jObjData.getString("noPolisi"));
                            kontainer.setNipGateIn(jObjData.getString("nipIn"));
                            kontainer.setNomorSegel(jObjData.getString("noSegel"));
                            kontainer.setWaktuGateIn(jObjData.isNull("waktuIn") ? "null" : jObjData.getString("waktuIn"));
                            kontainer.setKesesuaianDokumen(jObjData.getString("kesesuaian"));
                            kontainer.setWaktuGateOut(jObjData.getString("waktuOut"));
                            kontainers.add(kontainer);
                        }
                        // The loop keeps every row the server returns, and the adapter is built in
                        // "gate-in" mode.
                        rvContent.setAdapter(new KontainerFtzAdapter(FtzKontainerDetailActivity.this, kontainers, "gate-in"));
                    } else {
                        Toast.makeText(FtzKontainerDetailActivity.this, jObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** Posts content=simpanKontainer with the gate-in time "dd/MM/yyyy HH:mm" and the remark. */
    void simpanKontainer() {
        Map<String, String> params = new HashMap<String, String>();
        // The date text and the time text are joined with a single space, so the server gets
        // exactly what the two pickers printed.
        params.put("waktuGateIn", tvTanggal.getText().toString() + " " + tvWaktu.getText().toString());
        params.put("keterangan", etKeterangan.getText().toString());
        params.put("nipGateIn", nipPegawai);
        post(params, "simpanKontainer", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString("success").equals("true")) {
                        Toast.makeText(FtzKontainerDetailActivity.this, "Gate in kontainer tersimpan", Toast.LENGTH_SHORT).show();
                        // Finishing returns to the screen that opened this one. On a refusal the
                        // screen stays open with the date, time and remark intact.
                        finish();
                    } else {
                        Toast.makeText(FtzKontainerDetailActivity.this, jObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FtzKontainerDetailActivity.this, R.string.terjadi_kesalahan, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** One FTZ request for this container: src, content and idKontainer plus the given fields. */
    private void post(final Map<String, String> fields, final String content, Response.Listener<String> listener) {
        final ProgressDialog pDialog = Utils.showDialog(this, "Loading...");
        pDialog.show();
        // The caller's map is filled in place, and getParams returns that same object. Each call
        // therefore needs its own new map.
        fields.put("src", src);
        fields.put("content", content);
        fields.put("idKontainer", idKontainer);
        // The success listener belongs to the caller and never touches the dialog, which is why
        // deliverResponse below dismisses it.
        StringRequest request = new StringRequest(Request.Method.POST, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(FtzKontainerDetailActivity.this, R.string.transfer_data_failed, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return fields;
            }

            @Override
            protected void deliverResponse(String response) {
                pDialog.dismiss();
                super.deliverResponse(response);
            }
        };
        // 5 s timeout with Volley's default retry count; with backoff multiplier 1.0 a retry waits
        // 10 s.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            // Clearing the field makes a later post build a new queue instead of adding to a
            // stopped one.
            requestQueue = null;
        }
        super.onDestroy();
    }
}
