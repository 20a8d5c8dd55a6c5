package id.go.briratra.myceisa.fragments;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import id.go.briratra.myceisa.adapter.NewLHPReferensiAdapter;
import id.go.briratra.myceisa.models.NewLHPDocumenModel;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fills the BAP screen from rows of string maps and hosts the reference pickers whose chosen ids
 * are kept in fields for later use.
 */
public class NewLHPBAPFragment extends Fragment {

    TextView tvNoDoc,tvTglDoc,tvPerusahaan,tv_tglpenunjukPeriksa,tv_tglwaktupkb,
            tvTglPengeluaranKms1,tvWktPengeluaranKms1,
            tvTglPengeluaranKms2,tvWktPengeluaranKms2,
            tvTglPemeriksaanBrg,tvWktPemeriksaanBrg,
            tvTglPemeriksaanBrg2,tvWktPemeriksaanBrg2;
    EditText et_gudang, et_tingkat, et_alasan, et_kendala;

    NewLHPReferensiAdapter adapter;
    /**
     * Keys naming each list type. createListModel and the adapter compare against them by value,
     * so each must be distinct and set before either is used.
     */
    String
            paramDocument,
            paramProsesStatus,
            paramMemoH,
            paramMemoB,
            paramIp,
            paramKontainer,
            paramRefBarang,
            paramGudang,
            paramAlasan,
            paramPendamping,
            paramKendala,
            paramTingkat,
            paramLorong;


    /**
     * Ids and codes of the current picker selections, written only by the click handlers below;
     * each stays null until its picker has been used.
     */
    String kodeGudang,idGudang, idTingkatIp, idAlasanPkb, idKendala;
    /**
     * The kendala picker reads this field, not the list passed to throwToAdapterRef, so it must be
     * filled before that picker is opened.
     */
    List<NewLhpKendalaPeriksa> mListKendala;

    // Builds the reference adapter for the chosen list type and attaches it to the given RecyclerView.
    private void throwToAdapterRef(List<?> list, String string, RecyclerView recyclerView, LinearLayout linearLayout){
        Log.e("List", list.toString());

        // For any key other than these four, the adapter field keeps its previous value, and that
        // previous adapter (or null) is what gets attached below.
        switch (string){
            case "gudang":
                Log.e("listGudang",new Gson().toJson(list));
                // The adapter takes one list per reference type by position. Only the slot for
                // this type is filled, and the matching param key goes last so the adapter can
                // tell which list it holds.
                adapter = new NewLHPReferensiAdapter(getContext(), null, null, null,
                        null, null, null, (List<NewLhpGudangTps>)list, null,
                        null, null, null, paramGudang);
                adapter.setOnGudangClickListener(new NewLHPReferensiAdapter.onGudangClickListener() {
                    @Override
                    public void onItemClick(View view, NewLhpGudangTps item, int position) {
                        et_gudang.setText(item.getNamaGudang());
                        // Gudang is the only picker that also keeps a code besides the id; both
                        // come from the same clicked item.
                        idGudang = item.getIdGudangTps();
                        kodeGudang = item.getKodeGudang();
                        // The picked values are stored before the dialog is dismissed, so anything
                        // reacting to the dismissal already sees the new selection.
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
                    public void ónItemClick(View view, NewLhpKendalaPeriksa item, int position) {
                        et_kendala.setText(item.getJenisKendalaPeriksa());
                        idKendala = item.getIdJenisKendalaPeriksa();
                        // Dismisses with the passed list even though the rows shown come from
                        // mListKendala.
                        dismissDialogRef(list);
                    }
                });
                break;
        }

        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that item changes do not resize the view itself, so it
        // skips a full layout pass when the data changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    // Converts the raw maps into the model list that matches the given parameter key.
    private List<?> createListModel(ArrayList<HashMap<String, String>> arrayList, String string){
        // Declared as a wildcard list so each branch can swap in its own typed list; callers cast
        // it back by key.
        List<?> list = new ArrayList<>();
        if (arrayList!= null){
            if ( string.equals(paramDocument)){
                List<NewLHPDocumenModel> doc = new ArrayList<>();
                for (int i=0; i<arrayList.size();i++){
                    NewLHPDocumenModel documenModel = new NewLHPDocumenModel();
                    Log.e("documen", new Gson().toJson(documenModel));
                    documenModel.set_id(arrayList.get(i).get("_id")); //_ID
                    documenModel.setNomorDokumen(arrayList.get(i).get("nomorDokumen")); //nomor dokumen
                    // The labels are rewritten for every row, so with several rows the screen ends
                    // up showing the last one.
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
                    // A present but non-numeric or null "_id" makes Integer.parseInt throw
                    // NumberFormatException. Rows without the key fall back to their position in
                    // the list, so ids from the two sources can collide.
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
                // checkKodeProses runs once per row, so a later row with the same process code
                // overwrites the labels set by an earlier one.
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
     * Routes one process row to the screen labels by its process code; codes other than the four
     * listed, and an empty code, change nothing. kodeProses must not be null, because equals is
     * called on it directly.
     */
    private void checkKodeProses(String kodeProses, String waktuMulai, String waktuSelesai){
        Log.e("kode, mulai, selesai", kodeProses+" "+waktuMulai+" "+waktuSelesai);
        if (!kodeProses.equals("")){
            switch (kodeProses){
                case "310":
                    // An empty start time keeps whatever the label already shows.
                    if (!waktuMulai.equals("")){
                        tv_tglwaktupkb.setText(waktuMulai);
                    }
                    break;
                // No emptiness check here, so an empty start time is written as is and blanks the
                // label.
                case "311":
                    //penunjukan pemeriksa
                    tv_tglpenunjukPeriksa.setText(waktuMulai);
                    break;
                case "314":
                    if (!waktuMulai.equals("")){
                        // Date is the first 10 characters and time is everything from index 11 on.
                        // A non-empty value shorter than 11 characters throws
                        // StringIndexOutOfBoundsException.
                        tvTglPengeluaranKms1.setText(waktuMulai.substring(0,10));
                        tvWktPengeluaranKms1.setText(waktuMulai.substring(11, waktuMulai.length()));
                    }
                    // End time is optional: an empty value leaves the second date and time labels
                    // as they were.
                    if (!waktuSelesai.equals("")){
                        tvTglPengeluaranKms2.setText(waktuSelesai.substring(0,10));
                        tvWktPengeluaranKms2.setText(waktuSelesai.substring(11, waktuSelesai.length()));
                    }
                    break;
                case "330":
                    //pemeriksaan barang / set waktu awal dan akhir kalau ada
                    tvTglPemeriksaanBrg.setText(waktuMulai.substring(0,10));
                    tvWktPemeriksaanBrg.setText(waktuMulai.substring(11, waktuMulai.length()));
                    if (!waktuSelesai.equals("")){
                        tvTglPemeriksaanBrg2.setText(waktuSelesai.substring(0,10));
                        tvWktPemeriksaanBrg2.setText(waktuSelesai.substring(11, waktuSelesai.length()));
                    }
                    break;
            }
        }
    }
}
