/*
 * Edits an existing pengajuan record. onCreate fills the form from the launching Intent's ed_*
 * extras and wires two spinners that set the request codes, two date dialogs that write the start
 * and end dates, and the save button. After either date is picked, getLamaCuti posts both dates
 * and shows the server's day count in lamacuti. editCuti takes the number back out of lamacuti,
 * packs the form as JSON, posts it with content rekamPengajuan, and opens DaftarCutiActivity on
 * success. Both requests send the stored nip as val and the src value built once in onCreate.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPengajuanCutiActivity extends AppCompatActivity {

    private TextView sisacuti, date_awal, date_akhir, lamacuti, idflowdata;
    private EditText alamatcuti, alasancuti;
    private Spinner jenispengajuan, jeniscuti;
    private Button btn_dateawal, btn_dateakhir;
    private LinearLayout btn_simpanedit;
    /**
     * Each code field stays "" until its spinner shows the matching item. After that it keeps "1"
     * even if another item is picked later. lamacutiint only holds the number that editCuti parses
     * from lamacuti.
     */
    private String jnspengajuan = "", kodeCutiPengajuan = "", jnscuti = "", kodeCutiJenis = "", lamacutiint = "";
    /**
     * nipPegawai is read from CeisaPegawaiPref and src is computed in onCreate; both go with every
     * post as val and src.
     */
    private String nipPegawai, src;

    /**
     * Ids passed to showDialog and matched in onCreateDialog: 0 opens the start-date picker, 1
     * opens the end-date picker.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID2 = 1;
    /**
     * Both pickers share these three fields. Each dialog opens on them, and each listener
     * overwrites them, so the start and end pickers read and write one shared year, month and day.
     * mMonth is 0-based, as in Calendar.
     */
    int mYear;
    int mMonth;
    int mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cuti_activity_edit_pengajuan);

        // src is derived once from this fixed string through ImageCaches and reused unchanged by
        // both requests.
        String data = "n3?&9f3%rdJPaQLjXJ6ge$&";
        ImageCaches ic = new ImageCaches();
        src = ic.getImage(data);

        //find view
        sisacuti = (TextView)findViewById(R.id.sisacuti);
        jenispengajuan = (Spinner)findViewById(R.id.jenispengajuan);
        jeniscuti = (Spinner)findViewById(R.id.jeniscuti);
        btn_dateawal = (Button)findViewById(R.id.btn_opendateawal);
        date_awal = (TextView)findViewById(R.id.date_awal);
        btn_dateakhir = (Button)findViewById(R.id.btn_opendateakhir);
        date_akhir = (TextView)findViewById(R.id.date_akhir);
        lamacuti = (TextView)findViewById(R.id.lamacuti);
        idflowdata = (TextView)findViewById(R.id.idflowdata);
        alamatcuti = (EditText)findViewById(R.id.alamatcuti);
        alasancuti = (EditText)findViewById(R.id.alasancuti);
        btn_simpanedit = (LinearLayout)findViewById(R.id.btn_simpancuti);

        //get extra
        String ed_sisacuti = getIntent().getStringExtra("ed_sisacuti");
        String ed_awal = getIntent().getStringExtra("ed_tglawal");
        String ed_akhir = getIntent().getStringExtra("ed_tglakhir");
        String ed_alasan = getIntent().getStringExtra("ed_alasan");
        String ed_alamat = getIntent().getStringExtra("ed_alamat");
        // " hari" is appended here, and editCuti later keeps only the text before the first space,
        // so an extra of "3" shows as "3 hari" and is sent back as "3". A missing extra shows as
        // "null hari".
        String ed_lamacuti = getIntent().getStringExtra("ed_lamacuti") + " hari";
        String ed_idflowdata = getIntent().getStringExtra("ed_idflowdata");

        //set text
        sisacuti.setText(ed_sisacuti);
        date_awal.setText(ed_awal);
        date_akhir.setText(ed_akhir);
        lamacuti.setText(ed_lamacuti);
        alamatcuti.setText(ed_alamat);
        alasancuti.setText(ed_alasan);
        idflowdata.setText(ed_idflowdata);

        //get shared preference
        SharedPreferences spPegawai = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        // nipPegawai is null when no nip has been stored in the preferences.
        nipPegawai = spPegawai.getString("nip",null);

        //spinner for jenis pengajuan
        ArrayAdapter<CharSequence> adapterJnsPengajuan = ArrayAdapter.createFromResource(this, R.array.jenispengajuan, android.R.layout.simple_spinner_item);
        adapterJnsPengajuan.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jenispengajuan.setAdapter(adapterJnsPengajuan);
        jenispengajuan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            String myString = String.valueOf(jenispengajuan.getSelectedItem());
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // kodeCutiPengajuan is set only when the Pengajuan item is chosen; any other item
                // leaves the previous value, which starts as "".
                jnspengajuan = parent.getItemAtPosition(position).toString();
                if (jnspengajuan.equals("Pengajuan")) {
                    kodeCutiPengajuan = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // spinner for jenis cuti
        ArrayAdapter<CharSequence> adapterJnsCuti = ArrayAdapter.createFromResource(this, R.array.jeniscuti, android.R.layout.simple_spinner_item);
        adapterJnsCuti.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jeniscuti.setAdapter(adapterJnsCuti);
        jeniscuti.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            String myString = String.valueOf(jeniscuti.getSelectedItem());
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // kodeCutiJenis is set only for CUTI TAHUNAN; any other item leaves the previous
                // value, which starts as "".
                jnscuti = adapterView.getItemAtPosition(i).toString();
                if (jnscuti.equals("CUTI TAHUNAN")) {
                    kodeCutiJenis = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //opendatepickerawal
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        btn_dateawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_dateawal.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_calendar));
                // showDialog lets the activity manage the dialog: onCreateDialog builds it on the
                // first call for this id, and later calls reuse that dialog.
                showDialog(DATE_DIALOG_ID);
            }
        });

        btn_dateakhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_dateakhir.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_calendar));
                showDialog(DATE_DIALOG_ID2);
            }
        });

        btn_simpanedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCuti();
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Any id other than the two date ids returns null, so no dialog is shown for it.
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this,
                        mDateSetListener, mYear, mMonth, mDay);
            case DATE_DIALOG_ID2:
                return new DatePickerDialog(this,
                        mDateSetListener2, mYear, mMonth, mDay);
        }
        return null;
    }

    /**
     * Start-date listener. It stores the picked date in the shared fields, writes it to date_awal
     * as dd-MM-yyyy, and then asks the server for the new duration.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplay();
        }

        private void updateDisplay() {
            // monthOfYear is 0-based, so 1 is added. Day 7 with month index 0 is written as
            // "07-01-" followed by the year.
            date_awal.setText(
                    new StringBuilder()
                            .append(LPad(mDay + "", "0", 2)).append("-")
                            .append(LPad((mMonth + 1) + "", "0", 2)).append("-")
                            .append(mYear));
            if(!date_akhir.getText().toString().equals(null)) {
                getLamaCuti();
            }
        }
    };

    /**
     * End-date listener. It works like the start listener but writes date_akhir.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplay();
        }

        private void updateDisplay() {
            date_akhir.setText(
                    new StringBuilder()
                            .append(LPad(mDay + "", "0", 2)).append("-")
                            .append(LPad((mMonth + 1) + "", "0", 2)).append("-")
                            .append(mYear));
            if(!date_awal.getText().toString().equals(null)) {
                getLamaCuti();
            }
        }
    };

    /**
     * Prepends pad until the length counter reaches count, adding one to the counter per prepend.
     * LPad("7", "0", 2) gives "07", and a string already count characters long comes back
     * unchanged.
     */
    private String LPad(String s, String pad, int count) {
        int n = s.length();
        while (n < count) {
            s = pad + s;
            n++;
        }
        return s;
    }

    //get lama cuti
    private void getLamaCuti() {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        final ProgressDialog dialog = Utils.showDialog(EditPengajuanCutiActivity.this, "Loading ...");
        dialog.show();
        // Form-encoded post to url_public plus context_cuti. Both dates are sent as the dd-MM-yyyy
        // text shown on screen, and kdJnsCuti is the fixed value "2".
        AndroidNetworking.post(getString(R.string.url_public)+getString(R.string.context_cuti))
                .addBodyParameter("val",nipPegawai)
                .addBodyParameter("src",src)
                .addBodyParameter("content","getLamaCuti")
                .addBodyParameter("kdJnsCuti", "2")
                .addBodyParameter("tglAwal",date_awal.getText().toString())
                .addBodyParameter("tglAkhir",date_akhir.getText().toString())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    dialog.dismiss();
                    try {
                        // lamacuti is replaced only when the response has a non-empty message
                        // and "success" equals "success".
                        if(!response.getString("message").equals("")){
                            if (response.getString("success").equals("success")) {
                                lamacuti.setText(response.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        // A reply without message or success only logs the stack trace, and
                        // lamacuti keeps its previous text.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    dialog.dismiss();
                    // Network or parse failures show the generic terjadi_kesalahan toast and leave
                    // lamacuti unchanged.
                    Toast.makeText(getApplicationContext(), R.string.terjadi_kesalahan, Toast.LENGTH_LONG).show();
                }
            });
    }

    private void editCuti() {
        //get lama cutiint
            String tempLamaCuti = lamacuti.getText().toString();
            // Keeps the characters before the first space, so "3 hari" gives "3". The text must
            // contain a space; otherwise indexOf returns -1 and substring throws.
            lamacutiint = tempLamaCuti.substring(0, tempLamaCuti.indexOf(" "));

        //pack data
        HashMap<String, Object> editCuti = new HashMap<String, Object>() {
            {
                // The keys are filled by an anonymous HashMap subclass initializer. Values are
                // read from the views when editCuti runs, kdCutiLokasi is always "1", and either
                // code is still "" if its spinner never showed the matching item.
                put("idFlowData", idflowdata.getText().toString());
                put("alamat", alamatcuti.getText().toString());
                put("alasan", alasancuti.getText().toString());
                put("kdCutiLokasi", "1");
                put("kdCutiJenis", kodeCutiJenis);
                put("tglAwal", date_awal.getText().toString());
                put("tglAkhir", date_akhir.getText().toString());
                put("lamaCuti", lamacutiint);
                put("kdCutiPengajuan", kodeCutiPengajuan);
            }
        };
        // The TypeToken makes Gson write the map as one flat JSON object, which is posted as the
        // data parameter.
        String tempEditCuti = new Gson().toJson(editCuti, new TypeToken<HashMap<String, Object>>() {}.getType());

        //send data
        final ProgressDialog dialog = Utils.showDialog(EditPengajuanCutiActivity.this, "Loading ... ");
        dialog.show();
        // Same endpoint and val/src pair as getLamaCuti, but with content rekamPengajuan.
        AndroidNetworking.post(getString(R.string.url_public)+getString(R.string.context_cuti))
                .addBodyParameter("val",nipPegawai)
                .addBodyParameter("src",src)
                .addBodyParameter("content","rekamPengajuan")
                .addBodyParameter("data",tempEditCuti)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if(!response.getString("message").equals("")){
                                dialog.dismiss();
                                if (response.getString("success").equals("success")) {
                                    Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_LONG).show();
                                    // On success, the server message is toasted and
                                    // DaftarCutiActivity is started. This activity is not
                                    // finished, so it stays on the back stack.
                                    Intent intent = new Intent(EditPengajuanCutiActivity.this, DaftarCutiActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network or parse failures show the generic terjadi_kesalahan toast and
                        // leave the form as it is.
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.terjadi_kesalahan, Toast.LENGTH_LONG).show();
                    }
                });
    }


}
