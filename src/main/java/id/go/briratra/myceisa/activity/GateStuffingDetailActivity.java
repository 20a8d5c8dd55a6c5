/*
 * Shows one document's header values taken from the launching Intent, loads the Kemasan and
 * Kontainer rows for its header id, and records a status for it. onCreate reads the stored nip,
 * builds three endpoint URLs from string resources, binds views, queues both GET requests, and
 * wires the pickers and buttons. Each GET response is parsed into model objects and handed to its
 * own RecyclerView adapter, or hides its section when the array is empty. Saving runs cekRekam,
 * then rekamStatus, which POSTs a JSON body; a status of "oke" closes this screen and opens
 * GateAreaTransitActivity. Every request goes through one lazily created queue that onDestroy
 * stops.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateKemasanAdapter;
import id.go.briratra.myceisa.adapter.GateKontainerAdapter;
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

/**
 * Views are bound once in onCreate, the two lists are filled later by network callbacks, and the
 * form values are read only when the save button passes cekRekam.
 */
public class GateStuffingDetailActivity extends AppCompatActivity {
    ImageView btnBack;
    Button btnSimpan;
    Button btnNow;
    Button btnUpload;
    Button btnKamera;
    LinearLayout llKemasan;
    LinearLayout llKontainer;
    LinearLayout llHide;
    LinearLayout llRekam;
    LinearLayout llUpload;
    LinearLayout llWaktu;
    LinearLayout llTPengaman;
    LinearLayout llSegel;
    LinearLayout llPolisi;
    LinearLayout llWaktuGate;
    RecyclerView rvKontainer;
    RecyclerView rvKemasan;
    EditText etKeterangan;
    EditText etJumlahPengaman;
    TextView tvTanggal;
    TextView tvWaktu;
    TextView tvDetail;
    TextView tvKode;
    TextView tvNomor;
    TextView tvNoDok;
    TextView tvTglDaftar;
    TextView tvNmPerusahaan;
    TextView tvKodeDok;
    TextView tvTitleNopolisi;
    TextView tvTitlePengaman;
    TextView tvTitleSegel;
    TextView tvContent;
    TextView title_waktu_gate;
    Spinner spnSesuai;
    RadioGroup rgKesesuaian;

    private String kode ="";
    /**
     * Starts empty; onCreate sets it to "BC " followed by the kodeDokumen extra.
     */
    private String namaDokumen="";
    /**
     * Read from shared preferences, so it is null if "nip" was never stored there; rekamStatus
     * sends it under the "nip" key.
     */
    private String nipPegawai;
    /**
     * The "idHeader" extra; both list requests put it in their query string and the save body
     * sends it under "idProses".
     */
    private String idh;
    private String kodeProses;
    private String idProses;
    /**
     * Must hold a decimal integer string, because rekamStatus passes it to Integer.parseInt.
     */
    private String kodeDokumen;
    private String nomorDaftar;
    private String namaProses;
    String par2_jumlahTandaPengaman;
    String par2_kesesuaianKemasan;
    String par2_prosesType;
    String par2_idProses;
    String par2_waktuRekam;
    String par2_rekamKemasan;
    String par2_rekamKontainer;
    String par2_catatan;
    String par2_jalurMerah;
    private String tanggal;
    private String waktu;
    private String noDaftar;
    private String jenisProses;
    private String currentTime;

    /**
     * Starts as an empty list and is replaced on each successful Kemasan response, while
     * kontainers stays null until the first successful Kontainer response.
     */
    private List<Kemasan> kemasans =new ArrayList<>();
    private List<Kontainer> kontainers;
    private GateKontainerAdapter kontainerAdapter;
    private GateKemasanAdapter kemasanAdapter;

    /**
     * Rebuilt on every save before the request is queued, and read back by that request's getBody.
     */
    HashMap<String, String> paramRekamStatus;

    /**
     * One calendar backs both pickers: it starts at the moment it is created and keeps each picked
     * value, so a dialog reopens at the last choice.
     */
    Calendar myCalendar;

    /**
     * Written by the getUrl of both list requests, so it holds whichever URL was built most
     * recently.
     */
    private String convertedUrlKontainer;

