package id.go.briratra.myceisa.fragments;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPKontainerYangDiperiksaAdapter;
import id.go.briratra.myceisa.models.NewLHPMemoHeaderModel;
import id.go.briratra.myceisa.models.NewLHPProsesStatus;
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;
import id.go.briratra.myceisa.utils.DataManagerNewLHP;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Fragment for the NewLHP BAP form. It keeps each date/time pair in start-before-end order,
 * records the kesesuaian and memo radio choices, and on each resume reloads rows from
 * NewLHPDatabaseHelper to choose FCL or LCL.
 */
public class NewLHPBAPFragment extends Fragment {

    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date2, date3, date4;
    TimePickerDialog.OnTimeSetListener time1, time2, time3, time4;

    View view;
    DataManagerNewLHP dataManager;
    NewLHPKontainerYangDiperiksaAdapter adapterKontainer;
    TextView tvTglPengeluaranKms1, tvTglPengeluaranKms2, tvWktPengeluaranKms1, tvWktPengeluaranKms2;
    TextView tvTglPemeriksaanBrg, tvWktPemeriksaanBrg, tvTglPemeriksaanBrg2, tvWktPemeriksaanBrg2;
    EditText et_keteranganMemo ;
    RadioGroup rg_kesesuaian, rg_memo;
    RadioButton rb_sesuai, rb_tdksesuai;
    String picked, longTime, longDate, realisasiMemo, kesimpulan;


    RadioButton fcl, lcl;
    String kodeJenisKemasan;
    CardView cv_kemasan, cvKontainer, cvRealisasiMemoH;
    LinearLayout ll_keteranganMemo;
    RadioButton rb_memoYes, rb_memoNo, rb_memoPartial;


    NewLHPDatabaseHelper newLHPDatabaseHelper;

    List<NewLhpBapPerintahLorong> mListLorong;
    ArrayList<HashMap<String, String>> mapLorong;
    /**
     * Used to show ll_keteranganMemo for the "T" and "S" memo choices.
     */
    int visible = View.VISIBLE;

    List<NewLHPMemoHeaderModel> mListMemoHeader;
    ArrayList<HashMap<String, String>> mapMemoH;

    List<NewLHPProsesStatus> mListProsesStatus;
    ArrayList<HashMap<String, String>> mapProsesStatus;

    String paramLorong, paramProsesStatus, paramMemoH;

    boolean adaKontainer;

    String nomorDokumen, idHeader;
    String idLhpHeader;

    String defaultTanggalMulai, defaultTanggalSelesai, defaultWaktuMulai, defaultWaktuSelesai;



    void timePicker(){
        // Every picker method assigns a new Calendar to the same field, and the listeners read
        // that field when they run. All dialogs therefore share the last one assigned, and a value
        // picked in one dialog becomes the initial value of the others.
        myCalendar = Calendar.getInstance();
        time1 = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hour);
                myCalendar.set(Calendar.MINUTE, minute);

                // cekTanggalWaktu reads times as HH:mm:ss, so R.string.formattime must produce
                // that shape or every later check on this value fails.
                String myFormat = getString(R.string.formattime);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                longTime = sdf.format(myCalendar.getTime());

                // The year comes from the shared calendar and is used only to complete an empty
                // default date.
                String theYear = new SimpleDateFormat("yyyy", Locale.US).format(myCalendar.getTime());

