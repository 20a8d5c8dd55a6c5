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

// Fragment for the BAP form of the new LHP inspection report. It holds the views,
// adapters, dialogs, data lists and state fields used by the form; the field
// initializers set the starting values of the string, counter and flag fields.
public class NewLHPBAPFragment extends Fragment {

    View view;
    EditText  etNomorKemasan, etCatKesimpulan, et_tingkat, et_alasan,et_gudang, et_kendala , et_keteranganMemo
            ,et_uraianKendala, et_namaTempat, etJmlContohBrg, etJenisContohBrg, etJmlPartaiBrg, etJmlKemasan,
            etjumlahBrgDiperiksa, etjumlahJnsBrgDiperiksa;
    LinearLayout lltingkat,llalasan ,llgudang , llnamaTempat,  ll_keteranganMemo, ll_tidaksesuai,  llPendamping,llKendala, llWaktuPkb, llWaktuPemeriksa,llJikaSiap;
    TextView tv_tglpenunjukPeriksa,tv_tglwaktupkb,  tvTglPemeriksaanBrg,tvWktPemeriksaanBrg, tvTglPemeriksaanBrg2,tvWktPemeriksaanBrg2 , tvTglPengeluaranKms1,tvWktPengeluaranKms1,
            tvTglPengeluaranKms2,tvWktPengeluaranKms2,tvNoDoc,tvTglDoc, tvPerusahaan, tvGudang,tvPeriksaKe,tvKendala, tvUraianKendala
            ,tvNamaTempat;
    TimePickerDialog.OnTimeSetListener time1,time2,time3,time4;
    DatePickerDialog.OnDateSetListener date1, date2, date3,date4;
    Calendar  myCalendar;
    Bundle bundle;
    File folder;
    String nomorDokumen,tglDokumen;
    String longDate, longTime;

    Spinner spn_kesiapan;
    SearchView svSearch;
    RecyclerView body_kontainer;
    RecyclerView rv_fotoUtama;

    NewLHPReferensiAdapter adapter;
    NewLHPKontainerYangDiperiksaAdapter adapterKontainer;

    Dialog popupRef;
    Dialog dialogFoto;

    NewLHPDatabaseHelper newLHPDatabaseHelper;
    SQLiteDatabase newLhpDbRead, newLhpDbWrite;

    JSONArray dataBAP;

    RadioButton lcl,fcl,rb_kwsPabean,rb_kwsLuarPabean,rb_segelUtuh,rb_segelBerubah,
            rb_segelRusak,rb_sesuai,rb_tdksesuai;

    RadioButton rb_paletSebagian,rb_paletYa,rb_paletTidak,rb_memoNo,rb_memoPartial,
            rb_memoYes,rb_diminta,rb_tdkDiminta;

    RadioGroup rg_kemasan,rg_lokasi,rg_memo,rg_dimintaKembali,rg_kesesuaian,rg_segel,rg_palet;

    EditText capt_image;

    ImageButton expand1,expand2,expand3,expand4,expand5,expand6, expand7, expand8, expand9, expand10, expand11;
    ImageView btn_delete, btn_close, prev_image;
    FloatingActionButton btn_send;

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
     * These request codes must differ from each other so that a returned result can be matched to
     * its source, camera or gallery.
     */
    final int FROM_CAMERA = 0,FROM_GALLERY = 1;
    /**
     * This is used as a permission request code. Android reports permission results through a
     * separate callback from activity results, so it does not collide with FROM_GALLERY there.
     */
    final int REQ_READSTORAGE = 1;

    File compressedImage, actualImage;
    File[] allFiles;
    private String mCameraFileName;
    File imageDirectory;
    String mCurrentPhotoPath;
    String imageFileName;

    private byte[] imagebyte;
    Uri uriPreview, uriImage;

    private byte[] imagebyteResized;
    Uri uriCompressedImage;
    ProgressDialog pDialog;
    String picked;

    private Uri image;
    String imageRealPath;

    List<NewLhpAlasanPeriksa> mListAlasanPeriksa;
    List<NewLhpGudangTps> mListGudangTps;
    List<NewLhpKendalaPeriksa> mListKendala;
    List<NewLHPKontainerPeriksaModel> mListKontainerDiperiksa;
    List<NewLhpBapPerintahLorong> mListLorong;
    List<NewLHPProsesStatus> mListProsesStatus;
    List<NewLHPReferensiBarang> mListBarang;
    List<NewLHPTingkatPeriksaModel> mListIp;
    List<NewLHPMemoHeaderModel> mListMemoHeader;
    List<NewLHPMemoBarangModel> mListMemoBarang;
    List<NewLHPDocumenModel> listDocument;
    List<NewLHPFotoBAPPemeriksaan> mListIdFotoPemeriksaan;
    List<NewLhpPendamping> mListPendamping;
    List<NewLhpTingkatIp> mListTingkatIp;

