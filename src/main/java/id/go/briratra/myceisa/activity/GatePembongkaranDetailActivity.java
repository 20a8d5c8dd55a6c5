/*
 * Shows one customs document's details on a screen titled with the pembongkaran string, loads its
 * kemasan and kontainer rows from the gate server into two RecyclerViews, and lets the user record
 * a status for the document. onCreate reads the document and process identifiers from the
 * launching Intent and builds the three endpoint URLs from string resources. It then starts both
 * GET requests and wires the date, time, "now" and save controls. The two GETs and the save POST
 * all go through the app-wide Volley queue, and their callbacks update views on the main thread.
 * Saving runs cekRekam first, which needs a date, a time and a kesesuaian choice; rekamStatus then
 * posts a JSON body and, on status "oke", closes this screen and opens GatePembongkaranActivity.
 */
package id.go.briratra.myceisa.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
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
import com.google.gson.Gson;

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

public class GatePembongkaranDetailActivity extends AppCompatActivity {

    ImageView ivBack;
    Spinner spnSesuai;
    /**
     * tvTanggal holds the chosen date as "dd-MM-yyyy" and tvWaktu the time as "HH:mm:ss"; cekRekam
     * treats empty text in either as an incomplete form.
     */
    TextView tvKode,tvNomor,tvDetail, tvWaktu, tvTanggal, tvTglDaftar, tvNoDok, tvNmPerusahaan, tvKodeDok, tvContent,
            tvKmsNoData, tvTitleNopolisi, tvTitlePengaman, tvTitleSegel;
    LinearLayout llWaktu,llUpload,llRekam,llSegel,llPolisi,llTPengaman,llKtrNoData,llKontainer,llKemasan;
    EditText etKeterangan, etJumlahPengaman;
    Button btnNow,btnUpload,btnKamera,btnSimpan;
    DatePickerDialog.OnDateSetListener date;
    TimePickerDialog.OnTimeSetListener time;
    private TimePickerDialog tpd;
    String currentTime,kesesuaian;
    private DatePickerDialog dpd;
    /**
     * The one calendar that both picker listeners read and write. datePicker assigns a new
     * instance and timePicker then replaces it; because the listeners look up this field when they
     * run, both end up using the instance timePicker created.
     */
    Calendar myCalendar;
    RadioGroup rgKesesuaian;
    private String src;
    RecyclerView rvKontainer,rvKemasan;
    /**
     * Replaced by a fresh list on every successful kontainer response, so rows from an earlier
     * reply are not kept.
     */
    private List<Kontainer> kontainers;
    private List<Kontainer> kontainerParam = new ArrayList<>();
    private GateKontainerAdapter kontainerAdapter;
    private GateKemasanAdapter kemasanAdapter;
    /**
     * Unlike kontainers, this list is created once and only appended to, so each getKemasan
     * response adds its rows after any earlier ones.
     */
    private List<Kemasan> kemasans = new ArrayList<>();
    private List<Kemasan> kemasanParam = new ArrayList<>();
    String nomorDaftar,kodeDokumen;
    private String kdp,nipPegawai,idp,idh;
    LinearLayout llHide;
    /**
     * Each URL is built once in onCreate from three string resources; the two GET URLs get their
     * query string appended later in getUrl.
     */
    private String urlKontainer,urlKemasan,urlSaveStatus;
    /**
     * convertedUrl is still null when it is passed to the request constructors; the requests take
     * their real address from their overridden getUrl, which also writes it back here.
     */
    private String convertedUrl,jenisTpb,loadData = "";
    private String namaDokumen = "";
    String sesuai = "",kode = "",tanggal = "",waktu = "",ket = "",namaProses,prosesAwal = "";
    String par2_idProses, par2_prosesType, par2_waktuRekam, par2_kesesuaianKemasan,
            par2_rekamKontainer, par2_rekamKemasan, par2_catatan, par2_jumlahTandaPengaman,
            par2_jalurMerah, dataParam, paramKemasan, paramDetail, dateTimess;
    double latitude, longitude;

