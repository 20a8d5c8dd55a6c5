package id.go.briratra.myceisa.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.NewLHPPendampingActivity;
import id.go.briratra.myceisa.models.NewLhpAlasanPeriksa;
import id.go.briratra.myceisa.models.NewLhpGudangTps;
import id.go.briratra.myceisa.models.NewLhpKendalaPeriksa;
import id.go.briratra.myceisa.models.NewLhpPendamping;
import id.go.briratra.myceisa.models.NewLhpTingkatIp;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Form for one inspection record: eleven collapsible sections, a local SQLite store for drafts,
 * and separate save and send actions.
 */
public class NewLHPBAPFragment extends Fragment {
    View view;

    TextView tvNoDoc, tvTglDoc, tvPerusahaan, tvPeriksaKe;
    TextView tvKendala, tvUraianKendala, tvNamaTempat, tvGudang;
    TextView tvTglPengeluaranKms1, tvTglPengeluaranKms2, tvWktPengeluaranKms1, tvWktPengeluaranKms2;
    TextView tvTglPemeriksaanBrg, tvTglPemeriksaanBrg2, tvWktPemeriksaanBrg, tvWktPemeriksaanBrg2, tv_tglpenunjukPeriksa;

    EditText et_kendala, et_gudang, et_alasan, et_tingkat, et_uraianKendala, et_namaTempat;
    EditText etjumlahBrgDiperiksa, etjumlahJnsBrgDiperiksa, etJmlKemasan, etJenisContohBrg,
            etJmlPartaiBrg, etNomorKemasan,
            etCatKesimpulan, etJmlContohBrg, et_keteranganMemo;

    CardView cvRealisasiMemoH, cv_kemasan, cvKontainer;
    LinearLayout ll_keteranganMemo, ll_tidaksesuai, llJikaSiap,
            llWaktuPemeriksa;
    RecyclerView rv_fotoUtama, body_kontainer;
    RadioGroup rg_kesesuaian, rg_memo, rg_lokasi, rg_segel, rg_dimintaKembali, rg_palet;
    RadioButton rb_sesuai, rb_tdksesuai, rb_memoYes, rb_memoNo, rb_memoPartial,
            rb_paletTidak,rb_segelUtuh, rb_segelRusak, rb_segelBerubah,
            rb_paletYa, rb_paletSebagian, rb_diminta, rb_tdkDiminta,
            rb_kwsPabean, rb_kwsLuarPabean,
            fcl, lcl;
    RadioGroup rg_kemasan;
    Spinner spn_kesiapan;
    Button action_simpan, action_kirim;


    NewLHPDatabaseHelper newLHPDatabaseHelper;
    SQLiteDatabase newLhpDbRead, newLhpDbWrite;

    String idHeader,
            tglDokumen, nomorDokumen;

    /**
     * Initial state handed to every section toggle.
     */
    int visible = 0;
    LinearLayout lltingkat, llalasan, llnamaTempat, llgudang, llKendala, llPendamping, llWaktuPkb;

    RelativeLayout head_informasiDok, head_kesiapan, head_lokasikondisi,
            head_waktupemeriksaan, head_hasilpemeriksaan, head_contohbarang, head_jumlahjenis,
            head_no_jlh_kemasan, head_realisasipemeriksaan, head_kesimpulanhasil, head_fotopemeriksaan;

    LinearLayout body_informasiDok, body_kesiapan, body_lokasikondisi,
            body_waktupemeriksaan, body_hasilpemeriksaan, body_contohbarang, body_jumlahjenis,
            body_no_jlh_kemasan, body_realisasipemeriksaan, body_kesimpulanhasil, body_fotopemerikssaan;

    ImageButton expand1, expand2, expand3, expand4,
            expand5, expand6, expand7, expand8, expand9, expand10, expand11;



    List<NewLhpGudangTps> mListGudangTps;
    List<NewLhpTingkatIp> mListTingkatIp;
    List<NewLhpAlasanPeriksa> mListAlasanPeriksa;
    List<NewLhpKendalaPeriksa> mListKendala;
    List<NewLhpPendamping> mListPendamping;
    ProgressDialog pDialog;
    ArrayList<HashMap<String, String>> pendampingAL;

