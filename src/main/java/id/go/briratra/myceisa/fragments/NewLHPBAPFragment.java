/*
 * Runs the BAP form of an inspection report inside a host activity implementing DataManagerNewLHP,
 * which keeps idLhpHeader, the inspection serial and the update status. Reference lists arrive as
 * maps in the fragment arguments and become model lists for popup pickers, the container list and
 * the photo strip; listeners and setParam copy the user's choices into string fields. Saving
 * writes those fields as a draft row in the local table bap. Sending validates them, uploads
 * pending container photos and then inspection photos, posts the BAP as JSON once every upload has
 * answered, and then rewrites local rows with the returned idLhpHeader or deletes them and closes
 * the activity.
 */
package id.go.briratra.myceisa.fragments;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.adapter.NewLHPFotoPemeriksaanAdapter;
import id.go.briratra.myceisa.adapter.NewLHPKontainerYangDiperiksaAdapter;
import id.go.briratra.myceisa.adapter.NewLHPReferensiAdapter;
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.models.NewLHPBAPKontainerParam;
import id.go.briratra.myceisa.models.NewLHPBAPKontainerParamFoto;
import id.go.briratra.myceisa.models.NewLHPBapPendampingModel;
import id.go.briratra.myceisa.models.NewLHPDocumenModel;
import id.go.briratra.myceisa.models.NewLHPFotoBAPPemeriksaan;
import id.go.briratra.myceisa.models.NewLHPFotoPemeriksaan;
import id.go.briratra.myceisa.models.NewLHPKontainerPeriksaModel;
import id.go.briratra.myceisa.models.NewLHPMemoBarangModel;
import id.go.briratra.myceisa.models.NewLHPMemoHeaderModel;
import id.go.briratra.myceisa.models.NewLHPProsesStatus;
import id.go.briratra.myceisa.models.NewLHPReferensiBarang;
import id.go.briratra.myceisa.models.NewLHPTingkatPeriksaModel;
import id.go.briratra.myceisa.models.NewLhpAlasanPeriksa;
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;
import id.go.briratra.myceisa.models.NewLhpGudangTps;
import id.go.briratra.myceisa.models.NewLhpKendalaPeriksa;
import id.go.briratra.myceisa.models.NewLhpPendamping;
import id.go.briratra.myceisa.models.NewLhpTingkatIp;
import id.go.briratra.myceisa.utils.DataManagerNewLHP;
import id.go.briratra.myceisa.utils.DigitsAfterCommaFilter;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.NewLHPPendampingActivity;
import id.go.briratra.myceisa.utils.Utils;
import com.google.gson.Gson;
import id.go.briratra.myceisa.models.NewLHPBAP;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import id.go.briratra.myceisa.utils.VolleyMultipartRequest;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.ActivityNotFoundException;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.view.Window;
import androidx.recyclerview.widget.LinearLayoutManager;
import id.go.briratra.myceisa.activity.NewLHPKontainerDiperiksaActivity;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import java.io.IOException;
import static android.app.Activity.RESULT_OK;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Arrays;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TimePicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.text.ParseException;

// Fragment for the BAP form of the new LHP inspection report. It holds the views,
// adapters, dialogs, data lists and state fields used by the form; the field
// initializers set the starting values of the string, counter and flag fields.
public class NewLHPBAPFragment extends Fragment {

    View view;
    /**
     * setParam copies each of these into its String field before a draft save or a send, so text
     * typed here reaches the BAP only through setParam; the numeric ones get
     * digitsAfterCommaFilter as their KeyListener in onCreateView.
     */
    EditText  etNomorKemasan, etCatKesimpulan, et_tingkat, et_alasan,et_gudang, et_kendala , et_keteranganMemo
            ,et_uraianKendala, et_namaTempat, etJmlContohBrg, etJenisContohBrg, etJmlPartaiBrg, etJmlKemasan,
            etjumlahBrgDiperiksa, etjumlahJnsBrgDiperiksa;
    /**
     * Rows shown or hidden by listeners: llKendala by the readiness spinner, llgudang and
     * llnamaTempat by the location radios, ll_keteranganMemo by the memo radios and llJikaSiap by
     * readiness; showFieldImpor reveals llWaktuPkb, llWaktuPemeriksa and llalasan.
     */
    LinearLayout lltingkat,llalasan ,llgudang , llnamaTempat,  ll_keteranganMemo, ll_tidaksesuai,  llPendamping,llKendala, llWaktuPkb, llWaktuPemeriksa,llJikaSiap;
    /**
     * Date and time views hold picker output; preparingProsesStatus joins each date with its time
     * by one space before storing, and checkKodeProses splits stored values back at index 10 and
     * 11, so a date must be exactly ten characters long, as dd-MM-yyyy is.
     */
    TextView tv_tglpenunjukPeriksa,tv_tglwaktupkb,  tvTglPemeriksaanBrg,tvWktPemeriksaanBrg, tvTglPemeriksaanBrg2,tvWktPemeriksaanBrg2 , tvTglPengeluaranKms1,tvWktPengeluaranKms1,
            tvTglPengeluaranKms2,tvWktPengeluaranKms2,tvNoDoc,tvTglDoc, tvPerusahaan, tvGudang,tvPeriksaKe,tvKendala, tvUraianKendala
            ,tvNamaTempat;
    /**
     * Time listeners built by timePicker to timePicker4, for container start, container end, goods
     * start and goods end in that order; each one is handed to a TimePickerDialog when its
     * TextView is tapped.
     */
    TimePickerDialog.OnTimeSetListener time1,time2,time3,time4;
    /**
     * Date listeners built by tglPicker to tglPicker4 for the same four fields; the first, second
     * and fourth accept a date only when cekTanggalWaktu keeps the start before the end.
     */
    DatePickerDialog.OnDateSetListener date1, date2, date3,date4;
    /**
     * Every picker setup assigns a fresh Calendar here, and the listeners read the field rather
     * than a captured copy, so after onCreateView all eight listeners and dialogs share the
     * instance made by timePicker4; a picked date or time therefore becomes the starting value of
     * the next dialog that opens.
     */
    Calendar  myCalendar;
    /**
     * Fragment arguments, read by getBundle and read again by adaDraft for an optional draft map
     * stored under the key bap.
     */
    Bundle bundle;
    File folder;
    /**
     * nomorDokumen, together with idHeader and idLhpHeader, forms the key that the local table
     * queries and updates in this fragment use.
     */
    String nomorDokumen,tglDokumen;
    /**
     * Last formatted picker output; each listener overwrites it before checking or showing it.
     */
    String longDate, longTime;

    Spinner spn_kesiapan;
    SearchView svSearch;
    RecyclerView body_kontainer;
    RecyclerView rv_fotoUtama;

    /**
     * Reference adapter, replaced by throwToAdapterRef every time a picker popup opens.
     */
    NewLHPReferensiAdapter adapter;
    NewLHPKontainerYangDiperiksaAdapter adapterKontainer;

    /**
     * Current picker popup; a new Dialog is stored on each open, and dismissDialogRef dismisses
     * whichever one is stored at that moment.
     */
    Dialog popupRef;
    /**
     * Photo dialog; onActivityResult writes the preview into the views of the latest instance, so
     * a camera or gallery result needs that dialog still open.
     */
    Dialog dialogFoto;

    /**
     * Created in onCreateView only while null and closed in onDestroy; most database work goes
     * through it, while the photo delete runs SQL on newLhpDbWrite directly.
     */
    NewLHPDatabaseHelper newLHPDatabaseHelper;
    SQLiteDatabase newLhpDbRead, newLhpDbWrite;

    JSONArray dataBAP;

    RadioButton lcl,fcl,rb_kwsPabean,rb_kwsLuarPabean,rb_segelUtuh,rb_segelBerubah,
            rb_segelRusak,rb_sesuai,rb_tdksesuai;

    RadioButton rb_paletSebagian,rb_paletYa,rb_paletTidak,rb_memoNo,rb_memoPartial,
            rb_memoYes,rb_diminta,rb_tdkDiminta;

    RadioGroup rg_kemasan,rg_lokasi,rg_memo,rg_dimintaKembali,rg_kesesuaian,rg_segel,rg_palet;

    /**
     * Caption box of the photo dialog, looked up again on each openDialog call; its text becomes
     * the caption column when the photo is saved.
     */
    EditText capt_image;

    ImageButton expand1,expand2,expand3,expand4,expand5,expand6, expand7, expand8, expand9, expand10, expand11;
    /**
     * Views of the photo dialog, rebound on each openDialog; btn_delete is shown only for photos
     * that have no server id yet.
     */
    ImageView btn_delete, btn_close, prev_image;
    /**
     * Save button of the photo dialog; for a new photo it stays hidden until onActivityResult has
     * produced a resized image.
     */
    FloatingActionButton btn_send;

    /**
     * Adapter of the horizontal photo strip, rebuilt by throwToAdapter after each insert, update
     * or delete.
     */
    NewLHPFotoPemeriksaanAdapter adapterFoto;

    //CardViews
    CardView cvKontainer,cv_kemasan,cvRealisasiMemoH;
    //RelativeLayout
    RelativeLayout head_contohbarang,head_hasilpemeriksaan, head_informasiDok,head_kesiapan,head_lokasikondisi,head_waktupemeriksaan,
            head_realisasipemeriksaan,head_fotopemeriksaan,head_no_jlh_kemasan   , head_jumlahjenis,head_kesimpulanhasil;
    //LinearLayout
    LinearLayout body_contohbarang,body_hasilpemeriksaan,body_informasiDok,body_kesiapan, body_lokasikondisi,
            body_realisasipemeriksaan,body_fotopemerikssaan, body_waktupemeriksaan, body_no_jlh_kemasan, body_jumlahjenis,body_kesimpulanhasil;
    /**
     * Request codes for startActivityForResult; onActivityResult routes the result on them.
     */
    final int FROM_CAMERA = 0,FROM_GALLERY = 1;
    /**
     * Request code for the read permission prompt that the gallery route raises.
     */
    final int REQ_READSTORAGE = 1;

    File compressedImage, actualImage;
    File[] allFiles;
    /**
     * Path of the file passed to the camera as EXTRA_OUTPUT; onActivityResult falls back to it
     * when the result Intent carries no Uri.
     */
    private String mCameraFileName;
    File imageDirectory;
    String mCurrentPhotoPath;
    String imageFileName;

    /**
     * Raw bytes of the last taken or picked image; takeImage clears both byte fields first, so a
     * cancelled pick leaves nothing that could be saved.
     */
    private byte[] imagebyte;
    Uri uriPreview, uriImage;

    /**
     * Resized bytes that insertToTable stores; checkField rejects null, so a new photo cannot be
     * saved until onActivityResult has filled this.
     */
    private byte[] imagebyteResized;
    Uri uriCompressedImage;
    /**
     * Progress dialog shown when send is tapped; validation failure, upload errors, the last
     * upload and kirimBAP dismiss it.
     */
    ProgressDialog pDialog;
    String picked;

    /**
     * Camera result Uri, taken from the result Intent or else built from mCameraFileName.
     */
    private Uri image;
    String imageRealPath;

    /**
     * Model lists built by createListModel from the argument maps in loadList; the picker lists
     * feed popupDialog and the record lists feed updateIdLhpHeader.
     */
    List<NewLhpAlasanPeriksa> mListAlasanPeriksa;
    List<NewLhpGudangTps> mListGudangTps;
    List<NewLhpKendalaPeriksa> mListKendala;
    List<NewLHPKontainerPeriksaModel> mListKontainerDiperiksa;
    /**
     * Container entries shown by loadKontainer; their count decides FCL versus LCL, and
     * sendKontainer and cekPerintahLorong iterate over them.
     */
    List<NewLhpBapPerintahLorong> mListLorong;
    /**
     * Process status rows; cekProsesStatus reloads them from the database right before a send, so
     * the BAP carries the stored times.
     */
    List<NewLHPProsesStatus> mListProsesStatus;
    List<NewLHPReferensiBarang> mListBarang;
    List<NewLHPTingkatPeriksaModel> mListIp;
    List<NewLHPMemoHeaderModel> mListMemoHeader;
    List<NewLHPMemoBarangModel> mListMemoBarang;
    List<NewLHPDocumenModel> listDocument;
    /**
     * Server ids of inspection photos for the BAP; sendFotoBAP starts it empty and the
     * uploadImageBAP callbacks append to it.
     */
    List<NewLHPFotoBAPPemeriksaan> mListIdFotoPemeriksaan;
    List<NewLhpPendamping> mListPendamping;
    List<NewLhpTingkatIp> mListTingkatIp;

    /**
     * idHeader comes from the arguments; idGudang is set by the gudang picker and only kept here,
     * while kodeGudang is what gets validated and stored.
     */
    String idHeader,idGudang="";
    /**
     * kesiapan holds the spinner's item text; idKendala is the id picked in the kendala popup and
     * goes out as jenisKendala.
     */
    String kesiapan = "", lokasi="",idKendala="" ;
    /**
     * Fixed flags written by setParam: flagBap 2 and flagMobile 1.
     */
    String flagBap, flagMobile;

    /**
     * idLhpHeader starts from dataManager and is replaced by the server's value after a successful
     * ready send; nip and kodeKantor come from the employee preferences, nip being sent as
     * nipPemeriksa.
     */
    String idLhpHeader = "", nip = "", kodeKantor = "";
    /**
     * Form values kept as strings; an empty string means not filled, which is exactly what
     * checkFieldBap tests for.
     */
    String jmlBrgDiperiksa = "", jmlJnsBrgDiperiksa = "", jmlKemasan = "", jnsContohBrg = "";
    String realisasiMemo = "", namaTempat = "", kodeGudang = "", flagLhp = "";
    /**
     * kesiapanPeriksa is S or T from the spinner, kodeLokasi is 1 or 2 from the location radios,
     * kesimpulan is S or T from the conclusion radios.
     */
    String kesiapanPeriksa = "", kodeLokasi = "", jmlPartaiBrg = "", kesimpulan = "";
    /**
     * kondisiSegel is 1, 2 or 3 from the seal radios.
     */
    String nomorKemasan = "", catKesimpulan = "", kondisiSegel = "", uraianKendala = "";
    /**
     * kodeJenisKemasan is FCL or LCL, set by loadKontainer and onResume; dimintaKembali is Y or T.
     */
    String kodeJenisKemasan = "", dimintaKembali = "", jmlContohBrg = "", keteranganMemo = "";
    String idAlasanPkb = "", idTingkatIp = "", namaGudang = "", namaTingkatIp = "";
    /**
     * idDraft is the local _id of this document's bap row, empty until the first draft insert or a
     * restored draft; idLhpHeaderBaru keeps the id the server returned.
     */
    String namaJenisKendala = "", namaAlasanPkb = "", idDraft = "", idLhpHeaderBaru = "";
    /**
     * statusUpdate becomes Y after a successful ready send and is stored in the draft as
     * updateBap; statusUpdateSession is read from dataManager in getBundle; penggunaanPalet is 1,
     * 2 or 3.
     */
    String statusUpdate = "", statusUpdateSession = "", penggunaanPalet = "";

    // Keys that tell which kind of reference data is being handled
    String paramDocument = "dokumen", paramGudang = "gudang", paramTingkat = "tingkat", paramAlasan = "alasan";
    String paramPendamping = "pendamping", paramKendala = "kendala", paramLorong = "lorong";
    String paramProsesStatus = "proses", paramRefBarang = "refbarang", paramIp = "ip", paramKontainer = "kontainer";
    String paramMemoH = "memo header", paramMemoB = "memo barang";

    /**
     * Raw rows from the arguments; onResume replaces the lorong, memo header and process status
     * maps with rows read from the database.
     */
    ArrayList<HashMap<String, String>> mapLorong, mapProsesStatus;
    ArrayList<HashMap<String, String>> mapRefBarang, mapIp, mapDokumen, mapKontainerPeriksa, mapMemoH;
    ArrayList<HashMap<String, String>> mapMemoB;
    /**
     * Draft row passed in the arguments and restored by fillField.
     */
    HashMap<String, String> mapBAP;

    /**
     * Reference rows for the popup pickers; pendampingAL is also passed as an extra to the
     * pendamping activity.
     */
    ArrayList<HashMap<String, String>> gudangAL,kendalaAL,alasanAL,pendampingAL,tingkatIpAL;
    ArrayList<ContentValues> fotoAL;

    ArrayList<NewLHPDocumenModel> docArray;

    /**
     * Set true inside the success callbacks of both upload methods; each upload method resets it
     * to false before queuing and returns it as it stands when the request is queued.
     */
    boolean sent;

    /**
     * Fallbacks for cekTanggalWaktu when one side is empty: the start date becomes 01-01- plus the
     * year, the end date 31-12- plus the year, and the times 00:00:00 and 23:59:59, so a lone
     * value is checked against the edge of its year.
     */
    String defaultTanggalMulai="01-01-";
    String defaultTanggalSelesai="31-12-";

    String defaultWaktuMulai="00:00:00";
    String defaultWaktuSelesai="23:59:59";
    SQLiteDatabase dbWrite;

    /**
     * View constants passed as the state argument of onClickEvent, which compares it with gone to
     * choose between expand and collapse listeners.
     */
    int gone = View.GONE;
    int visible = View.VISIBLE;
    /**
     * Database rows kept so updateIdLhpHeader can rewrite their idLhpHeader: inspection photos
     * from getListFoto, pendamping from cekPendamping and container photos from cekFotoKontainer.
     */
    ArrayList<ContentValues> listCvFotoPermeriksaan;
    ArrayList<ContentValues> listCvPendamping;
    ArrayList<ContentValues> listCvFoto;

    /**
     * Serial taken from dataManager in getBundle or from a restored draft.
     */
    int seriperiksa = 0, seriperiksabaru = 0;

    /**
     * Photos of this document plus one trailing placeholder with flag 0, so the size is photos
     * plus one; sendFotoBAP and cekAdaFotoPemeriksaan count on that single extra entry.
     */
    List<NewLHPFotoPemeriksaan> fotoPemeriksaans = new ArrayList<>();
    /**
     * Pendamping models for the BAP, refilled from the database by cekPendamping during
     * validation.
     */
    List<NewLHPBapPendampingModel> mListBapPendamping = new ArrayList<>();


    /**
     * Host activity, cast in onAttach; it holds idLhpHeader, the serial and the update status
     * across the form's screens.
     */
    DataManagerNewLHP dataManager;

    /**
     * Replaced on every getLocation call.
     */
    private GPSTracker gps;
    /**
     * One KeyListener instance shared by every numeric EditText.
     */
    DigitsAfterCommaFilter digitsAfterCommaFilter = new DigitsAfterCommaFilter();

    /**
     * True once loadKontainer or onResume finds container entries; those two only ever set it to
     * true. It makes validation demand container photos and lorong commands, and makes
     * collectingParam upload container photos first.
     */
    boolean adaKontainer = false;

    /**
     * Containers that have at least one photo row, rebuilt by sendKontainer; upload callbacks add
     * ids into each entry's own photo list, so the BAP sent later sees them.
     */
    List<NewLHPBAPKontainerParam> mListKontainer = new ArrayList<>();
    /**
     * Points to the photo-id list of the container that sendKontainer handled last.
     */
    List<NewLHPBAPKontainerParamFoto> mListFotoKontainer = new ArrayList<>();
    /** Container photo uploads still waiting for their answer. */
    int sisaFotoKontainer = 0;

    /**
     * Draft save and send buttons.
     */
    Button action_simpan, action_kirim;

    public NewLHPBAPFragment() {
        // Required empty public constructor
    }



