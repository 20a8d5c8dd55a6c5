package id.go.briratra.myceisa.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.getbase.floatingactionbutton.FloatingActionButton;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPFotoPemeriksaanAdapter;
import id.go.briratra.myceisa.models.NewLHPFotoPemeriksaan;
import id.go.briratra.myceisa.utils.DataManagerNewLHP;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that fills the BAP form and manages the inspection photo list and its photo dialog.
 */
public class NewLHPBAPFragment extends Fragment {

    SQLiteDatabase newLhpDbWrite;
    DataManagerNewLHP dataManager;

    EditText
            et_namaTempat, et_uraianKendala, etjumlahBrgDiperiksa,
            etjumlahJnsBrgDiperiksa, etJmlContohBrg, etJenisContohBrg, etJmlPartaiBrg, etJmlKemasan, etNomorKemasan,
            etCatKesimpulan, et_keteranganMemo
    ;

    FloatingActionButton btn_send;

    String tglDokumen, nomorDokumen, idHeader, idLhpHeader, idDraft, kodeGudang, kesiapanPeriksa, kodeLokasi, kodeJenisKemasan, dimintaKembali, idTingkatIp,
            idKendala, idAlasanPkb, realisasiMemo, kesimpulan, kondisiSegel, statusUpdateSession, statusUpdate;

    int seriperiksa;

    ArrayList<HashMap<String, String>>
            mapDokumen, gudangAL, tingkatIpAL, alasanAL, kendalaAL, mapLorong, mapProsesStatus, pendampingAL,
            mapIp, mapMemoH, mapMemoB, mapKontainerPeriksa, mapRefBarang
    ;

    Spinner spn_kesiapan;

    View view;
    RecyclerView rv_fotoUtama;
    List<NewLHPFotoPemeriksaan> fotoPemeriksaans;
    NewLHPFotoPemeriksaanAdapter adapterFoto;
    LinearLayout llalasan,  llWaktuPkb, llWaktuPemeriksa;
    Bundle bundle;

    //foto
    ImageView prev_image, btn_close, btn_delete;
    EditText capt_image;
    Dialog dialogFoto;
    File folder, imageDirectory, allFiles[];
    private byte[] imagebyteResized;

    RadioButton lcl, fcl, rb_sesuai, rb_tdksesuai, rb_diminta, rb_tdkDiminta, rb_memoYes , rb_memoNo, rb_memoPartial, rb_segelUtuh, rb_segelRusak, rb_segelBerubah;
    RadioButton rb_paletYa, rb_paletTidak , rb_paletSebagian;
    RadioButton rb_kwsPabean, rb_kwsLuarPabean;

    EditText et_tingkat, et_gudang, et_kendala, et_alasan;
    String penggunaanPalet;

    /**
     * True only when the caption is non-empty and image bytes exist. A whitespace-only caption
     * passes, and a null caption throws instead of returning false.
     */
    private boolean checkField(String caption, byte[] imageByte) {
        if (!caption.equals("") && imageByte != null)
            return true;
        return false;
    }

