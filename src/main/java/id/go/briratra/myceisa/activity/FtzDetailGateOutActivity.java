/*
 * Shows the gate details of one document and saves its gate status. The header id and document
 * fields come from the launching Intent, and getGateIn asks the server whether the document has
 * containers. The answer sets loadData and loads either the container list or the package list
 * into one RecyclerView. When Simpan is tapped, package mode first rebuilds the package rows with
 * the picked time and remarks, posts them, then posts the status; container mode posts only the
 * status. Every request is a form POST to the same URL, selected by its "content" field, and goes
 * through one lazily created Volley queue.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.KemasanFtzAdapter;
import id.go.briratra.myceisa.adapter.KontainerFtzAdapter;
import id.go.briratra.myceisa.models.Kemasan;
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
 * All state lives in fields filled by the response callbacks, so the order of steps matters.
 * loadData stays null until the container check succeeds, paramKemasan until the package list
 * loads, and dataParam until createParam runs.
 */
public class FtzDetailGateOutActivity extends AppCompatActivity {

    /**
     * Endpoint read from resources in onCreate. Each request posts to it and names its action in
     * the "content" form field.
     */
    private String url;
    TextView tvNmPerusahaan, tvTanggal, tvWaktu, tvDetail, tvContent, tvKode, tvNomor, tvNoDok, tvTglDaftar;
    Button btnKamera, btnSimpan;
    /**
     * loadData is "kontainer" or "kemasan" once getGateIn succeeds, and null before that, so a tap
     * on Simpan does nothing until then. paramKemasan holds the loaded package list as Gson JSON,
     * and dataParam holds the envelope built by createParam.
     */
    String kode, sesuai, tanggal, waktu, nipPegawai, kesesuaian, prosesAwal, dataParam, paramKemasan, paramDetail, ket, loadData, kodeProses;
    double latitude, longitude;
    EditText etKeterangan, etNoPolisi, etJmlTandaPengaman;
    Spinner spnSesuai;
    /**
     * Parsed from the "idHeader" extra and sent as a decimal string with each request that is tied
     * to the document.
     */
    private Long idh;
    private String jenisTpb;
    /**
     * Sent as the "src" form field of every request.
     */
    private String src;
    LinearLayout llWaktu, llUpload;
    RecyclerView rvContent;
    /**
     * Only one instance exists at a time. timePicker replaces the one made by datePicker, and both
     * listeners read this field when they fire, so both edit the same calendar.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    TimePickerDialog.OnTimeSetListener time;

    private KontainerFtzAdapter kontainerAdapter;
    private KemasanFtzAdapter kemasanAdapter;

    /**
     * Rebuilt as a new list on each container response, so a reload replaces the rows.
     */
    private List<Kontainer> kontainers;
    /**
     * Package rows from the server, with JSON nulls already replaced. The adapter is given this
     * same list, and paramKemasan is serialised from it.
     */
    private List<Kemasan> kemasans = new ArrayList<Kemasan>();
    /**
     * Rows sent to the server on save, rebuilt from paramKemasan by createParam. It is cleared
     * first, so a second tap does not duplicate rows.
     */
    private List<Kemasan> kemasanParam = new ArrayList<Kemasan>();
    private RequestQueue requestQueue;

