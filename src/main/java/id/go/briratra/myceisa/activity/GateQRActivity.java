/*
 * Shows one scanned gate item, either a kontainer or a kemasan passed as JSON in the launching
 * intent, together with its customs document, and records a gate or process time for it. onCreate
 * maps kodeProses to two labels, namaProses and jenisProses, which decide which list sections and
 * input rows are visible. loadDokumen fetches a page of documents and binds the row whose idHeader
 * matches, setting kodeDokumen. loadData binds the scanned item and, for non-gate processes, loads
 * the related kontainer or kemasan lists. On save, checkingFieldCreateParam validates the inputs
 * into a shared map; gate-in and gate-out send one PUT per item through sendRekam before
 * rekamStatus POSTs the document status, other processes post the status directly, and a
 * successful status opens GateTPBActivity. A camera popup with Firebase ML text recognition can
 * fill the police number field.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateKemasanAdapter;
import id.go.briratra.myceisa.adapter.GateKontainerAdapter;
import id.go.briratra.myceisa.adapter.LhpEksporJenisKemasanAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.GateDokumen;
import id.go.briratra.myceisa.models.Kemasan;
import id.go.briratra.myceisa.models.Kontainer;
import id.go.briratra.myceisa.utils.RecyclerItemClickListener;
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
 * Screen state lives in fields that the Volley callbacks read when a response arrives, not when
 * the request is queued. A field changed between queueing and response, such as idHeader,
 * paramRekamKemasanKontainer or statusRekam, therefore changes how that response is handled. All
 * callbacks run on the main thread after onCreate has returned.
 */
public class GateQRActivity extends AppCompatActivity {

    /**
     * Request code for the camera intent; onActivityResult only handles results that carry this
     * code.
     */
    private static final int CODE = 15;

    TextView tv_no_dok, tv_kode_dok, tv_tgl_daftar, tv_nmPerusahaan;
    TextView tv_kode, tv_nomor, tv_detail;
    TextView tv_tgl, tv_waktu;
    /**
     * Inputs read by checkingFieldCreateParam. Which of them are required depends on the process
     * and on kodeDokumen, and showingInputField hides the ones a document does not use.
     */
    EditText et_no_polisi, et_no_segel, et_keterangan, et_jumlah_pengaman;
    Button btn_simpan, btnNow;
    /**
     * Rows that showingInputField hides per document code: seal, security count and police number.
     */
    LinearLayout llSegel, llTPengaman, llPolisi;
    /**
     * ll_rekam holds the recording inputs and is hidden by disableField when the time is already
     * on record; ll_kontainer and ll_kemasan are the two list sections.
     */
    LinearLayout ll_kontainer, ll_kemasan, ll_rekam;
    RecyclerView rv_kemasan, rv_kontainer;
    RadioGroup rgKesesuaian;
    ImageView iv_back;

    /**
     * Built by datePicker and timePicker. Both listeners read the myCalendar field when they fire,
     * so after doPicker they share the one Calendar that timePicker assigned last.
     */
    DatePickerDialog.OnDateSetListener date;
    Calendar myCalendar;
    TimePickerDialog.OnTimeSetListener time;
    /**
     * Tapping it opens the text-recognition popup that fills et_no_polisi.
     */
    RelativeLayout scan_nopol;

    /**
     * doc is the raw JSON of the scanned item taken from the intent. urlDokumen is the base URL
     * that loadDokumen's getUrl extends with a query string. kodeDokumen stays null until
     * loadDokumen finds the matching document row.
     */
    private String doc = "", kodeProses = "",urlDokumen,namaProses, kodeDokumen;
    /**
     * idHeader starts from the intent and is replaced by loadData when the scanned item is a
     * kontainer. noDaftar is only used in the status progress text.
     */
    private String idHeader = "",  noDaftar, kodeKantor = "";
    /**
     * Read from shared preferences in onCreate; null when no nip was stored, and then sent as null
     * in both maps.
     */
    private String nipPegawai;
    /**
     * currentTime is the full HH:mm:ss.SSSZ text set by the time picker or the Now button; the
     * gate time that is sent is built from it, not from the tv_waktu text. jenisProses is the
     * cekJenisProses label.
     */
    private String currentTime, jenisProses;

    /**
     * Filled by loadKontainer on each response; replaced as a whole on every reload.
     */
    private List<Kontainer> kontainers;
    GateKontainerAdapter gateKontainerAdapter;
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Endpoint URLs built once in onCreate from resource strings.
     */
    String urlKontainer, urlKemasan, urlRekamKemasan, urlRekamKontainer, urlRekamStatusDok;
    /**
     * Each holds the last URL built by the matching getUrl override, query string included.
     */
    String convertedUrlDok, convertedUrlKontainer, convertedUrlKemasan;
    /**
     * The section for the item type that was not scanned: ll_kemasan when a kontainer was scanned,
     * ll_kontainer otherwise. It is hidden for gate processes and also decides which save path
     * btn_simpan takes.
     */
    LinearLayout linearLayout;
    RadioButton rb_sesuai, rb_tdksesuai;
    /**
     * Starts empty, so rekamKemasan sends nothing until loadData or getKemasan fills it.
     */
    List<Kemasan> listKemasan = new ArrayList<>();
    /**
     * Document row picked in loadDokumen; null until a row with the current idHeader arrives.
     */
    GateDokumen gateDokumen;

    /**
     * Values of the item save map. Every checkingFieldCreateParam call resets them, and they stay
     * empty strings when validation fails.
     */
    String mainParam, par_waktuGate, par_keterangan,
            par_kesesuaian, par_nipGate, par_no_segel, par_jumlahTPengaman,
            par_noPolisi, par_idHeader, par_idKontainer, par_jenisProses;
    /**
     * Values of the status map assembled in rekamStatus; par2_idProses is the only one set
     * elsewhere, by loadDokumen.
     */
    String par2_idProses, par2_catatan, par2_jalurMerah, par2_jumlahTandaPengaman, par2_kesesuaianKemasan,
            par2_prosesType, par2_rekamKemasan, par2_rekamKontainer, par2_waktuRekam;
    /**
     * paramRekamKemasanKontainer holds the map from the latest checkingFieldCreateParam call;
     * loadKontainer's N path passes this field to rekamStatus once the reload arrives, so a later
     * save before then would replace what is sent.
     */
    HashMap<String, String> paramRekamKemasanKontainer;
    HashMap<String, String> paramRekamStatus;
    List listStatusRekam;
    /**
     * statusRekam is recomputed by each loadKontainer response. allFilled is the validation result
     * of the latest checkingFieldCreateParam call and is only meaningful right after that call.
     */
    boolean statusRekam = true, allFilled = false;