    /**
     * Inflates the form, binds views, opens the database, reads preferences and arguments,
     * installs listeners, then loads lists, photos, a draft and containers. getBundle must run
     * after onAttach and before anything that uses idHeader, idLhpHeader or nomorDokumen; the
     * radio and spinner listeners are installed before adaDraft so a restored draft passes through
     * them too, and adapterSpinner runs after adaDraft so the spinner shows the draft's readiness.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.newlhp_fragment_bap, container, false);
        // Keeps the soft keyboard closed when the form first opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        tvNoDoc = view.findViewById(R.id.tv_noDok);
        tvTglDoc = view.findViewById(R.id.tv_tglDok);
        tvPerusahaan = view.findViewById(R.id.tv_perusahaan);


        tvPeriksaKe = view.findViewById(R.id.tv_periksaKe);
        tvKendala = view.findViewById(R.id.tvTitleKendala);
        tvUraianKendala = view.findViewById(R.id.tvTitleUraianKendala);
        tvNamaTempat = view.findViewById(R.id.tv_namaTempat);
        tvGudang = view.findViewById(R.id.tv_Gudang);

        tvTglPengeluaranKms1 = view.findViewById(R.id.tv_tglpengeluaranKms1);
        tvTglPengeluaranKms2 = view.findViewById(R.id.tv_tglpengeluaranKms2);
        tvWktPengeluaranKms1 = view.findViewById(R.id.tv_wktpengeluaranKms1);
        tvWktPengeluaranKms2 = view.findViewById(R.id.tv_wktpengeluaranKms2);

        tvTglPemeriksaanBrg = view.findViewById(R.id.tv_tglpemeriksaanBrg);
        // Goods start date and time are disabled, so the tglPicker3 and timePicker3 listeners
        // never receive clicks; the values appear only when checkKodeProses copies them from
        // process 330.
        tvTglPemeriksaanBrg.setEnabled(false);
        tvTglPemeriksaanBrg2 = view.findViewById(R.id.tv_tglpemeriksaanBrg2);
        tvWktPemeriksaanBrg = view.findViewById(R.id.tv_wktpemeriksaanBrg);
        tvWktPemeriksaanBrg.setEnabled(false);
        tvWktPemeriksaanBrg2 = view.findViewById(R.id.tv_wktpemeriksaanBrg2);

        et_kendala = view.findViewById(R.id.etKendala);
        et_gudang = view.findViewById(R.id.etGudang);
        et_alasan = view.findViewById(R.id.etAlasan);
        et_tingkat = view.findViewById(R.id.etTingkat);
        et_uraianKendala = view.findViewById(R.id.et_uraianKendala);
        llPendamping = view.findViewById(R.id.ll_pendamping);
        et_namaTempat = view.findViewById(R.id.et_namaTempat);
        cvKontainer = view.findViewById(R.id.cv_kontainer);

        tv_tglpenunjukPeriksa = view.findViewById(R.id.tv_tglpenunjukPeriksa);
        tv_tglwaktupkb = view.findViewById(R.id.tv_tglwaktupkb);

        expand1 = view.findViewById(R.id.expand1);
        head_informasiDok = view.findViewById(R.id.head_informasiDok);
        body_informasiDok = view.findViewById(R.id.body_informasiDok);

        expand2 = view.findViewById(R.id.expand2);
        head_kesiapan = view.findViewById(R.id.head_kesiapan);
        body_kesiapan = view.findViewById(R.id.body_kesiapan);

        expand3 = view.findViewById(R.id.expand3);
        head_lokasikondisi = view.findViewById(R.id.head_lokasikondisi);
        body_lokasikondisi = view.findViewById(R.id.body_lokasikondisi);

        expand4 = view.findViewById(R.id.expand4);
        head_waktupemeriksaan = view.findViewById(R.id.head_waktupemeriksaan);
        body_waktupemeriksaan = view.findViewById(R.id.body_waktupemeriksaan);

        expand5 = view.findViewById(R.id.expand5);
        head_hasilpemeriksaan = view.findViewById(R.id.head_hasilpemeriksaan);
        body_hasilpemeriksaan = view.findViewById(R.id.body_hasilpemeriksaan);

        expand6 = view.findViewById(R.id.expand6);
        head_contohbarang = view.findViewById(R.id.head_contohbarang);
        body_contohbarang = view.findViewById(R.id.body_contohbarang);

        expand7 = view.findViewById(R.id.expand7);
        head_jumlahjenis = view.findViewById(R.id.head_jumlahjenis);
        body_jumlahjenis = view.findViewById(R.id.body_jumlahjenis);

        expand8 = view.findViewById(R.id.expand8);
        head_no_jlh_kemasan = view.findViewById(R.id.head_no_jlh_kemasan);
        body_no_jlh_kemasan = view.findViewById(R.id.body_no_jlh_kemasan);

        expand9 = view.findViewById(R.id.expand9);
        head_realisasipemeriksaan = view.findViewById(R.id.head_realisasipemeriksaan);
        body_realisasipemeriksaan = view.findViewById(R.id.body_realisasipemeriksaan);

        expand10 = view.findViewById(R.id.expand10);
        head_kesimpulanhasil = view.findViewById(R.id.head_kesimpulanhasil);
        body_kesimpulanhasil = view.findViewById(R.id.body_kesimpulanhasil);

        expand11 = view.findViewById(R.id.expand11);
        body_fotopemerikssaan = view.findViewById(R.id.body_fotopemerikssaan);
        head_fotopemeriksaan = view.findViewById(R.id.head_fotopemeriksaan);

        spn_kesiapan = view.findViewById(R.id.spn_kesiapan);
        rv_fotoUtama = view.findViewById(R.id.rv_fotoUtama);

        rg_kesesuaian = view.findViewById(R.id.rg_kesesuaian);
        rg_lokasi = view.findViewById(R.id.rg_lokasi);
        ll_tidaksesuai = view.findViewById(R.id.ll_tidaksesuai);

        rg_memo = view.findViewById(R.id.rg_memo);
        ll_keteranganMemo = view.findViewById(R.id.ll_keteranganMemo);
        llgudang = view.findViewById(R.id.ll_Gudang);
        llalasan = view.findViewById(R.id.llAlasan);
        lltingkat = view.findViewById(R.id.llTingkat);
        llnamaTempat = view.findViewById(R.id.ll_namaTempat);
        llKendala = view.findViewById(R.id.llKendala);
        llPendamping = view.findViewById(R.id.ll_pendamping);

        fcl = view.findViewById(R.id.rb_FCL);
        lcl = view.findViewById(R.id.rb_LCL);
        rg_kemasan = view.findViewById(R.id.rg_kemasan);

        action_simpan = view.findViewById(R.id.action_simpan);
        action_kirim = view.findViewById(R.id.action_kirim);
        body_kontainer = view.findViewById(R.id.body_kontainer);

        etjumlahBrgDiperiksa = view.findViewById(R.id.etjumlahBrgDiperiksa);
        // Only the numeric fields get the filter; etJenisContohBrg and the plain text fields do
        // not.
        etjumlahBrgDiperiksa.setKeyListener(digitsAfterCommaFilter);
        etjumlahJnsBrgDiperiksa = view.findViewById(R.id.etjumlahJnsBrgDiperiksa);
        etjumlahJnsBrgDiperiksa.setKeyListener(digitsAfterCommaFilter);
        etJmlKemasan = view.findViewById(R.id.etJmlKemasan);
        etJmlKemasan.setKeyListener(digitsAfterCommaFilter);

        etJenisContohBrg = view.findViewById(R.id.etJenisContohBrg);

        etJmlPartaiBrg = view.findViewById(R.id.etJmlPartaiBrg);
        etJmlPartaiBrg.setKeyListener(digitsAfterCommaFilter);
        etNomorKemasan = view.findViewById(R.id.etNomorKemasan);
        etCatKesimpulan = view.findViewById(R.id.etCatKesimpulan);

        rb_segelUtuh = view.findViewById(R.id.rb_segelUtuh);
        rb_segelRusak = view.findViewById(R.id.rb_segelRusak);
        rb_segelBerubah = view.findViewById(R.id.rb_segelBerubah);
        rg_segel = view.findViewById(R.id.rg_segel);
        rg_dimintaKembali = view.findViewById(R.id.rg_dimintaKembali);
        rb_diminta = view.findViewById(R.id.rb_diminta);
        rb_tdkDiminta = view.findViewById(R.id.rb_tdkDiminta);
        etJmlContohBrg = view.findViewById(R.id.etJmlContohBrg);
        etJmlContohBrg.setKeyListener(digitsAfterCommaFilter);
        et_keteranganMemo = view.findViewById(R.id.et_keteranganMemo);
        rb_memoYes = view.findViewById(R.id.rb_memoYes);
        rb_memoNo = view.findViewById(R.id.rb_memoNo);
        rb_memoPartial = view.findViewById(R.id.rb_memoPartial);

        rb_kwsPabean = view.findViewById(R.id.rb_kwsPabean);
        rb_kwsLuarPabean = view.findViewById(R.id.rb_kwsLuarPabean);

        rb_tdksesuai = view.findViewById(R.id.rb_tdksesuai);
        rb_sesuai = view.findViewById(R.id.rb_sesuai);
        llJikaSiap = view.findViewById(R.id.llJikaSiap);

        cvRealisasiMemoH = view.findViewById(R.id.cvRealisasiMemoH);
        cv_kemasan = view.findViewById(R.id.cv_kemasan);

        rg_palet = view.findViewById(R.id.rg_palet);
        rb_paletTidak = view.findViewById(R.id.rb_paletTidak);
        rb_paletYa = view.findViewById(R.id.rb_paletYa);
        rb_paletSebagian = view.findViewById(R.id.rb_paletSebagian);

        llWaktuPemeriksa = view.findViewById(R.id.ll_waktu_pemeriksa);
        llWaktuPkb = view.findViewById(R.id.ll_waktu_pkb);


        // Both handles come from one helper, kept for the fragment's life and closed in
        // onDestroy. SQLiteOpenHelper normally returns the same open database for read and write
        // unless it can only be opened read-only.
        if (newLHPDatabaseHelper == null) {
            // The field survives view recreation, so a second onCreateView on the same instance
            // reuses the helper instead of creating another.
            newLHPDatabaseHelper = new NewLHPDatabaseHelper(getActivity());
        }
        newLhpDbRead = newLHPDatabaseHelper.getReadableDatabase();
        newLhpDbWrite = newLHPDatabaseHelper.getWritableDatabase();

        // nip and kdKantor default to empty strings when the preference file lacks them.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nip = sharedPreferences.getString("nip", "");
        kodeKantor = sharedPreferences.getString("kdKantor", "");
        // getBundle reads dataManager, which onAttach has already set by this point.
        getBundle();


        // Each section starts with its body expanded, so passing visible installs the collapse
        // listeners first.
        onClickEvent(expand1,head_informasiDok,body_informasiDok,visible);
        onClickEvent(expand2,head_kesiapan,body_kesiapan,visible);
        onClickEvent(expand3,head_lokasikondisi,body_lokasikondisi,visible);
        onClickEvent(expand4,head_waktupemeriksaan,body_waktupemeriksaan,visible);
        onClickEvent(expand5,head_hasilpemeriksaan,body_hasilpemeriksaan,visible);
        onClickEvent(expand6,head_contohbarang,body_contohbarang,visible);
        onClickEvent(expand7,head_jumlahjenis,body_jumlahjenis,visible);
        onClickEvent(expand8,head_no_jlh_kemasan,body_no_jlh_kemasan,visible);
        onClickEvent(expand9,head_realisasipemeriksaan,body_realisasipemeriksaan,visible);
        onClickEvent(expand10,head_kesimpulanhasil,body_kesimpulanhasil,visible);
        onClickEvent(expand11,head_fotopemeriksaan,body_fotopemerikssaan,visible);


        // Shows the argument values at once; loadList below overwrites all three header views from
        // the dokumen rows when there are any.
        tvNoDoc.setText(nomorDokumen);
        tvTglDoc.setText(tglDokumen.equals("") ? "-" : tglDokumen);

        // Listener setup only; none of these calls changes a value until the user or fillField
        // touches a view.
        kesesuaian();
        pelaksanaanMemoPFPD();
        kesiapan_spinner();
        segelPicker();
        dimintaKembaliPicker();
        LokasiKondisi();
        penggunaanPalet();
        tglPicker();
        tglPicker2();
        tglPicker3();
        tglPicker4();
        timePicker();
        timePicker2();
        timePicker3();
        timePicker4();


        // Stores the draft under the current idLhpHeader.
        action_simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simpan(idLhpHeader);
            }
        });

        // Send path: the progress dialog is shown before validation; on failure it is dismissed
        // here, on success collectingParam starts the uploads and the send.
        action_kirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pDialog = Utils.showDialog(getContext(), "");
                pDialog.show();
                // kesiapanPeriksa starts as an empty string and is null only if a restored draft
                // lacked the key; an empty value still reaches checkFieldBap and fails there in
                // cekKendala.
                if (kesiapanPeriksa != null) {
                    if (checkFieldBap())
                        collectingParam();
                    else pDialog.dismiss();

                } else {
                    Toast.makeText(getContext(), "Periksa kembali kesiapan periksa", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            }
        });

        // loadList must follow getBundle since it converts the argument maps; it also writes the
        // dokumen header views.
        loadList();
        // Reads photo rows for the current key and shows them followed by the placeholder.
        throwToAdapter();
        // Restores a draft after the listeners exist and before adapterSpinner reads
        // kesiapanPeriksa.
        adaDraft();
        // Chooses FCL when the lorong list from the arguments is non-empty and LCL otherwise;
        // onResume repeats this with database rows.
        loadKontainer();
        // R.array.kesiapan supplies the items; kesiapan_spinner compares the chosen text with
        // Siap.
        adapterSpinner(spn_kesiapan, R.array.kesiapan);
        //Dialog
        popupDialog(llgudang, "Gudang", mListGudangTps, paramGudang);
        // Each picker is bound to the list object alive at this moment; dismissDialogRef binds
        // them again after the lists are rebuilt.
        popupDialog(lltingkat, "Tingkat Pemeriksaan", mListTingkatIp, paramTingkat);
        popupDialog(llalasan, "Alasan Periksa > 1 Jam", mListAlasanPeriksa, paramAlasan);
        popupDialog(llKendala, "Kendala Pemeriksaan", mListKendala, paramKendala);
        // The click listener set just below replaces this one on the same view, so tapping the row
        // opens the pendamping activity.
        popupDialog(llPendamping, "Pendamping", mListPendamping, paramPendamping);

        llPendamping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pendamping rows are later read by cekPendamping through filterPendamping
                // with this same idHeader, idLhpHeader and nomorDokumen key.
                Intent intent = new Intent(getContext(), NewLHPPendampingActivity.class);
                intent.putExtra("idHeader", idHeader);
                intent.putExtra("idLhpHeader", idLhpHeader);
                intent.putExtra("nomorDokumen", nomorDokumen);
                intent.putExtra("pendampingAL", pendampingAL);
                Log.d("pendampingAL", String.valueOf(intent));
                startActivity(intent);

            }
        });
        return view;
    }

    /**
     * Maps the pallet radios to codes 1, 2 and 3; fillField maps the same codes back to the
     * radios.
     */
    private void penggunaanPalet(){
        rg_palet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_paletYa){
                    penggunaanPalet = "1";
                } else if(checkedId == R.id.rb_paletTidak){
                    penggunaanPalet = "2";
                } else if(checkedId == R.id.rb_paletSebagian){
                    penggunaanPalet = "3";
                }
            }
        });
    }

    /**
     * Saves a draft: setParam refreshes fields from the views, preparingProsesStatus stores filled
     * time pairs, simpanDraft inserts or updates the bap row, and only then is the dokumen row
     * flagged draft with the current time. Also called from updateIdLhpHeader with the new server
     * id, after statusUpdate has been set to Y.
     */
    private void simpan(String idLhp){
        String message;
        setParam();
        preparingProsesStatus();
        if(simpanDraft(idLhp)){
            ContentValues cvBAP = new ContentValues();
            cvBAP.put("flagDokumen","draft");
            cvBAP.put("waktuRekamdb",currentDateTime());
            // Matches the dokumen row by the given idLhp rather than the field, so during
            // updateIdLhpHeader the dokumen rows must already carry the new id; getIdRow for the
            // dokumen list runs before that call.
            String where = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ?";
            Log.e("where arg",where);
            String[] strings = {idHeader,idLhp,nomorDokumen};
            Log.e("strings",new Gson().toJson(strings));
            if(newLHPDatabaseHelper.updateCollumnInTable(cvBAP,"dokumen",where,strings)){
                message="Simpan draft berhasil";
                Log.e("seri periksa draft",dataManager.getSeriPeriksa()+"");
            }else{
                message="Simpan draft gagal";
            }
        }else{
            message="Simpan draft gagal";
        }
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the container pair as process 314 only when all four container fields are filled, and
     * the goods end as process 330 when its date and time are filled; a half-filled pair is left
     * as stored. Each value is the date, one space, then the time.
     */
    private void preparingProsesStatus(){
        String time1 = tvTglPengeluaranKms1.getText().toString()+" "+tvWktPengeluaranKms1.getText().toString();
        String time2 = tvTglPengeluaranKms2.getText().toString()+" "+tvWktPengeluaranKms2.getText().toString();
        String time3 = tvTglPemeriksaanBrg2.getText().toString()+" "+tvWktPemeriksaanBrg2.getText().toString();
        if(!tvTglPengeluaranKms1.getText().toString().equals("") && !tvWktPengeluaranKms1.getText().toString().equals("") && !tvTglPengeluaranKms2.getText().toString().equals("")
          && !tvWktPengeluaranKms2.getText().toString().equals("")){
            insertProsesStatus("314",time1,time2);
        }
        if(!tvTglPemeriksaanBrg2.getText().toString().equals("") && !tvWktPemeriksaanBrg2.getText().toString().equals("")) {
            // The empty start is ignored, since insertProsesStatus writes only waktuSelesai for
            // codes other than 314.
            insertProsesStatus("330","",time3);
        }
    }

    /**
     * Restores a saved draft when the arguments carry a bap map; without one the form keeps its
     * defaults and idDraft stays empty, so the first save inserts a row.
     */
    private void adaDraft(){
        if(bundle.getSerializable("bap")!=null){
            mapBAP = (HashMap<String, String>) bundle.getSerializable("bap");
            fillField(mapBAP);
        }
    }

    /**
     * Builds the BAP from fields that checkFieldBap has just refreshed through setParam, then
     * chooses the route: a ready inspection attaches the process, pendamping and lorong lists and
     * uploads photos before sending, while a not-ready one sends at once with empty lists.
     */
    private void collectingParam(){
        NewLHPBAP paramBAP = new NewLHPBAP();
        paramBAP.set_id(0);
        paramBAP.setWaktuRekamBap("");
        paramBAP.setIdAlasanPkb(idAlasanPkb);
        paramBAP.setFlagMobile(flagMobile);
        paramBAP.setFlagLhp(flagLhp);
        paramBAP.setFlagBap(flagBap);
        paramBAP.setDimintaKembali(dimintaKembali);
        paramBAP.setCatatanKesimpulan(catKesimpulan);
        paramBAP.setIdHeader(idHeader);
        paramBAP.setJenisContohBarang(jnsContohBrg);
        paramBAP.setJenisKendala(idKendala);
        paramBAP.setJumlahBarangDiperiksa(jmlBrgDiperiksa);
        paramBAP.setJumlahContohBarang(jmlContohBrg);
        paramBAP.setJumlahJenisBarangDiperiksa(jmlJnsBrgDiperiksa);
        paramBAP.setJumlahKemasan(jmlKemasan);
        paramBAP.setRealisasiMemo(realisasiMemo);
        paramBAP.setTempatPemeriksaan(namaTempat);
        paramBAP.setKodeGudang(kodeGudang);
        paramBAP.setKesiapanPeriksa(kesiapanPeriksa);
        paramBAP.setKodeLokasi(kodeLokasi);
        paramBAP.setJumlahPartaiBarang(jmlPartaiBrg);
        paramBAP.setRealisasiIp(idTingkatIp);
        paramBAP.setKesimpulanPemeriksaan(kesimpulan);
        paramBAP.setNomorKemasan(nomorKemasan);
        paramBAP.setKondisiSegel(kondisiSegel);
        paramBAP.setUraianKendala(uraianKendala);
        paramBAP.setKodeJenisKemasan(kodeJenisKemasan);
        paramBAP.setKeteranganRealisasiMemo(keteranganMemo);
        paramBAP.setNomorDokumen(nomorDokumen);
        // getLocation returns latitude,longitude, or an empty string when no position is
        // available.
        paramBAP.setLokasiPerekamanBap(getLocation());
        paramBAP.setNipPemeriksa(nip);

        // Sends the next serial: with 2 stored, 3 goes out, and kirimBAP stores that 3 after a
        // successful ready send.
        paramBAP.setSeriPeriksa(dataManager.getSeriPeriksa()+1);
        paramBAP.setPenggunaanPalet(penggunaanPalet);

        Log.e("paramBap",new Gson().toJson(paramBAP));
        // S is set by the spinner for the Siap item; anything else is T, for which checkFieldBap
        // only ran cekKendala.
        if(kesiapanPeriksa.equals("S")){
            paramBAP.setProsesStatus(mListProsesStatus);
            paramBAP.setPendamping(mListBapPendamping);
            paramBAP.setPerintahLorong(mListLorong);
            // With containers, container photos go first; sendKontainer hands over to sendFotoBAP
            // once every pending upload has answered.
            if (adaKontainer){
                Log.e("ada Kontainer","Y");
                sendKontainer(paramBAP);
            }
            else{
                // Without containers the kontainer list is sent empty rather than null.
                List<NewLHPBAPKontainerParam> mListKosong = new ArrayList<>();
                paramBAP.setKontainer(mListKosong);
                paramBAP.setIdLhpHeader(idLhpHeader);
                sendFotoBAP(paramBAP);
            }
        }else{
            // A not-ready BAP carries empty lists; kirimBAP's body then sends only six fields.
            paramBAP.setProsesStatus(new ArrayList<NewLHPProsesStatus>());
            paramBAP.setPendamping(new ArrayList<NewLHPBapPendampingModel>());
            paramBAP.setPerintahLorong(new ArrayList<NewLhpBapPerintahLorong>());
            paramBAP.setFotoLhpPemeriksaan(new ArrayList<NewLHPFotoBAPPemeriksaan>());
            paramBAP.setKontainer(new ArrayList<NewLHPBAPKontainerParam>());
            paramBAP.setIdLhpHeader(idLhpHeader);

            kirimBAP(paramBAP);
        }
    }

    /**
     * Runs after a successful ready send: rewrites idLhpHeader in every local row the fragment has
     * loaded, then either saves a first draft under the new id or moves the existing draft row to
     * it, marking updateBap Y and storing the serial that kirimBAP has just saved.
     */
    private void updateIdLhpHeader(String idLhp){
        ContentValues values;
        String where;
        Log.e("param yang di update","this ==========");
        Log.e("= dokumen",new Gson().toJson(listDocument));
        Log.e("= ref barang",new Gson().toJson(mListBarang));
        Log.e("= ip",new Gson().toJson(mListIp));
        Log.e("= kontainer diperiksa",new Gson().toJson(mListKontainerDiperiksa));
        Log.e("= perintah lorong",new Gson().toJson(mListLorong));
        Log.e("= memo header",new Gson().toJson(mListMemoHeader));
        Log.e("= memo barang",new Gson().toJson(mListMemoBarang));
        Log.e("= proses status",new Gson().toJson(mListProsesStatus));
        Log.e("= foto pemeriksaan",new Gson().toJson(listCvFotoPermeriksaan));
        Log.e("= pendamping",new Gson().toJson(listCvPendamping));
        Log.e("= foto Kontainer",new Gson().toJson(listCvFoto));

        // Each list is paired with its table; the photo, pendamping and container photo lists use
        // keys outside the param constants and so reach getIdRow's ContentValues branch.
        getIdRow(listDocument,idLhp,paramDocument,"dokumen");
        getIdRow(mListBarang,idLhp,paramRefBarang,"refbarang");
        getIdRow(mListIp,idLhp,paramIp,"ip");
        getIdRow(mListKontainerDiperiksa,idLhp,paramKontainer,"kontainerperiksa");
        getIdRow(mListLorong,idLhp,paramLorong,"bapperintahlorong");
        getIdRow(mListMemoHeader,idLhp,paramMemoH,"memodokumen");
        getIdRow(mListMemoBarang,idLhp,paramMemoB,"memoBarang");
        getIdRow(mListProsesStatus,idLhp,paramProsesStatus,"bapprosesstatus");
        getIdRow(listCvFotoPermeriksaan,idLhp,"fotopemeriksaan","fotolhppemeriksaan");
        getIdRow(listCvPendamping,idLhp,"pendamping","bappendamping");
        getIdRow(listCvFoto,idLhp,"fotokontainer","fotolhpkontainer");

        // No draft row yet: simpan inserts one under the new idLhp, after the dokumen rows were
        // moved to it so the flag update can match them.
        if (idDraft.equals("")) {
            statusUpdate = "Y";
            simpan(idLhp);
        } else {
            values = new ContentValues();
            values.put("idLhpHeader", idLhp);
            values.put("updateBap","Y");
            // dataManager already holds the new serial, since kirimBAP saves it before calling
            // here.
            values.put("seriPeriksa",dataManager.getSeriPeriksa());

            where = "idHeader= ? AND nomorDokumen= ? AND _id= ?";
            Log.e("where arg",where);
            String[] strings = {idHeader,nomorDokumen,idDraft};
            Log.e("strings",new Gson().toJson(strings));
            if (newLHPDatabaseHelper.updateCollumnInTable(values, "bap", where, strings)) {
                Log.e("BAP updated", "ok");
            } else {
                Log.e("BAP not updated", "ok");
            }
        }
    }

    /**
     * Casts the list to the model type that matches param, reads each entry's local _id and moves
     * that row to idLhp through updateDB; a null list is skipped, and any param not matched falls
     * to the ContentValues branch.
     */
    private void getIdRow(List<?> list,String idLhp,String param,String table){
        String id = "";

        if (list!=null){
            if (param.equals(paramDocument)){
                for(int i=0;i<list.size();i++){
                    id = ((NewLHPDocumenModel) list.get(i)).get_id();
                    Log.e("id update ",param+" "+id);
                    updateDB(table,id,idLhp,param);
                }
            }
            else if(param.equals(paramRefBarang)){
                for(int i=0;i<list.size();i++){
                    id = ((NewLHPReferensiBarang) list.get(i)).get_id();
                    Log.e("id update ",param+" "+id);
                    updateDB(table,id,idLhp,param);
                }
            }
            else if(param.equals(paramIp)){
                for(int i=0;i<list.size();i++){
                    id = ((NewLHPTingkatPeriksaModel) list.get(i)).get_id();
                    Log.e("id update ",param+" "+id);
                    updateDB(table,id,idLhp,param);
                }
            }
            else if(param.equals(paramKontainer)){
                for(int i=0;i<list.size();i++){
                    id = ((NewLHPKontainerPeriksaModel) list.get(i)).get_id();
                    Log.e("id update ",param+" "+id);
                    updateDB(table,id,idLhp,param);
                }
            }
            else if(param.equals(paramLorong)){
                for(int i=0;i<list.size();i++){
                    // Lorong ids are ints, so they are turned into strings before being used as a
                    // where argument.
                    id = ""+((NewLhpBapPerintahLorong) list.get(i)).get_id();
                    Log.e("id update ",param+" "+id);
                    updateDB(table,id,idLhp,param);
                }
            }
            else if(param.equals(paramLorong)){
                for(int i=0;i<list.size();i++){
                    id = ""+((NewLhpBapPerintahLorong) list.get(i)).get_id();
                    Log.e("id update ",param+" "+id);
                    updateDB(table,id,idLhp,param);
                }
            }
            else if(param.equals(paramMemoH)){
                for(int i=0;i<list.size();i++){
                    id = ""+((NewLHPMemoHeaderModel) list.get(i)).get_id();
                    Log.e("id update ",param+" "+id);
                    updateDB(table,id,idLhp,param);
                }
            }
            else if(param.equals(paramMemoB)){
                for(int i=0;i<list.size();i++){
                    id = ""+((NewLHPMemoBarangModel) list.get(i)).get_id();
                    Log.e("id update ",param+" "+id);
                    updateDB(table,id,idLhp,param);
                }
            }
            else if(param.equals(paramProsesStatus)){
                for(int i=0;i<list.size();i++){
                    id = ""+((NewLHPProsesStatus) list.get(i)).get_id();
                    Log.e("id update ",param+" "+id);
                    updateDB(table,id,idLhp,param);
                }
            }
            else {
                // remaining lists hold ContentValues rows
                for(int i=0;i<list.size();i++){
                    // Relies on these lists holding ContentValues; each row's _id key gives its
                    // local id.
                    id = ((ArrayList<ContentValues>) list).get(i).getAsString("_id");
                    Log.e("id update ",param+" "+id);
                    updateDB(table,id,idLhp,param);
                }
            }
        }
    }

    /**
     * Moves one row of the table to idLhp, matched by idHeader, nomorDokumen and _id but not by
     * its old idLhpHeader, so it works whatever id the row held; the outcome is only logged.
     */
    private void updateDB(String table,String id,String idLhp,String param){
        String where;
        ContentValues cv = new ContentValues();
        cv.put("idLhpHeader", idLhp);
        where = "idHeader= ? AND nomorDokumen= ? AND _id= ?";
        Log.e("where arg",where);
        String[] strings = {idHeader,nomorDokumen,id};
        Log.e("strings",new Gson().toJson(strings));
        if (newLHPDatabaseHelper.updateCollumnInTable(cv, table, where,strings)) {
            Log.e(param + " updated", "ok");
        } else {
            Log.e(param + " not updated", "ok");
        }
    }

    /**
     * Timestamp as yyyy-MM-dd HH:mm:ss, stored as waktuRekamdb on the dokumen row; the form's own
     * date fields use dd-MM-yyyy instead.
     */
    private String currentDateTime(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String current = format.format(new Date());
        Log.e("Waktu Rekam",String.valueOf(current));
        return current;
    }

    /**
     * Collects server ids of inspection photos: entries that already have one are added directly,
     * the rest are uploaded, and the placeholder is skipped. For three photos, two with ids and
     * one without, sizeData is 4: the loop adds 2 and queues one upload, whose callback makes it 3
     * and sends. With all three ids known, the third add reaches 3 inside the loop and sends
     * there.
     */
    private boolean sendFotoBAP(NewLHPBAP paramBAP){
        boolean status = false;
        // Reset on each call so ids from an earlier attempt are not counted twice; the upload
        // callbacks append to this same field.
        mListIdFotoPemeriksaan = new ArrayList<>();
        int sizeData = fotoPemeriksaans.size();

        // Each entry either reuses its known id or is handed to uploadImageBAP with its index and
        // the list size. status is overwritten each pass, so it reflects the last entry. The BAP
        // is sent once every photo (all but the trailing placeholder) has its id.
        for(int i = 0; i < fotoPemeriksaans.size(); i++) {
            NewLHPFotoPemeriksaan obj = fotoPemeriksaans.get(i);

            // Flag 0 marks the placeholder that getListFoto appends.
            if (!obj.getFlag().equals("0")){
                if (cekFoto(obj)){
                    NewLHPFotoBAPPemeriksaan temp = new NewLHPFotoBAPPemeriksaan();
                    temp.setIdLhpFotoPemeriksaan(obj.getIdLhpFotoPemeriksaan());
                    mListIdFotoPemeriksaan.add(temp);
                    status = true;
                    if (mListIdFotoPemeriksaan.size()==sizeData-1){
                        pDialog.dismiss();
                        Log.e("ini foto trakhir","ok");
                        paramBAP.setFotoLhpPemeriksaan(mListIdFotoPemeriksaan);
                        Log.e("paramBap + foto",new Gson().toJson(paramBAP));
                        kirimBAP(paramBAP);
                    }
                }
                else{
                    status = uploadImageBAP(obj, i, sizeData,paramBAP);
                }
            } else {
                status = false;
            }
        }
        return status;
    }

    /**
     * A photo counts as uploaded when it carries a server id; an empty id means it still has to be
     * sent.
     */
    private boolean cekFoto(NewLHPFotoPemeriksaan obj){
        boolean status;
        if(obj.getIdLhpFotoPemeriksaan().equals("")){
            status = false;
        }
        else
            status = true;
        return status;
    }

    /**
     * Assembles the kontainer part of the BAP, with sisaFotoKontainer counting uploads still
     * pending. With two containers, A whose two photos have ids and B with one new photo, A's ids
     * go straight into its list, B's photo is uploaded, the counter stands at 1, and that upload's
     * callback brings it to 0 and continues to sendFotoBAP.
     */
    private boolean sendKontainer(NewLHPBAP paramBAP){
        boolean status = false;
        String idLhpKontainer;

        mListKontainer = new ArrayList<>();
        // sizeData is only logged and passed to uploadImage for its failure log.
        int sizeData = mListLorong.size();

        Log.e("size lorong",""+sizeData);

        // Photos for each lorong are read from the database per container. Photos without an id
        // are uploaded; sendFotoBAP runs here when none needs uploading, else after the last
        // upload has answered.
        sisaFotoKontainer = 0;
        for(int j = 0; j < mListLorong.size(); j++) {
            idLhpKontainer = mListLorong.get(j).getIdLhpKontainer();
            Log.e("idlhpkontainer",idLhpKontainer);
            NewLHPBAPKontainerParam conParam = new NewLHPBAPKontainerParam();
            conParam.setIdLhpKontainer(idLhpKontainer);
            // Photo rows of this container under the current document key, read fresh on each
            // send.
            ArrayList<ContentValues> listContainerFoto = newLHPDatabaseHelper.filterFotoKontainer(idHeader,idLhpHeader,nomorDokumen,idLhpKontainer);
            int size = listContainerFoto.size();

            // Each container keeps its own list, which the uploads of its photos fill later.
            mListFotoKontainer = new ArrayList<>();
            conParam.setFotoLhpKontainer(mListFotoKontainer);
            // A container without photo rows is left out of the kontainer list.
            if (size > 0) {
                mListKontainer.add(conParam);
            }
            // Reset for every lorong, so the returned value reflects only the last lorong that had
            // photos.
            status = false;
            for(int i = 0; i < listContainerFoto.size(); i++) {
                NewLHPBAPKontainerParamFoto parFotoKontainer = new NewLHPBAPKontainerParamFoto();
                ContentValues cvKontainer = listContainerFoto.get(i);
                // An empty idLhpFoto means the photo is not uploaded yet; the counter grows once
                // per queued upload, and Volley answers on the main thread after this loop, so the
                // full count is in place before any answer lowers it.
                if (cvKontainer.getAsString("idLhpFoto").equals("")){
                    sisaFotoKontainer++;
                    if(uploadImage(cvKontainer, i, size,j,sizeData,conParam,paramBAP)){
                        status = true;
                    }
                }
                else {
                    Log.e("foto ga perlu unggah","ok");
                    parFotoKontainer.setIdLhpFotoKontainer(cvKontainer.getAsString("idLhpFoto"));
                    mListFotoKontainer.add(parFotoKontainer);
                }
            }
        }
        // Nothing to upload: continue at once with the inspection photos.
        if (sisaFotoKontainer == 0){
            paramBAP.setIdLhpHeader(idLhpHeader);
            Log.e("list Kontainer BAP",new Gson().toJson(mListKontainer));
            paramBAP.setKontainer(mListKontainer);
            sendFotoBAP(paramBAP);
        }
        return status;
    }


    /**
     * Positions are zero-based and only logged. The id goes into the container's own list; when
     * the last running upload is stored, the BAP is sent.
     */
    private boolean uploadImage(final ContentValues cv, final int positionFoto, final int sizeFoto, final int positionKontainer,
                                final int sizeKontainer, final NewLHPBAPKontainerParam modelKontainer,
                                final NewLHPBAP paramBap){

        // Reset before queuing; the callback sets it true only on success.
        sent = false;
        // Endpoint assembled from two string resources; both upload methods use the same one.
        String LhpFt = getString(R.string.url_main_lhp)+getString(R.string.param_upload_fotohdfs);
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, LhpFt,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse;
                        try {
                            // Body decoded with the charset named in the response headers.
                            resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            Log.e("respon", resultResponse);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            resultResponse = null;
                        }

                        try {
                            JSONObject response1 = new JSONObject(resultResponse);
                            String status = response1.getString("status");

                            // status is compared as text, so a JSON boolean true and the string
                            // true are both accepted by getString.
                            if (status.equals("true")) {
                                String message = response1.getString("message");
                                // Only this exact message counts as a stored upload; any other
                                // message under status true takes no branch.
                                if (message.equals("Data Berhasil Ditambahkan")) {
                                    sent=true;
                                    String idLhpFoto = response1.getString("idLhpFoto");
                                    NewLHPBAPKontainerParamFoto idFoto = new NewLHPBAPKontainerParamFoto();
                                    idFoto.setIdLhpFotoKontainer(idLhpFoto);
                                    // Added to the container's own list, the same object held in
                                    // mListKontainer, so the BAP carries this id.
                                    modelKontainer.getFotoLhpKontainer().add(idFoto);


                                    // Writes the server id into the local photo row so a later
                                    // send reuses it instead of uploading the photo again.
                                    String idDbFt = cv.getAsString("_id");
                                    ContentValues idMax = new ContentValues();
                                    idMax.put("idLhpFoto", response1.getString("idLhpFoto"));
                                    String whrCls = "idHeader= ? AND idLhpHeader= ? AND _id= ? AND nomorDokumen= ?";
                                    String[] whrVl = {idHeader, idLhpHeader, idDbFt,nomorDokumen};
                                    Gson gs2 = new Gson();
                                    String value= gs2.toJson(whrVl);

                                    Log.e("value", value);
                                    if (newLHPDatabaseHelper.updateCollumnInTable(idMax, "fotolhpkontainer", whrCls, whrVl)) {
                                        // The BAP is built only after the last upload of all
                                        // containers has answered.
                                        sisaFotoKontainer--;
                                        if (sisaFotoKontainer == 0) {
                                            Toast.makeText(getContext(), "Foto berhasil diunggah", Toast.LENGTH_SHORT).show();
                                            paramBap.setIdLhpHeader(idLhpHeader);
                                            paramBap.setKontainer(mListKontainer);
                                            sendFotoBAP(paramBap);
                                        }

                                        } else {
                                            // Local write failed: the counter is not lowered, so
                                            // the BAP is not sent in this attempt.
                                            pDialog.dismiss();
                                            Toast.makeText(getContext(), "Upload foto tidak berhasil", Toast.LENGTH_SHORT).show();
                                            Log.e("Gagal upload idLhpFoto ", positionFoto + 1 + " dari " + sizeFoto + " Kontainer" + " ke " + (positionKontainer + 1) + " dari " + sizeKontainer + " kontainer.");
                                        }
                                    }

                            }else {

                                // The server refused the upload; its message is shown and the
                                // chain stops here.
                                pDialog.dismiss();
                                String message = response1.getString("message");
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException ex) {
                            // A malformed answer stops the chain as well.
                            pDialog.dismiss();
                            Log.e("error", ex.getMessage());
                            ex.printStackTrace();
                            Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure, or a timeout after the single retry, also stops the
                        // chain.
                        pDialog.dismiss();
                        Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Form fields sent beside the file: caption, place and time of capture, taken from
                // the photo row.
                HashMap<String, String> nama = new HashMap<>();
                nama.put("keterangan", cv.getAsString("keterangan"));

                nama.put("lokasiRekamFoto", cv.getAsString("lokasiRekamFoto"));
                nama.put("waktuRekamFoto", cv.getAsString("waktuRekamFoto"));

                Gson gs = new Gson();
                String params = gs.toJson(nama);
                Log.e("param1", params);
                return nama;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return super.getBody();
            }

            @Override
            public String getBodyContentType() {
                final String contentType = super.getBodyContentType();

                Log.e("bodycontent", contentType);

                return  contentType;
            }

            @Override
            public String getUrl() {
                return LhpFt;
            }

            /*
             *pass file to the byte[] getByteData() method.
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // File part name is the container id, a dash and the local row id, so ids 7 and 12
                // give 7-12.jpg; the bytes come from the fotoKontainer column.
                String nmDt = cv.getAsString("idLhpKontainer") + "-" + cv.getAsString("_id") + ".jpg";
                params.put("file", new DataPart(nmDt, cv.getAsByteArray("fotoKontainer"), "image/jpeg"));
                Gson gs = new Gson();
                String params1 = gs.toJson(params);
                Log.e("param byte[] foto", params1);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Content-Type carries the multipart boundary from getBodyContentType; the extra
                // header pair comes from string resources.
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put("Content-Type", super.getBodyContentType());
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));

                return headers;
            }

        };

        // 5 s timeout and one retry; Volley grows the timeout by timeout times multiplier, so the
        // retry waits 10 s.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //adding the request to volley
        AppController.getInstance().getRequestQueue().add(volleyMultipartRequest);

        // Returns sent as it stands when the request is queued, before any answer arrives.
        return sent;


    }

    /**
     * Uploads one inspection photo. On success the server id is written to fotolhppemeriksaan and
     * kirimBAP is called once every photo has its id.
     */
    private boolean uploadImageBAP(final NewLHPFotoPemeriksaan btKsa, final int positionFoto,
                                   final int sizeFoto, final NewLHPBAP paramBap){

        sent = false;
        // Same upload endpoint as the container photos.
        String LhpFt = getString(R.string.url_main_lhp)+getString(R.string.param_upload_fotohdfs);
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, LhpFt,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse;
                        try {
                            resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            Log.e("respon", resultResponse);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            resultResponse = null;
                        }

                        try {
                            JSONObject response1 = new JSONObject(resultResponse);
                            String status = response1.getString("status");

                            if (status.equals("true")) {
                                String message = response1.getString("message");
                                // Only this exact message counts as a stored upload.
                                if (message.equals("Data Berhasil Ditambahkan")) {
                                    sent=true;
                                    String idLhpFoto = response1.getString("idLhpFoto");
                                    // Local _id of the photo row, used to write the server id
                                    // back.
                                    String idDbFt = btKsa.get_id();
                                    ContentValues idMax = new ContentValues();
                                    idMax.put("idLhpFotoPemeriksaan", idLhpFoto);
                                    String whrCls = "idHeader= ? AND idLhpHeader= ? AND _id= ? AND nomorDokumen= ?";
                                    String[] whrVl = {idHeader, idLhpHeader, idDbFt,nomorDokumen};
                                    Gson gs2 = new Gson();
                                    String value= gs2.toJson(whrVl);

                                    Log.e("value", value);

                                    // The model and the id list are updated before the local
                                    // write, so the id counts toward the total even when that
                                    // write fails.
                                    btKsa.setIdLhpFotoPemeriksaan(idLhpFoto);
                                    NewLHPFotoBAPPemeriksaan aPemeriksaan = new NewLHPFotoBAPPemeriksaan();
                                    aPemeriksaan.setIdLhpFotoPemeriksaan(idLhpFoto);
                                    mListIdFotoPemeriksaan.add(aPemeriksaan);
                                    if (newLHPDatabaseHelper.updateCollumnInTable(idMax, "fotolhppemeriksaan", whrCls, whrVl)) {
                                        // With sizeFoto 4 (three photos and the placeholder), the
                                        // BAP is sent once all three ids are collected.
                                        if (mListIdFotoPemeriksaan.size() == sizeFoto-1) {
                                            pDialog.dismiss();
                                            Toast.makeText(getContext(), "Foto berhasil diunggah", Toast.LENGTH_SHORT).show();
                                            Log.e("ini foto trakhir", "ok");
                                                paramBap.setFotoLhpPemeriksaan(mListIdFotoPemeriksaan);
                                                Log.e("paramBap + foto", gs2.toJson(paramBap));

                                                kirimBAP(paramBap);

                                        }

                                    }else {
                                        // Local write failed: the progress dialog is closed, but
                                        // since the id is already in the list, a later successful
                                        // answer can still complete the count.
                                        pDialog.dismiss();
                                        Toast.makeText(getContext(), "Upload foto tidak berhasil", Toast.LENGTH_SHORT).show();
                                        Log.e("fail upload ftpmriksaan", positionFoto + 1 + " dari " + (sizeFoto-1));
                                    }
                                }

                            }else {

                                // The server refused the upload; its message is shown.
                                pDialog.dismiss();
                                String message = response1.getString("message");
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException ex) {

                            Log.e("error", ex.getMessage());
                            ex.printStackTrace();
                            Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + ex.getMessage(), Toast.LENGTH_SHORT).show();
                            pDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Caption, place and time of capture, taken from the photo model.
                HashMap<String, String> nama = new HashMap<>();
                nama.put("keterangan", btKsa.getCaption());

                nama.put("lokasiRekamFoto", btKsa.getLokasiRekamFoto());
                nama.put("waktuRekamFoto", btKsa.getWaktuRekamFoto());

                Gson gs = new Gson();
                String params = gs.toJson(nama);
                Log.e("param1", params);
                return nama;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return super.getBody();
            }

            @Override
            public String getBodyContentType() {
                final String contentType = super.getBodyContentType();

                Log.e("bodycontent", contentType);

                return  contentType;
            }

            @Override
            public String getUrl() {
                return LhpFt;
            }

            /*
             *pass file to the byte[] getByteData() method.
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // File name is nomorDokumen, a dash, then idLhpHeader and _id joined with no
                // separator, so idLhpHeader 5 and _id 3 end the name in 53.jpg.
                String nmDt = btKsa.getNomorDokumen() + "-" + btKsa.getIdLhpHeader() + btKsa.get_id() + ".jpg";
                params.put("file", new DataPart(nmDt, btKsa.getByteFoto(), "image/jpeg"));
                Gson gs = new Gson();
                String params1 = gs.toJson(params);
                Log.e("param byte[] foto", params1);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put("Content-Type", super.getBodyContentType());
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));

                return headers;
            }

        };

        // 5 s timeout and one retry at 10 s, as for container photos.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //adding the request to volley
        AppController.getInstance().getRequestQueue().add(volleyMultipartRequest);

        return sent;


    }

    /**
     * Posts the finished BAP. A not-ready BAP skips the photo paths that would otherwise dismiss
     * pDialog, so it is dismissed here, and a second dialog covers this request. On success a
     * ready BAP moves local rows to the new idLhpHeader and stores serial and status, while a
     * not-ready one deletes the document's local rows and closes the host activity.
     */
    private void kirimBAP(final NewLHPBAP paramBap) {

        if(kesiapanPeriksa.equals("T")){
            pDialog.dismiss();
        }
        Log.e("idlhpheader status", idLhpHeader +" "+statusUpdate);
        Gson gson = new Gson();
        String paramFinalBap = gson.toJson(paramBap);
        Log.e("param final BAP", paramFinalBap);

        // Endpoint assembled from two string resources.
        String url = getResources().getString(R.string.url_main_lhp) + getResources().getString(R.string.param_rekam_bap);
        final ProgressDialog loading = Utils.showDialog(getContext(), "Merekam BAP...");
        loading.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("respons", jsonObject.toString());
                            String message = jsonObject.getString("status");

                            // status is compared as text, as in the uploads.
                            if (message.equals("true")) {
                                String messageAPI = jsonObject.getString("message");
                                // Both an insert and a change count as success.
                                if (messageAPI.equals("Data Berhasil Ditambahkan") || messageAPI.equals("Data Berhasil Diubah")) {

                                    Toast.makeText(getContext(), "Rekam BAP berhasil.", Toast.LENGTH_SHORT).show();

                                    // Serial the BAP was sent with, already one above the stored
                                    // value.
                                    int seriPeriksa = paramBap.getSeriPeriksa();
                                    if(kesiapanPeriksa.equals("S")) {
                                        idLhpHeaderBaru = jsonObject.getString("idLhpHeader");
                                        // The field takes the new id before updateIdLhpHeader
                                        // runs, and saveSeriPeriksa comes first so the draft
                                        // update writes the new serial.
                                        idLhpHeader = idLhpHeaderBaru;
                                        statusUpdate = "Y";
                                        dataManager.saveSeriPeriksa(seriPeriksa);
                                        updateIdLhpHeader(idLhpHeader);
                                        dataManager.saveIdLhpHeader(idLhpHeader);
                                        dataManager.saveStatusUpdate(statusUpdate);
                                        Log.e("seri periksa menjadi", "" + dataManager.getSeriPeriksa());
                                    }else {
                                        // Uses the id held by dataManager as the key for the
                                        // deletions below.
                                        idLhpHeader = dataManager.getIdLhpH();

                                        // deleteRowTableById is called for ten tables with this
                                        // document's idHeader, idLhpHeader and nomorDokumen before
                                        // the activity closes.
                                        newLHPDatabaseHelper.deleteRowTableById("dokumen",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("ip",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("bapperintahlorong",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("memodokumen",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("memoBarang",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("refbarang",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("kontainerperiksa",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("bapprosesstatus",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("fotolhppemeriksaan",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("bappendamping",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");

                                        // Closes the host activity, and the fragment with it.
                                        getActivity().finish();
                                    }

                                } else {
                                    Toast.makeText(getContext(), "Ulangi Perekaman", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A status other than true asks the user to review the BAP.
                                Toast.makeText(getContext(), "Periksa kembali BAP anda", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        Log.d("TAG", "Error: " + error.getMessage());

                        // With a server response its JSON message is shown; with none, a generic
                        // retry hint appears.
                        NetworkResponse networkReponse = error.networkResponse;
                        if (networkReponse != null) {
                            try {
                                String htmlBodyError = new String(networkReponse.data,
                                        HttpHeaderParser.parseCharset(networkReponse.headers));
                                JSONObject responseObj = new JSONObject(htmlBodyError);
                                Toast.makeText(getContext(), getString(R.string.error) + " " +
                                        responseObj.optString("message"), Toast.LENGTH_SHORT).show();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getContext(), "Periksa kembali dan ulangi perekaman", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        ) {

            // Body choice: a null param falls back to Volley's default, a ready BAP is the full
            // Gson JSON, and a not-ready one carries only uraianKendala, idHeader, flagMobile,
            // kesiapanPeriksa, jenisKendala and the photo list. A JSONException falls through to
            // the default body.
            @Override
            public byte[] getBody() throws AuthFailureError {
                if (paramBap == null) return super.getBody();
                if (kesiapanPeriksa.equals("S")) {
                    Gson gson = new Gson();
                    String param = gson.toJson(paramBap);
                    return param.getBytes();
                } else {

                    JSONObject paramsObj = null;
                    try {

                        paramsObj = new JSONObject();

                        paramsObj.put("uraianKendala", paramBap.getUraianKendala());
                        paramsObj.put("idHeader", paramBap.getIdHeader());
                        paramsObj.put("flagMobile", paramBap.getFlagMobile());
                        paramsObj.put("kesiapanPeriksa", paramBap.getKesiapanPeriksa());
                        paramsObj.put("jenisKendala", paramBap.getJenisKendala());
                        paramsObj.put("fotoLhpPemeriksaan", new JSONArray(paramBap.getFotoLhpPemeriksaan()));

                        Log.e("param ketidak siapan", paramsObj.toString());

                        return paramsObj.toString().getBytes();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return super.getBody();
            }

            // Both body forms are JSON.
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Only accept and the resource header pair; Content-Type comes from
                // getBodyContentType.
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));
                return headers;
            }

        };

        // 40 s timeout and one retry; with multiplier 1.0 Volley doubles the timeout, so the retry
        // waits 80 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                40 * 1000, //40 seconds
                1,
                1.0f));
        // The app's shared queue, not a new one per submission.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(stringRequest);
    }

    /**
     * Opens a chooser for a plain-text mail to the address in R.string.email_logLhp, with subject
     * Perekaman BAP and a body of nip, office code and message; a toast appears when no app can
     * take it.
     */
    protected void sendEmail(String message, String nip, String kd) {
        Log.i("Send email", "");

        String[] TO = {getString(R.string.email_logLhp)};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Perekaman BAP");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "NIP : "+nip +"\nKode Kantor : "
                +kd+"\n"+message);

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            Log.e("Finished sending email",  "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(),
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when kodeJenisKemasan is FCL; it is separate from the adaKontainer field that the
     * send path reads.
     */
    private boolean adaKontainer() {

        if (kodeJenisKemasan.equals("FCL")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Validates before sending, after setParam refreshes the fields. A ready BAP needs nine
     * non-empty values, then eight checks joined by &&, so only the first failing one shows its
     * toast and the later ones never run; cekProsesStatus stores times and cekPendamping refills
     * mListBapPendamping, both of which collectingParam relies on. A not-ready BAP needs only
     * cekKendala.
     */
    private boolean checkFieldBap() {
        boolean check = false;

        setParam();

        if (kesiapanPeriksa.equals("S")) {
            if (jmlBrgDiperiksa.equals("") ||
                    jmlJnsBrgDiperiksa.equals("") ||
                    jmlPartaiBrg.equals("") ||
                    kesimpulan.equals("") ||
                    catKesimpulan.equals("") ||
                    kondisiSegel.equals("") ||
                    kodeJenisKemasan.equals("") ||
                    dimintaKembali.equals("") ||
                    penggunaanPalet.equals("")) {

                Toast.makeText(getContext(), getString(R.string.le_LgkpiParam), Toast.LENGTH_SHORT).show();
            } else {

                if (cekKodeLokasi() && cekKendala() && cekRealisasiMemo() && cekProsesStatus()
                        && cekPendamping() && cekFotoKontainer() && cekAdaFotoPemeriksaan()
                        && cekPerintahLorong()) {

                    check = true;
                }
            }
        }else {
            check = cekKendala();
        }

        return check;

    }

    /**
     * Applies only with containers. Entries whose commands are x, empty and y give check true,
     * false, false, so one empty command anywhere fails the send.
     */
    private boolean cekPerintahLorong() {
        boolean check = true;

        if (adaKontainer) {
            check = false;
            for (int i = 0; i < mListLorong.size(); i++) {
                // check stays true only while every entry has an executed command; an empty
                // mListLorong leaves it false whenever adaKontainer is set.
                check = (i == 0 || check) && !(mListLorong.get(i).getPelaksanaanPerintahLorong().equals(""));
            }
            Log.e("param perintah lorong", new Gson().toJson(mListLorong));
        }
        return check;
    }

    /**
     * Size 1 is only the placeholder, so at least one real photo is needed; two entries mean one
     * photo.
     */
    private boolean cekAdaFotoPemeriksaan() {

        boolean check = true;
        if (fotoPemeriksaans.size() <= 1) {
            Toast.makeText(getActivity(), "Tambahkan foto pemeriksaan", Toast.LENGTH_SHORT).show();
            check = false;
        }

        return check;
    }

    /**
     * With containers, at least one container photo row must exist for the document; the list read
     * here is also what updateIdLhpHeader later moves to the new id.
     */
    private boolean cekFotoKontainer() {
        boolean check = true;
        if (adaKontainer) {
            listCvFoto = newLHPDatabaseHelper.filterFotoKontainerDokumen(idHeader, idLhpHeader, nomorDokumen);

            if (listCvFoto.size() <= 0) {
                Toast.makeText(getActivity(), "Tambahkan foto kontainer", Toast.LENGTH_SHORT).show();
                check = false;
            }
        }

        return check;
    }

    /**
     * Always passes, so having no pendamping is allowed; it rebuilds mListBapPendamping from the
     * stored rows so the BAP carries the current ones.
     */
    private boolean cekPendamping() {
        boolean check = true;
        mListBapPendamping.clear();
        listCvPendamping = newLHPDatabaseHelper.filterPendamping(idHeader, idLhpHeader, nomorDokumen);

        if (listCvPendamping.size() > 0) {
            NewLHPBapPendampingModel pendampingModel;
            for (int i = 0; i < listCvPendamping.size(); i++) {

                pendampingModel = new NewLHPBapPendampingModel();

                pendampingModel.setId(listCvPendamping.get(i).getAsString("_id"));
                pendampingModel.setIdLhpHeader(listCvPendamping.get(i).getAsString("idLhpHeader"));
                pendampingModel.setIdLhpPendamping(listCvPendamping.get(i).getAsString("idLhpPendamping"));
                pendampingModel.setNamaPendamping(listCvPendamping.get(i).getAsString("namaPendamping"));
                pendampingModel.setUnitPendamping(listCvPendamping.get(i).getAsString("unitPendamping"));
                pendampingModel.setNomorDokumen(listCvPendamping.get(i).getAsString("nomorDokumen"));
                pendampingModel.setIdHeader(listCvPendamping.get(i).getAsString("idHeader"));
                pendampingModel.setBdgPendamping(listCvPendamping.get(i).getAsString("bdgPendamping"));

                mListBapPendamping.add(pendampingModel);
            }
            Log.e("param pendamping", new Gson().toJson(mListBapPendamping));

        }
        return check;
    }

    /**
     * Needs container start and end and goods end, each with date and time; goods start is not
     * checked. On success it stores them through preparingProsesStatus and reloads the process
     * list from the database, whose conversion also rewrites the time views from the stored
     * values.
     */
    private boolean cekProsesStatus() {
        boolean check = false;
        if (tvTglPengeluaranKms1.getText().toString().equals("") ||
                tvWktPengeluaranKms1.getText().toString().equals("") ||
                tvTglPengeluaranKms2.getText().toString().equals("") ||
                tvWktPengeluaranKms2.getText().toString().equals("") ||
                tvTglPemeriksaanBrg2.getText().toString().equals("") ||
                tvWktPemeriksaanBrg2.getText().toString().equals("")) {

            Toast.makeText(getActivity(), "Periksa Kembali Waktu Pemeriksaan", Toast.LENGTH_SHORT).show();
        } else {

            preparingProsesStatus();
            // Cleared before reassigning; the new list comes from a fresh database read.
            mListProsesStatus.clear();
            mapProsesStatus.clear();

            mapProsesStatus = newLHPDatabaseHelper
                    .filterBapProsesStatus(idHeader, idLhpHeader, nomorDokumen);

            mListProsesStatus = (List<NewLHPProsesStatus>)
                    createListModel(mapProsesStatus, paramProsesStatus);

            Log.e("param proses status", new Gson().toJson(mListProsesStatus));
            check =  true;
        }
        return check;
    }

    /**
     * Updates the existing process row matched by the document key and kodeProses; no row is
     * inserted, and a toast appears when updateCollumnInTable returns false.
     */
    private void insertProsesStatus(String kodeProses, String waktuMulai, String waktuSelesai) {
        ContentValues contentValues = new ContentValues();

        // only process 314 also records a start time
        if (kodeProses.equals("314")) {
            contentValues.put("waktuMulai", waktuMulai);
            contentValues.put("waktuSelesai", waktuSelesai);
        } else {
            contentValues.put("waktuSelesai", waktuSelesai);
        }

        String whereArgs = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ? AND kodeProses= ?";
        Log.e("where arg", whereArgs);

        String[] strings = new String[]{
                idHeader, idLhpHeader, nomorDokumen, kodeProses
        };

        Log.e("strings", new Gson().toJson(strings));

        if (!newLHPDatabaseHelper.updateCollumnInTable(contentValues, "bapprosesstatus", whereArgs, strings)) {
            Toast.makeText(getContext(), "Update Proses Status gagal", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * T or S needs an explanation in keteranganMemo; Y or no choice passes.
     */
    private boolean cekRealisasiMemo() {
        boolean check = true;
        if ((realisasiMemo.equals("T") || realisasiMemo.equals("S")) && keteranganMemo.equals("")) {
            Toast.makeText(getActivity(), "Lengkapi Keterangan Realisasi Memo", Toast.LENGTH_SHORT).show();
            check = false;
        }
        return check;
    }

    /**
     * Readiness must be chosen. For T a kendala must be picked, judged by its name in et_kendala,
     * and the name Lainnya also needs uraianKendala; S passes.
     */
    private boolean cekKendala() {
        boolean check = true;

        if (kesiapanPeriksa.equals("")) {
            Toast.makeText(getActivity(), "Periksa Kembali Kesiapan dan Kendala Pemeriksaan", Toast.LENGTH_SHORT).show();
            check =  false;
        } else {

            if (kesiapanPeriksa.equals("T")) {

                if (namaJenisKendala.equals("")) {
                    Toast.makeText(getActivity(), "Periksa Kembali Kesiapan dan Kendala Pemeriksaan", Toast.LENGTH_SHORT).show();
                    check =  false;
                } else if (namaJenisKendala.equals("Lainnya") && uraianKendala.equals("")) {
                    Toast.makeText(getActivity(), "Lengkapi Uraian Kendala Pemeriksaan", Toast.LENGTH_SHORT).show();
                    check =  false;
                }
            }
        }
        return check;
    }

    /**
     * Location 1 needs kodeGudang from the picker and location 2 needs a typed namaTempat; for
     * example 1 with an empty kodeGudang fails, as does any other code.
     */
    private boolean cekKodeLokasi() {

        boolean result = true;
        if (kodeLokasi.equals("")) {
            Toast.makeText(getActivity(), "Periksa Kembali Lokasi Pemeriksaan", Toast.LENGTH_SHORT).show();
            result = false;
        } else {

            if (!((kodeLokasi.equals("2") && !namaTempat.equals(""))
                    || (kodeLokasi.equals("1") && !kodeGudang.equals("")))) {
                Toast.makeText(getActivity(), "Periksa Kembali Lokasi Pemeriksaan", Toast.LENGTH_SHORT).show();
                result = false;
            }
        }

        return result;
    }
    /**
     * Copies every EditText into its field and fixes the three flags; radio and spinner values are
     * not read here, since their listeners already set the fields. Called by simpan and
     * checkFieldBap before anything reads the fields.
     */
    private void setParam() {

        jmlBrgDiperiksa = etjumlahBrgDiperiksa.getText().toString();
        jmlJnsBrgDiperiksa = etjumlahJnsBrgDiperiksa.getText().toString();
        flagBap = "2";
        jmlKemasan = etJmlKemasan.getText().toString();
        flagMobile = "1";

        jnsContohBrg = etJenisContohBrg.getText().toString();
        namaTempat = et_namaTempat.getText().toString();

        flagLhp ="0";
        jmlPartaiBrg = etJmlPartaiBrg.getText().toString();
        nomorKemasan = etNomorKemasan.getText().toString();
        catKesimpulan = etCatKesimpulan.getText().toString();
        uraianKendala = et_uraianKendala.getText().toString();
        jmlContohBrg = etJmlContohBrg.getText().toString();
        keteranganMemo = et_keteranganMemo.getText().toString();
        namaGudang = et_gudang.getText().toString();
        namaTingkatIp = et_tingkat.getText().toString();
        namaJenisKendala = et_kendala.getText().toString();
        namaAlasanPkb = et_alasan.getText().toString();
    }




    /**
     * Y for rb_diminta and T for rb_tdkDiminta; fillField maps any stored value other than Y to
     * rb_tdkDiminta.
     */
    private void dimintaKembaliPicker() {
        rg_dimintaKembali.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_diminta) {
                    dimintaKembali = "Y";
                } else if (checkedId == R.id.rb_tdkDiminta) {
                    dimintaKembali = "T";
                }
            }
        });
    }

    /**
     * Seal codes 1, 2 and 3 for rb_segelUtuh, rb_segelRusak and rb_segelBerubah; fillField maps
     * them back to the radios.
     */
    private void segelPicker() {
        rg_segel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_segelUtuh) {
                    kondisiSegel = "1";
                } else if (checkedId == R.id.rb_segelRusak) {
                    kondisiSegel = "2";
                } else if (checkedId == R.id.rb_segelBerubah) {
                    kondisiSegel = "3";
                }
            }
        });
    }

    // Inserts a new BAP draft row, or updates the existing one when idDraft is set.
    private boolean simpanDraft(String idLhp) {
        // Every form field plus the current serial and statusUpdate goes into the row, keyed by
        // idHeader, idLhp and nomorDokumen.
        ContentValues cvDraft = new ContentValues();
        cvDraft.put("waktuRekamBap", "");
        cvDraft.put("jumlahBarangDiperiksa", jmlBrgDiperiksa);
        cvDraft.put("jumlahJenisBarangDiperiksa", jmlJnsBrgDiperiksa);
        cvDraft.put("flagBap", flagBap);
        cvDraft.put("jumlahKemasan", jmlKemasan);
        cvDraft.put("flagMobile", flagMobile);
        cvDraft.put("jenisContohBarang", jnsContohBrg);
        cvDraft.put("realisasiMemo", realisasiMemo);
        cvDraft.put("tempatPemeriksaan", namaTempat);
        cvDraft.put("kodeGudang", kodeGudang);
        cvDraft.put("idHeader", idHeader);
        cvDraft.put("flagLhp", flagLhp);
        cvDraft.put("kesiapanPeriksa", kesiapanPeriksa);
        cvDraft.put("kodeLokasi", kodeLokasi);
        cvDraft.put("jumlahPartaiBarang", jmlPartaiBrg);
        cvDraft.put("realisasiIp", idTingkatIp);
        cvDraft.put("kesimpulanPemeriksaan", kesimpulan);
        cvDraft.put("nomorKemasan", nomorKemasan);
        cvDraft.put("catatanKesimpulan", catKesimpulan);
        cvDraft.put("kondisiSegel", kondisiSegel);
        cvDraft.put("jenisKendala", idKendala);
        cvDraft.put("uraianKendala", uraianKendala);
        cvDraft.put("kodeJenisKemasan", kodeJenisKemasan);
        cvDraft.put("dimintaKembali", dimintaKembali);
        cvDraft.put("jumlahContohBarang", jmlContohBrg);
        cvDraft.put("keteranganRealisasiMemo", keteranganMemo);
        cvDraft.put("idAlasanPkb", idAlasanPkb);
        cvDraft.put("idLhpHeader", idLhp);
        cvDraft.put("nomorDokumen", nomorDokumen);
        cvDraft.put("namaGudang", namaGudang);
        cvDraft.put("namaTingkatIP", namaTingkatIp);
        cvDraft.put("namaJenisKendala", namaJenisKendala);
        cvDraft.put("namaAlasanPkb", namaAlasanPkb);
        cvDraft.put("updateBap", statusUpdate);
        cvDraft.put("seriPeriksa", Integer.valueOf(dataManager.getSeriPeriksa()));
        cvDraft.put("penggunaanPalet", penggunaanPalet);
        Log.e("cv BAP", cvDraft.toString());

        // Row count before the insert; the insert counts as done only when the count grows, and
        // its id then becomes idDraft so later saves update this row.
        Long jumlahDraft = DatabaseUtils.queryNumEntries(newLhpDbRead, "bap");

        if (idDraft.equals("")) {
            long id = newLHPDatabaseHelper.insertRowTable(newLhpDbWrite, newLhpDbRead, "bap", cvDraft);
            if (DatabaseUtils.queryNumEntries(newLhpDbRead, "bap") > jumlahDraft) {
                idDraft = String.valueOf(id);
                return true;
            } else {
                return false;
            }

        } else {
            // Update path: the row must already carry idLhp, which updateIdLhpHeader ensures after
            // the id changes.
            String whereClause = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ? AND _id= ?";
            Log.e("where arg", whereClause);
            String[] params = new String[]{idHeader, idLhp, nomorDokumen, idDraft};
            Log.e("strings", new Gson().toJson(params));
            if (newLHPDatabaseHelper.updateCollumnInTable(cvDraft, "bap", whereClause, params)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Shows the container list from mListLorong and picks FCL when it has entries, LCL otherwise.
     * Tapping an entry without waktuMulai asks for confirmation, records now as its start and
     * opens the container activity; an entry already started opens directly. Called from
     * onCreateView and onResume, each time with a new adapter.
     */
    private void loadKontainer() {
        adapterKontainer = new NewLHPKontainerYangDiperiksaAdapter(getContext(), mListLorong);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        body_kontainer.setLayoutManager(llm);
        body_kontainer.setHasFixedSize(true);
        body_kontainer.setAdapter(adapterKontainer);

        // rg_kemasan has no listener, so this radio is display only and kodeJenisKemasan is set by
        // hand.
        if (adapterKontainer.getItemCount() > 0) {
            fcl.setChecked(true);
            adaKontainer = true;
            kodeJenisKemasan = "FCL";
        } else {
            lcl.setChecked(true);
            kodeJenisKemasan="LCL";
        }

        adapterKontainer.setOnItemClickListener(new NewLHPKontainerYangDiperiksaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NewLhpBapPerintahLorong obj, int pos) {
                // An empty waktuMulai means the container has not been started.
                if (obj.getWaktuMulai().equals("")) {
                    new AlertDialog.Builder(getContext())
                            .setMessage(getContext().getString(R.string.warning_kontainer) + " " + obj.getNomorKontainer())
                            .setCancelable(true)
                            .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The activity opens only if the start time was stored.
                                    if (updateWaktuMulaiPeriksa(obj)) {
                                        dialog.dismiss();
                                        Intent intentMulai = new Intent(getContext(), NewLHPKontainerDiperiksaActivity.class);
                                        intentMulai.putExtra("kontainer", obj);
                                        intentMulai.putExtra("idHeader", idHeader);
                                        intentMulai.putExtra("idLhpHeader", idLhpHeader);
                                        intentMulai.putExtra("nomorDokumen", nomorDokumen);
                                        startActivity(intentMulai);
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    Intent intent = new Intent(getContext(), NewLHPKontainerDiperiksaActivity.class);
                    intent.putExtra("kontainer", obj);
                    intent.putExtra("idHeader", idHeader);
                    intent.putExtra("idLhpHeader", idLhpHeader);
                    intent.putExtra("nomorDokumen", nomorDokumen);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Stores now as the container's start, writing the whole lorong row and resetting
     * kodePerintahLorong, pelaksanaanPerintahLorong and alasanTidakPerintah to empty. The model
     * takes the same time, so the open list and the extra passed to the activity show it.
     */
    boolean updateWaktuMulaiPeriksa(NewLhpBapPerintahLorong pLorong) {
        ContentValues cvLorong = new ContentValues();
        cvLorong.put("nomorDokumen", pLorong.getNomorDokumen());
        cvLorong.put("idHeader", pLorong.getIdHeader());
        cvLorong.put("idLhpHeader", pLorong.getIdLhpHeader());
        cvLorong.put("alasanTidakPerintah", "");
        cvLorong.put("idKontainer", pLorong.getIdKontainer());
        cvLorong.put("idLhpKontainer", pLorong.getIdLhpKontainer());
        cvLorong.put("idLhpPerintahLorong", pLorong.getIdLhpPerintahLorong());
        cvLorong.put("kodePerintahLorong", "");
        cvLorong.put("pelaksanaanPerintahLorong", "");
        cvLorong.put("ukuranKontainer", pLorong.getUkuranKontainer());
        pLorong.setWaktuMulai(getWaktuMulai());
        cvLorong.put("waktuMulai", pLorong.getWaktuMulai());
        cvLorong.put("waktuSelesai", pLorong.getWaktuSelesai());
        Log.e("cvLorong", cvLorong.toString());

        String whereClause = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ? AND _id= ?";
        Log.e("whereArg", whereClause);
        // _id is the database id, or the list index when the row came without one.
        String[] params = new String[]{pLorong.getIdHeader(), pLorong.getIdLhpHeader(), pLorong.getNomorDokumen(), pLorong.get_id() + ""};
        Log.e("values", new Gson().toJson(params));
        if (newLHPDatabaseHelper.updateCollumnInTable(cvLorong, "bapperintahlorong", whereClause, params)) {
            Log.e("isi tabel", newLHPDatabaseHelper.filterBapPerintahLorong(idHeader, idLhpHeader, nomorDokumen).toString());
            return true;
        } else {
            Toast.makeText(getActivity(), R.string.le_GgLaporan, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Start time as yyyy-MM-dd HH:mm:ss, the form used for container starts.
     */
    public String getWaktuMulai() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String wMulai = simpleDateFormat.format(new Date());
        Log.e("Waktu Rekam", String.valueOf(wMulai));
        return wMulai;
    }

    /**
     * Capture time of photos as dd-MM-yyyy HH:mm:ss.
     */
    public String getWaktu() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        String wRekam = simpleDateFormat.format(new Date());
        Log.e("Waktu Rekam", String.valueOf(wRekam));
        return wRekam;
    }

    /**
     * Opens a full-screen picker on tap. The list is captured when the listener is installed, so
     * after the lists are rebuilt the listener must be installed again, which dismissDialogRef
     * does; the search box is hidden.
     */
    void popupDialog(LinearLayout llPopup, final String judul, final List<?> list, final String param) {
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupRef = new Dialog(getContext());
                popupRef.requestWindowFeature(Window.FEATURE_NO_TITLE);
                popupRef.setContentView(R.layout.newlhp_popup);
                popupRef.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                ((TextView) popupRef.findViewById(R.id.txt_judul)).setText(judul);
                ((Button) popupRef.findViewById(R.id.btn_pilih)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pick button only closes and rebuilds, keeping no choice.
                        dismissDialogRef(list);
                    }
                });
                RecyclerView rvPopup = (RecyclerView) popupRef.findViewById(R.id.rv_data);
                throwToAdapterRef(list, param, rvPopup, llPopup);
                LinearLayout cvSearch = (LinearLayout) popupRef.findViewById(R.id.cv_search);
                svSearch = (SearchView) popupRef.findViewById(R.id.sv_search);
                cvSearch.setVisibility(View.GONE);
                popupRef.show();
            }
        });
    }

    /**
     * Closes the picker after rebuilding all lists from the current maps and binding four pickers
     * again. loadList also converts the process rows, which rewrites the time views from stored
     * values, so unsaved time picks are replaced wherever a stored value exists.
     */
    private void dismissDialogRef(List<?> list) {
        list.clear();
        loadList();
        popupDialog(llgudang, "Gudang", mListGudangTps, paramGudang);
        popupDialog(llalasan, "Alasan Periksa > 1 Jam", mListAlasanPeriksa, paramAlasan);
        popupDialog(lltingkat, "Tingkat Pemeriksaan", mListTingkatIp, paramTingkat);
        popupDialog(llKendala, "Kendala Pemeriksaan", mListKendala, paramKendala);
        popupRef.dismiss();
    }

    /**
     * Converts every map into its model list; the dokumen and process conversions also write the
     * header and time views.
     */
    private void loadList() {
        listDocument = (List<NewLHPDocumenModel>) createListModel(mapDokumen, paramDocument);
        mListGudangTps = (List<NewLhpGudangTps>) createListModel(gudangAL, paramGudang);
        mListAlasanPeriksa = (List<NewLhpAlasanPeriksa>) createListModel(alasanAL, paramAlasan);
        mListPendamping = (List<NewLhpPendamping>) createListModel(pendampingAL, paramPendamping);
        mListTingkatIp = (List<NewLhpTingkatIp>) createListModel(tingkatIpAL, paramTingkat);
        mListKendala = (List<NewLhpKendalaPeriksa>) createListModel(kendalaAL, paramKendala);
        mListLorong = (List<NewLhpBapPerintahLorong>) createListModel(mapLorong, paramLorong);
        mListProsesStatus = (List<NewLHPProsesStatus>) createListModel(mapProsesStatus, paramProsesStatus);
        mListBarang = (List<NewLHPReferensiBarang>) createListModel(mapRefBarang, paramRefBarang);
        mListIp = (List<NewLHPTingkatPeriksaModel>) createListModel(mapIp, paramIp);
        mListKontainerDiperiksa = (List<NewLHPKontainerPeriksaModel>) createListModel(mapKontainerPeriksa, paramKontainer);
        mListMemoHeader = (List<NewLHPMemoHeaderModel>) createListModel(mapMemoH, paramMemoH);
        mListMemoBarang = (List<NewLHPMemoBarangModel>) createListModel(mapMemoB, paramMemoB);
    }


    // Builds the reference adapter for the chosen list type and attaches it to the given RecyclerView.
    private void throwToAdapterRef(List<?> list, String string, RecyclerView recyclerView, LinearLayout linearLayout){
        Log.e("List", list.toString());

        // Each case puts its own list in its constructor slot and leaves the others null; a tap
        // fills the shown name and the id fields, then closes the popup. A key that matches no
        // case keeps the previous adapter.
        switch (string){
            case "gudang":
                Log.e("listGudang",new Gson().toJson(list));
                adapter = new NewLHPReferensiAdapter(getContext(), null, null, null,
                        null, null, null, (List<NewLhpGudangTps>)list, null,
                        null, null, null, paramGudang);
                adapter.setOnGudangClickListener(new NewLHPReferensiAdapter.onGudangClickListener() {
                    @Override
                    public void onItemClick(View view, NewLhpGudangTps item, int position) {
                        et_gudang.setText(item.getNamaGudang());
                        idGudang = item.getIdGudangTps();
                        // kodeGudang is what cekKodeLokasi checks and the draft stores; idGudang
                        // is only kept.
                        kodeGudang = item.getKodeGudang();
                        dismissDialogRef(list);
                    }
                });
                break;

            case "tingkat":
                Log.e("listTingkatIp",new Gson().toJson(list));
                adapter = new NewLHPReferensiAdapter(getContext(), null, null, null,
                        null, null, null, null, (List<NewLhpTingkatIp>)list,
                        null, null, null, paramTingkat);
                adapter.setOnTingkatIpClickListener(new NewLHPReferensiAdapter.onTingkatIpClickListener() {
                    @Override
                    public void onItemClick(View view, NewLhpTingkatIp item, int position) {
                        et_tingkat.setText(item.getTingkatIp());
                        // idTingkatIp goes out as realisasiIp.
                        idTingkatIp = item.getIdTingkatIp();
                        dismissDialogRef(list);
                    }
                });
                break;

            case "alasan":
                Log.e("listAlasanPeriksa",new Gson().toJson(list));
                adapter = new NewLHPReferensiAdapter(getContext(), null, null, null,
                        null, null, null, null, null, (List<NewLhpAlasanPeriksa>)list,
                        null, null, paramAlasan);
                adapter.setOnAlasanPeriksaClickListener(new NewLHPReferensiAdapter.onAlasanPeriksaClickListener() {
                    @Override
                    public void onItemClick(View view, NewLhpAlasanPeriksa item, int position) {
                        et_alasan.setText(item.getAlasanPkb());
                        // idAlasanPkb goes out under its own name.
                        idAlasanPkb = item.getIdAlasanPkb();
                        dismissDialogRef(list);
                    }
                });
                break;

            case "kendala":
                Log.e("listKendala",new Gson().toJson(list));
                adapter = new NewLHPReferensiAdapter(getContext(), null, null, null,
                        null, null, null,
                        null, null, null, null,
                        mListKendala, paramKendala);
                adapter.setOnKendalaClickListener(new NewLHPReferensiAdapter.onKendalaClickListener() {
                    @Override
                    public void onItemClick(View view, NewLhpKendalaPeriksa item, int position) {
                        et_kendala.setText(item.getJenisKendalaPeriksa());
                        // idKendala goes out as jenisKendala, while validation checks the name
                        // instead.
                        idKendala = item.getIdJenisKendalaPeriksa();
                        dismissDialogRef(list);
                    }
                });
                break;
        }

        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    // Converts the raw maps into the model list that matches the given parameter key.
    private List<?> createListModel(ArrayList<HashMap<String, String>> arrayList, String string){
        // An unknown key and a null input both return an empty list.
        List<?> list = new ArrayList<>();
        if (arrayList!= null){
            if ( string.equals(paramDocument)){
                List<NewLHPDocumenModel> doc = new ArrayList<>();
                for (int i=0; i<arrayList.size();i++){
                    NewLHPDocumenModel documenModel = new NewLHPDocumenModel();
                    Log.e("documen", new Gson().toJson(documenModel));
                    documenModel.set_id(arrayList.get(i).get("_id")); //_ID
                    documenModel.setNomorDokumen(arrayList.get(i).get("nomorDokumen")); //nomor dokumen
                    // The header views take each row's values, so with several rows the last one
                    // is what shows.
                    tvNoDoc.setText(documenModel.getNomorDokumen());
                    documenModel.setTanggalDokumen(arrayList.get(i).get("tanggalDokumen"));
                    tvTglDoc.setText(documenModel.getTanggalDokumen());
                    documenModel.setNamaPerusahaan(arrayList.get(i).get("namaPerusahaan"));
                    tvPerusahaan.setText(documenModel.getNamaPerusahaan());
                    documenModel.setIdProses(arrayList.get(i).get("idProses")); //id proses
                    documenModel.setJenisDokumen(arrayList.get(i).get("jenisDokumen")); //jenis dokumen
                    documenModel.setIdLhpHeader(arrayList.get(i).get("idLhpHeader")); //id lhp header
                    documenModel.setSeriPeriksa(arrayList.get(i).get("seriPeriksa")); //seri periksa
                    documenModel.setFlagDokumen(arrayList.get(i).get("flagDokumen")); //flag dokumen
                    documenModel.setIdHeader(arrayList.get(i).get("idHeader")); //id header
                    documenModel.setKodeProses(arrayList.get(i).get("kodeProses")); //kode proses
                    documenModel.setJumlahKontainer(arrayList.get(i).get("jumlahKontainer")); //jumlah kontainer

                    doc.add(documenModel);
                }
                list = doc;
            } else if (string.equals(paramGudang)){
                List<NewLhpGudangTps> reflorong = new ArrayList<>();
                for (int i=0; i<arrayList.size();i++){
                    NewLhpGudangTps gudangTps = new NewLhpGudangTps();

                    gudangTps.setIdGudangTps(arrayList.get(i).get("idGudangTps")); //ID gudang
                    gudangTps.setKodeGudang(arrayList.get(i).get("kodeGudang")); //kode gudang
                    gudangTps.setNamaGudang(arrayList.get(i).get("namaGudang")); //nama gudang
                    reflorong.add(gudangTps);
                }
                list = reflorong;
            } else if (string.equals(paramAlasan)){
                List<NewLhpAlasanPeriksa> alasanPeriksaModels = new ArrayList<>();
                for (int i=0; i<arrayList.size();i++){
                    NewLhpAlasanPeriksa alasanPeriksa = new NewLhpAlasanPeriksa();

                    alasanPeriksa.setIdAlasanPkb(arrayList.get(i).get("idAlasanPkb"));
                    alasanPeriksa.setAlasanPkb(arrayList.get(i).get("alasanPkb"));
                    alasanPeriksaModels.add(alasanPeriksa);
                }
                list = alasanPeriksaModels;
            } else if (string.equals(paramPendamping)){
                List<NewLhpPendamping> newLhpPendampings = new ArrayList<>();
                for (int i=0; i<arrayList.size();i++){
                    NewLhpPendamping pendamping = new NewLhpPendamping();

                    pendamping.setIdBdgPendamping(arrayList.get(i).get("idBdgPendamping"));
                    pendamping.setBdgPendamping(arrayList.get(i).get("bdgPendamping"));
                    pendamping.setNamaPendamping(arrayList.get(i).get("namaPendamping"));
                    newLhpPendampings.add(pendamping);
                }
                list = newLhpPendampings;
            } else if (string.equals(paramKendala)){
                List<NewLhpKendalaPeriksa> newLhpKendalaPeriksas = new ArrayList<>();
                for (int i=0; i<arrayList.size();i++){
                    NewLhpKendalaPeriksa kendalaPeriksa = new NewLhpKendalaPeriksa();

                    kendalaPeriksa.setIdJenisKendalaPeriksa(arrayList.get(i).get("idJenisKendalaPeriksa"));
                    kendalaPeriksa.setJenisKendalaPeriksa(arrayList.get(i).get("jenisKendalaPeriksa"));
                    newLhpKendalaPeriksas.add(kendalaPeriksa);
                }
                list = newLhpKendalaPeriksas;
            } else if (string.equals(paramTingkat)){
                List<NewLhpTingkatIp> newLhpTingkatIps = new ArrayList<>();
                for (int i=0; i<arrayList.size();i++){
                    NewLhpTingkatIp tingkatIp = new NewLhpTingkatIp();

                    tingkatIp.setIdTingkatIp(arrayList.get(i).get("idTingkatIp"));
                    tingkatIp.setTingkatIp(arrayList.get(i).get("tingkatIp"));
                    newLhpTingkatIps.add(tingkatIp);
                }
                list = newLhpTingkatIps;
            } else if (string.equals(paramLorong)){

                List<NewLhpBapPerintahLorong> reflorong = new ArrayList<>();
                for (int i=0; i<arrayList.size();i++){
                    NewLhpBapPerintahLorong lhpBapPerintahLorong = new NewLhpBapPerintahLorong();
                    // Rows from the database carry _id; rows without one get their index, so three
                    // such rows get ids 0, 1 and 2.
                    if (arrayList.get(i).containsKey("_id")) lhpBapPerintahLorong.set_id(Integer.parseInt(arrayList.get(i).get("_id")));
                    else lhpBapPerintahLorong.set_id(i);
                    lhpBapPerintahLorong.setNomorDokumen(arrayList.get(i).get("nomorDokumen")); //nomor dokumen
                    lhpBapPerintahLorong.setIdLhpKontainer(arrayList.get(i).get("idLhpKontainer")); //lhp kontainer
                    lhpBapPerintahLorong.setIdLhpPerintahLorong(arrayList.get(i).get("idLhpPerintahLorong"));
                    lhpBapPerintahLorong.setIdKontainer(arrayList.get(i).get("idKontainer"));
                    lhpBapPerintahLorong.setIdLhpHeader(arrayList.get(i).get("idLhpHeader"));
                    lhpBapPerintahLorong.setUkuranKontainer(arrayList.get(i).get("ukuranKontainer")); //ukuran kontainer
                    lhpBapPerintahLorong.setIdHeader(arrayList.get(i).get("idHeader"));
                    lhpBapPerintahLorong.setPerintahLorong(arrayList.get(i).get("perintahLorong"));
                    lhpBapPerintahLorong.setNomorKontainer(arrayList.get(i).get("nomorKontainer")); //nomor kontainer
                    lhpBapPerintahLorong.setWaktuMulai(arrayList.get(i).get("waktuMulai")); //waktu mulai
                    lhpBapPerintahLorong.setWaktuSelesai(arrayList.get(i).get("waktuSelesai")); //waktu selesai
                    lhpBapPerintahLorong.setPelaksanaanPerintahLorong(arrayList.get(i).get("pelaksanaanPerintahLorong")); //pelaksanaan perintah lorong
                    lhpBapPerintahLorong.setKodePerintahLorong(arrayList.get(i).get("kodePerintahLorong")); //kode perintah lorong
                    lhpBapPerintahLorong.setAlasanTidakPerintah(arrayList.get(i).get("alasanTidakPerintah")); //alasan tidak perintah
                    reflorong.add(lhpBapPerintahLorong);
                }
                list = reflorong;
            } else if (string.equals(paramProsesStatus)){
                List<NewLHPProsesStatus> newLHPProsesStatuses = new ArrayList<>();
                for (int i=0; i<arrayList.size();i++){
                    NewLHPProsesStatus newLHPProsesStatus = new NewLHPProsesStatus();

                    newLHPProsesStatus.set_id(arrayList.get(i).get("_id")); //_ID
                    newLHPProsesStatus.setNomorDokumen(arrayList.get(i).get("nomorDokumen")); //nomor dokumen
                    newLHPProsesStatus.setIdLhpHeader(arrayList.get(i).get("idLhpHeader")); //ID LHP header
                    newLHPProsesStatus.setIdHeader(arrayList.get(i).get("idHeader")); //ID header
                    newLHPProsesStatus.setWaktuMulai(arrayList.get(i).get("waktuMulai")); //waktu mulai
                    newLHPProsesStatus.setWaktuSelesai(arrayList.get(i).get("waktuSelesai")); //waktu selesai
                    newLHPProsesStatus.setKodeProses(arrayList.get(i).get("kodeProses")); //kode proses

                    //set value/text
                    checkKodeProses(newLHPProsesStatus.getKodeProses(), newLHPProsesStatus.getWaktuMulai(), newLHPProsesStatus.getWaktuSelesai());
                    newLHPProsesStatuses.add(newLHPProsesStatus);
                }
                list = newLHPProsesStatuses;
            } else if (string.equals(paramRefBarang)){
                List<NewLHPReferensiBarang> referensiBarangModels = new ArrayList<>();
                for (int i=0; i<arrayList.size();i++){
                    NewLHPReferensiBarang referensiBarang = new NewLHPReferensiBarang();

                    referensiBarang.set_id(arrayList.get(i).get("_id")); //_ID
                    referensiBarang.setIdBarang(arrayList.get(i).get("idBarang")); //id barang
                    referensiBarang.setIdHeader(arrayList.get(i).get("idHeader")); //id header
                    referensiBarang.setHsCode(arrayList.get(i).get("hsCode")); //hs code
                    referensiBarang.setSeriBarang(arrayList.get(i).get("seriBarang")); //seri barang
                    referensiBarang.setPosTarif(arrayList.get(i).get("posTarif")); //pos tarif
                    referensiBarang.setUraian(arrayList.get(i).get("uraian")); //uraian
                    referensiBarang.setJumlahSatuan(arrayList.get(i).get("jumlahSatuan")); //jumlah satuan
                    referensiBarang.setJumlahKemasan(arrayList.get(i).get("jumlahKemasan")); //jumlah kemasan
                    referensiBarang.setKodeSatuanBarang(arrayList.get(i).get("kodeSatuanBarang")); //kode satuan barang
                    referensiBarang.setNamaSatuanBarang(arrayList.get(i).get("namaSatuanBarang")); //nama satuan barang
                    referensiBarang.setKodeKemasan(arrayList.get(i).get("kodeKemasan")); //kode kemasan
                    referensiBarang.setNegaraAsal(arrayList.get(i).get("negaraAsal")); //negara asal
                    referensiBarang.setNegaraPemasok(arrayList.get(i).get("negaraPemasok")); //negara pemasok
                    referensiBarangModels.add(referensiBarang);
                }
                list = referensiBarangModels;
            } else if (string.equals(paramIp)){
                List<NewLHPTingkatPeriksaModel> tingkatPeriksaModels = new ArrayList<>();
                for (int i =0; i< arrayList.size(); i++){
                    NewLHPTingkatPeriksaModel tingkatPemeriksaan = new NewLHPTingkatPeriksaModel();

                    tingkatPemeriksaan.set_id(arrayList.get(i).get("_id"));
                    tingkatPemeriksaan.setIdProses(arrayList.get(i).get("idProses"));
                    tingkatPemeriksaan.setIdHeader(arrayList.get(i).get("idHeader"));
                    tingkatPemeriksaan.setKodeTingkatPemeriksaan(arrayList.get(i).get("kodeTingkatPemeriksaan"));
                    tingkatPemeriksaan.setNamaTingkatIp(arrayList.get(i).get("namaTingkatIp"));
                    tingkatPemeriksaan.setKodeProses(arrayList.get(i).get("kodeProses"));
                    tingkatPemeriksaan.setWaktuMulai(arrayList.get(i).get("waktuMulai"));

                    tingkatPeriksaModels.add(tingkatPemeriksaan);
                }
                list = tingkatPeriksaModels;
            } else if (string.equals(paramKontainer)){
                List<NewLHPKontainerPeriksaModel> kontainerPeriksaModels = new ArrayList<>();
                for (int i =0; i< arrayList.size(); i++){
                    NewLHPKontainerPeriksaModel kontainerPeriksa = new NewLHPKontainerPeriksaModel();

                    kontainerPeriksa.set_id(arrayList.get(i).get("_id"));
                    kontainerPeriksa.setNomorDokumen(arrayList.get(i).get("nomorDokumen")); //nomor dokumen
                    kontainerPeriksa.setIdKontainer(arrayList.get(i).get("idKontainer")); //ID kontainer
                    kontainerPeriksa.setIdLhpHeader(arrayList.get(i).get("idLhpHeader")); //ID LHP header
                    kontainerPeriksa.setUkuranKontainer(arrayList.get(i).get("ukuranKontainer")); //ukuran kontainer
                    kontainerPeriksa.setIdHeader(arrayList.get(i).get("idHeader")); //ID header
                    kontainerPeriksa.setNomorKontainer(arrayList.get(i).get("nomorKontainer")); //nomor kontainer
                    kontainerPeriksaModels.add(kontainerPeriksa);
                }
                list = kontainerPeriksaModels;
            } else if (string.equals(paramMemoH)){
                List<NewLHPMemoHeaderModel> memoHeaderModels = new ArrayList<>();
                for (int i=0; i<arrayList.size(); i++){
                    NewLHPMemoHeaderModel memoHeaderModel = new NewLHPMemoHeaderModel();
                    Log.e("memo h", arrayList.get(i).toString());
                    memoHeaderModel.set_id(arrayList.get(i).get("_id")); //ID value
                    memoHeaderModel.setAjukanLabelKemasan(arrayList.get(i).get("ajukanLabelKemasan"));
                    memoHeaderModel.setIdLhpMemoDokumen(arrayList.get(i).get("idLhpMemoDokumen"));
                    memoHeaderModel.setAjukanLabelBarang(arrayList.get(i).get("ajukanLabelBarang"));
                    memoHeaderModel.setAjukanKatalogBarang(arrayList.get(i).get("ajukanKatalogBarang"));
                    memoHeaderModel.setWaktuRekamMemo(arrayList.get(i).get("waktuRekamMemo")); //waktu rekam memo
                    memoHeaderModel.setIdHeader(arrayList.get(i).get("idHeader"));
                    memoHeaderModel.setNomorDokumen(arrayList.get(i).get("nomorDokumen"));
                    memoHeaderModel.setAjukanFoto(arrayList.get(i).get("ajukanFoto"));
                    memoHeaderModel.setKeteranganRealisasiMemo(arrayList.get(i).get("keteranganRealisasiMemo"));
                    memoHeaderModel.setMemoHeader(arrayList.get(i).get("memoHeader")); //isi memo (value)
                    memoHeaderModel.setNipPfpd(arrayList.get(i).get("nipPfpd"));
                    memoHeaderModel.setWaktuMulai(arrayList.get(i).get("waktuMulai")); //waktu mulai
                    memoHeaderModel.setRealisasiMemo(arrayList.get(i).get("realisasiMemo"));
                    memoHeaderModel.setIdLhpHeader(arrayList.get(i).get("idLhpHeader"));
                    memoHeaderModel.setLokasiRekamMemo(arrayList.get(i).get("lokasiRekamMemo")); //lokasi rekam memo (value)
                    memoHeaderModel.setAjukanContohBarang(arrayList.get(i).get("ajukanContohBarang"));
                    memoHeaderModels.add(memoHeaderModel);
                }
                list = memoHeaderModels;
            } else if (string.equals(paramMemoB)){
                List<NewLHPMemoBarangModel> memoBarangModels = new ArrayList<>();
                for (int i=0; i<arrayList.size(); i++){
                    NewLHPMemoBarangModel memoBarangModel = new NewLHPMemoBarangModel();
                    Log.e("memo b", arrayList.get(i).toString());

                    memoBarangModel.set_id(arrayList.get(i).get("_id")); //ID value
                    memoBarangModel.setNamaKemasan(arrayList.get(i).get("namaKemasan")); //nama kemasan (value)
                    memoBarangModel.setMemoBarang(arrayList.get(i).get("memoBarang")); //isi memo barang (value)
                    memoBarangModel.setNegaraPemasok(arrayList.get(i).get("negaraPemasok"));
                    memoBarangModel.setUraian(arrayList.get(i).get("uraian")); //uraian / (value)
                    memoBarangModel.setPosTarif(arrayList.get(i).get("posTarif"));
                    memoBarangModel.setJumlahSatuan(arrayList.get(i).get("jumlahSatuan"));
                    memoBarangModel.setIdHeader(arrayList.get(i).get("idHeader"));
                    memoBarangModel.setSeriBarang(arrayList.get(i).get("seriBarang"));
                    memoBarangModel.setNomorDokumen(arrayList.get(i).get("nomorDokumen"));
                    memoBarangModel.setJumlahKemasan(arrayList.get(i).get("jumlahKemasan"));
                    memoBarangModel.setNamaSatuanBarang(arrayList.get(i).get("namaSatuanBarang"));
                    memoBarangModel.setNamaNegara(arrayList.get(i).get("namaNegara"));
                    memoBarangModel.setIdLhpHeader(arrayList.get(i).get("idLhpHeader"));

                    memoBarangModels.add(memoBarangModel);
                }
                list = memoBarangModels;
            }
        }
        return list;
    }

    /**
     * Puts stored process times into the form by code: 310 start into tv_tglwaktupkb, 311 start
     * into tv_tglpenunjukPeriksa, and 314 and 330 into their date and time pairs. Values are split
     * as 19-character date-times: characters 0 to 9 the date, index 10 the space, 11 onward the
     * time. Empty values leave the views unchanged, except for code 311.
     */
    private void checkKodeProses(String kodeProses, String waktuMulai, String waktuSelesai){
        Log.e("kode, mulai, selesai", kodeProses+" "+waktuMulai+" "+waktuSelesai);
        // An empty code skips every branch.
        if (!kodeProses.equals("")){
            switch (kodeProses){
                case "310":
                    if (!waktuMulai.equals("")){
                        tv_tglwaktupkb.setText(waktuMulai);
                    }
                    break;
                case "311":
                    //penunjukan pemeriksa
                    tv_tglpenunjukPeriksa.setText(waktuMulai);
                    break;
                case "314":
                    if (!waktuMulai.equals("")){
                        tvTglPengeluaranKms1.setText(waktuMulai.substring(0,10));
                        tvWktPengeluaranKms1.setText(waktuMulai.substring(11, waktuMulai.length()));
                    }
                    if (!waktuSelesai.equals("")){
                        tvTglPengeluaranKms2.setText(waktuSelesai.substring(0,10));
                        tvWktPengeluaranKms2.setText(waktuSelesai.substring(11, waktuSelesai.length()));
                    }
                    break;
                case "330":
                    //pemeriksaan barang / set waktu awal dan akhir kalau ada
                    if (!waktuMulai.equals("")){
                        tvTglPemeriksaanBrg.setText(waktuMulai.substring(0,10));
                        tvWktPemeriksaanBrg.setText(waktuMulai.substring(11, waktuMulai.length()));
                    }
                    if (!waktuSelesai.equals("")){
                        tvTglPemeriksaanBrg2.setText(waktuSelesai.substring(0,10));
                        tvWktPemeriksaanBrg2.setText(waktuSelesai.substring(11, waktuSelesai.length()));
                    }
                    break;
            }
        }
    }

    /**
     * Fragment that fills the BAP form and manages the inspection photo list and its photo dialog.
     */

    private boolean checkField(String caption, byte[] imageByte) {
        // The caption must be non-empty and the image bytes present.
        if (!caption.equals("") && imageByte != null)
            return true;
        return false;
    }

    /**
     * Photo dialog. Mode 1 edits a stored photo: save is shown, delete only while it has no server
     * id, and the preview comes from stored bytes or, without them, is downloaded by server id.
     * Mode 0 makes a new photo: takepick 0 opens the camera, any other value the gallery, and
     * onActivityResult fills the preview and shows save.
     */
    private void openDialog(final int mode, final NewLHPFotoPemeriksaan pemeriksaan, final int takepick){
        dialogFoto = new Dialog(getContext());
        dialogFoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFoto.setContentView(R.layout.newlhp_popup_fotoresult);
        dialogFoto.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogFoto.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // getContext is the host activity here, which the cast requires.
        dialogFoto.setOwnerActivity((Activity) getContext());
        prev_image = (ImageView) dialogFoto.findViewById(R.id.prev_image);
        btn_close = (ImageView) dialogFoto.findViewById(R.id.btn_close);
        capt_image = (EditText) dialogFoto.findViewById(R.id.capt_image);
        btn_send = (FloatingActionButton) dialogFoto.findViewById(R.id.btn_send);
        btn_delete = (ImageView) dialogFoto.findViewById(R.id.btn_delete);

        // Hidden by default; mode 1 or a finished image shows them.
        btn_send.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
        dialogFoto.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        if (mode == 1){
            Log.e("idLhpFoto", pemeriksaan.getIdLhpFotoPemeriksaan() + "-" + pemeriksaan.getFlag());
            btn_send.setVisibility(View.VISIBLE);
            if (pemeriksaan.getIdLhpFotoPemeriksaan().equals("")){
                btn_delete.setVisibility(View.VISIBLE);
                dialogFoto.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            }

            if (pemeriksaan.getByteFoto() != null){
                prev_image.setImageBitmap(BitmapFactory.decodeByteArray(pemeriksaan.getByteFoto(), 0, pemeriksaan.getByteFoto().length));
            }else{
                if (!pemeriksaan.getIdLhpFotoPemeriksaan().equals("")){
                    String url = dialogFoto.getContext().getString(R.string.url_main_lhp) +
                            dialogFoto.getContext().getString(R.string.param_download_foto)
                            + pemeriksaan.getIdLhpFotoPemeriksaan();
                    GlideUrl glideUrl = new GlideUrl(url,  new LazyHeaders.Builder()
                            .addHeader(getString(R.string.key_header_lhp),getString(R.string.value_header_lhp))
                            .build());
                    // Glide sends the resource header pair with the download.
                    Glide.with(dialogFoto.getContext()).load(glideUrl).into(prev_image);
                }
            }
            capt_image.setText(pemeriksaan.getCaption());
        }else{
            try {
                if (takepick == 0){ //get from camera
                    takeImage(0);
                }else{
                    takeImage(1);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFoto.dismiss();
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new photo is stored with flag 1 and the resized bytes; an edit changes only
                // the caption.
                if (mode == 0){
                    if (checkField(capt_image.getText().toString(), imagebyteResized)) {
                        if (insertToTable(imagebyteResized, capt_image.getText().toString(), "1")){
                            dialogFoto.dismiss();
                            // The list is cleared and rebuilt from the database, so the
                            // placeholder stays last.
                            fotoPemeriksaans.clear();
                            throwToAdapter();
                        }else{
                            Toast.makeText(dialogFoto.getContext(), "Ulangi Penyimpanan kembali", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(dialogFoto.getContext(), getString(R.string.kuranglengkap), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if (checkField(capt_image.getText().toString(), pemeriksaan.getByteFoto())) {
                        if (updateToTable(pemeriksaan, capt_image.getText().toString())){
                            dialogFoto.dismiss();
                            fotoPemeriksaans.clear();
                            throwToAdapter();
                        }else{
                            Toast.makeText(dialogFoto.getContext(), "Ulangi Penyimpanan kembali", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(dialogFoto.getContext(), getString(R.string.kuranglengkap), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the local row by _id; offered only for photos not yet uploaded.
                newLhpDbWrite.execSQL("DELETE FROM fotolhppemeriksaan WHERE _id=" + Integer.parseInt(pemeriksaan.get_id()));
                dialogFoto.dismiss();
                fotoPemeriksaans.clear();
                throwToAdapter();
            }
        });
        dialogFoto.show();
    }

    /**
     * Gallery maps to takepick 1 and camera to 0; both open a new-photo dialog.
     */
    private void dialogPick(final NewLHPFotoPemeriksaan pemeriksaan){
        AlertDialog.Builder choose_photo = new AlertDialog.Builder( getContext());
        choose_photo.setTitle("Upload Pictures Option");
        choose_photo.setMessage("How do you want to set your picture?");
        choose_photo.setPositiveButton("Gallery", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDialog(0 ,pemeriksaan, 1);
                    }
                });
        choose_photo.setNegativeButton("Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openDialog(0 ,pemeriksaan, 0);
            }
        });
        choose_photo.show();
    }

    /**
     * Needs camera, storage write and fine location together; the placeholder opens the source
     * chooser and a real photo opens the edit dialog.
     */
    private void checkPermissionsFoto(View view, NewLHPFotoPemeriksaan pemeriksaan, int position){
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ){
            //checkPermission successful
            Log.e("flag item yang di-klik" ,"" + pemeriksaan.getFlag());
            if (pemeriksaan.getFlag().equals("0")){
                dialogPick(pemeriksaan);
            }else{
                openDialog(1, pemeriksaan, 2);
            }
        }else{
            // the request is answered asynchronously; the user taps the item again once granted
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION
            }, 1);
        }
    }

    /**
     * Reloads photos for the current key and installs a new horizontal adapter; a tap goes through
     * checkPermissionsFoto.
     */
    private void throwToAdapter(){

        fotoPemeriksaans = getListFoto();
        adapterFoto = new NewLHPFotoPemeriksaanAdapter(getActivity(), fotoPemeriksaans);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fotoUtama.setLayoutManager(mLayoutManager);
        rv_fotoUtama.setItemAnimator(new DefaultItemAnimator());
        rv_fotoUtama.setAdapter(adapterFoto);
        adapterFoto.notifyDataSetChanged();
        adapterFoto.setOnItemClickListener(new NewLHPFotoPemeriksaanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NewLHPFotoPemeriksaan pemeriksaan, int position) {
                checkPermissionsFoto(view, pemeriksaan, position);
            }
        });
    }

    /**
     * Creates the app's image folders on mounted external storage; listFiles returns null when the
     * folder it lists does not exist.
     */
    private void preparingFolder(){
        String sdcardState = Environment.getExternalStorageState();
        Log.e("state", sdcardState);
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            File appDirectory = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/LhpMobile/");

            Log.e("appDirectoryExist", "" + appDirectory.exists());
            if (!appDirectory.exists()) {
                Log.e("appDirectory created:", "" + appDirectory.mkdir());
            }

            imageDirectory = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/LhpMobile/Images/");

            Log.e("imageDirectoryExist", "" + imageDirectory.exists());
            if (!imageDirectory.exists()) {
                Log.e("imageDirectory created:", "" + imageDirectory.mkdirs());
            }
        }
        folder = new File(Environment.getExternalStorageDirectory().getPath() + "/aaaaa/");
        allFiles = folder.listFiles();
    }

    /**
     * Copies the argument maps and keys into fields. idLhpHeader and seriperiksa come from
     * dataManager, not the arguments, so onAttach must have run. Any exception is printed and
     * swallowed, leaving the remaining fields unset.
     */
    private void getBundle(){
        try{
            bundle = getArguments();
            if (bundle != null){
                mapDokumen = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dokumen");
                gudangAL = (ArrayList<HashMap<String, String>>) bundle.getSerializable("gudangAL");
                tingkatIpAL = (ArrayList<HashMap<String, String>>) bundle.getSerializable("tingkatIpAL");
                pendampingAL = (ArrayList<HashMap<String, String>>) bundle.getSerializable("pendampingAL");
                alasanAL = (ArrayList<HashMap<String, String>>) bundle.getSerializable("alasanAL");
                kendalaAL = (ArrayList<HashMap<String, String>>) bundle.getSerializable("kendalaAL");
                mapLorong = (ArrayList<HashMap<String, String>>) bundle.getSerializable("lorong");
                mapProsesStatus = (ArrayList<HashMap<String, String>>) bundle.getSerializable("prosesStatus");
                Log.e("BAP PROSES STATUS", mapProsesStatus.toString());
                mapRefBarang = (ArrayList<HashMap<String, String>>) bundle.getSerializable("refBarangAll");
                mapIp = (ArrayList<HashMap<String, String>>) bundle.getSerializable("ip");
                mapMemoH = (ArrayList<HashMap<String, String>>) bundle.getSerializable("memoHeader");
                mapMemoB = (ArrayList<HashMap<String, String>>) bundle.getSerializable("memoBarang");
                mapKontainerPeriksa = (ArrayList<HashMap<String, String>>) bundle.getSerializable("kontainer");
                tglDokumen = bundle.getString("tanggalDokumen");
                idHeader = bundle.getString("idHeader");
                idLhpHeader = dataManager.getIdLhpH();
                seriperiksa = dataManager.getSeriPeriksa();
                Log.e("seriperiksa data" , "" + seriperiksa);
                nomorDokumen = bundle.getString("nomorDokumen");
                // Documents that match R.string.kd_pib show the extra time and alasan rows.
                if (nomorDokumen.equals(getString(R.string.kd_pib))){
                    showFieldImpor();
                }
                statusUpdateSession = dataManager.getStatusUpdate();
                Log.e("status update session", "" + statusUpdateSession);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Restores a draft row into views and fields, with idDraft keeping the row's _id so later
     * saves update it. setChecked fires the radio listeners, so the memo radios are set before
     * et_keteranganMemo gets its text, which the memo listener would clear, and the location
     * radios before et_gudang, which the outside-area branch clears.
     */
    private void fillField(HashMap<String, String> map) {

        Log.e("mapBAP", map.toString());
        idDraft = map.get("_id");
        etjumlahBrgDiperiksa.setText(map.get("jumlahBarangDiperiksa"));
        etjumlahJnsBrgDiperiksa.setText(map.get("jumlahJenisBarangDiperiksa"));
        etJmlKemasan.setText(map.get("jumlahKemasan"));
        etJenisContohBrg.setText(map.get("jenisContohBarang"));

        realisasiMemo = map.get("realisasiMemo");
        if (!realisasiMemo.equals("")){
            switch (realisasiMemo){
                case "Y" :
                    rb_memoYes.setChecked(true);
                    break;
                case "T" :
                    rb_memoNo.setChecked(true);
                    break;
                case "S" :
                    rb_memoPartial.setChecked(true);
                    break;
            }
        }

        et_namaTempat.setText(map.get("tempatPemeriksaan"));
        kodeGudang = map.get("kodeGudang");

        kesiapanPeriksa = map.get("kesiapanPeriksa");
        if (!kesiapanPeriksa.equals("")){
            if (kesiapanPeriksa.equals("T")){
                spn_kesiapan.setSelection(1); //kesiapan Periksa berisi T (Tidak)
            } else {
                spn_kesiapan.setSelection(0); // Apabila berisi nilai lainnya (termasuk (Y)) isi dengan nilai (Ya)
            }
        }

        kodeLokasi = map.get("kodeLokasi");
        if (!kodeLokasi.equals("")){
            if(kodeLokasi.equals("1")){//pabean
                rb_kwsPabean.setChecked(true);
            }else{
                rb_kwsLuarPabean.setChecked(true);
            }
        }
        etJmlPartaiBrg.setText(map.get("jumlahPartaiBarang"));

        idTingkatIp = map.get("realisasiIp");

        kesimpulan = map.get("kesimpulanPemeriksaan");
        if (!kesimpulan.equals("")){
            if(kesimpulan.equals("S")){//sesuai
                rb_sesuai.setChecked(true);
            }else{
                rb_tdksesuai.setChecked(true);
            }
        }
        etNomorKemasan.setText(map.get("nomorKemasan"));
        etCatKesimpulan.setText(map.get("catatanKesimpulan"));

        kondisiSegel = map.get("kondisiSegel");
        if (!kondisiSegel.equals("")){
            switch (kondisiSegel){
                case "1":
                    rb_segelUtuh.setChecked(true);
                    break;
                case "2":
                    rb_segelRusak.setChecked(true);
                    break;
                case "3" :
                    rb_segelBerubah.setChecked(true);
                    break;
            }
        }

        idKendala = map.get("jenisKendala");
        et_uraianKendala.setText(map.get("uraianKendala"));

        kodeJenisKemasan = map.get("kodeJenisKemasan");
        if (!kodeJenisKemasan.equals("")){
            if(kodeJenisKemasan.equals("LCL")){
                lcl.setChecked(true);
            }else{
                fcl.setChecked(true);
            }
        }

        dimintaKembali = map.get("dimintaKembali");
        if (!dimintaKembali.equals("")){
            if (dimintaKembali.equals("Y")){
                rb_diminta.setChecked(true);
            }else{
                rb_tdkDiminta.setChecked(true);
            }
        }
        etJmlContohBrg.setText(map.get("jumlahContohBarang"));
        et_keteranganMemo.setText(map.get("keteranganRealisasiMemo"));

        idAlasanPkb = map.get("idAlasanPkb");
        et_gudang.setText(map.get("namaGudang"));
        et_tingkat.setText(map.get("namaTingkatIP"));
        et_kendala.setText(map.get("namaJenisKendala"));
        et_alasan.setText(map.get("namaAlasanPkb"));
        statusUpdate = map.get("updateBap");

        // The serial is written back to dataManager, so the next send goes out as this value plus
        // one.
        seriperiksa = Integer.parseInt(map.get("seriPeriksa"));
        dataManager.saveSeriPeriksa(seriperiksa);
        penggunaanPalet = map.get("penggunaanPalet");
        switch (penggunaanPalet){
            case "1" :
                rb_paletYa.setChecked(true);
                break;
            case "2" :
                rb_paletTidak.setChecked(true);
                break;
            case "3" :
                rb_paletSebagian.setChecked(true);
                break;
        }
    }

    /**
     * Reveals the PKB time, inspector time and alasan rows.
     */
    private void showFieldImpor(){
        llWaktuPkb.setVisibility(View.VISIBLE);
        llWaktuPemeriksa.setVisibility(View.VISIBLE);
        et_alasan.setVisibility(View.VISIBLE);
        llalasan.setVisibility(View.VISIBLE);
    }

    //validasi update, insert
    private boolean updateToTable(NewLHPFotoPemeriksaan data, String captionNew){

        // Rewrites the row with the new caption, keeping its bytes, flag and ids.
        boolean isSakit = false;


        ContentValues values = new ContentValues();
        values.put("idLhpFotoPemeriksaan",data.getIdLhpFotoPemeriksaan());
        values.put("idLhpHeader",data.getIdLhpHeader());
        values.put("nomorDokumen",data.getNomorDokumen());
        values.put("idHeader",data.getIdHeader());
        values.put("byteFoto",data.getByteFoto());
        values.put("caption",captionNew);
        values.put("flag",data.getFlag());

        String whereArgs = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ? AND _id= ?" ;
        Log.e("whereArg", whereArgs);
        String[] value = {data.getIdHeader(),data.getIdLhpHeader(),data.getNomorDokumen(),"" + data.get_id()};
        Log.e("values", new Gson().toJson(value));
        // The counts are taken before and after the update, and the method returns true only when
        // the update succeeds and they are equal.
        Long countBefore = DatabaseUtils.queryNumEntries(newLhpDbRead, "fotolhppemeriksaan");
        Log.e("countBefore", String.valueOf(countBefore));
        boolean updated = newLHPDatabaseHelper.updateCollumnInTable(values,"fotolhppemeriksaan", whereArgs, value);

        Long countAfter = DatabaseUtils.queryNumEntries(newLhpDbRead, "fotolhppemeriksaan");
        Log.e("countAfter", String.valueOf(countAfter));
        if(updated && countAfter.equals(countBefore)){
            Log.e("simpan", "ok");
            isSakit = true;
        }

        return isSakit;
    }

    /**
     * Mode 0 starts the camera writing to a file and mode 1 the gallery picker; both clear the
     * previous image bytes first.
     */
    private void takeImage(int mode) throws IOException {
        if (mode == 0) {
            // membuka kamera bawaan
            imagebyte  = null;
            imagebyteResized = null;
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            Date date = new Date();
            // The name uses minutes and seconds only: at 14 min 5 s it is -14-05.jpg, so the same
            // name comes back every hour.
            DateFormat df = new SimpleDateFormat("-mm-ss");

            String newPicFile = df.format(date) + ".jpg";
            String outPath = "/sdcard/" + newPicFile;
            File outFile = new File(outPath);
            mCameraFileName = outFile.toString();
            Uri outuri = Uri.fromFile(outFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outuri);
            startActivityForResult(intent, FROM_CAMERA);

        } else if (mode == 1) {
            //ngambil gambar dari storage
            imagebyte  = null;
            imagebyteResized = null;

            // Without read permission it only asks; the gallery opens on a later try once access
            // is granted.
            if (checkPermissions()) {
                Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickPhotoIntent.setType("image/*");
                if (pickPhotoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(pickPhotoIntent, FROM_GALLERY);
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_READSTORAGE);
            }

        }
    }

    /**
     * Whether READ_EXTERNAL_STORAGE is granted.
     */
    private boolean checkPermissions() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Temp file in the app's DCIM folder, named by the current millis; mCurrentPhotoPath keeps it
     * as a file: string.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        imageFileName = System.currentTimeMillis() + "";
        Log.e("imageFileName", imageFileName);
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        Log.e("storageDir",storageDir.getAbsolutePath().toString());
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        Log.e("imagePath",image.getAbsolutePath().toString());
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Needs the photo dialog open, since it writes to prev_image and btn_send. Camera uses the
     * returned Uri or the EXTRA_OUTPUT file, gallery the returned Uri. The bytes are decoded only
     * to get width and height for Utils.resizeImageByteArray, and the resized copy is previewed
     * and later stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("result", resultCode+"");
        if (resultCode == RESULT_OK) {
            if (requestCode == FROM_CAMERA) {
                image = null;
                if (data != null)
                    image = data.getData();
                // With EXTRA_OUTPUT the result Intent may carry no Uri, and the file path covers
                // that case.
                if (image == null && mCameraFileName != null) {
                    image = Uri.fromFile(new File(mCameraFileName));
                }
                // try-with-resources closes the stream on every exit.
                try (InputStream iStream = getContext().getContentResolver().openInputStream(image)) {

                    imagebyte = Utils.getBytes(iStream);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imagebyte, 0, imagebyte.length);
                    Log.e("width height", bitmap.getWidth()+" "+bitmap.getHeight());
                    imagebyteResized = Utils.resizeImageByteArray(imagebyte,bitmap.getWidth(),bitmap.getHeight());
                    prev_image.setImageBitmap(BitmapFactory.decodeByteArray(imagebyteResized, 0, imagebyteResized.length));
                    Log.e("size foto awal", imagebyte.length+"");
                    Log.e("size foto", imagebyteResized.length+"");
                    btn_send.setVisibility(View.VISIBLE);

                } catch (IOException e) {
                    Log.e("exception io", e.getMessage());
                    e.printStackTrace();
                }
            } else if (requestCode == FROM_GALLERY) {
                uriImage = data.getData();
                try (InputStream iStream = getContext().getContentResolver().openInputStream(uriImage)) {
                    imagebyte = Utils.getBytes(iStream);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imagebyte, 0, imagebyte.length);
                    Log.e("width height", bitmap.getWidth()+" "+bitmap.getHeight());
                    imagebyteResized = Utils.resizeImageByteArray(imagebyte,bitmap.getWidth(),bitmap.getHeight());
                    prev_image.setImageBitmap(BitmapFactory.decodeByteArray(imagebyteResized, 0, imagebyteResized.length));
                    Log.e("size foto awal", imagebyte.length+"");
                    Log.e("size foto", imagebyteResized.length+"");
                    btn_send.setVisibility(View.VISIBLE);

                } catch (IOException e) {
                    Log.e("exception io", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * DATA column of the first row; an empty string when there is no resolver or cursor.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result = "";

        if (getContext().getContentResolver() != null) {
            Cursor cursor = getContext().getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(idx);
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Photo rows of the current key as models, with a placeholder of empty fields and flag 0
     * always appended last.
     */
    private List<NewLHPFotoPemeriksaan> getListFoto(){
        List<NewLHPFotoPemeriksaan> listFoto = new ArrayList<>();

        listCvFotoPermeriksaan = newLHPDatabaseHelper.filterFotoPemeriksaan(idHeader,idLhpHeader,nomorDokumen);
        Log.e("listCvFotoPermeriksaan",  new Gson().toJson(listCvFotoPermeriksaan));
        if (listCvFotoPermeriksaan != null) {
            Log.e("cvFotoPemeriksaan",listCvFotoPermeriksaan.toString());
            for(int i=0;i<listCvFotoPermeriksaan.size();i++){
                ContentValues data = listCvFotoPermeriksaan.get(i);
                NewLHPFotoPemeriksaan newLHPFotoPemeriksaan = new NewLHPFotoPemeriksaan();
                newLHPFotoPemeriksaan.set_id(data.getAsString("_id"));
                newLHPFotoPemeriksaan.setIdLhpFotoPemeriksaan(data.getAsString("idLhpFotoPemeriksaan"));
                newLHPFotoPemeriksaan.setIdLhpHeader(data.getAsString("idLhpHeader"));
                newLHPFotoPemeriksaan.setNomorDokumen(data.getAsString("nomorDokumen"));
                newLHPFotoPemeriksaan.setIdHeader(data.getAsString("idHeader"));
                newLHPFotoPemeriksaan.setByteFoto(data.getAsByteArray("byteFoto"));
                newLHPFotoPemeriksaan.setCaption(data.getAsString("caption"));
                newLHPFotoPemeriksaan.setLokasiRekamFoto(data.getAsString("lokasiRekamFoto"));
                newLHPFotoPemeriksaan.setWaktuRekamFoto(data.getAsString("waktuRekamFoto"));
                newLHPFotoPemeriksaan.setFlag(data.getAsString("flag"));
                Log.e("model foto",  new Gson().toJson(newLHPFotoPemeriksaan));
                listFoto.add(newLHPFotoPemeriksaan);
            }

        }
        NewLHPFotoPemeriksaan newLHPFotoPemeriksaan = new NewLHPFotoPemeriksaan();
        newLHPFotoPemeriksaan.set_id("");
        newLHPFotoPemeriksaan.setIdLhpFotoPemeriksaan("");
        newLHPFotoPemeriksaan.setIdLhpHeader("");
        newLHPFotoPemeriksaan.setNomorDokumen("");
        newLHPFotoPemeriksaan.setIdHeader("");
        newLHPFotoPemeriksaan.setByteFoto(null);
        newLHPFotoPemeriksaan.setCaption("");
        newLHPFotoPemeriksaan.setLokasiRekamFoto("");
        newLHPFotoPemeriksaan.setWaktuRekamFoto("");
        newLHPFotoPemeriksaan.setFlag("0");
        Log.e("model foto",  new Gson().toJson(newLHPFotoPemeriksaan));
        listFoto.add(newLHPFotoPemeriksaan);
        Log.e("listfoto",  new Gson().toJson(listFoto));
        return listFoto;
    }

    /**
     * New photo row with an empty server id, current location and capture time; success is judged
     * by the row count growing.
     */
    private boolean insertToTable(byte[] fileByte, String caption, String flag){

        boolean isSakit = false;

        ContentValues cf = new ContentValues();
        cf.put("idLhpFotoPemeriksaan","");
        cf.put("idLhpHeader",idLhpHeader);
        cf.put("nomorDokumen",nomorDokumen);
        cf.put("idHeader",idHeader);
        cf.put("lokasiRekamFoto",getLocation());
        cf.put("waktuRekamFoto",getWaktu());
        cf.put("byteFoto",fileByte);
        cf.put("caption",caption);
        cf.put("flag",flag);
        Log.e("cv foto", cf.toString());
        Long countBefore = DatabaseUtils.queryNumEntries(newLhpDbRead, "fotolhppemeriksaan");
        Log.e("countBefore", String.valueOf(countBefore));
        newLHPDatabaseHelper.insertRowTable(newLhpDbWrite,newLhpDbRead,"fotolhppemeriksaan",cf);

        Long countAfter = DatabaseUtils.queryNumEntries(newLhpDbRead, "fotolhppemeriksaan");
        Log.e("countAfter", String.valueOf(countAfter));
        if(countAfter>countBefore){
            Log.e("simpan", "ok");
            isSakit = true;
        }


        return isSakit;
    }

    //location
    private String getLocation(){
        // Returns latitude,longitude, so 1.5 and 2.25 give 1.5,2.25; without a usable provider it
        // shows the settings alert and returns an empty string, which is then stored or sent as
        // the location.
        String loc = "";
        gps = new GPSTracker(getActivity());
        if (gps.canGetLocation()){
            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();
            String lat = "" + latitude;
            String lng = "" + longitude;
            if (!lat.equals("") && !lng.equals("")){
                loc = lat+","+lng;
            }else{
                Toast.makeText(getActivity(),"Aktifkan izin akses lokasi untuk aplikasi myCeisa pada pengaturan perangkat",Toast.LENGTH_SHORT).show();
            }
        }else{
            gps.showSettingsAlert();
            Toast.makeText(getActivity(),"Aktifkan izin akses lokasi untuk aplikasi myCeisa pada pengaturan perangkat",Toast.LENGTH_SHORT).show();
        }

        return loc;
    }

    //SPINNER
    private void adapterSpinner(Spinner spinner, int spinnerId){
        // Fills the spinner from a string array and preselects from kesiapanPeriksa: T selects
        // index 1 and hides llJikaSiap, any other non-empty value selects index 0, and empty
        // leaves the default.
        String[] item =  getResources().getStringArray(spinnerId);
        List<String> itemList = Arrays.asList(item);
        Log.e("listkesiapan",itemList.toString());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, itemList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        if(!kesiapanPeriksa.equals("")){
            if(kesiapanPeriksa.equals("T")){
                spinner.setSelection(1);
                llJikaSiap.setVisibility(View.GONE);
            }else{
                spinner.setSelection(0);
            }
        }
    }

    //onclick event
    private void onClickEvent(final ImageButton expand, final RelativeLayout head, final LinearLayout body, int visible) {
        // Toggles a section. visible means the body is shown, so taps on head or button hide it
        // and install expand listeners; gone installs listeners that show it and install collapse
        // ones again. Starting visible, one tap gives GONE and expand_more, the next VISIBLE and
        // expand_less.
        if(visible == gone) {
            expand.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    body.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.ic_expand_less);
                    onClickEvent(expand, head, body, NewLHPBAPFragment.this.visible);
                }
            });

            head.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    body.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.ic_expand_less);
                    onClickEvent(expand, head, body, NewLHPBAPFragment.this.visible);
                }
            });
        } else {
            expand.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    body.setVisibility(View.GONE);
                    expand.setImageResource(R.drawable.ic_expand_more);
                    onClickEvent(expand, head, body, NewLHPBAPFragment.this.gone);

                }
            });

            head.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    body.setVisibility(View.GONE);
                    expand.setImageResource(R.drawable.ic_expand_more);
                    onClickEvent(expand, head, body, NewLHPBAPFragment.this.gone);
                }
            });
        }
    }

    /**
     * Siap sets S, clears and hides the kendala inputs and shows llJikaSiap; any other item sets T
     * and shows them. Clearing et_kendala empties namaJenisKendala at the next setParam, while
     * idKendala keeps its last value.
     */
    private void kesiapan_spinner(){
        spn_kesiapan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                kesiapan = adapterView.getItemAtPosition(i).toString();
                if(kesiapan.equals("Siap")){
                    kesiapanPeriksa = "S";
                    et_kendala.setText("");
                    et_uraianKendala.setText("");
                    llKendala.setVisibility(View.GONE);
                    tvKendala.setVisibility(View.GONE);
                    tvUraianKendala.setVisibility(View.GONE);
                    et_uraianKendala.setVisibility(View.GONE);
                    llJikaSiap.setVisibility(View.VISIBLE);

                }else{
                    kesiapanPeriksa = "T";
                    llKendala.setVisibility(View.VISIBLE);
                    tvKendala.setVisibility(View.VISIBLE);
                    tvUraianKendala.setVisibility(View.VISIBLE);
                    et_uraianKendala.setVisibility(View.VISIBLE);
                    llJikaSiap.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Location 1 shows the gudang picker and clears the place name; location 2 shows the place
     * name and clears the gudang text, while kodeGudang keeps its value.
     */
    private void LokasiKondisi(){
        rg_lokasi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if(checkedId == R.id.rb_kwsPabean){
                    picked = "Kawasan Pabean";
                    et_namaTempat.setText("");
                    tvGudang.setVisibility(View.VISIBLE);
                    llgudang.setVisibility(View.VISIBLE);
                    llnamaTempat.setVisibility(View.GONE);
                    tvNamaTempat.setVisibility(View.GONE);
                    kodeLokasi = "1";
                }else if(checkedId == R.id.rb_kwsLuarPabean){
                    //kwsLuarPabean
                    et_gudang.setText("");
                    tvGudang.setVisibility(View.GONE);
                    llgudang.setVisibility(View.GONE);
                    llnamaTempat.setVisibility(View.VISIBLE);
                    tvNamaTempat.setVisibility(View.VISIBLE);
                    kodeLokasi = "2";
                }
            }
        });
    }

    //date picker
    void tglPicker(){
        // Container start date: accepted only while it stays before the end per cekTanggalWaktu,
        // with the picked year used for the defaults of empty parts.
        myCalendar = Calendar.getInstance();
        date1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                final SimpleDateFormat sdfTahun = new SimpleDateFormat("yyyy", Locale.US);
                String tahun = sdfTahun.format(myCalendar.getTime());
                longDate = sdf.format(myCalendar.getTime());
                // Pairs the picked date with the stored end date and both stored times.
                if(cekTanggalWaktu(longDate,tvTglPengeluaranKms2.getText().toString(),tvWktPengeluaranKms1.getText().toString(),tvWktPengeluaranKms2.getText().toString(),tahun)){
                    tvTglPengeluaranKms1.setText(longDate);
                }else{
                    Toast.makeText(getContext(),getString(R.string.alert_cek_datetime_start),Toast.LENGTH_SHORT).show();
                }


            }

        };

        tvTglPengeluaranKms1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    /**
     * Fragment for the NewLHP BAP form. It keeps each date/time pair in start-before-end order,
     * records the kesesuaian and memo radio choices, and on each resume reloads rows from
     * NewLHPDatabaseHelper to choose FCL or LCL.
     */
    //endregion




    void timePicker(){
        // Container start time: checked only when an end time exists; with no end time any value
        // is taken.
        myCalendar = Calendar.getInstance();
        time1 = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hour);
                myCalendar.set(Calendar.MINUTE, minute);

                // cekTanggalWaktu parses times as HH:mm:ss, so the formattime pattern must match
                // it for later checks to pass.
                String myFormat = getString(R.string.formattime);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                longTime = sdf.format(myCalendar.getTime());

                String theYear = new SimpleDateFormat("yyyy", Locale.US).format(myCalendar.getTime());

                if(!tvWktPengeluaranKms2.getText().toString().equals("")){
                    if (cekTanggalWaktu(tvTglPengeluaranKms1.getText().toString(),
                            tvTglPengeluaranKms2.getText().toString(),
                            longTime,
                            tvWktPengeluaranKms2.getText().toString(),
                            theYear)) {
                        tvWktPengeluaranKms1.setText(longTime);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.alert_cek_datetime_start), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    tvWktPengeluaranKms1.setText(longTime);
                }


            }
        };


        tvWktPengeluaranKms1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(v.getContext(), time1,
                        myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }


    /**
     * True only when the end is strictly after the start. Empty parts take the year-edge defaults:
     * with both dates filled and no end time, a start of 08:00:00 compares with 23:59:59 and
     * passes; equal start and end give false, and any parse failure gives false.
     */
    public boolean cekTanggalWaktu(String dateBefore, String dateAfter, String timeBefore, String timeAfter, String theYear) {
        // empty values fall back to the default start/finish date and time
        if (dateBefore.equals("")){
            dateBefore = defaultTanggalMulai + theYear;
        }
        if (dateAfter.equals("")){
            dateAfter = defaultTanggalSelesai + theYear;
        }
        if (timeBefore.equals("")){
            timeBefore = defaultWaktuMulai;
        }
        if (timeAfter.equals("")){
            timeAfter = defaultWaktuSelesai;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        SimpleDateFormat dateFormatCek = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        SimpleDateFormat timeFormatCek = new SimpleDateFormat("HH:mm:ss", Locale.US);

        String dateTimeBefore = dateBefore + " " + timeBefore;
        String dateTimeAfter = dateAfter + " " + timeAfter;

        boolean valid = false;
        try {
            // Each part is parsed alone first, so a bad date or time ends in the catch and returns
            // false.
            dateFormatCek.parse(dateBefore);
            dateFormatCek.parse(dateAfter);
            timeFormatCek.parse(timeBefore);
            timeFormatCek.parse(timeAfter);
            Date date1 = dateFormat.parse("" + dateTimeBefore);
            Date date2 = dateFormat.parse("" + dateTimeAfter);
            valid = date2.after(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return valid;
    }


    void tglPicker2(){
        // Container end date: accepted only while it stays after the start.
        myCalendar = Calendar.getInstance();
        date2 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                String theYear = new SimpleDateFormat("yyyy", Locale.US).format(myCalendar.getTime());

                longDate = sdf.format(myCalendar.getTime());
                if (cekTanggalWaktu(tvTglPengeluaranKms1.getText().toString(),
                        longDate,
                        tvWktPengeluaranKms1.getText().toString(),
                        tvWktPengeluaranKms2.getText().toString(),
                        theYear)) {
                    tvTglPengeluaranKms2.setText(longDate);
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cek_datetime_finish), Toast.LENGTH_SHORT).show();
                }
            }

        };
        tvTglPengeluaranKms2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), date2, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }


    void timePicker2(){
        // Container end time: always checked against the start.
        myCalendar = Calendar.getInstance();
        time2 = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hour);
                myCalendar.set(Calendar.MINUTE, minute);

                String myFormat = getString(R.string.formattime);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                longTime = sdf.format(myCalendar.getTime());

                String theYear = new SimpleDateFormat("yyyy", Locale.US).format(myCalendar.getTime());

                if (cekTanggalWaktu(tvTglPengeluaranKms1.getText().toString(),
                        tvTglPengeluaranKms2.getText().toString(),
                        tvWktPengeluaranKms1.getText().toString(),
                        longTime,
                        theYear)) {
                    tvWktPengeluaranKms2.setText(longTime);
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cek_datetime_finish), Toast.LENGTH_SHORT).show();
                }

            }
        };
        tvWktPengeluaranKms2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(v.getContext(), time2,
                        myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }

    void tglPicker3(){
        // Goods start date, set without a check; its view is disabled.
        myCalendar = Calendar.getInstance();
        date3 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                longDate = sdf.format(myCalendar.getTime());
                tvTglPemeriksaanBrg.setText(longDate);

            }

        };
        tvTglPemeriksaanBrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), date3, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }


    void timePicker3(){
        // Goods start time as HH:mm:ss, set without a check; its view is disabled as well.
        myCalendar = Calendar.getInstance();
        time3 = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hour);
                myCalendar.set(Calendar.MINUTE, minute);

                String myFormat = getString(R.string.formattime);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
                longTime = sdf2.format(myCalendar.getTime());
                tvWktPemeriksaanBrg.setText(longTime);
            }
        };
        tvWktPemeriksaanBrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(v.getContext(), time3,
                        myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }


    void tglPicker4(){
        // Goods end date, checked against the goods start date and time.
        myCalendar = Calendar.getInstance();
        date4 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                String theYear = new SimpleDateFormat("yyyy", Locale.US).format(myCalendar.getTime());

                longDate = sdf.format(myCalendar.getTime());
                if (cekTanggalWaktu(tvTglPemeriksaanBrg.getText().toString(),
                        longDate,
                        tvWktPemeriksaanBrg.getText().toString(),
                        tvWktPemeriksaanBrg2.getText().toString(),
                        theYear)) {
                    tvTglPemeriksaanBrg2.setText(longDate);
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cek_datetime_finish), Toast.LENGTH_SHORT).show();
                }
            }

        };
        tvTglPemeriksaanBrg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), date4, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }


    void timePicker4(){
        // Goods end time, checked against the goods start.
        myCalendar = Calendar.getInstance();
        time4 = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hour);
                myCalendar.set(Calendar.MINUTE, minute);

                String myFormat = getString(R.string.formattime);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                longTime = sdf.format(myCalendar.getTime());

                String theYear = new SimpleDateFormat("yyyy", Locale.US).format(myCalendar.getTime());

                if (cekTanggalWaktu(tvTglPemeriksaanBrg.getText().toString(),
                        tvTglPemeriksaanBrg2.getText().toString(),
                        tvWktPemeriksaanBrg.getText().toString(),
                        longTime,
                        theYear)) {
                    tvWktPemeriksaanBrg2.setText(longTime);
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cek_datetime_finish), Toast.LENGTH_SHORT).show();
                }
            }
        };
        tvWktPemeriksaanBrg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(v.getContext(), time4,
                        myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }



    /**
     * Conclusion S for rb_sesuai and T for rb_tdksesuai; fillField maps any stored value other
     * than S to rb_tdksesuai.
     */
    private void kesesuaian() {
        rg_kesesuaian.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_sesuai) {
                    picked = getString(R.string.sesuai);
                    kesimpulan = "S";
                } else if (checkedId == R.id.rb_tdksesuai) {
                    picked = getString(R.string.tidak_sesuai);
                    kesimpulan = "T";
                }
            }
        });
    }

    /**
     * Y hides the explanation while T and S show it, and every change clears the text, which is
     * why fillField sets the radio before the text.
     */
    private void pelaksanaanMemoPFPD() {
        rg_memo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_memoYes) {
                    realisasiMemo = "Y";
                    ll_keteranganMemo.setVisibility(View.GONE);
                    et_keteranganMemo.setText("");
                } else if (checkedId == R.id.rb_memoNo) {
                    realisasiMemo = "T";
                    ll_keteranganMemo.setVisibility(visible);
                    et_keteranganMemo.setText("");
                } else if (checkedId == R.id.rb_memoPartial) {
                    realisasiMemo = "S";
                    et_keteranganMemo.setText("");
                    ll_keteranganMemo.setVisibility(visible);
                }
            }
        });
    }


    //region override

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Options menu is enabled, but onCreateOptionsMenu adds nothing to it.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs on return from the container and pendamping activities: reloads lorong, memo header and
     * process rows from the database, rebuilds the container list and shows the memo card only
     * when memo headers exist. The process conversion rewrites the time views from stored values
     * on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapLorong.clear();
        mapLorong = newLHPDatabaseHelper.filterBapPerintahLorong(idHeader, idLhpHeader, nomorDokumen);
        Log.e("mapLorongResume", mapLorong.toString());

        mListLorong.clear();
        mListLorong = (List<NewLhpBapPerintahLorong>) createListModel(mapLorong, paramLorong);
        // loadKontainer already chooses FCL or LCL; the block below repeats that and also switches
        // the cards.
        loadKontainer();

        mapMemoH.clear();
        mapMemoH = newLHPDatabaseHelper.filterMemoHeader(idHeader, idLhpHeader, nomorDokumen);
        Log.e("mapMemoH", mapMemoH.toString());
        mListMemoHeader.clear();
        mListMemoHeader = (List<NewLHPMemoHeaderModel>) createListModel(mapMemoH, paramMemoH);
        if(mapMemoH.size()==0){
            cvRealisasiMemoH.setVisibility(View.GONE);
        }else{
            cvRealisasiMemoH.setVisibility(View.VISIBLE);
        }

        mapProsesStatus.clear();
        mapProsesStatus = newLHPDatabaseHelper.filterBapProsesStatus(idHeader, idLhpHeader, nomorDokumen);
        mListProsesStatus.clear();
        mListProsesStatus = (List<NewLHPProsesStatus>) createListModel(mapProsesStatus, paramProsesStatus);
        Log.e("waktu pemeriksaan", new Gson().toJson(mListProsesStatus));

        adapterKontainer.notifyDataSetChanged();
        if (adapterKontainer.getItemCount()>0){
            fcl.setChecked(true);
            adaKontainer = true;
            kodeJenisKemasan = "FCL";
            cvKontainer.setVisibility(View.VISIBLE);
            // With containers, the container card replaces the packaging card.
            cv_kemasan.setVisibility(View.GONE);
        }else{
            lcl.setChecked(true);
            kodeJenisKemasan = "LCL";
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the helper also ends the use of newLhpDbRead and newLhpDbWrite.
        if (newLHPDatabaseHelper != null) {
            newLHPDatabaseHelper.close();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement DataManagerNewLHP or attaching throws; this runs before
        // onCreateView, so getBundle can use dataManager.
        if (context instanceof DataManagerNewLHP) {
            dataManager = (DataManagerNewLHP) context;
        } else {
            throw new IllegalStateException("Activity must implement DataManager interface");
        }
    }
}
