/*
 * Shows one saved BAP record as a read-only form. onCreateView runs four steps in a fixed order:
 * bind the widgets and wire the collapsible sections, load the record and its lists from the
 * fragment arguments, lock every input, then copy the record's codes and texts into the widgets.
 * The container list and the photo strip are built only when their argument lists are non-empty.
 * Tapping the companion panel or a container row opens another activity, and tapping a photo opens
 * a full-screen image dialog. The fields that getBundle fills are the shared state all later steps
 * read, so it has to run before setTextBAP and before any list is bound.
 */
package id.go.briratra.myceisa.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.NewLHPKontainerDiperiksaActivity;
import id.go.briratra.myceisa.activity.NewLHPPendampingActivity;
import id.go.briratra.myceisa.adapter.NewLHPFotoPemeriksaanAdapter;
import id.go.briratra.myceisa.adapter.NewLHPKontainerYangDiperiksaAdapter;
import id.go.briratra.myceisa.models.NewLHPBAP;
import id.go.briratra.myceisa.models.NewLHPBapPendampingModel;
import id.go.briratra.myceisa.models.NewLHPFotoKontainer;
import id.go.briratra.myceisa.models.NewLHPFotoPemeriksaan;
import id.go.briratra.myceisa.models.NewLHPProsesStatus;
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose widgets are all filled from arguments; nothing typed into it is saved or sent,
 * because the save and send buttons are hidden.
 */
public class NewLHPHistoryBAPFragment extends Fragment {

    /**
     * Expand icons, one per collapsible section; each is paired by position with the header in the
     * next group and the body in the group after.
     */
    ImageButton expInformasi, expKesiapan, expLokasi, expWaktu, expHasil, expContohBarang,
            expJumlahJenisBarang, expNoJumlahKemasan, expRealisasi, expKesimpulan, expFoto;

    /**
     * Section headers; a tap on a header does the same as a tap on its expand icon.
     */
    RelativeLayout rlInformasi, rlKesiapan, rlLokasi, rlWaktu, rlHasil, rlContohBarang,
            rlJumlahJenisBarang, rlNoJumlahKemasan, rlRealisasi, rlKesimpulan, rlFoto;

    /**
     * Section bodies, plus several sub-panels that setTextBAP hides when the record says the data
     * inside them does not apply.
     */
    LinearLayout llInformasi, llKesiapan, llLokasi, llWaktu, llHasil, llContohBarang,
            llJumlahJenisBarang, llNoJumlahKemasan, llRealisasi, llKesimpulan, llFoto, llKendalaTidakSiap,
            llPendamping, llAlasan, ll_Gudang, ll_namaTempat;

    /**
     * Cards that setTextBAP or onCreateView show or hide depending on the record: the container
     * card, the memo realisation card and the packaging card.
     */
    CardView cvKontainer, cvRealisasiMemoH, cvKemasan;

    //DETAIL BAP
    TextView tv_tglpenunjukPeriksa, tv_tglwaktupkb, tvTglPeriksa1, tvTglPeriksa2, tvWaktuPeriksa1,
            tvWaktuPeriksa2, tvTglKeluar1, tvTglKeluar2, tvWaktuKeluar1, tvWaktuKeluar2, tvNoDokumen,
            tvTglDokumen, tvPerusahaan, tvSeriPeriksa, tvTglPemeriksaanBrg, tvTglPemeriksaanBrg2,
            tvWktPemeriksaanBrg, tvWktPemeriksaanBrg2, tvTglPengeluaranKms1, tvWktPengeluaranKms1,
            tvTglPengeluaranKms2, tvWktPengeluaranKms2, tvWaktuPKB, tvPenunjukPemeriksaan;

    //INFO DOK
    EditText etKendala, etUraianKendala;

    /**
     * Read-only spinner whose selection setTextBAP sets to index 1 when the readiness code is "T"
     * and to index 0 otherwise.
     */
    Spinner spnKesiapan;
    /**
     * rb_paletTidak, rb_paletYa and rb_paletSebagian are bound to the same layout ids as
     * rbPaletTidak, rbPaletYa and rbPaletSebagian, so locking one name locks the widget that
     * setTextBAP checks through the other.
     */
    RadioButton rbLokasiKawasan, rbLokasiLuarKawasan, rbSegelUtuh,
            rbSegelRusak, rbSegelBerbeda, rbKemasanLCL, rbKemasanFCL, rbDimintaYa, rbDimintaTidak,
            rbPaletYa, rbPaletTidak, rbPaletSebagian, rbMemoYa, rbMemoTidak, rbMemoSebagian,
            rbKesimpulanSesuai, rbKesimpulanTidak, rb_paletTidak, rb_paletYa, rb_paletSebagian;

