/*
 * Records the photos and the outcome of one container check, using the container passed in the
 * launching intent and a local SQLite store reached through NewLHPDatabaseHelper. onCreate reads
 * the "kontainer" model and the three id extras, then throwToAdapter loads the photo rows into the
 * RecyclerView. Adding a photo goes from dialogPick to viewPhoto, which builds the photo dialog
 * and then starts the camera or gallery; onActivityResult fills the shared fields imagebyte,
 * imagebyteResized and cameraView, and the dialog's save button hands them to saveFoto. The finish
 * menu item runs checkField, then confirmDialog, then insertBapPerintahLorong, which stamps the
 * container row with the Y/N choice, reason and finish time. A container whose waktuSelesai is
 * already set opens read-only.
 */
package id.go.briratra.myceisa.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import id.go.briratra.myceisa.adapter.NewLHPFotoKontainerAdapter;
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.models.NewLHPFotoKontainer;
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class NewLHPKontainerDiperiksaActivity extends AppCompatActivity {
    private static final int CODE = 15;

    TextView tv_addfoto, tv_perintah;
    RecyclerView rv_foto;
    RadioGroup rg_lorong;
    RadioButton rb_ya, rb_tdk;
    EditText et_keterangan;

    /**
     * Container row passed as the "kontainer" extra; its waktuSelesai decides whether the screen
     * is editable, and its ids form the keys of the row that insertBapPerintahLorong updates.
     */
    NewLhpBapPerintahLorong lorongModel;

    NewLHPDatabaseHelper dbHelper;
    /**
     * Both handles come from the same helper and are opened once in onCreate: dbRead is used for
     * row counts, and dbWrite for the direct DELETE in viewPhoto.
     */
    SQLiteDatabase dbRead, dbWrite;

    /**
     * perintahLorongDilaksanakan is set to "N" or "Y" only inside checkField, so checkField must
     * run before insertBapPerintahLorong; the finish menu item keeps that order. idLhpKontainer
     * stays "" unless the intent carries a container model.
     */
    String perintahLorongDilaksanakan, idLhpKontainer = "";

    /**
     * list is the adapter's backing list and is replaced by a fresh one on every throwToAdapter
     * call. listCvFoto holds the raw rows returned by filterFotoKontainer before they are mapped
     * to models.
     */
    List<NewLHPFotoKontainer> list = new ArrayList<>();
    ArrayList<ContentValues> listCvFoto = new ArrayList<>();
    NewLHPFotoKontainerAdapter adapter;

    /**
     * These ids come from intent extras and serve both as filter keys when loading photos and as
     * column values when saveFoto inserts a new photo.
     */
    String idHeader;
    String idLhpHeader;
    String nomorDokumen;

    /**
     * These values are the option passed to viewPhoto and are also the request codes given to
     * startActivityForResult, so onActivityResult branches on the same numbers.
     */
    final int CAMERA = 0, GALLERY = 1;
    private Uri uriImage;
    /**
     * Preview view of the most recently built photo dialog. It is reassigned on every viewPhoto
     * call, and onActivityResult draws the picked image into it.
     */
    ImageView cameraView;

    int rowId = - 1;

    // FOTO
    byte[] cachedBytes = null;
    Dialog dialogFoto;
    Uri image;
    String mCameraFileName;
    /**
     * imagebyte holds the picture as read, and imagebyteResized holds the scaled copy that is
     * shown and saved. Both are cleared when a new pick starts, so allfilled rejects a save until
     * a new result arrives.
     */
    byte[] imagebyte, imagebyteResized;
    EditText caption;
    private GPSTracker gps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.newlhp_activity_kontainer_diperiksa);

        tv_addfoto = (TextView) findViewById(R.id.tv_addfoto);
        tv_perintah = (TextView) findViewById(R.id.tv_perintah);
        rv_foto = (RecyclerView) findViewById(R.id.rv_foto);
        rg_lorong = (RadioGroup) findViewById(R.id.rg_lorong);
        rb_ya = (RadioButton) findViewById(R.id.rb_ya);
        rb_tdk = (RadioButton) findViewById(R.id.rb_tidak);
        et_keterangan = (EditText) findViewById(R.id.et_keterangan);


        // Both database handles stay open for the activity's lifetime; dbHelper.close runs in
        // onDestroy.
        dbHelper = new NewLHPDatabaseHelper(getApplicationContext());
        dbRead = dbHelper.getReadableDatabase();
        dbWrite = dbHelper.getWritableDatabase();

        // The ids, title and state are set up only when the "kontainer" extra is present. Without
        // it, the ids stay null and idLhpKontainer stays "".
        if (getIntent().getSerializableExtra("kontainer") != null) {
            idHeader = getIntent().getStringExtra("idHeader");
            idLhpHeader = getIntent().getStringExtra("idLhpHeader");
            nomorDokumen = getIntent().getStringExtra("nomorDokumen");

            lorongModel = (NewLhpBapPerintahLorong) getIntent().getSerializableExtra("kontainer");
            rowId = lorongModel.get_id();

            setTitle(lorongModel.getNomorKontainer());
            tv_perintah.setText(lorongModel.getPerintahLorong());

            idLhpKontainer = lorongModel.getIdLhpKontainer();


            Log.e("kontainer yg diperiksa", new Gson().toJson(lorongModel));

            // An empty waktuSelesai means the container is not finished, so only then can photos
            // be added. Otherwise the stored reason is shown, the radio buttons are locked, and
            // every value other than "N" checks Ya.
            if (lorongModel.getWaktuSelesai().equals("")) {
                tv_addfoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPick();
                    }
                });
            } else {
                et_keterangan.setText(lorongModel.getAlasanTidakPerintah());
                rb_tdk.setClickable(false);
                rb_ya.setClickable(false);

                if (lorongModel.getPelaksanaanPerintahLorong().equals("N")) {
                    rb_tdk.setChecked(true);
                } else {
                    rb_ya.setChecked(true);
                }
            }
        }

        // Runs in both cases, so the photo list loads with whatever ids were set above.
        throwToAdapter();

    }

    /**
     * When the intent carries "fotoKontainer", that list is returned as is and the database is not
     * read. Otherwise the rows matching the four ids are fetched and each ContentValues is copied
     * into a model column by column. A null result from the helper yields an empty list.
     */
    private List<NewLHPFotoKontainer> loadListFoto() {
        List<NewLHPFotoKontainer> listModels = new ArrayList<>();

        if (getIntent().hasExtra("fotoKontainer")) {
            listModels = (List<NewLHPFotoKontainer>) getIntent().getSerializableExtra("fotoKontainer");
        } else {
            listCvFoto = dbHelper.filterFotoKontainer(idHeader, idLhpHeader, nomorDokumen, idLhpKontainer);

            // This counts every row in the table, not just the filtered ones, and is only logged.
            Long countRows = DatabaseUtils.queryNumEntries(dbRead, "fotolhpkontainer");
            Log.e("row foto kontainer", "" + countRows);

            if (listCvFoto != null) {
                Log.e("cvFotoKontainer", listCvFoto.toString());
                for (int x = 0; x < listCvFoto.size(); x++) {
                    ContentValues contentValues = listCvFoto.get(x);
                    NewLHPFotoKontainer model = new NewLHPFotoKontainer();

                    model.setId(contentValues.getAsInteger("_id"));
                    model.setIdHeader((String) contentValues.get("idHeader"));
                    model.setIdLhpHeader((String) contentValues.get("idLhpHeader"));
                    model.setNomorDokumen(listCvFoto.get(x).getAsString("nomorDokumen"));
                    model.setFotoKontainer(listCvFoto.get(x).getAsByteArray("fotoKontainer"));
                    model.setKeterangan(listCvFoto.get(x).getAsString("keterangan"));
                    model.setIdLhpFoto(listCvFoto.get(x).getAsString("idLhpFoto"));
                    model.setIdLhpFotoKontainer(listCvFoto.get(x).getAsString("idLhpFotoKontainer"));
                    model.setIdLhpKontainer(listCvFoto.get(x).getAsString("idLhpKontainer"));
                    Log.e("model foto", new Gson().toJson(model));

                    listModels.add(model);
                }
            }
        }

        return listModels;
    }

    /**
     * Each call builds a new adapter, layout manager and animator around a freshly loaded list.
     * The save and delete handlers call list.clear first, which empties the old list object before
     * it is replaced. Tapping an item reopens viewPhoto in edit mode; on that path the option
     * value 2 is never read.
     */
    private void throwToAdapter() {
        list = loadListFoto();

        Log.e("list ke adapter", new Gson().toJson(list));
        adapter = new NewLHPFotoKontainerAdapter(NewLHPKontainerDiperiksaActivity.this, list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewLHPKontainerDiperiksaActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_foto.setLayoutManager(linearLayoutManager);
        rv_foto.setItemAnimator(new DefaultItemAnimator());
        rv_foto.setAdapter(adapter);

        adapter.setOnItemClickListener(new NewLHPFotoKontainerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NewLHPFotoKontainer obj, int pos) {
                viewPhoto(true, obj, 2);
            }
        });
    }

    /**
     * The finish button exists only while the container is unfinished, so a finished container
     * cannot be submitted again from this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (lorongModel.getWaktuSelesai().equals("")) {
            getMenuInflater().inflate(R.menu.newlhp_kontainer_periksa_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.bt_selesai:
                // checkField shows its own message when it fails, and this branch then adds the
                // kuranglengkap message.
                if (checkField()) {
                    confirmDialog();
                } else {
                    Toast.makeText(NewLHPKontainerDiperiksaActivity.this, getString(R.string.kuranglengkap), Toast.LENGTH_SHORT).show();
                }
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * Only a true result from insertBapPerintahLorong closes the activity, using the
     * open_main/close_next transition. On false, the dialog closes and the user stays on the
     * screen; insertBapPerintahLorong has already shown its message. The "Tidak" button has no
     * listener and only dismisses.
     */
    private void confirmDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage("Apakah data yang dimasukkan sudah lengkap? Kontainer yang telah selesai periksa tidak dapat diubah datanya")
                .setCancelable(true)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (insertBapPerintahLorong()) {
                            Toast.makeText(NewLHPKontainerDiperiksaActivity.this, "Kontainer " + lorongModel.getNomorKontainer() + " telah selesai diperiksa", Toast.LENGTH_SHORT).show();
                            finish();
                            overridePendingTransition(R.anim.open_main, R.anim.close_next);
                        }
                    }
                })
                .setNegativeButton("Tidak", null)
                .show();
    }

    /**
     * Builds the whole bapperintahlorong row from the container model plus the screen's reason,
     * Y/N choice and current time, then updates the rows that match the four keys. Success is
     * judged by the table's row count staying the same across the update. For example, 5 rows
     * before and 5 after returns true; any change shows le_GgLaporan and returns false. The
     * filtered list fetched on success is only logged.
     */
    private boolean insertBapPerintahLorong() {
        boolean allok = false;

        ContentValues contentValues = new ContentValues();
        contentValues.put("nomorDokumen", lorongModel.getNomorDokumen());
        contentValues.put("idHeader", lorongModel.getIdHeader());
        contentValues.put("idLhpHeader", lorongModel.getIdLhpHeader());
        contentValues.put("alasanTidakPerintah", et_keterangan.getText().toString());
        contentValues.put("idKontainer", lorongModel.getIdKontainer());
        contentValues.put("idLhpKontainer", lorongModel.getIdLhpKontainer());
        contentValues.put("idLhpPerintahLorong", lorongModel.getIdLhpPerintahLorong());
        contentValues.put("kodePerintahLorong", "");
        contentValues.put("pelaksanaanPerintahLorong", perintahLorongDilaksanakan);
        contentValues.put("ukuranKontainer", lorongModel.getUkuranKontainer());
        contentValues.put("waktuMulai", lorongModel.getWaktuMulai());
        // Writing a non-empty finish time is what makes onCreate open this container read-only
        // next time.
        contentValues.put("waktuSelesai", getWaktuSelesai());

        Log.e("cvLorong", contentValues.toString());


        Long row_before = DatabaseUtils.queryNumEntries(dbRead, "bapperintahlorong");

        String WHERE = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ? AND idLhpKontainer= ?";
        Log.e("whereArg", WHERE);
        String[] whereArgs = new String[]{
                lorongModel.getIdHeader(),
                lorongModel.getIdLhpHeader(),
                lorongModel.getNomorDokumen(),
                lorongModel.getIdLhpKontainer() + ""
        };
        Log.e("values", new Gson().toJson(whereArgs));

        dbHelper.updateCollumnInTable(contentValues, "bapperintahlorong",
                WHERE,
                whereArgs);

        Long row_after = DatabaseUtils.queryNumEntries(dbRead, "bapperintahlorong");
        if (row_after.longValue() == row_before.longValue()) {
            ArrayList<HashMap<String, String>> listLorong = dbHelper.filterBapPerintahLorong(idHeader, idLhpHeader, nomorDokumen);
            Log.e("get all bappl", listLorong.toString());

            allok = true;
        } else {
            Toast.makeText(this, R.string.le_GgLaporan, Toast.LENGTH_SHORT).show();
        }

        return allok;
    }

    /**
     * The photo count is rv_foto.getChildCount(), the number of item views currently attached to
     * the RecyclerView. The check needs at least one photo and a checked radio button. Tidak sets
     * "N" and needs a non-empty reason, while Ya sets "Y" and leaves the reason optional. The flag
     * is set even when a missing reason makes the method return false.
     */
    private boolean checkField() {
        boolean check = true;

        int fotojumlah = rv_foto.getChildCount();

        // -1 means no radio button is checked
        if (fotojumlah <= 0 || rg_lorong.getCheckedRadioButtonId() == -1) {
            check = false;
            Toast.makeText(NewLHPKontainerDiperiksaActivity.this, R.string.kuranglengkap, Toast.LENGTH_SHORT).show();
        } else if (rg_lorong.getCheckedRadioButtonId() == R.id.rb_tidak) {
            perintahLorongDilaksanakan = "N";
            if (et_keterangan.getText().toString().equals("")) {
                check = false;
                Toast.makeText(NewLHPKontainerDiperiksaActivity.this, R.string.kuranglengkapaalasan, Toast.LENGTH_SHORT).show();
            }
        } else {
            perintahLorongDilaksanakan = "Y";
        }

        return check;
    }

    /**
     * Year-first pattern in the device's default locale, stored as waktuSelesai; getWaktu uses a
     * day-first pattern instead.
     */
    public String getWaktuSelesai() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd" + " " + "HH:mm:ss", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        Log.e("Waktu Rekam", String.valueOf(currentDateandTime));
        return currentDateandTime;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Closes the helper that owns dbRead and dbWrite before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }

    /**
     * Gallery is the positive button and Camera the negative one. Both call viewPhoto with par
     * false, so the photo dialog exists before the picker starts, and its cameraView receives the
     * result.
     */
    private void dialogPick() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Upload Pictures Option");
        String message = "How do you want to set your picture?";
        builder.setMessage(message);
        builder.setPositiveButton("Gallery", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                viewPhoto(false, null, GALLERY);
            }
        });
        builder.setNegativeButton("Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                viewPhoto(false, null, CAMERA);
            }
        });
        builder.show();
    }

    /**
     * All three permissions must be granted. Location is needed because saveFoto records
     * getLocation with each new photo. If any one is missing, all three are requested with code 1
     * and no capture starts.
     */
    private void intentCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            // the request is answered asynchronously; the user picks the camera again once granted
        } else {
            imagebyte = null;
            imagebyteResized = null;

            // enabling file uri exposure to another apps aka storing image to custom path
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            // create new filename for the temporary saved image
            Date now = new Date();
            // The name uses only minutes and seconds. For example, a capture at 14:07:32 gives
            // "-07-32.jpg" under /sdcard/.
            String sdf = new SimpleDateFormat("-mm-ss").format(now);
            String filename = sdf + ".jpg";
            // img path
            String path = "/sdcard/" + filename;
            File file = new File(path);
            // save image into the temporary file and store the filename
            mCameraFileName = file.toString();
            Uri outputFileUri = Uri.fromFile(file);
            // start the activity
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            startActivityForResult(intent, CAMERA);
        }
    }

    // get camera or gallery result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches read the whole image into imagebyte, decode it once to get its width and
        // height, pass those to Utils.resizeImageByteArray, and show the result in the dialog's
        // cameraView. imagebyteResized is what the save button stores. A cancelled result matches
        // neither branch and leaves both arrays null.
        if (requestCode == CAMERA && resultCode == Activity.RESULT_OK) {
            image = null;
            if (data != null)
                image = data.getData();

            // Falls back to the file path given to the camera as EXTRA_OUTPUT when the result
            // carries no Uri.
            if (image == null && mCameraFileName != null) {
                image = Uri.fromFile(new File(mCameraFileName));
            }
            // try-with-resources closes the stream even when reading or decoding fails.
            try (InputStream iStream = getContentResolver().openInputStream(image)) {
                imagebyte = Utils.getBytes(iStream);
                Bitmap bmp = BitmapFactory.decodeByteArray(imagebyte, 0, imagebyte.length);
                Log.e("width height", "" + bmp.getWidth() + " " + bmp.getHeight());
                imagebyteResized = Utils.resizeImageByteArray(imagebyte, bmp.getWidth(), bmp.getHeight());
                cameraView.setImageBitmap(BitmapFactory.decodeByteArray(imagebyteResized, 0, imagebyteResized.length));

                Log.e("size foto awal", "" + imagebyte.length);
                Log.e("size foto", "" + imagebyteResized.length);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (requestCode == GALLERY && resultCode == Activity.RESULT_OK) {
            uriImage = data.getData();
            try (InputStream iStream = getContentResolver().openInputStream(uriImage)) {
                imagebyte = Utils.getBytes(iStream);
                Bitmap bmp = BitmapFactory.decodeByteArray(imagebyte, 0, imagebyte.length);
                Log.e("width height", "" + bmp.getWidth() + " " + bmp.getHeight());
                imagebyteResized = Utils.resizeImageByteArray(imagebyte, bmp.getWidth(), bmp.getHeight());
                cameraView.setImageBitmap(BitmapFactory.decodeByteArray(imagebyteResized, 0, imagebyteResized.length));

                Log.e("size foto awal", "" + imagebyte.length);
                Log.e("size foto", "" + imagebyteResized.length);
            } catch (IOException e) {
                Log.e("exception io", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * With par false, the dialog is built empty and the camera or gallery is started, with the
     * image arriving later through onActivityResult. With par true, the dialog shows an existing
     * model. Bytes missing but a server id present means the image is downloaded and save and
     * delete are hidden. Bytes present means they are shown, and delete is hidden once the photo
     * has a server id. The listeners below capture par and model for the dialog's lifetime.
     */
    private void viewPhoto(boolean par, final NewLHPFotoKontainer model, final int option) {
        dialogFoto = new Dialog(this);
        dialogFoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFoto.setContentView(R.layout.newlhp_popup_fotoresult);
        dialogFoto.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialogFoto.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        cameraView = (ImageView) dialogFoto.findViewById(R.id.prev_image);
        caption = (EditText) dialogFoto.findViewById(R.id.capt_image);
        FloatingActionButton save = (FloatingActionButton) dialogFoto.findViewById(R.id.btn_send);
        ImageView back = (ImageView) dialogFoto.findViewById(R.id.btn_close);
        ImageView delete = (ImageView) dialogFoto.findViewById(R.id.btn_delete);

        final ProgressBar progressBar = (ProgressBar) dialogFoto.findViewById(R.id.progress_circular);

        if (!par) {
            if (option == CAMERA) {
                intentCamera();
            } else {
                intentGallery();
            }
        } else {
            Log.e("idLhpFoto", model.getIdLhpFoto());
            if (model.getFotoKontainer() == null && !model.getIdLhpFoto().equals("")) {
                save.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                dialogFoto.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                loadFotoFromHistory(model.getIdLhpFoto(), model, progressBar);
            } else if (model.getFotoKontainer() != null) {
                if (!model.getIdLhpFoto().equals("")) {
                    delete.setVisibility(View.GONE);
                    dialogFoto.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                }

                // Reusing the stored bytes as imagebyteResized lets allfilled pass when only the
                // caption is edited.
                imagebyteResized = model.getFotoKontainer();
                loadImageByByteArray(imagebyteResized, model);
            }
            caption.setText(model.getKeterangan());
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFoto.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the row is removed by its _id. For a new photo nothing is stored
                // yet, so only the dialog closes and the list is rebuilt.
                if (par) {
                    dbWrite.execSQL("DELETE FROM fotolhpkontainer WHERE _id=" + model.getId());
                }
                dialogFoto.dismiss();
                list.clear();
                throwToAdapter();
                adapter.notifyDataSetChanged();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a caption or image bytes the tap does nothing and no message is shown.
                // New photos are inserted and existing ones updated by _id; the list is rebuilt
                // only after a save reports success.
                if (allfilled(caption, imagebyteResized)) {
                    if (!par) {
                        if (saveFoto("new", null)) {
                            dialogFoto.dismiss();
                            list.clear();
                            throwToAdapter();
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(dialogFoto.getContext(), "Ulangi Penyimpanan kembali", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (saveFoto("update", model)) {
                            dialogFoto.dismiss();
                            list.clear();
                            throwToAdapter();
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(dialogFoto.getContext(), "Ulangi Penyimpanan kembali", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });

        dialogFoto.show();
    }

    /**
     * The byte fields are cleared before the permission check, so an earlier pick cannot be saved
     * after a denied request. The permission check tests only READ_EXTERNAL_STORAGE, while the
     * request asks for CAMERA as well. The picker starts only when some app resolves ACTION_PICK.
     */
    private void intentGallery() {
        imagebyte = null;
        imagebyteResized = null;

        if (checkPermissions()) {
            Intent i = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");

            if (i.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(i, GALLERY);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            // the request is answered asynchronously; the user picks the gallery again once granted
        }
    }

    private boolean checkPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Decodes the stored bytes directly into the current dialog's preview.
     */
    private void loadImageByByteArray(byte[] barr, NewLHPFotoKontainer model) {
        cameraView.setImageBitmap(BitmapFactory.decodeByteArray(barr, 0, barr.length));
    }

    /**
     * The URL is the two string resources followed by the photo id, and one request header from
     * resources is attached through LazyHeaders. The listener hides the progress bar only when the
     * resource is ready. Both callbacks return false, so Glide still applies its default handling
     * and sets the image or its error state.
     */
    private void loadFotoFromHistory(String idLhpFoto, NewLHPFotoKontainer model, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        String url = getString(R.string.url_main_lhp) + getString(R.string.param_download_foto) + idLhpFoto;

        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader(
                        getString(R.string.key_header_lhp),
                        getString(R.string.value_header_lhp))
                .build());

        RequestListener<GlideUrl, GlideDrawable> listener = new RequestListener<GlideUrl, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        };

        Glide.with(this)
                .load(glideUrl)
                .listener(listener)
                .into(cameraView);
    }


    /**
     * Day-first pattern used for waktuRekamFoto, unlike the year-first waktuSelesai.
     */
    public String getWaktu() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy" + " " + "HH:mm:ss", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        Log.e("Waktu Rekam", String.valueOf(currentDateandTime));
        return currentDateandTime;
    }

    /**
     * Creates a new GPSTracker on each call and returns "latitude,longitude", for example 1.5 and
     * 103.25 give "1.5,103.25". When canGetLocation is false, it shows the settings alert and a
     * toast and returns "".
     */
    private String getLocation() {
        String loc = "";

        gps = new GPSTracker(this);

        // check if GPS enabled
        if (gps.canGetLocation()) {
            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();

            String lat = latitude + "";
            String longi = longitude + "";

            if (lat.equals("") || longi.equals("")) {
                // jika latlon kosong salah satu
                Toast.makeText(this, "Aktifkan izin akses lokasi untuk aplikasi myCeisa pada pengaturan perangkat", Toast.LENGTH_SHORT).show();
            } else {
                loc = lat + "," + longi;
            }
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
            Toast.makeText(this, "Aktifkan izin akses lokasi untuk aplikasi myCeisa pada pengaturan perangkat", Toast.LENGTH_SHORT).show();
        }

        return loc;
    }

    /**
     * In "new" mode, a row is inserted with empty server ids, the screen-level keys,
     * imagebyteResized, and the current location and time. Success means the count grew, for
     * example 3 to 4. In "update" mode, the row with the model's _id and three keys is rewritten,
     * without location or time keys, and success means the count stayed the same.
     */
    private boolean saveFoto(String mode, NewLHPFotoKontainer model) {
        ContentValues cv = new ContentValues();
        Long rowBefore;
        boolean saving = false;
        if (mode.equals("new")) {
            cv.put("idLhpFoto", "");
            cv.put("idLhpFotoKontainer", "");
            cv.put("idLhpHeader", idLhpHeader);
            cv.put("idLhpKontainer", idLhpKontainer);
            cv.put("fotoKontainer", imagebyteResized);
            cv.put("nomorDokumen", nomorDokumen);
            cv.put("lokasiRekamFoto", getLocation());
            cv.put("waktuRekamFoto", getWaktu());
            cv.put("idHeader", idHeader);
            cv.put("keterangan", caption.getText().toString());
            Log.e("cv foto kontainer", cv.toString());
            rowBefore = DatabaseUtils.queryNumEntries(dbRead, "fotolhpkontainer");
            Log.e("countBefore", "" + rowBefore);
            dbHelper.insertRowTable(dbWrite, dbRead, "fotolhpkontainer", cv);

            Long rowAfter = DatabaseUtils.queryNumEntries(dbRead, "fotolhpkontainer");
            Log.e("countAfter", "" + rowAfter);
            saving = rowAfter > rowBefore;
            if (saving) Log.e("simpan", "ok");
        } else {
            cv.put("idLhpFoto", model.getIdLhpFoto());
            cv.put("idLhpFotoKontainer", model.getIdLhpFotoKontainer());
            cv.put("idLhpHeader", model.getIdLhpHeader());
            cv.put("idLhpKontainer", model.getIdLhpKontainer());
            // The bytes written are the model's own, so this path changes the caption rather than
            // the picture.
            cv.put("fotoKontainer", model.getFotoKontainer());
            cv.put("nomorDokumen", model.getNomorDokumen());
            cv.put("idHeader", model.getIdHeader());
            cv.put("keterangan", caption.getText().toString());
            Log.e("cv foto kontainer", cv.toString());
            rowBefore = DatabaseUtils.queryNumEntries(dbRead, "fotolhpkontainer");
            Log.e("countBefore", "" + rowBefore);
            String WHERE = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ? AND _id= ?";
            Log.e("whereArg", WHERE);
            String[] whereArgs = new String[]{
                    model.getIdHeader(),
                    model.getIdLhpHeader(),
                    model.getNomorDokumen(),
                    model.getId() + ""
            };
            Log.e("values", new Gson().toJson(whereArgs));
            dbHelper.updateCollumnInTable(cv, "fotolhpkontainer",
                    WHERE,
                    whereArgs);

            Long rowAfter = DatabaseUtils.queryNumEntries(dbRead, "fotolhpkontainer");
            Log.e("countAfter", "" + rowAfter);
            saving = rowAfter.longValue() == rowBefore.longValue();
            if (saving) Log.e("update", "ok");
        }

        return saving;
    }

    /**
     * True only when the caption text is non-empty and the bytes are non-null; a caption of only
     * spaces counts as filled.
     */
    public boolean allfilled(EditText keterangan, byte[] fotobyte) {
        boolean valid = true;

        if (keterangan.getText().toString().equals("") || fotobyte == null) {
            valid = false;
        }
        return valid;
    }
}
