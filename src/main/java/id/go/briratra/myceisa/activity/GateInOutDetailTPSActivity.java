/*
 * Shows one document's details and records its gate event, either per package or per container.
 * onCreate binds the views, and loadPage reads the Intent extras, picks the package or container
 * layout from the counts and loads the matching list with a Volley GET whose URL is built in
 * getUrl. In package mode, saving runs checkField, sends one PUT per package and, once every PUT
 * has answered OK, posts the status through rekamStatus; in container mode the status is posted
 * only when every loaded container has a gate-in time. FLAG_ID, shared by setViewInput,
 * getCurrentDateTime, doPicker, checkField and createParam, decides whether the main form or the
 * container popup's fields are read and written. A camera capture goes through Firebase ML text
 * recognition so that a recognised block can fill a number field.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.gson.Gson;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateKemasanAdapter;
import id.go.briratra.myceisa.adapter.GateKontainerAdapter;
import id.go.briratra.myceisa.adapter.LhpEksporJenisKemasanAdapter;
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

public class GateInOutDetailTPSActivity extends AppCompatActivity{

    /**
     * Request code passed to startActivityForResult in intentCamera; onActivityResult handles a
     * result only when it carries this value.
     */
    private static final int CODE = 15;

    TextView tvDetail, tvKode, tvKodeDok, tvNomor, tvNoDok, tvTglDaftar, tvNmPerusahaan;
    /**
     * Row containers whose visibility loadPage and setViewInput switch; the popup's p_ rows are
     * handled by the same methods when FLAG_ID is 1.
     */
    LinearLayout llKontainer, llKemasan, llRekam, llUpload, llSegel, llKesesuaian, llTPengaman, llPolisi;
    RecyclerView rvKontainer, rvKemasan, rvRecognition;

    LinearLayout llResult;

    Button btnKamera, btnNow, btnSimpan;
    ImageView btnBack, cameraView;
    EditText etJumlahPengaman, etKeterangan, etNoSegel, etNoPolisi;

    TextView mTextView, tvTanggal, tvWaktu;
    RadioGroup rgKesesuaian;
    RadioButton rbSesuai, rbTdkSesuai;
    LhpEksporJenisKemasanAdapter adapter;
    /**
     * Holds the last element parsed in getKontainer, because the loop reassigns it for every item;
     * createParam reads its keterangan, kesesuaianDokumen and waktuGateIn in container mode when
     * FLAG_ID is 0.
     */
    Kontainer kontainer;
    private GateKemasanAdapter kemasanAdapter;
    private GateKontainerAdapter kontainerAdapter;
    Calendar myCalendar;
    Dialog popup;
    String kode;

    /**
     * nip comes from the "CeisaPegawaiPref" preferences and is null when that key is absent. flag
     * is "kemasan" or "kontainer", set by loadPage and read by the save button and by createParam.
     * convertedUrl starts null and is written only inside the overridden getUrl methods.
     */
    private String kodeProses,nip, flag, convertedUrl;
    /**
     * Base URLs for the two list GETs, built in onCreate; getUrl appends the idHeader query to
     * them.
     */
    private String urlKontainer,urlKemasan;
    private String idHeader, idProses, kodeDokumen;
    /**
     * Filled by getKemasan and getKontainer, which append without clearing, then read by
     * rekamKemasan and rekamKontainer to decide what to save.
     */
    private List<Kemasan> kemasans = new ArrayList<>();
    private List<Kontainer> kontainers = new ArrayList<>();
    /** Package saves of the last rekamKemasan that have not yet answered OK. */
    private int kemasanPending;
    /**
     * Main-form values that checkField writes and createParam and createParamKemasan read.
     * jumlahPengaman starts at "0", while noPolisi and noSegel start null and keep whatever the
     * last checkField branch stored. currentTime holds the full HH:mm:ss.SSSZ string behind the
     * eight characters shown in tvWaktu.
     */
    String noPolisi, noSegel, keterangan = "", kesesuaian = "", jumlahPengaman = "0", waktuGate = "", currentTime;

    /**
     * 0 routes pickers, time stamping and validation to the main form and 1 to the container
     * popup; popupKontainer sets it to 1 and does not set it back.
     */
    int FLAG_ID = 0; //not popup

    //atribut popup
    EditText p_etNoPolisi,p_etJumlahPengaman,p_etKeterangan,p_etNoSegel;
    /**
     * Popup views bound by getDataPopup; they are only usable after popupKontainer has created the
     * dialog.
     */
    RadioGroup p_rgKesesuaian;
    RadioButton p_rbSesuai, p_rbTdkSesuai;
    TextView p_tvGate, p_tvTgl, p_tvWaktu;
    Button p_btnNow, p_btnSimpan;
    /**
     * Popup counterparts of the main-form values, filled by checkField when FLAG_ID is 1 and read
     * by createParam and createParamKontainer.
     */
    String p_noPolisi, p_noSegel, p_kesesuaian = "",p_keterangan = "", p_waktuGate, p_currentTime, p_jumlahPengaman = "0";
    LinearLayout p_llSegel,p_llTPengaman,p_llPolisi,p_llKesesuaian;
    /**
     * Camera thumbnail stored by onActivityResult and read by getStringRecognized.
     */
    Bitmap imageBitmap;
    /**
     * Supplies idHeader and idKontainer for createParamKontainer.
     */
    Kontainer doc;
    /**
     * Created in doPicker and shared by the main and popup pickers; each listener picks its target
     * views by FLAG_ID at the moment it fires.
     */
    DatePickerDialog.OnDateSetListener date;
    TimePickerDialog.OnTimeSetListener time;
    /**
     * Tap area that opens the scan dialog; getDataPopup rebinds this field to the popup's own view
     * of the same id.
     */
    RelativeLayout scan_nopol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.gate_activity_detaildokumen);

        // A private preferences file; nip is later sent as the operator id in every save payload.
        SharedPreferences preferences = getApplicationContext()
                .getSharedPreferences("CeisaPegawaiPref",Context.MODE_PRIVATE);
        nip = preferences.getString("nip",null);
        // Each URL is three string resources joined together; the two lists differ only in the
        // last part.
        urlKontainer = getString(R.string.url_get_ktr_periksa) + getString(R.string.url_api_sso2) + getResources().getString(R.string.get_docGateIn);
        urlKemasan = getString(R.string.url_get_ktr_periksa) + getString(R.string.url_api_sso2) + getResources().getString(R.string.get_docGate);

        tvDetail = findViewById(R.id.tv_cukai_pemberitahu);
        tvKode = findViewById(R.id.tv_kesimpulan);
        tvKodeDok = findViewById(R.id.tv_kms_nodata);
        tvNomor = findViewById(R.id.tv_no_polisi);
        tvNoDok = findViewById(R.id.tv_no_aju_dashboard);
        tvTglDaftar = findViewById(R.id.tv_tgl_absen);
        tvNmPerusahaan = findViewById(R.id.tv_nipGate);
        llKontainer = findViewById(R.id.ll_kesimpulan);
        llKemasan = findViewById(R.id.ll_input);
        rvKontainer = findViewById(R.id.rv_jnsKemasan);
        rvKemasan = findViewById(R.id.rv_gridfoto);
        llRekam = findViewById(R.id.ll_polisi);
        llUpload = findViewById(R.id.ll_tpengaman);
        llSegel = findViewById(R.id.ll_scanqr);
        llKesesuaian = findViewById(R.id.ll_kemasan);
        llTPengaman = findViewById(R.id.ll_thumb);
        llPolisi = findViewById(R.id.ll_pendamping);
        tvTanggal = findViewById(R.id.tv_sub_item);
        tvWaktu = findViewById(R.id.tv_uraian);
        etNoPolisi = findViewById(R.id.et_no_eseal);
        etNoSegel = findViewById(R.id.et_no_kontainer);
        rgKesesuaian = findViewById(R.id.rg_dimintaKembali);
        rbSesuai = findViewById(R.id.rb_segelRusak);
        rbTdkSesuai = findViewById(R.id.rb_tdkDiminta);
        etKeterangan = findViewById(R.id.et_kantor_muat_asal);
        etJumlahPengaman = findViewById(R.id.et_jumlah);
        btnBack = findViewById(R.id.iv_absen_ppf);
        btnKamera = findViewById(R.id.btn_camera);
        btnNow = findViewById(R.id.btn_next);
        btnSimpan = findViewById(R.id.btn_setting_gps);
        scan_nopol = findViewById(R.id.save_non_transition_alpha);

        // loadPage sets texts and visibility on the views just bound, so it has to run after every
        // findViewById above.
        loadPage();

    }

    private void loadPage() {
        // The extras are read with getStringExtra, so a missing key gives null and the equals
        // calls below throw; the caller must supply kodeProses, tanggalDaftar, jumlahKontainer and
        // jumlahKemasan.
        idHeader = getIntent().getStringExtra("idHeader");
        idProses = getIntent().getStringExtra("idProses");
        kodeProses = getIntent().getStringExtra("kodeProses");
        // "500" and "501" choose the header text; any other code leaves tvDetail with its layout
        // text.
        if(kodeProses.equals("500")){
            tvDetail.setText(getResources().getString(R.string.garing));
        }else if (kodeProses.equals("501")){
            tvDetail.setText(getResources().getString(R.string.gateInOut));
        }

        kodeDokumen = getIntent().getStringExtra("kodeDokumen");
        String namaDokumen = getIntent().getStringExtra("namaDokumen");
        String nomorDaftar = getIntent().getStringExtra("nomorDaftar");
        String jumlahKontainer = getIntent().getStringExtra("jumlahKontainer");
        String jumlahKemasan = getIntent().getStringExtra("jumlahKemasan");

        tvKode.setText(namaDokumen);
        tvKodeDok.setText(namaDokumen);
        tvNomor.setText(nomorDaftar);
        tvNoDok.setText(nomorDaftar);
        // A tanggalDaftar holding the literal text "null" is shown as "-".
        tvTglDaftar.setText(getIntent().getStringExtra("tanggalDaftar").equals("null")?"-":getIntent().getStringExtra("tanggalDaftar"));
        tvNmPerusahaan.setText(getIntent().getStringExtra("namaPerusahaan"));

        // A container count of "null" or "0" selects package mode: the package list is shown, the
        // rekam section is hidden and packages are loaded. Any other count selects container mode,
        // where setViewInput trims the form for kodeDokumen before the containers load.
        if (jumlahKontainer.equals("null") || jumlahKontainer.equals("0")) {
            if (!jumlahKemasan.equals("null") || !jumlahKemasan.equals("0")) {
                //ada data kemasan
                flag = "kemasan";
                llKontainer.setVisibility(View.GONE);
                llKemasan.setVisibility(View.VISIBLE);
                llRekam.setVisibility(View.GONE);
                getKemasan();
            }
        } else {
            //ada data kontainer
            flag = "kontainer";
            llKemasan.setVisibility(View.GONE);
            llKontainer.setVisibility(View.VISIBLE);
            llRekam.setVisibility(View.VISIBLE);
            setViewInput(kodeDokumen);
            getKontainer();
        }
        // Called while FLAG_ID is still 0, so the date and time pickers attach to tvTanggal and
        // tvWaktu.
        doPicker();

        // On the main form a scan fills etNoPolisi; popupKontainer rebinds the popup's scan area
        // to p_etNoPolisi.
        scan_nopol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialogScan(etNoPolisi);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentDateTime();
            }
        });

        // flag, set in loadPage, picks the save path: per-package PUTs then status, or a status
        // post after checking container times.
        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag.equals("kemasan")){
                    rekamKemasan();
                } else if (flag.equals("kontainer")){
                    rekamKontainer();
                }
            }
        });
    }

    /**
     * Hides form rows according to the document code, with each code compared against a string
     * resource; FLAG_ID chooses the main rows or the popup rows. A code matching no branch leaves
     * every row as the layout defines it. In popup mode the p_ views must already be bound by
     * getDataPopup, or these calls throw.
     */
    private void setViewInput(String kode){
        if(kode.equals(getString(R.string.persetujuan_User)) || kode.equals(getString(R.string.path_password_eye_mask_strike_through))){
            if(FLAG_ID == 0){
                llKesesuaian.setVisibility(View.GONE);
            }else{
                p_llPolisi.setVisibility(View.VISIBLE);
                p_llSegel.setVisibility(View.VISIBLE);
                p_llTPengaman.setVisibility(View.VISIBLE);
                llKesesuaian.setVisibility(View.VISIBLE);
            }
        }else if (kode.equals(getString(R.string.post_lhp_dokumen))){
            if(FLAG_ID == 0){
                llTPengaman.setVisibility(View.GONE);
                rgKesesuaian.setVisibility(View.GONE);
            }else{
                p_llTPengaman.setVisibility(View.GONE);
                p_llKesesuaian.setVisibility(View.GONE);
            }
        }else if (kode.equals(getString(R.string.post_rekamStatus))){
            if(FLAG_ID == 0){
                llSegel.setVisibility(View.GONE);
                rgKesesuaian.setVisibility(View.GONE);
            }else{
                p_llSegel.setVisibility(View.GONE);
                p_llKesesuaian.setVisibility(View.GONE);
            }
        }else if (kode.equals(getString(R.string.barang)) || kode.equals(getString(R.string.bc_16)) ||
                kode.equals(getString(R.string.barcode_error_format)) || kode.equals(getString(R.string.bc_23)) ||
                kode.equals(getString(R.string.bc_28)) || kode.equals(getString(R.string.bc_33)) ||
                kode.equals(getString(R.string.bc_25)) || kode.equals(getString(R.string.bc_27))){
            if(FLAG_ID == 0){
                llSegel.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
            }else{
                p_llSegel.setVisibility(View.GONE);
                p_llTPengaman.setVisibility(View.GONE);
            }
        }else if (kode.equals(getString(R.string.npwp))){
            if(FLAG_ID == 0){
                llPolisi.setVisibility(View.GONE);
                llSegel.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
            }else{
                p_llPolisi.setVisibility(View.GONE);
                p_llSegel.setVisibility(View.GONE);
                p_llTPengaman.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stamps the current date and time into the main or popup views by FLAG_ID. The time is
     * formatted as HH:mm:ss.SSSZ, for example "14:05:09.123+0700"; the view shows only
     * substring(0,8), "14:05:09", while the full string is kept in currentTime or p_currentTime so
     * that checkField can join it to the date with "T".
     */
    private void getCurrentDateTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String format = "HH:mm:ss.SSSZ";
        SimpleDateFormat stf = new SimpleDateFormat(format);
        String dateString = sdf.format(new Date());
        if(FLAG_ID == 0){
            tvTanggal.setText(dateString);
            currentTime = stf.format(new Date());
            tvWaktu.setText(currentTime.substring(0,8));
        }else {
            p_tvTgl.setText(dateString);
            p_currentTime = stf.format(new Date());
            p_tvWaktu.setText(p_currentTime.substring(0,8));
        }
    }

    /**
     * Creates a new myCalendar set to now, so each call resets the pickers' starting values. The
     * click bindings follow FLAG_ID at call time, so it runs once from loadPage for the main form
     * and again from getDataPopup for the popup; the listeners themselves check FLAG_ID only when
     * they fire.
     */
    private void doPicker() {
        myCalendar = Calendar.getInstance();

        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // myCalendar keeps the chosen date, so the next opening of either picker starts
                // from it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                // The date listener writes only the text view and does not touch currentTime, so
                // picking a date alone keeps the earlier time part.
                if(FLAG_ID == 0){
                    tvTanggal.setText(sdf.format(myCalendar.getTime()));
                }else{
                    p_tvTgl.setText(sdf.format(myCalendar.getTime()));
                }
            }

        };
        if(FLAG_ID == 0){
            tvTanggal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(GateInOutDetailTPSActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        }else{
            p_tvTgl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(GateInOutDetailTPSActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        }

        time = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only hour and minute change; seconds and milliseconds stay as they were when
                // doPicker created myCalendar. If it was created at 10:00:42.500 and 14:30 is
                // picked, currentTime begins "14:30:42.500" and the view shows "14:30:42".
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);

                String myFormat = "HH:mm:ss.SSSZ";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                // currentTime is written in both modes; in popup mode it is also copied to
                // p_currentTime, the value checkField reads there.
                currentTime = sdf.format(myCalendar.getTime());
                if(FLAG_ID == 0){
                    tvWaktu.setText(currentTime.substring(0,8));
                }else {
                    p_currentTime = currentTime;
                    p_tvWaktu.setText(currentTime.substring(0,8));
                }
            }
        };
        if(FLAG_ID == 0){
            tvWaktu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final true opens the time picker in 24-hour mode, matching the HH
                    // pattern used for currentTime.
                    new TimePickerDialog(GateInOutDetailTPSActivity.this, time, myCalendar.get(Calendar.HOUR_OF_DAY),
                            myCalendar.get(Calendar.MINUTE), true).show();
                }
            });
        }else{
            p_tvWaktu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimePickerDialog(GateInOutDetailTPSActivity.this, time, myCalendar.get(Calendar.HOUR_OF_DAY),
                            myCalendar.get(Calendar.MINUTE), true).show();
                }
            });
        }
    }

    /**
     * Validates the form FLAG_ID selects and copies its values into the fields the payload
     * builders read. Date and time text must both be non-empty; the gate time is then built by
     * joining the date, "T" and the stored full time, parsing that with Utils and formatting it
     * again. It returns false when a required field is empty, no radio button is checked, the code
     * matches no branch, or the first branch is taken.
     */
    public boolean checkField(){
        if(FLAG_ID == 0){
            if (!tvTanggal.getText().toString().equals("") && !tvWaktu.getText().toString().equals("")) {
                // The joined string has the form dd-MM-yyyy + "T" + HH:mm:ss.SSSZ, so currentTime
                // must have been set by getCurrentDateTime or the time picker beforehand.
                waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(tvTanggal.getText().toString() + "T" + currentTime));
                keterangan = etKeterangan.getText().toString();

                // For these two codes a "Lengkap" toast appears and false is returned, so saving
                // never goes on for them.
                if (kodeDokumen.equals(getString(R.string.post_getListHeader)) || kodeDokumen.equals(getString(R.string.path_password_eye_mask_strike_through))) {
                    Toast.makeText(getApplicationContext(), "Lengkap", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (kodeDokumen.equals(getString(R.string.post_lhp_dokumen))) {
                    noPolisi = etNoPolisi.getText().toString();
                    noSegel = etNoSegel.getText().toString();
                    if (TextUtils.isEmpty(noPolisi) || TextUtils.isEmpty(noSegel)) return false;
                } else if (kodeDokumen.equals(getString(R.string.post_rekamStatus))) {
                    noPolisi = etNoPolisi.getText().toString();
                    jumlahPengaman = etJumlahPengaman.getText().toString();
                    if (TextUtils.isEmpty(noPolisi) || TextUtils.isEmpty(jumlahPengaman)) return false;
                } else if (kodeDokumen.equals(getString(R.string.barang)) || kodeDokumen.equals(getString(R.string.bc_16)) ||
                        kodeDokumen.equals(getString(R.string.barcode_error_format)) || kodeDokumen.equals(getString(R.string.bc_23)) ||
                        kodeDokumen.equals(getString(R.string.bc_28)) || kodeDokumen.equals(getString(R.string.bc_33)) ||
                        kodeDokumen.equals(getString(R.string.bc_25)) || kodeDokumen.equals(getString(R.string.bc_27))) {
                    noPolisi = etNoPolisi.getText().toString();
                    if (TextUtils.isEmpty(noPolisi)) return false;
                    // One radio button must be checked; only rbSesuai sets kesesuaian to "sesuai",
                    // and any other choice leaves the value it already had, which starts as "".
                    if (!rbSesuai.isChecked() && !rbTdkSesuai.isChecked()) {
                        return false;
                    } else {
                        if(rbSesuai.isChecked()) kesesuaian = "sesuai";
                    }
                } else if (kodeDokumen.equals(getString(R.string.persetujuan_User))) {
                    noSegel = etNoSegel.getText().toString();
                    if (TextUtils.isEmpty(noSegel)) return false;
                } else if (kodeDokumen.equals(getString(R.string.npwp))) {
                    noSegel = etNoSegel.getText().toString();
                    if (TextUtils.isEmpty(noSegel)) return false;
                    if (!rbSesuai.isChecked() && !rbTdkSesuai.isChecked()) {
                        return false;
                    } else {
                        if(rbSesuai.isChecked())kesesuaian = "sesuai";
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }else{
            // Same rules as the main branch, applied to the popup's p_ views and stored in the p_
            // fields.
            if (!p_tvTgl.getText().toString().equals("") && !p_tvWaktu.getText().toString().equals("")) {
                p_waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(p_tvTgl.getText().toString() + "T" + p_currentTime));
                p_keterangan = p_etKeterangan.getText().toString();

                if (kodeDokumen.equals(getString(R.string.post_getListHeader)) || kodeDokumen.equals(getString(R.string.path_password_eye_mask_strike_through))) {
                    Toast.makeText(getApplicationContext(), "Lengkap", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (kodeDokumen.equals(getString(R.string.post_lhp_dokumen))) {
                    p_noPolisi = p_etNoPolisi.getText().toString();
                    p_noSegel = p_etNoSegel.getText().toString();
                    if (TextUtils.isEmpty(p_noPolisi) || TextUtils.isEmpty(p_noSegel)) return false;
                } else if (kodeDokumen.equals(getString(R.string.post_rekamStatus))) {
                    p_noPolisi = p_etNoPolisi.getText().toString();
                    p_jumlahPengaman = p_etJumlahPengaman.getText().toString();
                    if (TextUtils.isEmpty(p_noPolisi) || TextUtils.isEmpty(p_jumlahPengaman)) return false;
                } else if (kodeDokumen.equals(getString(R.string.barang)) || kodeDokumen.equals(getString(R.string.bc_16)) ||
                        kodeDokumen.equals(getString(R.string.barcode_error_format)) || kodeDokumen.equals(getString(R.string.bc_23)) ||
                        kodeDokumen.equals(getString(R.string.bc_28)) || kodeDokumen.equals(getString(R.string.bc_33)) ||
                        kodeDokumen.equals(getString(R.string.bc_25)) || kodeDokumen.equals(getString(R.string.bc_27))) {
                    p_noPolisi = p_etNoPolisi.getText().toString();
                    if (TextUtils.isEmpty(p_noPolisi)) return false;
                    if (!p_rbSesuai.isChecked() && !p_rbTdkSesuai.isChecked()) {
                        return false;
                    } else {
                        if(p_rbSesuai.isChecked()) p_kesesuaian = "sesuai";
                    }
                } else if (kodeDokumen.equals(getString(R.string.persetujuan_User))) {
                    p_noSegel = p_etNoSegel.getText().toString();
                    if (TextUtils.isEmpty(p_noSegel)) return false;
                } else if (kodeDokumen.equals(getString(R.string.npwp))) {
                    p_noSegel = p_etNoSegel.getText().toString();
                    if (TextUtils.isEmpty(p_noSegel)) return false;
                    if (!p_rbSesuai.isChecked() && !p_rbTdkSesuai.isChecked()) {
                        return false;
                    } else {
                        if(p_rbSesuai.isChecked())p_kesesuaian = "sesuai";
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the status payload for rekamStatus. rekamKemasan and rekamKontainer become "true" or
     * "false" from flag. In container mode with FLAG_ID 1 the popup values are sent and
     * p_kesesuaian goes out as it is; with FLAG_ID 0 the kontainer field is used and its
     * kesesuaianDokumen maps "sesuai" to "true", anything else to "false". Package mode applies
     * that same mapping to the main-form values.
     */
    private HashMap<String, String> createParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("idProses", idProses);
        param.put("idheader", idHeader);
        param.put("jalurMerah","false");
        param.put("kodeDokumen", kodeDokumen);
        param.put("kodeProses",kodeProses);
        param.put("nip", nip);
        param.put("prosesType", getString(R.string.gate_parsial));
        param.put("rekamKemasan", flag.equals("kemasan")?"true":"false");
        param.put("rekamKontainer",flag.equals("kontainer")?"true":"false");
        if (flag.equals("kontainer")){
            if(FLAG_ID == 1){
                param.put("catatan", p_keterangan);
                param.put("jumlahTandaPengaman", "0");
                param.put("kesesuaianKemasan", p_kesesuaian);
                param.put("waktuRekam", p_waktuGate);
            }else{
                // rekamKontainer calls this only with a non-empty list, and kontainer is assigned
                // inside that list's loading loop, so it is set here.
                String k = kontainer.getKesesuaianDokumen().equals("sesuai")?"true":"false";
                param.put("catatan", kontainer.getKeterangan());
                param.put("jumlahTandaPengaman", "0");
                param.put("kesesuaianKemasan", k);
                param.put("waktuRekam", kontainer.getWaktuGateIn());
            }
        }else{
            String k = kesesuaian.equals("sesuai")?"true":"false";
            param.put("catatan", keterangan);
            param.put("jumlahTandaPengaman", jumlahPengaman);
            param.put("kesesuaianKemasan", k);
            param.put("waktuRekam", waktuGate);
        }
        // The Gson text is used only for the log line; callers send the returned map itself.
        Gson g = new Gson();
        String json = g.toJson(param);
        Log.e("params",json);
        return param;
    }

    /**
     * PUT body for one package: idKontainer is empty and the other values come from the last
     * main-mode checkField, with kesesuaianDokumen sent as the raw kesesuaian string rather than
     * mapped to true or false.
     */
    private HashMap<String, String> createParamKemasan(String id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("idHeader", idHeader);
        param.put("idKemasan",id);
        param.put("idKontainer", "");
        param.put("jenisProses", getString(R.string.gate_parsial));
        param.put("jumlahTandaPengaman", jumlahPengaman);
        param.put("kesesuaianDokumen", kesesuaian);
        param.put("keterangan", keterangan);
        param.put("nipGateIn", nip);
        param.put("nomorPolisi", noPolisi);
        param.put("nomorSegel", noSegel);
        param.put("waktuGate", waktuGate);
        Gson g = new Gson();
        String json = g.toJson(param);
        Log.e("params",json);
        return param;
    }

    /**
     * PUT body for one container, taking ids from doc and values from the popup fields that
     * checkField filled with FLAG_ID 1; the operator id goes under "nipGate", not the "nipGateIn"
     * key the package body uses.
     */
    private HashMap<String, String> createParamKontainer() {
        HashMap<String, String> param = new HashMap<>();
        param.put("idHeader", doc.getIdHeader());
        param.put("idKemasan","");
        param.put("idKontainer", doc.getIdKontainer());
        param.put("jenisProses", getString(R.string.gate_parsial));
        param.put("jumlahTandaPengaman", p_jumlahPengaman);
        param.put("kesesuaianDokumen", p_kesesuaian);
        param.put("keterangan", p_keterangan);
        param.put("nomorPolisi", p_noPolisi);
        param.put("nomorSegel", p_noSegel);
        param.put("nipGate", nip);
        param.put("waktuGate", p_waktuGate);
        Gson g = new Gson();
        String json = g.toJson(param);
        Log.d("params",json);
        return param;
    }

    /**
     * Queues one save per package. The status is recorded once every save has answered OK, so a
     * failed save leaves it unrecorded.
     */
    private void rekamKemasan(){
        // Validation runs before any request, so an incomplete form sends nothing and only shows a
        // toast.
        if (checkField()){
            // The counter is set to the full count before the first save is queued; Volley
            // delivers responses later on the main thread, so no callback sees a partial count.
            // With 3 packages it starts at 3, each OK answer takes one off, and the third triggers
            // rekamStatus.
            kemasanPending = kemasans.size();
            for(Kemasan k : kemasans){
                HashMap<String, String> param = createParamKemasan(k.getIdKemasan());
                saveKemasan(param);
                Log.d("kemasans",k.getIdKemasan());
            }
            // With no packages there is no save to answer, so the status is posted at once;
            // otherwise this map goes unused, because saveKemasan builds a fresh one with
            // createParam when the counter reaches zero.
            HashMap<String, String> params = createParam();
            if (kemasans.isEmpty()) rekamStatus(params);

        } else {
            Toast.makeText(getApplicationContext(), "Lengkapi form terlebih dahulu.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The status is recorded only when containers are loaded and every one already has a gate-in
     * time. For example, 3 containers with 1 time still "null" gives kontainer_kosong = 1, and only
     * a toast is shown.
     */
    private void rekamKontainer(){
        int kontainer_kosong = 0;
        for(Kontainer k : kontainers){
            // org.json's getString returns the text "null" for a JSON null, so both an empty value
            // and that literal count as a missing gate-in time.
            if (TextUtils.isEmpty(k.getWaktuGateIn()) || k.getWaktuGateIn().equals("null")){
                kontainer_kosong += 1;
            }
        }
        // An empty list also fails the check, so nothing is posted before the containers have
        // loaded.
        if (kontainer_kosong == 0 && !kontainers.isEmpty())rekamStatus(createParam());
        else Toast.makeText(getApplicationContext(), "Anda belum menuntaskan rekam kontainer.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the container list for idHeader, fills kontainers and attaches a GateKontainerAdapter.
     * The URL given to the constructor is not what is sent, because the overridden getUrl supplies
     * the request URL.
     */
    void getKontainer() {
        Log.d("Load data Gate In","START");
        // The progress dialog is dismissed in both the response and error listeners, so it closes
        // however the request ends.
        final ProgressDialog dialog = Utils.showDialog(this,"Loading...");
        dialog.show();
        JsonObjectRequest jArr = new JsonObjectRequest(Request.Method.GET,convertedUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // Only a "success" message fills the list; any other message just
                            // closes the dialog without a toast.
                            if(response.getString("message").equals("success")){
                                // data is read as text and parsed again, which accepts either a
                                // JSON array or a string holding one.
                                JSONArray res = new JSONArray(response.getString("data"));
                                for (int i = 0; i < res.length(); i++) {
                                    JSONObject data = res.getJSONObject(i);

                                    // Each getString throws JSONException when its key is missing,
                                    // so one incomplete item stops the loop; the items before it
                                    // stay in kontainers, but the adapter below is not attached
                                    // and the catch shows a toast.
                                    kontainer = new Kontainer();
                                    kontainer.setIdKontainer(data.getString("idKontainer"));
                                    kontainer.setIdHeader(data.getString("idHeader"));
                                    kontainer.setKesesuaianDokumen(data.getString("kesesuaianDokumen"));
                                    kontainer.setKeterangan(data.getString("keterangan"));
                                    kontainer.setKodeTipeKontainer(data.getString("kodeTipeKontainer"));
                                    kontainer.setKodeUkuranKontainer(data.getString("kodeUkuranKontainer"));
                                    kontainer.setLatitude(data.getString("latitude"));
                                    kontainer.setLongitude(data.getString("longitude"));
                                    kontainer.setNomorKontainer(data.getString("nomorKontainer"));
                                    kontainer.setNomorPolisi(data.getString("nomorPolisi"));
                                    kontainer.setNomorPolisiGateMandiri(data.getString("nomorPolisiGateMandiri"));
                                    kontainer.setNomorSegel(data.getString("nomorSegel"));
                                    kontainer.setNomorSegelGateMandiri(data.getString("nomorSegelGateMandiri"));
                                    kontainer.setSeriKontainer(data.getString("seriKontainer"));
                                    kontainer.setUrlImage(data.getString("urlImage"));
                                    kontainer.setNipGateIn(data.getString("nipGateIn"));
                                    kontainer.setWaktuGateIn(data.getString("waktuGateIn"));
                                    kontainer.setNipGateOut(data.getString("nipGateOut"));
                                    kontainer.setWaktuGateOut(data.getString("waktuGateOut"));
                                    kontainer.setNipNotifTpb(data.getString("nipNotifTpb"));
                                    kontainer.setWaktuNotifTpb(data.getString("waktuNotifTpb"));
                                    kontainer.setWaktuRekamGateMandiri(data.getString("waktuRekamGateMandiri"));
                                    kontainer.setNamaTipeKontainer(data.getString("namaTipeKontainer"));
                                    kontainer.setNamaUkuranKontainer(data.getString("namaUkuranKontainer"));
                                    kontainer.setKodeProses(data.getString("kodeProses"));
                                    // Appended without clearing, so a second call would list every
                                    // container twice.
                                    kontainers.add(kontainer);
                                }

                                // The mode text "gate-in" is handed to the adapter, while
                                // getKemasan passes "gate_in" to its adapter.
                                kontainerAdapter = new GateKontainerAdapter(GateInOutDetailTPSActivity.this,
                                        kontainers,"gate-in");
                                LinearLayoutManager manager = new LinearLayoutManager(GateInOutDetailTPSActivity.this);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                rvKontainer.setLayoutManager(manager);
                                rvKontainer.setHasFixedSize(true);
                                rvKontainer.setAdapter(kontainerAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Response : " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {


            @Override
            public Map<String, String> getParams() {
                // A new map is returned on every call, so the entries getUrl removes while
                // iterating do not affect later calls.
                Map<String, String> p = new HashMap<>();
                p.put("idHeader", idHeader);
                return p;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                header.put("accept", "application/json");
                header.put(getString(R.string.key_alarm_absen_note), getString(R.string.url_terms));
                return header;
            }

            // Turns getParams into a query string: the first entry gets "?", later ones "&". With
            // idHeader "123" the result is urlKontainer + "?idHeader=123". Values are appended as
            // they are, without encoding.
            @Override
            public String getUrl() {
                // Convert parameters into server format
                StringBuilder parameters = new StringBuilder(urlKontainer);
                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                int i = 1;
                while(iterator.hasNext()){
                    Map.Entry<String, String> entry = iterator.next();
                    if(i==1)parameters.append("?" + entry.getKey() + "=" + entry.getValue());
                    else parameters.append("&" + entry.getKey() + "=" + entry.getValue());
                    iterator.remove();
                    i=i+1;
                }
                String requestUrl = parameters.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                // The full request URL is logged each time Volley asks for it.
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }
        };

        // 5000 ms timeout and one retry; the default backoff multiplier of 1 lets the retry wait
        // up to 10000 ms.
        jArr.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().getRequestQueue().add(jArr);
    }

    /**
     * Opens the container dialog. FLAG_ID is set first so that getDataPopup's doPicker,
     * setViewInput, and later getCurrentDateTime and checkField all target the popup. getDataPopup
     * must come before setViewInput because it binds the p_ views that setViewInput changes.
     * FLAG_ID is not reset here, so after the popup the pickers and checkField keep reading popup
     * fields.
     */
    private void popupKontainer(Kontainer kontainer, int pos){
        FLAG_ID = 1;
        try {
            popup = new Dialog(this);
            popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popup.setContentView(R.layout.gate_popup_kontainer);
            popup.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            popup.setOwnerActivity(this);

            getDataPopup();
            setViewInput(kodeDokumen);

            // scan_nopol now points to the popup's view after getDataPopup, so a scan from here
            // fills p_etNoPolisi.
            scan_nopol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDialogScan(p_etNoPolisi);
                }
            });

            p_btnSimpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup values are validated and then sent as one container PUT; a
                    // successful answer in saveKontainer closes this activity.
                    if (checkField()) {
                        HashMap<String, String> ktr = createParamKontainer();
                        saveKontainer(ktr);
                    } else {
                        Toast.makeText(GateInOutDetailTPSActivity.this.getApplication(), "Lengkapi form isian terlebih dahulu.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            popup.show();

        } catch (Exception el) {
            // Any exception during setup is only printed; if it comes before show, the popup never
            // appears.
            el.printStackTrace();

        }
    }

    /**
     * Binds the popup's views, re-reads kodeProses for the popup header, wires its "now" button,
     * and ends with doPicker while FLAG_ID is 1, so the pickers attach to p_tvTgl and p_tvWaktu
     * and myCalendar is reset to now.
     */
    private void getDataPopup() {
        p_llSegel = popup.findViewById(R.id.ll_scanqr);
        p_llTPengaman = popup.findViewById(R.id.ll_thumb);
        p_llPolisi = popup.findViewById(R.id.ll_pendamping);
        p_llKesesuaian = popup.findViewById(R.id.ll_kemasan);
        p_tvGate = popup.findViewById(R.id.tv_event);
        kodeProses = getIntent().getStringExtra("kodeProses");
        // Same header rule as loadPage: "500" and "501" choose the text, and any other code leaves
        // p_tvGate unchanged.
        if(kodeProses.equals("500")){
            p_tvGate.setText(getResources().getString(R.string.garing));
        }else if (kodeProses.equals("501")){
            p_tvGate.setText(getResources().getString(R.string.gateInOut));
        }
        p_tvTgl = popup.findViewById(R.id.tv_sub_item);
        p_tvWaktu = popup.findViewById(R.id.tv_waktuIn);
        p_etKeterangan = popup.findViewById(R.id.et_kantor_muat_asal);
        p_etNoPolisi = popup.findViewById(R.id.et_no_eseal);
        p_etJumlahPengaman = popup.findViewById(R.id.et_jumlah);
        p_etNoSegel = popup.findViewById(R.id.et_no_kontainer);
        p_rgKesesuaian = popup.findViewById(R.id.rg_dimintaKembali);
        p_rbSesuai = popup.findViewById(R.id.rb_segelRusak);
        p_rbTdkSesuai = popup.findViewById(R.id.rb_tdkDiminta);
        p_btnNow = popup.findViewById(R.id.btn_set);
        p_btnSimpan =  popup.findViewById(R.id.btn_setting_gps);
        scan_nopol = popup.findViewById(R.id.save_non_transition_alpha);

        p_btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentDateTime();
            }
        });
        doPicker();
    }

    /**
     * Loads the package list for idHeader from urlKemasan, in the same way getKontainer loads
     * containers, and attaches a GateKemasanAdapter.
     */
    void getKemasan() {
        Log.d("Load Kemasan","START");
        final ProgressDialog dialog = Utils.showDialog(this,"Loading...");
        dialog.show();
        JsonObjectRequest jArr = new JsonObjectRequest(Request.Method.GET,convertedUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // Any message other than "success" leaves kemasans as it was, so
                            // rekamKemasan would then go straight to the status post.
                            if(response.getString("message").equals("success")){
                                JSONArray res = new JSONArray(response.getString("data"));
                                for (int i = 0; i < res.length(); i++) {
                                    JSONObject data = res.getJSONObject(i);

                                    Kemasan kemasan = new Kemasan();
                                    // A missing key stops the loop the same way as for containers:
                                    // earlier packages stay in kemasans, which sets how many PUTs
                                    // rekamKemasan sends, but no adapter is attached.
                                    kemasan.setIdKemasan(data.getString("idKemasan"));
                                    kemasan.setIdHeader(data.getString("idHeader"));
                                    kemasan.setJumlahKemasan(data.getString("jumlahKemasan"));
                                    kemasan.setKesesuaianDokumen(data.getString("kesesuaianDokumen"));
                                    kemasan.setKeterangan(data.getString("keterangan"));
                                    kemasan.setKodeJenisKemasan(data.getString("kodeJenisKemasan"));
                                    kemasan.setLatitude(data.getString("latitude"));
                                    kemasan.setLongitude(data.getString("longitude"));
                                    kemasan.setMerkKemasan(data.getString("merkKemasan"));
                                    kemasan.setNomorPolisi(data.getString("nomorPolisi"));
                                    kemasan.setNomorPolisiGateMandiri(data.getString("nomorPolisiGateMandiri"));
                                    kemasan.setNomorSegel(data.getString("nomorSegel"));
                                    kemasan.setNomorSegelGateMandiri(data.getString("nomorSegelGateMandiri"));
                                    kemasan.setSeriKemasan(data.getString("seriKemasan"));
                                    kemasan.setUrlImage(data.getString("urlImage"));
                                    kemasan.setNipGateIn(data.getString("nipGateIn"));
                                    kemasan.setWaktuGateIn(data.getString("waktuGateIn"));
                                    kemasan.setNipGateOut(data.getString("nipGateOut"));
                                    kemasan.setWaktuGateOut(data.getString("waktuGateOut"));
                                    kemasan.setNipNotifTpb(data.getString("nipNotifTpb"));
                                    kemasan.setWaktuNotifTpb(data.getString("waktuNotifTpb"));
                                    kemasan.setWaktuRekamGateMandiri(data.getString("waktuRekamGateMandiri"));
                                    kemasan.setNamaKemasan(data.getString("namaKemasan"));
                                    kemasan.setKodeProses(data.getString("kodeProses"));
                                    // Each package added here later produces exactly one
                                    // saveKemasan request.
                                    kemasans.add(kemasan);
                                }

                                kemasanAdapter = new GateKemasanAdapter(GateInOutDetailTPSActivity.this,
                                        kemasans,"gate_in");
                                LinearLayoutManager manager = new LinearLayoutManager(GateInOutDetailTPSActivity.this);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                rvKemasan.setLayoutManager(manager);
                                rvKemasan.setHasFixedSize(true);
                                rvKemasan.setAdapter(kemasanAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error Response : " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> p = new HashMap<>();
                p.put("idHeader", idHeader);
                return p;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                header.put("accept", "application/json");
                header.put(getString(R.string.key_alarm_absen_note), getString(R.string.url_terms));
                return header;
            }

            @Override
            public String getUrl() {
                // Convert parameters into server format
                StringBuilder parameters = new StringBuilder(urlKemasan);
                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                int i = 1;
                while(iterator.hasNext()){
                    Map.Entry<String, String> entry = iterator.next();
                    if(i==1)parameters.append("?" + entry.getKey() + "=" + entry.getValue());
                    else parameters.append("&" + entry.getKey() + "=" + entry.getValue());
                    iterator.remove();
                    i=i+1;
                }
                String requestUrl = parameters.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }
        };

        // Same retry settings as the container list: 5000 ms, then one retry of up to 10000 ms.
        jArr.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().getRequestQueue().add(jArr);
    }

    /**
     * Sends one package's PUT. Each call opens its own progress dialog, so N packages show N
     * dialogs that close as their answers arrive. Success here is a "status" of "OK", unlike the
     * "message" checks in the other save methods.
     */
    private void saveKemasan(HashMap<String, String> param) {
        String newUrl = getString(R.string.url_get_ktr_periksa) + getString(R.string.url_api_sso2) + getResources().getString(R.string.provinsi);
        final ProgressDialog dialog = Utils.showDialog(this, "Menyimpan...");
        dialog.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, newUrl,  new JSONObject(param), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    if (response.getString("status").equals("OK")) {
                        Toast.makeText(GateInOutDetailTPSActivity.this, "Simpan kemasan berhasil.", Toast.LENGTH_SHORT).show();
                        // The pre-decrement makes the last OK answer reach 0 and post the status,
                        // with createParam reading the field values as they are at that moment.
                        if (--kemasanPending == 0) rekamStatus(createParam());
                    } else {
                        // A non-OK answer does not count down, so the status is not posted for
                        // this save run.
                        Toast.makeText(GateInOutDetailTPSActivity.this, R.string.teks_verifikasi_device, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error Response : " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error likewise leaves the counter above zero, so the status post does
                // not happen.
                dialog.dismiss();
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                header.put("accept", "application/json");
                header.put(getString(R.string.key_alarm_absen_note), getString(R.string.url_terms));
                return header;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().getRequestQueue().add(jsonObjectRequest);
    }
    /**
     * Sends one container's PUT from the popup without a progress dialog. Only the exact success
     * message dismisses the popup and finishes the activity, and this path does not call
     * rekamStatus. Another message closes the popup with a toast, and a network error closes it
     * with only a log line.
     */
    private void saveKontainer(HashMap<String, String> param) {
        String newUrl = getString(R.string.url_get_ktr_periksa) + getString(R.string.url_api_sso2) + getResources().getString(R.string.pso);

        JsonObjectRequest jArr = new JsonObjectRequest(Request.Method.PUT, newUrl,  new JSONObject(param), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("message").equals("Sukses, Data Berhasil Diupdate")){
                        popup.dismiss();
                        Toast.makeText(GateInOutDetailTPSActivity.this.getApplication(),
                                "Berhasil rekam kontainer.",
                                Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        popup.dismiss();
                        Toast.makeText(GateInOutDetailTPSActivity.this.getApplication(),
                                "Terjadi kesalahan.",
                                Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(GateInOutDetailTPSActivity.this.getApplication(),
                            "Error response : " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                popup.dismiss();
                Log.d("TAG", "Error: " + error.getMessage());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("accept", "application/json");
                return header;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        jArr.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().getRequestQueue().add(jArr);
    }

    /**
     * Posts the gate status built by createParam. Success needs the exact "Sukses, Data Berhasil
     * Diupdate" message, after which this activity closes and GateInActivity starts.
     */
    private void rekamStatus(HashMap<String, String> param) {
        String newUrl = getString(R.string.url_get_ktr_periksa) + getString(R.string.url_api_sso2) + getResources().getString(R.string.pos_tarif);
        final ProgressDialog dialog = Utils.showDialog(this, "Merekam status...");
        dialog.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, newUrl,  new JSONObject(param), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    if (response.getString("message").equals("Sukses, Data Berhasil Diupdate")) {
                        // finish only schedules the close, so the toast and startActivity below
                        // still run.
                        finish();
                        Toast.makeText(getApplicationContext(),
                                "Rekam status berhasil",
                                Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplication(), GateInActivity.class));
                    } else {
                        Toast.makeText(GateInOutDetailTPSActivity.this, R.string.teks_verifikasi_device, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error Response : " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Log.d("TAG", "Error: " + error.getMessage());
                // The error toast text comes from a string resource rather than from the
                // VolleyError.
                Toast.makeText(GateInOutDetailTPSActivity.this, R.string.endpoint_history_sapp, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                header.put("accept", "application/json");
                header.put(getString(R.string.key_alarm_absen_note), getString(R.string.url_terms));
                return header;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().getRequestQueue().add(jsonObjectRequest);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing uses these two animations instead of the default ones.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home button goes through onBackPressed, so it gets the same closing
        // animation.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the text-recognition dialog and starts the camera at once; the photo returns later
     * through onActivityResult, which uses the cameraView, mTextView, rvRecognition and llResult
     * fields bound below. Those fields are overwritten on each call, so only the newest dialog
     * receives results. et is the field that OK fills.
     */
    private void startDialogScan(EditText et) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_text_recognition);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setOwnerActivity(this);

        intentCamera();

        cameraView = dialog.findViewById(R.id.submenuarrow);
        mTextView = dialog.findViewById(R.id.textView2);
        rvRecognition = dialog.findViewById(R.id.rv_kontainer);
        llResult = dialog.findViewById(R.id.ll_refBarang);

        ImageButton btnClose =  dialog.findViewById(R.id.btnClose);
        ImageButton btnOk =  dialog.findViewById(R.id.btnOk);
        ImageButton btnRetake =  dialog.findViewById(R.id.btnRetake);

        // Bind view
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Retake starts the camera again; the new result replaces the image and starts another
        // recognition pass.
        btnRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentCamera();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK copies the text chosen from the recognised blocks into et and closes the
                // dialog; when that text equals "", a toast asks for another scan and the dialog
                // stays open.
                if(!mTextView.getText().equals("")){
                    et.setText(mTextView.getText().toString());
                    dialog.dismiss();
                }else{
                    Toast.makeText(dialog.getContext(), "Tidak didapatkan teks. \n Silahkan pindai kembali.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();

    }

    /**
     * Runs Firebase ML text recognition on imageBitmap and lists each detected block in a
     * horizontal list. Tapping a block puts adapter.getItemString for that position into
     * mTextView, which the OK button then copies.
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
                        // With zero blocks only a toast appears, and llResult keeps whatever
                        // visibility it had.
                        if (blockList.size() > 0) {
                            llResult.setVisibility(View.VISIBLE);
                            adapter = new LhpEksporJenisKemasanAdapter(GateInOutDetailTPSActivity.this, null, blockList);
                            LinearLayoutManager manager = new LinearLayoutManager(GateInOutDetailTPSActivity.this);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvRecognition.setLayoutManager(manager);
                            rvRecognition.setHasFixedSize(true);
                            rvRecognition.setAdapter(adapter);
                            rvRecognition.addOnItemTouchListener(new RecyclerItemClickListener(GateInOutDetailTPSActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    mTextView.setText("");
                                    mTextView.setText(adapter.getItemString(position));
                                }
                            }));

                        } else {
                            Toast.makeText(GateInOutDetailTPSActivity.this, "Failed to detect any text.", Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            // A failed detection only shows a toast, and mTextView stays empty
                            // after being cleared in onActivityResult.
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // Task failed with an exception
                                Toast.makeText(GateInOutDetailTPSActivity.this, "No text detected in the given image.", Toast.LENGTH_SHORT).show();

                            }
                        });
    }

    // launch camera
    private void intentCamera() {
        // Without EXTRA_OUTPUT the camera returns a small thumbnail in the "data" extra, which is
        // what onActivityResult reads.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture or any other request code is ignored, so the dialog keeps its
        // earlier image and text.
        if (requestCode == CODE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            imageBitmap = (Bitmap) extras.get("data");

            // Setting into bitmap
            cameraView.setImageBitmap(imageBitmap);
            // Make text from image
            mTextView.setText("");
            // mTextView was cleared just before, so OK cannot take text from the previous image
            // while recognition is running.
            getStringRecognized();
        }

    }
}
