/*
 * Shows a read-only view of one BAP record for an LHP header. The fragment inflates the form,
 * disables its inputs and then sends eight Volley GET requests in parallel, one per part of the
 * record. Each successful response is parsed by setBap into the shared bap model and the lists
 * held on this fragment, and a counter tracks how many parts have been parsed. When the count
 * reaches eight, showBap hands the model to a NewLHPHistoryBAPFragment helper that fills this
 * fragment's views. Requests are tagged with the fragment and cancelled in onDestroy.
 */
package id.go.briratra.myceisa.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPBAP;
import id.go.briratra.myceisa.models.NewLHPBapPendampingModel;
import id.go.briratra.myceisa.models.NewLHPFotoKontainer;
import id.go.briratra.myceisa.models.NewLHPFotoPemeriksaan;
import id.go.briratra.myceisa.models.NewLHPProsesStatus;
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewLHPTanggapanBAP extends Fragment {

    /**
     * onClickEvent compares its state argument against gone.
     */
    int visible = View.VISIBLE, gone = View.GONE;
    /**
     * The exp, rl and ll fields form parallel sets, one set per section: an expand button, a
     * header row and a body. onClickEvent receives one member of each set for the same section.
     */
    ImageButton expInformasi, expKesiapan, expLokasi, expWaktu,
            expHasil, expContohBarang, expJumlahJenisBarang,
            expNoJumlahKemasan, expRealisasi, expKesimpulan, expFoto;
    /**
     * Header rows of the collapsible sections. Tapping a header does the same as tapping its
     * expand button.
     */
    RelativeLayout rlInformasi, rlKesiapan, rlLokasi, rlWaktu, rlHasil,
            rlContohBarang, rlJumlahJenisBarang, rlNoJumlahKemasan, rlRealisasi, rlKesimpulan, rlFoto;
    /**
     * The first eleven are section bodies that onClickEvent shows or hides. The rest are inner
     * containers of the form that no method here changes.
     */
    LinearLayout llInformasi, llKesiapan, llLokasi, llWaktu, llHasil, llContohBarang, llJumlahJenisBarang,
            llNoJumlahKemasan, llRealisasi, llKesimpulan, llFoto, llKendalaTidakSiap,
            llPendamping, llAlasan, ll_Gudang, ll_namaTempat;
    Spinner spnKesiapan;
    TextView tvNoDokumen, tvTglDokumen, tvPerusahaan, tvSeriPeriksa, tvPenunjukPemeriksaan, tvWaktuPKB,
            tvTglKeluar1, tvTglKeluar2, tvWaktuKeluar1, tvWaktuKeluar2, tvTglPeriksa1, tvTglPeriksa2, tv_tglwaktupkb,
            tvWaktuPeriksa1, tvWaktuPeriksa2, tv_tglpenunjukPeriksa,
            tvTglPengeluaranKms1, tvTglPengeluaranKms2,
            tvWktPengeluaranKms1, tvWktPengeluaranKms2,
            tvTglPemeriksaanBrg, tvTglPemeriksaanBrg2,
            tvWktPemeriksaanBrg, tvWktPemeriksaanBrg2;
    RadioButton rbLokasiKawasan, rbLokasiLuarKawasan, rbSegelUtuh, rbKesimpulanSesuai, rbKesimpulanTidak,
            rbSegelRusak, rbSegelBerbeda, rbKemasanLCL, rbKemasanFCL, rbDimintaYa, rbDimintaTidak,
            rbPaletTidak, rbPaletYa, rbPaletSebagian, rbMemoYa, rbMemoTidak, rbMemoSebagian,
            rb_paletTidak, rb_paletYa, rb_paletSebagian;

    EditText
            etKendala,
            etUraianKendala, etGudang, etNamaTempat, etAlasanPKB,
            etRealisasi, etJenisBarang, etJumlahBarang, etPartaiBarang,
            etBarangDiperiksa, etJenisDiperiksa, etNoKemasan,
            etJumlahKemasan, etKesimpulanAlasan;

    /**
     * Container and photo lists in the layout. This fragment only looks them up; no adapter is set
     * here.
     */
    RecyclerView body_kontainer, rv_fotoUtama;

    Button btnDraft, btnKirim;
    View view;
    CardView cvKontainer, cvRealisasiMemoH, cvKemasan;
    /**
     * Kept apart from bap because showBap passes it to the helper as a separate field. It is set
     * only by the memo-jenis response.
     */
    String alasanPkb = "";
    /**
     * One model shared by all eight responses. Each setBap call fills only the fields for its own
     * part, so the model is complete only after every part has arrived.
     */
    NewLHPBAP bap = new NewLHPBAP();
    /**
     * These lists are appended to and never cleared here. Each matching response adds its parsed
     * rows to the same list instance.
     */
    List<NewLHPFotoPemeriksaan> listFotoPemeriksaan = new ArrayList<>();
    List<NewLHPBapPendampingModel> listPendamping = new ArrayList<>();
    List<NewLHPProsesStatus> listProsesStatus = new ArrayList<>();
    List<NewLhpBapPerintahLorong> listPerintahLorong = new ArrayList<>();
    List<NewLHPFotoKontainer> listFotoKontainer = new ArrayList<>();

    /**
     * Read from the fragment arguments. idLHPHeader is appended to every request URL. The other
     * two ids are stamped onto the models that setBap builds.
     */
    String idLHPHeader,noDokumen,idHeader;

    /**
     * Runs declareView before setEnableView because setEnableView calls methods on the fields that
     * declareView assigns. Loading starts only when arguments are present; without them the form
     * stays empty and read-only.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.newlhp_fragment_bap, container, false);
        // Keeps the soft keyboard hidden when the screen opens. The inputs are read-only here, so
        // nothing on this screen needs typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        declareView(view);
        setEnableView();

        if (getArguments() != null) {
            idLHPHeader = getArguments().getString("idLhpHeader");

            noDokumen = getArguments().getString("nomorDokumen");
            idHeader = getArguments().getString("idHeader");
            // idLHPHeader must be assigned before this call, because each request's getUrl reads
            // it when it builds the address.
            getBap(getString(R.string.url_main_lhp));
        }
        return view;
    }
    /**
     * Binds every widget field to its view in the inflated layout and then installs the collapse
     * and expand listeners. It must run before any other method touches these fields, or they are
     * still null.
     */
    private void declareView(View view) {

        expInformasi = view.findViewById(R.id.expand1);
        expKesiapan = view.findViewById(R.id.expand2);
        expLokasi = view.findViewById(R.id.expand3);
        expWaktu = view.findViewById(R.id.expand4);
        expHasil = view.findViewById(R.id.expand5);
        expContohBarang = view.findViewById(R.id.expand6);
        expJumlahJenisBarang = view.findViewById(R.id.expand7);
        expNoJumlahKemasan = view.findViewById(R.id.expand8);
        expRealisasi = view.findViewById(R.id.expand9);
        expKesimpulan = view.findViewById(R.id.expand10);
        expFoto = view.findViewById(R.id.expand11);
        rlInformasi = view.findViewById(R.id.head_informasiDok);
        rlKesiapan = view.findViewById(R.id.head_kesiapan);
        rlLokasi = view.findViewById(R.id.head_lokasikondisi);
        rlWaktu = view.findViewById(R.id.head_waktupemeriksaan);
        rlHasil = view.findViewById(R.id.head_hasilpemeriksaan);
        rlContohBarang = view.findViewById(R.id.head_contohbarang);
        rlJumlahJenisBarang = view.findViewById(R.id.head_jumlahjenis);
        rlNoJumlahKemasan = view.findViewById(R.id.head_no_jlh_kemasan);
        rlRealisasi = view.findViewById(R.id.head_realisasipemeriksaan);
        rlKesimpulan = view.findViewById(R.id.head_kesimpulanhasil);
        rlFoto = view.findViewById(R.id.head_fotopemeriksaan);
        llInformasi = view.findViewById(R.id.body_informasiDok);
        llKesiapan = view.findViewById(R.id.body_kesiapan);
        llLokasi = view.findViewById(R.id.body_lokasikondisi);
        llWaktu = view.findViewById(R.id.body_waktupemeriksaan);
        llHasil = view.findViewById(R.id.body_hasilpemeriksaan);
        llContohBarang = view.findViewById(R.id.body_contohbarang);
        llJumlahJenisBarang = view.findViewById(R.id.body_jumlahjenis);
        llNoJumlahKemasan = view.findViewById(R.id.body_no_jlh_kemasan);
        llRealisasi = view.findViewById(R.id.body_realisasipemeriksaan);
        llKesimpulan = view.findViewById(R.id.body_kesimpulanhasil);
        llFoto = view.findViewById(R.id.body_fotopemerikssaan);
        llKendalaTidakSiap = view.findViewById(R.id.ll_kendala_tdksiap);
        llPendamping = view.findViewById(R.id.ll_pendamping);
        llAlasan = view.findViewById(R.id.llAlasan);
        ll_Gudang = view.findViewById(R.id.ll_Gudang);
        ll_namaTempat = view.findViewById(R.id.ll_namaTempat);

        tvNoDokumen = view.findViewById(R.id.tv_noDok);
        tvTglDokumen = view.findViewById(R.id.tv_tglDok);
        tvPerusahaan = view.findViewById(R.id.tv_perusahaan);
        tvSeriPeriksa = view.findViewById(R.id.tv_periksaKe);
        tvPenunjukPemeriksaan = view.findViewById(R.id.tv_tglpenunjukPeriksa);
        tvWaktuPKB = view.findViewById(R.id.tv_tglwaktupkb);
        tvTglKeluar1 = view.findViewById(R.id.tv_tglpengeluaranKms1);
        tvTglKeluar2 = view.findViewById(R.id.tv_tglpengeluaranKms2);
        tvWaktuKeluar1 = view.findViewById(R.id.tv_wktpengeluaranKms1);
        tvWaktuKeluar2 = view.findViewById(R.id.tv_wktpengeluaranKms2);
        tvTglPeriksa1 = view.findViewById(R.id.tv_tglpemeriksaanBrg);
        tvTglPeriksa2 = view.findViewById(R.id.tv_wktpemeriksaanBrg);
        tvWaktuPeriksa1 = view.findViewById(R.id.tv_tglpemeriksaanBrg2);
        tvWaktuPeriksa2 = view.findViewById(R.id.tv_wktpemeriksaanBrg2);

        // These ids are the same as ones already looked up above, so both field names refer to the
        // same widget. Changing one of them affects what the other shows.
        tv_tglpenunjukPeriksa = view.findViewById(R.id.tv_tglpenunjukPeriksa);
        tv_tglwaktupkb = view.findViewById(R.id.tv_tglwaktupkb);
        tvTglPengeluaranKms1 = view.findViewById(R.id.tv_tglpengeluaranKms1);
        tvTglPengeluaranKms2 = view.findViewById(R.id.tv_tglpengeluaranKms2);
        tvWktPengeluaranKms1 = view.findViewById(R.id.tv_wktpengeluaranKms1);
        tvWktPengeluaranKms2 = view.findViewById(R.id.tv_wktpengeluaranKms2);
        tvTglPemeriksaanBrg = view.findViewById(R.id.tv_tglpemeriksaanBrg);
        tvTglPemeriksaanBrg2 = view.findViewById(R.id.tv_tglpemeriksaanBrg2);
        tvWktPemeriksaanBrg = view.findViewById(R.id.tv_wktpemeriksaanBrg);
        tvWktPemeriksaanBrg2 = view.findViewById(R.id.tv_wktpemeriksaanBrg2);

        spnKesiapan = view.findViewById(R.id.spn_kesiapan);

        rbLokasiKawasan = view.findViewById(R.id.rb_kwsPabean);
        rbLokasiLuarKawasan = view.findViewById(R.id.rb_kwsLuarPabean);
        rbSegelUtuh = view.findViewById(R.id.rb_segelUtuh);
        rbSegelRusak = view.findViewById(R.id.rb_segelRusak);
        rbSegelBerbeda = view.findViewById(R.id.rb_segelBerubah);
        rbKemasanLCL = view.findViewById(R.id.rb_LCL);
        rbKemasanFCL = view.findViewById(R.id.rb_FCL);
        rbDimintaYa = view.findViewById(R.id.rb_diminta);
        rbDimintaTidak = view.findViewById(R.id.rb_tdkDiminta);
        rbPaletYa = view.findViewById(R.id.rb_paletYa);
        rbPaletTidak = view.findViewById(R.id.rb_paletTidak);
        rbPaletSebagian = view.findViewById(R.id.rb_paletSebagian);
        rbMemoYa = view.findViewById(R.id.rb_memoYes);
        rbMemoTidak = view.findViewById(R.id.rb_memoNo);
        rbMemoSebagian = view.findViewById(R.id.rb_memoPartial);
        rbKesimpulanSesuai = view.findViewById(R.id.rb_sesuai);
        rbKesimpulanTidak = view.findViewById(R.id.rb_tdksesuai);

        // Aliases of rbPaletTidak, rbPaletYa and rbPaletSebagian, bound to the same ids. The
        // aliases are not made unclickable in setEnableView, but the widgets they point to already
        // are.
        rb_paletTidak = view.findViewById(R.id.rb_paletTidak);
        rb_paletYa = view.findViewById(R.id.rb_paletYa);
        rb_paletSebagian = view.findViewById(R.id.rb_paletSebagian);

        cvKontainer = view.findViewById(R.id.cv_kontainer);
        cvRealisasiMemoH = view.findViewById(R.id.cvRealisasiMemoH);
        cvKemasan = view.findViewById(R.id.cv_kemasan);

        body_kontainer = view.findViewById(R.id.body_kontainer);
        rv_fotoUtama = view.findViewById(R.id.rv_fotoUtama);

        etKendala = view.findViewById(R.id.etKendala);
        etUraianKendala = view.findViewById(R.id.et_uraianKendala);
        etGudang = view.findViewById(R.id.etGudang);
        etNamaTempat = view.findViewById(R.id.et_namaTempat);
        etAlasanPKB = view.findViewById(R.id.etAlasan);
        etRealisasi = view.findViewById(R.id.etTingkat);
        etJenisBarang = view.findViewById(R.id.etJenisContohBrg);
        etJumlahBarang = view.findViewById(R.id.etJmlContohBrg);
        etPartaiBarang = view.findViewById(R.id.etJmlPartaiBrg);
        etBarangDiperiksa = view.findViewById(R.id.etjumlahBrgDiperiksa);
        etJenisDiperiksa = view.findViewById(R.id.etjumlahJnsBrgDiperiksa);
        etNoKemasan = view.findViewById(R.id.etNomorKemasan);
        etJumlahKemasan = view.findViewById(R.id.etJmlKemasan);
        etKesimpulanAlasan = view.findViewById(R.id.etCatKesimpulan);

        btnDraft = view.findViewById(R.id.action_simpan);
        btnKirim = view.findViewById(R.id.action_kirim);

        // Each section starts in the visible state, so its first tap collapses the body. The icon
        // shown before the first tap comes from the layout, not from this code.
        onClickEvent(expInformasi, rlInformasi, llInformasi, visible);
        onClickEvent(expKesiapan, rlKesiapan, llKesiapan, visible);
        onClickEvent(expLokasi, rlLokasi, llLokasi, visible);
        onClickEvent(expWaktu, rlWaktu, llWaktu, visible);
        onClickEvent(expHasil, rlHasil, llHasil, visible);
        onClickEvent(expContohBarang, rlContohBarang, llContohBarang, visible);
        onClickEvent(expJumlahJenisBarang, rlJumlahJenisBarang, llJumlahJenisBarang, visible);
        onClickEvent(expNoJumlahKemasan, rlNoJumlahKemasan, llNoJumlahKemasan, visible);
        onClickEvent(expRealisasi, rlRealisasi, llRealisasi, visible);
        onClickEvent(expKesimpulan, rlKesimpulan, llKesimpulan, visible);
        onClickEvent(expFoto, rlFoto, llFoto, visible);

    }

    /**
     * Puts the form in read-only mode. Radio buttons and the spinner stop taking taps, edit texts
     * are disabled, and the draft and send buttons are hidden. etKendala, etUraianKendala and
     * etAlasanPKB are not touched here.
     */
    private void setEnableView() {
        spnKesiapan.setClickable(false);
        rbLokasiKawasan.setClickable(false);
        rbLokasiLuarKawasan.setClickable(false);
        etGudang.setEnabled(false);
        etNamaTempat.setEnabled(false);
        rbSegelUtuh.setClickable(false);
        rbSegelRusak.setClickable(false);
        rbSegelBerbeda.setClickable(false);
        etRealisasi.setEnabled(false);
        rbKemasanLCL.setClickable(false);
        rbKemasanFCL.setClickable(false);
        etJenisBarang.setEnabled(false);
        etJumlahBarang.setEnabled(false);
        rbDimintaYa.setClickable(false);
        rbDimintaTidak.setClickable(false);
        etPartaiBarang.setEnabled(false);
        etBarangDiperiksa.setEnabled(false);
        etJenisDiperiksa.setEnabled(false);
        etNoKemasan.setEnabled(false);
        etJumlahKemasan.setEnabled(false);
        rbPaletYa.setClickable(false);
        rbPaletTidak.setClickable(false);
        rbPaletSebagian.setClickable(false);
        rbMemoYa.setClickable(false);
        rbMemoTidak.setClickable(false);
        rbMemoSebagian.setClickable(false);
        rbKesimpulanSesuai.setClickable(false);
        rbKesimpulanTidak.setClickable(false);
        etKesimpulanAlasan.setEnabled(false);

        btnDraft.setVisibility(View.GONE);
        btnKirim.setVisibility(View.GONE);
    }

    /**
     * The i argument is the section's current state, and the listeners installed move it to the
     * other state. From visible, a tap hides the body, shows the expand-more icon and rebinds the
     * listeners with gone. The next tap reverses this and rebinds them with visible. The button
     * and the header always get the same pair of listeners.
     */
    private void onClickEvent(ImageButton expand, RelativeLayout head, LinearLayout body, int i) {

        if (i == gone) {
            expand.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    body.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.ic_expand_less);
                    // Rebinding replaces the listener that is currently running, so each tap sees
                    // the state that the previous tap left behind.
                    onClickEvent(expand, head, body, visible);
                }
            });
            head.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    body.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.ic_expand_less);
                    onClickEvent(expand, head, body, visible);
                }
            });
        } else {
            expand.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    body.setVisibility(View.GONE);
                    expand.setImageResource(R.drawable.ic_expand_more);
                    onClickEvent(expand, head, body, gone);
                }
            });
            head.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    body.setVisibility(View.GONE);
                    expand.setImageResource(R.drawable.ic_expand_more);
                    onClickEvent(expand, head, body, gone);
                }
            });
        }

    }

    /**
     * Builds one request per part from the base path and a param resource, and sends them all at
     * once. The responses can arrive in any order; setBap handles each one by its param, and the
     * shared counter waits for all of them.
     */
    private void getBap(String basePath) {
        // Eight slots, one per param resource below. getString needs the fragment to be attached
        // to a context.
        String[] url = new String[8];
        String get_bap_contohbarang = getString(R.string.param_bap_contohbarang);
        String get_bap_waktuperiksa = getString(R.string.param_bap_waktuperiksa);
        String get_bap_perintahlorong = getString(R.string.param_bap_perintahlorong);
        String get_bap_pendamping = getString(R.string.param_bap_pendamping);
        String get_bap_memojenis = getString(R.string.param_bap_memojenis);
        String get_bap_jumlahjenis = getString(R.string.param_bap_jumlahjenis);
        String get_bap_fotoutama = getString(R.string.param_bap_fotoutama);
        String get_bap_tempatpemeriksaan = getString(R.string.param_bap_tempatpemeriksaan);

        url[0] = get_bap_contohbarang;
        url[1] = get_bap_waktuperiksa;
        url[2] = get_bap_perintahlorong;
        url[3] = get_bap_pendamping;
        url[4] = get_bap_memojenis;
        url[5] = get_bap_jumlahjenis;
        url[6] = get_bap_fotoutama;
        url[7] = get_bap_tempatpemeriksaan;

        for (int i = 0; i < url.length; i++) {
            String param = url[i];
            String convertedUrl = basePath + param;
            // param is passed along with the URL because setBap picks its parsing branch by this
            // exact string. The value of a param resource therefore has to match one of setBap's
            // case labels.
            loadBap(convertedUrl, param);
        }
    }

    /**
     * Shared by all eight requests. Each request's getUrl overwrites it with that request's own
     * address.
     */
    String convertedUrl;

    /** Parts of the BAP parsed so far; the views are filled once all eight have come in. */
    int answered = 0;

    /** Fills the views with the loaded BAP the way the history screen fills the same layout. */
    private void showBap() {
        // The history fragment is used only as a helper object. It is not added to a fragment
        // manager here. Its declareView and setTextBAP run against this fragment's inflated view.
        NewLHPHistoryBAPFragment history = new NewLHPHistoryBAPFragment();
        // The document number comes from the arguments rather than from any response, so it is set
        // just before the model is handed over.
        bap.setNomorDokumen(noDokumen);
        history.bap = bap;
        history.alasanPKB = alasanPkb;
        history.declareView(view);
        history.setTextBAP();
    }

    /**
     * Sends one GET for a single part and shows a progress dialog labelled with param. Volley
     * delivers the response to the listener, which parses it and counts it toward the eight-part
     * total.
     */
    private void loadBap(String wholePath, final String param) {

        // The user cannot cancel the dialog, so every path of the response and error listeners
        // dismisses it. With eight requests, up to eight dialogs can be open at once.
        ProgressDialog progressDialog = Utils.showDialog(getContext(), "Memuat " + param);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // the request URL is built in getUrl() from wholePath and idLHPHeader
        StringRequest stringRequest = new StringRequest(Request.Method.GET, convertedUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            // A body that is not a JSON object, or one without a "message" key,
                            // throws JSONException. That case lands in the catch block and is not
                            // counted.
                            JSONObject object = new JSONObject(response);
                            Log.e("json " + param, object.toString());

                            String message = object.getString("message");

                            if (message.equals("success")) {
                                setBap(object,param);
                                // Volley calls response listeners on the main thread, so this
                                // increment is not raced by the other seven requests. The eighth
                                // successful parse triggers showBap exactly once.
                                if (++answered == 8) {
                                    showBap();
                                }
                            } else Toast.makeText(getContext(),
                                    "Pengambilan data BAP tidak sukses", Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            // The dialog was already dismissed on entry to onResponse. The error
                            // toast names the part that failed.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Error Response for " + param + " : " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Runs on a timeout, a connection failure or a non-2xx status. The part is
                        // not counted, so the views are not filled.
                        progressDialog.dismiss();
                        if(param.equals("get-bap-foto-utama/")){
                            Toast.makeText(getContext(), getString(R.string.no_internet)+"for "+param,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.no_internet)+"for "+param,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {

            @Override
            public String getUrl() {
                // Example: if wholePath is base + "get-bap-pendamping/" and idLHPHeader is "17",
                // the request goes to base + "get-bap-pendamping/17".
                String requestUrl = wholePath+idLHPHeader;
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }

            // Every request sends an accept header for JSON plus one header whose name and value
            // are read from string resources. getString here needs the fragment to still be
            // attached to a context.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));
                return params;
            }

        };

        // A 30000 ms timeout with zero retries and a 0.0 backoff multiplier. Each part gets a
        // single attempt, and the error listener runs after 30 seconds without a reply.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000, 0,
                0.0f));
        // The app's shared queue, not a new one per request.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The tag is the fragment itself, so cancelAll(this) in onDestroy matches exactly these
        // requests.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request sent or answered after this would read the resources of a detached fragment.
        AppController.getInstance().getRequestQueue().cancelAll(this);
    }

    /**
     * Parses one part's listData into the model, choosing the branch by the exact param string. An
     * unknown param hits the empty default branch, yet loadBap still counts that response toward
     * eight. A missing listData array or a missing key in any entry throws JSONException back to
     * loadBap.
     */
    private void setBap(JSONObject object, String param) throws JSONException {
        // Hands the model the list instance itself on every call. Rows that the perintah-lorong
        // branch adds later are therefore seen through bap without setting it again.
        bap.setPerintahLorong(listPerintahLorong);
        JSONArray listData = object.getJSONArray("listData");
        switch (param) {
            case "get-bap-contoh-barang/":
                for(int i = 0; i < listData.length() ; i++){
                    // Array entries that are JSON null print as "null" and are skipped. In the
                    // single-value branches, if listData holds several objects, each one
                    // overwrites the previous, so the last non-null entry wins.
                    if (!listData.get(i).toString().equals("null")) {
                        JSONObject temp = listData.getJSONObject(i);
                        bap.setJumlahContohBarang(temp.getString("jumlahContohBarang"));
                        bap.setJenisContohBarang(temp.getString("jenisContohBarang"));
                        bap.setDimintaKembali(temp.getString("dimintaKembali"));
                    }
                } break;

            // Builds photo rows without image bytes, recording time or recording location. The
            // rows stay in listFotoPemeriksaan, while the model's own photo field is set to null
            // after the loop.
            case "get-bap-foto-pemeriksaan/":
                for(int i = 0; i < listData.length() ; i++){
                    if (!listData.get(i).toString().equals("null")) {
                        JSONObject temp = listData.getJSONObject(i);
                        NewLHPFotoPemeriksaan model = new NewLHPFotoPemeriksaan();
                        // The id is the entry's position in listData, so skipped nulls leave gaps.
                        // For example, entries [object, null, object] produce ids "0" and "2".
                        model.set_id(""+i);
                        model.setIdLhpFotoPemeriksaan(temp.getString("idLhpFotoPemeriksaan"));
                        model.setIdLhpHeader(temp.getString("idLhpHeader"));
                        model.setNomorDokumen(noDokumen);
                        model.setIdHeader(idLHPHeader);
                        model.setByteFoto(null);
                        model.setCaption(temp.getString("keterangan"));

                        // The flag holds the server's idLhpFoto value for this photo.
                        model.setFlag(temp.getString("idLhpFoto"));
                        model.setLokasiRekamFoto("");
                        model.setWaktuRekamFoto("");
                        listFotoPemeriksaan.add(model);
                    }
                }
                bap.setFotoLhpPemeriksaan(null);
                break;

            case "get-bap-jumlah-jenis/":
                for(int i = 0; i < listData.length() ; i++){
                    if (!listData.get(i).toString().equals("null")) {
                        JSONObject temp = listData.getJSONObject(i);
                        bap.setJumlahPartaiBarang(temp.getString("jumlahPartaiBarang"));
                        bap.setJumlahBarangDiperiksa(temp.getString("jumlahBarangDiperiksa"));
                        bap.setJumlahJenisBarangDiperiksa(temp.getString("jumlahJenisBarangDiperiksa"));
                    }
                } break;

            // Carries most of the scalar fields of the record, plus alasanPkb, which is stored
            // outside bap.
            case "get-bap-memo-jenis/":
                for(int i = 0; i < listData.length() ; i++){
                    if (!listData.get(i).toString().equals("null")) {
                        JSONObject temp = listData.getJSONObject(i);
                        bap.setKondisiSegel(temp.getString("kondisiSegel"));
                        bap.setRealisasiIp(temp.getString("realisasiIp"));
                        // seriPeriksa must be a decimal integer string. Otherwise it is left unset
                        // and the remaining fields are still read.
                        try {
                            // For example, "3" sets 3, while "3a" throws NumberFormatException and
                            // leaves seriPeriksa at whatever value the model already had.
                            bap.setSeriPeriksa(Integer.parseInt(temp.getString("seriPeriksa")));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        bap.setKodeJenisKemasan(temp.getString("kodeJenisKemasan"));
                        bap.setRealisasiMemo(temp.getString("realisasiMemo"));
                        bap.setKeteranganRealisasiMemo(temp.getString("keteranganRealisasiMemo"));
                        bap.setKesimpulanPemeriksaan(temp.getString("kesimpulanPemeriksaan"));
                        bap.setCatatanKesimpulan(temp.getString("catatanKesimpulan"));
                        bap.setJenisKendala(temp.getString("jenisKendala"));
                        bap.setUraianKendala(temp.getString("uraianKendala"));
                        bap.setPenggunaanPalet(temp.getString("penggunaanPalet"));
                        bap.setNomorKemasan(temp.getString("nomorKemasan"));
                        bap.setJumlahKemasan(temp.getString("jumlahKemasan"));
                        bap.setKesiapanPeriksa(temp.getString("kesiapanPeriksa"));
                        alasanPkb = temp.getString("alasanPkb");
                    }
                } break;

            // Each non-null entry becomes one pendamping row. The list is attached to bap after
            // the loop, so an empty listData still leaves an empty list on the model.
            case "get-bap-pendamping/":
                for(int i = 0; i < listData.length() ; i++){
                    if (!listData.get(i).toString().equals("null")) {
                        JSONObject temp = listData.getJSONObject(i);
                        NewLHPBapPendampingModel model = new NewLHPBapPendampingModel();
                        model.setId(""+i);
                        model.setIdLhpHeader(temp.getString("idLhpHeader"));
                        model.setIdLhpPendamping(temp.getString("idLhpPendamping"));
                        model.setNamaPendamping(temp.getString("namaPendamping"));
                        model.setUnitPendamping(temp.getString("unitPendamping"));
                        model.setNomorDokumen(noDokumen);
                        model.setIdHeader(idHeader);
                        model.setBdgPendamping(temp.getString("bdgPendamping"));

                        listPendamping.add(model);
                    }
                }
                bap.setPendamping(listPendamping);
                break;

            // Each container row also carries a nested array of photo entries. Every photo is
            // added to listFotoKontainer, which is not attached to bap here.
            case "get-bap-perintah-lorong/":
                for(int i = 0; i < listData.length() ; i++){
                    if (!listData.get(i).toString().equals("null")) {
                        JSONObject temp = listData.getJSONObject(i);
                        NewLhpBapPerintahLorong model = new NewLhpBapPerintahLorong();
                        // As in the other branches, the id is the position in listData, not a
                        // server id. kodePerintahLorong is always blank here.
                        model.set_id(i);
                        model.setNomorDokumen(noDokumen);
                        model.setIdHeader(idHeader);
                        model.setIdLhpHeader(idLHPHeader);
                        model.setAlasanTidakPerintah(temp.getString("alasanTidakPerintah"));
                        model.setIdKontainer(temp.getString("idKontainer"));
                        model.setIdLhpKontainer(temp.getString("idLhpKontainer"));
                        model.setIdLhpPerintahLorong(temp.getString("idLhpPerintahLorong"));
                        model.setKodePerintahLorong("");
                        model.setPelaksanaanPerintahLorong(temp.getString("pelaksanaanPerintahLorong"));
                        model.setUkuranKontainer(temp.getString("ukuranKontainer"));
                        model.setWaktuMulai(temp.getString("waktuMulai"));
                        model.setWaktuSelesai(temp.getString("waktuSelesai"));
                        model.setPerintahLorong(temp.getString("perintahLorong"));
                        model.setNomorKontainer(temp.getString("nomorKontainer"));

                        // The nested array must be present even when it is empty; a missing key
                        // throws JSONException and loses this whole response.
                        JSONArray tupleFotoKontainer = temp.getJSONArray("tupleLhpFotoKontainer");
                        for(int j = 0; j < tupleFotoKontainer.length(); j ++) {
                            JSONObject temp2 = tupleFotoKontainer.getJSONObject(j);
                            NewLHPFotoKontainer fotoKontainer = new NewLHPFotoKontainer();

                            // The photo gets the outer index i, the same value as its container
                            // row's _id. This ties each photo to its container row in the list.
                            fotoKontainer.setId(i);
                            fotoKontainer.setIdLhpFotoKontainer(temp2.getString("idLhpFotoKontainer"));
                            fotoKontainer.setIdLhpFoto(temp2.getString("idLhpFoto"));
                            fotoKontainer.setIdLhpHeader(temp2.getString("idLhpHeader"));
                            fotoKontainer.setIdLhpKontainer(temp2.getString("idLhpKontainer"));
                            fotoKontainer.setFotoKontainer(null);
                            fotoKontainer.setNomorDokumen(noDokumen);
                            fotoKontainer.setIdHeader(idLHPHeader);
                            fotoKontainer.setKeterangan(temp2.getString("keterangan"));
                            listFotoKontainer.add(fotoKontainer);

                        }

                        // Rows reach listPerintahLorong only after all of their photos have been
                        // added. Because bap already holds this list, bap sees the new row too.
                        listPerintahLorong.add(model);
                    }
                }
                break;

            case "get-bap-tempat-pemeriksaan/":
                for(int i = 0; i < listData.length() ; i++){
                    if (!listData.get(i).toString().equals("null")) {
                        JSONObject temp = listData.getJSONObject(i);
                        bap.setKodeGudang(temp.getString("kodeGudang"));
                        bap.setLokasiPerekamanBap(temp.getString("lokasiPerekamanBap"));
                        bap.setKodeLokasi(temp.getString("kodeLokasi"));
                        bap.setTempatPemeriksaan(temp.getString("tempatPemeriksaan"));
                    }
                } break;

            // Each entry becomes one process-status row with start and end times and a process
            // code. The list is attached to bap after the loop.
            case "get-bap-waktu-periksa/":
                for(int i = 0; i < listData.length() ; i++){
                    if (!listData.get(i).toString().equals("null")) {
                        JSONObject temp = listData.getJSONObject(i);
                        NewLHPProsesStatus model = new NewLHPProsesStatus();
                        model.set_id(""+i);
                        model.setNomorDokumen(noDokumen);
                        model.setIdHeader(idHeader);
                        model.setIdLhpHeader(temp.getString("idLhpHeader"));
                        model.setWaktuMulai(temp.getString("waktuMulai"));
                        model.setWaktuSelesai(temp.getString("waktuSelesai"));
                        model.setKodeProses(temp.getString("kodeProses"));

                        listProsesStatus.add(model);
                    }
                }
                bap.setProsesStatus(listProsesStatus);
                break;
            default:

        }
    }

}
