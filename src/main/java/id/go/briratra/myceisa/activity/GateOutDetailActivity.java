/*
 * Shows one document's gate-out screen and records gate-out either per container through a popup
 * or for all kemasan at once from the main form. loadPage reads the Intent extras, picks
 * "kontainer" or "kemasan" mode from jumlahKontainer, hides unused inputs by document code and
 * fetches the rows with a Volley GET. A container's popup save PUTs that container and reloads the
 * list; the main save posts the document status only once every container has a gate-out time. In
 * kemasan mode the main save PUTs each kemasan and kemasanSelesai posts the status after every one
 * succeeds.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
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

public class GateOutDetailActivity extends AppCompatActivity {
    /**
     * Row layouts of the main form and, with the p_ prefix, of the container popup; setViewInput
     * hides rows from one set or the other. llResult, llPopUp1 and llPopUp2 are rebound from the
     * scan dialog every time startDialogScan runs.
     */
    LinearLayout llKontainer, llKesesuaian, llKemasan,
            llSegel, llTPengaman, llPolisi, llRekam, llUpload, llResult, llPopUp1, llPopUp2,
            p_llKesesuaian, p_llPolisi, p_llSegel, p_llTPengaman;
    /**
     * Request code passed with the camera intent; onActivityResult acts only on results that carry
     * it and report RESULT_OK.
     */
    private static final int CODE = 15;
    TextView tvKode, tvNomor, tvTglDaftar, tvNmPerusahaan, tvDetail,
            tvKodeDok, tvNoDok, tvTanggal, tvWaktu;
    /**
     * Inputs read by checkField. The p_ ones stay null until getDataPopup binds them, and are
     * rebound to a freshly inflated popup layout on every container tap, so they start empty each
     * time.
     */
    EditText etJumlahPengaman, etNoPolisi, etNoSegel, etKeterangan,
            p_etJumlahPengaman, p_etKeterangan, p_etNoPolisi, p_etNoSegel;
    Button btnKamera, btnNow, btnSimpan, p_btnNow, p_btnSimpan;
    ImageView btnBack, cameraView;
    /**
     * Date and time chosen in the picker dialogs. doPicker replaces it with a new Calendar set to
     * the current moment, which happens on load and again every time a popup is built.
     */
    Calendar myCalendar;
    /**
     * Text blocks from the last recognition run; getStringRecognized replaces the list and hands
     * it to adapterNoPol.
     */
    List<FirebaseVisionText.Block> textdata;
    TextView mTextView, p_tvTgl, p_tvWaktu, p_tvGate;
    RecyclerView rvRecognition, rvKontainer, rvKemasan;
    ImageButton btnOk;
    /**
     * adapterNoPol lists the recognized blocks in the scan dialog and supplies the text of a
     * tapped block; adapter is the one GateOutItemClickListener reads.
     */
    LhpEksporJenisKemasanAdapter adapter, adapterNoPol;
    Bitmap imageBitmap;
    Dialog popup;
    /**
     * Scan trigger for the police number. getDataPopup rebinds this field to the popup's own scan
     * view; the main screen's listener stays attached to its original view object, so both
     * triggers keep working.
     */
    RelativeLayout scan_nopol;
    RadioGroup rgKesesuaian, p_rgKesesuaian;
    RadioButton rbSesuai, rbTdkSesuai, p_rbSesuai, p_rbTdkSesuai;
    /**
     * FLAG_ID picks which inputs the shared methods use: 0 means the main screen fields, 1 means
     * the p_ fields of the container popup. Only popupKontainer sets it, to 1, and nothing here
     * sets it back. After the first popup opens, getCurrentDateTime, doPicker, setViewInput and
     * checkField all work on popup views. kesesuaianKontainer counts containers marked "T". It is
     * reset at the start of each rekamKontainer; only zero versus non-zero is ever read.
     */
    int FLAG_ID = 0, kesesuaianKontainer = 0;
    /**
     * Values copied out of the form by checkField and sent by the createParam methods; the p_ set
     * comes from the popup. jumlahPengaman and p_jumlahPengaman start at "0" and kesesuaian at an
     * empty string, so a document type that never collects them still sends those defaults.
     * currentTime and p_currentTime keep the full HH:mm:ss.SSSZ text while the screen shows only
     * its first eight characters.
     */
    String currentTime, p_keterangan = "", p_waktuGate, noSegel, noPolisi, waktuGate = "", p_noSegel, p_noPolisi,
            p_kesesuaian = "", p_jumlahPengaman = "0", kode, keterangan = "", p_currentTime,
            kesesuaian = "", jumlahPengaman = "0";
    /**
     * kontainer is the object last built in getKontainer's parse loop, that is the last row of the
     * latest response; doc is the row last tapped, whose idHeader and idKontainer
     * createParamKontainer sends.
     */
    Kontainer kontainer, doc;
    /**
     * flag is "kontainer" or "kemasan", set once in loadPage, and steers the save button and
     * createParam. convertedUrl is passed to the request constructors, but every request here
     * overrides getUrl, which Volley reads for the URL it actually calls.
     */
    private String idHeader, idProses, kodeDokumen, kodeProses, nip, namaProses, convertedUrl, urlKontainer, urlKemasan, flag;
    private GateKontainerAdapter kontainerAdapter;
    private GateKemasanAdapter kemasanAdapter;
    /**
     * The same list object goes into each new GateKontainerAdapter; getKontainer clears and
     * refills it rather than replacing it, and rekamKontainer and createParam read it.
     */
    private List<Kontainer> kontainers = new ArrayList<>();
    /**
     * Rows appended by getKemasan; rekamKemasan sends one save per entry and uses its size as the
     * number of answers to wait for.
     */
    private List<Kemasan> kemasans = new ArrayList<>();
    /**
     * Saves still waiting for an answer. rekamKemasan sets it to the number of kemasan and
     * kemasanSelesai lowers it by one per answer; the status is posted only when it reaches zero.
     */
    private int kemasanTertunda = 0;
    /**
     * Turns true when any save of the current batch fails and stays true until the next
     * rekamKemasan resets it, so one failure blocks the status post for the whole batch.
     */
    private boolean kemasanGagal = false;

    /**
     * Picker callbacks built by doPicker. They check FLAG_ID when a value is picked, not when they
     * were built, so after a popup has opened they write to the popup views.
     */
    DatePickerDialog.OnDateSetListener date;
    TimePickerDialog.OnTimeSetListener time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_detaildokumen);

        // Officer number read from the CeisaPegawaiPref preferences; null when the key is absent.
        // It is sent with every save and with the status post.
        nip = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE).getString("nip", null);
        // Base URL, controller path and endpoint are joined with no separator, so the string
        // resources must carry their own slashes. Both URLs are built before loadPage so the
        // fetches it starts can use them.
        urlKontainer = this.getString(R.string.url_main_gate) + this.getString(R.string.url_controller_gate) + this.getResources().getString(R.string.get_docKontainer);
        urlKemasan = this.getString(R.string.url_main_gate) + this.getString(R.string.url_controller_gate) + this.getResources().getString(R.string.get_docKemasan);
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
        scan_nopol = findViewById(R.id.scan_nopol);

        // Runs after every findViewById above, since it fills and hides these views and attaches
        // their listeners.
        loadPage();
    }

    private void loadPage() {
        tvDetail.setText(getResources().getString(R.string.gate_out));

        // idHeader keys every request here: both list fetches, each save and the status post,
        // where createParam sends it under the name idProses.
        idHeader = getIntent().getStringExtra("idHeader");
        idProses = getIntent().getStringExtra("idProses");
        kodeProses = getIntent().getStringExtra("kodeProses");
        kodeDokumen = getIntent().getStringExtra("kodeDokumen");
        // Derived process name; createParam combines it with the numeric kodeDokumen to get
        // prosesType.
        namaProses = Utils.cekNamaProses(kodeProses, this);

        String namaDokumen = getIntent().getStringExtra("namaDokumen");
        String nomorDaftar = getIntent().getStringExtra("nomorDaftar");
        String tanggalDaftar = getIntent().getStringExtra("tanggalDaftar");
        String namaPerusahaan = getIntent().getStringExtra("namaPerusahaan");
        String jumlahKontainer = getIntent().getStringExtra("jumlahKontainer");

        tvKode.setText(namaDokumen);
        tvKodeDok.setText(namaDokumen);
        tvNomor.setText(nomorDaftar);
        tvNoDok.setText(nomorDaftar);
        tvTglDaftar.setText(tanggalDaftar);
        tvNmPerusahaan.setText(namaPerusahaan);

        // jumlahKontainer must be present in the Intent, since equals on a missing (null) extra
        // throws. The text "null" or "0" selects kemasan mode; any other value, such as "3",
        // selects container mode.
        if (!jumlahKontainer.equals("null") && !jumlahKontainer.equals("0")) {
            flag = "kontainer";
            llKontainer.setVisibility(View.VISIBLE);
            llKemasan.setVisibility(View.GONE);
            llRekam.setVisibility(View.GONE);

            // In container mode the main form (llRekam) is hidden and each container is recorded
            // in its own popup, so setViewInput is applied to the popup instead of here.
            getKontainer();
        } else {
            flag = "kemasan";
            llKemasan.setVisibility(View.VISIBLE);
            llKontainer.setVisibility(View.GONE);
            llRekam.setVisibility(View.VISIBLE);

            // Hides the main-form rows this document type does not collect before the kemasan list
            // arrives; FLAG_ID is still 0, so the main views are the ones changed.
            setViewInput(kodeDokumen);
            getKemasan();
        }

        // Binds the date and time pickers to tvTanggal and tvWaktu, because FLAG_ID is still 0 at
        // this point.
        doPicker();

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
        scan_nopol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recognized text is written straight into etNoPolisi once the user confirms it in
                // the scan dialog.
                startDialogScan(etNoPolisi);
            }
        });
        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag was fixed by loadPage, so a screen in container mode never runs
                // rekamKemasan and a screen in kemasan mode never runs rekamKontainer.
                if (flag.equals("kemasan")) {
                    rekamKemasan();
                } else if (flag.equals("kontainer")) {
                    rekamKontainer();
                }
            }
        });
    }

    // Hides the input rows that the given document type does not use
    private void setViewInput(String kode) {
        // ppftz_01 and peb hide all four optional rows, leaving only date, time and keterangan,
        // and checkField asks for nothing more for these codes. For every code, each row left
        // visible is one that checkField requires; a code matching no branch hides nothing and
        // needs all of them. Rows are only hidden here, never made visible again.
        if (kode.equals(getString(R.string.ppftz_01)) ||
                kode.equals(getString(R.string.peb))) {
            if (FLAG_ID == 0) {
                llPolisi.setVisibility(View.GONE);
                llSegel.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
                llKesesuaian.setVisibility(View.GONE);
            } else {
                p_llPolisi.setVisibility(View.GONE);
                p_llSegel.setVisibility(View.GONE);
                p_llTPengaman.setVisibility(View.GONE);
                p_llKesesuaian.setVisibility(View.GONE);
            }
        } else if (kode.equals(getString(R.string.ppftz_02))) {
            if (FLAG_ID == 0) {
                llTPengaman.setVisibility(View.GONE);
                llKesesuaian.setVisibility(View.GONE);
            } else {
                p_llTPengaman.setVisibility(View.GONE);
                p_llKesesuaian.setVisibility(View.GONE);
            }
        } else if (kode.equals(getString(R.string.ppftz_03))) {
            if (FLAG_ID == 0) {
                llSegel.setVisibility(View.GONE);
                llKesesuaian.setVisibility(View.GONE);
            } else {
                p_llSegel.setVisibility(View.GONE);
                p_llKesesuaian.setVisibility(View.GONE);
            }
        } else if (kode.equals(getString(R.string.bc_16)) ||
                kode.equals(getString(R.string.bc_25)) ||
                kode.equals(getString(R.string.bc_23)) ||
                kode.equals(getString(R.string.bc_27)) ||
                kode.equals(getString(R.string.bc_40)) ||
                kode.equals(getString(R.string.bc_41)) ||
                kode.equals(getString(R.string.bc_28)) ||
                kode.equals(getString(R.string.bc_33))) {
            if (FLAG_ID == 0) {
                llSegel.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
            } else {
                p_llSegel.setVisibility(View.GONE);
                p_llTPengaman.setVisibility(View.GONE);
            }
        } else if (kode.equals(getString(R.string.pib))) {
            if (FLAG_ID == 0) {
                llPolisi.setVisibility(View.GONE);
                llTPengaman.setVisibility(View.GONE);
                llKesesuaian.setVisibility(View.GONE);
            } else {
                p_llPolisi.setVisibility(View.GONE);
                p_llTPengaman.setVisibility(View.GONE);
                p_llKesesuaian.setVisibility(View.GONE);
            }
        } else if (kode.equals(getString(R.string.p3bet))) {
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
     * Stamps the current date and time into the active form. The date shows as dd-MM-yyyy; the
     * time is kept as HH:mm:ss.SSSZ, so a value such as "14:05:09.123+0000" displays as "14:05:09"
     * while the full text is later joined to the date by checkField.
     */
    private void getCurrentDateTime() {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = dateFormat.format(c);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSSZ");
        if (FLAG_ID == 0) {
            tvTanggal.setText(formattedDate);
            currentTime = timeFormat.format(new Date());
            tvWaktu.setText(currentTime.substring(0, 8));
        } else {
            p_tvTgl.setText(formattedDate);
            p_currentTime = timeFormat.format(new Date());
            p_tvWaktu.setText(p_currentTime.substring(0, 8));
        }
    }

    /**
     * Must run after the target text views are bound, since it attaches the picker listeners to
     * the main or popup views chosen by FLAG_ID at call time. Each call also restarts myCalendar
     * at the current moment, so a fresh popup opens its pickers at now.
     */
    void doPicker() {
        myCalendar = Calendar.getInstance();
        // Only the date part of myCalendar changes here and currentTime is not touched; picking a
        // date does not set a time, and checkField still needs the time text filled.
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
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
                public void onClick(View view) {
                    new DatePickerDialog(
                            GateOutDetailActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar
                            .get(Calendar.MONTH), myCalendar
                            .get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        } else {
            p_tvTgl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DatePickerDialog(
                            GateOutDetailActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar
                            .get(Calendar.MONTH), myCalendar
                            .get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        }
        // Only hour and minute are set, so seconds, milliseconds and zone come from when doPicker
        // created myCalendar: picking 08:30 on a calendar made at 14:05:09.123 formats as
        // 08:30:09.123 plus the offset, and 08:30:09 is shown.
        time = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);
                String myFormat = "HH:mm:ss.SSSZ";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                if (FLAG_ID == 0) {
                    currentTime = sdf.format(myCalendar.getTime());
                    tvWaktu.setText(currentTime.substring(0, 8));
                } else {
                    p_currentTime = sdf.format(myCalendar.getTime());
                    p_tvWaktu.setText(p_currentTime.substring(0, 8));
                }
            }
        };
        if (FLAG_ID == 0) {
            tvWaktu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The final true makes the picker use 24-hour time, matching the HH pattern
                    // used to format it.
                    new TimePickerDialog(GateOutDetailActivity.this, time, myCalendar.get(Calendar.HOUR_OF_DAY),
                            myCalendar.get(Calendar.MINUTE), true).show();
                }
            });
        } else {
            p_tvWaktu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new TimePickerDialog(GateOutDetailActivity.this, time, myCalendar.get(Calendar.HOUR_OF_DAY),
                            myCalendar.get(Calendar.MINUTE), true).show();
                }
            });
        }
    }

    /**
     * Validates the active form and, as a side effect, copies its values into the fields the
     * createParam methods send, so it must run before those are built. Returns false as soon as a
     * required value is missing, true otherwise.
     */
    public boolean checkField() {
        if (FLAG_ID == 0) {
            // The time text is only ever set together with currentTime, by getCurrentDateTime or
            // the time picker, so a filled time text means currentTime is set. The value built
            // next is "dd-MM-yyyy" + "T" + the HH:mm:ss.SSSZ text, which Utils parses and
            // reformats into waktuGate.
            if (tvTanggal.getText().toString().equals("") || tvWaktu.getText().toString().equals(""))
                return false;
            waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(tvTanggal.getText().toString() + "T" + currentTime));
            keterangan = etKeterangan.getText().toString();
            if (kodeDokumen.equals(getString(R.string.ppftz_01)) ||
                    kodeDokumen.equals(getString(R.string.peb))) {
                // These codes need no extra input, so the check passes after this toast;
                // kesesuaian keeps whatever it held, normally the empty default.
                Toast.makeText(getApplicationContext(), "Lengkap", Toast.LENGTH_SHORT).show();
            } else if (kodeDokumen.equals(getString(R.string.ppftz_02))) {
                noPolisi = etNoPolisi.getText().toString();
                noSegel = etNoSegel.getText().toString();
                if (TextUtils.isEmpty(noPolisi) || TextUtils.isEmpty(noSegel))
                    return false;
            } else if (kodeDokumen.equals(getString(R.string.ppftz_03))) {
                noPolisi = etNoPolisi.getText().toString();
                jumlahPengaman = etJumlahPengaman.getText().toString();
                if (TextUtils.isEmpty(noPolisi) || TextUtils.isEmpty(jumlahPengaman)) {
                    return false;
                }
            } else if (kodeDokumen.equals(getString(R.string.bc_16)) ||
                    kodeDokumen.equals(getString(R.string.bc_25)) ||
                    kodeDokumen.equals(getString(R.string.bc_23)) ||
                    kodeDokumen.equals(getString(R.string.bc_27)) ||
                    kodeDokumen.equals(getString(R.string.bc_40)) ||
                    kodeDokumen.equals(getString(R.string.bc_41)) ||
                    kodeDokumen.equals(getString(R.string.bc_28)) ||
                    kodeDokumen.equals(getString(R.string.bc_33))) {
                noPolisi = etNoPolisi.getText().toString();
                if (TextUtils.isEmpty(noPolisi))
                    return false;
                // One of the two buttons must be checked: sesuai gives "Y", tdk sesuai gives "T",
                // and neither fails the check.
                if (rbSesuai.isChecked() || rbTdkSesuai.isChecked()) {
                    if (rbSesuai.isChecked())
                        kesesuaian = "Y";
                    else if (rbTdkSesuai.isChecked())
                        kesesuaian = "T";
                } else {
                    return false;
                }
            } else if (kodeDokumen.equals(getString(R.string.pib))) {
                noSegel = etNoSegel.getText().toString();
                if (TextUtils.isEmpty(noSegel))
                    return false;
            } else if (kodeDokumen.equals(getString(R.string.p3bet))) {
                // noSegel is read from a row setViewInput hid for p3bet and is not required; only
                // the radio choice is.
                noSegel = etNoSegel.getText().toString();
                if (rbSesuai.isChecked() || rbTdkSesuai.isChecked()) {
                    if (rbSesuai.isChecked())
                        kesesuaian = "Y";
                    else if (rbTdkSesuai.isChecked())
                        kesesuaian = "T";
                } else {
                    return false;
                }
            } else {
                // Codes outside every list above have no rows hidden, so police number,
                // jumlahPengaman, seal and the radio choice are all required.
                noPolisi = etNoPolisi.getText().toString();
                jumlahPengaman = etJumlahPengaman.getText().toString();
                noSegel = etNoSegel.getText().toString();
                if (TextUtils.isEmpty(noPolisi) || TextUtils.isEmpty(jumlahPengaman) || TextUtils.isEmpty(noSegel)) {
                    return false;
                }
                if (rbSesuai.isChecked() || rbTdkSesuai.isChecked()) {
                    if (rbSesuai.isChecked())
                        kesesuaian = "Y";
                    else if (rbTdkSesuai.isChecked())
                        kesesuaian = "T";
                } else {
                    return false;
                }
            }

            return true;
        } else {
            // Same rules as the main branch, applied to the popup views and stored in the p_
            // fields that createParamKontainer sends; p_currentTime plays the part of currentTime.
            if (p_tvTgl.getText().toString().equals("") || p_tvWaktu.getText().toString().equals(""))
                return false;
            p_waktuGate = Utils.parseDateTimeToString(Utils.parseStringToDateTime(p_tvTgl.getText().toString() + "T" + p_currentTime));
            p_keterangan = p_etKeterangan.getText().toString();
            if (kodeDokumen.equals(getString(R.string.ppftz_01)) ||
                    kodeDokumen.equals(getString(R.string.peb))) {
                Toast.makeText(getApplicationContext(), "Lengkap", Toast.LENGTH_SHORT).show();
            } else if (kodeDokumen.equals(getString(R.string.ppftz_02))) {
                p_noPolisi = p_etNoPolisi.getText().toString();
                p_noSegel = p_etNoSegel.getText().toString();
                if (TextUtils.isEmpty(p_noPolisi) || TextUtils.isEmpty(p_noSegel))
                    return false;
            } else if (kodeDokumen.equals(getString(R.string.ppftz_03))) {
                p_noPolisi = p_etNoPolisi.getText().toString();
                p_jumlahPengaman = p_etJumlahPengaman.getText().toString();
                if (TextUtils.isEmpty(p_noPolisi) || TextUtils.isEmpty(p_jumlahPengaman)) {
                    return false;
                }
            } else if (kodeDokumen.equals(getString(R.string.bc_16)) ||
                    kodeDokumen.equals(getString(R.string.bc_25)) ||
                    kodeDokumen.equals(getString(R.string.bc_23)) ||
                    kodeDokumen.equals(getString(R.string.bc_27)) ||
                    kodeDokumen.equals(getString(R.string.bc_40)) ||
                    kodeDokumen.equals(getString(R.string.bc_41)) ||
                    kodeDokumen.equals(getString(R.string.bc_28)) ||
                    kodeDokumen.equals(getString(R.string.bc_33))) {
                p_noPolisi = p_etNoPolisi.getText().toString();
                if (TextUtils.isEmpty(p_noPolisi))
                    return false;
                if (p_rbSesuai.isChecked() || p_rbTdkSesuai.isChecked()) {
                    if (p_rbSesuai.isChecked()) {
                        p_kesesuaian = "Y";
                    } else if (p_rbTdkSesuai.isChecked()) {
                        p_kesesuaian = "T";
                    }
                } else {
                    return false;
                }
            } else if (kodeDokumen.equals(getString(R.string.pib))) {
                p_noSegel = p_etNoSegel.getText().toString();
                if (TextUtils.isEmpty(p_noSegel))
                    return false;
            } else if (kodeDokumen.equals(getString(R.string.p3bet))) {
                p_noSegel = p_etNoSegel.getText().toString();
                if (p_rbSesuai.isChecked() || p_rbTdkSesuai.isChecked()) {
                    if (p_rbSesuai.isChecked()) {
                        p_kesesuaian = "Y";
                    } else if (p_rbTdkSesuai.isChecked()) {
                        p_kesesuaian = "T";
                    }
                } else {
                    return false;
                }
            } else {
                p_noPolisi = p_etNoPolisi.getText().toString();
                p_jumlahPengaman = p_etJumlahPengaman.getText().toString();
                p_noSegel = p_etNoSegel.getText().toString();
                if (TextUtils.isEmpty(p_noPolisi) || TextUtils.isEmpty(p_jumlahPengaman) || TextUtils.isEmpty(p_noSegel)) {
                    return false;
                }
                if (p_rbSesuai.isChecked() || p_rbTdkSesuai.isChecked()) {
                    if (p_rbSesuai.isChecked())
                        p_kesesuaian = "Y";
                    else if (p_rbTdkSesuai.isChecked())
                        p_kesesuaian = "T";
                } else {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Builds the body of the document status POST. Container mode derives kesesuaianDokumen from
     * the rows' own values; kemasan mode uses the main form's choice.
     */
    private HashMap<String, String> createParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("idProses", idHeader);
        params.put("kodeDokumen", kodeDokumen);
        params.put("nip", nip);
        // kodeDokumen must be a plain integer string, since parseInt throws NumberFormatException
        // on anything else.
        params.put("prosesType", Utils.getGateProsesType(Integer.parseInt(kodeDokumen), namaProses) + "");
        if (flag.equals("kontainer")) {
            // One container marked "T" among any number is enough for kesesuaianDokumen "T"; only
            // a count of zero gives "Y". A row whose value is the text "null" counts as not "T".
            for (Kontainer kontainer : kontainers) {
                if (kontainer.getKesesuaianDokumen().equals("T")) {
                    kesesuaianKontainer++;
                }
            }
            Log.e("kesesuaianKontainer", kesesuaianKontainer + "");
            if (kesesuaianKontainer > 0) {
                params.put("kesesuaianDokumen", "T");
            }
            if (kesesuaianKontainer == 0) {
                params.put("kesesuaianDokumen", "Y");
            }
            // Once any popup has opened, FLAG_ID is 1 and the note is the last popup's keterangan;
            // otherwise it is the keterangan of the kontainer field, which is the last row parsed
            // by getKontainer.
            if (FLAG_ID == 1) {
                params.put("catatan", p_keterangan);
            } else {
                params.put("catatan", kontainer.getKeterangan());
            }
        } else {
            params.put("catatan", keterangan);
            // Anything but "Y", including the empty default left by types with no radio group, is
            // sent as "T".
            if (kesesuaian.equals("Y")) {
                params.put("kesesuaianDokumen", "Y");
            } else {
                params.put("kesesuaianDokumen", "T");
            }
        }

        Log.e("paramsStatus", new Gson().toJson(params));
        return params;
    }

    /**
     * Builds the save body for one kemasan from the main-form values captured by the last
     * checkField; only idKemasan differs between kemasan, and idKontainer is sent empty. noPolisi
     * and noSegel stay null when the document type never reads them.
     */
    private HashMap<String, String> createParam(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("idHeader", idHeader);
        params.put("idKemasan", id);
        params.put("idKontainer", "");
        params.put("jenisProses", getString(R.string.gateout));
        params.put("jumlahTandaPengaman", jumlahPengaman);
        params.put("kesesuaianDokumen", kesesuaian);
        params.put("keterangan", keterangan);
        // The officer key here is nipGateOut, while createParamKontainer sends nipGate.
        params.put("nipGateOut", nip);
        params.put("nomorPolisi", noPolisi);
        params.put("nomorSegel", noSegel);
        params.put("waktuGate", waktuGate);

        Log.e("params", new Gson().toJson(params));
        return params;
    }

    /**
     * Builds the save body for the tapped container, doc, from the popup values; it mirrors
     * createParam(String), with idKemasan empty and doc's idKontainer filled.
     */
    private HashMap<String, String> createParamKontainer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("idHeader", doc.getIdHeader());
        params.put("idKemasan", "");
        params.put("idKontainer", doc.getIdKontainer());
        params.put("jenisProses", getString(R.string.gateout));
        params.put("jumlahTandaPengaman", p_jumlahPengaman);
        params.put("kesesuaianDokumen", p_kesesuaian);
        params.put("keterangan", p_keterangan);
        params.put("nomorPolisi", p_noPolisi);
        params.put("nomorSegel", p_noSegel);
        params.put("nipGate", nip);
        params.put("waktuGate", p_waktuGate);

        Log.d("paramsKontainer", new Gson().toJson(params));
        return params;
    }

    /**
     * Validates once, then sends one save PUT per kemasan. The status POST is sent only after
     * every save has answered with status "OK"; if any save fails, it is not sent. With no kemasan
     * rows, only the status POST is sent.
     */
    private void rekamKemasan() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> paramsKemasan = new HashMap<>();
        if (checkField()) {
            // The counter is set before any save is queued, so it always starts at the batch size;
            // with three kemasan it starts at 3 and the third answer brings it to 0.
            kemasanTertunda = kemasans.size();
            kemasanGagal = false;
            for (Kemasan kemasan : kemasans) {
                // Every body carries the same captured form values; only idKemasan changes per
                // row.
                paramsKemasan = createParam(kemasan.getIdKemasan());
                saveKemasan(paramsKemasan);
                Log.d("kemasans", kemasan.getIdKemasan());
            }
            // kemasanSelesai is never reached without a save, which is why this branch posts the
            // status itself.
            if (kemasans.isEmpty()) {
                params = createParam();
                rekamStatus(params);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Lengkapi form terlebih dahulu.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The status is posted only when every container has a gate-out time. waktuGateOut counts as
     * missing when it is empty or the literal "null". For example, three containers with one
     * unrecorded give itemBelumTuntas 1, which blocks the save.
     */
    private void rekamKontainer() {
        int itemBelumTuntas = 0;
        kesesuaianKontainer = 0;
        HashMap<String, String> params = new HashMap<>();
        // An empty list, including the moment after getKontainer has cleared it and before its
        // answer arrives, shows a toast instead of posting.
        if (!kontainers.isEmpty()) {
            for (Kontainer kontainer : kontainers) {
                if (TextUtils.isEmpty(kontainer.getWaktuGateOut()) || kontainer.getWaktuGateOut().equals("null")) {
                    itemBelumTuntas = itemBelumTuntas + 1;
                }
                if (kontainer.getKesesuaianDokumen().equals("T")) {
                    kesesuaianKontainer = kesesuaianKontainer + 1;
                }
            }

            // Only a fully recorded list reaches createParam, which reads the same kontainers to
            // derive kesesuaianDokumen.
            if (itemBelumTuntas == 0) {
                params = createParam();
                rekamStatus(params);
            } else {
                Toast.makeText(getApplicationContext(), "Anda belum menuntaskan rekam kontainer.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "List kontainer tidak ditemukan.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the containers of idHeader and, on a "success" answer, rebuilds the list and
     * attaches a new adapter and click listener. Called at load and again after each successful
     * container save.
     */
    void getKontainer() {
        // The list is emptied as soon as the fetch is queued, not when its answer arrives, so it
        // stays empty during the request and also if the request fails.
        if (kontainers.size() > 0) kontainers.clear();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                convertedUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Any message other than "success" leaves the list empty with no toast.
                    if (response.getString("message").equals("success")) {
                        // getString returns the text of "data" whether it arrives as a string or
                        // as an array, and that text is parsed into a JSONArray.
                        JSONArray data = new JSONArray(response.getString("data"));
                        for (int a = 0; a < data.length(); a++) {
                            JSONObject jsonObject = data.getJSONObject(a);
                            kontainer = new Kontainer();
                            // getString throws for a missing key, which ends the parse after the
                            // rows already added; a JSON null comes back as the text "null", which
                            // is why rekamKontainer tests for that text.
                            kontainer.setIdKontainer(jsonObject.getString("idKontainer"));
                            kontainer.setIdHeader(jsonObject.getString("idHeader"));
                            kontainer.setKesesuaianDokumen(jsonObject.getString("kesesuaianDokumen"));
                            kontainer.setKeterangan(jsonObject.getString("keterangan"));
                            kontainer.setKodeTipeKontainer(jsonObject.getString("kodeTipeKontainer"));
                            kontainer.setLatitude(jsonObject.getString("latitude"));
                            kontainer.setLongitude(jsonObject.getString("longitude"));
                            kontainer.setNomorKontainer(jsonObject.getString("nomorKontainer"));
                            kontainer.setNomorPolisi(jsonObject.getString("nomorPolisi"));
                            kontainer.setNomorPolisiGateMandiri(jsonObject.getString("nomorPolisiGateMandiri"));
                            kontainer.setNomorSegel(jsonObject.getString("nomorSegel"));
                            kontainer.setNomorSegelGateMandiri(jsonObject.getString("nomorSegelGateMandiri"));
                            kontainer.setSeriKontainer(jsonObject.getString("seriKontainer"));
                            kontainer.setUrlImage(jsonObject.getString("urlImage"));
                            kontainer.setNipGateIn(jsonObject.getString("nipGateIn"));
                            kontainer.setWaktuGateIn(jsonObject.getString("waktuGateIn"));
                            kontainer.setNipGateOut(jsonObject.getString("nipGateOut"));
                            kontainer.setWaktuGateOut(jsonObject.getString("waktuGateOut"));
                            kontainer.setNipNotifTpb(jsonObject.getString("nipNotifTpb"));
                            kontainer.setWaktuNotifTpb(jsonObject.getString("waktuNotifTpb"));
                            kontainer.setWaktuRekamGateMandiri(jsonObject.getString("waktuRekamGateMandiri"));
                            kontainer.setNamaTipeKontainer(jsonObject.getString("namaTipeKontainer"));
                            kontainer.setNamaUkuranKontainer(jsonObject.getString("namaUkuranKontainer"));

                            kontainers.add(kontainer);
                        }
                        // The adapter is rebuilt on every fetch; the "gate-out" argument is passed
                        // through to GateKontainerAdapter.
                        kontainerAdapter = new GateKontainerAdapter(GateOutDetailActivity.this, kontainers, "gate-out");
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GateOutDetailActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvKontainer.setLayoutManager(linearLayoutManager);
                        rvKontainer.setHasFixedSize(true);
                        rvKontainer.setAdapter(kontainerAdapter);

                        kontainerAdapter.setOnItemClickListener(new GateKontainerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Kontainer item, int position) {
                                // doc must be set before the popup opens, because
                                // createParamKontainer reads doc's ids when the popup is saved.
                                doc = item;
                                popupKontainer(item, position);
                            }
                        });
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
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                // idHeader is the only parameter; for a GET it reaches the server only through
                // getUrl below.
                Map<String, String> params = new HashMap<String, String>();
                params.put("idHeader", idHeader);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }

            // Builds the GET URL with the parameters as a query string
            @Override
            public String getUrl() {
                StringBuilder sb = new StringBuilder(urlKontainer);
                Iterator it = getParams().entrySet().iterator();
                int counter = 1;
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    // With idHeader as the only entry the result is urlKontainer + "?idHeader=" +
                    // idHeader; any further entries would follow with "&".
                    if (counter == 1) {
                        sb.append("?" + pair.getKey() + "=" + pair.getValue());
                    } else {
                        sb.append("&" + pair.getKey() + "=" + pair.getValue());
                    }
                    // Removing entries only empties the map this call got from getParams; each
                    // call builds a new map, so later calls still see idHeader.
                    it.remove();
                    counter++;
                }

                String requestUrl = sb.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);

                return requestUrl;
            }
        };
        // 5000 ms for the first try and one retry, whose timeout grows by 5000 × 1.0 to 10000 ms,
        // so a request is tried at most twice. Every request here uses the same policy.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1.0f));
        AppController.getInstance().getRequestQueue().add(jsonObjReq);
    }

    /**
     * Builds and shows the edit popup for one tapped container. The order matters: views are bound
     * first, then rows are hidden, then the save listener is attached.
     */
    private void popupKontainer(Kontainer kontainer, int pos) {
        FLAG_ID = 1;
        // Any exception while building the popup is only printed, and the popup is then not shown.
        try {
            popup = new Dialog(GateOutDetailActivity.this);
            popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popup.setContentView(R.layout.gate_popup_kontainer);
            popup.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOwnerActivity(GateOutDetailActivity.this);

            // getDataPopup must come before setViewInput, because with FLAG_ID 1 setViewInput
            // hides rows through the p_ views that getDataPopup binds.
            getDataPopup();
            setViewInput(kodeDokumen);

            // scan_nopol now refers to the popup's scan view, rebound in getDataPopup, so this
            // listener fills the popup's police number field.
            scan_nopol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDialogScan(p_etNoPolisi);
                }
            });
            p_btnSimpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Validation runs against the popup views, since FLAG_ID is 1, and fills the
                    // p_ fields that createParamKontainer then reads.
                    if (checkField()) {
                        HashMap<String, String> params = createParamKontainer();
                        saveKontainer(params);
                    } else {
                        Toast.makeText(getApplication(), "Lengkapi form isian terlebih dahulu.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the p_ views from the freshly inflated popup layout, sets the gate label and wires the
     * now button and the pickers.
     */
    private void getDataPopup() {
        p_llSegel = popup.findViewById(R.id.ll_segel);
        p_llTPengaman = popup.findViewById(R.id.ll_tpengaman);
        p_llPolisi = popup.findViewById(R.id.ll_polisi);
        p_llKesesuaian = popup.findViewById(R.id.ll_kesesuaian);
        p_tvGate = popup.findViewById(R.id.tv_gate);
        p_tvGate.setText(getString(R.string.gate_out));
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
        // The shared field is pointed at the popup's scan view so popupKontainer can attach the
        // popup's listener to it.
        scan_nopol = popup.findViewById(R.id.scan_nopol);

        p_btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentDateTime();
            }
        });


        // Called last, after p_tvTgl and p_tvWaktu exist, and with FLAG_ID already 1 so the
        // pickers attach to the popup views.
        doPicker();
    }

    /**
     * Fetches the kemasan rows of idHeader at load and appends them to kemasans; the request is
     * built like getKontainer's, against urlKemasan.
     */
    void getKemasan() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                convertedUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // On a "success" answer every row is parsed the same way as a container, with
                    // JSON nulls arriving as the text "null".
                    if (response.getString("message").equals("success")) {
                        JSONArray data = new JSONArray(response.getString("data"));
                        for (int a = 0; a < data.length(); a++) {
                            JSONObject jsonObject = data.getJSONObject(a);

                            Kemasan kemasan = new Kemasan();
                            kemasan.setIdKemasan(jsonObject.getString("idKemasan"));
                            kemasan.setIdHeader(jsonObject.getString("idHeader"));
                            kemasan.setJumlahKemasan(jsonObject.getString("jumlahKemasan"));
                            kemasan.setKesesuaianDokumen(jsonObject.getString("kesesuaianDokumen"));
                            kemasan.setKeterangan(jsonObject.getString("keterangan"));
                            kemasan.setKodeJenisKemasan(jsonObject.getString("kodeJenisKemasan"));
                            kemasan.setLatitude(jsonObject.getString("latitude"));
                            kemasan.setLongitude(jsonObject.getString("longitude"));
                            kemasan.setMerkKemasan(jsonObject.getString("merkKemasan"));
                            kemasan.setNomorPolisi(jsonObject.getString("nomorPolisi"));
                            kemasan.setNomorPolisiGateMandiri(jsonObject.getString("nomorPolisiGateMandiri"));
                            kemasan.setNomorSegel(jsonObject.getString("nomorSegel"));
                            kemasan.setNomorSegelGateMandiri(jsonObject.getString("nomorSegelGateMandiri"));
                            kemasan.setSeriKemasan(jsonObject.getString("seriKemasan"));
                            kemasan.setUrlImage(jsonObject.getString("urlImage"));
                            kemasan.setNipGateIn(jsonObject.getString("nipGateIn"));
                            kemasan.setWaktuGateIn(jsonObject.getString("waktuGateIn"));
                            kemasan.setNipGateOut(jsonObject.getString("nipGateOut"));
                            kemasan.setWaktuGateOut(jsonObject.getString("waktuGateOut"));
                            kemasan.setNipNotifTpb(jsonObject.getString("nipNotifTpb"));
                            kemasan.setWaktuNotifTpb(jsonObject.getString("waktuNotifTpb"));
                            kemasan.setWaktuRekamGateMandiri(jsonObject.getString("waktuRekamGateMandiri"));
                            kemasan.setNamaKemasan(jsonObject.getString("namaKemasan"));
                            kemasan.setKodeProses(jsonObject.getString("kodeProses"));

                            // Rows are appended in response order, which is the order rekamKemasan
                            // sends its saves in.
                            kemasans.add(kemasan);
                        }
                        kemasanAdapter = new GateKemasanAdapter(GateOutDetailActivity.this, kemasans, "gate_out");
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GateOutDetailActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvKemasan.setLayoutManager(linearLayoutManager);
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
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
                // A failed fetch disables the save button, and nothing here enables it again, so
                // kemasan mode cannot post anything on this screen afterwards.
                btnSimpan.setEnabled(false);
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("idHeader", idHeader);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }

            // Builds the GET URL with the parameters as a query string
            @Override
            public String getUrl() {
                StringBuilder sb = new StringBuilder(urlKemasan);
                Iterator it = getParams().entrySet().iterator();
                int counter = 1;
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    if (counter == 1) {
                        sb.append("?" + pair.getKey() + "=" + pair.getValue());
                    } else {
                        sb.append("&" + pair.getKey() + "=" + pair.getValue());
                    }
                    it.remove();
                    counter++;
                }
                String requestUrl = sb.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);

                return requestUrl;
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1.0f));
        AppController.getInstance().getRequestQueue().add(jsonObjReq);
    }

    /**
     * PUTs one kemasan record and reports the outcome to kemasanSelesai. Every path, "OK", any
     * other status, unreadable JSON or a Volley error, calls it exactly once, which keeps
     * kemasanTertunda in step with the answers.
     */
    void saveKemasan(final HashMap<String, String> params) {
        String url = this.getString(R.string.url_main_gate) + this.getString(R.string.url_controller_gate) + this.getResources().getString(R.string.put_saveKemasan);
        // Each save shows its own progress dialog and dismisses it on its own answer, so a batch
        // of three kemasan stacks three dialogs.
        final ProgressDialog progressDialog = Utils.showDialog(GateOutDetailActivity.this, "Menyimpan...");
        progressDialog.show();

        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.PUT, url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Success here is the status text "OK"; rekamStatus expects "oke" instead.
                    if (status.equals("OK")) {
                        Toast.makeText(GateOutDetailActivity.this, "Simpan kemasan berhasil.", Toast.LENGTH_SHORT).show();
                        kemasanSelesai(true);
                    } else {
                        Toast.makeText(GateOutDetailActivity.this, R.string.terjadi_kesalahan, Toast.LENGTH_SHORT).show();
                        kemasanSelesai(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error Response : " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                    kemasanSelesai(false);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Log.d("TAG", "Error: " + error.getMessage());
                kemasanSelesai(false);
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // A non-empty map is sent as a JSON object string; an empty or null map falls back
                // to Volley's default body.
                if (params != null && params.size() > 0) {
                    return new JSONObject(params).toString().getBytes();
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

            // Declares the JSON body; without this override Volley labels a request body as
            // URL-encoded form data.
            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1.0f));
        AppController.getInstance().getRequestQueue().add(strReq);
    }

    /**
     * PUTs the popup's container record. Success is recognized only by the exact message "Sukses,
     * Data Berhasil Diupdate"; any other message closes the popup with a generic error toast.
     */
    private void saveKontainer(final HashMap<String, String> params) {
        String url = this.getString(R.string.url_main_gate) + this.getString(R.string.url_controller_gate) + this.getResources().getString(R.string.put_saveKontainer);
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.PUT, url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("message");
                    if (status.equals("Sukses, Data Berhasil Diupdate")) {
                        popup.dismiss();
                        Toast.makeText(getApplication(), "Berhasil rekam kontainer.", Toast.LENGTH_LONG).show();
                        // getKontainer answers later; the notify below runs at once on the current
                        // adapter, whose list getKontainer has just cleared, and the answer then
                        // installs a new adapter.
                        getKontainer();
                        kontainerAdapter.notifyDataSetChanged();
                    } else {
                        popup.dismiss();
                        Toast.makeText(getApplication(), "Terjadi kesalahan.", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // When the body is not JSON the popup stays open, so the user can save again.
                    e.printStackTrace();
                    Toast.makeText(getApplication(),
                            "Error response : " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error closes the popup with only a log entry and no toast.
                popup.dismiss();
                Log.d("TAG", "Error: " + error.getMessage());
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                if (params != null && params.size() > 0) {
                    return new JSONObject(params).toString().getBytes();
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
        strReq.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1.0f));
        AppController.getInstance().getRequestQueue().add(strReq);
    }

    /**
     * POSTs the document status built by createParam. A status of "oke" closes this screen and
     * opens GateOutActivity; anything else leaves the screen open with an error toast.
     */
    void rekamStatus(final HashMap<String, String> params) {
        String url = this.getString(R.string.url_main_gate) + this.getString(R.string.url_controller_gate) + this.getResources().getString(R.string.post_rekamStatus);
        final ProgressDialog progressDialog = Utils.showDialog(GateOutDetailActivity.this, "Merekam status...");
        progressDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();

                try {
                    if (response.getString("status").equals("oke")) {
                        // finish() only schedules the close, so the toast and the start of
                        // GateOutActivity still run from this instance.
                        GateOutDetailActivity.this.finish();
                        Toast.makeText(getApplicationContext(), "Rekam status berhasil", Toast.LENGTH_SHORT).show();
                        GateOutDetailActivity.this.startActivity(new Intent(getApplication(), GateOutActivity.class));
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.terjadi_kesalahan, Toast.LENGTH_SHORT).show();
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
                progressDialog.dismiss();
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(GateOutDetailActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public byte[] getBody() {
                // The constructor was given a null body, so this override is where the params
                // enter the request.
                if (params != null && params.size() > 0) {
                    return new JSONObject(params).toString().getBytes();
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
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1.0f));
        AppController.getInstance().getRequestQueue().add(jsonObjReq);
    }

    /**
     * Counts down one answer per save and posts the status after the last one only if none failed.
     * With three saves where the second fails: 3 to 2, then kemasanGagal turns true and 2 to 1,
     * then 1 to 0 with a failure recorded, so nothing is posted.
     */
    private void kemasanSelesai(boolean berhasil) {
        if (!berhasil) kemasanGagal = true;
        kemasanTertunda--;
        if (kemasanTertunda == 0 && !kemasanGagal) {
            rekamStatus(createParam());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void onBackPressed() {
        // The transition is set right after super so it replaces the default animation for this
        // close.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button leaves the same way as the back key, with the same animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the scan dialog for one target field and starts the camera at once. The dialog's views
     * are stored in shared fields (cameraView, mTextView, rvRecognition, llResult, btnOk) that
     * onActivityResult and getStringRecognized use, so they always act on the latest dialog.
     */
    private void startDialogScan(EditText editText) {
        final Dialog dialog = new Dialog(GateOutDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_text_recognition);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.black);
        dialog.setOwnerActivity(GateOutDetailActivity.this);
        cameraView = (ImageView) dialog.findViewById(R.id.surfaceView);
        mTextView = (TextView) dialog.findViewById(R.id.text_view);
        rvRecognition = dialog.findViewById(R.id.rv_recognition);
        llResult = dialog.findViewById(R.id.ll_result);
        llPopUp1 = dialog.findViewById(R.id.llPopUp1);
        // The dialog opens on its first panel with the first OK button and its label hidden;
        // getStringRecognized shows the second OK button once a picture is processed.
        llPopUp1.setVisibility(View.VISIBLE);
        llPopUp2 = dialog.findViewById(R.id.llPopUp2);
        llPopUp2.setVisibility(View.GONE);

        RelativeLayout rlText = dialog.findViewById(R.id.rl_text);
        rlText.setVisibility(View.VISIBLE);
        ImageButton ibClose = dialog.findViewById(R.id.btnClose);
        btnOk = dialog.findViewById(R.id.btnOk2);
        ImageButton ibRetake = dialog.findViewById(R.id.btnRetake);
        ImageButton btnOK1 = dialog.findViewById(R.id.btnOk);
        btnOK1.setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_ok).setVisibility(View.GONE);
        ImageButton ibRotate = dialog.findViewById(R.id.btnRotate);
        ibRotate.setVisibility(View.VISIBLE);

        // The camera starts before the dialog is shown; the picture arrives later in
        // onActivityResult, which fills this dialog through the shared fields.
        intentCamera();
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ibRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old results are hidden before a new picture is taken; recognition reruns when it
                // arrives.
                llResult.setVisibility(View.GONE);
                intentCamera();
            }
        });
        ibRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llResult.setVisibility(View.GONE);
                // Each press turns the current picture a further 90 degrees and reruns recognition
                // on a rotated copy; after four presses the picture is back to its first
                // orientation. A picture must already be shown, since the drawable is cast to
                // BitmapDrawable.
                BitmapDrawable bd = (BitmapDrawable) cameraView.getDrawable();
                Bitmap b = bd.getBitmap();
                cameraView.setImageBitmap(TransformationUtils.rotateImage(b, 90));
                getStringRecognized(TransformationUtils.rotateImage(b, 90));
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a block chosen from the result list fills mTextView; that text goes to the
                // target field and closes the dialog, otherwise a toast asks for a choice.
                if (!mTextView.getText().equals("")) {
                    editText.setText(mTextView.getText().toString());
                    dialog.dismiss();
                } else
                    Toast.makeText(dialog.getContext(), "Pilih salah satu hasil pindai yang sesuai", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Runs Firebase text recognition on the picture and shows each detected block in a horizontal
     * list. The OK button is shown first and hidden again if nothing is found.
     */
    private void getStringRecognized(Bitmap imageBitmap) {
        btnOk.setVisibility(View.VISIBLE);
        btnOk.getRootView().findViewById(R.id.tv_ok2).setVisibility(View.VISIBLE);
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(imageBitmap);
        FirebaseVision.getInstance()
                .getVisionTextDetector()
                .detectInImage(image)
                .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                    @Override
                    public void onSuccess(FirebaseVisionText texts) {
                        // Each block becomes one choice in rvRecognition.
                        textdata = texts.getBlocks();
                        if (textdata.size() > 0) {
                            llResult.setVisibility(View.VISIBLE);
                            adapterNoPol = new LhpEksporJenisKemasanAdapter(GateOutDetailActivity.this, null, textdata);
                            LinearLayoutManager manager = new LinearLayoutManager(GateOutDetailActivity.this);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvRecognition.setLayoutManager(manager);
                            rvRecognition.setHasFixedSize(true);
                            rvRecognition.setAdapter(adapterNoPol);
                            rvRecognition.addOnItemTouchListener(
                                    new RecyclerItemClickListener(GateOutDetailActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            mTextView.setVisibility(View.VISIBLE);
                                            mTextView.setText("");
                                            // A tap copies the tapped block's text into mTextView,
                                            // from which the OK button takes it.
                                            mTextView.setText(adapterNoPol.getItemString(position));
                                        }
                                    })
                            );
                            adapterNoPol.notifyDataSetChanged();
                        } else {
                            Toast.makeText(GateOutDetailActivity.this, "Failed to detect any text.", Toast.LENGTH_SHORT).show();
                            btnOk.setVisibility(View.GONE);
                            btnOk.getRootView().findViewById(R.id.tv_ok2).setVisibility(View.GONE);
                        }
                    }
                }).addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On a failed detection the OK button stays visible and the previous
                        // choice in mTextView is left as it is.
                        Toast.makeText(GateOutDetailActivity.this, "No text detected in the given image.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void intentCamera() {
        // Plain image-capture intent without an output URI, so the camera returns only a small
        // bitmap in the "data" extra that onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture is ignored, leaving the dialog as it was.
        if (requestCode == CODE && resultCode == RESULT_OK) {
            imageBitmap = (Bitmap) data.getExtras().get("data");
            cameraView.setImageBitmap(imageBitmap);
            // Clears the previous choice so the OK button does not submit text from an earlier
            // picture.
            mTextView.setText("");
            getStringRecognized(imageBitmap);
        }
    }

}