    //KESIAPAN
    EditText etGudang, etNamaTempat;

    //REALISASI
    EditText etRealisasi;

    //CONTOHBARANG
    EditText etJenisBarang, etJumlahBarang;

    //HASIL
    EditText etPartaiBarang, etBarangDiperiksa, etJenisDiperiksa, etNoKemasan, etJumlahKemasan;
    EditText etAlasanPKB;
    EditText etKesimpulanAlasan;

    /**
     * Hidden by setEnableView, since this screen only displays a record.
     */
    Button btnDraft, btnKirim;

    /**
     * body_kontainer lists the inspected containers vertically; rv_fotoUtama lists inspection
     * photos horizontally.
     */
    RecyclerView body_kontainer, rv_fotoUtama;
    NewLHPKontainerYangDiperiksaAdapter adapterKontainer;
    NewLHPFotoPemeriksaanAdapter adapterFoto;

    /**
     * Root of the inflated layout; declareView looks up every widget under it.
     */
    View view;

    /**
     * onClickEvent compares its argument only against gone, so any other number acts as
     * visible.
     */
    int visible = View.VISIBLE;
    /**
     * Value that onClickEvent compares against to choose between expanding and collapsing
     * listeners.
     */
    int gone = View.GONE;
    /**
     * Identifiers passed on unchanged to the companion and container activities.
     */
    String idHeader, idLhpHeader, nomorDokumen;
    /**
     * Container rows from the record; onCreateView builds the container list only when this list
     * and kontainerFotoList are both non-empty.
     */
    List<NewLhpBapPerintahLorong> lorongAL;
    /**
     * Photos of all containers together; getFotoKontainerById picks out the ones for a single row.
     */
    List<NewLHPFotoKontainer> kontainerFotoList;
    List<NewLHPFotoKontainer> listFotoKontainer = new ArrayList<>();
    /**
     * Companions from the record; the companion panel gets its click listener only when this is
     * non-null.
     */
    List<NewLHPBapPendampingModel> pendampingAL;
    /**
     * Starts as an empty instance and is replaced by the argument read in getBundle.
     */
    NewLHPBAP bap = new NewLHPBAP();
    String tglDokumen, perusahaan, alasanPKB, tingkatPeriksa;
    /**
     * Starts empty, and getBundle replaces it with the argument list; a non-empty list makes
     * onCreateView build the photo strip.
     */
    List<NewLHPFotoPemeriksaan> listFotoPemeriksaan = new ArrayList<>();
    /**
     * Builds the screen in a fixed order: the widgets must exist before they can be locked or
     * filled, and the record must be loaded before setTextBAP reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.newlhp_fragment_bap,container, false);

        declareView(view);
        getBundle();
        setEnableView();
        setTextBAP();

        // With no companion list the panel stays without a listener, so tapping it does nothing.
        if(pendampingAL != null) {
            llPendamping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent iPend = new Intent(getContext(), NewLHPPendampingActivity.class);
                    iPend.putExtra("idHeader", idHeader);
                    iPend.putExtra("idLhpHeader", idLhpHeader);
                    iPend.putExtra("nomorDokumen", nomorDokumen);
                    // The cast succeeds only if the list's runtime class implements Serializable;
                    // the "history" param is passed to the companion activity.
                    iPend.putExtra("pendampingAL", (Serializable) pendampingAL);
                    iPend.putExtra("param", "history");
                    Log.d("pendampingAL", new Gson().toJson(pendampingAL));
                    startActivity(iPend);
                }
            });
        }

        // All four checks must hold, so a record that has container rows but no container photos
        // keeps the container card at its layout default.
        if(lorongAL !=null) {
            if(lorongAL.size() > 0) {
                if(kontainerFotoList != null) {
                    if (kontainerFotoList.size() > 0) {
                        cvKontainer.setVisibility(View.VISIBLE);

                        // The adapter works on lorongAL itself, so each row corresponds to one
                        // container entry of the record.
                        adapterKontainer = new NewLHPKontainerYangDiperiksaAdapter(getContext(), lorongAL);
                        LinearLayoutManager llm = new LinearLayoutManager(getContext());
                        llm.setOrientation(LinearLayoutManager.VERTICAL);
                        body_kontainer.setLayoutManager(llm);
                        // Fixed size lets the RecyclerView skip re-measuring itself when the
                        // adapter's contents change.
                        body_kontainer.setHasFixedSize(true);
                        body_kontainer.setAdapter(adapterKontainer);

                        adapterKontainer.setOnItemClickListener(new NewLHPKontainerYangDiperiksaAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, NewLhpBapPerintahLorong item, int position) {
                                Intent iKontainer = new Intent(getContext(), NewLHPKontainerDiperiksaActivity.class);
                                iKontainer.putExtra("kontainer", item);
                                iKontainer.putExtra("idHeader", idHeader);
                                iKontainer.putExtra("idLhpHeader", idLhpHeader);
                                iKontainer.putExtra("nomorDokumen", nomorDokumen);
                                // Sends only the photos whose id matches the tapped container, not
                                // the whole photo list.
                                iKontainer.putExtra("fotoKontainer", (Serializable) getFotoKontainerById(kontainerFotoList, item));
                                startActivity(iKontainer);
                            }
                        });
                    }
                }
            }
        }

        // With no photos the strip is never given an adapter, so it shows nothing.
        if (listFotoPemeriksaan.size() > 0){
            throwToAdapter();
        }

        return view;
    }

    /**
     * Binds listFotoPemeriksaan to the horizontal strip and routes each photo tap to openDialog.
     */
    private void throwToAdapter(){
        adapterFoto = new NewLHPFotoPemeriksaanAdapter(getActivity(), listFotoPemeriksaan);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fotoUtama.setLayoutManager(mLayoutManager);
        rv_fotoUtama.setItemAnimator(new DefaultItemAnimator());
        rv_fotoUtama.setAdapter(adapterFoto);

        // Called right after setAdapter, when the adapter already holds the full list, so the
        // strip draws every photo on first layout.
        adapterFoto.notifyDataSetChanged();

        adapterFoto.setOnItemClickListener(new NewLHPFotoPemeriksaanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NewLHPFotoPemeriksaan item, int position) {

                openDialog(item, position);
            }
        });

    }

    /**
     * Opens a full-screen, untitled dialog showing one stored photo and its caption; the send and
     * delete controls are hidden because this screen is view-only.
     */
    private void openDialog(final NewLHPFotoPemeriksaan item, final int position){
        final Dialog dialogFoto;
        final ImageView prevImage, btnClose, btnDelete;
        final EditText captionText;
        final ProgressBar progressBar;

        dialogFoto = new Dialog(getContext());
        dialogFoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFoto.setContentView(R.layout.newlhp_popup_fotoresult);
        // The window size has to be set after setContentView, or the dialog keeps its default wrap
        // size.
        dialogFoto.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Adjust-resize shrinks the dialog when the keyboard opens, so the caption field stays in
        // view.
        dialogFoto.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        prevImage = (ImageView) dialogFoto.findViewById(R.id.prev_image);
        btnClose = (ImageView) dialogFoto.findViewById(R.id.btn_close);
        captionText = (EditText) dialogFoto.findViewById(R.id.capt_image);
        FloatingActionButton btnSend = (FloatingActionButton) dialogFoto.findViewById(R.id.btn_send);
        btnDelete = (ImageView) dialogFoto.findViewById(R.id.btn_delete);

        progressBar = (ProgressBar) dialogFoto.findViewById(R.id.progress_circular);

        // The spinner stays on until Glide reports the image ready; on a load failure it is never
        // hidden.
        progressBar.setVisibility(View.VISIBLE);

        btnSend.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        dialogFoto.findViewById(R.id.tv_delete).setVisibility(View.GONE);

        btnSend.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        captionText.setText(item.getCaption());

        // The download address is the main URL resource, then the download-path resource, then the
        // photo's id, joined with no separator added in between.
        String urlImage = dialogFoto.getContext().getString(R.string.url_main_lhp) +
                dialogFoto.getContext().getString(R.string.param_download_foto) +
                item.getIdLhpFotoPemeriksaan();

        // Every image request carries the header whose name and value come from string resources,
        // attached lazily when Glide sends the request.
        GlideUrl glideUrl = new GlideUrl(urlImage, new LazyHeaders.Builder()
                .addHeader(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp))
                .build());

        Glide.with(dialogFoto.getContext()).load(glideUrl).listener(new RequestListener<GlideUrl, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves error handling to Glide's normal behaviour for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning false after hiding the spinner lets Glide still put the image into
                // prevImage.
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(prevImage);

        // Dismiss is the only action left on the dialog, since send and delete are hidden.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFoto.dismiss();
            }
        });

        dialogFoto.show();
    }

    /**
     * Linear scan that keeps, in their original order, each photo whose getId equals the
     * container's get_id; with no match the result is an empty list. For example, photos with ids
     * 4, 7 and 4 and a container with id 4 give a list of the first and third photos.
     */
    private List<NewLHPFotoKontainer> getFotoKontainerById(List<NewLHPFotoKontainer> fotoKontainer, NewLhpBapPerintahLorong item){
        List<NewLHPFotoKontainer> fotoList = new ArrayList<>();
        for (int i = 0; i < fotoKontainer.size(); i++){
            NewLHPFotoKontainer foto = fotoKontainer.get(i);

            if (foto.getId() == item.get_id()){
                fotoList.add(foto);
            }
        }

        return fotoList;
    }

    /**
     * Looks up every widget under the given root, then wires all eleven sections so that they
     * collapse on their first tap.
     */
    void declareView(View view) {
        //expand
        expInformasi = (ImageButton) view.findViewById(R.id.expand1);
        // The expand icons are matched to the sections by position: expand1 goes with the
        // document-information section, expand11 with the photo section.
        expKesiapan = (ImageButton) view.findViewById(R.id.expand2);
        expLokasi = (ImageButton) view.findViewById(R.id.expand3);
        expWaktu = (ImageButton) view.findViewById(R.id.expand4);
        expHasil = (ImageButton) view.findViewById(R.id.expand5);
        expContohBarang = (ImageButton) view.findViewById(R.id.expand6);
        expJumlahJenisBarang = (ImageButton) view.findViewById(R.id.expand7);
        expNoJumlahKemasan = (ImageButton) view.findViewById(R.id.expand8);
        expRealisasi = (ImageButton) view.findViewById(R.id.expand9);
        expKesimpulan = (ImageButton) view.findViewById(R.id.expand10);
        expFoto = (ImageButton) view.findViewById(R.id.expand11);

        //head
        rlInformasi = (RelativeLayout) view.findViewById(R.id.head_informasiDok);
        rlKesiapan = (RelativeLayout) view.findViewById(R.id.head_kesiapan);
        rlLokasi = (RelativeLayout) view.findViewById(R.id.head_lokasikondisi);
        rlWaktu = (RelativeLayout) view.findViewById(R.id.head_waktupemeriksaan);
        rlHasil = (RelativeLayout) view.findViewById(R.id.head_hasilpemeriksaan);
        rlContohBarang = (RelativeLayout) view.findViewById(R.id.head_contohbarang);
        rlJumlahJenisBarang = (RelativeLayout) view.findViewById(R.id.head_jumlahjenis);
        rlNoJumlahKemasan = (RelativeLayout) view.findViewById(R.id.head_no_jlh_kemasan);
        rlRealisasi = (RelativeLayout) view.findViewById(R.id.head_realisasipemeriksaan);
        rlKesimpulan = (RelativeLayout) view.findViewById(R.id.head_kesimpulanhasil);
        rlFoto = (RelativeLayout) view.findViewById(R.id.head_fotopemeriksaan);

        //body
        llInformasi = (LinearLayout) view.findViewById(R.id.body_informasiDok);
        llKesiapan = (LinearLayout) view.findViewById(R.id.body_kesiapan);
        llLokasi = (LinearLayout) view.findViewById(R.id.body_lokasikondisi);
        llWaktu = (LinearLayout) view.findViewById(R.id.body_waktupemeriksaan);
        llHasil = (LinearLayout) view.findViewById(R.id.body_hasilpemeriksaan);
        llContohBarang = (LinearLayout) view.findViewById(R.id.body_contohbarang);
        llJumlahJenisBarang = (LinearLayout) view.findViewById(R.id.body_jumlahjenis);
        llNoJumlahKemasan = (LinearLayout) view.findViewById(R.id.body_no_jlh_kemasan);
        llRealisasi = (LinearLayout) view.findViewById(R.id.body_realisasipemeriksaan);
        llKesimpulan = (LinearLayout) view.findViewById(R.id.body_kesimpulanhasil);
        llFoto = (LinearLayout) view.findViewById(R.id.body_fotopemerikssaan);
        llKendalaTidakSiap = (LinearLayout) view.findViewById(R.id.ll_kendala_tdksiap);
        llPendamping = (LinearLayout) view.findViewById(R.id.ll_pendamping);
        llAlasan = (LinearLayout) view.findViewById(R.id.llAlasan);
        ll_Gudang = (LinearLayout) view.findViewById(R.id.ll_Gudang);
        ll_namaTempat = (LinearLayout) view.findViewById(R.id.ll_namaTempat);

        //InfoDok
        tvNoDokumen = (TextView) view.findViewById(R.id.tv_noDok);
        // Some of the fields below share layout ids, so two names can point at one TextView.
        tvTglDokumen = (TextView) view.findViewById(R.id.tv_tglDok);
        tvPerusahaan = (TextView) view.findViewById(R.id.tv_perusahaan);
        tvSeriPeriksa = (TextView) view.findViewById(R.id.tv_periksaKe);

        // tvPenunjukPemeriksaan and tv_tglpenunjukPeriksa are the same view, as are tvWaktuPKB and
        // tv_tglwaktupkb, so text written through either name replaces text written through the
        // other.
        tvPenunjukPemeriksaan = (TextView) view.findViewById(R.id.tv_tglpenunjukPeriksa);
        tvWaktuPKB = (TextView) view.findViewById(R.id.tv_tglwaktupkb);
        tvTglKeluar1 = (TextView) view.findViewById(R.id.tv_tglpengeluaranKms1);
        tvTglKeluar2 = (TextView) view.findViewById(R.id.tv_tglpengeluaranKms2);
        tvWaktuKeluar1 = (TextView) view.findViewById(R.id.tv_wktpengeluaranKms1);
        tvWaktuKeluar2 = (TextView) view.findViewById(R.id.tv_wktpengeluaranKms2);

        // tvTglPeriksa2 is bound to the time view and tvWaktuPeriksa1 to the second date view;
        // checkKodeProses writes to the same views through the tvTglPemeriksaanBrg and
        // tvWktPemeriksaanBrg names.
        tvTglPeriksa1 = (TextView) view.findViewById(R.id.tv_tglpemeriksaanBrg);
        tvTglPeriksa2 = (TextView) view.findViewById(R.id.tv_wktpemeriksaanBrg);
        tvWaktuPeriksa1 = (TextView) view.findViewById(R.id.tv_tglpemeriksaanBrg2);
        tvWaktuPeriksa2 = (TextView) view.findViewById(R.id.tv_wktpemeriksaanBrg2);

        tv_tglpenunjukPeriksa = (TextView) view.findViewById(R.id.tv_tglpenunjukPeriksa);
        tv_tglwaktupkb = (TextView) view.findViewById(R.id.tv_tglwaktupkb);

        tvTglPengeluaranKms1 = (TextView) view.findViewById(R.id.tv_tglpengeluaranKms1);
        tvTglPengeluaranKms2 = (TextView) view.findViewById(R.id.tv_tglpengeluaranKms2);
        tvWktPengeluaranKms1 = (TextView) view.findViewById(R.id.tv_wktpengeluaranKms1);
        tvWktPengeluaranKms2 = (TextView) view.findViewById(R.id.tv_wktpengeluaranKms2);

        tvTglPemeriksaanBrg = (TextView) view.findViewById(R.id.tv_tglpemeriksaanBrg);
        tvTglPemeriksaanBrg2 = (TextView) view.findViewById(R.id.tv_tglpemeriksaanBrg2);
        tvWktPemeriksaanBrg = (TextView) view.findViewById(R.id.tv_wktpemeriksaanBrg);
        tvWktPemeriksaanBrg2 = (TextView) view.findViewById(R.id.tv_wktpemeriksaanBrg2);

        //Spinner
        spnKesiapan = (Spinner) view.findViewById(R.id.spn_kesiapan);

        //radiobutton
        rbLokasiKawasan = (RadioButton) view.findViewById(R.id.rb_kwsPabean);
        rbLokasiLuarKawasan = (RadioButton) view.findViewById(R.id.rb_kwsLuarPabean);
        rbSegelUtuh = (RadioButton) view.findViewById(R.id.rb_segelUtuh);
        rbSegelRusak = (RadioButton) view.findViewById(R.id.rb_segelRusak);
        rbSegelBerbeda = (RadioButton) view.findViewById(R.id.rb_segelBerubah);
        rbKemasanLCL = (RadioButton) view.findViewById(R.id.rb_LCL);
        rbKemasanFCL = (RadioButton) view.findViewById(R.id.rb_FCL);
        rbDimintaYa = (RadioButton) view.findViewById(R.id.rb_diminta);
        rbDimintaTidak = (RadioButton) view.findViewById(R.id.rb_tdkDiminta);
        rbPaletYa = (RadioButton) view.findViewById(R.id.rb_paletYa);
        rbPaletTidak = (RadioButton) view.findViewById(R.id.rb_paletTidak);
        rbPaletSebagian = (RadioButton) view.findViewById(R.id.rb_paletSebagian);
        rbMemoYa = (RadioButton) view.findViewById(R.id.rb_memoYes);
        rbMemoTidak = (RadioButton) view.findViewById(R.id.rb_memoNo);
        rbMemoSebagian = (RadioButton) view.findViewById(R.id.rb_memoPartial);
        rbKesimpulanSesuai = (RadioButton) view.findViewById(R.id.rb_sesuai);
        rbKesimpulanTidak = (RadioButton) view.findViewById(R.id.rb_tdksesuai);
        rb_paletTidak = (RadioButton) view.findViewById(R.id.rb_paletTidak);
        rb_paletYa = (RadioButton) view.findViewById(R.id.rb_paletYa);
        rb_paletSebagian = (RadioButton) view.findViewById(R.id.rb_paletSebagian);

        //CARDVIEW
        cvKontainer = (CardView) view.findViewById(R.id.cv_kontainer);
        // Hidden by setTextBAP when the record holds no memo realisation.
        cvRealisasiMemoH = (CardView) view.findViewById(R.id.cvRealisasiMemoH);
        cvKemasan = (CardView) view.findViewById(R.id.cv_kemasan);

        //RECYCLERVIEW
        body_kontainer = (RecyclerView) view.findViewById(R.id.body_kontainer);
        rv_fotoUtama = (RecyclerView) view.findViewById(R.id.rv_fotoUtama);

        //EditText
        etKendala = (EditText) view.findViewById(R.id.etKendala);
        // Shown only inside the readiness-problem panel, which setTextBAP hides unless readiness
        // is "T".
        etUraianKendala = (EditText) view.findViewById(R.id.et_uraianKendala);
        etGudang = (EditText) view.findViewById(R.id.etGudang);
        etNamaTempat = (EditText) view.findViewById(R.id.et_namaTempat);
        etAlasanPKB = (EditText) view.findViewById(R.id.etAlasan);
        etRealisasi = (EditText) view.findViewById(R.id.etTingkat);
        etJenisBarang = (EditText) view.findViewById(R.id.etJenisContohBrg);
        etJumlahBarang = (EditText) view.findViewById(R.id.etJmlContohBrg);
        etPartaiBarang = (EditText) view.findViewById(R.id.etJmlPartaiBrg);
        etBarangDiperiksa = (EditText) view.findViewById(R.id.etjumlahBrgDiperiksa);
        etJenisDiperiksa = (EditText) view.findViewById(R.id.etjumlahJnsBrgDiperiksa);
        etNoKemasan = (EditText) view.findViewById(R.id.etNomorKemasan);
        etJumlahKemasan = (EditText) view.findViewById(R.id.etJmlKemasan);
        etKesimpulanAlasan = (EditText) view.findViewById(R.id.etCatKesimpulan);

        //button
        btnDraft = (Button) view.findViewById(R.id.action_simpan);
        // The button ids are save and send actions of the shared layout; setEnableView hides both
        // buttons.
        btnKirim = (Button) view.findViewById(R.id.action_kirim);


        //onclick expand
        onClickEvent(expInformasi, rlInformasi, llInformasi, visible);
        // Passing visible installs collapsing listeners, so the first tap on each section hides
        // its body.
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
     * Locks the form. Choice widgets are made non-clickable and text fields disabled, so the
     * values set afterwards by setTextBAP can be read but not changed.
     */
    private void setEnableView(){
        // setClickable(false) stops taps on the spinner and radio buttons without greying them
        // out, while setEnabled(false) on the EditTexts blocks both typing and focus.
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
     * Maps the record's one-letter and numeric codes onto widget states and hides the panels that
     * do not apply. It finishes with the process-status timestamps, which can overwrite earlier
     * text.
     */
    void setTextBAP(){
        // The getters below are called with equals on their results, so each of those codes must
        // be non-null when this runs.
        if(bap != null){
            tvNoDokumen.setText(bap.getNomorDokumen());
            tvTglDokumen.setText(tglDokumen);
            tvPerusahaan.setText(perusahaan);
            // Concatenating with an empty string hands setText a CharSequence.
            tvSeriPeriksa.setText(bap.getSeriPeriksa() + "");

            // Readiness "T" selects index 1 and shows the problem details; any other value selects
            // index 0 and hides the problem panel.
            if(bap.getKesiapanPeriksa().equals("T")){
                spnKesiapan.setSelection(1);
                etKendala.setText(bap.getJenisKendala());
                etUraianKendala.setText(bap.getUraianKendala());
            }else{
                spnKesiapan.setSelection(0);
                llKendalaTidakSiap.setVisibility(View.GONE);

            }

            //ETGUDANG
            etGudang.setHint("");

            // Location "1" means the inside-area option: the warehouse code is shown and the
            // place-name row hidden. Any other value shows the free-text place and hides the
            // warehouse row.
            if(bap.getKodeLokasi().equals("1")){
                rbLokasiKawasan.setChecked(true);
                ll_namaTempat.setVisibility(View.GONE);
                etGudang.setText(bap.getKodeGudang());
            }else{
                rbLokasiLuarKawasan.setChecked(true);
                ll_Gudang.setVisibility(View.GONE);
                etNamaTempat.setText(bap.getTempatPemeriksaan());
            }


            // Shares its view with tv_tglwaktupkb, so a process with code 310 and a non-empty
            // start later replaces this text.
            tvWaktuPKB.setText(bap.getWaktuRekamBap());
            etAlasanPKB.setText(alasanPKB);


            // Seal codes "1", "2" and "3" check intact, damaged and different; any other value
            // leaves all three unchecked.
            switch (bap.getKondisiSegel()){
                case "1":
                    rbSegelUtuh.setChecked(true);
                    break;
                case "2":
                    rbSegelRusak.setChecked(true);
                    break;
                case "3":
                    rbSegelBerbeda.setChecked(true);
                    break;
            }



            etRealisasi.setText(bap.getRealisasiIp());

            // Packaging "2" checks LCL and keeps the packaging card. Any other value checks FCL
            // and hides the card, so the package number and count are not shown.
            if(bap.getKodeJenisKemasan().equals("2")){
                rbKemasanLCL.setChecked(true);
            }else{
                rbKemasanFCL.setChecked(true);
                cvKemasan.setVisibility(View.GONE);
            }

            etJenisBarang.setText(bap.getJenisContohBarang());
            etJumlahBarang.setText(bap.getJumlahContohBarang());

            // Only "Y" counts as requested back; every other value, including an empty one, checks
            // the not-requested option.
            if(bap.getDimintaKembali().equals("Y")){
                rbDimintaYa.setChecked(true);
            }else{
                rbDimintaTidak.setChecked(true);
            }

            etPartaiBarang.setText(bap.getJumlahPartaiBarang());
            etBarangDiperiksa.setText(bap.getJumlahBarangDiperiksa());
            etJenisDiperiksa.setText(bap.getJumlahJenisBarangDiperiksa());
            // The literal text "null" from the record is shown as a dash.
            etNoKemasan.setText(bap.getNomorKemasan().equals("null") ? "-" : bap.getNomorKemasan());
            etJumlahKemasan.setText(bap.getJumlahKemasan().equals("null") ? "-" : bap.getJumlahKemasan());

            // Pallet codes "1", "2" and "3" check yes, no and partial through the aliases that
            // share ids with rbPalet*; other values leave all three unchecked.
            switch (bap.getPenggunaanPalet()){
                case "1":
                    rb_paletYa.setChecked(true);
                    break;
                case "2":
                    rb_paletTidak.setChecked(true);
                    break;
                case "3":
                    rb_paletSebagian.setChecked(true);
                    break;
            }

            // Log.e throws if given a null message, so a null memo value stops the method here.
            Log.e("realisasimemo", bap.getRealisasiMemo());

            // An empty value or the text "null" hides the whole memo card. Codes Y, T and S check
            // yes, no and partial; any other value keeps the card visible with nothing checked.
            if(bap.getRealisasiMemo().equals("null") || bap.getRealisasiMemo().equals("")){
                cvRealisasiMemoH.setVisibility(View.GONE);
            }else{
                switch (bap.getRealisasiMemo()){
                    case "Y":
                        rbMemoYa.setChecked(true);
                        break;
                    case "T":
                        rbMemoTidak.setChecked(true);
                        break;
                    case "S":
                        rbMemoSebagian.setChecked(true);
                        break;
                }
            }



            // Only "S" counts as matching; any other conclusion code checks the not-matching
            // option.
            if(bap.getKesimpulanPemeriksaan().equals("S")){
                rbKesimpulanSesuai.setChecked(true);
            }else{
                rbKesimpulanTidak.setChecked(true);
            }
            etKesimpulanAlasan.setText(bap.getCatatanKesimpulan());

            // The statuses are applied in list order, so when two entries share a code, the later
            // entry's times stay on screen.
            if(bap.getProsesStatus() != null && bap.getProsesStatus().size() > 0){
                for (int i = 0; i < bap.getProsesStatus().size(); i++){
                    NewLHPProsesStatus prosesStatus = bap.getProsesStatus().get(i);
                    // Null entries in the status list are skipped.
                    if(prosesStatus != null){
                        checkKodeProses(prosesStatus.getKodeProses(), prosesStatus.getWaktuMulai(), prosesStatus.getWaktuSelesai());
                    }
                }
            }
        }

    }

    /**
     * Writes one process's start and end times into the views for its code. Code 310 fills the PKB
     * time, 311 the assignment time, 314 the packaging-release date and time, and 330 the
     * goods-inspection date and time. Any other code is ignored.
     */
    private void checkKodeProses(String kodeProses, String mulai, String selesai){
        Log.e("kode, mulai, selesai", kodeProses + " " + mulai + " " + selesai);
        // An empty code matches no case, so it is skipped.
        if(!(kodeProses.equals(""))){
            switch (kodeProses){
                case "310" :
                    // For 310, an empty start keeps the record-time text that setTextBAP already
                    // wrote to this shared view.
                    if(!mulai.equals("")){
                        tv_tglwaktupkb.setText(mulai);
                    }
                    break;

                case "311" :
                    // Unlike 310, this writes the start even when it is empty, clearing the view.
                    tv_tglpenunjukPeriksa.setText(mulai);
                    break;

                case "314" :
                    if(!mulai.equals("")) {
                        // Splits the timestamp: the first ten characters go to the date view and
                        // everything from index 11 goes to the time view, so the character at
                        // index 10 is dropped. A non-empty value needs at least eleven characters,
                        // because substring(11, length) throws when the length is below 11.
                        tvTglPengeluaranKms1.setText(mulai.substring(0, 10));
                        tvWktPengeluaranKms1.setText(mulai.substring(11, mulai.length()));
                    }

                    if(!selesai.equals("")) {
                        tvTglPengeluaranKms2.setText(selesai.substring(0, 10));
                        tvWktPengeluaranKms2.setText(selesai.substring(11, selesai.length()));
                    }
                    break;

                case "330" :
                    if(!mulai.equals("")) {
                        // Uses the same ten-character date and index-11 time split as code 314,
                        // applied to the goods-inspection views.
                        tvTglPemeriksaanBrg.setText(mulai.substring(0, 10));
                        tvWktPemeriksaanBrg.setText(mulai.substring(11, mulai.length()));
                    }

                    if(!selesai.equals("")) {
                        tvTglPemeriksaanBrg2.setText(selesai.substring(0, 10));
                        tvWktPemeriksaanBrg2.setText(selesai.substring(11, selesai.length()));
                    }
                    break;

            }
        }
    }


    /**
     * Installs matching listeners on both the icon and the header. When visibility equals gone
     * they expand the body; otherwise they collapse it. Each tap rebinds both views with the
     * opposite mode, replacing their previous listeners, so icon and header always toggle the same
     * state.
     */
    private void onClickEvent(final ImageButton expand, final RelativeLayout head, final LinearLayout body, int visibility){
        if (visibility == gone){
            expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the body, turns the icon to the collapse arrow, and rebinds both views
                    // so the next tap collapses.
                    body.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.ic_expand_less);

                    onClickEvent(expand, head, body, visible);
                }
            });

            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    body.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.ic_expand_less);

                    onClickEvent(expand, head, body, visible);
                }
            });
        }else{
            expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the body, turns the icon to the expand arrow, and rebinds both views
                    // so the next tap expands.
                    body.setVisibility(View.GONE);
                    expand.setImageResource(R.drawable.ic_expand_more);

                    onClickEvent(expand, head, body, gone);
                }
            });

            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    body.setVisibility(View.GONE);
                    expand.setImageResource(R.drawable.ic_expand_more);

                    onClickEvent(expand, head, body, gone);
                }
            });
        }
    }

    /**
     * Loads the record and its lists from the fragment arguments into the fields. The value stored
     * under "BAP" is replaced a few steps later by the one under "History BAP", so only the latter
     * reaches the screen.
     */
    private void getBundle() {
        Bundle extras = getArguments();
        // The catch covers only this first block; a failure here, such as a null record in the log
        // call, is printed and the method goes on.
        try {
            if (extras != null) {
                bap = (NewLHPBAP) extras.getSerializable("BAP");
                tglDokumen = extras.getString("History Tgl Dokumen");
                perusahaan = extras.getString("History Perusahaan");
                alasanPKB = extras.getString("History Alasan PKB");
                Log.e("bap fragment", bap.getCatatanKesimpulan());
            } else {
                Log.e("bap fragment", "null");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This runs outside the try, so it reads extras even when the block above found them null.
        bap = (NewLHPBAP) extras.getSerializable("History BAP");
        Log.e("bap", new Gson().toJson(bap));
        // Companions and container rows are taken from the record itself, while both photo lists
        // come from their own arguments.
        pendampingAL = bap.getPendamping();
        lorongAL = bap.getPerintahLorong();
        // Unchecked casts: a stored value of another type fails only when an element is used.
        kontainerFotoList = (List<NewLHPFotoKontainer>) extras.getSerializable("History Foto Kontainer");
        listFotoPemeriksaan = (List<NewLHPFotoPemeriksaan>) extras.getSerializable("History Foto");
    }

    @Override
    public void onResume() {

        // Reloads the argument values into the fields on each resume. The widgets are not refilled
        // here, and adapters already built keep the lists they were given in onCreateView.
        getBundle();
        super.onResume();
    }


}
