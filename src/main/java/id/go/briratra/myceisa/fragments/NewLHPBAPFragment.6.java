package id.go.briratra.myceisa.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.NewLHPKontainerDiperiksaActivity;
import id.go.briratra.myceisa.adapter.NewLHPKontainerYangDiperiksaAdapter;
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
import id.go.briratra.myceisa.utils.DataManagerNewLHP;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Fragment for the BAP form; field values set by the pickers and popups are what simpanDraft
 * writes to the "bap" table.
 */
public class NewLHPBAPFragment extends Fragment {
    DataManagerNewLHP dataManager;
    Dialog popupRef;

    RadioButton rb_diminta;
    RadioButton rb_tdkDiminta;

    RadioGroup rg_dimintaKembali;

    RadioButton fcl;
    RadioButton lcl;

    boolean adaKontainer;
    RadioGroup rg_segel;
    RadioButton rb_segelUtuh;
    RadioButton rb_segelRusak;
    RadioButton rb_segelBerubah;
    RecyclerView body_kontainer;

    NewLHPKontainerYangDiperiksaAdapter adapterKontainer;

    SearchView svSearch;

    LinearLayout llKendala;

    LinearLayout lltingkat;

    LinearLayout llgudang;

    LinearLayout llalasan;

    List<NewLhpGudangTps> mListGudangTps;
    List<NewLhpAlasanPeriksa> mListAlasanPeriksa;
    List<NewLhpKendalaPeriksa> mListKendala;

    ArrayList<HashMap<String, String>> alasanAL;
    ArrayList<HashMap<String, String>> gudangAL;
    ArrayList<HashMap<String, String>> kendalaAL;
    ArrayList<HashMap<String, String>> pendampingAL;
    ArrayList<HashMap<String, String>> tingkatIpAL;
    ArrayList<HashMap<String, String>> mapDokumen;
    ArrayList<HashMap<String, String>> mapIp;
    ArrayList<HashMap<String, String>> mapKontainerPeriksa;
    ArrayList<HashMap<String, String>> mapLorong;
    ArrayList<HashMap<String, String>> mapMemoB;
    ArrayList<HashMap<String, String>> mapMemoH;
    ArrayList<HashMap<String, String>> mapProsesStatus;
    ArrayList<HashMap<String, String>> mapRefBarang;

    NewLHPDatabaseHelper newLHPDatabaseHelper;
    SQLiteDatabase newLhpDbRead;
    SQLiteDatabase newLhpDbWrite;
    String idDraft;
    String idHeader;
    String idLhpHeader;
    String nomorDokumen;
    String flagBap;
    String flagMobile;
    String flagLhp;
    String namaTempat;
    String kesiapanPeriksa;
    String kodeGudang;
    String namaGudang;
    String jmlContohBrg;
    String jmlBrgDiperiksa;
    String jmlJnsBrgDiperiksa;
    String jmlPartaiBrg;
    String jmlKemasan;
    String jnsContohBrg;
    String realisasiMemo;
    String keteranganMemo;
    String idKendala;
    String namaJenisKendala;
    String uraianKendala;
    String idAlasanPkb;
    String namaAlasanPkb;
    String dimintaKembali;
    String kesimpulan;
    String catKesimpulan;
    String nomorKemasan;
    String kondisiSegel;
    String idTingkatIp;
    String namaTingkatIp;
    String kodeLokasi;
    String statusUpdate;
    String kodeJenisKemasan;
    String penggunaanPalet;

    List<NewLhpBapPerintahLorong> mListLorong;
    List<NewLHPKontainerPeriksaModel> mListKontainerDiperiksa;
    List<NewLHPProsesStatus> mListProsesStatus;
    List<NewLHPReferensiBarang> mListBarang;
    List<NewLHPTingkatPeriksaModel> mListIp;
    List<NewLhpTingkatIp> mListTingkatIp;
    List<NewLhpPendamping> mListPendamping;
    List<NewLHPMemoHeaderModel> mListMemoHeader;
    List<NewLHPMemoBarangModel> mListMemoBarang;
    List<NewLHPDocumenModel> listDocument;

