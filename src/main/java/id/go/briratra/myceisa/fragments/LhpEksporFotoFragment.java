/*
 * Shows the photos recorded for one export document, named by the "SeqPeb" argument, in a
 * three-column grid backed by a local SQLite table `foto`. A dialog adds a photo from the camera
 * or gallery, or opens an existing one to edit or delete it. Saving validates the fields, inserts
 * or updates the row, and for a new photo also uploads it as a multipart POST. Raw rows go into
 * `fotoAL` through `getAllFoto`, become `user_list` models through `getListFoto`, and reach the
 * adapter, so every refresh must run in that order. A long press starts an action mode that
 * selects several photos and deletes them together.
 */
package id.go.briratra.myceisa.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.AutoCompleteTextViewDaerahAdapter;
import id.go.briratra.myceisa.adapter.LhpEksporFotoGridViewAdapter;
import id.go.briratra.myceisa.adapter.LhpEksporJenisKemasanAdapter;
import id.go.briratra.myceisa.models.LhpEksporDaerahModel;
import id.go.briratra.myceisa.models.LhpEksporFoto;
import id.go.briratra.myceisa.models.LhpEksporGridViewModel;
import id.go.briratra.myceisa.utils.AppHelper;
import id.go.briratra.myceisa.utils.Compressor;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;
import id.go.briratra.myceisa.utils.LhpEksporRecyclerItemClickListener;
import id.go.briratra.myceisa.utils.RecyclerItemClickListener;
import id.go.briratra.myceisa.utils.Utils;
import id.go.briratra.myceisa.utils.VolleyMultipartRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state sits in fields, not locals, because the dialog listeners, `onActivityResult`,
 * `checkParams` and the upload callbacks all read the views and values left there by the most
 * recently opened dialog.
 */
public class LhpEksporFotoFragment extends Fragment{

    final int SELECT_IMAGE = 1;
    /**
     * These two values both pick the source in `takeImage` and serve as request codes for
     * `startActivityForResult`, which `onActivityResult` matches against `requestCode`.
     */
    final int FROM_CAMERA = 0, FROM_GALLERY = 1;
    /**
     * `uriImage` is what an insert stores in the imageURI column: the FileProvider URI after a
     * camera capture, or the picked URI after a gallery choice. `uriPreview` is the opened item's
     * URI, written back unchanged on update. `uriCompressedImage` only points at the compressed
     * copy.
     */
    Uri uriImage, uriCompressedImage, uriPreview;

    private ImageButton camera, clip, close, btn_cari_kemasan, btn_close_cari;
    private ImageView le_Img;
    LinearLayout le_ll_input, le_ll_kemasan;
    EditText le_kemasanSelected, txtTipe, txtMerk, txtSpek, txtKet, txtSuggestion;
    AutoCompleteTextView le_editDaerah, le_atv_kemasan;
    Button btn_del, btn_save;

    FloatingActionButton addFoto;
    /**
     * `mCurrentPhotoPath` holds the camera target path with a "file:" prefix. `param` holds the
     * Gson JSON of the current record and is sent as the "detail" upload field. `imageFileName` is
     * the prefix from `createImageFile`, and it is reused as the upload file name.
     */
    String mCurrentPhotoPath, SCAN_PATH, src, url, urlFoto, param, strTipeBarang, strMerk, strJnsKms, strSpekLain,
            strCatatan, strWkRekam, strKdDaerah, strDaerah, strNipRekam, imageFileName, imageRealPath;
    Dialog dialog;

    /**
     * `imageDirectory` is where compressed camera shots are written. `actualImage` and
     * `compressedImage` are the source and result of the latest compression.
     */
    File imageDirectory, folder, actualImage, compressedImage, allFiles[];
    LhpEksporFoto lhpeFoto;

    /**
     * 0 means the package type comes from the chip label `le_kemasanSelected`, and 1 means it
     * comes from the search box `le_atv_kemasan`. `checkParams` reads this to choose between them.
     */
    int CARI_KEMASAN;
    /**
     * Incremented once for each upload the server answers with "success".
     */
    int flag;

    /**
     * `fotoAL` holds the rows returned by `lhpFotoAll` for the current seqPeb. `daerahAL` holds
     * region rows keyed by kdDaerah and nmDaerah, which `getListDaerah` turns into `daerahList`.
     */
    ArrayList<HashMap<String, String>> fotoAL, daerahAL;
    List<String>  kemasanAL, listTopKemasan;
    List<LhpEksporDaerahModel> daerahList;
    LhpEksporJenisKemasanAdapter adapterKemasan;

    LhpEksporFotoGridViewAdapter adapter;
    RecyclerView rv_gridfoto, rv_jnsKemasan;

    FragmentActivity listener;
    View view;
    private Bundle bundle;
    LhpEksporDatabaseHelper dbHelper;
    SQLiteDatabase dbRead, dbWrite;
    Context context;

