/*
 * Shows one customs document at a gate-in or gate-out point and records the gate event for its
 * containers or packages. onCreate reads the intent extras, builds the endpoint URLs and binds
 * views, then, by flag, starts Volley GETs that fill kontainers and/or kemasans and their lists.
 * The save button calls checkField, which copies the form into shared fields (waktuGate,
 * keterangan, noPolisi, noSegel, jumlahPengaman, kesesuaian); rekamKontainer or rekamKemasan then
 * PUT one record per entry, and rekamStatus POSTs the document status. A camera dialog runs
 * on-device text recognition on a photo and lets the user pick one detected block as the police
 * number. The counters notRecorded and kemasanTersisa, set in response callbacks, decide when
 * rekamStatus runs.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextDetector;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateKemasanAdapter;
import id.go.briratra.myceisa.adapter.GateKontainerTPSAdapter;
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

/**
 * Screen state lives in fields because the Volley listeners, picker listeners and the scan dialog
 * are anonymous classes that read and write it after onCreate returns. All these callbacks run on
 * the main thread, so they never run at the same time as each other.
 */
public class GateDetailTPSActivity extends AppCompatActivity {

    /**
     * Request code for the camera intent; onActivityResult only handles results that carry this
     * code.
     */
    private static final int CODE = 10;
    TextView tvDetail;
    TextView tvKode;
    TextView tvNomor;
    TextView tvTglDaftar;
    TextView tvNmPerusahaan;
    TextView tvKodeDok;
    TextView tvNoDok;
    TextView tvTitleNopolisi;
    TextView tvTitlePengaman;
    TextView tvTitleSegel;
    TextView  tvContent, tvTanggal, tvWaktu, mTextView;
    EditText etKeterangan, etJumlahPengaman, etNoPolisi, etNoSegel;
    String kodeDokumen;
    ImageView ivBack;
    LinearLayout llWaktu, llUpload, llRekam, llSegel, llTPengaman,
            llPolisi, llKesesuaian, llResult, llPopUp1, llPopUp2, llKontainer, llKemasan, llKtrNoData;
    String par3_prosesType;
    TextView tvKmsNoData;
    Button btnNow, btnUpload, btnKamera, btnSimpan;
    ImageButton btnOk;
    RadioGroup rgKesesuaian;
    RadioButton rbSesuai, rbTdkSesuai;
    Spinner spnSesuai;
    ImageView cameraView;
    RecyclerView rvKontainer, rvKemasan, rvRecognition;
    /**
     * checkField accepts the form only while FLAG_ID is 0, and checkDocument shows the conformity
     * row only when it is non-zero.
     */
    int FLAG_ID = 0, count = 0;
    Calendar myCalendar;
    private String idh, idp, kdp;
    String nomorDaftar, tglDaftar;
    /**
     * convertedUrl is passed as the constructor URL of both GET requests, and each request's
     * getUrl override writes the URL it built back into it; before any getUrl call it is null.
     */
    private String noKontainer, loadData = "", convertedUrl;
    String flag;
    private String src;
    String namaProses, noPolisi, noSegel;
    /**
     * Filled by checkField and read by createParamKemasan and createParamKontainer. They start
     * empty, so a body built without a prior checkField call carries "" for these keys.
     */
    String kesesuaian = "", waktuGate = "", keterangan = "", jumlahPengaman = "";
    private List<Kontainer> kontainers = new ArrayList<>();
    private List<Kontainer> kontainersView = new ArrayList<>();
    private List<Kontainer> kontainerParam = new ArrayList<>();
    private List<Kemasan> kemasans = new ArrayList<>();
    private List<Kemasan> kemasanParam = new ArrayList<>();
    /**
     * Count of containers in the container response that have no gate time yet for the current
     * process (gate-in for "500", gate-out for "501"). It is not reset between responses, so a
     * second container response adds to the earlier total.
     */
    private int notRecorded = 0;
    List<FirebaseVisionText.Block> textdata;
    String currentTime, jenisTPS;
    DatePickerDialog.OnDateSetListener date;
    TimePickerDialog.OnTimeSetListener time;
    /**
     * Kept in a field because the request's getBody override reads it when the request is sent,
     * not when rekamStatus builds it.
     */
    HashMap<String, String> paramRekamStatus ;
    LhpEksporJenisKemasanAdapter adapterNoPol;
    private String urlSaveStatus, urlKemasan, urlKontainer, nipPegawai, jenisGate;
    private GateKemasanAdapter kemasanAdapter;
    private GateKontainerTPSAdapter kontainerAdapter;
    Bitmap imageBitmap;
    Uri mPicCaptureUri = null;
    RelativeLayout scan_nopol;
    LinearLayout llHide;
    private String mCameraFileName;
    /**
     * Number of package saves still waiting for an "OK" answer. rekamKemasan sets it to the
     * package count, and each OK response decrements it. When it reaches zero the status is sent.
     * Example: with 3 packages it goes 3, 2, 1, 0, and only the third OK calls rekamStatus.
     */
    private int kemasanTersisa = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gate_activity_detaildokumen);

        // The nip key may be absent from the preferences, in which case nipPegawai is null and is
        // sent as such in every request body.
        nipPegawai = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE).getString("nip", null);
        idh = getIntent().getStringExtra("idHeader");
        idp = getIntent().getStringExtra("idProses");
        kdp = getIntent().getStringExtra("kodeProses");
        kodeDokumen = getIntent().getStringExtra("kodeDokumen");
        // cekNamaProses dereferences kdp, so the launching intent must supply kodeProses. Any code
        // other than "500" or "501" yields an empty process name.
        namaProses = cekNamaProses(kdp);
        nomorDaftar = getIntent().getStringExtra("nomorDaftar");
        tglDaftar = getIntent().getStringExtra("tanggalDaftar");
        flag = getIntent().getStringExtra("flag");
        noKontainer = getIntent().getStringExtra("nomorKontainer");
        // Each endpoint is the gate base URL, the controller path and an endpoint name, all taken
        // from string resources and joined without separators.
        urlKontainer = getString(R.string.url_main_gate) +
                getString(R.string.url_controller_gate) +
                getString(R.string.get_docKontainer);
        urlKemasan = getString(R.string.url_main_gate) +
                getString(R.string.url_controller_gate) +
                getString(R.string.get_docKemasan);
        urlSaveStatus = getString(R.string.url_main_gate) +
                getString(R.string.url_controller_gate) +
                getString(R.string.post_rekamStatus);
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
        llKesesuaian = findViewById(R.id.ll_kesesuaian);
        btnNow = findViewById(R.id.btn_now);
        btnUpload = findViewById(R.id.btn_upload);
        btnKamera = findViewById(R.id.btn_camera);
        ivBack = findViewById(R.id.iv_back);
        rgKesesuaian = findViewById(R.id.rg_kesesuaian);
        etNoPolisi = findViewById(R.id.et_no_polisi);
        etNoSegel = findViewById(R.id.et_no_segel);
        rbSesuai = findViewById(R.id.rb_sesuai);
        rbTdkSesuai = findViewById(R.id.rb_tdksesuai);
        llKtrNoData = findViewById(R.id.ll_ktr_nodata);
        llKontainer = findViewById(R.id.ll_kontainer);
        llKemasan = findViewById(R.id.ll_kemasan);
        rvKontainer = findViewById(R.id.rv_kontainer);
        rvKemasan = findViewById(R.id.rv_kemasan);
        btnSimpan = findViewById(R.id.btn_simpan);
        scan_nopol = findViewById(R.id.scan_nopol);
        Log.d("idh",idh);

        // kdp sets the title and jenisTPS, which both list adapters receive. For any other code
        // the title keeps its layout text and jenisTPS stays null.
        if (kdp.equals("500")) {
            tvDetail.setText(getResources().getString(R.string.gate_in));
            jenisTPS = "gate-in";
        } else if (kdp.equals("501")) {
            tvDetail.setText(getResources().getString(R.string.gate_out));
            jenisTPS = "gate-out";
        }
        tvKode.setText(getIntent().getStringExtra("namaDokumen"));
        tvKodeDok.setText(getIntent().getStringExtra("namaDokumen"));
        tvNomor.setText(getIntent().getStringExtra("nomorDaftar"));
        tvNoDok.setText(getIntent().getStringExtra("nomorDaftar"));
        tvTglDaftar.setText(getIntent().getStringExtra("tanggalDaftar"));
        tvNmPerusahaan.setText(getIntent().getStringExtra("namaPerusahaan"));
        getIntent().getStringExtra("jumlahKontainer");

        // flag decides what the screen records. "bykontainer" records a single container and
        // "bykemasan" records the packages. "qr" loads both and records the scanned container, or
        // the packages when no container matched.
        if (flag.equals("bykontainer")) {
            // getKontainer only queues a request, so nothing has been loaded yet. kemasans is
            // still empty here, and this branch never calls getKemasan, so the package section is
            // hidden whenever flag is "bykontainer".
            getKontainer(noKontainer);
            Log.e("nokontainer", noKontainer);
            Log.e("flag", flag);
            if (kemasans.size() == 0) {
                llKemasan.setVisibility(View.GONE);
            }

        } else if (flag.equals("bykemasan")) {
            getKemasan();
            llKontainer.setVisibility(View.GONE);
            Log.e("flag", flag);
        } else if (flag.equals("qr")) {
            // Both requests are queued at once, and their responses can arrive in either order.
            getKontainer(noKontainer);
            getKemasan();
        }
        // The scan dialog writes the chosen text into the police-number field when its OK button
        // is pressed.
        scan_nopol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialogScan(etNoPolisi);
            }
        });
        // kodeDokumen must be non-null, since checkDocument calls equals on it.
        checkDocument(kodeDokumen);
        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkField also copies the form into the fields that the request bodies read, so
                // it must return true before any record is built. In the "qr" case the choice is
                // made at click time: if the container response has put a matching container into
                // kontainers, the container is recorded; if not, the packages are.
                if (checkField()) {
                    if (flag.equals("bykontainer")) {
                        rekamKontainer();
                    } else if (flag.equals("bykemasan")) {
                        // rekamKemasan runs checkField again, which recomputes the same field
                        // values from the unchanged form.
                        rekamKemasan();
                    } else if (flag.equals("qr")) {
                        if (kontainers.size() > 0) rekamKontainer();
                        else rekamKemasan();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Lengkapi form terlebih dahulu.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Fills the date and time views with the current moment, as an alternative to the pickers.
        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDateTime();
            }
        });
        // Must run before the user taps the date or time views, because it attaches their click
        // listeners and creates myCalendar.
        doPicker();
    }
    /**
     * Writes the date as dd-MM-yyyy to tvTanggal. The full time string HH:mm:ss.SSSZ is stored in
     * currentTime for checkField, while tvWaktu shows only its first 8 characters. Example:
     * "14:05:09.123+0700" is shown as "14:05:09". These formatters use the default locale, unlike
     * the pickers, which use Locale.US.
     */
    private void currentDateTime() {
        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        String date = simpleDateFormat.format(new Date());
        String timeFormat = "HH:mm:ss.SSSZ";
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat(timeFormat);
        tvTanggal.setText(date);
        currentTime = simpleTimeFormat.format(new Date());
        tvWaktu.setText(currentTime.substring(0, 8));
    }
    /**
     * The date and time listeners share one Calendar, so a date pick followed by a time pick
     * builds one combined moment. The picked date reaches checkField only through tvTanggal's
     * text, while the time listener rebuilds currentTime.
     */
    private void doPicker() {
        myCalendar = Calendar.getInstance();
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                tvTanggal.setText(sdf.format(myCalendar.getTime()));

            }

        };
        tvTanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on myCalendar's current fields, so reopening it shows the last
                // picked date.
                new DatePickerDialog(GateDetailTPSActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Only the hour and minute are set, so the seconds and milliseconds in currentTime come
        // from the moment myCalendar was created. Example: if it was created at 10:00:42.517 and
        // the user picks 14:05, currentTime starts with "14:05:42.517".
        time = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);
                String timeFormat = "HH:mm:ss.SSSZ";
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat(timeFormat, Locale.US);
                currentTime = simpleTimeFormat.format(myCalendar.getTime());
                tvWaktu.setText(currentTime.substring(0, 8));
            }
        };

        tvWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final true selects a 24-hour clock, which matches the HH in the format.
                new TimePickerDialog(GateDetailTPSActivity.this, time, myCalendar
                        .get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
            }
        });
    }
    /**
     * Builds the scan dialog and launches the camera at once; the photo arrives later through
     * onActivityResult. The editText parameter is the field that receives the chosen text when OK
     * is pressed.
     */
    private void startDialogScan(EditText editText){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_text_recognition);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.black);
        dialog.setOwnerActivity(this);

        // These views are stored in fields, not locals, because onActivityResult and
        // getStringRecognized reach them later. They always refer to the most recently opened
        // dialog.
        cameraView = dialog.findViewById(R.id.surfaceView);
        mTextView = dialog.findViewById(R.id.text_view);
        rvRecognition=dialog.findViewById(R.id.rv_recognition);
        llResult=dialog.findViewById(R.id.ll_result);
        llPopUp1=dialog.findViewById(R.id.llPopUp1);
        llPopUp1.setVisibility(View.VISIBLE);
        llPopUp2=dialog.findViewById(R.id.llPopUp2);
        llPopUp2.setVisibility(View.GONE);

        RelativeLayout rl=(RelativeLayout) dialog.findViewById(R.id.rl_text);
        rl.setVisibility(View.VISIBLE);
        ImageButton btnClose=(ImageButton) dialog.findViewById(R.id.btnClose);
        btnOk=(ImageButton) dialog.findViewById(R.id.btnOk2);
        ImageButton btnRetake=(ImageButton) dialog.findViewById(R.id.btnRetake);
        ImageButton btnUpload=(ImageButton) dialog.findViewById(R.id.btnOk);
        btnUpload.setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_ok).setVisibility(View.GONE);
        ImageButton btnRotate = dialog.findViewById(R.id.btnRotate);
        btnRotate.setVisibility(View.VISIBLE);

        // The camera activity starts before dialog.show(), so the dialog is already waiting
        // underneath when the camera returns.
        intentCamera();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llResult.setVisibility(View.GONE);
                intentCamera();
            }
        });
        // Rotates the bitmap currently shown by 90 degrees, so each press adds another quarter
        // turn. rotateImage is called twice: one rotated copy is displayed and an equal copy is
        // sent to recognition. The cast requires the image view to hold a BitmapDrawable, which it
        // does after a photo has been set.
        btnRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llResult.setVisibility(View.GONE);
                Bitmap ob=((BitmapDrawable)cameraView.getDrawable()).getBitmap();
                cameraView.setImageBitmap(TransformationUtils.rotateImage(ob,90));
                getStringRecognized(TransformationUtils.rotateImage(ob,90));
            }
        });
        // OK copies the text of the picked block into the target field and closes the dialog. If
        // no block has been picked, it shows a toast and the dialog stays open.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mTextView.getText().equals("")){
                    editText.setText(mTextView.getText().toString());
                    dialog.dismiss();
                } else {
                    Toast.makeText(dialog.getContext(),"Pilih salah satu hasil pindai yang sesuai", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.show();
    }
    /**
     * With no EXTRA_OUTPUT set, the camera app returns only a small thumbnail bitmap in the result
     * extras under "data".
     */
    private void intentCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture fails the RESULT_OK check, so the previous image and text stay as
        // they were.
        if (requestCode == CODE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            imageBitmap = (Bitmap) extras.get("data");
            cameraView.setImageBitmap(imageBitmap);
            // Clears the earlier choice so that OK needs a fresh pick from this photo's results.
            mTextView.setText("");
            getStringRecognized(imageBitmap);
        }

    }

    /**
     * Shows the OK button, then runs Firebase's on-device text detector on the bitmap
     * asynchronously. On success, each detected text block becomes an item in a horizontal list,
     * and tapping an item copies its text into mTextView, where OK picks it up.
     */
    private void getStringRecognized(Bitmap bitmap) {
        btnOk.setVisibility(View.VISIBLE);
        // tv_ok2 is looked up through btnOk's root view, which is the dialog's window.
        btnOk.getRootView().findViewById(R.id.tv_ok2).setVisibility(View.VISIBLE);
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
        FirebaseVisionTextDetector detector = FirebaseVision.getInstance().getVisionTextDetector();
        detector.detectInImage(image)
                .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                    @Override
                    public void onSuccess(FirebaseVisionText firebaseVisionText) {
                        textdata = firebaseVisionText.getBlocks();
                        if (textdata.size() > 0) {
                            llResult.setVisibility(View.VISIBLE);
                            // The adapter receives null as its second argument and the block list
                            // as its data. getItemString(position) gives the text used when an
                            // item is tapped.
                            adapterNoPol = new LhpEksporJenisKemasanAdapter(GateDetailTPSActivity.this, null, textdata);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GateDetailTPSActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvRecognition.setLayoutManager(linearLayoutManager);
                            rvRecognition.setHasFixedSize(true);
                            rvRecognition.setAdapter(adapterNoPol);
                            // A new item-touch listener is added after every successful
                            // recognition on this dialog's list.
                            rvRecognition.addOnItemTouchListener(new RecyclerItemClickListener(GateDetailTPSActivity.this,
                                    new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override public void onItemClick(View view, int position) {
                                            mTextView.setVisibility(View.VISIBLE);
                                            mTextView.setText("");
                                            mTextView.setText(adapterNoPol.getItemString(position));
                                        }
                                    }));
                            adapterNoPol.notifyDataSetChanged();
                        }
                        else {
                            // With no blocks there is nothing to choose, so OK and its label are
                            // hidden again.
                            Toast.makeText(GateDetailTPSActivity.this, "Failed to detect any text.", Toast.LENGTH_SHORT).show();
                            btnOk.setVisibility(View.GONE);
                            btnOk.getRootView().findViewById(R.id.tv_ok2).setVisibility(View.GONE);
                        }

                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {

                                // On failure only a toast appears, and OK stays visible from the
                                // start of the method.
                                Toast.makeText(GateDetailTPSActivity.this, "No text detected in the given image.", Toast.LENGTH_SHORT).show();
                            }
                        });
    }


    /**
     * Saves every loaded package; the document status is sent once every package save has
     * succeeded. With no packages, only the status is sent.
     */
    private void rekamKemasan() {
        if (checkField()) {
            // The counter is set before any save is queued. Responses arrive on the main thread
            // only after this method returns, so the count is complete before the first decrement.
            kemasanTersisa = kemasans.size();
            for (Kemasan kemasan: kemasans){
                saveKemasan(createParamKemasan(kemasan.getIdKemasan()));
                Log.d("kemasans", kemasan.getIdKemasan());
            }
            // With no packages, no response could bring the counter to zero, so the status is sent
            // directly.
            if (kemasans.isEmpty()) rekamStatus();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Lengkapi form terlebih dahulu.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * PUTs each matched container. A successful save closes the screen in saveKontainer. The
     * status POST is queued right after the saves only when exactly one container in the loaded
     * list lacked a gate time, and it does not wait for the save responses. Example: 3 containers,
     * 2 already gated and 1 not, gives notRecorded 1, so rekamStatus runs.
     */
    private void rekamKontainer() {
        for (Kontainer kontainer: kontainers){
            System.out.println("masuk cek Kontainer, ISINYA a : " + kontainers.size());
            saveKontainer(createParamKontainer(kontainer.getIdKontainer()));
        }
        Log.e("belumrekam", String.valueOf(notRecorded));
        System.out.println("masuk cek Kontainer, ISINYA b : " + kontainersView.size());
        if (notRecorded == 1){
            rekamStatus();
        }

    }
    /**
     * PUTs one package record. On status "OK" of the last package the document status is sent.
     */
    private void saveKemasan(final HashMap<String,String> param) {
        String url = getString(R.string.url_main_gate) +
                getString(R.string.url_controller_gate) +
                getResources().getString(R.string.put_saveKemasan);
                // Each call opens its own progress dialog, so saving several packages stacks
                // several dialogs, and each response dismisses its own.
                ProgressDialog dialog=Utils.showDialog(this,"Menyimpan...");
                dialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // The package endpoint is checked for "OK", while the status endpoint
                            // in rekamStatus is checked for "oke".
                            if(response.getString("status").equals("OK")) {
                                Toast.makeText(GateDetailTPSActivity.this, R.string.alert_sv_kemasan, Toast.LENGTH_SHORT).show();
                                // Pre-decrement: only the response that brings the counter to zero
                                // sends the status. A non-OK or failed save never decrements it,
                                // so with any failure the status is not sent.
                                if (--kemasanTersisa == 0) rekamStatus();
                            } else {
                                Toast.makeText(GateDetailTPSActivity.this, R.string.terjadi_kesalahan, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Log.d("TAG", "Error : " + error.getMessage());
                    }
                }) {

            // JsonObjectRequest was given a null body, so this override supplies the JSON form of
            // the map. getBytes with no charset uses the platform default, which is UTF-8 on
            // Android.
            @Override
            public byte[] getBody() {
                if ((param != null) && (param.size() > 0)) {
                    return new JSONObject(param).toString().getBytes();
                }
                return super.getBody();
            }
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("accept", "application/json");
                // The header name and value come from resources and go on every gate request in
                // this class.
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return params;
            }
            @Override
            public String  getBodyContentType(){
                return "application/json";
            }
        };
        // 5000 ms timeout with Volley's default retry count. Volley adds timeout times multiplier
        // on each retry, so with 1.0 the retry waits 5000 + 5000 = 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, (float) 1.0));
        // All requests share one RequestQueue.
        AppController.getInstance().getRequestQueue().add(request);
    }
    /**
     * Same request shape as saveKemasan, but the first "OK" answer closes the screen with
     * finish(), regardless of how many containers were queued or whether the status was sent.
     */
    private void saveKontainer(final HashMap<String,String> param) {
        String url = getString(R.string.url_main_gate) +
                getString(R.string.url_controller_gate) +
                getResources().getString(R.string.put_saveKontainer);
        ProgressDialog dialog = Utils.showDialog(this,"Menyimpan...");
        dialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            if(response.getString("status").equals("OK")) {
                                Toast.makeText(GateDetailTPSActivity.this.getApplication(
                                ), "Berhasil rekam kontainer.", Toast.LENGTH_LONG).show();
                                Log.d("responkon", response.toString());
                                finish();

                            } else {
                                Toast.makeText(GateDetailTPSActivity.this.getApplication(
                                ), "Terjadi kesalahan", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(GateDetailTPSActivity.this.getApplication(
                            ), "Terjadi Kesalahan." , Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Log.d("TAG", "Error : " + error.getMessage());
                    }
                }) {

            @Override
            public byte[] getBody() {
                if ((param != null) && (param.size() > 0)) {
                    return new JSONObject(param).toString().getBytes();
                }
                return super.getBody();
            }
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return params;
            }
            @Override
            public String  getBodyContentType(){
                return "application/json";
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, (float) 1.0));
        AppController.getInstance().getRequestQueue().add(request);
    }
    /**
     * Only the two document codes held in the pib and peb resources change row visibility; any
     * other code keeps the layout's defaults. When FLAG_ID is 0 the police, seal-count and seal
     * rows are shown and the conformity row is hidden.
     */
    public void checkDocument(String docType) {
        if (docType.equals(getString(R.string.pib)) || docType.equals(getString(R.string.peb))) {
            if (FLAG_ID == 0) {
                llPolisi.setVisibility(View.VISIBLE);
                llTPengaman.setVisibility(View.VISIBLE);
                llSegel.setVisibility(View.VISIBLE);
                llKesesuaian.setVisibility(View.GONE);
            } else {
                llPolisi.setVisibility(View.VISIBLE);
                llTPengaman.setVisibility(View.VISIBLE);
                llSegel.setVisibility(View.VISIBLE);
                llKesesuaian.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs FLAG_ID 0 and non-empty date and time texts. It joins them as the date text + "T" +
     * currentTime, for example "…T14:05:09.123+0700", parses that with Utils, formats it back,
     * keeps the first 24 characters and appends "0000" to get waktuGate. That formatted text must
     * be at least 24 characters long or substring throws.
     */
    public boolean checkField() {
        if (FLAG_ID == 0 && !tvTanggal.getText().toString().equals("") && !tvWaktu.getText().toString().equals("")) {
            String waktu = tvTanggal.getText().toString() + "T" + currentTime;
            Date datepark = Utils.parseStringToDateTime(waktu);
            String timepark = Utils.parseDateTimeToString(datepark).substring(0, 24);
            waktuGate = timepark + "0000";
            // These values are stored before the conformity check below, so they are updated even
            // when the method then returns false.
            keterangan = etKeterangan.getText().toString();
            noPolisi = etNoPolisi.getText().toString();
            jumlahPengaman = etJumlahPengaman.getText().toString();
            noSegel = etNoSegel.getText().toString();
            // pib and peb documents need no conformity choice. Any other code needs one radio
            // button checked, which sets kesesuaian to "sesuai" or "tidak sesuai"; with none
            // checked the form is rejected.
            if (kodeDokumen.equals(getString(R.string.pib)) || kodeDokumen.equals(getString(R.string.peb))) {
                return true;
            } else if (rbSesuai.isChecked() || rbTdkSesuai.isChecked()) {
                if (rbSesuai.isChecked()) {
                    kesesuaian = "sesuai";
                } else if (rbTdkSesuai.isChecked()) {
                    kesesuaian = "tidak sesuai";
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * POSTs the document status. The body has an empty note and empty conformity, idh as the
     * process id, and a process type from Utils. Only a "oke" status closes this screen and opens
     * the gate list. Any other status, a parse error or a network error only dismisses the
     * progress dialog.
     */
    private void rekamStatus() {
        paramRekamStatus = new HashMap<>();
        paramRekamStatus.put("catatan", "");
        paramRekamStatus.put("idProses", idh);
        paramRekamStatus.put("kesesuaianDokumen", "");
        paramRekamStatus.put("kodeDokumen", kodeDokumen);
        paramRekamStatus.put("nip", nipPegawai);
        // kodeDokumen must be a decimal number, or parseInt throws NumberFormatException before
        // the request is built. Appending "" turns Utils' result into the string the map needs.
        paramRekamStatus.put("prosesType", Utils.getGateProsesType(Integer.parseInt(kodeDokumen), namaProses)+"");
        Log.e("paramRekamStatus", new Gson().toJson(paramRekamStatus));
        final ProgressDialog dialog = Utils.showDialog(this,"Merekam Status Dokumen "+nomorDaftar);
        // The dialog cannot be cancelled, so the user stays on this screen until the POST answers.
        dialog.setCancelable(false);
        dialog.show();
        JsonObjectRequest sendRequest = new JsonObjectRequest(Request.Method.POST,
                urlSaveStatus,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            if(response.getString("status").equals("oke")) {
                                Log.e("responRekamStatus", String.valueOf(response));
                                Toast.makeText(GateDetailTPSActivity.this, "data REKAM STATUS telah terupdate", Toast.LENGTH_SHORT).show();
                                // finish() runs before startActivity, so this screen leaves the
                                // back stack while GateInOutTPSActivity opens on top, in place of
                                // an earlier search screen below it.
                                finish();
                                Intent i = new Intent(GateDetailTPSActivity.this, GateInOutTPSActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        } catch ( JSONException e ) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse( VolleyError e ) {
                        dialog.dismiss();
                    }
                } ) {
            @Override
            public byte[] getBody() {
                if ( (paramRekamStatus != null) && (paramRekamStatus.size() > 0) ) {
                    return new JSONObject(paramRekamStatus).toString().getBytes();
                }
                return super.getBody();
            }
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> params = new HashMap<>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return params;
            }
            @Override
            public String  getBodyContentType(){
                return "application/json";
            }
        };
        sendRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, (float) 1.0));
        AppController.getInstance().getRequestQueue().add(sendRequest);
    }

    /**
     * Maps "500" and "501" to localized process names and anything else to "". The result is sent
     * as jenisProses in every save body.
     */
    private String cekNamaProses(String kodeProses) {
        Log.e("kodeProses", kodeProses);
        String prosesName = "";
        if (kodeProses.equals("500")){
            prosesName = getString(R.string.gatein);
        } else if (kodeProses.equals("501")){
            prosesName = getString(R.string.gateout);
        }
        return prosesName;
    }

    /**
     * Reads the radio group and returns "Y" for the conforming choice and "T" for the
     * non-conforming one. With neither selected it shows a toast and returns "".
     */
    private String kesesuaian(){
        String kesesuaian = "";
        if (!kodeDokumen.equals(R.string.pib) && !kodeDokumen.equals(R.string.peb)) {
            int selectedID = rgKesesuaian.getCheckedRadioButtonId();
            if (selectedID == R.id.rb_sesuai) {
                kesesuaian = "Y";
            } else if(selectedID == R.id.rb_tdksesuai){
                kesesuaian = "T";
            } else {
                Toast.makeText(this, getString(R.string.alert_kesesuaian), Toast.LENGTH_SHORT).show();
            }
        }
        return kesesuaian;
    }

    /**
     * GETs the packages of document idh. On a "success" message each entry is appended to kemasans
     * without clearing it first, so a second call would add duplicates. The adapter is rebuilt and
     * attached even when the message is not "success".
     */
    void getKemasan() {
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, convertedUrl,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray listKemasanTPS;
                JSONObject kemasanTPS;
                Kemasan kemasan;
                try {
                    if (response.getString("message").equals("success")) {
                        // "data" is read as a string and parsed again. org.json's getString
                        // returns an array value as its JSON text, so this works whether the
                        // server sends an array or a string.
                        listKemasanTPS = new JSONArray(response.getString("data"));
                        if (listKemasanTPS.length() == 0){
                            llKemasan.setVisibility(View.GONE);
                        }
                        Log.e("List Kemasan TPS", listKemasanTPS.toString());
                        for (int i = 0; i < listKemasanTPS.length(); i++) {
                            kemasanTPS = listKemasanTPS.getJSONObject(i);
                            kemasan = new Kemasan();
                            // getString throws JSONException when a key is missing, which aborts
                            // the whole list into the catch below. A JSON null comes back as the
                            // string "null".
                            kemasan.setIdKemasan(kemasanTPS.getString("idKemasan"));
                            kemasan.setIdHeader(kemasanTPS.getString("idHeader"));
                            kemasan.setJumlahKemasan(kemasanTPS.getString("jumlahKemasan"));
                            kemasan.setKesesuaianDokumen(kemasanTPS.getString("kesesuaianDokumen"));
                            kemasan.setKeterangan(kemasanTPS.getString("keterangan"));
                            kemasan.setKodeJenisKemasan(kemasanTPS.getString("kodeJenisKemasan"));
                            kemasan.setLatitude(kemasanTPS.getString("latitude"));
                            kemasan.setLongitude(kemasanTPS.getString("longitude"));
                            kemasan.setMerkKemasan(kemasanTPS.getString("merkKemasan"));
                            kemasan.setNomorPolisi(kemasanTPS.getString("nomorPolisi"));
                            kemasan.setNomorPolisiGateMandiri(kemasanTPS.getString("nomorPolisiGateMandiri"));
                            kemasan.setNomorSegel(kemasanTPS.getString("nomorSegel"));
                            kemasan.setNomorSegelGateMandiri(kemasanTPS.getString("nomorSegelGateMandiri"));
                            kemasan.setSeriKemasan(kemasanTPS.getString("seriKemasan"));
                            kemasan.setUrlImage(kemasanTPS.getString("urlImage"));
                            kemasan.setNipGateIn(kemasanTPS.getString("nipGateIn"));
                            kemasan.setWaktuGateIn(kemasanTPS.getString("waktuGateIn"));
                            kemasan.setNipGateOut(kemasanTPS.getString("nipGateOut"));
                            kemasan.setWaktuGateOut(kemasanTPS.getString("waktuGateOut"));
                            kemasan.setNipNotifTpb(kemasanTPS.getString("nipNotifTpb"));
                            kemasan.setWaktuNotifTpb(kemasanTPS.getString("waktuNotifTpb"));
                            kemasan.setWaktuRekamGateMandiri(kemasanTPS.getString("waktuRekamGateMandiri"));
                            kemasan.setNamaKemasan(kemasanTPS.getString("namaKemasan"));
                            kemasan.setKodeProses(kemasanTPS.getString("kodeProses"));
                            kemasans.add(kemasan);
                        }
                    }
                    kemasanAdapter = new GateKemasanAdapter(GateDetailTPSActivity.this,
                            kemasans, jenisTPS);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GateDetailTPSActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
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
                Log.d("TAG", "Error : " + error.getMessage());
                Toast.makeText(getApplicationContext(), "Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
                // Without the package list the form cannot be saved, so the save button is
                // disabled.
                btnSimpan.setEnabled(false);
            }
        }) {

            // Volley does not put a GET request's params in a body; here they are used only by
            // getUrl to build the query string.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("idHeader", idh);
                return params;
            }
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return params;
            }
            @Override
            public String getUrl() {
                // Appends the params as a query string. The single idHeader entry gives urlKemasan
                // + "?idHeader=" + idh. The value is appended as is, without URL encoding.
                StringBuilder sb = new StringBuilder(urlKemasan);
                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                int i = 1;
                while (iterator.hasNext()) {
                    Map.Entry<String, String> param = iterator.next();
                    if (i == 1) {
                        sb.append("?" + param.getKey() + "=" + param.getValue());
                    } else {
                        sb.append("&"+ param.getKey() + "=" + param.getValue());
                    }
                    // This removes the entry only from the fresh map that this getParams call
                    // returned, so each getUrl call rebuilds the same URL.
                    iterator.remove();
                    i++;
                }
                String requestUrl = sb.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }
        };
        req.setRetryPolicy(
                new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, (float) 1.0));
        AppController.getInstance().getRequestQueue().add(req);
    }

    /**
     * GETs every container of document idh, counts those still lacking a gate time in notRecorded,
     * and keeps in a fresh kontainers list only entries whose nomorKontainer equals the argument.
     * If a matched container is already gated for this process, the record form is hidden. An
     * empty response shows the no-data view, and in that case no adapter is set.
     */
    void getKontainer(String noKontainer) {
        // The constructor receives convertedUrl, which may be null or left over from the other
        // GET; getUrl below supplies the address actually used.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, convertedUrl,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray listKontainerTPS;
                JSONObject kontainerTPS;
                Kontainer kontainer;
                try {
                    if (response.getString("message").equals("success")) {
                        // A new list on each successful response means kontainers reflects only
                        // the latest response.
                        kontainers = new ArrayList<>();
                        listKontainerTPS = new JSONArray(response.getString("data"));
                        if (listKontainerTPS.length() == 0){
                            llKtrNoData.setVisibility(View.VISIBLE);
                        } else {
                            Log.e("List kontainer TPS", listKontainerTPS.toString());
                            for (int i = 0; i < listKontainerTPS.length(); i++) {
                                kontainerTPS = listKontainerTPS.getJSONObject(i);
                                if (kdp.equals("500")) {
                                    // The server's JSON null reads as the string "null" through
                                    // getString, so that string marks a container not yet gated
                                    // in.
                                    if (kontainerTPS.getString("waktuGateIn").equals("null")) {
                                        notRecorded++;
                                    }
                                } else if (kdp.equals("501")) {
                                    if (kontainerTPS.getString("waktuGateOut").equals("null")) {
                                        notRecorded++;
                                    }
                                }
                                // The toast is shown once per entry, with the running count.
                                // Example: 3 entries produce 3 toasts.
                                Toast.makeText(GateDetailTPSActivity.this, "Jumlah kontainer yang belum rekam = " + notRecorded, Toast.LENGTH_SHORT).show();
                                // The parameter hides the field of the same name. A null argument
                                // never matches, so kontainers stays empty.
                                if (kontainerTPS.getString("nomorKontainer").equals(noKontainer)) {
                                    kontainer = new Kontainer();
                                    kontainer.setIdKontainer(kontainerTPS.getString("idKontainer"));
                                    kontainer.setIdHeader(kontainerTPS.getString("idHeader"));
                                    kontainer.setKesesuaianDokumen(kontainerTPS.getString("kesesuaianDokumen"));
                                    kontainer.setKeterangan(kontainerTPS.getString("keterangan"));
                                    kontainer.setKodeTipeKontainer(kontainerTPS.getString("kodeTipeKontainer"));
                                    kontainer.setLatitude(kontainerTPS.getString("latitude"));
                                    kontainer.setLongitude(kontainerTPS.getString("longitude"));
                                    kontainer.setNomorKontainer(kontainerTPS.getString("nomorKontainer"));
                                    kontainer.setNomorPolisi(kontainerTPS.getString("nomorPolisi"));
                                    kontainer.setNomorPolisiGateMandiri(kontainerTPS.getString("nomorPolisiGateMandiri"));
                                    kontainer.setNomorSegel(kontainerTPS.getString("nomorSegel"));
                                    kontainer.setNomorSegelGateMandiri(kontainerTPS.getString("nomorSegelGateMandiri"));
                                    kontainer.setSeriKontainer(kontainerTPS.getString("seriKontainer"));
                                    kontainer.setUrlImage(kontainerTPS.getString("urlImage"));
                                    kontainer.setWaktuGateOut(kontainerTPS.getString("waktuGateOut"));
                                    kontainer.setNipGateIn(kontainerTPS.getString("nipGateIn"));
                                    kontainer.setWaktuGateIn(kontainerTPS.getString("waktuGateIn"));
                                    kontainer.setNipGateOut(kontainerTPS.getString("nipGateOut"));
                                    kontainer.setNipNotifTpb(kontainerTPS.getString("nipNotifTpb"));
                                    kontainer.setWaktuNotifTpb(kontainerTPS.getString("waktuNotifTpb"));
                                    kontainer.setWaktuRekamGateMandiri(kontainerTPS.getString("waktuRekamGateMandiri"));
                                    kontainer.setNamaTipeKontainer(kontainerTPS.getString("namaTipeKontainer"));
                                    kontainer.setNamaUkuranKontainer(kontainerTPS.getString("namaUkuranKontainer"));
                                    kontainer.setKodeProses(kontainerTPS.getString("kodeProses"));
                                    // Every entry with the same number is added, so two matching
                                    // entries would both be saved by rekamKontainer.
                                    kontainers.add(kontainer);
                                    Log.e("kontainer", String.valueOf(kontainers));
                                    // If the matched container already has a gate time for the
                                    // current process, the record form and the save button are
                                    // hidden.
                                    if ((kdp.equals("500") && !kontainerTPS.getString("waktuGateIn").equals("null")) ||
                                            (kdp.equals("501") && !kontainerTPS.getString("waktuGateOut").equals("null"))) {
                                        llRekam.setVisibility(View.GONE);
                                        btnSimpan.setVisibility(View.GONE);
                                    }
                                } else if (i == listKontainerTPS.length()-1 && kontainers.size() == 0){
                                    Toast.makeText(GateDetailTPSActivity.this, "Tidak ada kontainer dengan nomor " + noKontainer, Toast.LENGTH_SHORT).show();
                                }
                            }
                            // The adapter is rebuilt after the loop with only the matched
                            // containers.
                            kontainerAdapter = new GateKontainerTPSAdapter(GateDetailTPSActivity.this, kontainers, jenisTPS);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GateDetailTPSActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvKontainer.setLayoutManager(linearLayoutManager);
                            rvKontainer.setHasFixedSize(true);
                            rvKontainer.setAdapter(kontainerAdapter);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("idHeader", idh);
                return params;
            }
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));

                return params;
            }
            @Override
            public String getUrl() {
                StringBuilder sb = new StringBuilder(urlKontainer);
                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                int i = 1;
                while (iterator.hasNext()) {
                    Map.Entry<String, String> param = iterator.next();
                    if (i == 1) {
                        sb.append("?" + param.getKey() + "=" + param.getValue());
                    } else {
                        sb.append("&"+ param.getKey() + "=" + param.getValue());
                    }
                    iterator.remove();
                    i++;
                }
                String requestUrl = sb.toString();
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }
        };
        req.setRetryPolicy(
                new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, (float) 1.0));
        AppController.getInstance().getRequestQueue().add(req);
    }
    /**
     * Body for one package save. Apart from idh, idKemasan, namaProses and nipPegawai, every value
     * is filled by checkField, which must run first.
     */
    private HashMap<String, String> createParamKemasan(String idKemasan) {
        HashMap<String, String> param = new HashMap<>();
        param.put("idHeader", idh);
        param.put("idKemasan", idKemasan);
        // The localized name from cekNamaProses, which is empty for codes other than "500" and
        // "501".
        param.put("jenisProses", namaProses);
        param.put("jumlahTandaPengaman", jumlahPengaman);
        param.put("kesesuaianDokumen", kesesuaian);
        param.put("keterangan", keterangan);
        param.put("nipGate", nipPegawai);
        param.put("nomorPolisi", noPolisi);
        param.put("nomorSegel", noSegel);
        // The waktuGate value produced by checkField, built from the picked date and currentTime.
        param.put("waktuGate", waktuGate);

        Log.e("parkem", new Gson().toJson(param));
        return param;
    }
    /**
     * Body for one container save, with the same keys as createParamKemasan except that
     * idKontainer replaces idKemasan. Every form value comes from the fields that checkField
     * fills, so checkField must run first.
     */
    private HashMap<String, String> createParamKontainer(String idKontainer) {
        HashMap<String, String> param = new HashMap<>();
        param.put("idHeader", idh);
        param.put("idKontainer", idKontainer);
        param.put("jenisProses", namaProses);
        param.put("jumlahTandaPengaman", jumlahPengaman);
        param.put("kesesuaianDokumen", kesesuaian);
        param.put("keterangan", keterangan);
        param.put("nipGate", nipPegawai);
        param.put("waktuGate", waktuGate);
        param.put("nomorPolisi", noPolisi);
        param.put("nomorSegel", noSegel);
        Log.e("parkon", new Gson().toJson(param));
        return param;
    }
    /**
     * Builds the same keys as rekamStatus's body, but takes prosesType from par3_prosesType
     * instead of computing it with Utils.
     */
    private HashMap<String, String> createParamStatus() {
        HashMap<String, String> param = new HashMap<>();
        param.put("catatan", "");
        param.put("idProses", idh);
        param.put("kesesuaianDokumen", "");
        param.put("kodeDokumen", kodeDokumen);
        param.put("nip", nipPegawai);
        param.put("prosesType", par3_prosesType);
        Log.e("partus", new Gson().toJson(param));
        return param;
    }
    /**
     * Returns true only when both the date and time texts are non-empty, and shows a toast
     * otherwise.
     */
    private Boolean cekRekam() {
        Boolean status;
        if (tvTanggal.getText().equals("") || tvWaktu.getText().equals("")){
            Toast.makeText(getApplicationContext(), "Belum lengkap", Toast.LENGTH_SHORT).show();
            status = false;
        } else status=true;

        return status;

    }
    @Override
    protected void onRestart() {
        super.onRestart();

    }
    /**
     * The back arrow and the action-bar home item both come here, so every exit uses the same
     * transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
            overridePendingTransition(R.anim.open_main, R.anim.close_next);   // to set the animation
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