    String paramDocument,
            paramGudang,
            paramTingkat,
            paramAlasan,
            paramPendamping,
            paramKendala,
            paramLorong,
            paramProsesStatus,
            paramRefBarang,
            paramIp,
            paramKontainer,
            paramMemoH,
            paramMemoB;



    /**
     * Replaces any earlier listener on the group; dimintaKembali stays unset until a button is
     * checked.
     */
    private void dimintaKembaliPicker() {
        rg_dimintaKembali.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // "Y" for requested back, "T" for not requested; any other id leaves the value
                // unchanged.
                if (checkedId == R.id_2.rb_diminta) {
                    dimintaKembali = "Y";
                } else if (checkedId == R.id_2.rb_tdkDiminta) {
                    dimintaKembali = "T";
                }
            }
        });
    }

    /**
     * Maps the seal condition to a code: intact "1", damaged "2", changed "3".
     */
    private void segelPicker() {
        rg_segel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unmatched id, such as -1 after the group is cleared, keeps the previous
                // kondisiSegel.
                if (checkedId == R.id_2.rb_segelUtuh) {
                    kondisiSegel = "1";
                } else if (checkedId == R.id_2.rb_segelRusak) {
                    kondisiSegel = "2";
                } else if (checkedId == R.id_2.rb_segelBerubah) {
                    kondisiSegel = "3";
                }
            }
        });
    }

    // Inserts a new BAP draft row, or updates the existing one when idDraft is set.
    private boolean simpanDraft(String idLhp) {
        ContentValues cvDraft = new ContentValues();
        // Always written as an empty string, on insert and on every update.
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
        // Stored as an Integer, so the column receives a number rather than text.
        cvDraft.put("seriPeriksa", Integer.valueOf(dataManager.getSeriPeriksa()));
        cvDraft.put("penggunaanPalet", penggunaanPalet);
        Log.e("cv BAP", cvDraft.toString());

        // The row count is taken before the insert because success is judged by the count growing,
        // not by insertRowTable's result.
        Long jumlahDraft = DatabaseUtils.queryNumEntries(newLhpDbRead, "bap");

        // An empty idDraft means no saved draft yet; idDraft must not be null here or equals
        // throws.
        if (idDraft.equals("")) {
            newLHPDatabaseHelper.insertRowTable(newLhpDbWrite, newLhpDbRead, "bap", cvDraft);
            if (DatabaseUtils.queryNumEntries(newLhpDbRead, "bap") > jumlahDraft) {
                return true;
            } else {
                return false;
            }

        } else {
            // All four keys must match for the row to be updated, so a draft saved under a
            // different header, LHP or document number is left untouched.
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
     * The adapter holds mListLorong, so loadList must have filled it before this runs.
     */
    private void loadKontainer() {
        adapterKontainer = new NewLHPKontainerYangDiperiksaAdapter(getContext(), mListLorong);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        body_kontainer.setLayoutManager(llm);
        body_kontainer.setHasFixedSize(true);
        body_kontainer.setAdapter(adapterKontainer);

        // Any container row selects FCL and sets adaKontainer; with none, LCL is chosen and
        // adaKontainer is left as it was.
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
                // An empty start time means inspection of this container has not begun, so the
                // user is asked to confirm before it is stamped.
                if (obj.getWaktuMulai().equals("")) {
                    new AlertDialog.Builder(getContext())
                            .setMessage(getContext().getString(R.string.warning_kontainer) + " " + obj.getNomorKontainer())
                            .setCancelable(true)
                            .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The activity opens only if the start time was written; on
                                    // failure the dialog just closes and the update method shows a
                                    // toast.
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
                    // Containers already started open directly without stamping a new start time.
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
     * Writes the current time as waktuMulai for one perintah lorong row and clears its order code,
     * execution and reason fields.
     */
    boolean updateWaktuMulaiPeriksa(NewLhpBapPerintahLorong pLorong) {
        ContentValues cvLorong = new ContentValues();
        cvLorong.put("nomorDokumen", pLorong.getNomorDokumen());
        cvLorong.put("idHeader", pLorong.getIdHeader());
        cvLorong.put("idLhpHeader", pLorong.getIdLhpHeader());
        // These three columns are always reset to empty strings by this update.
        cvLorong.put("alasanTidakPerintah", "");
        cvLorong.put("idKontainer", pLorong.getIdKontainer());
        cvLorong.put("idLhpKontainer", pLorong.getIdLhpKontainer());
        cvLorong.put("idLhpPerintahLorong", pLorong.getIdLhpPerintahLorong());
        cvLorong.put("kodePerintahLorong", "");
        cvLorong.put("pelaksanaanPerintahLorong", "");
        cvLorong.put("ukuranKontainer", pLorong.getUkuranKontainer());
        // The object is stamped before the write, so it carries the new time whether or not the
        // update succeeds.
        pLorong.setWaktuMulai(getWaktuMulai());
        cvLorong.put("waktuMulai", pLorong.getWaktuMulai());
        cvLorong.put("waktuSelesai", pLorong.getWaktuSelesai());
        Log.e("cvLorong", cvLorong.toString());

        String whereClause = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ? AND _id= ?";
        Log.e("whereArg", whereClause);
        // _id is turned into a string because selection arguments are strings.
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
     * Year-first pattern, so values compare in time order as plain strings.
     */
    public String getWaktuMulai() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String wMulai = simpleDateFormat.format(new Date());
        Log.e("Waktu Rekam", String.valueOf(wMulai));
        return wMulai;
    }

    /**
     * Day-first pattern; strings in this form do not sort in time order.
     */
    public String getWaktu() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        String wRekam = simpleDateFormat.format(new Date());
        Log.e("Waktu Rekam", String.valueOf(wRekam));
        return wRekam;
    }

    /**
     * The list and param are captured when the listener is set, so later reassignment of the list
     * fields has no effect until this is called again.
     */
    void popupDialog(LinearLayout llPopup, final String judul, final List<?> list, final String param) {
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Dialog is built on every click and popupRef points to the latest one,
                // which dismissDialogRef later closes.
                popupRef = new Dialog(getContext());
                popupRef.requestWindowFeature(Window.FEATURE_NO_TITLE);
                popupRef.setContentView(R.layout.newlhp_popup);
                popupRef.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                ((TextView) popupRef.findViewById(R.id_2.txt_judul)).setText(judul);
                ((Button) popupRef.findViewById(R.id_2.btn_pilih)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialogRef(list);
                    }
                });
                RecyclerView rvPopup = (RecyclerView) popupRef.findViewById(R.id_2.rv_data);
                throwToAdapterRef(list, param, rvPopup, llPopup);
                LinearLayout cvSearch = (LinearLayout) popupRef.findViewById(R.id_2.cv_search);
                svSearch = (SearchView) popupRef.findViewById(R.id_2.sv_search);
                // The search box is hidden, so svSearch is found but gets no visible input in this
                // popup.
                cvSearch.setVisibility(View.GONE);
                popupRef.show();
            }
        });
    }

    private void dismissDialogRef(List<?> list) {
        // Clears the list captured by the clicked popup before all lists are rebuilt from their
        // maps.
        list.clear();
        // loadList replaces every list field with a new instance, so the popups are registered
        // again below to capture the new lists.
        loadList();
        popupDialog(llgudang, "Gudang", mListGudangTps, paramGudang);
        popupDialog(llalasan, "Alasan Periksa > 1 Jam", mListAlasanPeriksa, paramAlasan);
        popupDialog(lltingkat, "Tingkat Pemeriksaan", mListTingkatIp, paramTingkat);
        popupDialog(llKendala, "Kendala Pemeriksaan", mListKendala, paramKendala);
        // Dismisses the dialog stored in popupRef, which is the most recently opened popup.
        popupRef.dismiss();
    }

    /**
     * The casts are unchecked; if createListModel returns elements of another type, the error only
     * shows when an element is read.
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
}