    /**
     * Built fresh in each rekamStatus call and read later by that request's getBody, so it must
     * stay set until Volley serialises the body.
     */
    HashMap<String, String> paramRekamStatus;

    /**
     * Identifiers come from the Intent extras "idHeader", "idProses", "kodeProses", "kodeDokumen"
     * and "nomorDaftar". kodeProses must be non-null because cekNamaProses calls equals on it, and
     * idh is read again later, when the GET requests build their URLs.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_detaildokumen);

        // getString returns null for "nip" when that preference was never stored.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nipPegawai = sharedPreferences.getString("nip",null);
        idh = getIntent().getStringExtra("idHeader");
        idp = getIntent().getStringExtra("idProses");
        kdp = getIntent().getStringExtra("kodeProses");
        kodeDokumen = getIntent().getStringExtra("kodeDokumen");
        // For example, kodeProses "511" yields the pros_bongkar string, which rekamStatus later
        // passes to Utils.getGateProsesType.
        namaProses = cekNamaProses(kdp);
        nomorDaftar = getIntent().getStringExtra("nomorDaftar");

        // All three URLs share the same two-part prefix and differ only in the endpoint resource.
        urlKontainer = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.get_docKontainer);
        urlKemasan = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.get_docKemasan);
        urlSaveStatus = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.post_rekamStatus);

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
        tvKmsNoData = findViewById(R.id.tv_kms_nodata);
        tvContent = findViewById(R.id.tv_content);
        tvTanggal = findViewById(R.id.tv_tgl);
        tvWaktu = findViewById(R.id.tv_waktu);
        etKeterangan = findViewById(R.id.et_keterangan);
        etJumlahPengaman = findViewById(R.id.et_jumlah_pengaman);
        spnSesuai = findViewById(R.id.spn_sesuai);
        llWaktu = findViewById(R.id.ll_waktu);
        llUpload = findViewById(R.id.ll_upload);
        llRekam = findViewById(R.id.ll_rekam);
        llSegel = findViewById(R.id.ll_segel);
        llTPengaman = findViewById(R.id.ll_tpengaman);
        llPolisi = findViewById(R.id.ll_polisi);
        btnNow = findViewById(R.id.btn_now);
        btnUpload = findViewById(R.id.btn_upload);
        btnKamera = findViewById(R.id.btn_camera);
        ivBack = findViewById(R.id.iv_back);
        rgKesesuaian = findViewById(R.id.rg_kesesuaian);
        llKtrNoData = findViewById(R.id.ll_ktr_nodata);
        llKontainer = findViewById(R.id.ll_kontainer);
        llKemasan = findViewById(R.id.ll_kemasan);
        rvKontainer = findViewById(R.id.rv_kontainer);
        rvKemasan = findViewById(R.id.rv_kemasan);
        btnSimpan = findViewById(R.id.btn_simpan);

        // In the start state, the police number, seal and pengaman sections are hidden and both
        // list sections are shown; the responses may later hide llKemasan or llKontainer when they
        // return no rows.
        llPolisi.setVisibility(View.GONE);
        llSegel.setVisibility(View.GONE);
        llTPengaman.setVisibility(View.GONE);
        llKontainer.setVisibility(View.VISIBLE);
        llKemasan.setVisibility(View.VISIBLE);
        // Both calls only enqueue requests and return at once; their callbacks fill the lists
        // later, after the rest of onCreate has run.
        getKemasan();
        getKontainer();

        // doPicker has to run before the user can tap the date or time field, since it creates the
        // listeners that the dialogs are given.
        doPicker();

        Log.d("idh", idh);

        tvDetail.setText(getString(R.string.pembongkaran));

        // Prefixes the extra, so a kodeDokumen of "X" shows as "BC X" in both header fields.
        namaDokumen = "BC "+getIntent().getStringExtra("kodeDokumen");

        tvKode.setText(namaDokumen);
        tvKodeDok.setText(namaDokumen);
        tvNomor.setText(getIntent().getStringExtra("nomorDaftar"));
        tvNoDok.setText(getIntent().getStringExtra("nomorDaftar"));
        tvTglDaftar.setText(getIntent().getStringExtra("tanggalDaftar"));
        tvNmPerusahaan.setText(getIntent().getStringExtra("namaPerusahaan"));
        String kmsKontainer = getIntent().getStringExtra("jumlahKontainer");

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On failure cekRekam shows its own toast, so nothing is sent and the form keeps
                // its input.
                if (cekRekam()){
                    rekamStatus();
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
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
    }

    /**
     * Sends the recorded status as a JSON POST to urlSaveStatus behind a progress dialog. It
     * relies on cekRekam having passed, because it calls kesesuaian again to fill
     * kesesuaianDokumen.
     */
    private void rekamStatus() {
        paramRekamStatus = new HashMap<String, String>();
        paramRekamStatus.put("catatan",etKeterangan.getText().toString());
        // The value sent under this key is idh, read from the "idHeader" extra.
        paramRekamStatus.put("idProses",idh);
        paramRekamStatus.put("kesesuaianDokumen", kesesuaian());
        paramRekamStatus.put("kodeDokumen", kodeDokumen);
        // Integer.parseInt throws NumberFormatException when kodeDokumen is not a plain integer;
        // the string concatenation turns the result of Utils.getGateProsesType into text for the
        // map.
        paramRekamStatus.put("prosesType", ""+ Utils.getGateProsesType(Integer.parseInt(kodeDokumen), namaProses));
        Log.e("paramRekamStatus",new Gson().toJson(paramRekamStatus));

        // The dialog is not cancelable, so the user cannot dismiss it while the request runs; both
        // the success and the error listener close it.
        final ProgressDialog loagoutProgress = Utils.showDialog(GatePembongkaranDetailActivity.this, "Merekam Status Dokumen " + nomorDaftar);
        loagoutProgress.setCancelable(false);
        loagoutProgress.show();

        JsonObjectRequest kemasan = new JsonObjectRequest(Request.Method.POST, urlSaveStatus, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responRekamStatus",String.valueOf(response));
                loagoutProgress.dismiss();

                try {
                    // A missing "message" or "status" key raises JSONException, which is only
                    // printed; the dialog is already gone and the screen stays as it is.
                    Toast.makeText(GatePembongkaranDetailActivity.this,response.getString("message") + "\n" + response.getString("status"),Toast.LENGTH_SHORT).show();
                    // Only an exact "oke" status leaves this screen: finish() ends this detail
                    // screen and the list screen is opened in its place.
                    if (response.getString("status").equals("oke")){
                        finish();
                        startActivity(new Intent(GatePembongkaranDetailActivity.this,GatePembongkaranActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loagoutProgress.dismiss();
            }
        }) {
            @Override
            public byte[] getBody() {
                // rekamStatus always puts five entries into the map, so this branch is taken; it
                // turns the map into a flat JSON object of string values.
                if (paramRekamStatus != null && paramRekamStatus.size() > 0) {
                    Log.e("paramRekamStatus",new JSONObject(paramRekamStatus).toString());

                    return new JSONObject(paramRekamStatus).toString().getBytes();
                }
                // super.getBody returns the serialised JSON object passed to the constructor,
                // which is null here.
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> param = new HashMap<>();
                param.put("accept", "application/json");
                param.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return param;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        // Volley's DefaultRetryPolicy with a 5000 ms first timeout, one retry and a backoff
        // multiplier of 1: the retry waits up to 5000 + 5000 × 1 = 10000 ms before the error
        // listener runs.
        kemasan.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1));

        // Every request from this screen goes through one shared RequestQueue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(kemasan);

    }

    /**
     * Maps a kodeProses value to a display string resource. "500" and "510" share one string,
     * "514" and "501" share another, and "511", "512" and "513" each have their own. Any other
     * code, including an empty one, returns "", and a null kdp throws NullPointerException.
     */
    private String cekNamaProses(String kdp) {
        String name = "";
        Log.e("kodeProses",kdp);
        if (kdp.equals("500") || kdp.equals("510")){
            name = getString(R.string.gatein);
        }else if (kdp.equals("511")){
            name = getString(R.string.pros_bongkar);
        }else if (kdp.equals("512")){
            name = getString(R.string.pros_stuff);
        }else if (kdp.equals("513")){
            name = getString(R.string.transit);
        }else if (kdp.equals("514") || kdp.equals("501")){
            name = getString(R.string.gateout);
        }
        return name;
    }

    /**
     * Fills both fields with the device's current date and time but does not touch myCalendar, so
     * a picker opened afterwards still starts from the calendar's own values.
     */
    private void currentDateTime(){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat    = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        String today = dateFormat.format(date);
        tvTanggal.setText(today);

        // The pattern adds milliseconds and the zone offset, and substring(0, 8) keeps only the
        // "HH:mm:ss" part, so "14:05:09.123+0700" becomes "14:05:09"; the full string stays in
        // currentTime.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSSZ");
        currentTime = sdf.format(new Date());
        tvWaktu.setText(currentTime.substring(0, 8));
    }

    /**
     * Builds the two listeners first, then attaches click handlers that open a new dialog on each
     * tap. Each dialog is seeded from myCalendar, so it reopens at the last value chosen.
     */
    void doPicker(){
        datePicker();
        tvTanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dpd = new DatePickerDialog(GatePembongkaranDetailActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dpd.show();
            }
        });
        timePicker();
        tvWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerDialog tpd = new TimePickerDialog(GatePembongkaranDetailActivity.this, time, myCalendar
                        .get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE),
                        true);
                tpd.show();
            }
        });
    }

    private void timePicker() {
        // Replaces the calendar datePicker has just created; because the date listener reads the
        // field at run time, both dialogs share this instance.
        myCalendar = Calendar.getInstance();
        time = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);
                // Only the hour and minute are set, so the seconds shown come from when myCalendar
                // was created: picking 9:30 on a calendar made at 14:05:09 shows "09:30:09".
                String myFormat = "HH:mm:ss";
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                tvWaktu.setText(sdf.format(myCalendar.getTime()));
            }
        };
    }

    private void datePicker(){
        myCalendar = Calendar.getInstance();
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int day) {
                myCalendar.set(Calendar.YEAR, year);
                // Calendar months are zero-based, as DatePicker reports them, so month is stored
                // unchanged and the "MM" pattern prints it one higher; a month of 0 prints "01".
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                String myFormat = "dd-MM-yyyy";
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                tvTanggal.setText(sdf.format(myCalendar.getTime()));
            }

        };
    }

    /**
     * Reads the checked button of rgKesesuaian and returns the sesuai or tidak_sesuai string. With
     * no button checked, getCheckedRadioButtonId gives -1, so it shows the alert toast and returns
     * "", which cekRekam counts as incomplete.
     */
    private String kesesuaian() {
        String kesesuaian = "";
        int selectedId = rgKesesuaian.getCheckedRadioButtonId();
        if (selectedId == R.id.rb_sesuai) {
            kesesuaian = getString(R.string.sesuai);
        } else if (selectedId == R.id.rb_tdksesuai) {
            kesesuaian = getString(R.string.tidak_sesuai);
        } else {
            Toast.makeText(this, getString(R.string.alert_kesesuaian), Toast.LENGTH_SHORT).show();
        }
        return kesesuaian;
    }

    /**
     * GETs the kemasan rows for idh with jenisGate set to the bongkar string, copies each "data"
     * object into a Kemasan model and binds the list to rvKemasan. Every listed key must exist in
     * each object; otherwise getString throws, and the catch shows an error toast before the
     * adapter is set.
     */
    void getKemasan() {
        JsonObjectRequest kemasan = new JsonObjectRequest(Request.Method.GET, convertedUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("message").equals("success")) {

                        // "data" is read as text and parsed again, which accepts either a JSON
                        // array or a string holding one; anything else throws into the catch.
                        JSONArray data = new JSONArray(response.getString("data"));


                        // An empty array hides the whole kemasan section, but the adapter below is
                        // still attached with an empty list.
                        if (data.length() == 0) {
                            llKemasan.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject objData = data.getJSONObject(i);

                            Kemasan model = new Kemasan();

                            model.setIdKemasan(objData.getString("idKemasan"));
                            model.setIdHeader(objData.getString("idHeader"));
                            model.setJumlahKemasan(objData.getString("jumlahKemasan"));
                            model.setKesesuaianDokumen(objData.getString("kesesuaianDokumen"));
                            model.setKeterangan(objData.getString("keterangan"));
                            model.setKodeJenisKemasan(objData.getString("kodeJenisKemasan"));
                            model.setLatitude(objData.getString("latitude"));
                            model.setLongitude(objData.getString("longitude"));
                            model.setMerkKemasan(objData.getString("merkKemasan"));
                            model.setNomorPolisi(objData.getString("nomorPolisi"));
                            model.setNomorPolisiGateMandiri(objData.getString("nomorPolisiGateMandiri"));
                            model.setNomorSegel(objData.getString("nomorSegel"));
                            model.setNomorSegelGateMandiri(objData.getString("nomorSegelGateMandiri"));
                            model.setSeriKemasan(objData.getString("seriKemasan"));
                            model.setUrlImage(objData.getString("urlImage"));
                            model.setNipGateIn(objData.getString("nipGateIn"));
                            model.setWaktuGateIn(objData.getString("waktuGateIn"));
                            model.setNipGateOut(objData.getString("nipGateOut"));
                            model.setWaktuGateOut(objData.getString("waktuGateOut"));
                            model.setNipNotifTpb(objData.getString("nipNotifTpb"));
                            model.setWaktuNotifTpb(objData.getString("waktuNotifTpb"));
                            model.setWaktuRekamGateMandiri(objData.getString("waktuRekamGateMandiri"));
                            model.setNamaKemasan(objData.getString("namaKemasan"));
                            model.setKodeProses(objData.getString("kodeProses"));

                            kemasans.add(model);

                        }
                    }
                    // This block is outside the success check, so the adapter is set up even when
                    // message is not "success" and then shows whatever kemasans already holds.
                    kemasanAdapter = new GateKemasanAdapter(GatePembongkaranDetailActivity.this, kemasans, "pembongkaran");
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GatePembongkaranDetailActivity.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    rvKemasan.setLayoutManager(linearLayoutManager);
                    rvKemasan.setHasFixedSize(true);
                    rvKemasan.setAdapter(kemasanAdapter);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the section stays visible and empty.
                Log.d("TAG", "Error : " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("idHeader", idh);
                params.put("jenisGate", getString(R.string.bongkar));


                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> param = new HashMap<>();
                param.put("accept", "application/json");
                param.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return param;
            }

            @Override
            public String getUrl() {
                // Builds urlKemasan plus "?key=value" for the first entry and "&key=value" for
                // each later one, giving "...?idHeader=X&jenisGate=Y" or the reverse order; values
                // are appended as they are. Each call rebuilds the same string from a fresh map,
                // so repeated calls by Volley agree.
                StringBuilder urlBuilder = new StringBuilder(urlKemasan);
                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                int i = 1;

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    if (i == 1) {
                        urlBuilder.append("?" + entry.getKey() + "=" + entry.getValue());
                    } else {
                        urlBuilder.append("&" + entry.getKey() + "=" + entry.getValue());
                    }

                    // remove the current entry
                    iterator.remove();
                    i++;
                }
                String requestUrl = urlBuilder.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;

            }
        };

        kemasan.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1));

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(kemasan);

    }

    /**
     * Follows the same flow as getKemasan for kontainer rows, keyed only by idh. Here the list is
     * recreated and the adapter bound only inside the success branch, so any other message leaves
     * rvKontainer as it was.
     */
    void getKontainer() {
        JsonObjectRequest kontainer = new JsonObjectRequest(Request.Method.GET, convertedUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("message").equals("success")) {
                        kontainers = new ArrayList<>();

                        JSONArray data = new JSONArray(response.getString("data"));


                        // An empty array shows the no-data layout here, and the size check after
                        // binding also hides llKontainer.
                        if (data.length() == 0) {
                            llKtrNoData.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject objData = data.getJSONObject(i);

                            Kontainer model = new Kontainer();

                            model.setIdKontainer(objData.getString("idKontainer"));
                            model.setIdHeader(objData.getString("idHeader"));
                            model.setKesesuaianDokumen(objData.getString("kesesuaianDokumen"));
                            model.setKeterangan(objData.getString("keterangan"));
                            model.setKodeTipeKontainer(objData.getString("kodeTipeKontainer"));
                            model.setLatitude(objData.getString("latitude"));
                            model.setLongitude(objData.getString("longitude"));
                            model.setNomorKontainer(objData.getString("nomorKontainer"));
                            model.setNomorPolisi(objData.getString("nomorPolisi"));
                            model.setNomorPolisiGateMandiri(objData.getString("nomorPolisiGateMandiri"));
                            model.setNomorSegel(objData.getString("nomorSegel"));
                            model.setNomorSegelGateMandiri(objData.getString("nomorSegelGateMandiri"));
                            model.setSeriKontainer(objData.getString("seriKontainer"));
                            model.setUrlImage(objData.getString("urlImage"));
                            model.setNipGateIn(objData.getString("nipGateIn"));
                            model.setWaktuGateIn(objData.getString("waktuGateIn"));
                            model.setNipGateOut(objData.getString("nipGateOut"));
                            model.setWaktuGateOut(objData.getString("waktuGateOut"));
                            model.setNipNotifTpb(objData.getString("nipNotifTpb"));
                            model.setWaktuNotifTpb(objData.getString("waktuNotifTpb"));
                            model.setWaktuRekamGateMandiri(objData.getString("waktuRekamGateMandiri"));
                            model.setNamaTipeKontainer(objData.getString("namaTipeKontainer"));
                            model.setNamaUkuranKontainer(objData.getString("namaUkuranKontainer"));
                            model.setKodeProses(objData.getString("kodeProses"));

                            kontainers.add(model);

                        }

                        kontainerAdapter = new GateKontainerAdapter(GatePembongkaranDetailActivity.this, kontainers, "pembongkaran");
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GatePembongkaranDetailActivity.this);
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        rvKontainer.setLayoutManager(linearLayoutManager);
                        rvKontainer.setHasFixedSize(true);
                        rvKontainer.setAdapter(kontainerAdapter);

                        // Every parsed row is added, so the size is zero only when data was empty;
                        // a failed getString jumps to the catch before reaching this line.
                        if (kontainers.size() == 0) {
                            llKontainer.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error : " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("idHeader", idh);


                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> param = new HashMap<>();
                param.put("accept", "application/json");
                param.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return param;
            }

            @Override
            public String getUrl() {
                // Same query building as the kemasan request, with idHeader as the only key, e.g.
                // "...?idHeader=Y". Both requests write their result to the shared convertedUrl
                // field, so it holds whichever URL was built last; each returns the URL it built.
                StringBuilder urlBuilder = new StringBuilder(urlKontainer);
                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                int i = 1;

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    if (i == 1) {
                        urlBuilder.append("?" + entry.getKey() + "=" + entry.getValue());
                    } else {
                        urlBuilder.append("&" + entry.getKey() + "=" + entry.getValue());
                    }

                    // remove the current entry
                    iterator.remove();
                    i++;
                }
                String requestUrl = urlBuilder.toString();
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;

            }
        };

        kontainer.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1));

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(kontainer);

    }

    /**
     * Returns false, with a "Belum lengkap" toast, when the date text, the time text or the
     * kesesuaian value equals an empty string. When the radio group is what is missing,
     * kesesuaian's own toast appears as well. The date and time are only checked here; rekamStatus
     * does not put them into its request.
     */
    private Boolean cekRekam() {
        if (tvTanggal.getText().equals("") || tvWaktu.getText().equals("") || kesesuaian().equals("")) {
            Toast.makeText(getApplicationContext(), "Belum lengkap", Toast.LENGTH_SHORT).show();
            return false;
        }else{
            return true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition( R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id of the toolbar's up arrow.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
