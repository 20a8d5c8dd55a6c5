/*
 * Lets the user record, edit or view one inspected goods row (table lhpbarang) and its photos
 * (table fotobarang), kept in the local SQLite database through NewLHPDatabaseHelper. The "param"
 * extra sets the mode in getExtra. "addNew" starts an empty form, "history" fills read-only fields
 * and hides the save button, and any other value fills editable fields from an existing row and
 * turns saving into an update. Reference lists are read from the database in onCreate as HashMap
 * rows, turned into model lists by loadList, and shown in full-screen pick dialogs; each choice
 * sets a visible text and a hidden code that createParam later requires. Photos come from the
 * camera or gallery through onActivityResult, are resized and stored under idLhpBarang. A separate
 * Volley path uploads each photo as multipart and then posts the collected photo ids with the
 * detail fields as JSON.
 */
package id.go.briratra.myceisa.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPReferensiAdapter;
import id.go.briratra.myceisa.adapter.NewLHPSalinReferensiBarangAdapter;
import id.go.briratra.myceisa.adapter.NewLhpFotoBarangAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.models.NewLHPHasilPemeriksaan;
import id.go.briratra.myceisa.models.NewLHPHasilPemeriksaanHistory;
import id.go.briratra.myceisa.models.NewLHPReferensiBarang;
import id.go.briratra.myceisa.models.NewLhpAsalBarang;
import id.go.briratra.myceisa.models.NewLhpFotoBarang;
import id.go.briratra.myceisa.models.NewLhpJenisBarang;
import id.go.briratra.myceisa.models.NewLhpKondisiBarang;
import id.go.briratra.myceisa.models.NewLhpNegaraAsal;
import id.go.briratra.myceisa.models.NewLhpSatuanBarang;
import id.go.briratra.myceisa.models.NewLhpUkuranBarang;
import id.go.briratra.myceisa.utils.AppHelper;
import id.go.briratra.myceisa.utils.DigitsAfterCommaFilter;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;
import id.go.briratra.myceisa.utils.VolleyMultipartRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewLHPPemeriksaanPerBarangActivity extends AppCompatActivity implements SearchView.OnQueryTextListener{

    private static final int CODE = 15;
    /**
     * Shorthands for the View visibility constants, passed to the setVisibility calls throughout
     * the activity.
     */
    int visible = View.VISIBLE;
    int gone = View.GONE;
    /**
     * Screen mode copied from the "param" extra. getExtra, popupDialogs, loadFoto, the save
     * handler and onBackPressed compare it with "addNew" and "history"; any other value means
     * editing an existing row.
     */
    String parameter = "";
    /**
     * Hidden condition code, set by the condition picker or by fillFields, and checked as required
     * by createParam.
     */
    String kodeKondisi = "";
    /**
     * These values double as the case labels in throwToAdapter, which switches on the literals
     * "barang", "satuan", "kapasitas" and so on, so a changed value here also needs a changed case
     * label there.
     */
    String paramBarang = "barang";
    String paramSatuan = "satuan";
    String paramKapasitas = "kapasitas";
    String paramJenis = "jenis";
    String paramUkuran = "ukuran";
    String paramNegara = "negara";
    String paramAsal = "asal";
    String paramKondisi = "kondisi";
    /**
     * Hidden codes behind the picked origin, country and capacity unit; the texts in the matching
     * EditTexts are only descriptions.
     */
    String kodeAsalBarang = "";
    String kodeAsalNegara = "";
    String kodeKapasitas = "";
    String lebarKemasan = "";
    String panjangKemasan = "";
    /**
     * Goods serial number. fillFields sets it, and so does picking a goods reference; while it
     * stays empty, createParam derives a new one from the database.
     */
    String seriBarang = "";
    String tinggiKemasan = "";
    String kodeUkuranKemasan = "";
    String uraian = "";
    String satuan = "";
    String kodeSatuan = "";
    /**
     * Local _id of the photo whose upload response is being handled, used as the row key when the
     * returned idLhpFoto is written back.
     */
    String idLocalFoto = "";
    /**
     * "1" or "0" once set by the radio listener or by createParam; createParam always recomputes
     * it from the checked button before validating.
     */
    String kesesuaian = "";

    LinearLayout cv_search;
    SearchView svSearch;
    LinearLayout llResult;
    RecyclerView rv_foto;
    RadioGroup rg_kesesuaianRef;
    RadioButton rb_sesuaiRef, rb_tdkSesuaiRef;
    NewLHPReferensiAdapter adapter;
    NewLhpFotoBarangAdapter adapterFoto;
    NewLHPSalinReferensiBarangAdapter adapter2;
    LinearLayout llSalinRef, headBarang, headKemasan, headUnsurBarang1, headUnsurBarang2, bodyBarang ,bodyKemasan, bodyUnsurBarang1 ,bodyUnsurBarang2, llSatuan, llJenis, llUkuran, llAsal, llNegara, llKondisi, llKesesuaianRefBarang,llKapasitas;
    EditText etSatuan, etJenis, etUkuran, etAsal, etNegara, etKondisi, etUraian, etJmlSatuan, etJmlKemasan, etLebar, etPanjang, etTinggi, etMerk, etModel, etTipe, etKeterangan, etJmlKapasitas, etKapasitas;
    Dialog popup;
    NewLHPDatabaseHelper dbHelper;
    SQLiteDatabase dbRead, dbWrite;
    Button btnSave;
    ProgressDialog pDialog;

    /**
     * Raw rows from the database helper, keyed by column name; createListModel reads them by those
     * keys.
     */
    ArrayList<HashMap<String,String>> satuanAL,jenisAL,ukuranAL,negaraasalAL,asalAL,kondisiAL, barangAL;
    /**
     * Filled as text by getLocation; createParam rejects the form while either is empty.
     */
    String latitude = "", longitude = "";
    /**
     * Model lists shown in the pick dialogs. loadList replaces these fields with new list objects,
     * so dialog listeners bound to older lists must be rebound by popupDialogs.
     */
    List<NewLhpSatuanBarang> mListSatuan = new ArrayList<>();
    List<NewLhpJenisBarang> mListJenis = new ArrayList<>();
    List<NewLhpUkuranBarang> mListUkuran = new ArrayList<>();
    List<NewLhpNegaraAsal> mListNegara = new ArrayList<>();
    List<NewLhpKondisiBarang> mListKondisi = new ArrayList<>();
    List<NewLhpAsalBarang> mListAsal = new ArrayList<>();
    List<NewLHPReferensiBarang> mListBarang = new ArrayList<>();
    /**
     * Photos shown in rv_foto: stored local photos plus an "addfoto" placeholder, or the photos of
     * a history record.
     */
    List<NewLhpFotoBarang> mListFoto = new ArrayList<>();

    /**
     * Preview view of the most recently opened photo dialog; viewPhoto rebinds it on each call,
     * and onActivityResult draws the picked image into it.
     */
    private ImageView cameraView;
    EditText caption;
    Bitmap imageBitmap;

    /**
     * Path of the file handed to the camera as EXTRA_OUTPUT, used as a fallback when the camera
     * result carries no uri.
     */
    private String mCameraFileName;
    private Uri image;
    private Uri uriImage;

    /**
     * Caption and capture time of the photo being saved, filled by allFilled just before saveFoto
     * reads them.
     */
    String keteranganFoto = "";
    String waktuFoto = "";
    String catatan, idHeader, idProses, idLhpHeader ,nomorDokumen, urlFoto, lokasiFoto, flagAmbil, jumlahKemasan, jumlahSatuan, kapasitas, keteranganTambahan
    , kondisiBarang, merk, model, type, uraianBarang;
    /**
     * dataFoto holds the picked image bytes and dataFotoResized the resized bytes that saveFoto
     * stores for a new photo. Both are cleared before each pick and after each successful save.
     */
    byte[] dataFoto, dataFotoResized;
    GPSTracker gps;

    NewLHPHasilPemeriksaanHistory historyPemeriksaan;
    NewLHPHasilPemeriksaan hasilPemeriksaan;

    /**
     * Key that ties fotobarang rows to this goods row; taken from the extra or generated in
     * getExtra.
     */
    String idLhpBarang;
    /**
     * Row count of lhpbarang for this header, read only in "addNew" mode.
     */
    int lastCountLhpBarang;
    /**
     * Values built by createParam for the insert or update of the lhpbarang row.
     */
    ContentValues cvLhpBarang = new ContentValues();
    ArrayList<NewLHPReferensiBarang> refBarang;
    /**
     * Photo rows of the last getListFoto call; its size also seeds the placeholder id in loadFoto.
     */
    ArrayList<ContentValues> fotoCv;

    /**
     * Request codes passed to startActivityForResult and to viewPhoto; viewPhoto also receives 2
     * for a stored local photo, which matches none of them.
     */
    final int FROM_GALLERY = 1;
    final int FROM_CAMERA = 0;
    final int FROM_HISTORY = 3;

    /**
     * Shared key listener for the numeric fields (amounts, dimensions, capacity).
     */
    DigitsAfterCommaFilter digitsAfterCommaFilter;

    /**
     * Hidden codes for the package kind and the unit, set by the pickers or by fillFields and
     * required by createParam.
     */
    String kodeJenisKemasan = "", kodeJenisSatuan = "";

    public NewLHPPemeriksaanPerBarangActivity() {
    }

    /**
     * Binds every view before getExtra runs, because getExtra may call fillFields, which writes
     * into these views and into btnSave. Then it loads the reference tables, builds the lists and
     * pickers, and wires the save button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_pemeriksaan_perbarang);

        // Both handles stay open for the activity's life; dbRead is also used to count rows around
        // each insert or update.
        dbHelper = new NewLHPDatabaseHelper(getApplicationContext());
        dbRead = dbHelper.getReadableDatabase();
        dbWrite = dbHelper.getWritableDatabase();

        digitsAfterCommaFilter = new DigitsAfterCommaFilter();

        llSalinRef = (LinearLayout) findViewById(R.id.ll_salin);

        headBarang = (LinearLayout) findViewById(R.id.head_barang);
        headKemasan = (LinearLayout) findViewById(R.id.head_kemasan);
        headUnsurBarang1 = (LinearLayout) findViewById(R.id.head_unsurbarang1);
        headUnsurBarang2 = (LinearLayout) findViewById(R.id.head_unsurbarang2);

        bodyBarang = (LinearLayout) findViewById(R.id.body_barang);
        bodyKemasan = (LinearLayout) findViewById(R.id.body_kemasan);
        bodyUnsurBarang1 = (LinearLayout) findViewById(R.id.body_unsurbarang1);
        bodyUnsurBarang2 = (LinearLayout) findViewById(R.id.body_unsurbarang2);
        llSatuan = (LinearLayout) findViewById(R.id.llSatuan);
        llJenis = (LinearLayout) findViewById(R.id.llJenis);
        llUkuran = (LinearLayout) findViewById(R.id.llUkuran);
        llAsal = (LinearLayout) findViewById(R.id.llAsal);
        llNegara = (LinearLayout) findViewById(R.id.llNegara);
        llKondisi = (LinearLayout) findViewById(R.id.llKondisi);
        llKapasitas = (LinearLayout) findViewById(R.id.llKapasitas);
        etSatuan = (EditText) findViewById(R.id.etSatuan);
        etJenis = (EditText) findViewById(R.id.etJenis);
        etUkuran = (EditText) findViewById(R.id.etUkuran);
        etAsal = (EditText) findViewById(R.id.etAsal);
        etNegara = (EditText) findViewById(R.id.etNegara);
        etKondisi = (EditText) findViewById(R.id.etKondisi);
        etKapasitas = (EditText) findViewById(R.id.etKapasitas);
        etUraian = (EditText) findViewById(R.id.etUraian);
        etJmlSatuan = (EditText) findViewById(R.id.etJmlSatuan);
        // Each numeric field gets the same filter instance as its key listener, which limits what
        // can be typed.
        etJmlSatuan.setKeyListener(digitsAfterCommaFilter);
        etJmlKemasan = (EditText) findViewById(R.id.etJmlKemasan);
        etJmlKemasan.setKeyListener(digitsAfterCommaFilter);
        etPanjang = (EditText) findViewById(R.id.etPanjang);
        etPanjang.setKeyListener(digitsAfterCommaFilter);
        etLebar = (EditText) findViewById(R.id.etLebar);
        etLebar.setKeyListener(digitsAfterCommaFilter);
        etTinggi = (EditText) findViewById(R.id.etTinggi);
        etTinggi.setKeyListener(digitsAfterCommaFilter);
        etMerk = (EditText) findViewById(R.id.etMerk);
        etModel = (EditText) findViewById(R.id.etModel);
        etTipe = (EditText) findViewById(R.id.etTipe);
        etKeterangan = (EditText) findViewById(R.id.etKeterangan);
        etJmlKapasitas = (EditText) findViewById(R.id.etJmlKapasitas);
        etJmlKapasitas.setKeyListener(digitsAfterCommaFilter);
        btnSave = (Button) findViewById(R.id.btnSave);
        rv_foto = (RecyclerView) findViewById(R.id.rv_foto);
        rg_kesesuaianRef = (RadioGroup) findViewById(R.id.rg_kesesuaianRef);
        rb_sesuaiRef = (RadioButton) findViewById(R.id.rb_sesuaiRef);
        rb_tdkSesuaiRef = (RadioButton) findViewById(R.id.rb_tdkSesuaiRef);
        llKesesuaianRefBarang = (LinearLayout) findViewById(R.id.llKesesuaianRefBarang);
        // Must run before the reference-goods query below, because filterRefBarangSpesifik uses
        // idHeader, idLhpHeader and nomorDokumen, which getExtra (and fillFields) set.
        getExtra();
        // Upload endpoint for photos, read by uploadImage and returned from its getUrl override.
        urlFoto = getString(R.string.url_main_lhp) + getString(R.string.param_upload_fotohdfs);
        satuanAL = dbHelper.satuanBarangAll();
        jenisAL = dbHelper.jenisAll();
        ukuranAL = dbHelper.ukuranAll();
        negaraasalAL = dbHelper.negaraAsalAll();
        asalAL = dbHelper.asalAll();
        kondisiAL = dbHelper.kondisiAll();
        barangAL = dbHelper.filterRefBarangSpesifik(idHeader,idLhpHeader,nomorDokumen);
        // loadList has to come before popupDialogs, because each popupDialog call captures the
        // list object passed at that moment.
        loadList();
        popupDialogs();

        // Runs after getExtra, because loadFoto needs parameter, idLhpBarang and, in history mode,
        // historyPemeriksaan.
        loadFoto();

        // Keeps kesesuaian in step with the radio group while the user edits; createParam
        // recomputes it anyway.
        rg_kesesuaianRef.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_sesuaiRef){
                    kesesuaian = "1";
                }else if(checkedId == R.id.rb_tdkSesuaiRef){
                    kesesuaian = "0";
                }
            }
        });

        // Saves the form. createParam returns null when a required value is missing, which gives
        // the "complete your report" toast. Otherwise the row is inserted in "addNew" mode or
        // updated by _id in edit mode.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvLhpBarang = createParam();
                if(cvLhpBarang != null){
                    if(parameter.equals("addNew")){
                        Log.e("cvLhpBarang", cvLhpBarang.toString());
                        // queryNumEntries returns a long; it becomes an int through its string
                        // form.
                        int countBefore = Integer.parseInt("" + DatabaseUtils.queryNumEntries(dbRead, "lhpbarang"));
                        Log.e("count lhp before", countBefore + "");
                        dbHelper.insertRowTable(dbWrite, dbRead, "lhpbarang", cvLhpBarang);
                        int countAfter = Integer.parseInt("" + DatabaseUtils.queryNumEntries(dbRead, "lhpbarang"));
                        Log.e("count lhp after", countAfter + "");
                        // Success is judged by the row count, for example 4 rows before and 5
                        // after; only then does the activity finish.
                        if(countAfter > countBefore){
                            Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, "Data berhasil disimpan", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, "Ulangi penyimpanan", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // In edit mode the save only acts when the button shows the update label
                        // that getExtra set.
                        String buttonText = btnSave.getText().toString();
                        if(buttonText.equals(getString(R.string.update))){
                            Log.e("cvLhpBarang", cvLhpBarang.toString());
                            int countBefore = Integer.parseInt("" + DatabaseUtils.queryNumEntries(dbRead, "lhpbarang"));
                            Log.e("count lhp before", countBefore + "");
                            // The row is matched by the _id of the record passed in as "doc".
                            String[] strings = {hasilPemeriksaan.getId()};
                            Log.e("strings", new Gson().toJson(strings));
                            boolean updated = dbHelper.updateCollumnInTable(cvLhpBarang, "lhpbarang", "_id= ?", strings);
                            int countAfter = Integer.parseInt("" + DatabaseUtils.queryNumEntries(dbRead, "lhpbarang"));
                            Log.e("count lhp after", countAfter + "");
                            // an update that matched the row keeps the row count unchanged
                            if(updated && countAfter == countBefore){
                                Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, "Data berhasil disimpan", Toast.LENGTH_SHORT).show();
                                finish();
                            }else{
                                Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, "Ulangi penyimpanan", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }else{
                    Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, "Lengkapi laporan anda", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Uploads one photo as a multipart POST. On a matching success response it writes the server's
     * idLhpFoto into the local fotobarang row and appends it to the shared fotoArray. Calls for a
     * list share one fotoArray and one param object, and the call made with position listSize - 1
     * is the one that sends the final JSON. The final send is tied to the response for that index,
     * and fotoArray holds whatever ids have been appended by then.
     */
    private void uploadImage(final NewLhpFotoBarang fotoBarang, final JSONArray fotoArray, final JSONObject param, final int position, final int listSize){
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, urlFoto, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = null;
                try {
                    // Decodes the body with the charset named in the response headers; on an
                    // unsupported charset resultResponse stays null and the JSON parse below fails
                    // into the catch.
                    resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    Log.e("respon", resultResponse);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Closes the shared progress dialog that uploadFotoHdfs opened, on whichever
                // response arrives.
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    // The server sends status as a value whose string form is compared with
                    // "true"; any other value shows the server's message.
                    if(jsonObject.getString("status").equals("true")){
                        String message = jsonObject.getString("message");
                        // Only this exact message counts as an added photo; a true status with any
                        // other message does nothing more.
                        if(message.equals("Data Berhasil Ditambahkan")){
                            String idLhpFoto = jsonObject.getString("idLhpFoto");
                            Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, "Foto berhasil diunggah", Toast.LENGTH_SHORT).show();
                            idLocalFoto = fotoBarang.getId();
                            ContentValues cv = new ContentValues();
                            cv.put("idLhpFoto", jsonObject.getString("idLhpFoto"));

                            fotoBarang.setIdLhpFoto(idLhpFoto);

                            // Argument order must match the placeholders of the where clause
                            // below: idHeader, idLhpHeader, _id, nomorDokumen.
                            String[] strings = new String[4];
                            strings[0] = idHeader;
                            strings[1] = idLhpHeader;
                            strings[2] = idLocalFoto;
                            strings[3] = nomorDokumen;
                            Log.e("strings", new Gson().toJson(strings));
                            JSONObject lhpFoto = new JSONObject();
                            lhpFoto.put("idLhpFotoBarang", idLhpFoto);
                            fotoArray.put(lhpFoto);
                            // updateCollumnInTable reports whether the row was changed; only then
                            // can the last index trigger the final send.
                            boolean isInserted = dbHelper.updateCollumnInTable(cv, "fotobarang", "idHeader= ? AND idLhpHeader= ? AND _id= ? AND nomorDokumen= ?", strings);
                            if(isInserted){
                                Log.e("position", "" + position);
                                Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, "Berhasil menyimpan idLhpFoto", Toast.LENGTH_SHORT).show();
                                // the last uploaded photo completes the payload for the detail record
                                if(position == (listSize - 1)){
                                    param.put("fotoLhpBarang", fotoArray);
                                    Log.e("PARAMFINALs", param.toString());
                                    sendFinalParam(param);
                                }
                            }else{
                                Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, "Gagal menyimpan idLhpFoto", Toast.LENGTH_SHORT).show();
                            }
                            
                        }
                    }else{
                        String message = jsonObject.getString("message");
                        Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Log.e("error", e.getMessage());
                    e.printStackTrace();
                    Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, getString(R.string.le_ErrorRspn) + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param1 = new HashMap<>();
                param1.put("keterangan", fotoBarang.getKeterangan());
                param1.put("lokasiRekamFoto", fotoBarang.getLokasiRekamFoto());
                param1.put("waktuRekamFoto", fotoBarang.getWaktuRekamFoto());

                Log.e("param1", new Gson().toJson(param1));
                return param1;

            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return super.getBody();
            }

            @Override
            public String getBodyContentType() {
                Log.e("bodycontent", super.getBodyContentType());
                return super.getBodyContentType();
            }

            @Override
            public String getUrl() {
                return urlFoto;
            }

            // File part named from idHeader and the local photo id, for example "H1-7.jpg" for
            // idHeader "H1" and _id "7", carrying the stored bytes as image/jpeg.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> param2 = new HashMap<>();
                param2.put("file", new DataPart("" + idHeader + "-" + fotoBarang.getId() + ".jpg", fotoBarang.getData(), "image/jpeg"));
                Log.e("param byte[] foto", new Gson().toJson(param2));
                return param2;
            }

            // Sends the content type of the multipart body as an explicit header next to the JSON
            // accept header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("accept", "application/json");
                header.put("Content-Type", super.getBodyContentType());

                return header;
            }
        };

        // Timeout of 5000 ms per attempt, with Volley's default retry count and backoff.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().getRequestQueue().add(multipartRequest);
    }

    /**
     * Posts the detail record, with its fotoLhpBarang array, as a JSON body to the detail
     * endpoint. A response whose status is "true" and whose message is exactly the expected text
     * counts as success; any other message, a false status, a parse error or a network error only
     * shows a toast.
     */
    private void sendFinalParam(final JSONObject jsonObject) {
        Log.e("object", jsonObject.toString());
        String url = getResources().getString(R.string.url_rekam_detail_lhp);


        final ProgressDialog progressDialogs = Utils.showDialog(NewLHPPemeriksaanPerBarangActivity.this, "Merekam Laporan Hasil Pemeriksaan...");
        progressDialogs.show();
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialogs.dismiss();
                JSONObject object;
                try {

                    object = new JSONObject(response);
                    Log.e("respons", object.toString());
                    String status = object.getString("status");
                    if (status.equals("true")) {
                        String message = object.getString("message");

                        if (message.equals("Data Berhasil Ditambahkan & Berhasil Diubah")) {
                            Toast.makeText(getApplicationContext(), "Rekam detail Laporan Hasil Pemeriksaan berhasil.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, "Ulangi Perekaman", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, "Periksa kembali detail Laporan Hasil Pemeriksaan anda", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialogs.dismiss();
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(NewLHPPemeriksaanPerBarangActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The body is the JSON text encoded with the platform default charset; an empty
                // object falls back to Volley's form-encoded body.
                if (jsonObject != null && jsonObject.length() > 0) {
                    return jsonObject.toString().getBytes();
                }
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerRequest = new HashMap<String, String>();
                headerRequest.put("accept", "application/json");
                return headerRequest;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue;
        queue = AppController.getInstance().getRequestQueue();
        queue.add(jsObjRequest);
    }

    /**
     * Registers a click listener on each picker row. In history mode none are registered, so the
     * fields cannot be changed. Satuan and kapasitas share mListSatuan but differ in param, so a
     * choice lands in a different field. The goods-reference row passes no EditText, so its search
     * field always starts empty.
     */
    private void popupDialogs(){
        if(!parameter.equals("history")){
            popupDialog(llSatuan,"Satuan Barang", mListSatuan, paramSatuan, etSatuan);
            popupDialog(llJenis,"Jenis Barang", mListJenis, paramJenis, etJenis);
            popupDialog(llUkuran,"Ukuran Barang", mListUkuran, paramUkuran, etUkuran);
            popupDialog(llAsal,"Asal Barang", mListAsal, paramAsal, etAsal);
            popupDialog(llNegara,"Negara Asal", mListNegara, paramNegara, etNegara);
            popupDialog(llKondisi,"Kondisi Barang", mListKondisi, paramKondisi, etKondisi);
            popupDialog(llKapasitas,"Satuan Kapasitas Barang", mListSatuan, paramKapasitas, etKapasitas);
            popupDialog(llSalinRef,"Referensi Barang", mListBarang, paramBarang, null);

        }
    }

    /**
     * Reads the launch extras. A missing idLhpHeader, or one equal to "null" or "", shows a toast
     * and finishes the activity. Otherwise the ids and the mode are copied, and the edit and
     * history modes fill the form from the Serializable "doc" extra.
     */
    void getExtra(){
        if(!getIntent().hasExtra("idLhpHeader") || getIntent().getStringExtra("idLhpHeader").equals("null") || getIntent().getStringExtra("idLhpHeader").equals("")){
            Toast.makeText(this, "Belum melakukan perekaman BAP, mohon lakukan perekaman BAP terlebih dahulu", Toast.LENGTH_SHORT).show();
            finish();
        }else{
            idHeader = getIntent().hasExtra("idHeader")? getIntent().getStringExtra("idHeader"):"";
            idLhpHeader = getIntent().getStringExtra("idLhpHeader");
            idProses = getIntent().hasExtra("idProses")? getIntent().getStringExtra("idProses"):"";
            nomorDokumen = getIntent().hasExtra("nomorDokumen")? getIntent().getStringExtra("nomorDokumen"):"";
            parameter = getIntent().hasExtra("param")? getIntent().getStringExtra("param"):"";
            if(parameter.equals("addNew")){
                // Counted only for a new row; the count is keyed by the same three identifiers as
                // the other queries.
                lastCountLhpBarang = dbHelper.countRowLhpBarang(idHeader,idLhpHeader,nomorDokumen);
            }else{
                if(parameter.equals("history")){
                    historyPemeriksaan = getIntent().hasExtra("doc")? (NewLHPHasilPemeriksaanHistory) getIntent().getSerializableExtra("doc"):null;
                    Log.e("history", new Gson().toJson(historyPemeriksaan));
                    fillFields(historyPemeriksaan);
                    // btnSave is already bound in onCreate before getExtra runs, so these calls
                    // reach the real button.
                    btnSave.setVisibility(gone);
                }else{
                    hasilPemeriksaan = getIntent().hasExtra("doc")? (NewLHPHasilPemeriksaan) getIntent().getSerializableExtra("doc"):null;
                    Log.e("hasil", new Gson().toJson(hasilPemeriksaan));
                    fillFields(hasilPemeriksaan);
                    btnSave.setText(getString(R.string.update));
                }
            }
            // Without an idLhpBarang extra the key becomes idHeader, an underscore and the current
            // time in milliseconds, so its photos are stored under a new key.
            idLhpBarang = getIntent().hasExtra("idLhpBarang")? getIntent().getStringExtra("idLhpBarang"):idHeader + "_" + System.currentTimeMillis();
        }
    }

    /**
     * Fills the form from a history record and makes it read-only: the goods-reference row is
     * hidden, the picker rows and radio buttons stop taking clicks, and the hidden codes and
     * identifiers are copied so they match the record.
     */
    private void fillFields(NewLHPHasilPemeriksaanHistory history) {
        llSalinRef.setVisibility(gone);
        etUraian.setText(history.getUraianBarang());
        etJmlSatuan.setText(history.getJumlahSatuan());
        // In this mode the unit field shows the unit code from the record rather than a unit name.
        etSatuan.setText(history.getKodeJenisSatuan());
        llSatuan.setClickable(false);
        etJmlKemasan.setText(history.getJumlahKemasan());
        etJenis.setText(history.getUraianJenisKemasan());
        llJenis.setClickable(false);
        etPanjang.setText(history.getPanjangKemasan());
        etLebar.setText(history.getLebarKemasan());
        etTinggi.setText(history.getTinggiKemasan());
        etUkuran.setText(history.getUkuranKemasanUraian());
        etAsal.setText(history.getAsalBarangUraian());
        llAsal.setClickable(false);
        etNegara.setText(history.getAsalNegaraUraian());
        llNegara.setClickable(false);
        etKondisi.setText(history.getKondisiBarangUraian());
        llKondisi.setClickable(false);
        etMerk.setText(history.getMerk());
        etModel.setText(history.getModel());
        etTipe.setText(history.getType());
        etJmlKapasitas.setText(history.getUraianKapasitas());
        etKapasitas.setText(history.getKapasitas());
        llKapasitas.setClickable(false);
        etKeterangan.setText(history.getKeteranganTambahan());
        kodeKondisi = history.getKondisiBarang();
        seriBarang = history.getSeriBarangAsal();
        kodeAsalBarang = history.getAsalBarang();
        kodeAsalNegara = history.getAsalNegaraBarang();
        idHeader = history.getIdHeader();
        idLhpHeader = history.getIdLhpHeader();
        idProses = history.getIdProses();
        kodeJenisKemasan = history.getKodeJenisKemasan();
        kodeJenisSatuan = history.getKodeJenisSatuan();
        kodeKapasitas = history.getKodeKapasitas();
        kodeUkuranKemasan = history.getUkuranKemasan();
        nomorDokumen = history.getNomorDokumen();
        llKesesuaianRefBarang.setVisibility(visible);
        rb_sesuaiRef.setClickable(false);
        rb_tdkSesuaiRef.setClickable(false);

        // A record whose kesesuaianBarang is the text "null" hides the match group; "1" checks the
        // match button and any other value checks the mismatch button.
        if(!history.getKesesuaianBarang().equals("null")){
            if(history.getKesesuaianBarang().equals("1")){
                rb_sesuaiRef.setChecked(true);
            }else {
                rb_tdkSesuaiRef.setChecked(true);
            }
        }else{
            llKesesuaianRefBarang.setVisibility(gone);
        }

    }

    /**
     * Fills an editable form from an existing row and copies its hidden codes and identifiers, so
     * createParam can validate and save the row again without new picks. etKapasitas receives the
     * capacity description and etJmlKapasitas the capacity amount, the same pairing createParam
     * reads back.
     */
    private void fillFields(NewLHPHasilPemeriksaan hasilPemeriksaan) {
        etUraian.setText(hasilPemeriksaan.getUraianBarang());
        etJmlSatuan.setText(hasilPemeriksaan.getJumlahSatuan());
        etSatuan.setText(hasilPemeriksaan.getUraianJenisSatuan());
        etJmlKemasan.setText(hasilPemeriksaan.getJumlahKemasan());
        etJenis.setText(hasilPemeriksaan.getUraianJenisKemasan());
        etPanjang.setText(hasilPemeriksaan.getPanjangKemasan());
        etLebar.setText(hasilPemeriksaan.getLebarKemasan());
        etTinggi.setText(hasilPemeriksaan.getTinggiKemasan());
        etUkuran.setText(hasilPemeriksaan.getUkuranKemasanUraian());
        etAsal.setText(hasilPemeriksaan.getAsalBarangUraian());
        etNegara.setText(hasilPemeriksaan.getAsalNegaraUraian());
        etKondisi.setText(hasilPemeriksaan.getKondisiBarangUraian());
        etMerk.setText(hasilPemeriksaan.getMerk());
        etModel.setText(hasilPemeriksaan.getModel());
        etTipe.setText(hasilPemeriksaan.getType());
        etKapasitas.setText(hasilPemeriksaan.getUraianKapasitas());
        etJmlKapasitas.setText(hasilPemeriksaan.getKapasitas());
        etKeterangan.setText(hasilPemeriksaan.getKeteranganTambahan());
        kodeKondisi = hasilPemeriksaan.getKondisiBarang();
        seriBarang = hasilPemeriksaan.getSeriBarang();
        kodeAsalBarang = hasilPemeriksaan.getAsalBarang();
        kodeAsalNegara = hasilPemeriksaan.getAsalNegaraBarang();
        idHeader = hasilPemeriksaan.getIdHeader();
        idLhpHeader = hasilPemeriksaan.getIdLhpHeader();
        idProses = hasilPemeriksaan.getIdProses();
        kodeJenisKemasan = hasilPemeriksaan.getKodeJenisKemasan();
        kodeJenisSatuan = hasilPemeriksaan.getKodeJenisSatuan();
        kodeKapasitas = hasilPemeriksaan.getKodeKapasitas();
        kodeUkuranKemasan = hasilPemeriksaan.getUkuranKemasan();
        nomorDokumen = hasilPemeriksaan.getNomorDokumen();
        // Any value other than "1", including an empty one, checks the mismatch button.
        if(hasilPemeriksaan.getKesesuaianBarang().equals("1")){
            rb_sesuaiRef.setChecked(true);
        }else {
            rb_tdkSesuaiRef.setChecked(true);
        }
    }

    /**
     * Rebuilds every model list from the HashMap rows loaded in onCreate. The unchecked casts hold
     * because createListModel builds the element type that matches each param.
     */
    void loadList(){
        mListSatuan = (List<NewLhpSatuanBarang>) createListModel(satuanAL, paramSatuan);
        mListJenis = (List<NewLhpJenisBarang>) createListModel(jenisAL, paramJenis);
        mListKondisi = (List<NewLhpKondisiBarang>) createListModel(kondisiAL, paramKondisi);
        mListNegara = (List<NewLhpNegaraAsal>) createListModel(negaraasalAL, paramNegara);
        mListUkuran = (List<NewLhpUkuranBarang>) createListModel(ukuranAL, paramUkuran);
        mListAsal = (List<NewLhpAsalBarang>) createListModel(asalAL, paramAsal);
        mListBarang = (List<NewLHPReferensiBarang>) createListModel(barangAL, paramBarang);
    }

    /**
     * Makes llPopup open a full-screen pick dialog for the given list. A new Dialog is created on
     * each click and stored in the popup field, which dismissDialogRef closes. The activity is the
     * SearchView listener, and onQueryTextChange filters whichever adapter throwToAdapter built
     * last, so typing filters the list of the open dialog.
     */
    void popupDialog(final LinearLayout llPopup, final String judul, final List<?> list, final String param, final EditText editText) {
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup = new Dialog(NewLHPPemeriksaanPerBarangActivity.this);
                popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                popup.setContentView(R.layout.newlhp_popup);
                popup.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                TextView txtJudul = (TextView) popup.findViewById(R.id.txt_judul);
                txtJudul.setText(judul);

                cv_search = (LinearLayout) popup.findViewById(R.id.cv_search);

                Button btnPilih = (Button) popup.findViewById(R.id.btn_pilih);

                btnPilih.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The choose button closes the dialog in the same way as picking an item,
                        // without changing any field.
                        dismissDialogRef(list);
                    }
                });

                RecyclerView recyclerView = (RecyclerView) popup.findViewById(R.id.rv_data);

                throwToAdapter(list, param, recyclerView, llPopup);

                svSearch = (SearchView) popup.findViewById(R.id.sv_search);
                svSearch.setOnQueryTextListener(NewLHPPemeriksaanPerBarangActivity.this);
                svSearch.setIconifiedByDefault(false);
                svSearch.requestFocus();

                // short reference lists are shown without a search field
                if(llPopup.equals(llAsal) || llPopup.equals(llKondisi) || llPopup.equals(llUkuran)){
                    cv_search.setVisibility(gone);
                }else{
                    // For pickers tied to a field, the search box starts with the field's current
                    // text, which also filters the list as the dialog opens; an empty field only
                    // shows the hint.
                    if(editText != null){
                        if(!editText.getText().toString().equals("")){
                            svSearch.setQuery(editText.getText().toString(),false);
                        }else{
                            svSearch.setQueryHint("Cari");
                        }
                    }else{
                        svSearch.setQueryHint("Cari");
                    }
                }

                popup.show();
            }
        });
    }

    /**
     * Clears the list the dialog showed, then rebuilds all lists from their HashMap sources and
     * rebinds the pickers to those new lists. Changes to a list inside one dialog therefore do not
     * carry over to the next opening, and the shared popup dialog is then closed.
     */
    private void dismissDialogRef(List<?> list) {
        list.clear();
        loadList();
        popupDialogs();
        popup.dismiss();
    }

    /**
     * Converts database rows into the model type chosen by param, reading each column by name. A
     * missing key gives a null property, an empty source gives an empty list, and a param with no
     * branch returns null.
     */
    private List<?> createListModel(ArrayList<HashMap<String,String>> arrayList, String param){
        List<?> list = null;
        if(param.equals(paramSatuan)){
            List<NewLhpSatuanBarang> listSatuan = new ArrayList<>();
            for (int i=0;i<arrayList.size();i++){
                NewLhpSatuanBarang satuanBarang = new NewLhpSatuanBarang();
                satuanBarang.setNamaSatuanBarang(arrayList.get(i).get("namaSatuanBarang"));
                satuanBarang.setKodeSatuanBarang(arrayList.get(i).get("kodeSatuanBarang"));
                listSatuan.add(satuanBarang);
            }
            list = listSatuan;
        }else if(param.equals(paramJenis)){
            List<NewLhpJenisBarang> listJenis = new ArrayList<>();
            for (int i=0;i<arrayList.size();i++){
                NewLhpJenisBarang jenisBarang = new NewLhpJenisBarang();
                jenisBarang.setKodeKemasan(arrayList.get(i).get("kodeKemasan"));
                jenisBarang.setNamaKemasan(arrayList.get(i).get("namaKemasan"));
                listJenis.add(jenisBarang);
            }
            list = listJenis;
        }else if(param.equals(paramKondisi)){
            List<NewLhpKondisiBarang> listKondBarang = new ArrayList<>();
            for (int i=0;i<arrayList.size();i++){
                NewLhpKondisiBarang kondisiBarang = new NewLhpKondisiBarang();
                kondisiBarang.setKodeKondisiBarang(arrayList.get(i).get("kodeKondisiBarang"));
                kondisiBarang.setNamaKondisiBarang(arrayList.get(i).get("namaKondisiBarang"));
                listKondBarang.add(kondisiBarang);
            }
            list = listKondBarang;
        }else if(param.equals(paramNegara)){
            List<NewLhpNegaraAsal> listNegaraAsal = new ArrayList<>();
            for (int i=0;i<arrayList.size();i++){
                NewLhpNegaraAsal negaraAsal = new NewLhpNegaraAsal();
                negaraAsal.setKodeNegara(arrayList.get(i).get("kodeNegara"));
                negaraAsal.setNamaNegara(arrayList.get(i).get("namaNegara"));
                listNegaraAsal.add(negaraAsal);
            }
            list = listNegaraAsal;
        }else if(param.equals(paramUkuran)){
            List<NewLhpUkuranBarang> listUkuranBarang = new ArrayList<>();
            for (int i=0;i<arrayList.size();i++){
                NewLhpUkuranBarang ukuranBarang = new NewLhpUkuranBarang();
                ukuranBarang.setKodeSatuanJarak(arrayList.get(i).get("kodeSatuanJarak"));
                ukuranBarang.setNamaSatuanJarak(arrayList.get(i).get("namaSatuanJarak"));
                listUkuranBarang.add(ukuranBarang);
            }
            list = listUkuranBarang;
        }else if(param.equals(paramAsal)){
            List<NewLhpAsalBarang> listAsalBarang = new ArrayList<>();
            for (int i=0;i<arrayList.size();i++){
                NewLhpAsalBarang asalBarang = new NewLhpAsalBarang();
                asalBarang.setKodeAsalBarang(arrayList.get(i).get("kodeAsalBarang"));
                asalBarang.setAsalBarang(arrayList.get(i).get("asalBarang"));
                listAsalBarang.add(asalBarang);
            }
            list = listAsalBarang;
        }else if(param.equals(paramBarang)){
            List<NewLHPReferensiBarang> listReferensiBarang = new ArrayList<>();
            for (int i=0;i<arrayList.size();i++){
                NewLHPReferensiBarang referensiBarang = new NewLHPReferensiBarang();
                referensiBarang.set_id(arrayList.get(i).get("_id"));
                referensiBarang.setHsCode(arrayList.get(i).get("hsCode"));
                referensiBarang.setIdBarang(arrayList.get(i).get("idBarang"));
                referensiBarang.setIdHeader(arrayList.get(i).get("idHeader"));
                referensiBarang.setJumlahKemasan(arrayList.get(i).get("jumlahKemasan"));
                referensiBarang.setJumlahSatuan(arrayList.get(i).get("jumlahSatuan"));
                referensiBarang.setKodeKemasan(arrayList.get(i).get("kodeKemasan"));
                referensiBarang.setKodeSatuanBarang(arrayList.get(i).get("kodeSatuanBarang"));
                referensiBarang.setNamaSatuanBarang(arrayList.get(i).get("namaSatuanBarang"));
                referensiBarang.setNegaraAsal(arrayList.get(i).get("negaraAsal"));
                referensiBarang.setNegaraPemasok(arrayList.get(i).get("negaraPemasok"));
                referensiBarang.setPosTarif(arrayList.get(i).get("posTarif"));
                referensiBarang.setSeriBarang(arrayList.get(i).get("seriBarang"));
                referensiBarang.setUraian(arrayList.get(i).get("uraian"));
                listReferensiBarang.add(referensiBarang);
            }
            list = listReferensiBarang;
        }
        return list;
    }

    /**
     * Converts rows into goods references by wrapping each map as a JSONObject. getString throws
     * when any listed key is absent, and then the whole result is null rather than a partial list.
     */
    private ArrayList<NewLHPReferensiBarang> getRefBarang(ArrayList<HashMap<String, String>> uraian){
        JSONArray pModel = new JSONArray(uraian);
        ArrayList<NewLHPReferensiBarang> model = new ArrayList<>();

        try {
           for(int i = 0; i < pModel.length(); i++) {
               JSONObject obj = pModel.getJSONObject(i);
                NewLHPReferensiBarang element = new NewLHPReferensiBarang();
                element.set_id(obj.getString("_id"));
                element.setIdBarang(obj.getString("idBarang"));
                element.setIdHeader(obj.getString("idHeader"));
                element.setHsCode(obj.getString("hsCode"));
                element.setSeriBarang(obj.getString("seriBarang"));
                element.setPosTarif(obj.getString("posTarif"));
                element.setUraian(obj.getString("uraian"));
                element.setJumlahSatuan(obj.getString("jumlahSatuan"));
                element.setJumlahKemasan(obj.getString("jumlahKemasan"));
                element.setKodeSatuanBarang(obj.getString("kodeSatuanBarang"));
                element.setNamaSatuanBarang(obj.getString("namaSatuanBarang"));
                element.setKodeKemasan(obj.getString("kodeKemasan"));
                element.setNegaraAsal(obj.getString("negaraAsal"));
                element.setNegaraPemasok(obj.getString("negaraPemasok"));
                model.add(element);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return model;
    }

    /**
     * Shows the reference goods from refBarang in a dialog. A tapped item copies its description,
     * unit amount and unit code into the form and closes the dialog; the hidden codes that
     * createParam checks are left as they are.
     */
    void salinReferensi(){
        final Dialog popup = new Dialog(NewLHPPemeriksaanPerBarangActivity.this);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.setContentView(R.layout.newlhp_fragment_referensi_barang);
        popup.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.show();

        RecyclerView rv_BC16 = (RecyclerView) popup.findViewById(R.id.recycler_view);
        adapter2 = new NewLHPSalinReferensiBarangAdapter(NewLHPPemeriksaanPerBarangActivity.this, refBarang);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_BC16.setLayoutManager(layoutManager);
        rv_BC16.setHasFixedSize(true);
        rv_BC16.setAdapter(adapter2);

        adapter2.setOnItemClickListener(new NewLHPSalinReferensiBarangAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, NewLHPReferensiBarang obj, int position) {
                uraian = obj.getUraian();
                satuan = obj.getJumlahSatuan();
                kodeSatuan = obj.getKodeSatuanBarang();
                popup.dismiss();

                etUraian.setText(uraian);
                etJmlSatuan.setText(satuan);
                etSatuan.setText(kodeSatuan);
            }
        });
    }

    /**
     * Rebuilds the photo strip each time it is called and attaches a new adapter and click
     * handler. History mode shows the record's photo list, read-only through the "history" origin;
     * other modes read the stored photos and add the picker placeholder.
     */
    private void loadFoto(){
        String origin = "";
        if(parameter.equals("history")){
            mListFoto = historyPemeriksaan.getLhpFotoBarangList();
            origin = "history";
        }else{
            mListFoto = getListFoto(idLhpBarang);
            // trailing placeholder item that opens the photo picker
            NewLhpFotoBarang obj = new NewLhpFotoBarang();
            obj.setData(null);
            obj.setWaktuRekamFoto("");
            obj.setKeterangan("");
            obj.setLokasiRekamFoto("");
            obj.setFlag("addfoto");
            // Placeholder id is the photo count followed by the text "1", for example 3 stored
            // photos give "31"; it is built by string concatenation, not arithmetic.
            obj.setId(fotoCv.size()+ "1");
            obj.setIdLhpFoto("");
            mListFoto.add(obj);
        }
        Log.e("foto barang", new Gson().toJson(mListFoto));
        adapterFoto = new NewLhpFotoBarangAdapter(this, mListFoto, origin);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_foto.setLayoutManager(layoutManager);
        rv_foto.setItemAnimator(new DefaultItemAnimator());
        rv_foto.setAdapter(adapterFoto);

        adapterFoto.setOnItemClickListener(new NewLhpFotoBarangAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, NewLhpFotoBarang obj, int position) {
                // The "addfoto" placeholder opens the source chooser, items whose id is "history"
                // load from the server, and any other item shows its stored bytes with delete and
                // send enabled.
                if(obj.getFlag().equals("addfoto")){
                    dialogPick(obj);
                }else if(obj.getId().equals("history")){
                    viewPhoto(true, obj, FROM_HISTORY);
                }else{
                    viewPhoto(true, obj, 2);
                }
            }
        });
    }

    /**
     * Asks for the photo source; the positive button opens the gallery and the negative button the
     * camera, both through viewPhoto in new-photo mode.
     */
    private void dialogPick(final NewLhpFotoBarang obj) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Upload Pictures Option");
        alertDialog.setMessage("How do you want to set your picture?");
        alertDialog.setPositiveButton("Gallery", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                viewPhoto(false, obj, FROM_GALLERY);
            }
        });
        alertDialog.setNegativeButton("Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                viewPhoto(false, obj, FROM_CAMERA);
            }
        });
        alertDialog.show();
    }

    /**
     * Reads the stored photos matching the current header, report, document and the given goods
     * key. Real photos get an empty flag so loadFoto's click routing can tell them from the
     * placeholder; no matching rows gives an empty list.
     */
    public List<NewLhpFotoBarang> getListFoto(String idLhpBarang){
        List<NewLhpFotoBarang> fotoBarangList = new ArrayList<>();
        fotoCv = dbHelper.filterFotoBarangSpesifik(idHeader, idLhpHeader,nomorDokumen,idLhpBarang);
        Log.e("FOTOaL", fotoCv.toString());
        if(fotoCv.size() != 0){
            for(int i=0;i<fotoCv.size();i++) {
                NewLhpFotoBarang fotoBarang = new NewLhpFotoBarang();
                fotoBarang.setData(fotoCv.get(i).getAsByteArray("data"));
                fotoBarang.setKeterangan(fotoCv.get(i).getAsString("keterangan"));
                fotoBarang.setLokasiRekamFoto(fotoCv.get(i).getAsString("lokasiRekamFoto"));
                fotoBarang.setWaktuRekamFoto(fotoCv.get(i).getAsString("waktuRekamFoto"));
                fotoBarang.setFlag("");
                fotoBarang.setId(fotoCv.get(i).getAsString("_id"));
                fotoBarang.setIdLhpFoto(fotoCv.get(i).getAsString("idLhpFoto"));
                fotoBarangList.add(fotoBarang);
            }
        }

        return fotoBarangList;
    }

    /**
     * Builds the reference adapter for the open dialog. NewLHPReferensiAdapter takes one list slot
     * per kind with the rest null: unit first, package kind second, condition third, country
     * fourth, size fifth, origin sixth, goods reference tenth. Each click listener writes the
     * visible name and the hidden code, then closes through dismissDialogRef. A param matching no
     * case leaves the previous adapter in place.
     */
    private void throwToAdapter(final List<?> list, String param, RecyclerView recyclerView, LinearLayout ll){
        switch (param){
            case "satuan":
                Log.e("listSatuan", new Gson().toJson(list));
                adapter = new NewLHPReferensiAdapter(this, (List<NewLhpSatuanBarang>) list, null, null, null, null, null, null,null,null,null,null,  paramSatuan);
                adapter.setOnSatuanClickListener(new NewLHPReferensiAdapter.onSatuanClickListener() {
                    @Override
                    public void onItemClick(View itemView, NewLhpSatuanBarang obj, int position) {
                        etSatuan.setText(obj.getNamaSatuanBarang());
                        kodeJenisSatuan = obj.getKodeSatuanBarang();
                        dismissDialogRef(list);
                    }
                });
                break;
            case "kapasitas":
                Log.e("listSatuan", new Gson().toJson(list));
                adapter = new NewLHPReferensiAdapter(this, (List<NewLhpSatuanBarang>) list, null, null, null, null, null, null,null,null,null,null,  paramKapasitas);
                adapter.setOnSatuanClickListener(new NewLHPReferensiAdapter.onSatuanClickListener() {
                    @Override
                    public void onItemClick(View itemView, NewLhpSatuanBarang obj, int position) {
                        etKapasitas.setText(obj.getNamaSatuanBarang());
                        kodeKapasitas = obj.getKodeSatuanBarang();
                        dismissDialogRef(list);
                    }
                });
                break;
            case "jenis":
                adapter = new NewLHPReferensiAdapter(this, null, (List<NewLhpJenisBarang>) list, null, null, null, null, null,null,null,null,null,  paramJenis);
                adapter.setOnJenisClickListener(new NewLHPReferensiAdapter.onJenisClickListener() {
                    @Override
                    public void onItemClick(View itemView, NewLhpJenisBarang obj, int position) {
                        etJenis.setText(obj.getNamaKemasan());
                        kodeJenisKemasan = obj.getKodeKemasan();
                        dismissDialogRef(list);
                    }
                });
                break;
            case "ukuran":
                adapter = new NewLHPReferensiAdapter(this, null, null, null, null, (List<NewLhpUkuranBarang>) list, null, null,null,null,null,null,  paramUkuran);
                adapter.setOnUkuranClickListener(new NewLHPReferensiAdapter.onUkuranClickListener() {
                    @Override
                    public void onItemClick(View itemView, NewLhpUkuranBarang obj, int position) {
                        etUkuran.setText(obj.getNamaSatuanJarak());
                        kodeUkuranKemasan = obj.getKodeSatuanJarak();
                        dismissDialogRef(list);
                    }
                });
                break;
            case "negara":
                adapter = new NewLHPReferensiAdapter(this, null, null, null, (List<NewLhpNegaraAsal>) list, null, null, null,null,null,null,null,  paramNegara);
                adapter.setOnNegaraClickListener(new NewLHPReferensiAdapter.onNegaraClickListener() {
                    @Override
                    public void onItemClick(View itemView, NewLhpNegaraAsal obj, int position) {
                        etNegara.setText(obj.getNamaNegara());
                        kodeAsalNegara = obj.getKodeNegara();
                        dismissDialogRef(list);
                    }
                });
                break;
            case "asal":
                adapter = new NewLHPReferensiAdapter(this, null, null, null, null, null, (List<NewLhpAsalBarang>) list, null,null,null,null,null,  paramAsal);
                adapter.setOnAsalClickListener(new NewLHPReferensiAdapter.onAsalClickListener() {
                    @Override
                    public void onItemClick(View itemView, NewLhpAsalBarang obj, int position) {
                        etAsal.setText(obj.getAsalBarang());
                        kodeAsalBarang = obj.getKodeAsalBarang();
                        dismissDialogRef(list);
                    }
                });
                break;
            case "kondisi":
                adapter = new NewLHPReferensiAdapter(this, null, null, (List<NewLhpKondisiBarang>) list, null, null, null, null,null,null,null,null,  paramKondisi);
                adapter.setOnKondisiClickListener(new NewLHPReferensiAdapter.onKondisiClickListener() {
                    @Override
                    public void onItemClick(View itemView, NewLhpKondisiBarang obj, int position) {
                        etKondisi.setText(obj.getNamaKondisiBarang());
                        kodeKondisi = obj.getKodeKondisiBarang();
                        dismissDialogRef(list);
                    }
                });
                break;
            // Picking a goods reference also fixes seriBarang, so createParam keeps that serial
            // instead of deriving a new one.
            case "barang" :
                adapter = new NewLHPReferensiAdapter(this, null, null, null, null, null, null, null,null,null,(List<NewLHPReferensiBarang>) list,null,  paramBarang);
                adapter.setOnBarangClickListener(new NewLHPReferensiAdapter.onBarangClickListener() {
                    @Override
                    public void onItemClick(View itemView, NewLHPReferensiBarang obj, int position) {
                        etUraian.setText(obj.getUraian());
                        seriBarang = obj.getSeriBarang();
                        dismissDialogRef(list);
                    }
                });
        }

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the full-screen photo dialog and rebinds cameraView and caption to it. For a new photo
     * the camera or gallery starts at once, and the picked image later appears in this dialog
     * through onActivityResult. For an existing photo the image and caption come from obj, and
     * history photos load from the server with delete and send hidden.
     */
    private void viewPhoto(final boolean existing, final NewLhpFotoBarang obj, int param) {
        final Dialog popupFoto = new Dialog(NewLHPPemeriksaanPerBarangActivity.this);
        popupFoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupFoto.setContentView(R.layout.newlhp_popup_fotoresult);
        popupFoto.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupFoto.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        cameraView = (ImageView) popupFoto.findViewById(R.id.prev_image);
        caption = (EditText) popupFoto.findViewById(R.id.capt_image);
        final FloatingActionButton btnSend = (FloatingActionButton) popupFoto.findViewById(R.id.btn_send);
        ImageView btnClose = (ImageView) popupFoto.findViewById(R.id.btn_close);
        ImageView btnDelete = (ImageView) popupFoto.findViewById(R.id.btn_delete);
        final ProgressBar progressBar = (ProgressBar) popupFoto.findViewById(R.id.progress_circular);
        Log.e("objFoto", obj.getFlag());

        if (!existing) {
            if (param == FROM_CAMERA) {
                intentCamera();
            } else {
                intentGallery();
            }
        } else {
            if (param == FROM_HISTORY) {
                loadImageFromHistory(obj, progressBar);
                btnDelete.setVisibility(gone);
                popupFoto.findViewById(R.id.tv_delete).setVisibility(gone);
                btnSend.setVisibility(gone);
            } else {
                loadImageByByteArray(obj.getData());
            }
            caption.setText(obj.getKeterangan());
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupFoto.dismiss();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a stored photo is deleted from the table; for a new photo the button just
                // closes the dialog and reloads the strip.
                if (existing) {
                    dbWrite.execSQL("DELETE FROM fotobarang WHERE _id="+ Integer.parseInt(obj.getId()));
                }
                popupFoto.dismiss();
                // mListFoto is cleared before loadFoto replaces the field with a freshly read list
                // and a new adapter.
                mListFoto.clear();
                loadFoto();
                adapterFoto.notifyDataSetChanged();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // allFilled gathers caption, time and bytes into fields before saveFoto reads
                // them. A new photo is inserted and an existing one updated; only a successful
                // save clears the image buffers and reloads the strip.
                if (allFilled(existing, obj)) {
                    if (!existing) {
                        if (saveFoto("new", obj)) {
                            dataFoto = null;
                            dataFotoResized = null;
                            popupFoto.dismiss();
                            mListFoto.clear();
                            loadFoto();
                            adapterFoto.notifyDataSetChanged();
                        } else {
                            Toast.makeText(popupFoto.getContext(), "Ulangi kembali", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (saveFoto("update", obj)) {
                            dataFoto = null;
                            dataFotoResized = null;
                            popupFoto.dismiss();
                            mListFoto.clear();
                            loadFoto();
                            adapterFoto.notifyDataSetChanged();
                        } else {
                            Toast.makeText(popupFoto.getContext(), "Ulangi kembali", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(popupFoto.getContext(), "Ulangi kembali", Toast.LENGTH_SHORT).show();
                }
            }
        });

        popupFoto.show();
    }

    /**
     * Streams a history photo from the server by its idLhpFoto, adding the header pair kept in
     * string resources, into the preview. The spinner is hidden once the image is ready; on
     * failure the listener returns false, so Glide does its default error handling and the spinner
     * stays visible.
     */
    private void loadImageFromHistory(NewLhpFotoBarang obj, final ProgressBar progressBar) {
        progressBar.setVisibility(visible);
        String urlStream = getString(R.string.url_main_lhp) + getString(R.string.param_download_foto) + obj.getIdLhpFoto();
        GlideUrl glideToken = new GlideUrl(urlStream, new LazyHeaders.Builder()
                .addHeader(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp))
                .build());

        Glide.with(this)
                .load(glideToken)
                .listener(new RequestListener<GlideUrl, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(gone);
                        return false;
                    }
                })
                .into(cameraView);
    }

    /**
     * Needs only read-storage permission. Without it, camera and read-storage permissions are
     * requested with code 1 and the picker does not open on this call.
     */
    private void intentGallery() {
        dataFoto = null;
        dataFotoResized = null;
        if(checkPermissions()){
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // The picker starts only when some installed app can handle the intent; otherwise
            // nothing happens.
            if (intent.resolveActivity(getPackageManager()) != null){
                startActivityForResult(intent, FROM_GALLERY);
            }
        }else{
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE},1);
        }
    }

    /**
     * Reports only the read-storage permission, the one intentGallery needs.
     */
    private boolean checkPermissions(){
        boolean boolStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return boolStorage;
    }

    /**
     * Decodes stored JPEG bytes for the preview; a null array throws on data.length.
     */
    private void loadImageByByteArray(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        cameraView.setImageBitmap(bitmap);
    }

    /**
     * Starts the camera only when camera, fine location and write-storage permissions are all
     * granted; otherwise it requests all three with code 1. The output file name uses minutes and
     * seconds only, so at 14:07:42 it is "/sdcard/-07-42.jpg".
     */
    private void intentCamera() {
        dataFoto = null;
        dataFotoResized = null;
        boolean boolcam = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean boolloc = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean boolstor = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if(boolcam && boolloc && boolstor){
            // allows handing a file:// uri to the camera app
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            final SimpleDateFormat dateFormat = new SimpleDateFormat("-mm-ss");
            final String fileName = dateFormat.format(new Date()) + ".jpg";
            String fullName = "/sdcard/" + fileName;
            final File photoFile = new File(fullName);
            mCameraFileName = photoFile.toString();
            Uri uriFile = Uri.fromFile(photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
            startActivityForResult(intent, FROM_CAMERA);
        }else{
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }

    /**
     * Handles the camera or gallery result: reads the image bytes, decodes them once to get the
     * width and height for Utils.resizeImageByteArray, shows the resized image in cameraView and
     * records the current location in lokasiFoto. Cancelled results and other request codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FROM_CAMERA && resultCode == RESULT_OK) {
            image = null;
            // The camera uri is taken from the result intent when present, otherwise from the file
            // path handed to the camera in intentCamera.
            if (data != null) {
                image = data.getData();
            }
            if (image == null && mCameraFileName != null) {
                image = Uri.fromFile(new File(mCameraFileName));
            }

            // try-with-resources closes the stream even when reading or decoding fails; an
            // IOException leaves dataFotoResized null, and allFilled then rejects a new photo.
            try (InputStream iStream = getContentResolver().openInputStream(image)) {
                dataFoto = Utils.getBytes(iStream);
                Bitmap bitmap = BitmapFactory.decodeByteArray(dataFoto,0, dataFoto.length);
                Log.e("width height", bitmap.getWidth() + " " + bitmap.getHeight());
                dataFotoResized = Utils.resizeImageByteArray(dataFoto, bitmap.getWidth(), bitmap.getHeight());
                Bitmap bitmap2 = BitmapFactory.decodeByteArray(dataFotoResized, 0, dataFotoResized.length);
                cameraView.setImageBitmap(bitmap2);
                Log.e("size foto awal", "" +dataFoto.length);
                Log.e("size foto", "" +dataFotoResized.length);
                lokasiFoto =getLocation();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == FROM_GALLERY && resultCode == RESULT_OK) {
            // The gallery result carries the picked image's content uri in its data.
            uriImage = data.getData();
            try (InputStream iStream = getContentResolver().openInputStream(uriImage)) {
                dataFoto = Utils.getBytes(iStream);
                Bitmap bitmap = BitmapFactory.decodeByteArray(dataFoto,0, dataFoto.length);
                Log.e("width height", bitmap.getWidth() + " " + bitmap.getHeight());
                dataFotoResized = Utils.resizeImageByteArray(dataFoto, bitmap.getWidth(), bitmap.getHeight());
                Bitmap bitmap2 = BitmapFactory.decodeByteArray(dataFotoResized, 0, dataFotoResized.length);
                cameraView.setImageBitmap(bitmap2);
                Log.e("size foto awal", "" +dataFoto.length);
                Log.e("size foto", "" +dataFotoResized.length);
                lokasiFoto =getLocation();
            } catch (IOException e) {
                Log.e("exception io", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes one fotobarang row from the fields that allFilled and onActivityResult filled. "new"
     * inserts the resized bytes, and success means the row count rose. Any other mode updates the
     * row with the given _id, keeping the photo's stored bytes; success means the count stayed the
     * same.
     */
    private boolean saveFoto(String mode, NewLhpFotoBarang fotoBarang) {
        if(mode.equals("new")){
            int countBeforeFoto = Integer.parseInt("" + DatabaseUtils.queryNumEntries(dbRead, "fotobarang"));
            ContentValues cv = new ContentValues();
            cv.put("nomorDokumen",nomorDokumen);
            cv.put("idHeader", idHeader);
            cv.put("idLhpHeader", idLhpHeader);
            cv.put("keterangan",keteranganFoto);
            cv.put("lokasiRekamFoto",lokasiFoto);
            cv.put("waktuRekamFoto",waktuFoto);
            cv.put("idLhpFoto","");
            cv.put("data", dataFotoResized);
            cv.put("idLhpBarang", idLhpBarang);

            Log.e("cv", cv.toString());
            dbHelper.insertRowTable(dbWrite,dbRead,"fotobarang", cv);
            int countAfterFoto = Integer.parseInt("" + DatabaseUtils.queryNumEntries(dbRead, "fotobarang"));
            int result = countAfterFoto - countBeforeFoto;
            if (result > 0) {
                return true;
            }
        }else{
            int countBeforeFoto = Integer.parseInt("" + DatabaseUtils.queryNumEntries(dbRead, "fotobarang"));
            ContentValues cv = new ContentValues();
            cv.put("nomorDokumen",nomorDokumen);
            cv.put("idHeader", idHeader);
            cv.put("idLhpHeader", idLhpHeader);
            cv.put("keterangan",keteranganFoto);
            cv.put("lokasiRekamFoto",lokasiFoto);
            cv.put("waktuRekamFoto",waktuFoto);
            // Both modes set idLhpFoto to empty, so an updated photo no longer holds a server id.
            cv.put("idLhpFoto","");
            cv.put("data", fotoBarang.getData());
            cv.put("idLhpBarang", idLhpBarang);

            Log.e("cv", cv.toString());
            dbWrite.update("fotobarang", cv, "_id =" + Integer.parseInt(fotoBarang.getId()), null);
            int countAfterFoto = Integer.parseInt("" + DatabaseUtils.queryNumEntries(dbRead, "fotobarang"));
            int result = countAfterFoto - countBeforeFoto;
            if (result == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the latitude and longitude fields and returns them as "lat,long", for example
     * "-6.2,106.8". When the tracker cannot locate, it shows the tracker's settings alert and a
     * toast, returns "" and leaves the fields as they were.
     */
    private String getLocation() {
        String result = "";
        gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude() + "";
            longitude = gps.getLongitude() + "";
            if (latitude.equals("") || longitude.equals("")) {
                Toast.makeText(this, "Aktifkan izin akses lokasi untuk aplikasi myCeisa pada pengaturan perangkat", Toast.LENGTH_SHORT).show();
            } else {
                result = latitude + "," + longitude;
            }
        } else {
            gps.showSettingsAlert();
            Toast.makeText(this, "Aktifkan izin akses lokasi untuk aplikasi myCeisa pada pengaturan perangkat", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * The preview always holds a drawable (a placeholder until a picture arrives), so a new photo
     * also needs the picked bytes in dataFotoResized, which saveFoto stores. A caption, a non-null
     * location (an empty one is accepted) and a timestamp are all required.
     */
    private boolean allFilled(boolean existing, NewLhpFotoBarang everyObj) {

        boolean result = false;
        // Cleared first so a value left over from an earlier call cannot pass the check below.
        dataFoto = null;

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

        keteranganFoto = caption.getText().toString();
        // Capture time is formatted as day-month-year and 24-hour time with seconds, using the US
        // locale so the digits stay ASCII.
        waktuFoto = dateFormat.format(calendar.getTime());
        if (cameraView.getDrawable() != null) {
            if (!existing) {
                // For a new photo dataFoto is re-encoded from the preview drawable; saveFoto still
                // stores dataFotoResized.
                dataFoto = AppHelper.getFileDataFromDrawable(this, cameraView.getDrawable());
                Log.e("datafoto", dataFoto.toString());
            } else {
                dataFoto = everyObj.getData();
            }

        }

        if (!keteranganFoto.equals("") && lokasiFoto != null && !waktuFoto.equals("") && dataFoto != null
                && (existing || dataFotoResized != null)) {
            result = true;
        }

        return result;

    }

    /**
     * Gathers the form into the values of one lhpbarang row, or returns null when a required value
     * is empty. getLocation is called for its effect on latitude and longitude; its return value
     * is not used.
     */
    private ContentValues createParam() {
        getLocation();

        // flagAmbil is always "0" here, so it never fails the check below.
        flagAmbil = "0";
        jumlahKemasan = etJmlKemasan.getText().toString();
        jumlahSatuan = etJmlSatuan.getText().toString();
        kapasitas = etJmlKapasitas.getText().toString();
        keteranganTambahan = etKeterangan.getText().toString();
        kondisiBarang = kodeKondisi;
        lebarKemasan = etLebar.getText().toString();
        merk = etMerk.getText().toString();
        model = etModel.getText().toString();
        panjangKemasan = etPanjang.getText().toString();
        // A serial is derived from the database only while seriBarang is empty; once set, it stays
        // for later saves in this activity.
        if(seriBarang.equals("")){
            seriBarang = dbHelper.getSeriBarang(idHeader, idLhpHeader, nomorDokumen) +1 + "";
        }
        tinggiKemasan = etTinggi.getText().toString();
        type = etTipe.getText().toString();
        uraianBarang = etUraian.getText().toString();
        int idKesesuaianRef = rg_kesesuaianRef.getCheckedRadioButtonId();
        // With no button checked the group returns -1, which gives "0", so kesesuaian is never
        // empty at the check below.
        kesesuaian = idKesesuaianRef == R.id.rb_sesuaiRef? "1" : "0";
        String uraianAsalBarang = etAsal.getText().toString();
        String uraianAsalNegara = etNegara.getText().toString();
        String uraianKemasan = etJenis.getText().toString();
        String uraianKondisi = etKondisi.getText().toString();
        String uraianUkuran = etUkuran.getText().toString();
        String uraianSatuan = etSatuan.getText().toString();
        String uraianKapasitas = etKapasitas.getText().toString();

        // Required values: the codes from the pickers, the amounts, capacity, remark, description,
        // identifiers and location. Merk, model, type, the dimensions, the size code and the
        // displayed descriptions may be empty.
        if (!kodeAsalBarang.equals("")
                && !kodeAsalNegara.equals("")
                && !keteranganTambahan.equals("")
                && !flagAmbil.equals("")
                && !idHeader.equals("")
                && !idLhpHeader.equals("")
                && !jumlahKemasan.equals("")
                && !jumlahSatuan.equals("")
                && !kapasitas.equals("")
                && !kodeJenisKemasan.equals("")
                && !kodeJenisSatuan.equals("")
                && !kodeKapasitas.equals("")
                && !kondisiBarang.equals("")
                && !seriBarang.equals("")
                && !uraianBarang.equals("")
                && !nomorDokumen.equals("")
                && !idLhpBarang.equals("")
                && !latitude.equals("")
                && !longitude.equals("")
                && !kesesuaian.equals("")){

            ContentValues cv = new ContentValues();

            cv.put("asalBarang", kodeAsalBarang);
            cv.put("asalBarangUraian", uraianAsalBarang);
            cv.put("asalNegaraBarang", kodeAsalNegara);
            cv.put("asalNegaraUraian", uraianAsalNegara);
            // The remark text is stored twice, as catatan and as keteranganTambahan.
            cv.put("catatan", keteranganTambahan);
            cv.put("flagAmbil", flagAmbil);
            cv.put("idHeader", idHeader);
            cv.put("idLhpHeader", idLhpHeader);
            cv.put("idProses", idProses);
            cv.put("jumlahKemasan", jumlahKemasan);
            cv.put("jumlahSatuan", jumlahSatuan);
            cv.put("kapasitas", kapasitas);
            cv.put("keteranganTambahan", keteranganTambahan);
            cv.put("kodeJenisKemasan", kodeJenisKemasan);
            cv.put("uraianJenisKemasan", uraianKemasan);
            cv.put("kodeJenisSatuan", kodeJenisSatuan);
            cv.put("kodeKapasitas", kodeKapasitas);
            cv.put("kondisiBarang", kondisiBarang);
            cv.put("kondisiBarangUraian", uraianKondisi);
            cv.put("latitude", latitude);
            cv.put("lebarKemasan", lebarKemasan);
            cv.put("longitude", longitude);
            cv.put("merk", merk);
            cv.put("model", model);
            cv.put("panjangKemasan", panjangKemasan);
            cv.put("seriBarang", seriBarang);
            cv.put("tinggiKemasan", tinggiKemasan);
            cv.put("type", type);
            // The size code is stored even when empty, since it is not part of the required check.
            cv.put("ukuranKemasan", kodeUkuranKemasan);
            cv.put("ukuranKemasanUraian", uraianUkuran);
            cv.put("uraianBarang", uraianBarang);
            cv.put("nomorDokumen", nomorDokumen);
            cv.put("uraianJenisSatuan", uraianSatuan);
            cv.put("uraianKapasitas", uraianKapasitas);
            cv.put("idLhpBarang", idLhpBarang);
            cv.put("kesesuaianBarang", kesesuaian);

            return cv;
        }else{
            return null;
        }

    }

    /**
     * Opens the shared progress dialog, which uploadImage's response handlers dismiss, and queues
     * one upload per photo with its index. Every upload shares the same fotoArray and params
     * object, so the call for the last index sends the combined payload. An empty list queues no
     * request.
     */
    private void uploadFotoHdfs(List<NewLhpFotoBarang> fotoList, HashMap<String, String> params) {
        pDialog = Utils.showDialog(this, getString(R.string.le_Saving));
        pDialog.show();
        final JSONObject object = new JSONObject(params);
        if (fotoList.size() != 0) {
            final JSONArray fotoArray = new JSONArray();
            Log.e("size foto", fotoList.size() + "");
            for (int i = 0; i < fotoList.size(); i++) {
                uploadImage(fotoList.get(i), fotoArray, object, i, fotoList.size());
            }
        }
    }

    /**
     * Returning false lets the SearchView handle submit in its default way; filtering happens on
     * each change instead.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Filters the adapter of the pick dialog opened last, since popupDialog sets this activity as
     * the listener of every dialog's SearchView.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        adapter.filter(s);
        return false;
    }

    /**
     * History mode closes at once; the other modes ask for confirmation, because an unsaved form
     * is lost. Both paths finish with the same transition animation.
     */
    @Override
    public void onBackPressed() {
        if(parameter.equals("history")){
            finish();
            overridePendingTransition(R.anim.open_main, R.anim.close_next);
        }else{
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                    .setMessage("Data yang belum tersimpan akan hilang (any unsaved data will be lost)")
                    .setCancelable(true)
                    .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            overridePendingTransition(R.anim.open_main, R.anim.close_next);
                        }
                    })
                    .setNegativeButton("Tidak", null);
            alertDialog.show();
        }
    }


    /**
     * The home button goes through the same confirmation as back; every item is reported as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return true;
    }
}