    @Override
    @SuppressLint("ResourceAsColor")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.newlhp_fragment_bap, container, false);
        // Keeps the keyboard closed when the form opens, even though it contains many text fields.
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
        // The first inspection date and time are display-only. Only the second date and time
        // fields stay enabled.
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
        // Count fields share digitsAfterCommaFilter. Setting a key listener replaces the field's
        // default key handling. Free-text fields such as etJenisContohBrg, etNomorKemasan and
        // etCatKesimpulan are left unfiltered.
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


        // Both handles come from one helper. SQLiteOpenHelper normally returns the same open
        // database for read and write unless it can only be opened read-only.
        newLHPDatabaseHelper = new NewLHPDatabaseHelper(getActivity());
        newLhpDbRead = newLHPDatabaseHelper.getReadableDatabase();
        newLhpDbWrite = newLHPDatabaseHelper.getWritableDatabase();

        // Missing keys fall back to "", so nip and kodeKantor are never null but may be empty.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nip = sharedPreferences.getString("nip", "");
        kodeKantor = sharedPreferences.getString("kdKantor", "");
        // Runs before the views are filled, because nomorDokumen and tglDokumen are read from
        // fields just below and tglDokumen is dereferenced there.
        getBundle();


        // visible is an int, so each call gets its own copy of 0. Changing the field later has no
        // effect on sections already wired.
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


        tvNoDoc.setText(nomorDokumen);
        // An empty date shows "-". A null date would throw here, so getBundle must leave it
        // non-null.
        tvTglDoc.setText(tglDokumen.equals("") ? "-" : tglDokumen);

        // Each call below wires listeners for one part of the form. They run after the views are
        // bound and before saved draft values are loaded at adaDraft.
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


        action_simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving skips the kesiapan and field checks that sending applies, so a draft can
                // be stored incomplete.
                simpan(idLhpHeader);
            }
        });

        action_kirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created for each send, so pDialog always refers to the latest one.
                pDialog = Utils.showDialog(getContext(), "");
                pDialog.show();
                // Sending requires kesiapanPeriksa to be chosen. The progress dialog is shown
                // before the check, so every failing branch dismisses it. On the passing branch it
                // stays open when collectingParam is called.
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

        // Loading runs after all pickers are wired, so values restored from a draft pass through
        // the same listeners as user input.
        loadList();
        throwToAdapter();
        adaDraft();
        loadKontainer();
        // The kesiapan options come from a resource array rather than the database lists.
        adapterSpinner(spn_kesiapan, R.array.kesiapan);
        //Dialog
        popupDialog(llgudang, "Gudang", mListGudangTps, paramGudang);
        popupDialog(lltingkat, "Tingkat Pemeriksaan", mListTingkatIp, paramTingkat);
        popupDialog(llalasan, "Alasan Periksa > 1 Jam", mListAlasanPeriksa, paramAlasan);
        popupDialog(llKendala, "Kendala Pemeriksaan", mListKendala, paramKendala);
        popupDialog(llPendamping, "Pendamping", mListPendamping, paramPendamping);

        // Opens the pendamping screen with the identifiers of the current record so it can load
        // and edit the same entries.
        llPendamping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NewLHPPendampingActivity.class);
                intent.putExtra("idHeader", idHeader);
                intent.putExtra("idLhpHeader", idLhpHeader);
                intent.putExtra("nomorDokumen", nomorDokumen);
                // ArrayList and HashMap are both Serializable, so the list travels as a
                // Serializable extra. The receiving screen gets a copy, not this object.
                intent.putExtra("pendampingAL", pendampingAL);
                // Intent.toString does not print extra values, so this log shows the target and
                // not the pendamping entries.
                Log.d("pendampingAL", String.valueOf(intent));
                startActivity(intent);

            }
        });
        return view;
    }
}