                // When no end time is set yet, the start time is taken without any check against
                // the end.
                if(!tvWktPengeluaranKms2.getText().toString().equals("")){
                    if (cekTanggalWaktu(tvTglPengeluaranKms1.getText().toString(),
                            tvTglPengeluaranKms2.getText().toString(),
                            longTime,
                            tvWktPengeluaranKms2.getText().toString(),
                            theYear)) {
                        tvWktPengeluaranKms1.setText(longTime);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.alert_cek_datetime_start), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    tvWktPengeluaranKms1.setText(longTime);
                }


            }
        };


        tvWktPengeluaranKms1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(v.getContext(), time1,
                        myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }


    /**
     * Returns true only when the end moment is strictly after the start. Equal moments and any
     * value that fails to parse both give false, and the parse error is only printed.
     */
    public boolean cekTanggalWaktu(String dateBefore, String dateAfter, String timeBefore, String timeAfter, String theYear) {
        // empty values fall back to the default start/finish date and time
        if (dateBefore.equals("")){
            // The default start date is completed by appending the four-digit year, so it must end
            // just before the year; for example "05-03-" plus "2024" gives "05-03-2024", which
            // matches dd-MM-yyyy.
            dateBefore = defaultTanggalMulai + theYear;
        }
        if (dateAfter.equals("")){
            dateAfter = defaultTanggalSelesai + theYear;
        }
        if (timeBefore.equals("")){
            timeBefore = defaultWaktuMulai;
        }
        if (timeAfter.equals("")){
            timeAfter = defaultWaktuSelesai;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        SimpleDateFormat dateFormatCek = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        SimpleDateFormat timeFormatCek = new SimpleDateFormat("HH:mm:ss", Locale.US);

        String dateTimeBefore = dateBefore + " " + timeBefore;
        String dateTimeAfter = dateAfter + " " + timeAfter;

        boolean valid = false;
        try {
            // Each part is parsed against its own pattern before the combined strings are
            // compared. Any failure skips the comparison and leaves valid false.
            dateFormatCek.parse(dateBefore);
            dateFormatCek.parse(dateAfter);
            timeFormatCek.parse(timeBefore);
            timeFormatCek.parse(timeAfter);
            Date date1 = dateFormat.parse("" + dateTimeBefore);
            Date date2 = dateFormat.parse("" + dateTimeAfter);
            valid = date2.after(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return valid;
    }


    void tglPicker2(){
        myCalendar = Calendar.getInstance();
        date2 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // DatePicker and Calendar both count months from zero, so monthOfYear goes in
                // unchanged.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                String theYear = new SimpleDateFormat("yyyy", Locale.US).format(myCalendar.getTime());

                longDate = sdf.format(myCalendar.getTime());
                // The new tvTglPengeluaranKms2 date is kept only if the resulting end lies after
                // the start. Otherwise the field keeps its old text and a toast is shown.
                if (cekTanggalWaktu(tvTglPengeluaranKms1.getText().toString(),
                        longDate,
                        tvWktPengeluaranKms1.getText().toString(),
                        tvWktPengeluaranKms2.getText().toString(),
                        theYear)) {
                    tvTglPengeluaranKms2.setText(longDate);
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cek_datetime_finish), Toast.LENGTH_SHORT).show();
                }
            }

        };
        tvTglPengeluaranKms2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), date2, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }


    void timePicker2(){
        myCalendar = Calendar.getInstance();
        time2 = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hour);
                myCalendar.set(Calendar.MINUTE, minute);

                String myFormat = getString(R.string.formattime);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                longTime = sdf.format(myCalendar.getTime());

                String theYear = new SimpleDateFormat("yyyy", Locale.US).format(myCalendar.getTime());

                // Empty start or end fields are replaced by the defaults before the new end time
                // is compared with the start.
                if (cekTanggalWaktu(tvTglPengeluaranKms1.getText().toString(),
                        tvTglPengeluaranKms2.getText().toString(),
                        tvWktPengeluaranKms1.getText().toString(),
                        longTime,
                        theYear)) {
                    tvWktPengeluaranKms2.setText(longTime);
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cek_datetime_finish), Toast.LENGTH_SHORT).show();
                }

            }
        };
        tvWktPengeluaranKms2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(v.getContext(), time2,
                        myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }

    /**
     * tvTglPemeriksaanBrg is set without any check against tvTglPemeriksaanBrg2 or its time.
     */
    void tglPicker3(){
        myCalendar = Calendar.getInstance();
        date3 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                longDate = sdf.format(myCalendar.getTime());
                tvTglPemeriksaanBrg.setText(longDate);

            }

        };
        tvTglPemeriksaanBrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), date3, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }


    /**
     * tvWktPemeriksaanBrg is written with a fixed HH:mm:ss pattern and is not checked against the
     * end time.
     */
    void timePicker3(){
        myCalendar = Calendar.getInstance();
        time3 = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hour);
                myCalendar.set(Calendar.MINUTE, minute);

                String myFormat = getString(R.string.formattime);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
                longTime = sdf2.format(myCalendar.getTime());
                tvWktPemeriksaanBrg.setText(longTime);
            }
        };
        tvWktPemeriksaanBrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(v.getContext(), time3,
                        myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }


    void tglPicker4(){
        myCalendar = Calendar.getInstance();
        date4 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                String theYear = new SimpleDateFormat("yyyy", Locale.US).format(myCalendar.getTime());

                longDate = sdf.format(myCalendar.getTime());
                // Same rule as for tvTglPengeluaranKms2: the date is kept only if the end lies
                // after tvTglPemeriksaanBrg and tvWktPemeriksaanBrg.
                if (cekTanggalWaktu(tvTglPemeriksaanBrg.getText().toString(),
                        longDate,
                        tvWktPemeriksaanBrg.getText().toString(),
                        tvWktPemeriksaanBrg2.getText().toString(),
                        theYear)) {
                    tvTglPemeriksaanBrg2.setText(longDate);
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cek_datetime_finish), Toast.LENGTH_SHORT).show();
                }
            }

        };
        tvTglPemeriksaanBrg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), date4, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }


    void timePicker4(){
        myCalendar = Calendar.getInstance();
        time4 = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hour);
                myCalendar.set(Calendar.MINUTE, minute);

                String myFormat = getString(R.string.formattime);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                longTime = sdf.format(myCalendar.getTime());

                String theYear = new SimpleDateFormat("yyyy", Locale.US).format(myCalendar.getTime());

                // The new end time is kept only if it lies after the start, with empty fields
                // filled from the defaults first.
                if (cekTanggalWaktu(tvTglPemeriksaanBrg.getText().toString(),
                        tvTglPemeriksaanBrg2.getText().toString(),
                        tvWktPemeriksaanBrg.getText().toString(),
                        longTime,
                        theYear)) {
                    tvWktPemeriksaanBrg2.setText(longTime);
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cek_datetime_finish), Toast.LENGTH_SHORT).show();
                }
            }
        };
        tvWktPemeriksaanBrg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(v.getContext(), time4,
                        myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }



    /**
     * Stores the display text in picked and the code in kesimpulan: "S" for rb_sesuai and "T" for
     * rb_tdksesuai. Both stay null until a button is chosen.
     */
    private void kesesuaian() {
        rg_kesesuaian.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_sesuai) {
                    picked = getString(R.string.sesuai);
                    kesimpulan = "S";
                } else if (checkedId == R.id.rb_tdksesuai) {
                    picked = getString(R.string.tidak_sesuai);
                    kesimpulan = "T";
                }
            }
        });
    }

    /**
     * realisasiMemo becomes "Y", "T" or "S". The note is cleared on every change, and its
     * container is shown only for "T" and "S".
     */
    private void pelaksanaanMemoPFPD() {
        rg_memo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_memoYes) {
                    realisasiMemo = "Y";
                    ll_keteranganMemo.setVisibility(View.GONE);
                    et_keteranganMemo.setText("");
                } else if (checkedId == R.id.rb_memoNo) {
                    realisasiMemo = "T";
                    ll_keteranganMemo.setVisibility(visible);
                    et_keteranganMemo.setText("");
                } else if (checkedId == R.id.rb_memoPartial) {
                    realisasiMemo = "S";
                    et_keteranganMemo.setText("");
                    ll_keteranganMemo.setVisibility(visible);
                }
            }
        });
    }


    //region override

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on option menu callbacks. onCreateOptionsMenu adds no items, and item selection is
        // passed to the superclass.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // mapLorong, mapMemoH, mapProsesStatus and the three model lists must be non-null before
        // the first resume, because clear() is called on each before it is replaced.
        mapLorong.clear();
        // All three lookups are filtered by idHeader, idLhpHeader and nomorDokumen, so these must
        // be set before the fragment resumes.
        mapLorong = newLHPDatabaseHelper.filterBapPerintahLorong(idHeader, idLhpHeader, nomorDokumen);
        Log.e("mapLorongResume", mapLorong.toString());

        mListLorong.clear();
        mListLorong = (List<NewLhpBapPerintahLorong>) createListModel(mapLorong, paramLorong);
        // Runs only after mListLorong has been rebuilt from the fresh rows.
        loadKontainer();

        mapMemoH.clear();
        mapMemoH = newLHPDatabaseHelper.filterMemoHeader(idHeader, idLhpHeader, nomorDokumen);
        Log.e("mapMemoH", mapMemoH.toString());
        mListMemoHeader.clear();
        mListMemoHeader = (List<NewLHPMemoHeaderModel>) createListModel(mapMemoH, paramMemoH);
        // The memo card is shown only when the helper returns at least one memo header row.
        if(mapMemoH.size()==0){
            cvRealisasiMemoH.setVisibility(View.GONE);
        }else{
            cvRealisasiMemoH.setVisibility(View.VISIBLE);
        }

        mapProsesStatus.clear();
        mapProsesStatus = newLHPDatabaseHelper.filterBapProsesStatus(idHeader, idLhpHeader, nomorDokumen);
        mListProsesStatus.clear();
        mListProsesStatus = (List<NewLHPProsesStatus>) createListModel(mapProsesStatus, paramProsesStatus);
        Log.e("waktu pemeriksaan", new Gson().toJson(mListProsesStatus));

        // The adapter is refreshed before its item count decides between FCL and LCL.
        adapterKontainer.notifyDataSetChanged();
        // With any container rows the packing type is FCL, the container card is shown and the
        // packing card is hidden.
        if (adapterKontainer.getItemCount()>0){
            fcl.setChecked(true);
            adaKontainer = true;
            kodeJenisKemasan = "FCL";
            cvKontainer.setVisibility(View.VISIBLE);
            cv_kemasan.setVisibility(View.GONE);
        }else{
            lcl.setChecked(true);
            kodeJenisKemasan = "LCL";
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement DataManagerNewLHP. Attaching to any other activity
        // throws IllegalStateException.
        if (context instanceof DataManagerNewLHP) {
            dataManager = (DataManagerNewLHP) context;
        } else {
            throw new IllegalStateException("Activity must implement DataManager interface");
        }
    }
    //endregion
}