    /**
     * Views of the scan popup, kept in fields so onActivityResult and getStringRecognized can
     * reach them after the camera returns. They are null until startDialogScan runs, and each new
     * popup replaces them.
     */
    ImageView cameraView;
    TextView mTextView;
    RecyclerView rvRecognition;
    LinearLayout llResult, llPopUp1;
    /**
     * Camera thumbnail handed to the text detector.
     */
    Bitmap imageBitmap;
    LhpEksporJenisKemasanAdapter adapterTR;
    /**
     * Holds the one kontainer parsed from the intent by loadData.
     */
    List<Kontainer> listKontainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_detaildokumen);

        rv_kemasan = findViewById(R.id.rv_kemasan);
        rv_kontainer = findViewById(R.id.rv_kontainer);

        tv_no_dok = findViewById(R.id.tv_no_dok);
        tv_kode_dok = findViewById(R.id.tv_kode_dok);
        tv_tgl_daftar = findViewById(R.id.tv_tgl_daftar);
        tv_nmPerusahaan = findViewById(R.id.tv_nmPerusahaan);
        ll_kontainer = findViewById(R.id.ll_kontainer);
        ll_kemasan = findViewById(R.id.ll_kemasan);
        ll_rekam = findViewById(R.id.ll_rekam);
        // Forced visible here; only disableField hides it again.
        ll_rekam.setVisibility(View.VISIBLE);
        rgKesesuaian = findViewById(R.id.rg_kesesuaian);

        llSegel = findViewById(R.id.ll_segel);
        llTPengaman = findViewById(R.id.ll_tpengaman);
        llPolisi = findViewById(R.id.ll_polisi);

        tv_nomor = findViewById(R.id.tv_nomor);
        tv_kode = findViewById(R.id.tv_kode);
        tv_detail = findViewById(R.id.tv_detail);
        tv_tgl = findViewById(R.id.tv_tgl);
        tv_waktu = findViewById(R.id.tv_waktu);

        et_no_polisi = findViewById(R.id.et_no_polisi);
        et_no_segel = findViewById(R.id.et_no_segel);
        et_keterangan = findViewById(R.id.et_keterangan);
        et_jumlah_pengaman = findViewById(R.id.et_jumlah_pengaman);
        btn_simpan = findViewById(R.id.btn_simpan);
        btnNow = findViewById(R.id.btn_now);

        iv_back = findViewById(R.id.iv_back);

        scan_nopol = findViewById(R.id.scan_nopol);

        rb_sesuai = findViewById(R.id.rb_sesuai);
        rb_tdksesuai = findViewById(R.id.rb_tdksesuai);

        // Goes through onBackPressed, which starts GateTPBActivity instead of only closing this
        // screen.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // nip may come back null when none was stored; it is sent as is.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nipPegawai = preferences.getString("nip", null);
        // Fixed office code, sent as the kodeKantor query value by loadDokumen.
        kodeKantor = "040300";

        // Each URL is the gate base plus the controller plus an endpoint resource string;
        // urlDokumen appends one more resource segment.
        urlKemasan = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getResources().getString(R.string.get_docKemasan);
        urlKontainer = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.get_docKontainer);
        urlDokumen = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.get_docGate) + getString(R.string.get_doc_tpb);
        urlRekamKemasan = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.put_saveKemasan);
        urlRekamKontainer = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.put_saveKontainer);
        urlRekamStatusDok = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.post_rekamStatus);

        // Fills both the date and time labels with the current moment and sets currentTime.
        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDateTime();
            }
        });

        // kodeProses must be non-null: cekNamaProses logs it and calls equals on it.
        kodeProses = getIntent().getStringExtra("kodeProses");
        idHeader = getIntent().getStringExtra("idHeader");

        // The kontainer JSON is used only when both extras are present; otherwise the kemasan
        // extra is read, and if it is absent doc is null and loadData's parse fails into its
        // catch.
        if (getIntent().hasExtra("responseKontainer") && getIntent().hasExtra("kodeProses")) {
            doc = getIntent().getStringExtra("responseKontainer");
        } else {
            doc = getIntent().getStringExtra("responseKemasan");
        }
        Log.e("doc", doc + " + " + kodeProses);
        // Same test as above: a scanned kontainer makes ll_kemasan the other section, anything
        // else makes ll_kontainer the other section.
        linearLayout = (getIntent().hasExtra("responseKontainer") && getIntent().hasExtra("kodeProses")) ?
                ll_kemasan : ll_kontainer;

        // Must run before any picker can open, because it creates myCalendar and both listeners.
        doPicker();

        // Example: kodeProses 510 gives the gatein label for namaProses and the paramgate_in label
        // for jenisProses. A code outside 510 to 514 gives empty strings for both, and loadDokumen
        // then sends no request.
        namaProses = cekNamaProses(kodeProses);
        jenisProses = cekJenisProses(kodeProses);
        // For gate-in and gate-out only, the other section is hidden so just the scanned item
        // stays on screen.
        setConditionJenisProses(namaProses, linearLayout);

        // loadDokumen only queues a request and loadData runs at once, so for a scanned kontainer
        // the idHeader read from its JSON is already in place when the document response is
        // matched.
        loadDokumen(namaProses, kodeProses);
        // jenisProses, not namaProses, goes into loadData's namaProses parameter.
        loadData(doc, jenisProses);

        btn_simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gate processes save item by item and need kodeDokumen from the document
                // response. A tap before that response, or after one with no matching row, shows a
                // not-found toast and sends nothing.
                if (jenisProses.equals(getString(R.string.paramgate_in)) || jenisProses.equals(getString(R.string.paramgate_out))) {
                    if (kodeDokumen == null) {
                        Toast.makeText(GateQRActivity.this, R.string.data_tidak_ditemukan, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // ll_kemasan being the other section means the scanned item is a kontainer.
                    if (linearLayout.equals(ll_kemasan)) {
                        rekamKontainer(namaProses, kodeDokumen);
                    } else {
                        rekamKemasan(namaProses, kodeDokumen);
                    }
                } else {
                    // Other processes skip the item PUT: the map is built with an empty indicator
                    // and goes straight to rekamStatus, which then sets the two rekam flags from
                    // the rows the lists currently show.
                    paramRekamKemasanKontainer = checkingFieldCreateParam(namaProses, kodeDokumen, "");
                    Log.e("data lengkap", Boolean.toString(allFilled));
                    Log.e("passing param", new Gson().toJson(paramRekamKemasanKontainer));
                    if (allFilled) {
                        rekamStatus(paramRekamKemasanKontainer, "");
                    }
                }
            }
        });

        scan_nopol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recognized text is written into et_no_polisi only when the user confirms
                // with OK.
                startDialogScan(et_no_polisi);
            }
        });

    }

    /**
     * Each tap opens a fresh dialog preset from myCalendar, so it shows the last picked value or,
     * before any pick, the moment the calendar was created.
     */
    void doPicker() {
        datePicker();
        tv_tgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(GateQRActivity.this,
                        date,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DATE)).show();
            }
        });

        timePicker();
        tv_waktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(GateQRActivity.this,
                        time,
                        myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }

    /**
     * Replaces the Calendar made by datePicker; because both listeners read the field, date and
     * time picks then update this one instance.
     */
    private void timePicker() {
        myCalendar = Calendar.getInstance();

        time = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);
                // Example: a pick of 14:05 gives currentTime such as 14:05:37.120+0700, keeping
                // the seconds and milliseconds the calendar already had and the device zone. The
                // label shows the first eight characters, 14:05:37.
                SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss.SSSZ");
                currentTime = formatTime.format(myCalendar.getTime());
                tv_waktu.setText(currentTime.substring(0, 8));
            }
        };
    }

    private void datePicker() {
        myCalendar = Calendar.getInstance();

        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Only the date fields change, so a time picked earlier stays in the calendar.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DATE, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                // The label is always dd-MM-yyyy with ASCII digits, which checkingFieldCreateParam
                // later joins with currentTime.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                tv_tgl.setText(sdf.format(myCalendar.getTime()));

            }
        };
    }

    /**
     * Sets tv_tgl in dd-MM-yyyy and currentTime to the full time with milliseconds and zone, for
     * example 09:30:02.514+0700, showing 09:30:02 in tv_waktu. It does not touch myCalendar, so a
     * picker opened afterwards starts from the calendar's older value.
     */
    private void currentDateTime() {
        String formatNow = "dd-MM-yyyy";
        SimpleDateFormat currentDateNow = new SimpleDateFormat(formatNow);
        String nowDate = currentDateNow.format(new Date());
        tv_tgl.setText(nowDate);

        String formatTimeNow = "HH:mm:ss.SSSZ";
        SimpleDateFormat formatTime = new SimpleDateFormat(formatTimeNow);
        currentTime = formatTime.format(new Date());
        tv_waktu.setText(currentTime.substring(0, 8));

    }

    /**
     * Validates once and, when complete, sends one PUT for the scanned kontainer. Its id comes
     * from the idKontainer intent extra, which checkingFieldCreateParam adds because the indicator
     * is the kontainer string.
     */
    private void rekamKontainer(String namaProses, String kodeDokumen) {
        paramRekamKemasanKontainer = checkingFieldCreateParam(namaProses, kodeDokumen, getString(R.string.kontainer));
        Log.e("data lengkap", Boolean.toString(allFilled));
        Log.e("passing param", new Gson().toJson(paramRekamKemasanKontainer));
        if (allFilled) {
            sendRekam(paramRekamKemasanKontainer, urlRekamKontainer, namaProses, "kontainer");
        }
    }

    /**
     * Sends one item save as a JSON PUT. Only status "OK" with the exact success message goes on
     * to rekamStatus. A kontainer save goes on through checkWholeStatusKontainer, whose reload
     * calls rekamStatus once every kontainer is recorded.
     */
    private void sendRekam(HashMap<String, String> param, String url, String namaProses, String indicator) {
        // Not cancelable, so the user cannot tap save again while the PUT is pending; both
        // listeners dismiss it.
        ProgressDialog progressDialog = Utils.showDialog(this, "Mengirim data ..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.e("param rekam" + indicator, new JSONObject(param).toString());

        StringRequest stringRequest = new StringRequest(Request.Method.PUT, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("respon rekam" + indicator, response);
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equals("OK")) {

                        Toast.makeText(GateQRActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                        // Only this exact text moves on; an OK with any other message just shows
                        // that message and stops.
                        if (object.getString("message").equals("Sukses, Data Berhasil Diupdate")) {
                            if (indicator.equals("kontainer")) {
                                // The reload records the status once it has read every kontainer.
                                statusRekam = checkWholeStatusKontainer(idHeader, namaProses);
                                Log.e("statusRekam", Boolean.toString(statusRekam));
                            } else {
                                // For kemasan, the status is posted with the same map right after
                                // each successful save.
                                rekamStatus(param, indicator);
                            }
                        }
                    } else {
                        // A non-OK status shows the server message and sends no status.
                        Toast.makeText(GateQRActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks status or message, only logs the
                    // trace; the dialog is already dismissed.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Every network or HTTP error shows the same no-internet message, whatever its
                // cause.
                Toast.makeText(GateQRActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                // send the parameters as a JSON body
                if (param != null && param.size() > 0) {
                    return new JSONObject(param).toString().getBytes();
                }
                // An empty or null map falls back to Volley's default body.
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                // The second header's name and value come from string resources; every request in
                // this screen sends the same pair.
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        // 5000 ms first timeout with Volley's default retry count and backoff multiplier; every
        // request in this screen uses this policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request goes on the app-wide queue kept by AppController.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(stringRequest);
    }

    /**
     * Copies the item save map onto the status fields and POSTs them. indicator names the item
     * kind just saved; an empty indicator means no item was saved, and the flags then come from
     * the list rows on screen.
     */
    private void rekamStatus(HashMap<String, String> param, String indicator) {

        // keterangan, jumlahTandaPengaman, jenisProses and waktuGate are carried over from the
        // item map unchanged.
        par2_catatan = param.get("keterangan");
        par2_jalurMerah = "false";
        par2_jumlahTandaPengaman = param.get("jumlahTandaPengaman");
        // true only when the value equals the literal Sesuai; the empty value from an unchecked
        // group gives false. checkingFieldCreateParam always puts this key with a non-null value.
        par2_kesesuaianKemasan = param.get("kesesuaianDokumen").equals("Sesuai") ? "true" : "false";
        par2_prosesType = param.get("jenisProses");
        // getChildCount counts the row views attached to the RecyclerView, not adapter items.
        // Example: indicator kemasan gives rekamKemasan true and rekamKontainer false; an empty
        // indicator with kemasan rows showing and no kontainer rows gives the same pair.
        par2_rekamKemasan = (indicator.equals("kemasan") || (indicator.equals("") && rv_kemasan.getChildCount() > 0)) ? "true" : "false";
        par2_rekamKontainer = (indicator.equals("kontainer") || (indicator.equals("") && rv_kontainer.getChildCount() > 0)) ? "true" : "false";
        par2_waktuRekam = param.get("waktuGate");

        paramRekamStatus = new HashMap<>();
        paramRekamStatus.put("catatan", par2_catatan);
        // Null until loadDokumen has matched a document row.
        paramRekamStatus.put("idProses", par2_idProses);
        paramRekamStatus.put("idheader", idHeader);
        paramRekamStatus.put("jalurMerah", par2_jalurMerah);
        paramRekamStatus.put("jumlahTandaPengaman", par2_jumlahTandaPengaman);
        paramRekamStatus.put("kesesuaianKemasan", par2_kesesuaianKemasan);
        paramRekamStatus.put("kodeDokumen", kodeDokumen);
        paramRekamStatus.put("kodeProses", kodeProses);
        paramRekamStatus.put("nip", nipPegawai);
        paramRekamStatus.put("prosesType", par2_prosesType);
        paramRekamStatus.put("rekamKemasan", par2_rekamKemasan);
        paramRekamStatus.put("rekamKontainer", par2_rekamKontainer);
        paramRekamStatus.put("waktuRekam", par2_waktuRekam);
        Log.e("paramRekamStatus", new Gson().toJson(paramRekamStatus));

        // noDaftar is null in this text when the document has not been loaded.
        ProgressDialog progressDialog = Utils.showDialog(this, "Merekam Status Dokumen " + noDaftar);
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlRekamStatusDok, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("respon rekamStatus", response);
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // Shows message and status together whenever both keys are present.
                    Toast.makeText(GateQRActivity.this, object.getString("message") + "\n" + object.getString("status"), Toast.LENGTH_SHORT).show();
                    // On this exact message the screen closes and GateTPBActivity opens; otherwise
                    // the user stays here and may save again.
                    if (object.getString("message").equals("Sukses, Data Berhasil Diupdate")) {
                        finish();
                        startActivity(new Intent(GateQRActivity.this, GateTPBActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed POST only closes the dialog; no message is shown.
                progressDialog.dismiss();
            }
        }) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                // send the parameters as a JSON body
                if (paramRekamStatus != null && paramRekamStatus.size() > 0) {
                    return new JSONObject(paramRekamStatus).toString().getBytes();
                }
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(stringRequest);
    }

    /**
     * Builds and checks the map once per kemasan and sends one PUT each, so every successful PUT
     * then posts its own status. With an empty list nothing is sent and no message shows; with
     * incomplete inputs the validation toast repeats for each kemasan.
     */
    private void rekamKemasan(String namaProses, String kodeDokumen) {
        for (Kemasan kemasan : listKemasan) {
            paramRekamKemasanKontainer = checkingFieldCreateParam(namaProses, kodeDokumen, getString(R.string.kemasan));
            // The kemasan id is added after validation, so it is in the map even when allFilled is
            // false.
            paramRekamKemasanKontainer.put("idKemasan", kemasan.getIdKemasan());
            Log.e("passing param", new Gson().toJson(paramRekamKemasanKontainer));

            if (allFilled) {
                sendRekam(paramRekamKemasanKontainer, urlRekamKemasan, namaProses, "kemasan");
            }
        }
        Log.e("data lengkap", Boolean.toString(allFilled));
    }

    /**
     * par_jenisProses here carries the namaProses label and shadows the field of the same name,
     * which is therefore written through this. Every call resets all values and allFilled, then
     * fills them only when the inputs required for this process and kodeDokumen are non-empty. The
     * returned map always has the same ten keys.
     */
    private HashMap<String, String> checkingFieldCreateParam(String par_jenisProses, String kodeDokumen, String indicator) {
        HashMap<String, String> param = new HashMap<>();
        // These labels only need to be non-empty; the time value that is sent comes from
        // currentTime.
        String tanggal = tv_tgl.getText().toString().trim();
        String waktu = tv_waktu.getText().toString().trim();

        allFilled = false;
        par_idHeader = getIntent().getStringExtra("idHeader");
        // The kontainer id comes from the intent and is set only when the caller asks for a
        // kontainer map; otherwise it is empty.
        par_idKontainer = indicator.equals(getString(R.string.kontainer)) ? getIntent().getStringExtra("idKontainer") : "" ;
        par_waktuGate = "";
        this.par_jenisProses = "";
        par_jumlahTPengaman = "";
        par_kesesuaian = "";
        par_keterangan = "";
        par_nipGate = nipPegawai;
        par_no_segel = "";
        par_noPolisi = "";

        // Gate-in and gate-out check inputs that depend on the document code; any other process
        // needs only date, time and kesesuaian.
        if (par_jenisProses.equals(getString(R.string.gatein)) || par_jenisProses.equals(getString(R.string.gateout))) {

            // kodeDokumen must be non-null on this path; btn_simpan checks that before taking it.
            if (kodeDokumen.equals(getString(R.string.ppftz_01)) || kodeDokumen.equals(getString(R.string.peb))) {
                if (!TextUtils.isEmpty(tanggal) && !TextUtils.isEmpty(waktu)) {
                    allFilled = true;
                    // Example: the date text in dd-MM-yyyy, a literal T and currentTime such as
                    // 14:05:37.120+0700 are joined, parsed by Utils and reformatted into the
                    // waktuGate value.
                    par_waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(tanggal + "T" + currentTime));
                    this.par_jenisProses = par_jenisProses;
                    // ppftz_01 and peb need only date and time; police number, seal, security
                    // count and kesesuaian are sent empty.
                    par_keterangan = et_keterangan.getText().toString();
                } else {
                    Toast.makeText(this, getString(R.string.lengkapi) + " " + getString(R.string.waktu_gate), Toast.LENGTH_SHORT).show();
                }
            } else if (kodeDokumen.equals(getString(R.string.ppftz_02))) {
                String no_polisi = et_no_polisi.getText().toString().trim();
                String no_segel = et_no_segel.getText().toString().trim();

                // ppftz_02 needs the police number and the seal; the security count and kesesuaian
                // stay empty.
                if (!TextUtils.isEmpty(tanggal) && !TextUtils.isEmpty(waktu) && !TextUtils.isEmpty(no_polisi) && !TextUtils.isEmpty(no_segel)) {
                    allFilled = true;
                    par_waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(tanggal + "T" + currentTime));
                    this.par_jenisProses = par_jenisProses;
                    par_keterangan = et_keterangan.getText().toString();
                    par_no_segel = no_segel;
                    par_noPolisi = no_polisi;
                } else {
                    Toast.makeText(this, getString(R.string.le_LgkpiParam), Toast.LENGTH_SHORT).show();
                }
            } else if (kodeDokumen.equals(getString(R.string.ppftz_03))) {
                String no_polisi = et_no_polisi.getText().toString().trim();
                String jumlah_pengaman = et_jumlah_pengaman.getText().toString().trim();

                // ppftz_03 needs the police number and the security count, which is sent as text
                // without a numeric check; the seal stays empty.
                if (!TextUtils.isEmpty(tanggal) && !TextUtils.isEmpty(waktu) && !TextUtils.isEmpty(no_polisi) && !TextUtils.isEmpty(jumlah_pengaman)) {
                    allFilled = true;
                    par_waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(tanggal + "T" + currentTime));
                    this.par_jenisProses = par_jenisProses;
                    par_jumlahTPengaman = jumlah_pengaman;
                    par_keterangan = et_keterangan.getText().toString();
                    par_noPolisi = no_polisi;
                } else {
                    Toast.makeText(this, getString(R.string.le_LgkpiParam), Toast.LENGTH_SHORT).show();
                }
            } else if (kodeDokumen.equals(getString(R.string.bc_16)) ||
                    kodeDokumen.equals(getString(R.string.bc_25)) ||
                    kodeDokumen.equals(getString(R.string.bc_23)) ||
                    kodeDokumen.equals(getString(R.string.bc_27)) ||
                    kodeDokumen.equals(getString(R.string.bc_40)) ||
                    kodeDokumen.equals(getString(R.string.bc_41)) ||
                    kodeDokumen.equals(getString(R.string.bc_28)) ||
                    kodeDokumen.equals(getString(R.string.bc_33))) {
                // These document codes need the police number and kesesuaian; seal and security
                // count stay empty.
                String noPolisi = et_no_polisi.getText().toString().trim();
                String kesesuaian = kesesuaian();

                if (!TextUtils.isEmpty(tanggal) && !TextUtils.isEmpty(waktu) && !TextUtils.isEmpty(noPolisi) && !TextUtils.isEmpty(kesesuaian)) {
                    allFilled = true;
                    par_waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(tanggal + "T" + currentTime));
                    this.par_jenisProses = par_jenisProses;
                    par_kesesuaian = kesesuaian;
                    par_keterangan = et_keterangan.getText().toString();
                    par_noPolisi = noPolisi;
                } else {
                    Toast.makeText(this, getString(R.string.le_LgkpiParam), Toast.LENGTH_SHORT).show();
                }
            } else if (kodeDokumen.equals(getString(R.string.pib))) {
                // pib needs only the seal besides date and time.
                String noSegel = et_no_segel.getText().toString().trim();

                if (!TextUtils.isEmpty(tanggal) && !TextUtils.isEmpty(waktu) && !TextUtils.isEmpty(noSegel)) {
                    allFilled = true;
                    par_waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(tanggal + "T" + currentTime));
                    this.par_jenisProses = par_jenisProses;
                    par_keterangan = et_keterangan.getText().toString();
                    par_no_segel = noSegel;
                } else {
                    Toast.makeText(this, getString(R.string.le_LgkpiParam), Toast.LENGTH_SHORT).show();
                }
            } else if (kodeDokumen.equals(getString(R.string.p3bet))) {
                // For p3bet, gate-in and gate-out need kesesuaian. showingInputField hides the
                // seal for p3bet, so gate-out sends et_no_segel as it is.
                if (par_jenisProses.equals(getString(R.string.gatein))) {
                    String kesesuaian = kesesuaian();

                    if (!TextUtils.isEmpty(tanggal) && !TextUtils.isEmpty(waktu) && !TextUtils.isEmpty(kesesuaian)) {
                        allFilled = true;
                        par_waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(tanggal + "T" + currentTime));
                        this.par_jenisProses = par_jenisProses;
                        par_kesesuaian = kesesuaian;
                        par_keterangan = et_keterangan.getText().toString();
                    } else {
                        Toast.makeText(this, getString(R.string.le_LgkpiParam), Toast.LENGTH_SHORT).show();
                    }
                } else if (par_jenisProses.equals(getString(R.string.gateout))) {
                    String kesesuaian = kesesuaian();
                    String noSegel = et_no_segel.getText().toString().trim();

                    if (!TextUtils.isEmpty(tanggal) && !TextUtils.isEmpty(waktu) && !TextUtils.isEmpty(kesesuaian)) {
                        allFilled = true;
                        par_waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(tanggal + "T" + currentTime));
                        this.par_jenisProses = par_jenisProses;
                        par_kesesuaian = kesesuaian;
                        par_keterangan = et_keterangan.getText().toString();
                        par_no_segel = noSegel;
                    } else {
                        Toast.makeText(this, getString(R.string.le_LgkpiParam), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } else {
            // kesesuaian() already toasts when nothing is checked, so an unchecked group shows two
            // messages in a row.
            String kesesuaian = kesesuaian();

            if (!TextUtils.isEmpty(tanggal) && !TextUtils.isEmpty(waktu) && !TextUtils.isEmpty(kesesuaian)) {
                allFilled = true;
                par_waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(tanggal + "T" + currentTime));
                this.par_jenisProses = par_jenisProses;
                par_kesesuaian = kesesuaian;
                par_keterangan = et_keterangan.getText().toString();
            } else {
                Toast.makeText(this, getString(R.string.le_LgkpiParam), Toast.LENGTH_SHORT).show();
            }
        }

        // A kodeDokumen outside every list above leaves allFilled false without any message, and
        // the map is still returned with empty values.
        param.put("idHeader", par_idHeader);
        param.put("idKontainer", par_idKontainer);
        param.put("jenisProses", this.par_jenisProses);
        param.put("jumlahTandaPengaman", par_jumlahTPengaman);
        param.put("kesesuaianDokumen", par_kesesuaian);
        param.put("keterangan", par_keterangan);
        param.put("nipGate", par_nipGate);
        param.put("nomorPolisi", par_noPolisi);
        param.put("nomorSegel", par_no_segel);
        param.put("waktuGate", par_waktuGate);

        return param;
    }

    /**
     * Maps the checked radio id to a resource string. With no selection it toasts and returns an
     * empty string, which every caller treats as missing.
     */
    private String kesesuaian() {
        String kesesuaian = "";

        int radioId = rgKesesuaian.getCheckedRadioButtonId();

        if (radioId == R.id.rb_sesuai) {
            kesesuaian = getString(R.string.sesuai);
        } else if (radioId == R.id.rb_tdksesuai) {
            kesesuaian = getString(R.string.tidak_sesuai);
        } else {
            Toast.makeText(this, getString(R.string.alert_kesesuaian), Toast.LENGTH_SHORT).show();
        }
        return kesesuaian;
    }

    /**
     * Maps the five known process codes to the display labels that pick sections and inputs; any
     * other code gives an empty string.
     */
    private String cekNamaProses(String kodeProses){
        Log.e("kodeProses", kodeProses);

        return kodeProses.equals("510") ? getString(R.string.gatein) :
                kodeProses.equals("511") ? getString(R.string.pros_bongkar) :
                        kodeProses.equals("512") ? getString(R.string.pros_stuff) :
                                kodeProses.equals("513") ? getString(R.string.transit) :
                                        kodeProses.equals("514") ? getString(R.string.gateout) :
                                                "";
    }

    /**
     * Hides the given section only for the gatein and gateout labels; other processes keep both
     * lists.
     */
    private void setConditionJenisProses(String namaProses, LinearLayout linearLayout){
        if (namaProses.equals(getString(R.string.gatein)) || namaProses.equals(getString(R.string.gateout))){
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for an empty label. Otherwise it requests the first page of up to 100 documents
     * for kodeKantor and kodeProses and binds the one whose idHeader equals the current idHeader;
     * a document outside those 100 rows is not found and the labels stay blank.
     */
    private void loadDokumen(String namaProses, String kodeProses) {
        if (!namaProses.equals("")) {
            final ProgressDialog dialog = Utils.showDialog(this, "Loading...");
            dialog.setCancelable(false);
            dialog.show();
            // The address actually requested comes from the getUrl override below, which also
            // stores it in convertedUrlDok.
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, convertedUrlDok, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    dialog.dismiss();
                    try {
                        Log.e("respon getDokumen", response.toString());
                        Log.e("idHeader", idHeader);
                        // Three checks in turn: message success, status OK and a non-zero total;
                        // each failing check shows its own toast.
                        if (response.getString("message").equals("success")) {
                            if (response.getString("status").equals("OK")) {
                                if (response.getInt("total") != 0) {

                                    JSONArray data = new JSONArray(response.getString("data"));

                                    for (int j = 0; j < data.length(); j++) {
                                        JSONObject gate = data.getJSONObject(j);
                                        // Rows are matched against idHeader as it stands when the
                                        // response arrives; if several rows match, the last one
                                        // fills the labels.
                                        if (gate.getString("idHeader").equals(idHeader)) {

                                            gateDokumen = new GateDokumen();
                                            gateDokumen.setIdHeader(gate.optString("idHeader"));
                                            gateDokumen.setIdProses(gate.optString("idProses"));
                                            gateDokumen.setKodeDokumen(gate.optString("kodeDokumen"));
                                            gateDokumen.setNamaDokumen(gate.optString("namaDokumen"));
                                            gateDokumen.setKodeKantor(gate.optString("kodeKantor"));
                                            gateDokumen.setKodeJalur(gate.optString("kodeJalur"));
                                            gateDokumen.setNomorAju(gate.optString("nomorAju"));
                                            gateDokumen.setNomorDaftar(gate.optString("nomorDaftar"));
                                            gateDokumen.setIdPerusahaan(gate.optString("idPerusahaan"));
                                            gateDokumen.setKodeProses(gate.optString("kodeProses"));
                                            gateDokumen.setNamaProses(gate.optString("namaProses"));
                                            gateDokumen.setNpwp(gate.optString("npwp"));
                                            gateDokumen.setNip(gate.optString("nip"));
                                            gateDokumen.setNamaPerusahaan(gate.optString("namaPerusahaan"));
                                            gateDokumen.setJumlahKontainer(gate.optString("jumlahKontainer"));
                                            // getString here, unlike the optString calls around
                                            // it, throws when nomorKontainer is missing, which
                                            // ends the parse in the catch below.
                                            gateDokumen.setNomorKontainer(gate.getString("nomorKontainer"));
                                            gateDokumen.setTanggalDaftar(gate.optString("tanggalDaftar"));
                                            gateDokumen.setWaktuAreaTransit(gate.optString("waktuAreaTransit"));
                                            gateDokumen.setWaktuBongkar(gate.optString("waktuBongkar"));
                                            gateDokumen.setWaktuStuffing(gate.optString("waktuStuffing"));
                                            gateDokumen.setWaktuMulaiPfpd(gate.optString("waktuMulaiPfpd"));
                                            gateDokumen.setWaktuTerimaHardcopy(gate.optString("waktuTerimaHardcopy"));

                                            noDaftar = gateDokumen.getNomorDaftar();
                                            tv_kode.setText(gateDokumen.getNamaDokumen());
                                            tv_kode_dok.setText(gateDokumen.getNamaDokumen());
                                            tv_no_dok.setText(gateDokumen.getNomorDaftar());
                                            tv_nomor.setText(gateDokumen.getNomorDaftar());
                                            tv_detail.setText(gateDokumen.getNamaProses());
                                            tv_nmPerusahaan.setText( gateDokumen.getNamaPerusahaan());
                                            // Kept for rekamStatus, which sends it as idProses.
                                            par2_idProses = gateDokumen.getIdProses();

                                            String date = "";
                                            // A JSON null comes back from optString as the text
                                            // null, so this check leaves the label empty instead
                                            // of parsing it.
                                            if (!gateDokumen.getTanggalDaftar().equals("null")) {
                                                date = Utils.parseDateToString(Utils.parseStringToDate(gateDokumen.getTanggalDaftar()));
                                            }
                                            tv_tgl_daftar.setText(date);
                                            dialog.dismiss();

                                            // kodeDokumen is set only here; showingInputField then
                                            // hides the inputs this document does not need.
                                            kodeDokumen = gateDokumen.getKodeDokumen();
                                            showingInputField(kodeDokumen, namaProses);
                                        }
                                    }

                                    // For the bongkar and stuff processes, a time already on the
                                    // document means it was recorded, so the inputs and the save
                                    // button are hidden.
                                    if (gateDokumen != null && ((namaProses.equals(getString(R.string.pros_bongkar))) || (namaProses.equals(getString(R.string.pros_stuff))))){
                                        if ((namaProses.equals(getString(R.string.pros_bongkar)) && !gateDokumen.getWaktuBongkar().equals("null")) ||
                                                (namaProses.equals(getString(R.string.pros_stuff)) && !gateDokumen.getWaktuStuffing().equals("null"))){
                                            disableField();
                                        }
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.data_tidak_ditemukan, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Status tidak OK", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Pengambilan data tidak sukses", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // size 100 and page 0 ask for one page of at most 100 rows.
                    Map<String, String> param = new HashMap<>();
                    param.put("size", "100");
                    param.put("page", "0");
                    param.put("kodeKantor", kodeKantor);
                    param.put("kodeProses", kodeProses);

                    Log.e("param getDokumen", new Gson().toJson(param));

                    return param;
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("accept", "application/json");
                    headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                    return headers;
                }

                // GET request: the parameters are appended to the URL as a query string
                @Override
                public String getUrl() {
                    // Builds urlDokumen?key=value&key=value from getParams in HashMap iteration
                    // order. The first pair gets ?, later ones &; removing entries only empties
                    // the fresh map that getParams returned.
                    StringBuilder stringBuilder = new StringBuilder(urlDokumen);
                    Iterator<Map.Entry<String, String>> it = getParams().entrySet().iterator();
                    int i = 1;

                    while (it.hasNext()) {
                        Map.Entry<String, String> resp = it.next();
                        if (i == 1) {
                            stringBuilder.append("?" + resp.getKey() + "=" + resp.getValue());
                        } else {
                            stringBuilder.append("&" + resp.getKey() + "=" + resp.getValue());
                        }
                        it.remove();
                        i++;
                    }
                    convertedUrlDok = stringBuilder.toString();
                    Log.e("convertedUrlDok", convertedUrlDok);
                    return convertedUrlDok;
                }
            };

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Used when the time for this process is already on record: the inputs and the save button
     * disappear and a notice is shown, while the lists stay visible.
     */
    private void disableField(){
        ll_rekam.setVisibility(View.GONE);
        btn_simpan.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.alert_datastatis), Toast.LENGTH_LONG).show();
    }

    /**
     * Starts a kontainer reload with adapterSwitch "N", which updates statusRekam, records the
     * status when it is true and does not rebind the list. The returned value is the one before
     * the reload.
     */
    private boolean checkWholeStatusKontainer(String idHeader, String namaProses) {
        loadKontainer(idHeader, namaProses, "N");
        return statusRekam;
    }

    /**
     * Loads every kontainer of idHeader. With adapterSwitch "Y" the list is bound to rv_kontainer,
     * or the section is hidden when there are no rows. With "N" the list is not bound, and the
     * status is recorded when statusRekam holds. For gate-in and gate-out, statusRekam is true
     * only when every kontainer has its gate time.
     */
    private void loadKontainer(String idHeader, String namaProses, String adapterSwitch) {

        // No message text; not cancelable, so the screen waits for the reload.
        final ProgressDialog dialog = Utils.showDialog(this, "");
        dialog.setCancelable(false);
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, convertedUrlKontainer, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    Log.e("respon getKontainer", response);
                    if (object.getString("message").equals("success")) {
                        if (object.getString("status").equals("OK")) {
                            if (!object.getString("total").equals(0)) {
                                kontainers = new ArrayList<>();
                                JSONArray data = new JSONArray(object.getString("data"));
                                // Starts true and drops to false for any kontainer missing the
                                // time of the current gate process. Example: three kontainers
                                // whose waktuGateIn are a time, null and a time give false for
                                // gatein; for any other label it stays true.
                                statusRekam = true;

                                for (int j = 0; j < data.length(); j++) {
                                    JSONObject gate = data.getJSONObject(j);

                                    Kontainer kontainer = new Kontainer();
                                    // getString throws on any missing key, which drops the whole
                                    // list in the catch below; the dialog is already dismissed and
                                    // no message appears.
                                    kontainer.setIdKontainer(gate.getString("idKontainer"));
                                    kontainer.setIdHeader(gate.getString("idHeader"));
                                    kontainer.setKesesuaianDokumen(gate.getString("kesesuaianDokumen"));
                                    kontainer.setKeterangan(gate.getString("keterangan"));
                                    kontainer.setKodeTipeKontainer(gate.getString("kodeTipeKontainer"));
                                    kontainer.setLatitude(gate.getString("latitude"));
                                    kontainer.setLongitude(gate.getString("longitude"));
                                    kontainer.setNomorKontainer(gate.getString("nomorKontainer"));
                                    kontainer.setNomorPolisi(gate.getString("nomorPolisi"));
                                    kontainer.setNomorPolisiGateMandiri(gate.getString("nomorPolisiGateMandiri"));
                                    kontainer.setNomorSegel(gate.getString("nomorSegel"));
                                    kontainer.setNomorSegelGateMandiri(gate.getString("nomorSegelGateMandiri"));
                                    kontainer.setSeriKontainer(gate.getString("seriKontainer"));
                                    kontainer.setUrlImage(gate.getString("urlImage"));
                                    kontainer.setNipGateIn(gate.getString("nipGateIn"));
                                    kontainer.setWaktuGateIn(gate.getString("waktuGateIn"));
                                    // Compared with the gatein and gateout labels;
                                    // checkWholeStatusKontainer passes namaProses, which carries
                                    // these labels.
                                    if (namaProses.equals(getString(R.string.gatein))){
                                        Log.e("waktu gatein kontainer"+kontainer.getIdKontainer(), kontainer.getWaktuGateIn());
                                        statusRekam = (kontainer.getWaktuGateIn().equals("null") || kontainer.getWaktuGateIn().equals("")) ? false : statusRekam;
                                    } else if (namaProses.equals(getString(R.string.gateout))){
                                        Log.e("waktu gateout kontainer"+kontainer.getIdKontainer(), gate.getString("waktuGateOut"));
                                        statusRekam = (gate.getString("waktuGateOut").equals("null") || gate.getString("waktuGateOut").equals("")) ? false : statusRekam;
                                    }

                                    kontainer.setNipGateOut(gate.getString("nipGateOut"));
                                    kontainer.setWaktuGateOut(gate.getString("waktuGateOut"));
                                    kontainer.setNipNotifTpb(gate.getString("nipNotifTpb"));
                                    kontainer.setWaktuNotifTpb(gate.getString("waktuNotifTpb"));
                                    kontainer.setWaktuRekamGateMandiri(gate.getString("waktuRekamGateMandiri"));
                                    kontainer.setNamaTipeKontainer(gate.getString("namaTipeKontainer"));
                                    kontainer.setNamaUkuranKontainer(gate.getString("namaUkuranKontainer"));

                                    kontainers.add(kontainer);

                                }

                                // Only the save-triggered reload records the status, using the map
                                // from the latest save; the display load never does.
                                if (adapterSwitch.equals("N") && statusRekam) {
                                    rekamStatus(paramRekamKemasanKontainer, "kontainer");
                                }
                                if (adapterSwitch.equals("Y")) {
                                    if (kontainers.size() != 0) {
                                        // Y binds the fresh list; an empty list hides the
                                        // kontainer section instead.
                                        throwToKontainerAdapter(namaProses, kontainers);
                                    }else{
                                        ll_kontainer.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), R.string.data_tidak_ditemukan, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Status tidak OK", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Pengambilan data tidak sukses", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Log.d("TAG", "Error: " + error.getMessage());
                // Unlike the other requests, this shows Volley's own error message.
                Toast.makeText(getApplicationContext(), "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Only the document id is sent, as a query value added by getUrl.
                Map<String, String> params = new HashMap<>();
                params.put("idHeader", idHeader);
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
                // Same query building as in loadDokumen, on urlKontainer; with one parameter the
                // result is urlKontainer?idHeader=value.
                StringBuilder stringBuilder = new StringBuilder(urlKontainer);
                Iterator<Map.Entry<String, String>> it = getParams().entrySet().iterator();
                int i = 1;

                while (it.hasNext()) {
                    Map.Entry<String, String> resp = it.next();
                    if (i == 1) {
                        stringBuilder.append("?" + resp.getKey() + "=" + resp.getValue());
                    } else {
                        stringBuilder.append("&" + resp.getKey() + "=" + resp.getValue());
                    }
                    it.remove();
                    i++;
                }
                convertedUrlKontainer = stringBuilder.toString();
                Log.e("convertedUrlKontainer", convertedUrlKontainer);
                return convertedUrlKontainer;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Hides the input rows the document code does not need, mirroring the rules in
     * checkingFieldCreateParam; a new code must be added to both. In the gate path, a code in none
     * of the lists hides nothing.
     */
    private void showingInputField(String kodeDokumen, String namaProses) {
        Log.e("showing input field", namaProses + " " + kodeDokumen);
        if (namaProses.equals(getString(R.string.gatein)) || this.namaProses.equals(getString(R.string.gateout))) {
            // ppftz_01 and peb need only date and time, so all four optional inputs go.
            if (kodeDokumen.equals(getString(R.string.ppftz_01)) || kodeDokumen.equals(getString(R.string.peb))) {
                llPolisi.setVisibility(View.GONE);
                llSegel.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
                rgKesesuaian.setVisibility(View.GONE);
            } else if (kodeDokumen.equals(getString(R.string.ppftz_02))) {
                // ppftz_02 keeps police number and seal.
                llTPengaman.setVisibility(View.GONE);
                rgKesesuaian.setVisibility(View.GONE);
            } else if (kodeDokumen.equals(getString(R.string.ppftz_03))) {
                // ppftz_03 keeps police number and security count.
                llSegel.setVisibility(View.GONE);
                rgKesesuaian.setVisibility(View.GONE);
            } else if (kodeDokumen.equals(getString(R.string.bc_16)) ||
                    kodeDokumen.equals(getString(R.string.bc_25)) ||
                    kodeDokumen.equals(getString(R.string.bc_23)) ||
                    kodeDokumen.equals(getString(R.string.bc_27)) ||
                    kodeDokumen.equals(getString(R.string.bc_40)) ||
                    kodeDokumen.equals(getString(R.string.bc_41)) ||
                    kodeDokumen.equals(getString(R.string.bc_28)) ||
                    kodeDokumen.equals(getString(R.string.bc_33))) {
                // These codes keep police number and the kesesuaian group.
                llSegel.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
            } else if (kodeDokumen.equals(getString(R.string.pib))) {
                // pib keeps only the seal.
                llPolisi.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
                rgKesesuaian.setVisibility(View.GONE);
            } else if (kodeDokumen.equals(getString(R.string.p3bet))) {
                // p3bet keeps only the kesesuaian group.
                llPolisi.setVisibility(View.GONE);
                llSegel.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
            }
        } else {
            // Other processes keep only the kesesuaian group, matching the checks in
            // checkingFieldCreateParam.
            llPolisi.setVisibility(View.GONE);
            llSegel.setVisibility(View.GONE);
            llTPengaman.setVisibility(View.GONE);
        }

    }

    /**
     * Parses the single item JSON passed in by the caller. Its namaProses parameter receives
     * jenisProses from onCreate. The presence of idKontainer decides whether the item is bound as
     * a kontainer or a kemasan.
     */
    private void loadData(String data, String namaProses) {
        JSONObject object;
        try {
            object = new JSONObject(data);
            // message must be success and status OK; otherwise a toast is shown and nothing is
            // bound.
            if (object.getString("message").equals("success")) {
                if (object.getString("status").equals("OK")) {
                    JSONObject object1 = object.getJSONObject("data");
                    if (object1.has("idKontainer")) {
                        Log.e("menampilkan", "kontainer");
                        listKontainer = new ArrayList<>();
                        Kontainer kontainer = new Kontainer();
                        // Overrides the intent's idHeader with the one in the kontainer JSON; the
                        // document match and all later requests use this value.
                        idHeader = object1.getString("idHeader");

                        kontainer.setIdKontainer(object1.optString("idKontainer"));
                        kontainer.setKodeJenisKontainer(object1.optString("kodeJenisKontainer"));
                        kontainer.setIdHeader(idHeader);
                        kontainer.setKesesuaianDokumen(object1.optString("kesesuaianDokumen"));
                        kontainer.setKeterangan(object1.optString("keterangan"));
                        kontainer.setKodeTipeKontainer(object1.optString("kodeTipeKontainer"));
                        kontainer.setKodeUkuranKontainer(object1.optString("kodeUkuranKontainer"));
                        kontainer.setLatitude(object1.optString("latitude"));
                        kontainer.setLongitude(object1.optString("longitude"));
                        kontainer.setNomorKontainer(object1.optString("nomorKontainer"));
                        kontainer.setNomorPolisi(object1.optString("nomorPolisi"));
                        kontainer.setNomorPolisiGateMandiri(object1.optString("nomorPolisiGateMandiri"));
                        kontainer.setNomorSegel(object1.optString("nomorSegel"));
                        kontainer.setNomorSegelGateMandiri(object1.optString("nomorSegelGateMandiri"));
                        kontainer.setSeriKontainer(object1.optString("seriKontainer"));
                        kontainer.setUrlImage(object1.optString("urlImage"));
                        kontainer.setNipGateIn(object1.optString("nipGateIn"));
                        kontainer.setWaktuGateIn(object1.optString("waktuGateIn"));
                        kontainer.setNipGateOut(object1.optString("nipGateOut"));
                        kontainer.setWaktuGateOut(object1.optString("waktuGateOut"));
                        kontainer.setNipNotifTpb(object1.optString("nipNotifTpb"));
                        kontainer.setWaktuNotifTpb(object1.optString("waktuNotifTpb"));
                        kontainer.setWaktuRekamGateMandiri(object1.optString("waktuRekamGateMandiri"));
                        kontainer.setNamaTipeKontainer(object1.optString("namaTipeKontainer"));
                        kontainer.setNamaUkuranKontainer(object1.optString("namaUkuranKontainer"));
                        kontainer.setKodeProses(object1.optString("kodeProses"));

                        listKontainer.add(kontainer);
                        Log.e("nama", namaProses);
                        // Gate processes: a recorded time on the scanned kontainer, anything but
                        // the text null, disables saving; the kemasan section is hidden and the
                        // adapter gets the label prefixed with the qr string.
                        if (namaProses.equals(getString(R.string.paramgate_in)) || namaProses.equals(getString(R.string.paramgate_out))) {
                            if ((namaProses.equals(getString(R.string.paramgate_in)) && !listKontainer.get(0).getWaktuGateIn().equals("null")) ||
                                    (namaProses.equals(getString(R.string.paramgate_out))&& !listKontainer.get(0).getWaktuGateOut().equals("null"))){
                                disableField();
                            }
                            ll_kemasan.setVisibility(View.GONE);
                            throwToKontainerAdapter(getString(R.string.qr) + namaProses, listKontainer);
                        }else {
                            // Other processes show the scanned kontainer and then fetch the
                            // kemasan of the same document.
                            throwToKontainerAdapter(namaProses, listKontainer);
                            getKemasan(namaProses);
                        }

                    } else {
                        Log.e("menampilkan", "kemasan");
                        listKemasan = new ArrayList<>();
                        Kemasan kemasan = new Kemasan();
                        // getString is strict here: any missing key throws, and the whole item is
                        // dropped in the catch with nothing shown.
                        kemasan.setIdKemasan(object1.getString("idKemasan"));
                        kemasan.setIdHeader(object1.getString("idHeader"));
                        kemasan.setJumlahKemasan(object1.getString("jumlahKemasan"));
                        kemasan.setKesesuaianDokumen(object1.getString("kesesuaianDokumen"));
                        kemasan.setKeterangan(object1.getString("keterangan"));
                        kemasan.setKodeJenisKemasan(object1.getString("kodeJenisKemasan"));
                        kemasan.setLatitude(object1.getString("latitude"));
                        kemasan.setLongitude(object1.getString("longitude"));
                        kemasan.setMerkKemasan(object1.getString("merkKemasan"));
                        kemasan.setNomorPolisi(object1.getString("nomorPolisi"));
                        kemasan.setNomorPolisiGateMandiri(object1.getString("nomorPolisiGateMandiri"));
                        kemasan.setNomorSegel(object1.getString("nomorSegel"));
                        kemasan.setNomorSegelGateMandiri(object1.getString("nomorSegelGateMandiri"));
                        kemasan.setSeriKemasan(object1.getString("seriKemasan"));
                        kemasan.setUrlImage(object1.getString("urlImage"));
                        kemasan.setNipGateIn(object1.getString("nipGateIn"));
                        kemasan.setWaktuGateIn(object1.getString("waktuGateIn"));
                        kemasan.setNipGateOut(object1.getString("nipGateOut"));
                        kemasan.setWaktuGateOut(object1.getString("waktuGateOut"));
                        kemasan.setNipNotifTpb(object1.getString("nipNotifTpb"));
                        kemasan.setWaktuNotifTpb(object1.getString("waktuNotifTpb"));
                        kemasan.setWaktuRekamGateMandiri(object1.getString("waktuRekamGateMandiri"));
                        kemasan.setNamaKemasan(object1.getString("namaKemasan"));

                        listKemasan.add(kemasan);

                        Log.e("param jenis", new Gson().toJson(listKemasan));

                        if (namaProses.equals(getString(R.string.paramgate_in)) || namaProses.equals(getString(R.string.paramgate_out))) {
                            // Same rule as for a kontainer: a recorded gate time on the scanned
                            // kemasan disables saving.
                            if ((namaProses.equals(getString(R.string.paramgate_in)) && !listKemasan.get(0).getWaktuGateIn().equals("null")) ||
                                    (namaProses.equals(getString(R.string.paramgate_out))&& !listKemasan.get(0).getWaktuGateOut().equals("null"))){
                                disableField();
                            }
                            ll_kontainer.setVisibility(View.GONE);
                        }else {
                            // Non-gate: fetch and show every kontainer of the document.
                            loadKontainer(idHeader, namaProses, "Y");
                        }
                        // Shows the scanned kemasan only; getKemasan is not called on this path.
                        throwToKemasanAdapter(namaProses);
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Status tidak OK", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Pengambilan data tidak sukses", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches every kemasan of idHeader and replaces listKemasan, so a later rekamKemasan works on
     * this full list. No progress dialog is shown, and a network error is only logged.
     */
    void getKemasan(String namaProses) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, convertedUrlKemasan, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("respon getKemasan", response);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("message").equals("success")) {
                        JSONArray data = new JSONArray(object.getString("data"));
                        // isNull(0) is true both for an empty array and for a null first element;
                        // either case hides the kemasan section.
                        if (data.isNull(0)){
                            ll_kemasan.setVisibility(View.GONE);
                        }else {
                            listKemasan = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object1 = data.getJSONObject(i);

                                Kemasan kemasan = new Kemasan();
                                kemasan.setIdKemasan(object1.optString("idKemasan"));
                                kemasan.setIdHeader(object1.optString("idHeader"));
                                kemasan.setJumlahKemasan(object1.optString("jumlahKemasan"));
                                kemasan.setKesesuaianDokumen(object1.optString("kesesuaianDokumen"));
                                kemasan.setKeterangan(object1.optString("keterangan"));
                                kemasan.setKodeJenisKemasan(object1.optString("kodeJenisKemasan"));
                                kemasan.setLatitude(object1.optString("latitude"));
                                kemasan.setLongitude(object1.optString("longitude"));
                                kemasan.setMerkKemasan(object1.optString("merkKemasan"));
                                kemasan.setNomorPolisi(object1.optString("nomorPolisi"));
                                kemasan.setNomorPolisiGateMandiri(object1.optString("nomorPolisiGateMandiri"));
                                kemasan.setNomorSegel(object1.optString("nomorSegel"));
                                kemasan.setNomorSegelGateMandiri(object1.optString("nomorSegelGateMandiri"));
                                kemasan.setSeriKemasan(object1.optString("seriKemasan"));
                                kemasan.setUrlImage(object1.optString("urlImage"));
                                kemasan.setNipGateIn(object1.optString("nipGateIn"));
                                kemasan.setWaktuGateIn(object1.optString("waktuGateIn"));
                                kemasan.setNipGateOut(object1.optString("nipGateOut"));
                                kemasan.setWaktuGateOut(object1.optString("waktuGateOut"));
                                kemasan.setNipNotifTpb(object1.optString("nipNotifTpb"));
                                kemasan.setWaktuNotifTpb(object1.optString("waktuNotifTpb"));
                                kemasan.setWaktuRekamGateMandiri(object1.optString("waktuRekamGateMandiri"));
                                kemasan.setNamaKemasan(object1.optString("namaKemasan"));

                                listKemasan.add(kemasan);
                            }

                            // Recomputed from kodeProses, which gives the same label as
                            // jenisProses.
                            String jenis = cekJenisProses(kodeProses);
                            throwToKemasanAdapter(jenis);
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
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("idHeader", idHeader);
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
                StringBuilder stringBuilder = new StringBuilder(urlKemasan);
                Iterator<Map.Entry<String, String>> it = getParams().entrySet().iterator();
                int i = 1;

                while (it.hasNext()) {
                    Map.Entry<String, String> resp = it.next();
                    if (i == 1) {
                        stringBuilder.append("?" + resp.getKey() + "=" + resp.getValue());
                    } else {
                        stringBuilder.append("&" + resp.getKey() + "=" + resp.getValue());
                    }
                    it.remove();
                    i++;
                }

                convertedUrlKemasan = stringBuilder.toString();
                Log.e("convertedUrlKemasan", convertedUrlKemasan);
                return convertedUrlKemasan;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * Builds a fresh adapter and vertical layout manager on each call, replacing any earlier list.
     */
    private void throwToKontainerAdapter(String namaProses, List<Kontainer> kontainers) {
        Log.e("param adapter", namaProses);
        gateKontainerAdapter = new GateKontainerAdapter(this, kontainers, namaProses);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_kontainer.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter contents.
        rv_kontainer.setHasFixedSize(true);
        rv_kontainer.setAdapter(gateKontainerAdapter);
    }

    /**
     * Reads listKemasan at call time, so it must be filled before this runs.
     */
    private void throwToKemasanAdapter(String namaProses) {

        Log.e("masuk adapter", "yess");
        GateKemasanAdapter adapter = new GateKemasanAdapter(this, listKemasan, namaProses);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_kemasan.setLayoutManager(layoutManager);
        rv_kemasan.setHasFixedSize(true);
        rv_kemasan.setAdapter(adapter);

    }

    /**
     * Maps the same five codes as cekNamaProses to the parameter labels used for gate checks and
     * the adapters; 513 gives pros_areaTransit here but transit there. Any other code gives an
     * empty string.
     */
    private String cekJenisProses(String kodeProses){
        Log.e("kodeProses", kodeProses);
        return kodeProses.equals("510") ? getString(R.string.paramgate_in) :
                kodeProses.equals("511") ? getString(R.string.pros_bongkar) :
                        kodeProses.equals("512") ? getString(R.string.pros_stuff) :
                                kodeProses.equals("513") ? getString(R.string.pros_areaTransit) :
                                        kodeProses.equals("514") ? getString(R.string.paramgate_out) :
                                                "";
    }

    /**
     * Opens a full-width popup and asks for the camera at once. The popup's views go into fields
     * because the photo arrives later in onActivityResult, and each call replaces them with the
     * new popup's views.
     */
    private void startDialogScan(EditText editText){
        final Dialog dialogScan = new Dialog(this);
        dialogScan.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogScan.setContentView(R.layout.popup_text_recognition);
        dialogScan.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogScan.setOwnerActivity(this);

        cameraView = dialogScan.findViewById(R.id.surfaceView);
        mTextView = dialogScan.findViewById(R.id.text_view);
        rvRecognition = dialogScan.findViewById(R.id.rv_recognition);
        llResult = dialogScan.findViewById(R.id.ll_result);
        llPopUp1 = dialogScan.findViewById(R.id.llPopUp1);
        ImageButton btnClose = dialogScan.findViewById(R.id.btnClose);
        ImageButton btnOk = dialogScan.findViewById(R.id.btnOk);
        ImageButton btnRetake = dialogScan.findViewById(R.id.btnRetake);

        // The camera launch is requested before the popup is shown; the photo is handled in
        // onActivityResult.
        intentCamera();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogScan.dismiss();
            }
        });
        btnRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retaking only replaces the photo; the text from an earlier pick stays in
                // mTextView until the new photo arrives.
                intentCamera();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only recognized text is copied into the target field; otherwise the popup stays
                // open so the user can retake.
                if (!mTextView.getText().equals("")){
                    editText.setText(mTextView.getText().toString());
                    dialogScan.dismiss();
                }else{
                    Toast.makeText(dialogScan.getContext(), "Tidak didapatkan teks. \n Silahkan pindai kembali.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialogScan.show();
    }

    /**
     * Runs Firebase ML text detection on imageBitmap; the result comes back later through the
     * listeners.
     */
    private void getStringRecognized() {
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(imageBitmap);
        FirebaseVision.getInstance()
                .getVisionTextDetector()
                .detectInImage(image)
                .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                    @Override
                    public void onSuccess(FirebaseVisionText firebaseVisionText) {
                        List<FirebaseVisionText.Block> blockList = firebaseVisionText.getBlocks();

                        // Each detected text block becomes one item of a horizontal list; tapping
                        // an item puts its text into mTextView, ready for the OK button.
                        if (blockList.size() > 0) {
                            llPopUp1.setVisibility(View.VISIBLE);
                            llResult.setVisibility(View.VISIBLE);

                            adapterTR = new LhpEksporJenisKemasanAdapter(GateQRActivity.this, null, blockList);
                            LinearLayoutManager manager = new LinearLayoutManager(GateQRActivity.this);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvRecognition.setLayoutManager(manager);
                            rvRecognition.setHasFixedSize(true);
                            rvRecognition.setAdapter(adapterTR);
                            rvRecognition.addOnItemTouchListener(
                                    new RecyclerItemClickListener(GateQRActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override public void onItemClick(View view, int position) {
                                            mTextView.setText("");
                                            mTextView.setText(adapterTR.getItemString(position));
                                        }
                                    })
                            );

                        } else {
                            Toast.makeText(GateQRActivity.this, "Failed to detect any text.", Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // A detector failure is reported to the user as no text detected.
                                Toast.makeText(GateQRActivity.this, "No text detected in the given image.", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    private void intentCamera() {
        // Uses the standard image-capture intent without an output location.
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the popup unchanged.
        if (requestCode == CODE) {
            if (resultCode == RESULT_OK) {
                // Without an output location the camera app returns a small thumbnail in the data
                // extra; it is shown, old text is cleared and recognition starts.
                imageBitmap = (Bitmap) data.getExtras().get("data");
                cameraView.setImageBitmap(imageBitmap);
                mTextView.setText("");
                getStringRecognized();
            }
        }
    }

    /**
     * Back finishes this screen and starts a new GateTPBActivity with a custom transition instead
     * of only returning.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity( new Intent( this, GateTPBActivity.class) );
        overridePendingTransition( R.anim.open_main, R.anim.close_next );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button takes the same route as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