    /**
     * mode 0 adds a new photo by calling takeImage with takepick (0 camera, 1 gallery). mode 1
     * opens an existing item and ignores takepick. Send and delete start hidden, and only mode 1
     * turns them on here.
     */
    private void openDialog(final int mode, final NewLHPFotoPemeriksaan pemeriksaan, final int takepick){
        dialogFoto = new Dialog(getContext());
        dialogFoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFoto.setContentView(R.layout.newlhp_popup_fotoresult);
        dialogFoto.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogFoto.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogFoto.setOwnerActivity((Activity) getContext());
        prev_image = (ImageView) dialogFoto.findViewById(R.id_2.prev_image);
        btn_close = (ImageView) dialogFoto.findViewById(R.id_2.btn_close);
        capt_image = (EditText) dialogFoto.findViewById(R.id_2.capt_image);
        btn_send = (FloatingActionButton) dialogFoto.findViewById(R.id_2.btn_send);
        btn_delete = (ImageView) dialogFoto.findViewById(R.id_2.btn_delete);

        btn_send.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
        if (mode == 1){
            Log.e("idLhpFoto", pemeriksaan.getIdLhpFotoPemeriksaan() + "-" + pemeriksaan.getFlag());
            btn_send.setVisibility(View.VISIBLE);
            // Delete is offered only for items whose IdLhpFotoPemeriksaan is empty. Items with an
            // id can only have their caption changed.
            if (pemeriksaan.getIdLhpFotoPemeriksaan().equals("")){
                btn_delete.setVisibility(View.VISIBLE);
            }

            // Local bytes win over the download. The image is fetched by id only when there are no
            // bytes and the id is non-empty. With neither, the preview stays blank.
            if (pemeriksaan.getByteFoto() != null){
                prev_image.setImageBitmap(BitmapFactory.decodeByteArray(pemeriksaan.getByteFoto(), 0, pemeriksaan.getByteFoto().length));
            }else{
                if (!pemeriksaan.getIdLhpFotoPemeriksaan().equals("")){
                    String url = dialogFoto.getContext().getString(R.string.url_main_lhp) +
                            dialogFoto.getContext().getString(R.string.param_download_foto)
                            + pemeriksaan.getIdLhpFotoPemeriksaan();
                    // The header pair from resources is attached to this one request through
                    // LazyHeaders, not set globally for Glide.
                    GlideUrl glideUrl = new GlideUrl(url,  new LazyHeaders.Builder()
                            .addHeader(getString(R.string.key_header_lhp),getString(R.string.value_header_lhp))
                            .build());
                    Glide.with(dialogFoto.getContext()).load(glideUrl).into(prev_image);
                }
            }
            capt_image.setText(pemeriksaan.getCaption());
        }else{
            // If takeImage throws IOException it is only printed, and the dialog is still shown
            // with an empty preview.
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
                // A new photo is validated against imagebyteResized, not against the item passed
                // in. An edited photo is validated against the item's own bytes, so an item whose
                // picture was only downloaded (getByteFoto null) fails here and shows the
                // incomplete-data toast.
                if (mode == 0){
                    if (checkField(capt_image.getText().toString(), imagebyteResized)) {
                        if (insertToTable(imagebyteResized, capt_image.getText().toString(), "1")){
                            dialogFoto.dismiss();
                            // The list is cleared before throwToAdapter replaces it with a fresh
                            // read from getListFoto, so the new row or caption appears after every
                            // successful save.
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
                // The row is removed by its local _id. That value must be a numeric string, or
                // Integer.parseInt throws NumberFormatException before the dialog closes.
                newLhpDbWrite.execSQL("DELETE FROM fotolhppemeriksaan WHERE _id=" + Integer.parseInt(pemeriksaan.get_id()));
                dialogFoto.dismiss();
                fotoPemeriksaans.clear();
                throwToAdapter();
            }
        });
        dialogFoto.show();
    }

    /**
     * "Gallery" (positive button) passes takepick 1 and "Camera" (negative button) passes 0,
     * matching the branches in openDialog.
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
     * All three permissions must be granted before any dialog opens. Missing even one triggers a
     * request for all three with request code 1.
     */
    private void checkPermissionsFoto(View view, NewLHPFotoPemeriksaan pemeriksaan, int position){
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ){
            //checkPermission successful
            Log.e("flag item yang di-klik" ,"" + pemeriksaan.getFlag());
            // Flag "0" opens the camera/gallery chooser to fill the slot. Any other flag opens the
            // item in edit mode, where takepick 2 has no effect.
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
     * Each call builds a new adapter and layout manager. The click listener must be set again
     * every time, because it belongs to the adapter being replaced.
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
     * The app directories are created only while external storage is mounted. mkdir is used for
     * the top folder and mkdirs for Images, so Images still appears even if the first call failed.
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
        // This runs whether or not storage is mounted. File.listFiles returns null when the folder
        // does not exist or cannot be read, so allFiles can be null.
        folder = new File(Environment.getExternalStorageDirectory().getPath() + "/aaaaa/");
        allFiles = folder.listFiles();
    }

    /**
     * Every read sits in one try block, so the first exception ends it and leaves all later fields
     * unset. For example, a missing "prosesStatus" makes the toString log throw. A missing
     * "nomorDokumen" makes the equals call throw.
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
                // These two values come from dataManager, not from the arguments. fillField later
                // overwrites seriperiksa and saves it back.
                idLhpHeader = dataManager.getIdLhpH();
                seriperiksa = dataManager.getSeriPeriksa();
                Log.e("seriperiksa data" , "" + seriperiksa);
                nomorDokumen = bundle.getString("nomorDokumen");
                // showFieldImpor touches views directly, so those views must be bound before
                // getBundle runs. Otherwise the NullPointerException is swallowed by the catch and
                // the import fields stay hidden.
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
     * Each key checked with equals must map to a non-null string, or this throws. An empty string
     * leaves that radio group or spinner untouched.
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
            // Only "1" counts as pabean. Every other non-empty code selects outside pabean.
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
            // Only "S" selects sesuai. Any other non-empty value selects tidak sesuai.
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
            // Only "LCL" selects lcl. Any other non-empty code selects fcl.
            if(kodeJenisKemasan.equals("LCL")){
                lcl.setChecked(true);
            }else{
                fcl.setChecked(true);
            }
        }

        dimintaKembali = map.get("dimintaKembali");
        if (!dimintaKembali.equals("")){
            // Only "Y" selects diminta. Any other non-empty value selects tidak diminta.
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

        // seriPeriksa must be an integer string, or parseInt throws. Saving it keeps dataManager
        // in step with the draft being shown.
        seriperiksa = Integer.parseInt(map.get("seriPeriksa"));
        dataManager.saveSeriPeriksa(seriperiksa);
        penggunaanPalet = map.get("penggunaanPalet");
        // Unlike the fields above, there is no empty check here. A null value throws from the
        // string switch, and an empty or unknown code leaves all three palet buttons unchecked.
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
     * Reveals the waktu PKB, waktu pemeriksa and alasan views. It is only called when nomorDokumen
     * matches the kd_pib resource string.
     */
    private void showFieldImpor(){
        llWaktuPkb.setVisibility(View.VISIBLE);
        llWaktuPemeriksa.setVisibility(View.VISIBLE);
        et_alasan.setVisibility(View.VISIBLE);
        llalasan.setVisibility(View.VISIBLE);
    }

}