    /**
     * idHeader has no initializer and stays null until it is assigned. idGudang starts as an empty
     * string, so code reading these two fields cannot treat them alike.
     */
    String idHeader,idGudang="";
    String kesiapan = "", lokasi="",idKendala="" ;
    /**
     * Both flags are null until assigned. Check for null before comparing them.
     */
    String flagBap, flagMobile;

    /**
     * These all start as empty strings rather than null, so they can be concatenated or put into
     * ContentValues before the user fills in the form.
     */
    String idLhpHeader = "", nip = "", kodeKantor = "";
    String jmlBrgDiperiksa = "", jmlJnsBrgDiperiksa = "", jmlKemasan = "", jnsContohBrg = "";
    String realisasiMemo = "", namaTempat = "", kodeGudang = "", flagLhp = "";
    String kesiapanPeriksa = "", kodeLokasi = "", jmlPartaiBrg = "", kesimpulan = "";
    String nomorKemasan = "", catKesimpulan = "", kondisiSegel = "", uraianKendala = "";
    String kodeJenisKemasan = "", dimintaKembali = "", jmlContohBrg = "", keteranganMemo = "";
    String idAlasanPkb = "", idTingkatIp = "", namaGudang = "", namaTingkatIp = "";
    String namaJenisKendala = "", namaAlasanPkb = "", idDraft = "", idLhpHeaderBaru = "";
    String statusUpdate = "", statusUpdateSession = "", penggunaanPalet = "";

    // Keys that tell which kind of reference data is being handled
    String paramDocument = "dokumen", paramGudang = "gudang", paramTingkat = "tingkat", paramAlasan = "alasan";
    String paramPendamping = "pendamping", paramKendala = "kendala", paramLorong = "lorong";
    String paramProsesStatus = "proses", paramRefBarang = "refbarang", paramIp = "ip", paramKontainer = "kontainer";
    /**
     * These keys contain spaces. Any lookup that matches on them must use the exact same text.
     */
    String paramMemoH = "memo header", paramMemoB = "memo barang";

    ArrayList<HashMap<String, String>> mapLorong, mapProsesStatus;
    ArrayList<HashMap<String, String>> mapRefBarang, mapIp, mapDokumen, mapKontainerPeriksa, mapMemoH;
    ArrayList<HashMap<String, String>> mapMemoB;
    HashMap<String, String> mapBAP;

    ArrayList<HashMap<String, String>> gudangAL,kendalaAL,alasanAL,pendampingAL,tingkatIpAL;
    ArrayList<ContentValues> fotoAL;

    ArrayList<NewLHPDocumenModel> docArray;

    /**
     * This starts false until something sets it.
     */
    boolean sent;

    /**
     * Each of these ends with a dash so that appending a year gives the first and last day of that
     * year in day-month-year order.
     */
    String defaultTanggalMulai="01-01-";
    String defaultTanggalSelesai="31-12-";

    /**
     * Paired with the default dates, these times make the range cover whole days at both ends,
     * from the first second to the last.
     */
    String defaultWaktuMulai="00:00:00";
    String defaultWaktuSelesai="23:59:59";
    SQLiteDatabase dbWrite;

    /**
     * These cache the View visibility constants for use with setVisibility.
     */
    int gone = View.GONE;
    int visible = View.VISIBLE;
    ArrayList<ContentValues> listCvFotoPermeriksaan;
    ArrayList<ContentValues> listCvPendamping;
    ArrayList<ContentValues> listCvFoto;

    /**
     * Both counters start at zero and hold nothing until they are set.
     */
    int seriperiksa = 0, seriperiksabaru = 0;

    /**
     * This list and the kontainer lists below are created up front and can be added to at once.
     * The mList fields declared above have no initializer and stay null until a load assigns them.
     */
    List<NewLHPFotoPemeriksaan> fotoPemeriksaans = new ArrayList<>();
    List<NewLHPBapPendampingModel> mListBapPendamping = new ArrayList<>();


    DataManagerNewLHP dataManager;

    private GPSTracker gps;
    DigitsAfterCommaFilter digitsAfterCommaFilter = new DigitsAfterCommaFilter();

    /**
     * This starts false and only becomes true once it is set explicitly.
     */
    boolean adaKontainer = false;

    List<NewLHPBAPKontainerParam> mListKontainer = new ArrayList<>();
    List<NewLHPBAPKontainerParamFoto> mListFotoKontainer = new ArrayList<>();

    Button action_simpan, action_kirim;

    /**
     * Android recreates fragments after configuration changes or process death by calling this
     * no-argument constructor reflectively. Any input must therefore come through the argument
     * Bundle, not through constructor parameters.
     */
    public NewLHPBAPFragment() {
        // Required empty public constructor
    }

}
