/*
 * Lets an employee fill in a leave request, checks the chosen dates on the device, gets the leave
 * length from the server and then submits the request. Each picker's callback checks the date pair
 * with validasiTanggal and stringToDate and, if both dates are filled and valid, calls
 * getLamaCuti, which writes the server's message into the lamaCuti label. simpancuti reads the
 * leading number back from that label. So the dates must be picked, and the length fetched, before
 * saving. The employee number from shared preferences and the src value are sent with both POSTs
 * to the same endpoint.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PengajuanCutiActivity extends AppCompatActivity {

    private Spinner jenispengajuan, jeniscuti;
    private TextView date_awal, date_akhir;
    private Button btn_opendateawal, btn_opendateakhir;
    private EditText alamatcuti, alasancuti;
    /**
     * The jnscuti and jnspengajuan fields hold the current spinner labels. The two kode fields
     * start empty and become "1" only when the matching label is picked; picking another label
     * later leaves them as they were.
     */
    private String jnscuti = "";
    /**
     * Filled by simpancuti from the lamaCuti label just before the request map is built.
     */
    private String lamacutiint = "";
    private String jnspengajuan = "";
    private String kodeCutiPengajuan = "";
    private String kodeCutiJenis = "";
    private TextView lamaCuti;
    private TextView sisaCuti;
    private String nipPegawai;
    /**
     * Sent as the "src" body parameter in both requests of this screen.
     */
    private String src;
    /**
     * Remaining leave as stored under "vSisa_cuti"; it stays null if that key was never written.
     */
    private String sisa_cuti;

    /**
     * Passed to showDialog to choose which DatePickerDialog onCreateDialog builds.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID2 = 1;
    private String[] arrMonth = {"Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Ags", "Sep", "Okt", "Nov", "Des"};

// date and time
    int mYear, mMonth, mDay;
// user interface
    private LinearLayout btn_simpancuti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cuti_activity_pengajuan);

        // The value comes from ImageCaches.getImage with a fixed key and is reused for every
        // request from this screen.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");

        sisaCuti = (TextView) findViewById(R.id.sisacuti);
        SharedPreferences prefs = getSharedPreferences("sisa_cuti", MODE_PRIVATE);
        sisa_cuti = prefs.getString("vSisa_cuti", null);
        sisaCuti.setText(sisa_cuti);

        alamatcuti = (EditText) findViewById(R.id.alamatcuti);
        alasancuti = (EditText) findViewById(R.id.alasancuti);

        lamaCuti = (TextView) findViewById(R.id.lamacuti);

        jenispengajuan = (Spinner) findViewById(R.id.jenispengajuan);
        // Read from the application context's "CeisaPegawaiPref" file; it is sent as "val" and is
        // null if "nip" was never stored.
        SharedPreferences prefpegawai = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE);
        nipPegawai = prefpegawai.getString("nip", null);

        ArrayAdapter<CharSequence> pengajuanadapter = ArrayAdapter.createFromResource(this,
                R.array.jenispengajuan, android.R.layout.simple_spinner_item);

        pengajuanadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jenispengajuan.setAdapter(pengajuanadapter);
        jenispengajuan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            String firstItem = String.valueOf(jenispengajuan.getSelectedItem());

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                jnspengajuan = parent.getItemAtPosition(position).toString();

                // Only the exact label "Pengajuan" sets a code, so the spinner array must hold
                // that text for kdCutiPengajuan to be non-empty.
                if (jnspengajuan.equals("Pengajuan")) {
                    kodeCutiPengajuan = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        jeniscuti = (Spinner) findViewById(R.id.jeniscuti);
        ArrayAdapter<CharSequence> jeniscutiadapter = ArrayAdapter.createFromResource(this,
                R.array.jeniscuti, android.R.layout.simple_spinner_item);

        jeniscutiadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jeniscuti.setAdapter(jeniscutiadapter);
        jeniscuti.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            String firstItem2 = String.valueOf(jeniscuti.getSelectedItem());

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                jnscuti = parent.getItemAtPosition(position).toString();

                // Same rule as the other spinner: only "CUTI TAHUNAN" sets kdCutiJenis to "1".
                if (jnscuti.equals("CUTI TAHUNAN")) {
                    kodeCutiJenis = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // get the current date
        final Calendar c = Calendar.getInstance();
        // These three fields seed both pickers and are overwritten by whichever picker was set
        // last.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // get the TextView and Button
        date_awal = (TextView) findViewById(R.id.date_awal);
        btn_opendateawal = (Button) findViewById(R.id.btn_opendateawal);
        btn_opendateawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_opendateawal.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_calendar));
                // showDialog builds the dialog through onCreateDialog only the first time for each
                // id and reuses it after that.
                showDialog(DATE_DIALOG_ID);
            }

        });

        date_akhir = (TextView) findViewById(R.id.date_akhir);
        btn_opendateakhir = (Button) findViewById(R.id.btn_opendateakhir);

        btn_opendateakhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_opendateakhir.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_calendar));
                showDialog(DATE_DIALOG_ID2);
            }

        });

        btn_simpancuti = (LinearLayout) findViewById(R.id.btn_simpancuti);
        btn_simpancuti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                simpancuti();
            }
        });
    }

    /**
     * Updates the date in the TextView
     */
    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                // Handles the start-date picker. It stores the picked day and writes it as
                // dd-MM-yyyy, the format stringToDate parses.
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    // Month from the picker is zero-based, hence the +1. For example, day 5 of
                    // month index 2 in year Y gives "05-03-Y".
                    String txtBulan = LPad(String.valueOf(mDay), "0", 2) + "-" + LPad(String.valueOf((mMonth + 1)), "0", 2) + "-" + mYear;
                    date_awal.setText(txtBulan);

                    // The length is checked and fetched only once the end date is also filled in;
                    // until then only the start label changes.
                    if (!date_akhir.getText().toString().equals("")){
                        System.out.println("DATENYAH : "+date_awal.getText().toString()+";"+date_akhir.getText().toString());
                        if(validasiTanggal(stringToDate(date_awal.getText().toString()),stringToDate(date_akhir.getText().toString()),"tahunan")){
                            getLamaCuti();
                        } else {
                            // Writing this warning into lamaCuti makes simpancuti refuse to save,
                            // because the text has no leading number before a space.
                            lamaCuti.setText("Mohon cek tanggal pengajuan");
                        }
                    }
                }
            };

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener2 =
            new DatePickerDialog.OnDateSetListener() {

                // Mirrors the start-date handler but writes date_akhir and waits for date_awal to
                // be filled.
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    String txtBulan = LPad(String.valueOf(mDay), "0", 2) + "-" + LPad(String.valueOf((mMonth + 1)), "0", 2) + "-" + mYear;
                    date_akhir.setText(txtBulan);

                    if (!date_awal.getText().toString().equals("")){
                        if(validasiTanggal(stringToDate(date_awal.getText().toString()),stringToDate(date_akhir.getText().toString()),"tahunan")){
                            getLamaCuti();
                        } else {
                            lamaCuti.setText("Mohon cek tanggal pengajuan");
                        }
                    }
                }
            };


    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // Because the dialog is created only once per id, its initial date is whatever
                // mYear, mMonth and mDay held on first opening.
                return new DatePickerDialog(this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
            case DATE_DIALOG_ID2:
                return new DatePickerDialog(this,
                        mDateSetListener2,
                        mYear, mMonth, mDay);
        }
        // Any id other than the two date ids gets no dialog.
        return null;
    }

    /**
     * Prepends s until value reaches pos characters; longer values are returned unchanged. For
     * example, ("7", "0", 2) gives "07" and ("12", "0", 2) stays "12".
     */
    private String LPad(String value, String s, int pos) {
        for (int i = value.length(); i < pos; i++) {
            value = s + value;
        }

        return value;
    }

    /**
     * Posts the current date labels with content "getLamaCuti" and writes the reply message into
     * lamaCuti, where simpancuti later parses it.
     */
    private void getLamaCuti() {
        final ProgressDialog load = Utils.showDialog(PengajuanCutiActivity.this, "Loading...");
        load.show();

        AndroidNetworking.post(getString(R.string.url_public) + getString(R.string.context_cuti))
                .addBodyParameter("val", nipPegawai)
                .addBodyParameter("src", src)
                .addBodyParameter("content", "getLamaCuti")
                .addBodyParameter("kdJnsCuti", "2")
                .addBodyParameter("tglAwal", date_awal.getText().toString())
                .addBodyParameter("tglAkhir", date_akhir.getText().toString())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The progress dialog is dismissed here only when "message" is
                            // non-empty; a missing key throws JSONException and is only logged.
                            if (!response.getString("message").equals("")) {
                                load.dismiss();

                                // The message is shown unless "success" holds the literal string
                                // "null".
                                if (!response.getString("success").equals("null")) {
                                    lamaCuti.setText(response.getString("message"));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        load.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.terjadi_kesalahan, Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Builds the request from the form fields and the parsed length, serialises it to JSON with
     * Gson and posts it with content "rekamPengajuan".
     */
    private void simpancuti() {
        String lamacuti = lamaCuti.getText().toString();
        // Keeps the text before the first space, so the label must hold a number followed by a
        // space. For example, "3 hari" gives "3", while the date warning holds no number.
        int spasi = lamacuti.indexOf(" ");
        if (spasi < 0 || !TextUtils.isDigitsOnly(lamacuti.substring(0, spasi))) {
            Toast.makeText(this, "Mohon cek tanggal pengajuan", Toast.LENGTH_LONG).show();
            return;
        }
        lamacutiint = lamacuti.substring(0, spasi);

// HashMap instance
        HashMap<String, Object> cuti = new HashMap<String, Object>() {{
            put("idFlowData", "0");
            put("alamat", alamatcuti.getText().toString()); //string
            put("alasan", alasancuti.getText().toString()); //string
            put("kdCutiLokasi", "1");
            put("kdCutiJenis", kodeCutiJenis);
            put("tglAwal", date_awal.getText().toString()); // date with format dd-MM-yyyy
            put("tglAkhir", date_akhir.getText().toString()); // date with format dd-MM-yyyy
            put("lamaCuti", lamacutiint);
            put("kdCutiPengajuan", kodeCutiPengajuan);
        }};

// Gson
        Gson gson = new Gson();
        // The TypeToken gives Gson the map's generic type, so all values are written as JSON
        // strings.
        String data = gson.toJson(cuti, new TypeToken<HashMap<String, Object>>() {
        }.getType());


        final ProgressDialog load = Utils.showDialog(PengajuanCutiActivity.this, "Loading...");
        load.show();

        AndroidNetworking.post(getString(R.string.url_public) + getString(R.string.context_cuti))
                .addBodyParameter("val", nipPegawai)
                .addBodyParameter("src", src)
                .addBodyParameter("content", "rekamPengajuan")
                .addBodyParameter("data", data)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.getString("message").equals("")) {
                                load.dismiss();

                                // Only a "success" value of "success" shows the saved toast and
                                // opens DaftarCutiActivity. Any other value leaves the user on
                                // this screen with no message.
                                if (response.getString("success").equals("success")) {
                                    Toast.makeText(getApplicationContext(), "Pengajuan Cuti Tersimpan", Toast.LENGTH_LONG).show();
                                    startActivity(new Intent(PengajuanCutiActivity.this, DaftarCutiActivity.class));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        load.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.terjadi_kesalahan, Toast.LENGTH_LONG).show();

                    }
                });

    }
    /**
     * Works on calendars cut to midnight. For any type except "sakit", the start must be today or
     * later, and the end must not precede the start. Each failure shows a toast and returns false.
     * Both pickers pass "tahunan", so the today rule always applies here.
     */
    public boolean validasiTanggal(Calendar tglawal, Calendar tglakhir, String jnscuti){
        Date dates = new Date();
        Calendar datetoday = Calendar.getInstance();
        datetoday.setTime(dates);
        datetoday.set(Calendar.HOUR_OF_DAY, 0);
        datetoday.set(Calendar.MINUTE, 0);
        datetoday.set(Calendar.SECOND, 0);
        datetoday.set(Calendar.MILLISECOND, 0);
        System.out.println("validasiTanggal: "+dates+";"+tglawal+";"+tglakhir);
        if(!jnscuti.equals("sakit")){
            // Today at midnight is compared to the start at midnight, so a start of today passes
            // and a start of yesterday fails.
            if(datetoday.before(tglawal) || datetoday.equals(tglawal)){
                if(tglawal.after(tglakhir)){
                    Toast.makeText(this, "Tanggal akhir tidak boleh mendahului tanggal awal !", Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    return true;
                }
            } else {
                Toast.makeText(this, "Tanggal awal tidak boleh mundur, minimal hari ini !", Toast.LENGTH_LONG).show();
                return false;

            }
        } else {
            // For "sakit" a past start is allowed; only the order of the two dates is checked.
            if(tglawal.after(tglakhir)) {
                Toast.makeText(this, "Tanggal akhir tidak boleh mendahului tanggal awal !", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }
    }
    /**
     * Parses dd-MM-yyyy into a calendar set to midnight. If parsing fails, the returned calendar
     * keeps the current moment with its time of day.
     */
    public Calendar stringToDate(String tanggal){
        Date dates = new Date();
        Calendar datetoday = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dates = dateFormat.parse(tanggal);
            datetoday.setTime(dates);
            datetoday.set(Calendar.HOUR_OF_DAY, 0);
            datetoday.set(Calendar.MINUTE, 0);
            datetoday.set(Calendar.SECOND, 0);
            datetoday.set(Calendar.MILLISECOND, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println("CONVERTEDDATE : "+dates);
        return datetoday;
    }


}
