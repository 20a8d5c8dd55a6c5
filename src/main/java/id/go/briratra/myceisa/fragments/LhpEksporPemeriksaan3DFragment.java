/*
 * Shows a form for recording a 3D export inspection and posts it to the server. On creation it
 * reads the officer's nip from shared preferences, fills the warehouse and unit autocomplete
 * fields from the local database, and wires the date and time picker buttons. Pressing send runs
 * checkParams, which copies the field text into the str* fields and checks the required ones.
 * sendLHP then posts those values with Volley, and showAlert reports the result. After a
 * successful save, the alert's OK button finishes this activity and opens the main 3D activity.
 */
package id.go.briratra.myceisa.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.LhpEkspor3DMainActivity;
import id.go.briratra.myceisa.adapter.AutoCompleteTextViewGudangAdapter;
import id.go.briratra.myceisa.adapter.AutoCompleteTextViewSatuanAdapter;
import id.go.briratra.myceisa.models.LHPEksporFinal;
import id.go.briratra.myceisa.models.LhpEksporGudangModel;
import id.go.briratra.myceisa.models.LhpEksporJenisSatuanModel;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields shared across callbacks. The view fields are bound in onCreateView.
 * The str* fields are filled by checkParams and read later when the request body is built. The
 * picker listeners read and write the single myCalendar field.
 */
public class LhpEksporPemeriksaan3DFragment extends Fragment {
    private View view;

    private EditText txt_lokasi, txtNarasi, txtHsCode, txtJenis, txtJumlah;
    private TextView txtMulaiTgl, txtMulaiWaktu, txtSelesaiTgl, txtSelesaiWaktu;
    private Button btnMulaiTgl, btnSelesaiTgl, btnMulaiWaktu, btnSelesaiWaktu, btnTemplate, btnSend;
    private Switch swc_kawasan;
    /**
     * checkParams overwrites these on every send. getParams reads strSatuan, strKdLokasi and
     * strLokasi from here, not from the views.
     */
    private String strMulaiTgl, strMulaiWaktu, strSelesaiTgl, strSelesaiWaktu, strNarasi, strSatuan, strHsCode, strLokasi, strKdLokasi = "";
    /**
     * src and url are assigned in onCreateView, before the send button can be pressed. url is the
     * base address from the url_lhpekspor string resource with "SaveData" appended.
     */
    private String src, url, template ="", jnsPeriksa = "", nip = "";
    String nipPeriksa = "", wkMulaiPeriksa = "", wkSelesaiPeriksa = "", lokasiPeriksa = "", kdLokasi = "", kdKantor = "", nipRekam = "",
            nipUpd = "", uraian = "", wkMulaiRekam = "", hsCode = "", jumlah = "", jenis = "", satuan = "";

    Dialog dialog;
    LhpEksporDatabaseHelper dbHelper;
    SQLiteDatabase dbRead, dbWrite;
    /**
     * The four picker methods each assign a new Calendar here, and every listener uses whichever
     * one the field holds. A value chosen in one dialog therefore becomes the starting value of
     * the others.
     */
    private Calendar myCalendar;
    AutoCompleteTextView view_loc, view_satuan;
    ArrayList<HashMap<String, String>> gudangArrList, satuanArrList;

    private Bundle bundle;
    LHPEksporFinal lhpe;
    private String param;
    private EditText txtSatuan;
    List<LhpEksporGudangModel> listGudang;
    List<LhpEksporJenisSatuanModel> listSatuan;


    /**
     * Passed to showAlert. With GO_TO_INTENT, the OK button leaves this screen; with NO_INTENT, it
     * only closes the dialog.
     */
    final int GO_TO_INTENT = 1;
    final int NO_INTENT = 0;
    final int DRAFT = 2;
    final int SEND = 1;