    private String nip;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only when it is an Activity. The cast assumes that such an activity is
        // a FragmentActivity.
        if (context instanceof Activity){
            listener =(FragmentActivity) context;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Steps run in a fixed order: read the employee number, open the database, load the lookup
     * lists, load this document's rows, prepare the storage folders, then build the grid.
     * `user_list` is filled before the adapter is created, so the first layout already shows the
     * stored photos.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){

        SharedPreferences sharedPrefPegawai;
        // The value stored under "nip" becomes nipRekam in every record that `createParams`
        // builds.
        sharedPrefPegawai = getActivity().getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nip = sharedPrefPegawai.getString("nip", null);
        Log.d("nip", nip);
        view = inflater.inflate(R.layout.lhp_ekspor_fragment_foto, container, false);

        dbHelper = new LhpEksporDatabaseHelper(getActivity());
        dbRead = dbHelper.getReadableDatabase();
        dbWrite = dbHelper.getWritableDatabase();
        // Package names, regions and top package types are loaded once here and reused by each
        // dialog. If any call throws, the lists after it stay null and the error is only printed.
        try{
            kemasanAL = dbHelper.kemasanAll();
            daerahAL = dbHelper.daerahAll();
            listTopKemasan = dbHelper.topKemasanAll();
        }catch (Exception e){
            e.printStackTrace();
        }

        // With no arguments, `seqPeb` keeps its "" default, a toast is shown, and the grid stays
        // empty.
        try {
            bundle = getArguments();
            if (bundle != null) {
                seqPeb = bundle.getString("SeqPeb");
                getAllFoto(seqPeb);
            } else {
                Toast.makeText(getContext(), R.string.le_GagalDt, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        // Both endpoints share the base URL from resources. `urlFoto` is the target of
        // `saveImage`.
        url = getString(R.string.url_lhpekspor)+"LoadData";
        urlFoto = getString(R.string.url_lhpekspor)+"SaveFoto";

        String state = Environment.getExternalStorageState();
        Log.e("state", state);
        // The folders are created only when external storage is mounted. `mkdir` makes the parent,
        // then `mkdirs` makes Images, where camera compression later writes.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File appDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LhpMobileEkspor/");
            Log.e("appDirectoryExist", appDirectory.exists()+"");
            if(!appDirectory.exists()) {
                Log.e("appDirectory created:", appDirectory.mkdir()+"");
            }

            imageDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LhpMobileEkspor/Images/");
            Log.e("imageDirectoryExist", imageDirectory.exists()+"");
            if(!imageDirectory.exists()) {
                Log.e("imageDirectory created:", imageDirectory.mkdirs()+"");
            }
        }

        folder = new File(Environment.getExternalStorageDirectory().getPath()+"/aaaaa/");
        allFiles = folder.listFiles();

        rv_gridfoto = view.findViewById(R.id.rv_gridfoto);
        // `getListFoto` appends to `user_list`, which starts empty here, so nothing is doubled on
        // the first load.
        if(fotoAL != null && !fotoAL.isEmpty()) {
            getListFoto(fotoAL);
        }

        // The adapter is handed the current `user_list` and `multiselect_list` objects.
        // `multiselect_list` is later replaced by new instances, so `refreshAdapter` has to
        // reassign both fields.
        adapter = new LhpEksporFotoGridViewAdapter (getActivity(), user_list, multiselect_list, "LHPEKSPOR");
        Log.e("foto dari galeri", new Gson().toJson(user_list));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rv_gridfoto.setLayoutManager(gridLayoutManager);
        rv_gridfoto.setItemAnimator(new DefaultItemAnimator());
        rv_gridfoto.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // A tap toggles the selection while in multi-select mode. Otherwise it opens the detail
        // dialog for the tapped position.
        rv_gridfoto.addOnItemTouchListener(new LhpEksporRecyclerItemClickListener(getActivity(), rv_gridfoto, new LhpEksporRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isMultiselect) {
                    multi_select(position);
                }
                else {
                    openDialogAddFoto(getString(R.string.detail_foto), position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The add button stays disabled until `onDestroyActionMode` enables it again. The
                // first long press makes a fresh selection list and starts the action mode.
                // `multi_select` then toggles the pressed item, which works only once
                // `mActionMode` is set.
                addFoto.setEnabled(false);
                if (!isMultiselect) {
                    multiselect_list = new ArrayList<LhpEksporGridViewModel>();
                    isMultiselect = true;

                    if (mActionMode == null) {
                        mActionMode = getActivity().startActionMode(mActionModeCallback);
                    }
                }
                multi_select(position);
            }
        }));

        addFoto = view.findViewById(R.id.addFoto);
        addFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In add mode the position is ignored, so 0 is only a placeholder argument.
                openDialogAddFoto(getString(R.string.add_foto), 0);
            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
    // Stores the JSON of the selection as it stood after the last item was added to it.
    outState.putString("stateList", stateList);
    }


    /**
     * `par` is compared with the add_foto and detail_foto string resources to pick the mode. Every
     * view is rebound into fragment fields on each call, so later callbacks always act on the
     * newest dialog.
     */
    private void openDialogAddFoto(final String par, int position){
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lhp_ekspor_popup_addfoto);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // a new dialog opens with the package type chips, not the search box
        CARI_KEMASAN = 0;

        clip = dialog.findViewById(R.id.imageView3);
        camera = dialog.findViewById(R.id.imageView2);
        btn_del = dialog.findViewById(R.id.le_delimgdet);
        btn_save = dialog.findViewById(R.id.le_saveimgdet);
        close = dialog.findViewById(R.id.le_close);
        txtKet = dialog.findViewById(R.id.txt_ket);
        txtMerk = dialog.findViewById(R.id.txt_merk);
        txtTipe = dialog.findViewById(R.id.txt_tipe);
        txtSpek = dialog.findViewById(R.id.txt_spek);
        rv_jnsKemasan = dialog.findViewById(R.id.rv_jnsKemasan);
        btn_cari_kemasan = dialog.findViewById(R.id.btn_cari_kemasan);
        le_Img = dialog.findViewById(R.id.le_Img);
        le_atv_kemasan = dialog.findViewById(R.id.le_atv_kemasan);
        final ScrollView le_sv_kemasan = dialog.findViewById(R.id.le_sv_kemasan);
        btn_close_cari = dialog.findViewById(R.id.btn_close_cari);
        le_ll_input = dialog.findViewById(R.id.le_ll_input);
        le_ll_kemasan = dialog.findViewById(R.id.le_ll_kemasan);
        le_kemasanSelected = dialog.findViewById(R.id.le_kemasanSelected);
        le_editDaerah = dialog.findViewById(R.id.txt_daerah);

        // Both lists are rebuilt for each dialog. `loadTopKemasan` uses `dialog.getContext()` and
        // `rv_jnsKemasan`, so it must run after the dialog and its views are assigned.
        getListDaerah(daerahAL);
        loadTopKemasan();

        // Switches to search mode. The chips hide, the search box shows, and the close and search
        // buttons swap. The box is cleared and suggests from `kemasanAL` after one typed
        // character.
        btn_cari_kemasan.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                CARI_KEMASAN = 1;
                le_ll_input.setVisibility(View.VISIBLE);
                le_sv_kemasan.setVisibility(View.GONE);
                le_ll_kemasan.setVisibility(View.GONE);
                btn_close_cari.setVisibility(View.VISIBLE);
                btn_cari_kemasan.setVisibility(View.GONE);
                dialog.findViewById(R.id.tv_close_cari).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.tv_cari_kemasan).setVisibility(View.GONE);
                le_atv_kemasan.requestFocus();
                le_atv_kemasan.setText("");

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_dropdown_item_1line, kemasanAL);
                le_atv_kemasan.setThreshold(1);

                le_atv_kemasan.setAdapter(adapter);
            }
        });

        // Returns to chip mode and resets the label to " -- ". `checkParams` then reads that
        // placeholder as the package type unless a chip is tapped.
        btn_close_cari.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                CARI_KEMASAN = 0;
                le_ll_input.setVisibility(View.GONE);
                le_sv_kemasan.setVisibility(View.VISIBLE);
                le_ll_kemasan.setVisibility(View.VISIBLE);
                btn_close_cari.setVisibility(View.GONE);
                btn_cari_kemasan.setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.tv_close_cari).setVisibility(View.GONE);
                dialog.findViewById(R.id.tv_cari_kemasan).setVisibility(View.VISIBLE);
                le_kemasanSelected.setText(" -- ");
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A thrown IOException is only printed, and the dialog stays open without a
                    // new picture.
                    takeImage(FROM_CAMERA);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        clip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    takeImage(FROM_GALLERY);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Validation, storage and the optional upload all happen in `checkParams`. `par`
                // decides between insert and update.
                checkParams(par);
            }
        });

        // Add mode hides delete. Detail mode hides both image sources, so a stored photo's picture
        // cannot be replaced, only its fields.
        if(par.equals(getString(R.string.add_foto))) {
            btn_del.setVisibility(View.GONE);
        }else if (par.equals(getString(R.string.detail_foto))){
            clip.setVisibility(View.GONE);
            camera.setVisibility(View.GONE);
            dialog.findViewById(R.id.tv_gallery).setVisibility(View.GONE);
            dialog.findViewById(R.id.tv_camera).setVisibility(View.GONE);
            try {
                // `idUpdate` keeps the row `_id` of the opened item for the later update or
                // delete.
                idUpdate = user_list.get(position).getId();
                Log.e("idUpdate", idUpdate);
                txtKet.setText(user_list.get(position).getCatatan());
                txtMerk.setText(user_list.get(position).getMerk());
                txtTipe.setText(user_list.get(position).getTipeBarang());
                txtSpek.setText(user_list.get(position).getSpekLain());
                le_kemasanSelected.setText(user_list.get(position).getJnsKms());
                le_editDaerah.setText(user_list.get(position).getDaerah());

                // `uriPreview` is written back as imageURI on update. Of the three values copied
                // below, `checkParams` overwrites strWkRekam and strKdDaerah before they are used.
                uriPreview = user_list.get(position).getUri();
                strNipRekam = user_list.get(position).getNipRekam();
                strWkRekam = user_list.get(position).getWkRekam();
                strKdDaerah = user_list.get(position).getKdDaerah();

                // Loading the URI gives `le_Img` a drawable, which the save check requires before
                // anything is stored.
                le_Img.setImageURI(uriPreview);

            // The delete listener is attached only in detail mode and inside this try. If reading
            // the item throws, the delete button does nothing.
            btn_del.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    final AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
                    ad.setCancelable(false);
                    ad.setTitle("");
                    ad.setMessage(getString(R.string.hapus_item));
                    ad.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.positive), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Removes the row by its `_id`. Both the confirm box and the photo
                            // dialog are then closed before the grid is rebuilt.
                            dbWrite.execSQL("DELETE FROM foto WHERE _id="+idUpdate.toString());
                            ad.dismiss();
                            LhpEksporFotoFragment.this.dialog.dismiss();
                            // This is the refresh order used throughout: reload `fotoAL` from the
                            // database, clear `user_list` because `getListFoto` only appends,
                            // rebuild the models, then notify the adapter.
                            getAllFoto(seqPeb);
                            user_list.clear();
                            getListFoto(fotoAL);
                            rv_gridfoto.getAdapter().notifyDataSetChanged();
                            Toast.makeText(getActivity(), getString(R.string.le_SuksesDel), Toast.LENGTH_SHORT).show();
                        }
                    });
                    ad.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.negative), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ad.dismiss();
                        }
                    });
                    ad.show();
                }
            });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        dialog.show();
    }

    /**
     * Wraps the maps in a JSONArray, which turns each HashMap into a JSONObject, and reads twelve
     * string keys per row. A missing key throws JSONException, caught outside the loop, so rows
     * already added stay and later rows are skipped.
     */
    private void getListFoto(ArrayList<HashMap<String, String>> fotoAL){
        try{
            JSONArray jsonArray = new JSONArray(fotoAL);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                LhpEksporGridViewModel gridData = new LhpEksporGridViewModel();
                gridData.setId(json.getString("id"));
                gridData.setSeqPeb(json.getString("seqPeb"));
                gridData.setUri(Uri.parse(json.getString("imageURI")));
                gridData.setCatatan(json.getString("catatan"));
                gridData.setNipRekam(json.getString("nipRekam"));
                gridData.setWkRekam(json.getString("wkRekam"));
                gridData.setMerk(json.getString("merk"));
                gridData.setSpekLain(json.getString("spekLain"));
                gridData.setTipeBarang(json.getString("tipeBarang"));
                gridData.setKdDaerah(json.getString("kdDaerah"));
                gridData.setJnsKms(json.getString("jnsKms"));
                gridData.setDaerah(json.getString("daerah"));

                user_list.add(gridData);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new `daerahList` and sets the autocomplete adapter on `le_editDaerah`. It must run
     * after that view is bound in the dialog. If a JSON error occurs, no adapter is set.
     */
    private void getListDaerah(ArrayList<HashMap<String, String>> daerahAL){
        try{
            JSONArray jsonArray = new JSONArray(daerahAL);
            daerahList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                LhpEksporDaerahModel gridData = new LhpEksporDaerahModel();

                gridData.setKdDaerah(json.getString("kdDaerah"));
                gridData.setNmDaerah(json.getString("nmDaerah"));
                daerahList.add(gridData);
            }
            AutoCompleteTextViewDaerahAdapter dataAdapter = new AutoCompleteTextViewDaerahAdapter(getActivity(), daerahList );
            le_editDaerah.setAdapter(dataAdapter);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera path runs only when some app handles the capture intent. The gallery path needs
     * read permission first. Without it, this call only asks for the permission and does not open
     * the picker. Any other value does nothing.
     */
    private void takeImage(int pilihan) throws IOException {
        if(pilihan == FROM_CAMERA) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    // This first `createImageFile` call only checks that a file can be made. The
                    // URI below comes from a second call, which also resets `mCurrentPhotoPath`,
                    // so that path and the URI name the same, second file.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority string has to match a FileProvider declared for the app, or
                    // `getUriForFile` throws.
                    uriImage = FileProvider.getUriForFile(getContext(),
                            "id.go.briratra.myceisa.provider",
                            createImageFile());
                    Log.e("uriImage", uriImage.toString());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriImage);
                    startActivityForResult(intent, FROM_CAMERA);
                }
            }

        }else if (pilihan == FROM_GALLERY){
            if (!checkPermissions()) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQ_READSTORAGE);
            }else {
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                gallery.setType("image/*");
                if (gallery.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(gallery, FROM_GALLERY);
                }
            }
        }else{
            Intent intent = new Intent();
        }
    }

    /**
     * Builds a unique, empty temp file in the app's external DCIM folder. `createTempFile` adds
     * random characters and ".jpg" after the prefix. For seqPeb "12" and millis 42, the prefix is
     * "12_42_" and the file is "12_42_<random>.jpg".
     */
    private File createImageFile() throws IOException {

        String timeStamp = "" + System.currentTimeMillis();
        imageFileName = seqPeb+"_"+timeStamp+"_";
        Log.e("imageFileName", imageFileName);
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        Log.e("storageDir", storageDir.getAbsolutePath().toString());
        File imagePath = File.createTempFile(imageFileName, ".jpg", storageDir);
        Log.e("imagePath", imagePath.getAbsolutePath().toString());
        // The "file:" prefix lets `onActivityResult` parse this as a URI and later strip it again.
        mCurrentPhotoPath = "file:" + imagePath.getAbsolutePath();
        return imagePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks change nothing. Only RESULT_OK reaches the camera or gallery
        // branch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FROM_CAMERA) {
                // For the camera branch, `data` is not read: the image is found at the path saved
                // before the capture started.
                Uri iUri = Uri.parse(mCurrentPhotoPath);
                Log.e("iUri", iUri.toString());

                Log.e("mcurrentPath", mCurrentPhotoPath);

                File mFile = new File(iUri.getPath());
                // strip the "file:" prefix
                imageRealPath = (mCurrentPhotoPath).substring(5,mCurrentPhotoPath.length());
                Log.e("realPath", imageRealPath);

                try {
                    FileInputStream fis = new FileInputStream(mFile);
                    Bitmap b = BitmapFactory.decodeStream(fis);
                    // The full-size bitmap is shown in the preview, and the later upload encodes
                    // this drawable, not the compressed file.
                    le_Img.setImageBitmap(b);

                    try {
                        fis.close();
                        actualImage = new File(imageRealPath);
                        // Writes a copy of at most 640×480 as WEBP at quality 75 into the Images
                        // folder. The stored record keeps `uriImage`, not this copy.
                        compressedImage = new Compressor(getContext())
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                .setDestinationDirectoryPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LhpMobileEkspor/Images/")
                                .compressToFile(actualImage);
                        uriCompressedImage = Uri.fromFile(compressedImage);
                        Log.e("uriCompressed", uriCompressedImage.toString());

                        MediaScannerConnection.scanFile(getContext(), new String[]{uriCompressedImage.getPath()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri iUri) {

                                    }
                                });

                    } catch ( IOException e) {
                        e.printStackTrace();
                    }

                } catch (FileNotFoundException e) {
                    // If the captured file cannot be opened, the branch returns before either
                    // media scan.
                    return;
                }

                // Adds the original capture to the media index. The empty listener ignores the
                // result.
                MediaScannerConnection.scanFile(getContext(), new String[]{iUri.getPath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri iUri) {

                            }
                        });


            } else if (requestCode == FROM_GALLERY) {
                // The picked URI becomes `uriImage`, so a later insert stores it as imageURI.
                Uri iUri = data.getData();
                uriImage = iUri;
                le_Img.setImageURI(iUri);
                Log.e("iUri", iUri.toString());

                // `getRealPathFromURI` returns "" when no resolver or cursor is available, and a
                // File built from "" then fails to compress. That IOException is only printed.
                imageRealPath = getRealPathFromURI(iUri);
                Log.e("realPath", imageRealPath);

                try {
                        actualImage = new File(imageRealPath);
                        // Same settings as the camera branch, but the copy goes to the public
                        // Pictures folder.
                        compressedImage = new Compressor(getContext())
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(actualImage);
                        uriCompressedImage = Uri.fromFile(compressedImage);
                        Log.e("uriCompressed", uriCompressedImage.toString());

                        MediaScannerConnection.scanFile(getContext(), new String[]{uriCompressedImage.getPath()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri iUri) {

                                    }
                                });

                    } catch ( IOException e) {
                        e.printStackTrace();
                }
            }

        }
    }

    /**
     * Inserts the bitmap into MediaStore with the title "LHP_EKSPOR" and returns the URI string
     * that `insertImage` gives back, parsed.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "LHP_EKSPOR", null);
        return Uri.parse(path);
    }

    /**
     * Queries every column of the URI, moves to the first row and reads the MediaStore DATA column
     * as a file path. When the resolver or cursor is null, it returns "".
     */
    public String getRealPathFromURI(Uri contentUri) {
        String result = "";
        if(getContext().getContentResolver() != null) {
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
     * Compresses with the Compressor's default settings on an io thread and handles the result on
     * the main thread. Success stores and shows the file, and failure shows the error message.
     * With no `actualImage` selected, it only shows a prompt.
     */
    private void compressImage(View view) {
        if (actualImage == null) {
            showAlert(getString(R.string.le_ChooseImg));
        } else {
            // Compress image on a background thread, deliver the result on the main thread
            new Compressor(getContext())
                    .compressToFileAsFlowable(actualImage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            compressedImage = file;
                            setCompressedImage();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                            showAlert(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * The synchronous version of the gallery settings: 640×480 WEBP at quality 75 into Pictures.
     * On IOException it alerts and returns before `setCompressedImage`, which would dereference a
     * stale or null `compressedImage`.
     */
    public void customCompressImage(View view) {
        if (actualImage == null) {
            showAlert("Please choose an image!");
        } else {
            try {
                compressedImage = new Compressor(getContext())
                        .setMaxWidth(640)
                        .setMaxHeight(480)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFile(actualImage);
            } catch (IOException e) {
                e.printStackTrace();
                showAlert(e.getMessage());
                return;
            }
            setCompressedImage();
        }
    }

    /**
     * Decodes the compressed file into the preview and reports its readable size and path in an
     * alert.
     */
    private void setCompressedImage() {
        le_Img.setImageBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
        showAlert(getString(R.string.le_SzAfPress)+getReadableFileSize(compressedImage.length())+getString(R.string.le_Comma)+
                getString(R.string.le_SaveIn) +compressedImage.getPath());
    }

    /**
     * Picks a 1024-based unit from the base-1024 logarithm. For 1536 bytes,
     * log10(1536)/log10(1024) ≈ 1.06 truncates to 1, and 1536/1024 = 1.5 gives "1.5 KB". For 1023
     * it gives 0 and "1,023 B". Zero or negative sizes return "0".
     */
    public String getReadableFileSize(long size) {
        if(size <= 0) {
            return "0";
        }
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Allocates a buffer the size of the file and fills it with a single read call. Any IO failure
     * returns null instead of throwing.
     */
    public byte[] convertFileToByteArray(File f)
    {
        byte[] byteArray = new byte[(int) f.length()];
        try
        {
            FileInputStream inputStream = new FileInputStream(f);
            inputStream.read(byteArray);
            inputStream.close();
            return byteArray;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.le_Title));
        // Concatenating with "" makes a null message display as "null" instead of failing.
        builder.setMessage(""+message);
        builder.setPositiveButton(getString(R.string.le_Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Uploads the current photo and its record as one multipart POST to `urlFoto`, with a progress
     * dialog while it runs. The response is read as JSON. If "success" equals "success", a
     * confirmation appears and `flag` is incremented. Any other value shows the failure message.
     */
    private void saveImage(){
        final ProgressDialog pDialog = Utils.showDialog(getContext(), getString(R.string.le_Saving));

        pDialog.show();
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
                Request.Method.POST, urlFoto,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        final String res = new String(response.data);
                        pDialog.dismiss();
                        try {
                            JSONObject jSonObject = new JSONObject(res);
                            String success = jSonObject.getString("success");

                            if (success.equals("success")) {
                                showAlert(getString(R.string.le_SimpanFoto));
                                flag++;
                            } else {
                                showAlert(getString(R.string.le_GglSmpnFoto));
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or that lacks "success", closes the
                            // photo dialog and shows the parse error in a toast.
                            dialog.dismiss();
                            Log.e("error", e.getMessage());
                            e.printStackTrace();
                            Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        pDialog.dismiss();
                        Log.e("error", "" + e.getMessage());
                        Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {

            /*
             * Text parameters sent along with the image
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sends seqPeb and the JSON that `createParams` built. The values are read when
                // Volley builds the body, not when the request is created.
                params.put("seqPeb", seqPeb);
                params.put("detail", param);
                Log.e("param1", new Gson().toJson(params));
                return params;
            }

            /*
             * Here we are passing image by renaming it with a unique name
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The bytes come from whatever drawable `le_Img` holds. The name uses
                // `imageFileName`, which only `createImageFile` sets. After a gallery-only session
                // it is still null, and the name becomes "null.jpg".
                params.put("imageFile", new DataPart(imageFileName + ".jpg",
                        AppHelper.getFileDataFromDrawable(getContext(), le_Img.getDrawable()), "image/jpeg"));

                Log.e("param2", new Gson().toJson(params));
                return params;
            }
        };

        // Timeout 5000 ms with one retry. With a backoff multiplier of 1, Volley gives the retry
        // 5000 + 5000×1 = 10000 ms.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1f));
        AppController.getInstance().getRequestQueue().add(multipartRequest);
    }

    /**
     * Collects the form into the str fields, with the timestamp formatted by the pattern in the
     * le_FormatDate resource. It rejects a missing picture first, then any empty note, brand,
     * spec, type or region. The package type is never checked for emptiness.
     */
    private void checkParams(String par){

        strWkRekam = new SimpleDateFormat(getString(R.string.le_FormatDate)).format(Calendar.getInstance().getTime());
        strDaerah = le_editDaerah.getText().toString();
        strCatatan = txtKet.getText().toString();
        strMerk = txtMerk.getText().toString();
        strSpekLain = txtSpek.getText().toString();
        strTipeBarang = txtTipe.getText().toString();
        // Chip mode reads the label, which may still be " -- ". Search mode reads whatever was
        // typed or picked in the box.
        if (CARI_KEMASAN == 0){
            strJnsKms = le_kemasanSelected.getText().toString();
        }else{
            strJnsKms = le_atv_kemasan.getText().toString();
        }

        if(le_Img.getDrawable() == null){
            showAlert(getString(R.string.le_BlmInputFoto));
        }else if((strCatatan.equals("")|| strMerk.equals("") || strSpekLain.equals(""))
                || strTipeBarang.equals("") || strDaerah.equals("")) {
            showAlert(getString(R.string.le_LgkpiParam));
        }else{
            // The region code is the first four characters of the region text; shorter text is
            // kept whole.
            strKdDaerah = strDaerah.substring(0, Math.min(4, strDaerah.length()));
            // Both modes build the record, store it and reload `fotoAL`, but only adding a photo
            // uploads it. Edits stay local.
            if (par.equals(getString(R.string.add_foto))) {
                createParams();
                saveImageToSQLite(par);
                getAllFoto(seqPeb);
                saveImage();
            }else{
                createParams();
                saveImageToSQLite(par);
                getAllFoto(seqPeb);
            }
    }
}

    /**
     * Must run before `saveImageToSQLite`, which reads every column value from `lhpeFoto`. The
     * Gson string it leaves in `param` is the upload's "detail" field.
     */
    private void createParams(){
        lhpeFoto = new LhpEksporFoto();
        lhpeFoto.setCatatan(strCatatan);
        lhpeFoto.setNipRekam(nip);
        lhpeFoto.setWkRekam(strWkRekam);
        lhpeFoto.setMerk(strMerk);
        lhpeFoto.setSpekLain(strSpekLain);
        lhpeFoto.setTipeBarang(strTipeBarang);
        lhpeFoto.setKdDaerah(strKdDaerah);
        lhpeFoto.setJnsKms(strJnsKms);
        lhpeFoto.setDaerah(strDaerah);

        param = new Gson().toJson(lhpeFoto);
        Log.d("paramGSON", ""+param);
    }

    /**
     * `count` covers the whole foto table, for every seqPeb, not just this document. An insert
     * counts as a success only when the row total grows. For 5 rows before and 6 after, it shows
     * the toast, closes the dialog and refreshes. A failing `execSQL` throws SQLException to the
     * caller.
     */
    private void saveImageToSQLite(String par){
        Long count = DatabaseUtils.queryNumEntries(dbRead, "foto");
        if (count > 0) {
            if (par.equals(getString(R.string.add_foto))) {
                // Bound arguments keep quotes in user text from breaking the statement.
                // `uriImage+""` stores "null" if no image URI was ever set.
                dbWrite.execSQL("INSERT INTO foto(seqPeb, imageURI, catatan, nipRekam, wkRekam, merk, spekLain, tipeBarang, kdDaerah, jnsKms, daerah)" +
                                " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{seqPeb, uriImage+"", lhpeFoto.getCatatan(), lhpeFoto.getNipRekam(),
                                lhpeFoto.getWkRekam(), lhpeFoto.getMerk(), lhpeFoto.getSpekLain(),
                                lhpeFoto.getTipeBarang(), lhpeFoto.getKdDaerah(), lhpeFoto.getJnsKms(),
                                lhpeFoto.getDaerah()});
                if(Long.valueOf(DatabaseUtils.queryNumEntries(dbRead, "foto")) > count){
                    Toast.makeText(dialog.getContext(), getString(R.string.le_SimpanFoto), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    getAllFoto(seqPeb);
                    user_list.clear();
                    getListFoto(fotoAL);
                    rv_gridfoto.getAdapter().notifyDataSetChanged();
                }
            }else if (par.equals(getString(R.string.detail_foto))){
                // `idUpdate` must hold a numeric `_id`, or `parseInt` throws
                // NumberFormatException.
                Log.e("idUpdate", idUpdate);
                int idUpd = Integer.parseInt(idUpdate);
                Log.e("idUpd", idUpd+"");
                ContentValues values = new ContentValues();
                values.put("seqPeb", seqPeb);
                values.put("imageURI", ""+uriPreview);
                values.put("catatan", lhpeFoto.getCatatan());
                values.put("nipRekam", lhpeFoto.getNipRekam());
                values.put("wkRekam", lhpeFoto.getWkRekam());
                values.put("merk", lhpeFoto.getMerk());
                values.put("spekLain", lhpeFoto.getSpekLain());
                values.put("tipeBarang", lhpeFoto.getTipeBarang());
                values.put("kdDaerah", lhpeFoto.getKdDaerah());
                values.put("jnsKms", lhpeFoto.getJnsKms());
                values.put("daerah", lhpeFoto.getDaerah());

                // The update's result is not checked, so the "updated" toast below appears even
                // when no row matched.
                dbWrite.update("foto",values,"_id ="+idUpd,null);
                Long countAkhir = Long.valueOf(DatabaseUtils.queryNumEntries(dbRead, "foto"));
                Log.e("countAkhir", countAkhir+"");
                Toast.makeText(dialog.getContext(), getString(R.string.le_UpdateFoto), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                getAllFoto(seqPeb);
                user_list.clear();
                getListFoto(fotoAL);
                rv_gridfoto.getAdapter().notifyDataSetChanged();
            }

        }else if (count == 0){
            // With an empty table, the insert runs whichever mode `par` names.
            dbWrite.execSQL("INSERT INTO foto(seqPeb, imageURI, catatan, nipRekam, wkRekam, merk, spekLain, tipeBarang, kdDaerah, jnsKms, daerah)" +
                            " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{seqPeb, uriImage+"", lhpeFoto.getCatatan(), lhpeFoto.getNipRekam(),
                            lhpeFoto.getWkRekam(), lhpeFoto.getMerk(), lhpeFoto.getSpekLain(),
                            lhpeFoto.getTipeBarang(), lhpeFoto.getKdDaerah(), lhpeFoto.getJnsKms(),
                            lhpeFoto.getDaerah()});
            if(Long.valueOf(DatabaseUtils.queryNumEntries(dbRead, "foto")) > count){
                Toast.makeText(dialog.getContext(), getString(R.string.le_SimpanFoto), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                getAllFoto(seqPeb);
                user_list.clear();
                getAllFoto(seqPeb);
                getListFoto(fotoAL);
                rv_gridfoto.getAdapter().notifyDataSetChanged();
            }
        }

    }

    /**
     * Only replaces `fotoAL`. Callers must then clear and rebuild `user_list` and notify the
     * adapter for the grid to change.
     */
    void getAllFoto(String seqPeb){
        fotoAL = dbHelper.lhpFotoAll(seqPeb);
        Log.e("foto", new Gson().toJson(fotoAL));
    }

    /**
     * Shows the top package types as a horizontal list inside the dialog. Tapping one stores it in
     * `kemasan` and copies it to the chip label that chip mode saves. Any setup error is printed
     * and shown in a toast.
     */
    private void loadTopKemasan() {
        try {
            adapterKemasan = new LhpEksporJenisKemasanAdapter(dialog.getContext(), listTopKemasan, null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_jnsKemasan.setLayoutManager(layoutManager);
            rv_jnsKemasan.setHasFixedSize(true);
            rv_jnsKemasan.setAdapter(adapterKemasan);
            rv_jnsKemasan.addOnItemTouchListener(new RecyclerItemClickListener(dialog.getContext(),
                    new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            kemasan = adapterKemasan.getItemString(position);
                            Log.e(getString(R.string.le_KmsnPlh), kemasan);
                            le_kemasanSelected.setText(kemasan);

                        }
                    }));
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getContext().getApplicationContext(), "2131821041" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_lhp_ekspor through the activity's inflater and returns true to show it.
        getActivity().getMenuInflater().inflate(R.menu.menu_lhp_ekspor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    // For multi select
    ActionMode mActionMode = null;
    boolean isMultiselect = false;
    /**
     * `seqPeb` defaults to "", so without arguments queries and uploads run with an empty document
     * key.
     */
    String seqPeb = "", idUpdate = "", stateList = "";
    String kemasan = "";
    ArrayList<LhpEksporGridViewModel> user_list = new ArrayList<LhpEksporGridViewModel>();
    ArrayList<LhpEksporGridViewModel> multiselect_list = new ArrayList<LhpEksporGridViewModel>();
    List<Integer> listId;

    Menu context_menu;

    /**
     * Request code for the storage permission prompt. It shares the value 1 with FROM_GALLERY but
     * travels through the permission callback, not `onActivityResult`.
     */
    int REQ_READSTORAGE = 1;

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            // Keeps the inflated menu in `context_menu`. Returning true lets the action mode
            // start.
            mode.getMenuInflater().inflate(R.menu.lhp_ekspor_menu_bottom_foto, menu);
            context_menu = menu;
            return true;

        }
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu needs no update on each prepare.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:

                    // Delete needs at least one selected photo and asks for confirmation first.
                    if (multiselect_list.isEmpty()){
                        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }else{
                        dialogDelete();
                    }

                    return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

            // Every exit from the action mode, by back, by finishing, or after a delete, resets
            // selection state, redraws the grid without highlights and enables the add button
            // again.
            mActionMode = null;
            isMultiselect = false;
            multiselect_list = new ArrayList<LhpEksporGridViewModel>();
            refreshAdapter();
            addFoto.setEnabled(true);

        }

    };

    /**
     * Toggles the item in or out of the selection through the list's `contains`/`remove`, which
     * rely on the model's equality. The bar title shows the count, or is blank at zero. Nothing
     * happens unless the action mode is active.
     */
    private void multi_select(int position) {
        if (mActionMode != null) {
            if (multiselect_list.contains(user_list.get(position)))
                multiselect_list.remove(user_list.get(position));
            else {
                multiselect_list.add(user_list.get(position));
                // `stateList` is refreshed only when an item is added, not when one is removed.
                stateList = new Gson().toJson(multiselect_list);
                Log.e("list", stateList);
            }

            if (multiselect_list.size() > 0)
                mActionMode.setTitle("" + multiselect_list.size());
            else
                mActionMode.setTitle("");

            refreshAdapter();
        }
    }

    /**
     * Points the adapter at the current list objects before redrawing, because the selection list
     * is replaced by new instances on reset.
     */
    private void refreshAdapter() {
        adapter.selected_usersList = multiselect_list;
        adapter.usersList = user_list;
        adapter.notifyDataSetChanged();
    }

    /**
     * Confirms, then deletes every selected row. The ids come from serializing the selection with
     * Gson and reading each item's "id" member as an int.
     */
    private void dialogDelete(){
        final AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
        ad.setCancelable(false);
        ad.setTitle("");
        ad.setMessage(getString(R.string.hapus_item));
        ad.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.positive), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                int i;
                // The count is taken before `mActionMode.finish()`, because finishing replaces
                // `multiselect_list` with an empty list.
                String msg = "" + multiselect_list.size();
                String data = new Gson().toJson(multiselect_list);

                try {
                    listId = new ArrayList<>();
                    JSONArray dataArray = new JSONArray(data);
                    for (i = 0; i < dataArray.length(); i++) {
                        JSONObject object = dataArray.getJSONObject(i);
                        int id_ = Integer.parseInt(object.getString("id"));
                        listId.add(id_);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                    // One DELETE runs per id, in selection order. Ids already gone simply match no
                    // row.
                    for (i = 0; i < listId.size(); i++) {
                        int idTemp = listId.get(i);
                    dbWrite.execSQL("DELETE FROM foto WHERE _id="+idTemp);
                    }
                ad.dismiss();
                // Finishing triggers `onDestroyActionMode`, which clears the selection before the
                // grid is rebuilt below.
                mActionMode.finish();
                getAllFoto(seqPeb);
                user_list.clear();
                getListFoto(fotoAL);
                rv_gridfoto.getAdapter().notifyDataSetChanged();
                Toast.makeText(getActivity(), getString(R.string.le_SuksesDel)+" "+msg+" "+getString(R.string.le_fotoLowCaps), Toast.LENGTH_SHORT).show();
            }

        });
        ad.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.negative), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ad.dismiss();
            }
        });
        ad.show();
    }

    /**
     * Indexes a single file and then opens it. The scan can only be issued once the connection
     * reports it is connected, so `scanFile` is called from `onMediaScannerConnected`, not from
     * the constructor.
     */
    private class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection mMs;
        private File mFile;

        public SingleMediaScanner(Context context, File f) {
            mFile = f;
            mMs = new MediaScannerConnection(context, this);
            mMs.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            mMs.scanFile(mFile.getAbsolutePath(), null);
        }

        /**
         * Opens a viewer on the URI the scanner assigned, then releases the connection.
         */
        @Override
        public void onScanCompleted(String path, Uri iUri) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(iUri);
            startActivity(intent);
            mMs.disconnect();
        }

    }

    /**
     * Closes any open action mode and clears the selection so the adapter holds no stale
     * highlights once the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mActionMode != null) {
            mActionMode.finish();
        }
        isMultiselect = false;
        multiselect_list = new ArrayList<LhpEksporGridViewModel>();
        refreshAdapter();
    }

    /**
     * True only when READ_EXTERNAL_STORAGE is granted. `takeImage` relies on it before opening the
     * gallery.
     */
    private boolean checkPermissions() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }
}