    /**
     * Binds the views, shows the Intent data, starts the container check and sets up the save
     * button. The save button depends on loadData, which is only set once the check response
     * arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_detaildokumen);
        url = getString(R.string.url_gate_ftz);
        // NIP of the signed-in employee, or null if the preference holds none. It is sent as
        // nipMulai with the status.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nipPegawai = sharedPreferences.getString("nip", null);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        tvKode = (TextView) findViewById(R.id.tv_kode);
        tvNomor = (TextView) findViewById(R.id.tv_nomor);
        tvNoDok = (TextView) findViewById(R.id.tv_no_dok);
        tvTglDaftar = (TextView) findViewById(R.id.tv_tgl_daftar);
        tvNmPerusahaan = (TextView) findViewById(R.id.tv_nmPerusahaan);
        tvTanggal = (TextView) findViewById(R.id.tv_tgl);
        tvWaktu = (TextView) findViewById(R.id.tv_waktu);
        etKeterangan = (EditText) findViewById(R.id.et_keterangan);
        etNoPolisi = (EditText) findViewById(R.id.et_no_polisi);
        etJmlTandaPengaman = (EditText) findViewById(R.id.et_jml_tanda_pengaman);

        // Must run after tvTanggal and tvWaktu are bound, because it sets their click listeners.
        doPicker();
        llWaktu = (LinearLayout) findViewById(R.id.ll_waktu);
        llUpload = (LinearLayout) findViewById(R.id.ll_upload);
        btnKamera = (Button) findViewById(R.id.btn_camera);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rvContent = (RecyclerView) findViewById(R.id.rv_content);

        btnSimpan = (Button) findViewById(R.id.btn_simpan);
        // Greyed and made unclickable at first, before any data has loaded.
        btnSimpan.setBackgroundColor(Color.parseColor("#FFCFC9C9"));
        btnSimpan.setClickable(false);

        // Every sender puts idHeader as a String. The same id is sent with every request on this
        // screen.
        idh = Long.valueOf(getIntent().getStringExtra("idHeader"));
        Log.d("idh", "" + idh);
        getIntent().getStringExtra("kodeDokumen");
        String noDaftar = getIntent().getStringExtra("nomorDaftar");
        String tglDaftar = getIntent().getStringExtra("tanggalDaftar");
        String nmPerusahaan = getIntent().getStringExtra("namaPerusahaan");

        tvDetail.setText("Detail Gate");
        tvNomor.setText(noDaftar);
        tvNoDok.setText(noDaftar);
        tvTglDaftar.setText(tglDaftar);
        tvNmPerusahaan.setText(nmPerusahaan);

        // The same value is reused by every request built on this screen.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");

        getGateIn();

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // gate-in date and time from the pickers, sent as wkMulai with the status
                tanggal = tvTanggal.getText().toString() + " " + tvWaktu.getText().toString();
                // The three package steps run in this order because saveKemasan's form body reads
                // dataParam, which only createParam fills. loadData is compared constant-first, so
                // a null value, before the check has answered, matches neither branch and the tap
                // is ignored.
                if ("kemasan".equals(loadData)) {
                    createParam();
                    saveKemasan();
                    simpanStatusGate();

                    // All three requests run asynchronously. The next screen is opened by the
                    // successful status response.
                } else if ("kontainer".equals(loadData)) {
                    simpanStatusGate();
                }
            }
        });
    }

    /**
     * Makes the date and time labels open pickers seeded from myCalendar. Choosing a value
     * rewrites the label, and the label text is what gets sent later.
     */
    void doPicker() {
        datePicker();
        tvTanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.MONTH is zero-based, like the picker's month, so it passes straight
                // through.
                new DatePickerDialog(FtzDetailGateOutActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        timePicker();
        tvWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(FtzDetailGateOutActivity.this, time, myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE), true).show();
            }
        });
    }

    /**
     * The listener writes the chosen day into myCalendar and shows it as dd/MM/yyyy. For example,
     * the picker's month index 0 prints as "01".
     */
    private void datePicker() {
        myCalendar = Calendar.getInstance();
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                tvTanggal.setText(sdf.format(myCalendar.getTime()));
            }
        };
    }

    /**
     * Same as datePicker, but for the hour and minute, shown on a 24-hour clock as HH:mm. For
     * example, hour 9 and minute 5 show as "09:05".
     */
    private void timePicker() {
        myCalendar = Calendar.getInstance();
        time = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hour);
                myCalendar.set(Calendar.MINUTE, minute);
                String myFormat = "HH:mm";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                tvWaktu.setText(sdf.format(myCalendar.getTime()));
            }
        };
    }

    /**
     * Posts "cekKontainer" with a progress dialog and picks the display mode from the reply. Only
     * this request blocks the screen with a dialog while loading the list.
     */
    public void getGateIn() {

        final ProgressDialog pDialog;
        pDialog = Utils.showDialog(this, "Loading...");
        pDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed on every reply, whether it parses or not. A reply whose
                // success is not "true" leaves loadData null and shows nothing.
                pDialog.dismiss();
                Log.i("RESPONSE", response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Android's org.json getString turns a boolean into text, so both true and
                    // "true" pass this check.
                    if (jObj.getString("success").equals("true")) {

                        String waktu = jObj.getString("message");
                        // message carries a count as text. For example, "3" selects containers,
                        // while "0" or any negative number selects packages.
                        int jWaktu = Integer.parseInt(waktu);

                        // a positive count means the document has containers
                        if (jWaktu > 0) {
                            llWaktu.setVisibility(View.GONE);
                            llUpload.setVisibility(View.GONE);
                            loadData = "kontainer";
                            getKontainer();
                        } else {
                            llUpload.setVisibility(View.GONE);
                            loadData = "kemasan";
                            getKemasan();
                        }
                    }
                } catch (JSONException e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error: " + error.getMessage());
                pDialog.dismiss();
                Toast.makeText(FtzDetailGateOutActivity.this, "Transfer Data Failed", Toast.LENGTH_SHORT).show();
            }
        }) {

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("src", src);
                params.put("content", "cekKontainer");
                params.put("idHeader", "" + String.valueOf(idh));
                return params;
            }
        };
        // A 5000 ms timeout with Volley's default of one retry. The backoff of 1.0 adds 5000 ms to
        // the timeout, so the retry waits up to 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                (float) 1.0));
        // All calls share one request queue.
        getRequestQueue().add(request);
    }

    /**
     * Posts "getTpbKontainer" and fills the list with container rows. A failed request is only
     * logged; the list stays empty with the KONTAINER heading.
     */
    void getKontainer() {
        tvContent.setText("KONTAINER");
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString("success").equals("true")) {

                        kontainers = new ArrayList();
                        // detail is read as text and parsed again. This works when the server
                        // sends the array itself or a JSON string holding an array.
                        JSONArray jArray = new JSONArray(jObj.getString("detail"));
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jObjData = jArray.getJSONObject(i);
                            Kontainer kontainer = new Kontainer();

                            // getString throws JSONException if a key is absent. The catch then
                            // shows a toast, and no adapter is set for this response.
                            kontainer.setIdHeader(jObjData.getString("idHeader"));
                            kontainer.setIdKontainer(jObjData.getString("idKontainer"));
                            kontainer.setNomorKontainer(jObjData.getString("noKontainer"));
                            kontainer.setNamaUkuranKontainer(jObjData.getString("ukuran"));
                            kontainer.setNipGateOut(jObjData.getString("nipOut"));
                            kontainer.setNomorPolisi(jObjData.getString("noPolisi"));
                            kontainer.setNipGateIn(jObjData.getString("nipIn"));
                            kontainer.setNomorSegel(jObjData.getString("noSegel"));

                            // JSON null shows as "-". This replaces the value set above, where
                            // getString would give the text "null". An absent gate-in time is the
                            // text "null", which the container adapter shows as "-".
                            if (jObjData.isNull("noPolisi")) {
                                kontainer.setNomorPolisi("-");
                            } else {
                                kontainer.setNomorPolisi(jObjData.getString("noPolisi"));
                            }
                            if (jObjData.isNull("waktuIn")) {
                                kontainer.setWaktuGateIn("null");
                            } else {
                                kontainer.setWaktuGateIn(jObjData.getString("waktuIn"));
                            }
                            kontainer.setKesesuaianDokumen(jObjData.getString("kesesuaian"));
                            kontainer.setWaktuGateOut(jObjData.getString("waktuOut"));

                            kontainers.add(kontainer);
                        }

                        // Container rows are shown in "gate-in" mode.
                        kontainerAdapter = new KontainerFtzAdapter(FtzDetailGateOutActivity.this, kontainers, "gate-in");
                        LinearLayoutManager layoutManager = new LinearLayoutManager(FtzDetailGateOutActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                        rvContent.setLayoutManager(layoutManager);
                        // setHasFixedSize tells RecyclerView that changes in item content do not
                        // resize the list itself.
                        rvContent.setHasFixedSize(true);
                        rvContent.setAdapter(kontainerAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error: " + error.getMessage());
            }
        }) {

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("src", src);
                params.put("content", "getTpbKontainer");
                params.put("idHeader", "" + String.valueOf(idh));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                (float) 1.0));
        getRequestQueue().add(request);
    }

    /**
     * Posts "getTpbKemasan" and appends package rows to kemasans. Each optional field that is JSON
     * null becomes "-", or "11.11" for the coordinates, so the adapter never shows the text
     * "null".
     */
    void getKemasan() {
        tvContent.setText("KEMASAN");
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString("success").equals("true")) {
                        // Four keys, idHeader, idKemasan, jumlahKemasan and jenisKemasan, are read
                        // without a null check. A missing one throws JSONException, and the rows
                        // added before it stay in kemasans with no adapter attached.
                        JSONArray jArray = new JSONArray(jObj.getString("detail"));
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jObjData = jArray.getJSONObject(i);
                            Kemasan kemasan = new Kemasan();

                            kemasan.setIdHeader(jObjData.getString("idHeader"));
                            kemasan.setIdKemasan(jObjData.getString("idKemasan"));
                            kemasan.setJumlahKemasan(jObjData.getString("jumlahKemasan"));

                            kemasan.setKodeJenisKemasan(jObjData.getString("jenisKemasan"));

                            if (jObjData.isNull("merk")) {
                                kemasan.setMerkKemasan("-");
                            } else {
                                kemasan.setMerkKemasan(jObjData.getString("merk"));
                            }

                            if (jObjData.isNull("nipOut")) {
                                kemasan.setNipGateOut("-");
                            } else {
                                kemasan.setNipGateOut(jObjData.getString("nipOut"));
                            }

                            if (jObjData.isNull("nipIn")) {
                                kemasan.setNipGateIn("-");
                            } else {
                                kemasan.setNipGateIn(jObjData.getString("nipIn"));
                            }
                            if (jObjData.isNull("noSegel")) {
                                kemasan.setNomorSegel("-");
                            } else {
                                kemasan.setNomorSegel(jObjData.getString("noSegel"));
                            }
                            if (jObjData.isNull("noPolisi")) {
                                kemasan.setNomorPolisi("-");
                            } else {
                                kemasan.setNomorPolisi(jObjData.getString("noPolisi"));
                            }
                            if (jObjData.isNull("kesesuaian")) {
                                kemasan.setKesesuaianDokumen("-");
                            } else {
                                kemasan.setKesesuaianDokumen(jObjData.getString("kesesuaian"));
                            }
                            if (jObjData.isNull("keterangan")) {
                                kemasan.setKeterangan("-");
                            } else {
                                kemasan.setKeterangan(jObjData.getString("keterangan"));
                            }
                            // These coordinate defaults only feed the display. createParam writes
                            // "0.00" in their place before saving.
                            if (jObjData.isNull("longitude")) {
                                kemasan.setLongitude("11.11");
                            } else {
                                kemasan.setLongitude(jObjData.getString("longitude"));
                            }
                            if (jObjData.isNull("latitude")) {
                                kemasan.setLatitude("11.11");
                            } else {
                                kemasan.setLatitude(jObjData.getString("latitude"));
                            }
                            if (jObjData.isNull("url")) {
                                kemasan.setUrlImage("-");
                            } else {
                                kemasan.setUrlImage(jObjData.getString("url"));
                            }
                            if (jObjData.isNull("waktuOut")) {
                                kemasan.setWaktuGateOut("-");
                            } else {
                                kemasan.setWaktuGateOut(jObjData.getString("waktuOut"));
                            }
                            if (jObjData.isNull("waktuIn")) {
                                kemasan.setWaktuGateIn("-");
                            } else {
                                kemasan.setWaktuGateIn(jObjData.getString("waktuIn"));
                            }

                            kemasans.add(kemasan);

                            // This is re-serialised after every row, so after the loop it holds
                            // the whole list. createParam parses it back using Kemasan's Gson
                            // field names.
                            Gson gson = new Gson();
                            paramKemasan = gson.toJson(kemasans);
                            Log.e("json", paramKemasan);
                        }

                        // The adapter holds the same list object as kemasans.
                        kemasanAdapter = new KemasanFtzAdapter(FtzDetailGateOutActivity.this, kemasans, "gate_in");
                        LinearLayoutManager layoutManager = new LinearLayoutManager(FtzDetailGateOutActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                        rvContent.setLayoutManager(layoutManager);
                        rvContent.setHasFixedSize(true);
                        rvContent.setAdapter(kemasanAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error: " + error.getMessage());
            }
        }) {

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("src", src);
                params.put("content", "getTpbKemasan");
                params.put("idHeader", "" + String.valueOf(idh));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                (float) 1.0));
        getRequestQueue().add(request);
    }

    /**
     * Builds dataParam, the body posted by saveKemasan. It parses paramKemasan back into Kemasan
     * objects using the Gson keys, not the server's keys. It keeps the identity, quantity, type,
     * brand, gate-out, seal, plate and gate-out time fields. It then puts this screen's input into
     * the gate-in fields and blanks the rest.
     */
    void createParam() {
        // These locals shadow the fields with the same names. The date is rebuilt here from the
        // labels in the same "date time" form that onClick uses.
        String tanggal = tvTanggal.getText().toString() + " " + tvWaktu.getText().toString();
        String ket = etKeterangan.getText().toString();
        kemasanParam.clear();

        try {
            // A parse failure is only printed. paramDetail then keeps whatever it held before.
            JSONArray jArray = new JSONArray(paramKemasan);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObjData = jArray.getJSONObject(i);
                Kemasan kemasan = new Kemasan();

                kemasan.setIdHeader(jObjData.getString("idHeader"));
                kemasan.setIdKemasan(jObjData.getString("idKemasan"));
                kemasan.setJumlahKemasan(jObjData.getString("jumlahKemasan"));
                // The Gson keys are the Kemasan field names, for example kodeJenisKemasan, not the
                // server's jenisKemasan.
                kemasan.setKodeJenisKemasan(jObjData.getString("kodeJenisKemasan"));
                kemasan.setMerkKemasan(jObjData.getString("merkKemasan"));
                kemasan.setNipGateOut(jObjData.getString("nipGateOut"));
                kemasan.setNomorSegel(jObjData.getString("nomorSegel"));
                kemasan.setNomorPolisi(jObjData.getString("nomorPolisi"));
                kemasan.setWaktuGateOut(jObjData.getString("waktuGateOut"));

                // The same match value, the picked time and the remark go on every row.
                kemasan.setKesesuaianDokumen(sesuai);
                kemasan.setWaktuGateIn(tanggal);

                kemasan.setKeterangan(ket);
                kemasan.setLongitude("0.00");
                kemasan.setLatitude("0.00");
                kemasan.setUrlImage("");
                kemasan.setNipGateIn("");

                kemasanParam.add(kemasan);

                Gson gson = new Gson();
                paramDetail = gson.toJson(kemasanParam);
                Log.e("json", paramDetail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Wraps the rows in the same success, message and detail envelope that the server's list
        // replies use, with detail as a real JSON array.
        JSONObject jObj = new JSONObject();
        try {
            JSONArray jArray = new JSONArray(paramDetail);
            jObj.put("message", "");
            jObj.put("success", "true");
            jObj.put("detail", jArray);

            dataParam = jObj.toString();
            Log.e("data", dataParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the envelope as the "data" field with action "simpanKemasan". The reply only sets a
     * toast: one message for success and a generic error otherwise. Navigation is left to
     * simpanStatusGate.
     */
    void saveKemasan() {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString("success").equals("true")) {

                        // The save counts as done only when both success and message read "true".
                        if (jObj.getString("message").equals("true")) {

                            Toast.makeText(FtzDetailGateOutActivity.this, "Simpan final kemasan berhasil.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FtzDetailGateOutActivity.this, R.string.terjadi_kesalahan, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error: " + error.getMessage());
            }

        }) {

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("src", src);
                params.put("content", "simpanKemasan");
                // getParams runs when Volley builds the request body, so dataParam must already be
                // set by createParam.
                params.put("data", dataParam);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                (float) 1.0));
        getRequestQueue().add(request);
    }

    /**
     * Posts the gate status for the header. It uses the start time held in the tanggal field and
     * the employee NIP. On success it opens FtzGateInActivity. Every failure path, whether a
     * server flag, unparseable text or a network error, ends with the same generic error toast.
     */
    private void simpanStatusGate() {

        // All values go in the form body; the document leaves process 50.
        prosesAwal = "50";
        final ProgressDialog pDialog;
        // This dialog blocks the screen until the status reply arrives. It is dismissed in each
        // branch below except the JSON parse failure.
        pDialog = Utils.showDialog(this, "");
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString("success").equals("true")) {
                        pDialog.dismiss();
                        Toast.makeText(FtzDetailGateOutActivity.this.getApplicationContext(), "Status Gate Tersimpan", Toast.LENGTH_SHORT).show();
                        // A new FtzGateInActivity is started on top, and this screen is not
                        // finished here.
                        Intent intent = new Intent(FtzDetailGateOutActivity.this.getApplicationContext(), FtzGateInActivity.class);
                        startActivity(intent);
                    } else {
                        pDialog.dismiss();
                        Toast.makeText(FtzDetailGateOutActivity.this.getApplicationContext(), R.string.terjadi_kesalahan, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FtzDetailGateOutActivity.this.getApplicationContext(), R.string.terjadi_kesalahan, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(FtzDetailGateOutActivity.this.getApplicationContext(), R.string.terjadi_kesalahan, Toast.LENGTH_SHORT).show();
            }
        }) {

            // Volley sends these as the form body.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("src", src);
                params.put("content", "simpanStatusGate");
                params.put("idHeader", "" + String.valueOf(idh));
                params.put("kodeProses", "70");
                params.put("prosesAwal", prosesAwal);
                params.put("nipMulai", nipPegawai);
                // tanggal is read when the body is built, so it holds the value set in onClick
                // just before the call.
                params.put("wkMulai", tanggal);
                params.put("sesuaiBongkar", "");
                params.put("sesuaiStuffing", "");
                params.put("wkBongkar", "");
                params.put("wkStuffing", "");
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                (float) 1.0));
        getRequestQueue().add(request);
    }

    /**
     * The queue is created on first use with the activity as its context. Later calls reuse it, so
     * every request shares its dispatcher threads.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Stopping the queue keeps it from dispatching further queued requests after the screen is
     * gone. The null check covers the case where no request was ever made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Plays the custom exit animation after the normal back handling finishes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    /**
     * The toolbar's home arrow goes through onBackPressed, so it closes the screen with the same
     * animation as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