    /**
     * The start and end values are posted as the date text, a space, and the time text, giving the
     * form dd-MM-yyyy HH:mm. Locale.US keeps the digits ASCII whatever the device language.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    SimpleDateFormat stf = new SimpleDateFormat("HH:mm", Locale.US);

    DatePickerDialog.OnDateSetListener tgl, tglMulai, tglSelesai;

    TimePickerDialog.OnTimeSetListener waktuMulai, waktuSelesai;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public LhpEksporPemeriksaan3DFragment() {
    }

    @Override
    public void onDestroyView() {
        // onCreateView creates a new helper each time the view is built, so it is closed here to
        // match.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defaults to null when no nip is stored. The value is posted as nipPeriksa.
        nip = getActivity().getApplicationContext().getSharedPreferences("CeisaPegawaiPref",
                Context.MODE_PRIVATE).getString("nip", null);
        Log.d("nip", String.valueOf(nip));

        view = inflater.inflate(R.layout.lhp_ekspor_fragment_pemeriksaan3d, container, false);

        txtMulaiTgl           = (TextView) view.findViewById(R.id.txt_mulai_tgl);
        txtSelesaiTgl         = (TextView) view.findViewById(R.id.txt_selesai_tgl);
        txtMulaiWaktu         = (TextView) view.findViewById(R.id.txt_mulai_waktu);
        txtSelesaiWaktu       = (TextView) view.findViewById(R.id.txt_selesai_waktu);
        txtNarasi             = (EditText) view.findViewById(R.id.txt_narasi);
        txtHsCode             = (EditText) view.findViewById(R.id.txt_hs_code);
        txtJenis              = (EditText) view.findViewById(R.id.et_jenis_periksa3d);
        txtJumlah             = (EditText) view.findViewById(R.id.et_jumlah_periksa3d);
        btnMulaiTgl           = (Button) view.findViewById(R.id.btn_mulai_tgl);
        btnSelesaiTgl         = (Button) view.findViewById(R.id.btn_selesai_tgl);
        btnMulaiWaktu         = (Button) view.findViewById(R.id.btn_mulai_waktu);
        btnSelesaiWaktu       = (Button) view.findViewById(R.id.btn_selesai_waktu);
        txt_lokasi            = (EditText) view.findViewById(R.id.txt_lokasi);
        btnTemplate           = (Button) view.findViewById(R.id.btn_template);
        btnSend               = (Button) view.findViewById(R.id.btn_send);
        swc_kawasan           = (Switch) view.findViewById(R.id.swc_kawasan);
        view_loc              = (AutoCompleteTextView) view.findViewById(R.id.view_loc);
        view_satuan              = (AutoCompleteTextView) view.findViewById(R.id.view_satuan);

        // Restores only the five texts written in onSaveInstanceState, under the same keys.
        if (savedInstanceState != null) {
            txtMulaiTgl.setText(savedInstanceState.getString("tglMulai_s"));
            txtSelesaiTgl.setText(savedInstanceState.getString("tglSelesai_s"));
            txtMulaiWaktu.setText(savedInstanceState.getString("wktMulai_s"));
            txtSelesaiWaktu.setText(savedInstanceState.getString("wktSelesai_s"));
            txtNarasi.setText(savedInstanceState.getString("narasi_s"));
        }

        dbHelper = new LhpEksporDatabaseHelper(getActivity());
        dbRead   = dbHelper.getReadableDatabase();
        dbWrite  = dbHelper.getWritableDatabase();

        try {
            bundle = getArguments();

            System.out.println("BUNDLE : " + bundle);
            // The lookup lists are loaded only when arguments were supplied. Without arguments a
            // toast is shown and neither autocomplete field gets an adapter. The same bundle later
            // supplies noMohon to the request.
            if (bundle != null) {
                gudangArrList  = dbHelper.gudangAll();
                satuanArrList  = dbHelper.satuanAll();

                String listGudang = new Gson().toJson(gudangArrList);
                String listSatuan = new Gson().toJson(satuanArrList);
                Log.e("gudang",listGudang);
                Log.e("satuan",listSatuan);

                // Each list is converted into model objects and set as the adapter of its
                // autocomplete field.
                getListGudang(gudangArrList);
                getListSatuan(satuanArrList);

            } else {
                Toast.makeText(getContext(), R.string.le_GagalDt, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs before the listener is attached, so it triggers no callback. The first
        // visibility of view_loc and txt_lokasi comes from the layout.
        swc_kawasan.setChecked(false);
        swc_kawasan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked means the location is typed into txt_lokasi; unchecked means it is
                // picked from the warehouse list in view_loc. Both branches clear both inputs, so
                // text from the other mode is never sent.
                if(swc_kawasan.isChecked()){
                    view_loc.setText("");
                    view_loc.setVisibility(View.GONE);
                    txt_lokasi.setVisibility(View.VISIBLE);
                    txt_lokasi.setText(null);
                    txt_lokasi.setFocusable(true);
                } else {
                    view_loc.setVisibility(View.VISIBLE);
                    view_loc.setText("");
                    view_loc.setFocusable(true);
                    txt_lokasi.setVisibility(View.GONE);
                    txt_lokasi.setText(null);
                }
            }
        });
        // The returned value is posted unchanged as the "src" parameter.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        url = getString(R.string.url_lhpekspor) + "SaveData";

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send button is the only caller of checkParams shown here, and it always
                // passes "send".
                checkParams("send");
            }
        });

        // Each of these calls replaces myCalendar. After all four run, the field holds the
        // Calendar created in waktuSelesaiPicker.
        tglMulaiPicker();
        tglSelesaiPicker();
        waktuMulaiPicker();
        waktuSelesaiPicker();
        return view;
    }

    private void getListGudang(ArrayList<HashMap<String, String>> gudang){
        JSONArray jsonArray = null;
        try {
            // JSONArray's collection constructor wraps each map as a JSONObject, so the map keys
            // become the JSON field names read below.
            jsonArray = new JSONArray(gudang);
            listGudang = new ArrayList<LhpEksporGudangModel>();
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject object = jsonArray.getJSONObject(i);
                LhpEksporGudangModel model = new LhpEksporGudangModel();
                // getString throws if an entry lacks "id" or "nama". The catch then stops the loop
                // and the adapter is never set, so the field offers no suggestions.
                model.setIdGudang(object.getString("id"));
                model.setNmGudang(object.getString("nama"));
                listGudang.add(model);
            }

            AutoCompleteTextViewGudangAdapter gudangAdapter = new AutoCompleteTextViewGudangAdapter
                    (getContext(), listGudang);
            view_loc.setAdapter(gudangAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getListSatuan(ArrayList<HashMap<String, String>> satuan){
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(satuan);
            listSatuan = new ArrayList<LhpEksporJenisSatuanModel>();
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject object = jsonArray.getJSONObject(i);
                LhpEksporJenisSatuanModel model = new LhpEksporJenisSatuanModel();
                // Same pattern as getListGudang, using the "jns" and "ur" keys. A missing key
                // leaves view_satuan without an adapter.
                model.setJnsSatuan(object.getString("jns"));
                model.setUrSatuan(object.getString("ur"));
                listSatuan.add(model);
            }

            AutoCompleteTextViewSatuanAdapter satuanAdapter = new AutoCompleteTextViewSatuanAdapter
                    (getContext(), listSatuan);
            view_satuan.setAdapter(satuanAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreateView.
        outState.putString("tglMulai_s", txtMulaiTgl.getText().toString());
        outState.putString("tglSelesai_s", txtSelesaiTgl.getText().toString());
        outState.putString("wktMulai_s", txtMulaiWaktu.getText().toString());
        outState.putString("wktSelesai_s", txtSelesaiWaktu.getText().toString());
        outState.putString("narasi_s", txtNarasi.getText().toString());

        super.onSaveInstanceState(outState);
    }

    // DATE PICK TANGGAL MULAI
    void tglMulaiPicker(){
        myCalendar = Calendar.getInstance();

        tglMulai = new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, like Calendar.MONTH, so the value is stored
                // without adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                txtMulaiTgl.setText(sdf.format(myCalendar.getTime()));
            }
        };

        btnMulaiTgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens at the date held by the shared myCalendar, which may have been
                // set by another picker.
                new DatePickerDialog(getContext(),
                        tglMulai,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    // DATE PICK TANGGAL SELESAI
    void tglSelesaiPicker(){
        myCalendar = Calendar.getInstance();

        tglSelesai = new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Same steps as the start-date listener, but the result is written to the end-date
                // text.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                txtSelesaiTgl.setText(sdf.format(myCalendar.getTime()));
            }
        };

        btnSelesaiTgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getContext(),
                        tglSelesai,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    // TIME PICK WAKTU MULAI
    void waktuMulaiPicker(){
        myCalendar = Calendar.getInstance();

        waktuMulai = new TimePickerDialog.OnTimeSetListener(){
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only the hour and minute change; the date part of the shared Calendar is kept.
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);

                txtMulaiWaktu.setText(stf.format(myCalendar.getTime()));
            }
        };

        btnMulaiWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last argument, true, selects a 24-hour clock, matching the HH:mm format.
                new TimePickerDialog(getContext(),
                        waktuMulai,
                        myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }

    // TIME PICK WAKTU SELESAI
    void waktuSelesaiPicker(){
        myCalendar = Calendar.getInstance();

        waktuSelesai = new TimePickerDialog.OnTimeSetListener(){
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Same steps as the start-time listener, but the result is written to the end-time
                // text.
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);

                txtSelesaiWaktu.setText(stf.format(myCalendar.getTime()));
            }
        };

        btnSelesaiWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(getContext(),
                        waktuSelesai,
                        myCalendar.get(Calendar.HOUR_OF_DAY),
                        myCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }

    // CHECK ALL PARAMETER
    void checkParams(String param){
        // The field text is copied here. An unpicked date or time stays as the layout's text,
        // which must be empty for the check below to catch it.
        strMulaiTgl      = txtMulaiTgl.getText().toString();
        strMulaiWaktu    = txtMulaiWaktu.getText().toString();
        strSelesaiTgl    = txtSelesaiTgl.getText().toString();
        strSelesaiWaktu  = txtSelesaiWaktu.getText().toString();
        strNarasi        = txtNarasi.getText().toString();
        // Keeps only the first three characters of the chosen unit text (the unit code), and
        // these are what is posted as "satuan". Shorter text is kept whole.
        strSatuan        = view_satuan.getText().toString().substring(0, Math.min(3, view_satuan.getText().length()));

        // Switch on: the typed text is sent with location code "1". Switch off: the first seven
        // characters of the picked entry are dropped. For example, a 12-character entry yields its
        // last 5 characters, with code "0". Entries of 7 characters or fewer make strLokasi null,
        // which fails the check below.
        if(swc_kawasan.isChecked()){
            strLokasi = txt_lokasi.getText().toString();
            strKdLokasi = "1";
        } else if (view_loc.getText().length() > 7) {
            strLokasi = view_loc.getText().toString().substring(7, view_loc.getText().length());
            strKdLokasi = "0";
        } else {
            strLokasi = null;
        }

        // Only the dates, times, location and narrative are required. HS code, type, quantity and
        // unit may be empty.
        if (!strMulaiTgl.equals("") && !strMulaiWaktu.equals("") && !strSelesaiTgl.equals("") && !strSelesaiWaktu.equals("")
                && strLokasi != null && !strLokasi.equals("") && !strNarasi.equals("")) {
            // Only "send" leads to the request; any other value passes validation without doing
            // anything.
            if (!param.equals("draft") && param.equals("send")) {
                sendLHP();
            }
        } else {
            showAlert(getString(R.string.le_LgkpiParam), NO_INTENT);
        }
    }

    // SEND LHP
    void sendLHP(){
        // Both the response and the error listener dismiss this dialog before showing their
        // message.
        final ProgressDialog pDialog = Utils.showDialog(getContext(), getString(R.string.le_Saving));
        pDialog.show();
        StringRequest sendRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                Log.e("response simpanLHP", response);
                try {
                    JSONObject js = new JSONObject(response);
                    // The save counts as successful only when the "success" key holds the text
                    // "success". Any other value shows the failure alert and keeps the user on the
                    // form.
                    if (js.getString("success").equals("success")) {
                        showAlert(getString(R.string.le_OkPemeriksaan), GO_TO_INTENT);
                    } else {
                        showAlert(getString(R.string.le_GgLaporan), NO_INTENT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the POST body. The narrative, dates, times, HS
                // code, type and quantity are read from the views at that moment, while unit and
                // location come from the checkParams snapshot.
                Map<String, String> param = new HashMap<>();

                param.put("src",src);
                param.put("content","simpanLhp3D");
                // The request number comes from the arguments stored in onCreateView.
                param.put("noMohon", bundle.getString("noMohon"));
                param.put("uraianLhp",txtNarasi.getText().toString());
                // The date and time texts are joined with one space, for example "dd-MM-yyyy" and
                // "HH:mm" become "dd-MM-yyyy HH:mm".
                param.put("wkMulaiPeriksa", txtMulaiTgl.getText().toString() + " " + txtMulaiWaktu.getText().toString());
                param.put("wkSelesaiPeriksa", txtSelesaiTgl.getText().toString() + " " + txtSelesaiWaktu.getText().toString());
                param.put("nipPeriksa",nip);
                param.put("hsCode",txtHsCode.getText().toString());
                param.put("jenis", txtJenis.getText().toString());
                param.put("jumlah", txtJumlah.getText().toString());
                param.put("satuan", strSatuan);
                // "lokasi" carries the mode code ("1" typed, "0" from the list), and "kdGudang"
                // carries the location text itself.
                param.put("lokasi", strKdLokasi);
                param.put("kdGudang", strLokasi);

                return param;
            }
        };
        // Uses a 5000 ms timeout with no retries, so a timed-out POST is not sent again.
        sendRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                                        0,
                                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's shared queue, not a new one per send.
        AppController.getInstance().getRequestQueue().add(sendRequest);
    }

    // ALERT
    private void showAlert(String msg, final int param){
        // One helper serves the validation, success and failure messages. The param argument
        // decides what happens after OK.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.le_Title));
        // Prefixing an empty string turns a null message into the text "null" rather than passing
        // null.
        builder.setMessage("" + msg);
        builder.setPositiveButton(getString(R.string.le_Ok), new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                // The current activity is finished and the main 3D activity is
                // started fresh, so back navigation does not return to this form.
                if(param == GO_TO_INTENT){
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), LhpEkspor3DMainActivity.class));
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