    /**
     * Each endpoint is the gate base URL, the gate controller path and an action path, joined from
     * string resources in onCreate.
     */
    private String urlKemFalse;
    private String urlKtrFalse;
    private String urlSaveStatus;

    /**
     * Created on first use by getRequestQueue, and stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_detaildokumen);

        SharedPreferences pref = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE);
        this.nipPegawai = pref.getString("nip", null);

        // Each extra read here is null when the launching Intent did not set it.
        this.idh =getIntent().getStringExtra("idHeader");
        this.kodeProses =getIntent().getStringExtra("kodeProses");
        this.idProses =getIntent().getStringExtra("idProses");
        this.kodeDokumen =getIntent().getStringExtra("kodeDokumen");
        this.nomorDaftar =getIntent().getStringExtra("nomorDaftar");
        // The name derived from kodeProses is kept for the prosesType value computed in
        // rekamStatus.
        this.namaProses= Utils.cekNamaProses(kodeProses,this);

        urlKtrFalse = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.get_docKontainer);
        urlKemFalse = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.get_docKemasan);
        urlSaveStatus = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.post_rekamStatus);

        tvDetail =findViewById(R.id.tv_detail);
        tvKode =findViewById(R.id.tv_kode);
        tvNomor =findViewById(R.id.tv_nomor);
        tvNoDok =findViewById(R.id.tv_no_dok);
        tvTglDaftar =findViewById(R.id.tv_tgl_daftar);
        tvNmPerusahaan =findViewById(R.id.tv_nmPerusahaan);
        tvKodeDok =findViewById(R.id.tv_kode_dok);
        tvTitleNopolisi =findViewById(R.id.tv_titleNopolisi);
        tvTitlePengaman =findViewById(R.id.tv_titlePengaman);
        tvTitleSegel =findViewById(R.id.tv_titleSegel);
        tvContent =findViewById(R.id.tv_content);
        tvTanggal =findViewById(R.id.tv_tgl);
        tvWaktu =findViewById(R.id.tv_waktu);
        etKeterangan =findViewById(R.id.et_keterangan);
        etJumlahPengaman =findViewById(R.id.et_jumlah_pengaman);
        spnSesuai =findViewById(R.id.spn_sesuai);
        llWaktu =findViewById(R.id.ll_waktu);
        llUpload =findViewById(R.id.ll_upload);
        llRekam =findViewById(R.id.ll_rekam);
        llSegel =findViewById(R.id.ll_segel);
        llTPengaman =findViewById(R.id.ll_tpengaman);
        llPolisi =findViewById(R.id.ll_polisi);
        btnNow =findViewById(R.id.btn_now);
        btnUpload =findViewById(R.id.btn_upload);
        btnKamera =findViewById(R.id.btn_camera);
        btnBack =findViewById(R.id.iv_back);
        llWaktuGate =findViewById(R.id.ll_waktu_gate);
        llKontainer =findViewById(R.id.ll_kontainer);
        llKemasan =findViewById(R.id.ll_kemasan);
        llHide =findViewById(R.id.ll_hide);

        rvKontainer =findViewById(R.id.rv_kontainer);
        rvKemasan =findViewById(R.id.rv_kemasan);

        btnSimpan=findViewById(R.id.btn_simpan);

        title_waktu_gate =findViewById(R.id.title_waktu_gate);
        rgKesesuaian=findViewById(R.id.rg_kesesuaian);

        // The screen opens with the recording section visible and the gate-time row and its title
        // hidden.
        llRekam.setVisibility(View.VISIBLE);
        llHide.setVisibility(View.GONE);
        llWaktuGate.setVisibility(View.GONE);
        title_waktu_gate.setVisibility(View.GONE);

        // Both list requests are queued at once and answer independently, so either RecyclerView
        // may fill first.
        getKemasan(urlKemFalse);
        getKontainer(urlKtrFalse);

        // Must run before the user can tap the date or time text, because it creates myCalendar
        // and the listeners that the dialogs use.
        doPicker();

        Log.d("idh",idh);

        tvDetail.setText("Stuffing");
        // A kodeDokumen extra of "23", for example, gives "BC 23", shown in both tvKode and
        // tvKodeDok.
        namaDokumen="BC "+getIntent().getStringExtra("kodeDokumen");
        tvKode.setText(namaDokumen);
        tvKodeDok.setText(namaDokumen);
        tvNomor.setText(nomorDaftar);
        tvNoDok.setText(getIntent().getStringExtra("nomorDaftar"));
        tvTglDaftar.setText(getIntent().getStringExtra("tanggalDaftar"));
        tvNmPerusahaan.setText(getIntent().getStringExtra("namaPerusahaan"));

        String jumlah_cont_kemas=getIntent().getStringExtra("jumlahKontainer");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Fills both text views straight from the clock, without opening the pickers.
        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDateTime();
            }
        });

        // rekamStatus runs only once cekRekam has found a choice and a note; otherwise cekRekam
        // has already shown its toast.
        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cekRekam()){
                    rekamStatus();
                }
            }
        });
    }

    /**
     * Formats the same clock twice, once for the date and once for the time. At 14:05:09.123 in a
     * +07:00 zone, the time string is "14:05:09.123+0700". substring(0,8) shows "14:05:09", while
     * currentTime keeps the full string.
     */
    private void currentDateTime() {
        SimpleDateFormat tgl = new SimpleDateFormat("dd-MM-yyyy");
        String dateString = tgl.format(new Date());
        tvTanggal.setText(dateString);

        SimpleDateFormat wkt = new SimpleDateFormat("HH:mm:ss.SSSZ");
        String time = wkt.format(new Date());
        this.currentTime =time;
        tvWaktu.setText(time.substring(0,8));
    }

