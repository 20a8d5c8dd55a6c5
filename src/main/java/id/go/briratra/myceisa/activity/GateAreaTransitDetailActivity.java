/*
 * Shows one document at the transit area, loads its containers and packages from the gate service,
 * and records whether the document matches. onCreate reads the nip from shared preferences and the
 * document fields from the launching Intent, and builds the three endpoint URLs from string
 * resources. It then queues two independent Volley GETs, getKontainer and getKemasan, whose
 * responses each fill their own RecyclerView in whatever order they arrive. The date and time
 * labels are filled either by the now button or by picker dialogs that share one Calendar. Saving
 * runs cekRekam first and only then rekamStatus, which POSTs a JSON body and, on status "oke",
 * opens GateAreaTransitActivity in place of this screen.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateKemasanAdapter;
import id.go.briratra.myceisa.adapter.GateKontainerAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.Kemasan;
import id.go.briratra.myceisa.models.Kontainer;
import id.go.briratra.myceisa.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GateAreaTransitDetailActivity extends AppCompatActivity {

    /**
     * tvTanggal and tvWaktu are display labels and also tap targets; doPicker attaches the
     * listeners that open the date and time dialogs on them.
     */
    TextView tvDetail, tvKode, tvNomor, tvNoDok, tvKodeDok,
                tvTglDaftar, tvNmPerusahaan, tvContent,
                    tvTanggal, tvWaktu, tvTitleSegel, tvTitleNopolisi, tvTitlePengaman;
    /**
     * etKeterangan must hold text for cekRekam to allow saving, and that text is sent as
     * "catatan".
     */
    EditText etKeterangan, etJumlahPengaman;
    Spinner spnSesuai;
    /**
     * The checked button here decides kesesuaianDokumen: rb_sesuai gives "Y", rb_tdksesuai gives
     * "T", and no selection gives an empty string that blocks saving.
     */
    RadioGroup rgKesesuaian;
    LinearLayout llWaktu, llUpload, llRekam, llWaktuGate,
                    llKontainer, llKemasan, llHide;
    RecyclerView  rvKontainer, rvKemasan;
    Button btnNow, btnUpload, btnKamera, btnSimpan;
    /**
     * Date callback built by datePicker; doPicker creates it before attaching the tvTanggal click
     * listener that passes it to the dialog.
     */
    DatePickerDialog.OnDateSetListener date;
    /**
     * One calendar shared by both picker callbacks, so a picked date and a picked time accumulate
     * in the same instance and each dialog reopens at the last chosen value.
     */
    Calendar myCalendar;
    ImageView btnBack;
    TextView title_waktu_gate;

    /**
     * Null until the first successful container response, then replaced with a fresh list on each
     * one.
     */
    private List<Kontainer> kontainers;
    /**
     * The initial empty list is discarded when a successful package response arrives, which builds
     * a new list.
     */
    private List<Kemasan> kemasans = new ArrayList<>();

    /**
     * Body of the save request; rekamStatus rebuilds it before each send, and getBody of that
     * request reads it when Volley serializes the request, so it must be filled before queue.add.
     */
    HashMap<String, String> paramRekamStatus;

    private GateKontainerAdapter kontainerAdapter;
    private GateKemasanAdapter kemasanAdapter;

    /**
     * idh is the header id from the Intent and is what every request sends; kdp feeds namaProses.
     */
    private String idh, idp, kdp, urlKontainer, urlKemasan, convertedUrl, namaProses;
    /**
     * namaDokumen is set in onCreate to the document code prefixed with "BC "; currentTime holds
     * the full time string from currentDateTime, with milliseconds and zone offset.
     */
    private String kodeDokumen, nomorDaftar, nipPegawai, urlSaveStatus, currentTime, namaDokumen="";

    private DatePickerDialog dpd;
    private TimePickerDialog tpd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_detaildokumen);

        // getString returns null here when no nip has been stored under that key.
        nipPegawai = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE).getString("nip", null);

        // The same header id is used to load containers and packages and is sent under the
        // idProses key when saving.
        idh = getIntent().getStringExtra("idHeader");
        idp = getIntent().getStringExtra("idProses");
        kdp = getIntent().getStringExtra("kodeProses");
        kodeDokumen = getIntent().getStringExtra("kodeDokumen");
        nomorDaftar = getIntent().getStringExtra("nomorDaftar");
        // The process name derived here is later combined with the numeric document code in
        // rekamStatus to produce prosesType.
        namaProses = Utils.cekNamaProses(kdp, GateAreaTransitDetailActivity.this);

        // Each endpoint is the gate base URL, the gate controller path and an action path, all
        // read from string resources.
        urlKontainer = getString(R.string.url_main_gate)+getString(R.string.url_controller_gate)+getString(R.string.get_docKontainer);
        urlKemasan = getString(R.string.url_main_gate)+getString(R.string.url_controller_gate)+getString(R.string.get_docKemasan);
        urlSaveStatus = getString(R.string.url_main_gate)+getString(R.string.url_controller_gate)+getString(R.string.post_rekamStatus);

        tvDetail = findViewById(R.id.tv_detail);
        tvKode = findViewById(R.id.tv_kode);
        tvNomor = findViewById(R.id.tv_nomor);
        tvNoDok = findViewById(R.id.tv_no_dok);
        tvTglDaftar = findViewById(R.id.tv_tgl_daftar);
        tvNmPerusahaan = findViewById(R.id.tv_nmPerusahaan);
        tvKodeDok = findViewById(R.id.tv_kode_dok);
        tvTitleNopolisi = findViewById(R.id.tv_titleNopolisi);
        tvTitlePengaman = findViewById(R.id.tv_titlePengaman);
        tvTitleSegel = findViewById(R.id.tv_titleSegel);
        tvContent = findViewById(R.id.tv_content);

        tvTanggal = findViewById(R.id.tv_tgl);
        tvWaktu = findViewById(R.id.tv_waktu);
        etKeterangan = findViewById(R.id.et_keterangan);
        etJumlahPengaman = findViewById(R.id.et_jumlah_pengaman);

        spnSesuai = findViewById(R.id.spn_sesuai);
        llWaktu = findViewById(R.id.ll_waktu);
        llUpload = findViewById(R.id.ll_upload);
        llRekam = findViewById(R.id.ll_rekam);
        btnNow = findViewById(R.id.btn_now);
        btnUpload = findViewById(R.id.btn_upload);
        btnKamera = findViewById(R.id.btn_camera);
        btnBack = findViewById(R.id.iv_back);

        llWaktuGate = findViewById(R.id.ll_waktu_gate);
        llKontainer = findViewById(R.id.ll_kontainer);
        llKemasan = findViewById(R.id.ll_kemasan);
        llHide = findViewById(R.id.ll_hide);

        rvKontainer = findViewById(R.id.rv_kontainer);
        rvKemasan = findViewById(R.id.rv_kemasan);
        btnSimpan = findViewById(R.id.btn_simpan);

        title_waktu_gate = findViewById(R.id.title_waktu_gate);

        rgKesesuaian = findViewById(R.id.rg_kesesuaian);

        // The recording section is shown while ll_hide and the gate-time block and its title stay
        // hidden on this screen.
        llRekam.setVisibility(View.VISIBLE);

        llHide.setVisibility(View.GONE);

        llWaktuGate.setVisibility(View.GONE);
        title_waktu_gate.setVisibility(View.GONE);

        // idh and the URLs must already be set, since getParams and getUrl read them when the
        // queue processes the requests; both loads run asynchronously and may finish in either
        // order.
        getKontainer();
        getKemasan();

        // Creates the picker callbacks and wires them to the date and time labels.
        doPicker();

        Log.d("idh", ""+idh);
        tvDetail.setText("Area Transit");
        // Built by plain concatenation, so a missing kodeDokumen extra shows as "BC null".
        namaDokumen = "BC "+getIntent().getStringExtra("kodeDokumen");
        tvKode.setText(namaDokumen);
        tvKodeDok.setText(namaDokumen);
        tvNomor.setText(getIntent().getStringExtra("nomorDaftar"));
        tvNoDok.setText(getIntent().getStringExtra("nomorDaftar"));
        tvTglDaftar.setText(getIntent().getStringExtra("tanggalDaftar"));
        tvNmPerusahaan.setText(getIntent().getStringExtra("namaPerusahaan"));

        final String jkh = getIntent().getStringExtra("jumlahKontainer");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDateTime();
            }
        });

        // Validation runs first; nothing is sent unless a kesesuaian option is checked and the
        // note has text.
        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cekRekam()){
                    rekamStatus();
                }
            }
        });
    }

    /**
     * Builds the save body from the form and sends it as a JSON POST to urlSaveStatus, blocking
     * the screen with a dialog until Volley answers.
     */
    private void rekamStatus() {
        paramRekamStatus = new HashMap<>();
        paramRekamStatus.put("catatan", etKeterangan.getText().toString());
        paramRekamStatus.put("idProses", idh);
        // Empty only if no radio button is checked, which cekRekam rules out before this method is
        // reached.
        paramRekamStatus.put("kesesuaianDokumen", kesesuaian());
        paramRekamStatus.put("kodeDokumen", kodeDokumen);
        paramRekamStatus.put("nip", nipPegawai);
        // kodeDokumen must be numeric text: a missing or non-numeric code makes parseInt throw
        // NumberFormatException here, before the dialog or request exists.
        paramRekamStatus.put("prosesType", ""+ Utils.getGateProsesType(Integer.parseInt(kodeDokumen), namaProses));

        // nomorDaftar is appended directly to the label with no separator between them.
        final ProgressDialog dialog = Utils.showDialog(GateAreaTransitDetailActivity.this, "Merekam Status Dokumen"+nomorDaftar);
        // Not cancelable, so the dialog only closes through dismiss in one of the two listeners
        // below.
        dialog.setCancelable(false);
        dialog.show();

        // No body object is passed to the constructor; the getBody override supplies it from
        // paramRekamStatus.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, urlSaveStatus, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing so a response that throws in the try block still leaves
                // the screen usable.
                dialog.dismiss();
                try {
                    // A missing message key throws JSONException here, which is only printed, so
                    // the status check is skipped too.
                    Toast.makeText(GateAreaTransitDetailActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                    // Only the exact status "oke" leaves this screen; any other status just shows
                    // the server message and keeps the form for another attempt.
                    if(response.getString("status").equals("oke")){
                        // finish followed by startActivity starts a new GateAreaTransitActivity
                        // rather than returning to an existing one.
                        finish();
                        startActivity(new Intent(GateAreaTransitDetailActivity.this, GateAreaTransitActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts only close the dialog; no message is shown and the
                // form is kept as filled.
                dialog.dismiss();
            }
        }){

            @Override
            public String getBodyContentType() {
                // Sent as plain application/json, without the charset parameter that
                // JsonObjectRequest adds by default.
                return "application/json";
            }

            @Override
            public byte[] getBody() {
                // The JSON is produced from paramRekamStatus at the moment Volley reads the body;
                // with an empty or null map the superclass body is used, which was given no
                // content.
                if(paramRekamStatus != null && paramRekamStatus.size() > 0) {
                    Log.e("paramRekamStatus", new JSONObject(paramRekamStatus).toString());
                    return new JSONObject(paramRekamStatus).toString().getBytes();
                }
                 return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                // Adds the gate service header, its name and value both from string resources; the
                // two GET requests send the same pair.
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }
        };
        // 5000 ms initial timeout with Volley's default retry count and backoff multiplier; a
        // retry after a timeout sends the same body again.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app-wide queue from AppController, shared with the two GET requests.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(request);
    }

    /**
     * Fills both labels from the device clock; myCalendar is not updated, so the pickers still
     * open at their previous value afterwards.
     */
    void currentDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String date = dateFormat.format(new Date());
        tvTanggal.setText(date);

        // The full time with milliseconds and zone is kept in currentTime while the label gets
        // only its first 8 characters, e.g. "14:05:09.123+0700" becomes "14:05:09".
        SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss.SSSZ");
        currentTime = mdformat.format(new Date());
        tvWaktu.setText(currentTime.substring(0,8));
    }

    /**
     * Both builders reassign myCalendar to now, so the instance both callbacks update is the one
     * created by timePicker; the click listeners read the field at tap time, not at setup.
     */
    void doPicker() {
        datePicker();
        tvTanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens at the calendar's current date, which is the setup day until a date has
                // been picked.
                new DatePickerDialog(GateAreaTransitDetailActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        timePicker();
        tvWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final true selects 24-hour mode, matching the HH pattern used for the label.
                new TimePickerDialog(GateAreaTransitDetailActivity.this, time, myCalendar
                        .get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE), true).show();
            }
        });
    }

    /**
     * Time callback built by timePicker; it writes into the same myCalendar as the date callback.
     */
    TimePickerDialog.OnTimeSetListener time;
    private void timePicker() {
        //timepicker
        myCalendar = Calendar.getInstance();
        time = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only hour and minute are set, so the seconds in the label come from when
                // myCalendar was created; picking 9:30 on a calendar created at second 42 shows
                // "09:30:42".
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);
                String myFormat = "HH:mm:ss";
                // Locale.US keeps the formatted digits ASCII whatever the device language is.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                tvWaktu.setText(sdf.format(myCalendar.getTime()));
            }
        };

    }

    private void datePicker() {
        //datepicker
        myCalendar = Calendar.getInstance();
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is already zero-based like Calendar.MONTH, so choosing March gives 2
                // and is stored without adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                tvTanggal.setText(sdf.format(myCalendar.getTime()));
            }
        };
    }

    /**
     * Maps the checked radio button to the code sent as kesesuaianDokumen; getCheckedRadioButtonId
     * returns -1 when nothing is checked, which matches neither id and leaves the empty string.
     */
    private String kesesuaian(){
        String value = "";
        int selectedId = rgKesesuaian.getCheckedRadioButtonId();
        if(selectedId == R.id.rb_sesuai){
            value = "Y";
        }else if(selectedId == R.id.rb_tdksesuai){
            value = "T";
        }
        return value;
    }

    /**
     * Loads the containers for header idh into rvKontainer, or hides llKontainer when there are
     * none; the address actually used comes from the getUrl override below.
     */
    void getKontainer () {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, convertedUrl,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Any message other than "success" leaves the screen unchanged with no notice;
                    // a missing message key throws and lands in the catch below.
                    if (response.getString("message").equals("success")) {
                        kontainers = new ArrayList<>();
                        // getString yields the JSON text whether data was sent as an array or as a
                        // string holding one, and the text is parsed again here.
                        JSONArray array = new JSONArray(response.getString("data"));

                        //data kontainer kosong
                        if(array.length() == 0){
                            // An empty array hides the whole container section instead of showing
                            // an empty list.
                            llKontainer.setVisibility(View.GONE);
                        }else{
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                Kontainer kontainer = new Kontainer();
                                // optString gives an empty string for a missing key; unlike
                                // getKemasan, JSON null values are not replaced with "-" here.
                                kontainer.setIdKontainer(object.optString("idKontainer"));
                                kontainer.setIdHeader(object.optString("idHeader"));
                                kontainer.setKesesuaianDokumen(object.optString("kesesuaianDokumen"));
                                kontainer.setKeterangan(object.optString("keterangan"));
                                kontainer.setKodeTipeKontainer(object.optString("kodeTipeKontainer"));
                                kontainer.setKodeUkuranKontainer(object.optString("kodeUkuranKontainer"));
                                kontainer.setLatitude(object.optString("latitude"));
                                kontainer.setLongitude(object.optString("longitude"));
                                kontainer.setNomorKontainer(object.optString("nomorKontainer"));
                                kontainer.setNomorPolisi(object.optString("nomorPolisi"));
                                kontainer.setNomorPolisiGateMandiri(object.optString("nomorPolisiGateMandiri"));
                                kontainer.setNomorSegel(object.optString("nomorSegel"));
                                kontainer.setNomorSegelGateMandiri(object.optString("nomorSegelGateMandiri"));
                                kontainer.setSeriKontainer(object.optString("seriKontainer"));
                                kontainer.setUrlImage(object.optString("urlImage"));
                                kontainer.setNipGateIn(object.optString("nipGateIn"));
                                kontainer.setWaktuGateIn(object.optString("waktuGateIn"));
                                kontainer.setNipGateOut(object.optString("nipGateOut"));
                                kontainer.setWaktuGateOut(object.optString("waktuGateOut"));
                                kontainer.setNipNotifTpb(object.optString("nipNotifTpb"));
                                kontainer.setWaktuNotifTpb(object.optString("waktuNotifTpb"));
                                kontainer.setWaktuRekamGateMandiri(object.optString("waktuRekamGateMandiri"));
                                kontainer.setNamaTipeKontainer(object.optString("namaTipeKontainer"));
                                kontainer.setNamaUkuranKontainer(object.optString("namaUkuranKontainer"));
                                kontainer.setKodeProses(object.optString("kodeProses"));
                                kontainers.add(kontainer);
                            }
                            // A new adapter over the fresh list is built on every successful
                            // response instead of updating an existing one.
                            kontainerAdapter = new GateKontainerAdapter(GateAreaTransitDetailActivity.this, kontainers, "area-transit");
                            LinearLayoutManager layoutManager = new LinearLayoutManager(GateAreaTransitDetailActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvKontainer.setLayoutManager(layoutManager);
                            // Tells RecyclerView that adapter changes do not alter its own size,
                            // so it can skip relayout of the list view itself.
                            rvKontainer.setHasFixedSize(true);
                            rvKontainer.setAdapter(kontainerAdapter);
                        }

                    }

                } catch (Exception e) {
                    // Failures such as a missing message or data key, or data that is not a JSON
                    // array, print the trace and show the exception message in a toast.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the container section keeps its layout default.
                Log.d("TAG","Error : "+error.getMessage());

            }
        }){
            @Override
            public Map<String, String> getParams() {
                // Volley sends getParams only as a body for POST and PUT, so for this GET the
                // getUrl override turns the map into the query string.
                Map<String, String> params = new HashMap<>();
                params.put("idHeader", idh);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }

            @Override
            public String getUrl() {
                    // getParams returns a fresh map on every call, so removing entries never
                    // affects later calls and each call yields the same URL, e.g. urlKontainer
                    // followed by "?idHeader=123" for idh "123"; values are appended without URL
                    // encoding.
                    StringBuilder url = new StringBuilder(urlKontainer);
                    Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                    int index = 1;
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        if (index == 1) {
                            url.append("?" + entry.getKey() + "=" + entry.getValue());
                        } else
                            url.append("&" + entry.getKey() + "=" + entry.getValue());
                        iterator.remove(); // avoids a ConcurrentModificationException
                        index++;
                    }

                // convertedUrl is shared with getKemasan(), so it holds whichever URL was built
                // last. It is also the value the constructor received, and that is null until one
                // of the requests has built a URL. Each request returns the URL that it built.
                String requestUrl = url.toString();
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }
        };

        // Same 5000 ms timeout and default retries as the save request.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(request);
    }

    /**
     * Same flow as getKontainer but for packages, filling rvKemasan or hiding llKemasan; it
     * differs by storing "-" for every optional field that is null or missing.
     */
    void getKemasan() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, convertedUrl,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("message").equals("success")) {
                        kemasans = new ArrayList<>();
                        JSONArray array = new JSONArray(response.getString("data"));

                        //data kemasan kosong
                        if(array.length() == 0){
                            llKemasan.setVisibility(View.GONE);
                        }else {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                Kemasan kemasan = new Kemasan();

                                kemasan.setIdKemasan(object.optString("idKemasan"));
                                kemasan.setIdHeader(object.optString("idHeader"));
                                // The two ids and jumlahKemasan use optString without a null
                                // check, so they become an empty string when missing.
                                kemasan.setJumlahKemasan(object.optString("jumlahKemasan"));

                                // isNull is true both for an absent key and for a JSON null, so
                                // either case is stored as "-".
                                if (object.isNull("kesesuaianDokumen")) {
                                    kemasan.setKesesuaianDokumen("-");
                                } else {
                                    kemasan.setKesesuaianDokumen(object.optString("kesesuaianDokumen"));
                                }

                                if (object.isNull("keterangan")) {
                                    kemasan.setKeterangan("-");
                                } else {
                                    kemasan.setKeterangan(object.optString("keterangan"));
                                }

                                if (object.isNull("kodeJenisKemasan")) {
                                    kemasan.setKodeJenisKemasan("-");
                                } else {
                                    kemasan.setKodeJenisKemasan(object.optString("kodeJenisKemasan"));
                                }

                                if (object.isNull("latitude")) {
                                    kemasan.setLatitude("-");
                                } else {
                                    kemasan.setLatitude(object.optString("latitude"));
                                }

                                if (object.isNull("longitude")) {
                                    kemasan.setLongitude("-");
                                } else {
                                    kemasan.setLongitude(object.optString("longitude"));
                                }

                                if (object.isNull("merkKemasan")) {
                                    kemasan.setMerkKemasan("-");
                                } else {
                                    kemasan.setMerkKemasan(object.optString("merkKemasan"));
                                }

                                if (object.isNull("nomorPolisi")) {
                                    kemasan.setNomorPolisi("-");
                                } else {
                                    kemasan.setNomorPolisi(object.optString("nomorPolisi"));
                                }

                                if (object.isNull("nomorPolisiGateMandiri")) {
                                    kemasan.setNomorPolisiGateMandiri("-");
                                } else {
                                    kemasan.setNomorPolisiGateMandiri(object.optString("nomorPolisiGateMandiri"));
                                }

                                if (object.isNull("nomorSegel")) {
                                    kemasan.setNomorSegel("-");
                                } else {
                                    kemasan.setNomorSegel(object.optString("nomorSegel"));
                                }

                                if (object.isNull("nomorSegelGateMandiri")) {
                                    kemasan.setNomorSegelGateMandiri("-");
                                } else {
                                    kemasan.setNomorSegelGateMandiri(object.optString("nomorSegelGateMandiri"));
                                }

                                if (object.isNull("seriKemasan")) {
                                    kemasan.setSeriKemasan("-");
                                } else {
                                    kemasan.setSeriKemasan(object.optString("seriKemasan"));
                                }

                                if (object.isNull("urlImage")) {
                                    kemasan.setUrlImage("-");
                                } else {
                                    kemasan.setUrlImage(object.optString("urlImage"));
                                }

                                if (object.isNull("nipGateIn")) {
                                    kemasan.setNipGateIn("-");
                                } else {
                                    kemasan.setNipGateIn(object.optString("nipGateIn"));
                                }

                                if (object.isNull("waktuGateIn")) {
                                    kemasan.setWaktuGateIn("-");
                                } else {
                                    kemasan.setWaktuGateIn(object.optString("waktuGateIn"));
                                }

                                if (object.isNull("nipGateOut")) {
                                    kemasan.setNipGateOut("-");
                                } else {
                                    kemasan.setNipGateOut(object.optString("nipGateOut"));
                                }

                                if (object.isNull("waktuGateOut")) {
                                    kemasan.setWaktuGateOut("-");
                                } else {
                                    kemasan.setWaktuGateOut(object.optString("waktuGateOut"));
                                }

                                if (object.isNull("nipNotifTpb")) {
                                    kemasan.setNipNotifTpb("-");
                                } else {
                                    kemasan.setNipNotifTpb(object.optString("nipNotifTpb"));
                                }

                                if (object.isNull("waktuNotifTpb")) {
                                    kemasan.setWaktuNotifTpb("-");
                                } else {
                                    kemasan.setWaktuNotifTpb(object.optString("waktuNotifTpb"));
                                }

                                if (object.isNull("waktuRekamGateMandiri")) {
                                    kemasan.setWaktuRekamGateMandiri("-");
                                } else {
                                    kemasan.setWaktuRekamGateMandiri(object.optString("waktuRekamGateMandiri"));
                                }

                                if (object.isNull("namaKemasan")) {
                                    kemasan.setNamaKemasan("-");
                                } else {
                                    kemasan.setNamaKemasan(object.optString("namaKemasan"));
                                }

                                kemasans.add(kemasan);
                            }
                            // As in getKontainer, each successful response gets its own adapter
                            // over a new list.
                            kemasanAdapter = new GateKemasanAdapter(GateAreaTransitDetailActivity.this, kemasans, "area_transit");
                            LinearLayoutManager layoutManager = new LinearLayoutManager(GateAreaTransitDetailActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvKemasan.setLayoutManager(layoutManager);
                            rvKemasan.setHasFixedSize(true);
                            rvKemasan.setAdapter(kemasanAdapter);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the package section stays as laid out.
                Log.d("TAG","Error: "+error.getMessage());

            }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("idHeader", idh);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }

            @Override
            public String getUrl() {
                // Built the same way as in getKontainer, from urlKemasan and a fresh params map,
                // e.g. urlKemasan followed by "?idHeader=123".
                StringBuilder url = new StringBuilder(urlKemasan);
                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                int index = 1;
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    if (index == 1) {
                        url.append("?" + entry.getKey() + "=" + entry.getValue());
                    } else
                        url.append("&" + entry.getKey() + "=" + entry.getValue());
                    iterator.remove(); // avoids a ConcurrentModificationException
                    index++;
                }

                String requestUrl = url.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(request);
    }

    /**
     * Returns false and shows a toast unless a kesesuaian option is checked and the note has text;
     * a note of only spaces passes, since the text is not trimmed.
     */
    private Boolean cekRekam() {
        if(!kesesuaian().equals("") &&
                !etKeterangan.getText().toString().equals("")) {
            return true;
        }else {
            Toast.makeText(getApplicationContext(), "Belum lengkap", Toast.LENGTH_SHORT).show();;
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition has to follow the finish that super starts, so that the custom
        // animation takes the place of the default one.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button goes through onBackPressed so it gets the same closing animation
        // as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
