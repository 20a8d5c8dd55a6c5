package id.go.briratra.myceisa.fragments;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.models.NewLHPFotoPemeriksaan;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewLHPBAPFragment extends Fragment {
    EditText et_gudang, et_namaTempat, et_kendala, et_uraianKendala;
    View view;
    TextView tvTglPengeluaranKms1,tvTglPengeluaranKms2, tvWktPengeluaranKms1, tvWktPengeluaranKms2, tvGudang, tvNamaTempat, tvKendala, tvUraianKendala;
    private Uri image;
    FloatingActionButton btn_send;
    ImageView prev_image;
    private GPSTracker gps;

    private byte[] imagebyte, imagebyteResized;
    private String mCameraFileName;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date1;
    Spinner spn_kesiapan;
    Uri uriImage;
    String mCurrentPhotoPath, imageFileName, picked, nomorDokumen, idHeader, longDate, kodeLokasi, idLhpHeader, kesiapan, kesiapanPeriksa;
    /**
     * These mirror View.VISIBLE (0) and View.GONE (8) and are compared with the state passed to
     * onClickEvent.
     */
    int visible = 0, gone = 8;

    LinearLayout llgudang, llnamaTempat, llKendala, llJikaSiap;
    RadioGroup rg_lokasi;
    RadioButton rb_kwsPabean, rb_kwsLuarPabean;
    ArrayList<ContentValues> listCvFotoPermeriksaan;
    NewLHPDatabaseHelper newLHPDatabaseHelper;
    SQLiteDatabase newLhpDbRead, newLhpDbWrite;

    //validasi update, insert
    private boolean updateToTable(NewLHPFotoPemeriksaan data, String captionNew){

        boolean isSakit = false;


        ContentValues values = new ContentValues();
        values.put("idLhpFotoPemeriksaan",data.getIdLhpFotoPemeriksaan());
        values.put("idLhpHeader",data.getIdLhpHeader());
        values.put("nomorDokumen",data.getNomorDokumen());
        values.put("idHeader",data.getIdHeader());
        values.put("byteFoto",data.getByteFoto());
        values.put("caption",captionNew);
        values.put("flag",data.getFlag());

        // All four keys must match, so the row's _id is converted to a string to fill the last
        // placeholder.
        String whereArgs = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ? AND _id= ?" ;
        Log.e("whereArg", whereArgs);
        String[] value = {data.getIdHeader(),data.getIdLhpHeader(),data.getNomorDokumen(),"" + data.get_id()};
        Log.e("values", new Gson().toJson(value));
        // The counts are taken before and after the update, and the method returns true only when
        // they are equal.
        Long countBefore = DatabaseUtils.queryNumEntries(newLhpDbRead, "fotolhppemeriksaan");
        Log.e("countBefore", String.valueOf(countBefore));
        newLHPDatabaseHelper.updateCollumnInTable(values,"fotolhppemeriksaan", whereArgs, value);

        Long countAfter = DatabaseUtils.queryNumEntries(newLhpDbRead, "fotolhppemeriksaan");
        Log.e("countAfter", String.valueOf(countAfter));
        if(countAfter.equals(countBefore)){
            Log.e("simpan", "ok");
            isSakit = true;
        }

        return isSakit;
    }

    /**
     * Mode 0 opens the camera, mode 1 opens the gallery; both clear the previous bytes first, so a
     * cancelled pick leaves nothing to send.
     */
    private void takeImage(int mode) throws IOException {
        if (mode == 0) {
            // membuka kamera bawaan
            imagebyte  = null;
            imagebyteResized = null;
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            Date date = new Date();
            // Only minutes and seconds go into the name, so a shot at 10:07:42 is written to
            // "/sdcard/-07-42.jpg", and a shot an hour later at the same minute and second reuses
            // that path.
            DateFormat df = new SimpleDateFormat("-mm-ss");

            String newPicFile = df.format(date) + ".jpg";
            String outPath = "/sdcard/" + newPicFile;
            File outFile = new File(outPath);
            mCameraFileName = outFile.toString();
            Uri outuri = Uri.fromFile(outFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outuri);
            startActivityForResult(intent, 0);

        } else if (mode == 1) {
            //ngambil gambar dari storage
            imagebyte  = null;
            imagebyteResized = null;

            // Without the read permission this only asks for it (request code 1) and returns; the
            // picker opens on a later call once it is granted.
            if (checkPermissions()) {
                Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickPhotoIntent.setType("image/*");
                // If no app can handle the pick intent, nothing is started.
                if (pickPhotoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(pickPhotoIntent, 1);
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }

        }
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked; the camera path in takeImage does not call this.
     */
    private boolean checkPermissions() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * createTempFile inserts random characters between the millisecond prefix and ".jpg", so two
     * calls in the same millisecond still get distinct files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        imageFileName = System.currentTimeMillis() + "";
        Log.e("imageFileName", imageFileName);
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        Log.e("storageDir",storageDir.getAbsolutePath().toString());
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        Log.e("imagePath",image.getAbsolutePath().toString());
        // Stored with a "file:" prefix, so it is a URI string, not a plain path.
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Request codes 0 (camera) and 1 (gallery) match those used in takeImage. Results other than
     * RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("result", resultCode+"");
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (data != null)
                    image = data.getData();
                // The camera may return no data when EXTRA_OUTPUT was given, so the path chosen in
                // takeImage is used instead.
                if (image == null && mCameraFileName != null) {
                    image = Uri.fromFile(new File(mCameraFileName));
                }
                InputStream iStream = null;
                try {

                    iStream = getContext().getContentResolver().openInputStream(image);

                    // The full-size bytes stay in imagebyte, and the resized copy drives the
                    // preview. The send button appears only after both steps succeed.
                    imagebyte = Utils.getBytes(iStream);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imagebyte, 0, imagebyte.length);
                    Log.e("width height", bitmap.getWidth()+" "+bitmap.getHeight());
                    imagebyteResized = Utils.resizeImageByteArray(imagebyte,bitmap.getWidth(),bitmap.getHeight());
                    prev_image.setImageBitmap(BitmapFactory.decodeByteArray(imagebyteResized, 0, imagebyteResized.length));
                    Log.e("size foto awal", imagebyte.length+"");
                    Log.e("size foto", imagebyteResized.length+"");
                    btn_send.setVisibility(View.VISIBLE);

                } catch (IOException e) {
                    Log.e("exception io", e.getMessage());
                    e.printStackTrace();
                }
            } else if (requestCode == 1) {
                uriImage = data.getData();
                InputStream iStream = null;
                try {

                    iStream = getContext().getContentResolver().openInputStream(uriImage);
                    imagebyte = Utils.getBytes(iStream);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imagebyte, 0, imagebyte.length);
                    Log.e("width height", bitmap.getWidth()+" "+bitmap.getHeight());
                    imagebyteResized = Utils.resizeImageByteArray(imagebyte,bitmap.getWidth(),bitmap.getHeight());
                    prev_image.setImageBitmap(BitmapFactory.decodeByteArray(imagebyteResized, 0, imagebyteResized.length));
                    Log.e("size foto awal", imagebyte.length+"");
                    Log.e("size foto", imagebyteResized.length+"");
                    btn_send.setVisibility(View.VISIBLE);

                } catch (IOException e) {
                    Log.e("exception io", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns "" when the resolver query gives no cursor. Otherwise it reads the MediaStore DATA
     * column of the first row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result = "";

        if (getContext().getContentResolver() != null) {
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

    private List<NewLHPFotoPemeriksaan> getListFoto(){
        List<NewLHPFotoPemeriksaan> listFoto = new ArrayList<>();

        // Rows are filtered by idHeader, idLhpHeader and nomorDokumen from the fragment's current
        // fields. A null result yields only the blank entry.
        listCvFotoPermeriksaan = newLHPDatabaseHelper.filterFotoPemeriksaan(idHeader,idLhpHeader,nomorDokumen);
        Log.e("listCvFotoPermeriksaan",  new Gson().toJson(listCvFotoPermeriksaan));
        if (listCvFotoPermeriksaan != null) {
            Log.e("cvFotoPemeriksaan",listCvFotoPermeriksaan.toString());
            for(int i=0;i<listCvFotoPermeriksaan.size();i++){
                ContentValues data = listCvFotoPermeriksaan.get(i);
                NewLHPFotoPemeriksaan newLHPFotoPemeriksaan = new NewLHPFotoPemeriksaan();
                newLHPFotoPemeriksaan.set_id(data.getAsString("_id"));
                newLHPFotoPemeriksaan.setIdLhpFotoPemeriksaan(data.getAsString("idLhpFotoPemeriksaan"));
                newLHPFotoPemeriksaan.setIdLhpHeader(data.getAsString("idLhpHeader"));
                newLHPFotoPemeriksaan.setNomorDokumen(data.getAsString("nomorDokumen"));
                newLHPFotoPemeriksaan.setIdHeader(data.getAsString("idHeader"));
                newLHPFotoPemeriksaan.setByteFoto(data.getAsByteArray("byteFoto"));
                newLHPFotoPemeriksaan.setCaption(data.getAsString("caption"));
                newLHPFotoPemeriksaan.setLokasiRekamFoto(data.getAsString("lokasiRekamFoto"));
                newLHPFotoPemeriksaan.setWaktuRekamFoto(data.getAsString("waktuRekamFoto"));
                newLHPFotoPemeriksaan.setFlag(data.getAsString("flag"));
                Log.e("model foto",  new Gson().toJson(newLHPFotoPemeriksaan));
                listFoto.add(newLHPFotoPemeriksaan);
            }

        }
        // A blank entry with null bytes and flag "0" is always appended last, so the list is never
        // empty and its size is the stored row count plus one.
        NewLHPFotoPemeriksaan newLHPFotoPemeriksaan = new NewLHPFotoPemeriksaan();
        newLHPFotoPemeriksaan.set_id("");
        newLHPFotoPemeriksaan.setIdLhpFotoPemeriksaan("");
        newLHPFotoPemeriksaan.setIdLhpHeader("");
        newLHPFotoPemeriksaan.setNomorDokumen("");
        newLHPFotoPemeriksaan.setIdHeader("");
        newLHPFotoPemeriksaan.setByteFoto(null);
        newLHPFotoPemeriksaan.setCaption("");
        newLHPFotoPemeriksaan.setLokasiRekamFoto("");
        newLHPFotoPemeriksaan.setWaktuRekamFoto("");
        newLHPFotoPemeriksaan.setFlag("0");
        Log.e("model foto",  new Gson().toJson(newLHPFotoPemeriksaan));
        listFoto.add(newLHPFotoPemeriksaan);
        Log.e("listfoto",  new Gson().toJson(listFoto));
        return listFoto;
    }

    private boolean insertToTable(byte[] fileByte, String caption, String flag){

        boolean isSakit = false;

        ContentValues cf = new ContentValues();
        cf.put("idLhpFotoPemeriksaan","");
        cf.put("idLhpHeader",idLhpHeader);
        cf.put("nomorDokumen",nomorDokumen);
        cf.put("idHeader",idHeader);
        // Empty when location cannot be read; the row is still inserted.
        cf.put("lokasiRekamFoto",getLocation());
        cf.put("waktuRekamFoto",getWaktu());
        cf.put("byteFoto",fileByte);
        cf.put("caption",caption);
        cf.put("flag",flag);
        Log.e("cv foto", cf.toString());
        Long countBefore = DatabaseUtils.queryNumEntries(newLhpDbRead, "fotolhppemeriksaan");
        Log.e("countBefore", String.valueOf(countBefore));
        newLHPDatabaseHelper.insertRowTable(newLhpDbWrite,newLhpDbRead,"fotolhppemeriksaan",cf);

        Long countAfter = DatabaseUtils.queryNumEntries(newLhpDbRead, "fotolhppemeriksaan");
        Log.e("countAfter", String.valueOf(countAfter));
        // Returns true only when the table grew during the insert; an unchanged count returns
        // false.
        if(countAfter>countBefore){
            Log.e("simpan", "ok");
            isSakit = true;
        }


        return isSakit;
    }

    //location
    private String getLocation(){
        String loc = "";
        gps = new GPSTracker(getActivity());
        if (gps.canGetLocation()){
            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();
            String lat = "" + latitude;
            String lng = "" + longitude;
            if (!lat.equals("") && !lng.equals("")){
                loc = lat+","+lng;
            }else{
                Toast.makeText(getActivity(),"Aktifkan izin akses lokasi untuk aplikasi myCeisa pada pengaturan perangkat",Toast.LENGTH_SHORT).show();
            }
        }else{
            gps.showSettingsAlert();
            Toast.makeText(getActivity(),"Aktifkan izin akses lokasi untuk aplikasi myCeisa pada pengaturan perangkat",Toast.LENGTH_SHORT).show();
        }

        return loc;
    }

    //SPINNER
    private void adapterSpinner(Spinner spinner, int spinnerId){
        String[] item =  getResources().getStringArray(spinnerId);
        List<String> itemList = Arrays.asList(item);
        Log.e("listkesiapan",itemList.toString());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, itemList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        // kesiapanPeriksa must be non-null here. "T" selects position 1 and anything else
        // non-empty selects position 0, so the string array must keep that order; an empty value
        // leaves the adapter's default selection.
        if(!kesiapanPeriksa.equals("")){
            if(kesiapanPeriksa.equals("T")){
                spinner.setSelection(1);
                llJikaSiap.setVisibility(View.GONE);
            }else{
                spinner.setSelection(0);
            }
        }
    }

    //onclick event
    private void onClickEvent(final ImageButton expand, final RelativeLayout head, final LinearLayout body, int visible) {
        if(visible == gone) {
            expand.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    body.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.ic_expand_less);
                    onClickEvent(expand, head, body, NewLHPBAPFragment.this.visible);
                }
            });

            head.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    body.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.ic_expand_less);
                    onClickEvent(expand, head, body, NewLHPBAPFragment.this.visible);
                }
            });
        } else {
            expand.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    body.setVisibility(View.GONE);
                    expand.setImageResource(R.drawable.ic_expand_more);
                    onClickEvent(expand, head, body, NewLHPBAPFragment.this.gone);

                }
            });

            head.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    body.setVisibility(View.GONE);
                    expand.setImageResource(R.drawable.ic_expand_more);
                    onClickEvent(expand, head, body, NewLHPBAPFragment.this.gone);
                }
            });
        }
    }

    private void kesiapan_spinner(){
        spn_kesiapan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                kesiapan = adapterView.getItemAtPosition(i).toString();
                // Only the exact item text "Siap" maps to "S"; every other item maps to "T", and
                // the obstacle fields are cleared when switching back to ready.
                if(kesiapan.equals("Siap")){
                    kesiapanPeriksa = "S";
                    et_kendala.setText("");
                    et_uraianKendala.setText("");
                    llKendala.setVisibility(View.GONE);
                    tvKendala.setVisibility(View.GONE);
                    tvUraianKendala.setVisibility(View.GONE);
                    et_uraianKendala.setVisibility(View.GONE);
                    llJikaSiap.setVisibility(View.VISIBLE);

                }else{
                    kesiapanPeriksa = "T";
                    llKendala.setVisibility(View.VISIBLE);
                    tvKendala.setVisibility(View.VISIBLE);
                    tvUraianKendala.setVisibility(View.VISIBLE);
                    et_uraianKendala.setVisibility(View.VISIBLE);
                    llJikaSiap.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void LokasiKondisi(){
        rg_lokasi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // kodeLokasi is "1" inside the customs area and "2" outside it. The hidden field
                // of the other option is cleared so only one place value remains.
                if(checkedId == R.id.rb_kwsPabean){
                    picked = "Kawasan Pabean";
                    et_namaTempat.setText("");
                    tvGudang.setVisibility(View.VISIBLE);
                    llgudang.setVisibility(View.VISIBLE);
                    llnamaTempat.setVisibility(View.GONE);
                    tvNamaTempat.setVisibility(View.GONE);
                    kodeLokasi = "1";
                }else if(checkedId == R.id.rb_kwsLuarPabean){
                    //kwsLuarPabean
                    et_gudang.setText("");
                    tvGudang.setVisibility(View.GONE);
                    llgudang.setVisibility(View.GONE);
                    llnamaTempat.setVisibility(View.VISIBLE);
                    tvNamaTempat.setVisibility(View.VISIBLE);
                    kodeLokasi = "2";
                }
            }
        });
    }

    //date picker
    void tglPicker(){
        myCalendar = Calendar.getInstance();
        date1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so day 5 with monthOfYear 2
                // formats as "05-03-" followed by the year.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                final SimpleDateFormat sdfTahun = new SimpleDateFormat("yyyy", Locale.US);
                String tahun = sdfTahun.format(myCalendar.getTime());
                longDate = sdf.format(myCalendar.getTime());
                // The chosen date is stored in myCalendar before this check, so a rejected date is
                // still what the dialog opens on next time.
                if(cekTanggalWaktu(longDate,tvTglPengeluaranKms2.getText().toString(),tvWktPengeluaranKms1.getText().toString(),tvWktPengeluaranKms2.getText().toString(),tahun)){
                    tvTglPengeluaranKms1.setText(longDate);
                }else{
                    Toast.makeText(getContext(),getString(R.string.alert_cek_datetime_start),Toast.LENGTH_SHORT).show();
                }


            }

        };

        tvTglPengeluaranKms1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

}
