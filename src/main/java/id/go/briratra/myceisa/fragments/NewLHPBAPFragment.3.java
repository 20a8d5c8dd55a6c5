package id.go.briratra.myceisa.fragments;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPBAP;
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
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;
import id.go.briratra.myceisa.utils.DataManagerNewLHP;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class NewLHPBAPFragment extends Fragment {

    List<NewLHPDocumenModel> listDocument;
    List<NewLHPReferensiBarang> mListBarang;

    List<NewLhpBapPerintahLorong> mListLorong;
    List<NewLHPProsesStatus> mListProsesStatus;
    List<NewLHPFotoBAPPemeriksaan> mListIdFotoPemeriksaan;

    ArrayList<ContentValues> listCvFotoPermeriksaan;
    ArrayList<ContentValues> listCvPendamping;
    ArrayList<ContentValues> listCvFoto;

    List<NewLHPBAPKontainerParam> mListKontainer;
    List<NewLHPBAPKontainerParamFoto> mListFotoKontainer;
    String nip,flagMobile,flagLhp,flagBap,dimintaKembali,catKesimpulan,idHeader,jmlBrgDiperiksa,jmlJnsBrgDiperiksa,jmlKemasan,
            realisasiMemo,namaTempat,kodeGudang,kesiapanPeriksa,kodeLokasi,
            jmlPartaiBrg,idTingkatIp,kesimpulan,nomorKemasan,kondisiSegel,uraianKendala,kodeJenisKemasan,keteranganMemo,nomorDokumen,idAlasanPkb,idLhpHeader;

    HashMap<String,String> mapBAP;
    List<NewLHPTingkatPeriksaModel> mListIp;
    List<NewLHPKontainerPeriksaModel> mListKontainerDiperiksa;
    ProgressDialog pDialog;
    List<NewLHPMemoHeaderModel> mListMemoHeader;
    List<NewLHPMemoBarangModel> mListMemoBarang;
    List<NewLHPFotoPemeriksaan> fotoPemeriksaans;
    List<NewLHPBapPendampingModel> mListBapPendamping;

    TextView tvTglPengeluaranKms1,tvWktPengeluaranKms1,tvTglPengeluaranKms2,tvWktPengeluaranKms2,tvTglPemeriksaanBrg2,tvWktPemeriksaanBrg2;
    NewLHPDatabaseHelper newLHPDatabaseHelper;
    String paramDocument,paramRefBarang,paramIp,paramKontainer,paramLorong,paramMemoH,paramMemoB,paramProsesStatus;

    Bundle bundle;
    String jnsContohBrg,jmlContohBrg,idKendala,idDraft,statusUpdate,penggunaanPalet;

    boolean adaKontainer;

    DataManagerNewLHP dataManager;

    RadioGroup rg_palet;

    RadioButton rb_paletYa;

    RadioButton rb_paletTidak;

    RadioButton rb_paletSebagian;

    private void penggunaanPalet(){
        rg_palet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the buttons to "1", "2" or "3". Any other id leaves penggunaanPalet
                // unchanged, and it stays at its previous value until a button is checked.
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

    private void simpan(String idLhp){
        String message;
        // setParam runs first so that the fields read by preparingProsesStatus and simpanDraft are
        // current.
        setParam();
        preparingProsesStatus();
        // The "dokumen" row is marked as draft only after simpanDraft succeeds. Either failure
        // gives the same message.
        if(simpanDraft(idLhp)){
            ContentValues cvBAP = new ContentValues();
            cvBAP.put("flagDokumen","draft");
            cvBAP.put("waktuRekamdb",currentDateTime());
            String where = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ?";
            Log.e("where arg",where);
            // Order must match the placeholders in where: idHeader, idLhp, nomorDokumen.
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

    private void preparingProsesStatus(){
        // Each time is "date time" joined by one space. An empty field still yields a string, so
        // the checks below test the parts, not these.
        String time1 = tvTglPengeluaranKms1.getText().toString()+" "+tvWktPengeluaranKms1.getText().toString();
        String time2 = tvTglPengeluaranKms2.getText().toString()+" "+tvWktPengeluaranKms2.getText().toString();
        String time3 = tvTglPemeriksaanBrg2.getText().toString()+" "+tvWktPemeriksaanBrg2.getText().toString();
        // Status "314" is recorded only when both date and time are filled for both container
        // steps. A partly filled pair records nothing.
        if(!tvTglPengeluaranKms1.getText().toString().equals("") && !tvWktPengeluaranKms1.getText().toString().equals("") && !tvTglPengeluaranKms2.getText().toString().equals("")
          && !tvWktPengeluaranKms2.getText().toString().equals("")){
            insertProsesStatus("314",time1,time2);
        }
        // Status "330" needs only the second examination date and time, and passes an empty start
        // time.
        if(!tvTglPemeriksaanBrg2.getText().toString().equals("") && !tvWktPemeriksaanBrg2.getText().toString().equals("")) {
            insertProsesStatus("330","",time3);
        }
    }

    private void adaDraft(){
        // Fields are filled only when the bundle holds a "bap" entry. Its value is cast unchecked
        // to HashMap<String, String>.
        if(bundle.getSerializable("bap")!=null){
            mapBAP = (HashMap<String, String>) bundle.getSerializable("bap");
            fillField(mapBAP);
        }
    }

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
        paramBAP.setLokasiPerekamanBap(getLocation());
        paramBAP.setNipPemeriksa(nip);

        // Sent as one more than the stored value, e.g. stored 3 is sent as 4. updateIdLhpHeader
        // stores the value without the increment.
        paramBAP.setSeriPeriksa(dataManager.getSeriPeriksa()+1);
        paramBAP.setPenggunaanPalet(penggunaanPalet);

        Log.e("paramBap",new Gson().toJson(paramBAP));
        // kesiapanPeriksa must be non-null. Only "S" sends status, companions, lorong, containers
        // and photos. Any other value sends empty lists and goes straight to kirimBAP.
        if(kesiapanPeriksa.equals("S")){
            paramBAP.setProsesStatus(mListProsesStatus);
            paramBAP.setPendamping(mListBapPendamping);
            paramBAP.setPerintahLorong(mListLorong);
            if (adaKontainer){
                Log.e("ada Kontainer","Y");
                sendKontainer(paramBAP);
            }
            else{
                List<NewLHPBAPKontainerParam> mListKosong = new ArrayList<>();
                paramBAP.setKontainer(mListKosong);
                // idLhpHeader must be set before sendFotoBAP, since the send may happen inside
                // that call.
                paramBAP.setIdLhpHeader(idLhpHeader);
                sendFotoBAP(paramBAP);
            }
        }else{
            paramBAP.setProsesStatus(new ArrayList<NewLHPProsesStatus>());
            paramBAP.setPendamping(new ArrayList<NewLHPBapPendampingModel>());
            paramBAP.setPerintahLorong(new ArrayList<NewLhpBapPerintahLorong>());
            paramBAP.setFotoLhpPemeriksaan(new ArrayList<NewLHPFotoBAPPemeriksaan>());
            paramBAP.setKontainer(new ArrayList<NewLHPBAPKontainerParam>());
            paramBAP.setIdLhpHeader(idLhpHeader);

            kirimBAP(paramBAP);
        }
    }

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

        // Links every cached row to the new idLhp before the BAP row is saved or updated.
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

        // idDraft must be non-null. Empty means no saved draft exists, so a new draft is saved.
        // Otherwise the existing "bap" row with that _id is updated.
        if (idDraft.equals("")) {
            statusUpdate = "Y";
            simpan(idLhp);
        } else {
            values = new ContentValues();
            values.put("idLhpHeader", idLhp);
            values.put("updateBap","Y");
            // Stored without the +1 that collectingParam applies when sending.
            values.put("seriPeriksa",dataManager.getSeriPeriksa());

            where = "idHeader= ? AND nomorDokumen= ? AND _id= ?";
            Log.e("where arg",where);
            String[] strings = {idHeader,nomorDokumen,idDraft};
            Log.e("strings",new Gson().toJson(strings));
            // A failed update is only logged, and the caller is not told.
            if (newLHPDatabaseHelper.updateCollumnInTable(values, "bap", where, strings)) {
                Log.e("BAP updated", "ok");
            } else {
                Log.e("BAP not updated", "ok");
            }
        }
    }

    /**
     * Picks the model type by comparing param with the param* fields, so those fields must hold
     * distinct strings, and the literal params passed for the ContentValues lists must not equal
     * any of them, or the list would be cast to the wrong model class. A null list is skipped.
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
                for(int i=0;i<((ArrayList) list).size();i++){
                    id = ((ArrayList<ContentValues>) list).get(i).getAsString("_id");
                    Log.e("id update ",param+" "+id);
                    updateDB(table,id,idLhp,param);
                }
            }
        }
    }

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
            // Failure is only logged, and the loop in getIdRow carries on with the next row.
            Log.e(param + " not updated", "ok");
        }
    }

    private String currentDateTime(){
        // Year-month-day with 24-hour time, formatted in the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String current = format.format(new Date());
        Log.e("Waktu Rekam",String.valueOf(current));
        return current;
    }

    private boolean sendFotoBAP(NewLHPBAP paramBAP){
        boolean status = false;
        mListIdFotoPemeriksaan = new ArrayList<>();
        int sizeData = fotoPemeriksaans.size();

        // Each entry either reuses its known id or is handed to uploadImageBAP with its index and
        // the list size. status is overwritten each pass, so it reflects the last entry.
        for(int i = 0; i < fotoPemeriksaans.size(); i++) {
            NewLHPFotoPemeriksaan obj = fotoPemeriksaans.get(i);

            // Entries flagged "0" are not sent and set status to false.
            if (!obj.getFlag().equals("0")){
                if (cekFoto(obj)){
                    NewLHPFotoBAPPemeriksaan temp = new NewLHPFotoBAPPemeriksaan();
                    temp.setIdLhpFotoPemeriksaan(obj.getIdLhpFotoPemeriksaan());
                    mListIdFotoPemeriksaan.add(temp);
                    status = true;
                    if (i==sizeData-2){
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
     * A non-empty id is sent as is. An empty id means the photo still goes through uploadImageBAP.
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

    private boolean sendKontainer(NewLHPBAP paramBAP){
        boolean status = false;
        String idLhpKontainer;

        mListKontainer = new ArrayList<>();
        int sizeData = mListLorong.size();

        Log.e("size lorong",""+sizeData);

        // Photos for each lorong are read from the database per container. When the last photo of
        // the last lorong has an id, sendFotoBAP runs from here. When that photo has no id, the i,
        // size, j and sizeData indexes go to uploadImage so it can tell the same point.
        for(int j = 0; j < mListLorong.size(); j++) {
            idLhpKontainer = mListLorong.get(j).getIdLhpKontainer();
            Log.e("idlhpkontainer",idLhpKontainer);
            NewLHPBAPKontainerParam conParam = new NewLHPBAPKontainerParam();
            conParam.setIdLhpKontainer(idLhpKontainer);
            ArrayList<ContentValues> listContainerFoto = newLHPDatabaseHelper.filterFotoKontainer(idHeader,idLhpHeader,nomorDokumen,idLhpKontainer);
            int size = listContainerFoto.size();

            mListFotoKontainer = new ArrayList<>();
            // Reset for every lorong, so the returned value reflects only the last lorong that had
            // photos. An empty mListLorong sends nothing and returns false.
            status = false;
            for(int i = 0; i < listContainerFoto.size(); i++) {
                NewLHPBAPKontainerParamFoto parFotoKontainer = new NewLHPBAPKontainerParamFoto();
                ContentValues cvKontainer = listContainerFoto.get(i);
                if (cvKontainer.getAsString("idLhpFoto").equals("")){
                    if(uploadImage(cvKontainer, i, size,j,sizeData,conParam,paramBAP)){
                        status = true;
                    }
                }
                else {
                    Log.e("foto ga perlu unggah","ok");
                    parFotoKontainer.setIdLhpFotoKontainer(cvKontainer.getAsString("idLhpFoto"));
                    mListFotoKontainer.add(parFotoKontainer);

                    // A container entry is added only when its last photo is reached here. A
                    // lorong with no photos adds no entry, and if it is the last lorong this
                    // method does not move on to sendFotoBAP.
                    if (i == (size-1)){
                        conParam.setFotoLhpKontainer(mListFotoKontainer);
                        mListKontainer.add(conParam);
                        if (j==sizeData-1){
                            paramBAP.setIdLhpHeader(idLhpHeader);
                            Log.e("list Kontainer BAP",new Gson().toJson(mListKontainer));
                            paramBAP.setKontainer(mListKontainer);
                            sendFotoBAP(paramBAP);
                        }
                    }
                }
            }
        }
        return status;
    }
}
