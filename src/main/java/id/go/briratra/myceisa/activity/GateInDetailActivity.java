/*
 * Runs the gate-in screen for one customs document. It reads the document's details from the
 * launching Intent and then fetches, over Volley, either its container list or its kemasan list.
 * In kemasan mode, the main-screen form is checked by checkField and saved once per kemasan, and
 * the document status is posted after the last save succeeds. In kontainer mode, each container is
 * recorded in a popup dialog, and Simpan posts the status only when every container has a gate-in
 * time. FLAG_ID decides whether the shared helpers work on the main-screen views or on the popup's
 * p_ views. A camera capture followed by Firebase ML text detection can fill a police-number
 * field.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextDetector;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateKemasanAdapter;
import id.go.briratra.myceisa.adapter.GateKontainerAdapter;
import id.go.briratra.myceisa.adapter.LhpEksporJenisKemasanAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.Kemasan;
import id.go.briratra.myceisa.models.Kontainer;
import id.go.briratra.myceisa.utils.RecyclerItemClickListener;
import id.go.briratra.myceisa.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GateInDetailActivity extends AppCompatActivity {
    
    /**
     * Request code passed to startActivityForResult for the camera capture; onActivityResult only
     * handles results that carry this code.
     */
    private static final int CODE = 15;
    /**
     * The container dialog opened by popupKontainer; saveKontainer's callbacks dismiss it, so it
     * must be assigned before any container save is queued.
     */
    Dialog popup;

    /**
     * 0 makes setViewInput, getCurrentDateTime, doPicker, checkField and createParam work on the
     * main-screen views and values; 1 makes them use the popup's p_ views and values.
     * popupKontainer sets it to 1 and no shown code sets it back.
     */
    int FLAG_ID = 0;
    private String idHeader;
    /**
     * Holds the last query URL built in getKontainer or getKemasan getUrl. It is also passed to
     * those request constructors before it is first set, but the address Volley requests is the
     * one returned by the overridden getUrl.
     */
    private String convertedUrl;

    ImageView btnBack;
    Button btnKamera;
    Button btnNow;
    Button btnSimpan;
    LinearLayout llKontainer, llKemasan;
    RecyclerView rvKontainer, rvKemasan;
    TextView tvKode, tvKodeDok;
    TextView tvNomor, tvNoDok;
    TextView tvTglDaftar, tvNmPerusahaan;
    TextView tvDetail;
    TextView tvTanggal;
    /**
     * Reassigned for every item parsed in getKontainer, so after a load it refers to the last
     * container in the response; createParam reads its keterangan in kontainer mode while FLAG_ID
     * is 0.
     */
    Kontainer kontainer;
    /**
     * The container last tapped in the list; createParamKontainer takes idHeader and idKontainer
     * from it, so it must be set before the popup's Simpan is pressed.
     */
    Kontainer doc;
    TextView tvWaktu;
    /**
     * Shared by the date and time listeners, so a picked date and a picked time combine into one
     * value; each doPicker call replaces it with a fresh calendar set to the current moment.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    TimePickerDialog.OnTimeSetListener time;
    LinearLayout llRekam, llUpload;
    LinearLayout llSegel, llTPengaman, llPolisi, llKesesuaian;
    EditText etNoPolisi, etNoSegel, etKeterangan, etJumlahPengaman;
    RadioButton rbSesuai, rbTdkSesuai;
    RadioGroup rgKesesuaian;
    /**
     * Number of loaded containers whose kesesuaianDokumen is "T"; createParam resets it to 0 and
     * recounts before using it.
     */
    int kesesuaianKontainer = 0;
    RelativeLayout scan_nopol;

    // variable popup kontainer
    TextView p_tvGate, p_tvTgl, p_tvWaktu;
    EditText p_etKeterangan, p_etNoPolisi, p_etJumlahPengaman, p_etNoSegel;
    LinearLayout p_llSegel, p_llTPengaman, p_llPolisi, p_llKesesuaian;
    RadioButton p_rbSesuai, p_rbTdkSesuai;
    RadioGroup p_rgKesesuaian;
    Button p_btnNow, p_btnSimpan;
    /**
     * Popup defaults; p_jumlahPengaman stays "0" unless the ppftz_03 branch or the fallback branch
     * of checkField reads the field.
     */
    String p_kesesuaian ="", p_jumlahPengaman ="0", p_keterangan = "";
    String p_waktuGate, p_noPolisi, p_noSegel;
    /**
     * Full "HH:mm:ss.SSSZ" strings. The time views show only the first eight characters, but
     * checkField appends the whole string to the date after a "T".
     */
    String currentTime, p_currentTime;

    /**
     * Either "kontainer" or "kemasan", chosen once in loadPage; the Simpan button and createParam
     * branch on it.
     */
    private String flag = "";
    private String nip;
    /**
     * Main-screen form values filled by checkField and read by createParamKemasan and createParam;
     * noPolisi and noSegel stay null for document codes whose branch does not read those fields.
     */
    String waktuGate = "", kesesuaian = "", jumlahPengaman ="0", keterangan ="", noPolisi, noSegel;
    private String idProses, kodeProses, kodeDokumen, namaProses;
    private String urlKontainer, urlKemasan;
    private GateKontainerAdapter kontainerAdapter;
    private GateKemasanAdapter kemasanAdapter;
    private List<Kemasan> kemasans = new ArrayList<>();
    private List<Kontainer> kontainers = new ArrayList<>();
    /**
     * Count of saveKemasan requests still waiting for an "OK" reply. It is set to the list size in
     * rekamKemasan and decremented per successful reply, and the status is posted when it reaches
     * 0; a failed or non-OK reply leaves it above 0, so that round sends no status.
     */
    private int kemasanTersisa = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_detaildokumen);

        // Officer id from the "CeisaPegawaiPref" preferences, null when not stored; it goes into
        // every save and status body.
        nip = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE).getString("nip", null);


        // List endpoints are three string resources joined together; the getUrl overrides add the
        // idHeader query string to them.
        urlKontainer = getString(R.string.url_main_gate)+getString(R.string.url_controller_gate)+getResources().getString(R.string.get_docKontainer);
        urlKemasan = getString(R.string.url_main_gate)+getString(R.string.url_controller_gate)+getResources().getString(R.string.get_docKemasan);

        // Every view must be bound before loadPage, which sets text, visibility and listeners on
        // them.
        tvDetail = findViewById(R.id.tv_detail);
        tvKode = findViewById(R.id.tv_kode);
        tvKodeDok = findViewById(R.id.tv_kode_dok);
        tvNomor = findViewById(R.id.tv_nomor);
        tvNoDok = findViewById(R.id.tv_no_dok);
        tvTglDaftar = findViewById(R.id.tv_tgl_daftar);
        tvNmPerusahaan = findViewById(R.id.tv_nmPerusahaan);
        llKontainer = findViewById(R.id.ll_kontainer);
        llKemasan = findViewById(R.id.ll_kemasan);
        rvKontainer = findViewById(R.id.rv_kontainer);
        rvKemasan = findViewById(R.id.rv_kemasan);
        llRekam = findViewById(R.id.ll_rekam);
        llUpload = findViewById(R.id.ll_upload);
        llSegel = findViewById(R.id.ll_segel);
        llKesesuaian = findViewById(R.id.ll_kesesuaian);
        llTPengaman = findViewById(R.id.ll_tpengaman);
        llPolisi = findViewById(R.id.ll_polisi);
        tvTanggal = findViewById(R.id.tv_tgl);
        tvWaktu = findViewById(R.id.tv_waktu);
        etNoPolisi = findViewById(R.id.et_no_polisi);
        etNoSegel = findViewById(R.id.et_no_segel);
        rgKesesuaian = findViewById(R.id.rg_kesesuaian);
        rbSesuai = findViewById(R.id.rb_sesuai);
        rbTdkSesuai = findViewById(R.id.rb_tdksesuai);
        etKeterangan = findViewById(R.id.et_keterangan);
        etJumlahPengaman = findViewById(R.id.et_jumlah_pengaman);
        btnBack = findViewById(R.id.iv_back);
        btnKamera = findViewById(R.id.btn_camera);
        btnNow = findViewById(R.id.btn_now);
        btnSimpan = findViewById(R.id.btn_simpan);
        // Main-screen scan button; getDataPopup later points this same field at the popup's scan
        // view.
        scan_nopol = findViewById(R.id.scan_nopol);
        
        loadPage();
        
    }

    /**
     * Fills the header from Intent extras, picks kemasan or kontainer mode, starts the matching
     * list load, and wires the buttons.
     */
    private void loadPage() {

        tvDetail.setText(getResources().getString(R.string.gate_in));

        idHeader = getIntent().getStringExtra("idHeader");
        idProses = getIntent().getStringExtra("idProses");
        kodeProses = getIntent().getStringExtra("kodeProses");
        kodeDokumen = getIntent().getStringExtra("kodeDokumen");
        // Derived from kodeProses by Utils; createParam passes it to Utils.getGateProsesType when
        // building prosesType.
        namaProses = Utils.cekNamaProses(kodeProses, this);

        String namaDokumen = getIntent().getStringExtra("namaDokumen");
        String nomorDaftar = getIntent().getStringExtra("nomorDaftar");
        String jumlahKontainer = getIntent().getStringExtra("jumlahKontainer");

        tvKode.setText(namaDokumen);
        tvKodeDok.setText(namaDokumen);
        tvNomor.setText(nomorDaftar);
        tvNoDok.setText(nomorDaftar);
        tvTglDaftar.setText(getIntent().getStringExtra("tanggalDaftar"));
        tvNmPerusahaan.setText(getIntent().getStringExtra("namaPerusahaan"));

        // The extra must be present, since equals is called on it. A value of "null" or "0"
        // selects kemasan mode, and any other text, such as "3", selects kontainer mode.
        if (!jumlahKontainer.equals("null") && !jumlahKontainer.equals("0")) {
            flag = "kontainer";
            llKontainer.setVisibility(View.VISIBLE);
            llKemasan.setVisibility(View.GONE);
            // In kontainer mode the main form is hidden because each container is recorded in its
            // own popup.
            llRekam.setVisibility(View.GONE);
            getKontainer();
        } else {
            flag = "kemasan";
            llKemasan.setVisibility(View.VISIBLE);
            llKontainer.setVisibility(View.GONE);
            llRekam.setVisibility(View.VISIBLE);
            // FLAG_ID is still 0 here, so the main-screen rows are hidden before the kemasan list
            // arrives.
            setViewInput(kodeDokumen);
            getKemasan();
        }

        // With FLAG_ID at 0, this attaches the date and time pickers to tvTanggal and tvWaktu.
        doPicker();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCurrentDateTime();
            }
        });

        // On the main screen the scan result is written into etNoPolisi.
        scan_nopol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDialogScan(etNoPolisi);
            }
        });

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Routes to the per-kemasan save or to the container completion check.
                if (flag.equals("kemasan")) {
                    rekamKemasan();
                } else if (flag.equals("kontainer")) {
                    rekamKontainer();
                }

            }
        });
    }

    /**
     * Hides the input rows that do not apply to the given document code, on the main screen or in
     * the popup according to FLAG_ID. It only ever sets GONE, so rows keep their layout visibility
     * unless a branch hides them, and a code matching no branch shows every row. The branches
     * follow the same code groups that checkField validates.
     */
    private void setViewInput(String kodeDok) {

        // ppftz_01 and peb need no police, seal, guard-count or conformity input, matching
        // checkField's immediate true for these codes.
        if (kodeDok.equals(getString(R.string.ppftz_01)) || kodeDok.equals(getString(R.string.peb))) {
            if (FLAG_ID == 0) {
                llPolisi.setVisibility(View.GONE);
                llSegel.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
                rgKesesuaian.setVisibility(View.GONE);
            } else {
                p_llPolisi.setVisibility(View.GONE);
                p_llSegel.setVisibility(View.GONE);
                p_llTPengaman.setVisibility(View.GONE);
                p_rgKesesuaian.setVisibility(View.GONE);
            }
        } else if (kodeDok.equals(getString(R.string.ppftz_02))) {
            if (FLAG_ID == 0) {
                llTPengaman.setVisibility(View.GONE);
                rgKesesuaian.setVisibility(View.GONE);
            } else {
                p_llTPengaman.setVisibility(View.GONE);
                p_llKesesuaian.setVisibility(View.GONE);
            }
        } else if (kodeDok.equals(getString(R.string.ppftz_03))) {
            if (FLAG_ID == 0) {
                llSegel.setVisibility(View.GONE);
                rgKesesuaian.setVisibility(View.GONE);
            } else {
                p_llSegel.setVisibility(View.GONE);
                p_llKesesuaian.setVisibility(View.GONE);
            }
        } else if (kodeDok.equals(getString(R.string.bc_16)) || kodeDok.equals(getString(R.string.bc_25)) ||
                kodeDok.equals(getString(R.string.bc_23)) || kodeDok.equals(getString(R.string.bc_27)) ||
                kodeDok.equals(getString(R.string.bc_40)) || kodeDok.equals(getString(R.string.bc_41)) ||
                kodeDok.equals(getString(R.string.bc_28)) || kodeDok.equals(getString(R.string.bc_33))) {
            if (FLAG_ID == 0) {
                llSegel.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
            } else {
                p_llSegel.setVisibility(View.GONE);
                p_llTPengaman.setVisibility(View.GONE);
            }
        } else if (kodeDok.equals(getString(R.string.pib))) {
            if (FLAG_ID == 0) {
                llPolisi.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
                rgKesesuaian.setVisibility(View.GONE);
            } else {
                p_llPolisi.setVisibility(View.GONE);
                p_llTPengaman.setVisibility(View.GONE);
                p_llKesesuaian.setVisibility(View.GONE);
            }
        } else if (kodeDok.equals(getString(R.string.p3bet))) {
            if (FLAG_ID == 0) {
                llPolisi.setVisibility(View.GONE);
                llSegel.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
            } else {
                p_llPolisi.setVisibility(View.GONE);
                p_llSegel.setVisibility(View.GONE);
                p_llTPengaman.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Puts the current moment into the date and time views. For example, at 14:05:09.123 in a
     * +07:00 zone, the stored time string is "14:05:09.123+0700" and the view shows "14:05:09".
     */
    private void getCurrentDateTime() {

        String pattern = "dd-MM-yyyy";
        // Same "dd-MM-yyyy" shape as doPicker produces, so checkField gets one date format from
        // either source.
        SimpleDateFormat s = new SimpleDateFormat(pattern);
        String date = s.format(new Date());

        SimpleDateFormat st = new SimpleDateFormat("HH:mm:ss.SSSZ");

        // The main screen keeps its time in currentTime and the popup in p_currentTime, so each
        // form's time survives changes to the other.
        if (FLAG_ID == 0) {
            tvTanggal.setText(date);
            currentTime = st.format(new Date());
            tvWaktu.setText(currentTime.substring(0, 8));
        } else { // untuk popup
            p_tvTgl.setText(date);
            p_currentTime = st.format(new Date());
            p_tvWaktu.setText(p_currentTime.substring(0, 8));

        }

    }

    /**
     * Builds one date listener and one time listener and attaches them to the main views or the
     * popup views, chosen by FLAG_ID when this runs. loadPage calls it with 0 and getDataPopup
     * with 1. Each listener checks FLAG_ID again when it fires.
     */
    private void doPicker() {
        myCalendar = Calendar.getInstance();
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based like Calendar.MONTH, so the value is stored
                // unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                if (FLAG_ID == 0) {
                    tvTanggal.setText(sdf.format(myCalendar.getTime()));
                } else {
                    p_tvTgl.setText(sdf.format(myCalendar.getTime()));
                }
            }
        };

        if (FLAG_ID == 0) {
            tvTanggal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens at the date held in myCalendar, which is the last date
                    // picked or today.
                    new DatePickerDialog(GateInDetailActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        } else {
            p_tvTgl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(GateInDetailActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        }


        // operasi time picker
        time = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only hour and minute change; seconds and milliseconds stay as they were when
                // myCalendar was created. Picking 09:30 can therefore store "09:30:41.512+0700",
                // while the view shows "09:30:41".
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);

                String myFormat = "HH:mm:ss.SSSZ";
                SimpleDateFormat sdfT = new SimpleDateFormat(myFormat, Locale.US);

                if (FLAG_ID == 0) {
                    currentTime = sdfT.format(myCalendar.getTime());
                    tvWaktu.setText(currentTime.substring(0, 8));
                } else {
                    p_currentTime = sdfT.format(myCalendar.getTime());
                    p_tvWaktu.setText(p_currentTime.substring(0, 8));
                }

            }
        };

        if (FLAG_ID == 0) {
            tvWaktu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final true opens the time picker in 24-hour mode, matching the HH
                    // pattern.
                    new TimePickerDialog(GateInDetailActivity.this, time, myCalendar
                            .get(Calendar.HOUR_OF_DAY),
                            myCalendar.get(Calendar.MINUTE), true).show();
                }
            });
        } else {
            p_tvWaktu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimePickerDialog(GateInDetailActivity.this, time, myCalendar
                            .get(Calendar.HOUR_OF_DAY),
                            myCalendar.get(Calendar.MINUTE), true).show();
                }
            });
        }


    }

    /**
     * Cek semua field harus terisi
     */
    public boolean checkField() {
        // operasi gate_in
        if (FLAG_ID == 0) {
            // The date and time views must both have text; otherwise control skips to the final
            // return false. On success this method fills waktuGate and keterangan and then checks
            // the code-specific fields, writing their values into the shared fields that the
            // parameter builders read.
            if (!tvTanggal.getText().toString().equals("") && !tvWaktu.getText().toString().equals("")) {

                //parse ke tipe data date
                Date tempDate = Utils.parseStringToDateTime(tvTanggal.getText().toString() + "T" + currentTime);
                // The string handed to Utils joins the "dd-MM-yyyy" date, a "T", and the full
                // "HH:mm:ss.SSSZ" time; Utils then rewrites it into waktuGate.
                waktuGate = Utils.parseDateTimeToString(tempDate);
                keterangan = etKeterangan.getText().toString();

                // Accepted at once: police, seal and guard-count fields are not read, and
                // kesesuaian keeps its earlier value ("" at first), which createParam sends as
                // "T".
                if (kodeDokumen.equals(getString(R.string.ppftz_01)) || kodeDokumen.equals(getString(R.string.peb))) {
                    Toast.makeText(getApplicationContext(), "Lengkap", Toast.LENGTH_SHORT).show();
                    return true;

                } else if (kodeDokumen.equals(getString(R.string.ppftz_02))) {
                    noPolisi = etNoPolisi.getText().toString();
                    noSegel = etNoSegel.getText().toString();

                    // ppftz_02 needs both the police and seal numbers.
                    if (TextUtils.isEmpty(noPolisi) || TextUtils.isEmpty(noSegel)) return false;
                } else if (kodeDokumen.equals(getString(R.string.ppftz_03))) {
                    noPolisi = etNoPolisi.getText().toString();
                    jumlahPengaman = etJumlahPengaman.getText().toString();

                    // ppftz_03 needs the police number and a guard count; an empty count fails
                    // rather than falling back to the "0" default.
                    if (TextUtils.isEmpty(noPolisi) || TextUtils.isEmpty(jumlahPengaman)) return false;
                } else if (kodeDokumen.equals(getString(R.string.bc_16)) || kodeDokumen.equals(getString(R.string.bc_25)) ||
                        kodeDokumen.equals(getString(R.string.bc_23)) || kodeDokumen.equals(getString(R.string.bc_27)) ||
                        kodeDokumen.equals(getString(R.string.bc_40)) || kodeDokumen.equals(getString(R.string.bc_41)) ||
                        kodeDokumen.equals(getString(R.string.bc_28)) || kodeDokumen.equals(getString(R.string.bc_33))) {

                        noPolisi = etNoPolisi.getText().toString();
                        // This group needs a police number and one of the two radio buttons; "Y"
                        // is stored for rbSesuai and "T" for rbTdkSesuai.
                        if (TextUtils.isEmpty(noPolisi) || (!rbSesuai.isChecked() && !rbTdkSesuai.isChecked())) return false;
                        if (rbSesuai.isChecked()) kesesuaian = "Y";
                        else if (rbTdkSesuai.isChecked()) kesesuaian = "T";


                } else if (kodeDokumen.equals(getString(R.string.pib))) {
                    noSegel = etNoSegel.getText().toString();

                        // pib needs only the seal number.
                        if (TextUtils.isEmpty(noSegel)) return false;


                } else if (kodeDokumen.equals(getString(R.string.p3bet))) {
                    noSegel = etNoSegel.getText().toString();

                    // p3bet reads the seal number but requires only a radio choice.
                    if (!rbSesuai.isChecked() && !rbTdkSesuai.isChecked()) return false;
                    if (rbSesuai.isChecked()) kesesuaian = "Y";
                    else if (rbTdkSesuai.isChecked()) kesesuaian = "T";

                } else {
                    // Codes outside every listed group need every field plus a radio choice.
                    noPolisi = etNoPolisi.getText().toString();
                    jumlahPengaman = etJumlahPengaman.getText().toString();
                    noSegel = etNoSegel.getText().toString();

                    if (TextUtils.isEmpty(noPolisi) || TextUtils.isEmpty(jumlahPengaman) ||
                            TextUtils.isEmpty(noSegel) || (!rbSesuai.isChecked() && !rbTdkSesuai.isChecked())) return false;
                    if (rbSesuai.isChecked()) kesesuaian = "Y";
                    else if (rbTdkSesuai.isChecked()) kesesuaian = "T";
                }


                // Any branch that did not return false reaches here and passes.
                return true;

            }   // operasi popup kontainer
        } else {
            // Popup version of the same checks, reading the p_ views and writing the p_ values
            // that createParamKontainer uses.
            if (!p_tvTgl.getText().toString().equals("") && !p_tvWaktu.getText().toString().equals("")) {

                // Uses p_currentTime, set by the popup's "now" button or its time picker.
                Date tempDateP = Utils.parseStringToDateTime(p_tvTgl.getText().toString() + "T" + p_currentTime);
                p_waktuGate = Utils.parseDateTimeToString(tempDateP);
                p_keterangan = p_etKeterangan.getText().toString();

                if (kodeDokumen.equals(getString(R.string.ppftz_01)) || kodeDokumen.equals(getString(R.string.peb))) {
                    Toast.makeText(getApplicationContext(), "Lengkap", Toast.LENGTH_SHORT).show();
                    return true;
                } else if (kodeDokumen.equals(getString(R.string.ppftz_02))) {
                    p_noPolisi = p_etNoPolisi.getText().toString();
                    p_noSegel = p_etNoSegel.getText().toString();

                    if (TextUtils.isEmpty(p_noPolisi) || TextUtils.isEmpty(p_noSegel)) return false;
                } else if (kodeDokumen.equals(getString(R.string.ppftz_03))) {
                    p_noPolisi = p_etNoPolisi.getText().toString();
                    p_jumlahPengaman = p_etJumlahPengaman.getText().toString();

                    if (TextUtils.isEmpty(p_noPolisi) || TextUtils.isEmpty(p_jumlahPengaman)) return false;
                } else if (kodeDokumen.equals(getString(R.string.bc_16)) || kodeDokumen.equals(getString(R.string.bc_25)) ||
                        kodeDokumen.equals(getString(R.string.bc_23)) || kodeDokumen.equals(getString(R.string.bc_27)) ||
                        kodeDokumen.equals(getString(R.string.bc_40)) || kodeDokumen.equals(getString(R.string.bc_41)) ||
                        kodeDokumen.equals(getString(R.string.bc_28)) || kodeDokumen.equals(getString(R.string.bc_33))) {

                    p_noPolisi = p_etNoPolisi.getText().toString();
                    if (TextUtils.isEmpty(p_noPolisi) || (!p_rbSesuai.isChecked() && !p_rbTdkSesuai.isChecked())) return false;
                    if (p_rbSesuai.isChecked()) p_kesesuaian = "Y";
                    else if (p_rbTdkSesuai.isChecked()) p_kesesuaian = "T";


                } else if (kodeDokumen.equals(getString(R.string.pib))) {

                    p_noSegel = p_etNoSegel.getText().toString();

                    if (TextUtils.isEmpty(p_noSegel)) return false;


                } else if (kodeDokumen.equals(getString(R.string.p3bet))) {
                    p_noSegel = p_etNoSegel.getText().toString();

                    if (!p_rbSesuai.isChecked() && !p_rbTdkSesuai.isChecked()) return false;
                    if (p_rbSesuai.isChecked()) p_kesesuaian = "Y";
                    else if (p_rbTdkSesuai.isChecked()) p_kesesuaian = "T";

                } else {
                    p_noPolisi = p_etNoPolisi.getText().toString();
                    p_jumlahPengaman = p_etJumlahPengaman.getText().toString();
                    p_noSegel = p_etNoSegel.getText().toString();

                    if (TextUtils.isEmpty(p_noPolisi) || TextUtils.isEmpty(p_jumlahPengaman) ||
                            TextUtils.isEmpty(p_noSegel) || (!p_rbSesuai.isChecked() && !p_rbTdkSesuai.isChecked()))
                        return false;
                    if (p_rbSesuai.isChecked()) p_kesesuaian = "Y";
                    else if (p_rbTdkSesuai.isChecked()) p_kesesuaian = "T";
                }

                return true;
            }
        }

        // Reached only when the date or time text of the active form is empty.
        return false;
    }


    /**
     * Builds the body for the document status POST. kodeDokumen must be numeric text, because
     * Integer.parseInt throws on anything else. In kontainer mode the document's conformity comes
     * from the loaded container list; in kemasan mode it comes from the form's radio choice.
     */
    private HashMap<String, String> createParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("idProses", idHeader);
        params.put("kodeDokumen", kodeDokumen);
        params.put("nip", nip);
        params.put("prosesType", Utils.getGateProsesType(Integer.parseInt(kodeDokumen), namaProses)+"");


        //Cek kesesuaian dan state dokumen
        if (flag.equals("kontainer")) {
            // looping kontainer
            kesesuaianKontainer = 0;
            // This loop variable hides the doc field; it walks the loaded list, not the tapped
            // container.
            for (Kontainer doc : kontainers) {
                if (doc.getKesesuaianDokumen().equals("T")) kesesuaianKontainer++;
            }

            Log.e("kesesuaianKontainer", kesesuaianKontainer+"");
            // A single "T" makes the whole document "T". For example, containers marked Y, T, Y
            // give a count of 1 and send "T"; exactly one of the two puts runs.
            if (kesesuaianKontainer > 0) {
                params.put("kesesuaianDokumen", "T");
            }
            if (kesesuaianKontainer == 0) {
                params.put("kesesuaianDokumen", "Y");
            }
            // Once any popup has opened, the note comes from the last popup form; before that it
            // is the keterangan of the last container parsed.
            if (FLAG_ID == 1) { // popup
                params.put("catatan", p_keterangan);
            } else {
                params.put("catatan", kontainer.getKeterangan());
            }

        } else {

            params.put("catatan", keterangan);

            // Anything other than "Y", including the initial "" when checkField never set it, is
            // sent as "T".
            if (kesesuaian.equals("Y")) {
                params.put("kesesuaianDokumen", "Y");
            } else {
                params.put("kesesuaianDokumen", "T");
            }

        }

        // Gson serialises the map only for the log line; the request body is built separately in
        // rekamStatus.getBody.
        String logEvent = new Gson().toJson(params);
        Log.e("params", logEvent);

        return params;
    }

    // Param save kemasan
    private HashMap<String, String> createParamKemasan(String idKemasan) {

        // Builds the save body for one kemasan from the main-screen values left by checkField.
        // idKontainer is sent empty, and only idKemasan differs between calls.
        HashMap<String, String> params = new HashMap<>();
        params.put("idHeader", idHeader);
        params.put("idKemasan", idKemasan);
        params.put("idKontainer", "");
        params.put("jenisProses", getString(R.string.gatein));
        // Stays "0" unless ppftz_03 or the fallback branch read the guard-count field.
        params.put("jumlahTandaPengaman", jumlahPengaman);
        params.put("kesesuaianDokumen", kesesuaian);
        params.put("keterangan", keterangan);
        params.put("nipGateIn", nip);
        params.put("nomorPolisi", noPolisi);
        params.put("nomorSegel", noSegel);
        params.put("waktuGate", waktuGate);

        String logEvent = new Gson().toJson(params);
        Log.e("params", logEvent);

        return params;
    }

    // Param save kontainer
    private HashMap<String, String> createParamKontainer() {
        // Builds the save body for the tapped container from doc and the popup values left by
        // checkField; idKemasan is sent empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("idHeader", doc.getIdHeader());
        params.put("idKemasan", "");
        params.put("idKontainer", doc.getIdKontainer());
        params.put("jenisProses", getString(R.string.gatein));
        params.put("jumlahTandaPengaman", p_jumlahPengaman);
        params.put("kesesuaianDokumen", p_kesesuaian);
        params.put("keterangan", p_keterangan);
        params.put("nomorPolisi", p_noPolisi);
        params.put("nomorSegel", p_noSegel);
        params.put("nipGate", nip);
        params.put("waktuGate", p_waktuGate);

        String logEvent = new Gson().toJson(params);
        Log.d("params", logEvent);

        return params;
    }

    /**
     * Validates the main form and, if it passes, queues one save per loaded kemasan. The status
     * update is left to the last successful save reply, or sent directly when the list is empty.
     */
    private void rekamKemasan() {

        // validasi 
        if (checkField()) {

            // save kemasan
            kemasanTersisa = kemasans.size();
            // The counter is set before any request is queued; Volley delivers replies on the main
            // thread after this method returns, so no reply can decrement it early.
            for (Kemasan kemasan : kemasans) {
                // Every package is saved with the same form values; only idKemasan differs. The
                // status update is sent once every package save has succeeded. With no packages,
                // only the status update is sent.
                saveKemasan(createParamKemasan(kemasan.getIdKemasan()));
                Log.d("kemasans", kemasan.getIdKemasan());
            }

            // update state dokumen
            if (kemasans.isEmpty()) rekamStatus(createParam());
        } else {
            // Nothing is sent when validation fails.
            Toast.makeText(getApplicationContext(), "Lengkapi form terlebih dahulu.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the document status only when every loaded container already has a gate-in time. For
     * example, with four containers and one whose waktuGateIn is empty or the text "null",
     * itemBelumTuntas becomes 1 and only a toast is shown.
     */
    private void rekamKontainer() {
        int itemBelumTuntas = 0;
        if (!kontainers.isEmpty()) {
            for (Kontainer kontainer : kontainers) {
                if (TextUtils.isEmpty(kontainer.getWaktuGateIn()) || kontainer.getWaktuGateIn().equals("null")) itemBelumTuntas++;
                if (kontainer.getKesesuaianDokumen().equals("T")) kesesuaianKontainer++;
            }

            // createParam recounts conformity from the same list, so the count built above is
            // replaced before it is used.
            if (itemBelumTuntas == 0) {
                rekamStatus(createParam());
            } else {
                Toast.makeText(getApplicationContext(), "Anda belum menuntaskan rekam kontainer.", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getApplicationContext(), "List kontainer tidak ditemukan.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads the document's containers into kontainers and binds them to the list. It is called
     * from loadPage and again after each successful container save.
     */
    void getKontainer() {
        // Cleared first so a reload after a save does not add duplicates.
        if (kontainers.size() > 0) kontainers.clear();
        // Volley takes the request address from the overridden getUrl below, not from this
        // constructor argument.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, convertedUrl,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Only a "success" message is parsed; any other message leaves the
                            // just-cleared list empty and the adapter unchanged.
                            if (response.getString("message").equals("success")) {

                                // "data" is read as text and parsed again into an array.
                                JSONArray kontainerArray = new JSONArray(response.getString("data"));

                                // getString throws JSONException when an item lacks any listed
                                // key; the catch below then skips the remaining items and the
                                // adapter binding.
                                for (int i = 0; i < kontainerArray.length(); i++) {
                                    JSONObject doc = kontainerArray.getJSONObject(i);
                                    kontainer = new Kontainer();
                                    kontainer.setIdKontainer(doc.getString("idKontainer"));
                                    kontainer.setIdHeader(doc.getString("idHeader"));
                                    kontainer.setKesesuaianDokumen(doc.getString("kesesuaianDokumen"));
                                    kontainer.setKeterangan(doc.getString("keterangan"));
                                    kontainer.setKodeTipeKontainer(doc.getString("kodeTipeKontainer"));
                                    kontainer.setLatitude(doc.getString("latitude"));
                                    kontainer.setLongitude(doc.getString("longitude"));
                                    kontainer.setNomorKontainer(doc.getString("nomorKontainer"));
                                    kontainer.setNomorPolisi(doc.getString("nomorPolisi"));
                                    kontainer.setNomorPolisiGateMandiri(doc.getString("nomorPolisiGateMandiri"));
                                    kontainer.setNomorSegel(doc.getString("nomorSegel"));
                                    kontainer.setNomorSegelGateMandiri(doc.getString("nomorSegelGateMandiri"));
                                    kontainer.setSeriKontainer(doc.getString("seriKontainer"));
                                    kontainer.setUrlImage(doc.getString("urlImage"));
                                    kontainer.setNipGateIn(doc.getString("nipGateIn"));
                                    kontainer.setWaktuGateIn(doc.getString("waktuGateIn"));
                                    kontainer.setNipGateOut(doc.getString("nipGateOut"));
                                    kontainer.setWaktuGateOut(doc.getString("waktuGateOut"));
                                    kontainer.setNipNotifTpb(doc.getString("nipNotifTpb"));
                                    kontainer.setWaktuNotifTpb(doc.getString("waktuNotifTpb"));
                                    kontainer.setWaktuRekamGateMandiri(doc.getString("waktuRekamGateMandiri"));
                                    kontainer.setNamaTipeKontainer(doc.getString("namaTipeKontainer"));
                                    kontainer.setNamaUkuranKontainer(doc.getString("namaUkuranKontainer"));

                                    kontainers.add(kontainer);
                                }

                                // bind to adapter
                                kontainerAdapter = new GateKontainerAdapter(GateInDetailActivity.this, kontainers, "gate-in");
                                // A new adapter and layout manager are attached on every load, so
                                // the list shows the freshly parsed items.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(GateInDetailActivity.this);
                                layoutManager.setOrientation(RecyclerView.VERTICAL);
                                rvKontainer.setLayoutManager(layoutManager);
                                rvKontainer.setHasFixedSize(true);
                                rvKontainer.setAdapter(kontainerAdapter);

                                // The tapped container is stored in the doc field before the popup
                                // opens, because createParamKontainer reads it when the popup's
                                // Simpan is pressed.
                                kontainerAdapter.setOnItemClickListener(new GateKontainerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, Kontainer doc, int position) {
                                        GateInDetailActivity.this.doc = doc;
                                        popupKontainer(doc, position);
                                    }
                                });

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            // The only query parameter; getUrl reads this map to build the address.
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
                // Both the extra header's name and its value come from string resources.
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return headers;
            }

            @Override
            public String getUrl() {
                // With the single idHeader entry, the loop appends "?idHeader=" plus the value;
                // further entries would be joined with "&".
                StringBuilder urlBuilder = new StringBuilder(urlKontainer);
                int position = 1;
                for (Map.Entry<String, String> entry : getParams().entrySet()) {
                    if (position == 1) {
                        urlBuilder.append("?" + entry.getKey() + "=" + entry.getValue());
                    } else {
                        urlBuilder.append("&" + entry.getKey() + "=" + entry.getValue());
                    }
                    position++;
                }

                String requestUrl = urlBuilder.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }

        };

        // Adding request to request queue
        int socketTimeout = 5000;
        // DefaultRetryPolicy(5000, 1, 1.0f) allows one retry: the first try waits 5 s, and the
        // retry waits 5000 + 5000 × 1.0 = 10 s.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        req.setRetryPolicy(policy);

        // Queued on the RequestQueue supplied by AppController.getInstance().
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(req);
    }

    /**
     * Opens the recording dialog for one container. FLAG_ID is set to 1 first so that
     * getDataPopup, setViewInput, doPicker, getCurrentDateTime and checkField all work on the
     * popup's views.
     */
    private void popupKontainer(Kontainer doc, final int position) {
        FLAG_ID = 1; //flag untuk popup
        try {
            popup = new Dialog(this);
            popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popup.setContentView(R.layout.gate_popup_kontainer);
            // The window size is set after setContentView: full width, with height following the
            // content.
            popup.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //Controlling width and height.
            popup.setOwnerActivity(this);
            // Must run before setViewInput, which hides rows through the p_ views bound here.
            getDataPopup();
            setViewInput(kodeDokumen);

            // scan_nopol now points at the popup's scan view, set in getDataPopup, so the scan
            // result goes into p_etNoPolisi.
            scan_nopol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startDialogScan(p_etNoPolisi);
                }
            });

            // The container is saved only when checkField passes for the popup form.
            p_btnSimpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // check field 
                    if (checkField()) {
                        saveKontainer(createParamKontainer());
                    } else {
                        Toast.makeText(getApplication(), "Lengkapi form isian terlebih dahulu.", Toast.LENGTH_SHORT).show();
                    }
                }

            });

            popup.show();

        } catch (Exception e) {
            // A failure while building the dialog is only printed; if it happens before show, no
            // popup appears.
            e.printStackTrace();
        }
    }

    /**
     * Binds the popup's views. They use the same ids as the main layout but are looked up inside
     * the dialog, so each p_ field gets the popup's own view.
     */
    private void getDataPopup() {
        p_llSegel = popup.findViewById(R.id.ll_segel);
        p_llTPengaman = popup.findViewById(R.id.ll_tpengaman);
        p_llPolisi = popup.findViewById(R.id.ll_polisi);
        p_llKesesuaian = popup.findViewById(R.id.ll_kesesuaian);
        p_tvGate = popup.findViewById(R.id.tv_gate);
        p_tvGate.setText(getString(R.string.gate_in));
        p_tvTgl = popup.findViewById(R.id.tv_tgl);
        p_tvWaktu = popup.findViewById(R.id.tv_wkt);
        p_etKeterangan = popup.findViewById(R.id.et_keterangan);
        p_etNoPolisi = popup.findViewById(R.id.et_no_polisi);
        p_etJumlahPengaman = popup.findViewById(R.id.et_jumlah_pengaman);
        p_etNoSegel = popup.findViewById(R.id.et_no_segel);
        p_rgKesesuaian = popup.findViewById(R.id.rg_kesesuaian);
        p_rbSesuai = popup.findViewById(R.id.rb_sesuai);
        p_rbTdkSesuai = popup.findViewById(R.id.rb_tdksesuai);
        p_btnNow = popup.findViewById(R.id.btn_setnow);
        p_btnSimpan = popup.findViewById(R.id.btn_simpan);
        scan_nopol = popup.findViewById(R.id.scan_nopol);

        p_btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCurrentDateTime();
            }
        });

        // Runs with FLAG_ID already 1, so the pickers attach to the popup's date and time views
        // and myCalendar is reset to now.
        doPicker();
    }

    /**
     * Loads the document's kemasan into kemasans and binds the list. In the shown code only
     * loadPage calls it, so the list starts empty.
     */
    void getKemasan() {

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, convertedUrl,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            // As with containers, only a "success" message is parsed.
                            if (response.getString("message").equals("success")) {

                                JSONArray docArray = new JSONArray(response.getString("data"));

                                // A missing key in any item throws JSONException; the catch then
                                // skips the remaining items and the adapter binding.
                                for (int i = 0; i < docArray.length(); i++) {
                                    JSONObject doc = docArray.getJSONObject(i);
                                    Kemasan kemasan = new Kemasan();
                                    kemasan.setIdKemasan(doc.getString("idKemasan"));
                                    kemasan.setIdHeader(doc.getString("idHeader"));
                                    kemasan.setJumlahKemasan(doc.getString("jumlahKemasan"));
                                    kemasan.setKesesuaianDokumen(doc.getString("kesesuaianDokumen"));
                                    kemasan.setKeterangan(doc.getString("keterangan"));
                                    kemasan.setKodeJenisKemasan(doc.getString("kodeJenisKemasan"));
                                    kemasan.setLatitude(doc.getString("latitude"));
                                    kemasan.setLongitude(doc.getString("longitude"));
                                    kemasan.setMerkKemasan(doc.getString("merkKemasan"));
                                    kemasan.setNomorPolisi(doc.getString("nomorPolisi"));
                                    kemasan.setNomorPolisiGateMandiri(doc.getString("nomorPolisiGateMandiri"));
                                    kemasan.setNomorSegel(doc.getString("nomorSegel"));
                                    kemasan.setNomorSegelGateMandiri(doc.getString("nomorSegelGateMandiri"));
                                    kemasan.setSeriKemasan(doc.getString("seriKemasan"));
                                    kemasan.setUrlImage(doc.getString("urlImage"));
                                    kemasan.setNipGateIn(doc.getString("nipGateIn"));
                                    kemasan.setWaktuGateIn(doc.getString("waktuGateIn"));
                                    kemasan.setNipGateOut(doc.getString("nipGateOut"));
                                    kemasan.setWaktuGateOut(doc.getString("waktuGateOut"));
                                    kemasan.setNipNotifTpb(doc.getString("nipNotifTpb"));
                                    kemasan.setWaktuNotifTpb(doc.getString("waktuNotifTpb"));
                                    kemasan.setWaktuRekamGateMandiri(doc.getString("waktuRekamGateMandiri"));
                                    kemasan.setNamaKemasan(doc.getString("namaKemasan"));
                                    kemasan.setKodeProses(doc.getString("kodeProses"));

                                    kemasans.add(kemasan);
                                }

                                // bind to adapter
                                kemasanAdapter = new GateKemasanAdapter(GateInDetailActivity.this, kemasans, "gate_in");
                                LinearLayoutManager layoutManager = new LinearLayoutManager(GateInDetailActivity.this);
                                layoutManager.setOrientation(RecyclerView.VERTICAL);
                                rvKemasan.setLayoutManager(layoutManager);
                                rvKemasan.setHasFixedSize(true);
                                rvKemasan.setAdapter(kemasanAdapter);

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
                Toast.makeText(getApplicationContext(), "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
                // After a failed load, Simpan is disabled, so no kemasan save or status update can
                // be started from this screen.
                btnSimpan.setEnabled(false);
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
                StringBuilder urlBuilder = new StringBuilder(urlKemasan);
                int position = 1;
                for (Map.Entry<String, String> entry : getParams().entrySet()) {
                    if (position == 1) {
                        urlBuilder.append("?" + entry.getKey() + "=" + entry.getValue());
                    } else {
                        urlBuilder.append("&" + entry.getKey() + "=" + entry.getValue());
                    }
                    position++;
                }

                String requestUrl = urlBuilder.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }

        };

        // Adding request to request queue
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        req.setRetryPolicy(policy);

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(req);
    }

    /**
     * Sends one kemasan save as a PUT with a JSON body built from the map. On an "OK" status it
     * counts down kemasanTersisa, and the reply that brings the count to zero triggers the status
     * update.
     */
    private void saveKemasan(final HashMap<String, String> param) {

        String url_rekam = getString(R.string.url_main_gate)+getString(R.string.url_controller_gate)+getResources().getString(R.string.put_saveKemasan);
        // Each call shows its own progress dialog, so saving three kemasan shows three dialogs,
        // each closed by its own reply.
        final ProgressDialog progressDialog = Utils.showDialog(this, "Menyimpan...");
        progressDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.PUT, url_rekam, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String result = jObj.getString("status");

                    if (result.equals("OK")) {
                        Toast.makeText(GateInDetailActivity.this, "Simpan kemasan berhasil.", Toast.LENGTH_SHORT).show();
                        // Pre-decrement: with three kemasan, replies move the counter 3→2→1→0, and
                        // only the third posts the status.
                        if (--kemasanTersisa == 0) rekamStatus(createParam());
                    } else {
                        Toast.makeText(GateInDetailActivity.this, R.string.terjadi_kesalahan, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(GateInDetailActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The map is sent as a JSON object; a null or empty map falls back to Volley's
                // default body.
                if (param != null && param.size() > 0) {
                    return (new JSONObject(param)).toString().getBytes();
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
                // Declares JSON to match the body that getBody produces.
                return "application/json";
            }
        };

        // Adding request to request queue
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().getRequestQueue().add(strReq);

    }
    
    /**
     * Sends one container save as a PUT. Success is recognised only by the exact "message" text,
     * after which the popup closes and the list reloads.
     */
    private void saveKontainer(final HashMap<String, String> param) {
        String url_rekam = getString(R.string.url_main_gate)+getString(R.string.url_controller_gate)+getResources().getString(R.string.put_saveKontainer);
        
        StringRequest strReq = new StringRequest(Request.Method.PUT, url_rekam, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String result = jObj.getString("message");

                    // Any other message closes the popup and shows a generic error toast.
                    if (result.equals("Sukses, Data Berhasil Diupdate")) {
                        popup.dismiss();
                        Toast toast = Toast.makeText(getApplication(), "Berhasil rekam kontainer.", Toast.LENGTH_LONG);
                        toast.show();

                        // The reload brings back the container's new waktuGateIn, which
                        // rekamKontainer checks. The notify call runs at once on the current
                        // adapter, and the reply later installs a new adapter.
                        getKontainer();
                        kontainerAdapter.notifyDataSetChanged();

                    } else {
                        popup.dismiss();
                        Toast toast = Toast.makeText(getApplication(), "Terjadi kesalahan.", Toast.LENGTH_LONG);
                        toast.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplication(), "Error response : "+ e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error closes the popup and only logs the error.
                popup.dismiss();
                Log.d("TAG", "Error: "+ error.getMessage());
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                if (param != null && param.size() > 0) {
                    return (new JSONObject(param)).toString().getBytes();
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

        // Adding request to request queue
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().getRequestQueue().add(strReq);
    }
    
    /**
     * Posts the document status. A reply whose "status" is "oke" closes this screen and opens
     * GateInActivity; any other reply shows an error and keeps the screen open.
     */
    private void rekamStatus(final HashMap<String, String> param) {
        String url_rekam = getString(R.string.url_main_gate)+getString(R.string.url_controller_gate)+getResources().getString(R.string.post_rekamStatus);

        final ProgressDialog progressDialog = Utils.showDialog(this,"Merekam status...");
        progressDialog.show();
        // jsonRequest is null, so the body comes from the getBody override below.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url_rekam, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressDialog.dismiss();
                            try {
                                String stts = response.getString("status");

                                if (stts.equals("oke")) {
                                    // finish only marks the activity to close, so the toast and
                                    // startActivity after it still run.
                                    finish();
                                    Toast.makeText(getApplicationContext(), "Rekam status berhasil", Toast.LENGTH_SHORT).show();
                                    
                                    startActivity(new Intent(getApplication(), GateInActivity.class));
                                } else {
                                    Toast.makeText(GateInDetailActivity.this, R.string.terjadi_kesalahan, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Error Response : "+ e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Log.d("TAG", "Error: "+ error.getMessage());
                    Toast.makeText(GateInDetailActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                }
            }) {

            @Override
            public byte[] getBody() {
                if (param != null && param.size() > 0) {
                    return (new JSONObject(param)).toString().getBytes();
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
        // Adding request to request queue
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        req.setRetryPolicy(policy);
        AppController.getInstance().getRequestQueue().add(req);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public void onBackPressed() {
        // The custom transition is applied after the default back handling starts to close the
        // screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home button behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // text recognation
    LinearLayout llResult;
    /**
     * Views of the current scan dialog. startDialogScan rebinds them, and onActivityResult and
     * getStringRecognized read them, so they always refer to the most recent dialog.
     */
    TextView mTextView;
    ImageView cameraView;
    RecyclerView rvRecognition;
    Bitmap imageBitmap;
    LhpEksporJenisKemasanAdapter adapter;

    /**
     * Opens the scan dialog and launches the camera. When the user confirms a recognised string,
     * it is copied into the given field (etNoPolisi or p_etNoPolisi).
     */
    private void startDialogScan (EditText editText) {

        //memunculkan dialog pindai teks
        final Dialog d = new Dialog(GateInDetailActivity.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.popup_text_recognition);
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //Controlling width and height.
        d.setOwnerActivity(this);
        // The camera starts before the views are bound, but its result arrives through
        // onActivityResult only after this method has finished, when cameraView and mTextView are
        // set.
        intentCamera();


        //declare variable object di layout dialog
        cameraView = (ImageView) d.findViewById(R.id.surfaceView);
        mTextView = (TextView) d.findViewById(R.id.text_view);
        rvRecognition = (RecyclerView) d.findViewById(R.id.rv_recognition);
        llResult = (LinearLayout) d.findViewById(R.id.ll_result);
        ImageButton btnClose = (ImageButton) d.findViewById(R.id.btnClose);
        ImageButton btnOk = (ImageButton) d.findViewById(R.id.btnOk);
        ImageButton btnRetake = (ImageButton) d.findViewById(R.id.btnRetake);

        
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });

        btnRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake launches the camera again; the new result replaces the image and the
                // detected text.
                intentCamera();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text only when something was detected or tapped; otherwise a toast
                // asks the user to scan again and the dialog stays open.
                if (!mTextView.getText().equals("")) {
                    editText.setText(mTextView.getText().toString());
                    d.dismiss();
                } else {
                    Toast.makeText(d.getContext(), "Tidak didapatkan teks. \n Silahkan pindai kembali.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        d.show();

    }

    /**
     * Runs the Firebase text detector on imageBitmap. Each detected block becomes one item in a
     * horizontal list, and tapping an item puts that block's text into mTextView for the OK button
     * to copy.
     */
    private void getStringRecognized() {
        FirebaseVisionImage firebaseVisionImage = FirebaseVisionImage.fromBitmap(imageBitmap);
        FirebaseVision firebaseVision = FirebaseVision.getInstance();
        FirebaseVisionTextDetector textDetector = firebaseVision.getVisionTextDetector();
        textDetector.detectInImage(firebaseVisionImage).addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
            @Override
            public void onSuccess(FirebaseVisionText firebaseVisionText) {
                List<FirebaseVisionText.Block> blockList = firebaseVisionText.getBlocks();
                // With no blocks, the result row is not made visible and only a toast is shown.
                if (blockList.size() > 0) {

                    llResult.setVisibility(View.VISIBLE);
                    adapter = new LhpEksporJenisKemasanAdapter(GateInDetailActivity.this, null, blockList);
                    LinearLayoutManager manager = new LinearLayoutManager(GateInDetailActivity.this);
                    manager.setOrientation(RecyclerView.HORIZONTAL);
                    rvRecognition.setLayoutManager(manager);
                    rvRecognition.setHasFixedSize(true);
                    rvRecognition.setAdapter(adapter);
                    // The item text comes from the adapter's getItemString for the tapped
                    // position.
                    rvRecognition.addOnItemTouchListener(new RecyclerItemClickListener(GateInDetailActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            mTextView.setText("");
                            mTextView.setText(adapter.getItemString(position));
                        }
                    }));

            }
            else
                Toast.makeText(GateInDetailActivity.this, "Failed to detect any text.", Toast.LENGTH_SHORT).show();
        }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed detection shows a toast and leaves mTextView empty, so OK will refuse.
                Toast.makeText(GateInDetailActivity.this, "No text detected in the given image.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Without an output URI, the camera app returns a small bitmap in the "data" extra, which
     * onActivityResult reads.
     */
    private void intentCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns a code other than RESULT_OK and leaves the dialog unchanged.
        if (requestCode == CODE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            imageBitmap = (Bitmap) extras.get("data");
            cameraView.setImageBitmap(imageBitmap);
            // Old text is cleared before detection, so OK cannot copy a result from a previous
            // image.
            mTextView.setText("");
            getStringRecognized();
        }
    }
}