    /**
     * datePicker and timePicker each assign a new Calendar to myCalendar, and the second
     * assignment wins. Both listeners read the field rather than a captured copy, so both dialogs
     * share the calendar made in timePicker.
     */
    void doPicker(){
        datePicker();
        tvTanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the year, month and day held by myCalendar. MONTH is zero-based both
                // here and in the callback, so no adjustment is needed.
                new DatePickerDialog(GateStuffingDetailActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        timePicker();
        tvWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final true selects the 24-hour picker, which matches the HH pattern used to
                // display the result.
                new TimePickerDialog(GateStuffingDetailActivity.this, time, myCalendar
                        .get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
            }
        });
    }

    private void timePicker() {
        myCalendar = Calendar.getInstance();
        time = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only hour and minute are set, so the seconds printed by HH:mm:ss are those of
                // the moment myCalendar was created. Picking 9:30 shows "09:30:" followed by those
                // seconds.
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);

                // Locale.US keeps the formatted digits in ASCII whatever the device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss",Locale.US);
                tvWaktu.setText(sdf.format(myCalendar.getTime()));
            }
        };
    }

    private void datePicker() {
        myCalendar = Calendar.getInstance();
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it goes in unchanged.
                // monthOfYear 4 with dayOfMonth 7 formats as "07-05-" followed by the year.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
                tvTanggal.setText(sdf.format(myCalendar.getTime()));
            }
        };
    }

    DatePickerDialog.OnDateSetListener date;


    TimePickerDialog.OnTimeSetListener time;

    /**
     * The url argument is handed to the constructor, but the overridden getUrl below rebuilds the
     * address from urlKemFalse, so that field decides where the request goes.
     */
    void getKemasan(final String url){
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // Only a "message" of exactly "success" is handled; any other value leaves the
                    // list and section as they were, with no toast. A missing "message" key throws
                    // JSONException into the catch below.
                    if (response.getString("message").equals("success")) {
                        kemasans = new ArrayList<>();
                        // getString returns the "data" value as text, which is then parsed as an
                        // array. This works whether the server sends the array itself or a string
                        // holding it; any other value throws into the catch.
                        JSONArray array = new JSONArray(response.getString("data"));

                        // An empty array hides the whole Kemasan section, and no adapter is set.
                        if(array.length()==0){
                            llKemasan.setVisibility(View.GONE);
                        }else {
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject jsonObject = array.getJSONObject(i);
                                Kemasan kemasan = new Kemasan();
                                // These three ids use optString directly, so a missing key becomes
                                // an empty string. Every later field becomes "-" instead, because
                                // isNull is true both for an absent key and for JSON null.
                                kemasan.setIdKemasan(jsonObject.optString("idKemasan"));
                                kemasan.setIdHeader(jsonObject.optString("idHeader"));
                                kemasan.setJumlahKemasan(jsonObject.optString("jumlahKemasan"));

                                if (jsonObject.isNull("kesesuaianDokumen")) {
                                    kemasan.setKesesuaianDokumen("-");
                                } else {
                                    kemasan.setKesesuaianDokumen(jsonObject.optString("kesesuaianDokumen"));

                                }

                                if (jsonObject.isNull("keterangan")) {
                                    kemasan.setKeterangan("-");
                                } else {
                                    kemasan.setKeterangan(jsonObject.optString("keterangan"));
                                }

                                if (jsonObject.isNull("kodeJenisKemasan")) {
                                    kemasan.setKodeJenisKemasan("-");
                                } else {
                                    kemasan.setKodeJenisKemasan(jsonObject.optString("kodeJenisKemasan"));

                                }

                                if (jsonObject.isNull("latitude")) {
                                    kemasan.setLatitude("-");
                                } else {
                                    kemasan.setLatitude(jsonObject.optString("latitude"));

                                }


                                if (jsonObject.isNull("longitude")) {
                                    kemasan.setLongitude("-");
                                } else {
                                    kemasan.setLongitude(jsonObject.optString("longitude"));

                                }


                                if (jsonObject.isNull("merkKemasan")) {
                                    kemasan.setMerkKemasan("-");
                                } else {
                                    kemasan.setMerkKemasan(jsonObject.optString("merkKemasan"));

                                }

                                if (jsonObject.isNull("nomorPolisi")) {
                                    kemasan.setNomorPolisi("-");
                                } else {
                                    kemasan.setNomorPolisi(jsonObject.optString("nomorPolisi"));

                                }


                                if (jsonObject.isNull("nomorPolisiGateMandiri")) {
                                    kemasan.setNomorPolisiGateMandiri("-");
                                } else {
                                    kemasan.setNomorPolisiGateMandiri(jsonObject.optString("nomorPolisiGateMandiri"));

                                }


                                if (jsonObject.isNull("nomorSegel")) {
                                    kemasan.setNomorSegel("-");
                                } else {
                                    kemasan.setNomorSegel(jsonObject.optString("nomorSegel"));

                                }

                                if (jsonObject.isNull("nomorSegelGateMandiri")) {
                                    kemasan.setNomorSegelGateMandiri("-");
                                } else {
                                    kemasan.setNomorSegelGateMandiri(jsonObject.optString("nomorSegelGateMandiri"));

                                }

                                if (jsonObject.isNull("seriKemasan")) {
                                    kemasan.setSeriKemasan("-");
                                } else {
                                    kemasan.setSeriKemasan(jsonObject.optString("seriKemasan"));

                                }


                                if (jsonObject.isNull("urlImage")) {
                                    kemasan.setUrlImage("-");
                                } else {
                                    kemasan.setUrlImage(jsonObject.optString("urlImage"));

                                }

                                if (jsonObject.isNull("nipGateIn")) {
                                    kemasan.setNipGateIn("-");
                                } else {
                                    kemasan.setNipGateIn(jsonObject.optString("nipGateIn"));

                                }

                                if (jsonObject.isNull("waktuGateIn")) {
                                    kemasan.setWaktuGateIn("-");
                                } else {
                                    kemasan.setWaktuGateIn(jsonObject.optString("waktuGateIn"));

                                }

                                if (jsonObject.isNull("nipGateOut")) {
                                    kemasan.setNipGateOut("-");
                                } else {
                                    kemasan.setNipGateOut(jsonObject.optString("nipGateOut"));

                                }

                                if (jsonObject.isNull("waktuGateOut")) {
                                    kemasan.setWaktuGateOut("-");
                                } else {
                                    kemasan.setWaktuGateOut(jsonObject.optString("waktuGateOut"));

                                }

                                if (jsonObject.isNull("nipNotifTpb")) {
                                    kemasan.setNipNotifTpb("-");
                                } else {
                                    kemasan.setNipNotifTpb(jsonObject.optString("nipNotifTpb"));

                                }

                                if (jsonObject.isNull("waktuNotifTpb")) {
                                    kemasan.setWaktuNotifTpb("-");
                                } else {
                                    kemasan.setWaktuNotifTpb(jsonObject.optString("waktuNotifTpb"));

                                }

                                if (jsonObject.isNull("waktuRekamGateMandiri")) {
                                    kemasan.setWaktuRekamGateMandiri("-");
                                } else {
                                    kemasan.setWaktuRekamGateMandiri(jsonObject.optString("waktuRekamGateMandiri"));

                                }

                                if (jsonObject.isNull("namaKemasan")) {
                                    kemasan.setNamaKemasan("-");
                                } else {
                                    kemasan.setNamaKemasan(jsonObject.optString("namaKemasan"));

                                }

                                kemasans.add(kemasan);
                            }
                            // The adapter is built only after the loop finishes, and it receives
                            // the literal "stuffing" as its third argument.
                            kemasanAdapter = new GateKemasanAdapter(GateStuffingDetailActivity.this, kemasans,"stuffing");
                            LinearLayoutManager layoutManager = new LinearLayoutManager(GateStuffingDetailActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvKemasan.setLayoutManager(layoutManager);
                            // Tells RecyclerView that adapter changes do not alter the view's own
                            // size, so it can skip a full relayout on updates.
                            rvKemasan.setHasFixedSize(true);
                            rvKemasan.setAdapter(kemasanAdapter);
                        }

                    }

                } catch (Exception e) {
                    // Any exception while parsing or building rows lands here. Rows built before
                    // the failure are never shown, because the adapter is only set after the loop.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are logged and shown. The section keeps its initial layout.
                Log.d("TAG", "Error : " + error.getMessage());
                Toast.makeText(getApplicationContext(), "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            // A GET carries no body, so these params reach the server only through the query
            // string built in getUrl.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("idHeader", idh);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // The accept header and the header pair taken from string resources go on every
                // request this screen sends.
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }

            @Override
            public String getUrl() {
                StringBuilder encodedParams = new StringBuilder();
                encodedParams.append(urlKemFalse);

                // index marks the first entry so that it gets "?" and later entries get "&". With
                // the single idHeader entry and an idh of "123", the result is urlKemFalse
                // followed by "?idHeader=123".
                int index = 1;

                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    if (index == 1) {
                        encodedParams.append("?" + entry.getKey() + "=" + entry.getValue());
                    } else {
                        encodedParams.append("&" + entry.getKey() + "=" + entry.getValue());
                    }
                    // getParams returns a new map on each call, so removing entries here only
                    // empties that copy and does not affect later calls.
                    iterator.remove();
                    index++;
                }
                convertedUrlKontainer = encodedParams.toString();
                Log.e("convertedUrlKemasan", convertedUrlKontainer);
                return convertedUrlKontainer;
            }
        };
        // 5000 ms timeout with Volley's default retry count and a backoff multiplier of 1.0. Each
        // retry adds the current timeout times the multiplier, so a retry waits 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        // All requests of this screen share one request queue.
        getRequestQueue().add(stringRequest);

    }

    /**
     * Same request shape as getKemasan, aimed at urlKtrFalse and filling the Kontainer list. The
     * url argument is likewise replaced by what getUrl builds.
     */
    void getKontainer(final String url){
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // As with Kemasan, only "success" is processed, and a missing key or a
                    // non-array "data" ends in the catch below.
                    if (response.getString("message").equals("success")) {
                        kontainers = new ArrayList<>();
                        JSONArray array = new JSONArray(response.getString("data"));

                        if(array.length()==0){
                            llKontainer.setVisibility(View.GONE);
                        }else {
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject jsonObject = array.getJSONObject(i);
                                Kontainer kontainer = new Kontainer();
                                // Unlike Kemasan, every field here uses optString directly with no
                                // "-" substitution, so missing keys become empty strings.
                                kontainer.setIdKontainer(jsonObject.optString("idKontainer"));
                                kontainer.setIdHeader(jsonObject.optString("idHeader"));
                                kontainer.setKesesuaianDokumen(jsonObject.optString("kesesuaianDokumen"));
                                kontainer.setKeterangan(jsonObject.optString("keterangan"));
                                kontainer.setKodeTipeKontainer(jsonObject.optString("kodeTipeKontainer"));
                                kontainer.setKodeUkuranKontainer(jsonObject.optString("kodeUkuranKontainer"));
                                kontainer.setLatitude(jsonObject.optString("latitude"));
                                kontainer.setLongitude(jsonObject.optString("longitude"));
                                kontainer.setNomorKontainer(jsonObject.optString("nomorKontainer"));
                                kontainer.setNomorPolisi(jsonObject.optString("nomorPolisi"));
                                kontainer.setNomorPolisiGateMandiri(jsonObject.optString("nomorPolisiGateMandiri"));
                                kontainer.setNomorSegel(jsonObject.optString("nomorSegel"));
                                kontainer.setNomorSegelGateMandiri(jsonObject.optString("nomorSegelGateMandiri"));
                                kontainer.setSeriKontainer(jsonObject.optString("seriKontainer"));
                                kontainer.setUrlImage(jsonObject.optString("urlImage"));
                                kontainer.setNipGateIn(jsonObject.optString("nipGateIn"));
                                kontainer.setWaktuGateIn(jsonObject.optString("waktuGateIn"));
                                kontainer.setNipGateOut(jsonObject.optString("nipGateOut"));
                                kontainer.setWaktuGateOut(jsonObject.optString("waktuGateOut"));
                                kontainer.setNipNotifTpb(jsonObject.optString("nipNotifTpb"));
                                kontainer.setWaktuNotifTpb(jsonObject.optString("waktuNotifTpb"));
                                kontainer.setWaktuRekamGateMandiri(jsonObject.optString("waktuRekamGateMandiri"));
                                kontainer.setNamaTipeKontainer(jsonObject.optString("namaTipeKontainer"));
                                kontainer.setNamaUkuranKontainer(jsonObject.optString("namaUkuranKontainer"));
                                kontainer.setKodeProses(jsonObject.optString("kodeProses"));

                                kontainers.add(kontainer);
                            }
                            // Here the adapter's third argument comes from the pros_stuff string
                            // resource, whereas the Kemasan adapter receives a literal.
                            kontainerAdapter = new GateKontainerAdapter(GateStuffingDetailActivity.this, kontainers, getString(R.string.pros_stuff));
                            LinearLayoutManager layoutManager = new LinearLayoutManager(GateStuffingDetailActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvKontainer.setLayoutManager(layoutManager);
                            rvKontainer.setHasFixedSize(true);
                            rvKontainer.setAdapter(kontainerAdapter);
                        }

                    }

                } catch (Exception e) {
                    // Parsing failures are toasted, and any partly built list is not shown,
                    // because the adapter is only set after the loop.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error : " + error.getMessage());
                Toast.makeText(getApplicationContext(), "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("idHeader", idh);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }

            @Override
            public String getUrl() {
                StringBuilder encodedParams = new StringBuilder();
                encodedParams.append(urlKtrFalse);

                int index = 1;

                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    if (index == 1) {
                        encodedParams.append("?" + entry.getKey() + "=" + entry.getValue());
                    } else {
                        encodedParams.append("&" + entry.getKey() + "=" + entry.getValue());
                    }
                    iterator.remove();
                    index++;
                }
                // Shares convertedUrlKontainer with getKemasan's getUrl; whichever request builds
                // its URL last leaves it there.
                convertedUrlKontainer = encodedParams.toString();
                Log.e("convertedUrlKontainer", convertedUrlKontainer);
                return convertedUrlKontainer;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        getRequestQueue().add(stringRequest);

    }

    /**
     * Both checks show the same toast. The note is compared to "" exactly, so a note of only
     * spaces passes. The boxed Boolean is unboxed by the caller's if.
     */
    private Boolean cekRekam() {
        if (kesesuaian().equals("")) {
            Toast.makeText(getApplicationContext(), "Belum lengkap", Toast.LENGTH_SHORT).show();
            return false;
        }else if(etKeterangan.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(), "Belum lengkap", Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Maps the checked button of rgKesesuaian to "Y" for rb_sesuai and "T" for rb_tdksesuai. With
     * nothing checked, getCheckedRadioButtonId returns -1 and the result stays "", which cekRekam
     * treats as incomplete.
     */
    private String kesesuaian(){
        String kesesuaian ="";
        int selectedId = rgKesesuaian.getCheckedRadioButtonId();
        if (selectedId == R.id.rb_sesuai){
            kesesuaian="Y";
        }else if(selectedId == R.id.rb_tdksesuai){
            kesesuaian="T";
        }

        return kesesuaian;
    }

    /**
     * Builds a body of exactly six keys, shows a blocking dialog, and POSTs the body to
     * urlSaveStatus. The date and time shown in tvTanggal and tvWaktu are not read here.
     */
    private void rekamStatus(){
        paramRekamStatus=new HashMap<>();
        paramRekamStatus.put("catatan",etKeterangan.getText().toString());
        // idProses is filled from idh, the header id, not from the idProses extra.
        paramRekamStatus.put("idProses",idh);
        paramRekamStatus.put("kesesuaianDokumen",kesesuaian());
        paramRekamStatus.put("kodeDokumen",kodeDokumen);
        paramRekamStatus.put("nip",nipPegawai);
        // Integer.parseInt throws NumberFormatException if kodeDokumen is null or not a decimal
        // number, and this happens before the dialog is shown. Appending "" turns the returned
        // value into a string.
        paramRekamStatus.put("prosesType",Utils.getGateProsesType(Integer.parseInt(kodeDokumen),namaProses)+"");

        Log.e("paramRekamStatus",new Gson().toJson(paramRekamStatus));

        final ProgressDialog dialog = Utils.showDialog(this, "Merekam Status Dokumen"+nomorDaftar);
        // Non-cancelable, so the dialog cannot be dismissed by the user while the POST runs; both
        // callbacks dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                urlSaveStatus, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response)
                    {
                        Log.e("responRekamStatus",String.valueOf(response));
                        // Dismissed before parsing, so a malformed response still closes the
                        // dialog even though its JSONException is only printed.
                        dialog.dismiss();
                        try {
                            // get response
                            Toast.makeText(GateStuffingDetailActivity.this,response.getString("message"),Toast.LENGTH_SHORT).show();
                            // Only a status of "oke" closes this screen and opens
                            // GateAreaTransitActivity. Any other status leaves the form as filled,
                            // after the server message has been toasted. finish only schedules the
                            // close, so the startActivity after it still runs.
                            if (response.getString("status").equals("oke")){
                                finish();
                                startActivity(new Intent(GateStuffingDetailActivity.this,GateAreaTransitActivity.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            // Errors close the dialog and show a message. The entered data stays in the form so
            // saving can be tried again.
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(GateStuffingDetailActivity.this, "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        })
        {
            @Override
            public byte[] getBody() {
                // The map holds six entries whenever this request exists, so the JSON branch is
                // the one taken. The fallback would return the body given to the constructor,
                // which is null.
                if (paramRekamStatus != null && paramRekamStatus.size() > 0) {
                    Log.e("paramRekamStatus",new JSONObject(paramRekamStatus).toString());
                    // getBytes without a charset uses the platform default, which is UTF-8 on
                    // Android.
                    return new JSONObject(paramRekamStatus).toString().getBytes();
                }
                return super.getBody();
            }

            @Override
            public String getBodyContentType() {
                // Declares the bytes from getBody as JSON so the server parses them that way.
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders()  {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }
        };

        // Adding request to volley request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                1.0f));
        getRequestQueue().add(jsonObjReq);
    }


    /**
     * Builds the queue only when first needed. Volley.newRequestQueue also starts it, so requests
     * added here are dispatched at once.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // stop halts the queue's dispatchers, so queued requests are no longer processed. Clearing
        // the field makes any later getRequestQueue call build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Applied after super, so the closing transition uses these two animations instead of the
        // default one.
        this.overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem me){
        // The toolbar home button acts like back. Every other item is also reported as handled,
        // because the method returns true.
        if (me.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return true;
    }
}
