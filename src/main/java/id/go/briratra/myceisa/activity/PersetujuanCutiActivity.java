/*
 * Lets an approver record a decision on a leave request. It fills the form from the launching
 * Intent and lets the approver choose full or partial approval, then posts the result to the leave
 * service. Choosing partial approval unlocks the two date fields. Picking a date rewrites that
 * field as day-month-year and asks the same endpoint to recount the approved days, which lands in
 * jumlahSetuju. Both requests post to one URL and are told apart by their "content" parameter.
 * Saving submits whatever the form shows and, on a success reply, opens TaskCutiActivity.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.ImageCaches;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersetujuanCutiActivity extends AppCompatActivity {

    private TextView jumlahSetuju, tglAwal, tglAkhir;
    private EditText catatanSetuju;
    private Spinner jenisPersetujuan;
    /**
     * flDisetujuiSebagian holds "N" or "Y" as set by the spinner listener; url and src are set
     * once in onCreate and reused by both requests.
     */
    private String jenisPersetujuanVal, nipPegawai, url, src, flDisetujuiSebagian;
    private Button datepickAwal, datepickAkhir;
    private DatePickerDialog dpd;
    /**
     * yearFromEt, monthFromEt and dayFromEt are scratch values re-parsed from a date field's text
     * on every tap, shared by the start and end fields.
     */
    private int yearFromEt, monthFromEt, dayFromEt, idFlowCuti, idFlowData;
    private LinearLayout llSimpanPersetujuan, content;

    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID2 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cuti_activity_persetujuan);
        // The endpoint joins two string resources; sendData and getLamaCuti both post here.
        url = getString(R.string.url_public) + getString(R.string.context_cuti);
        // Fetched once and sent as the "src" parameter with every request.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        tglAwal = findViewById(R.id.resultdateawal);
        tglAkhir = findViewById(R.id.resultdateakhir);
        jumlahSetuju = findViewById(R.id.jumlahSetuju);
        catatanSetuju = findViewById(R.id.catatan_setuju);
        jenisPersetujuan = findViewById(R.id.jenisPersetujuan);
        llSimpanPersetujuan = findViewById(R.id.ll_simpan_persetujuan);
        content = findViewById(R.id.ll_persetujuan_cuti);
        // The date click listeners read the field text only when tapped, so attaching them before
        // the Intent values are written below is fine.
        loadDatePicker();
        jenisPersetujuanItems();

        Intent intent = getIntent();
        tglAwal.setText(intent.getStringExtra("tglAwal"));
        tglAkhir.setText(intent.getStringExtra("tglAkhir"));
        // A missing lamaCuti extra shows "0", which still passes the empty check in sendData.
        jumlahSetuju.setText(String.valueOf(intent.getIntExtra("lamaCuti", 0)));
        // Both ids default to 0 when absent; of the two, only idFlowData is sent to the server,
        // and idFlowCuti is only logged.
        idFlowCuti = intent.getIntExtra("idFlowCuti", 0);
        idFlowData = intent.getIntExtra("idFlowData", 0);
        nipPegawai = intent.getStringExtra("nipPegawai");

        jenisPersetujuan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                jenisPersetujuanVal = jenisPersetujuan.getSelectedItem().toString();
                // Compares against the labels added in jenisPersetujuanItems, so the two places
                // must change together; any other label leaves the flag and field states
                // untouched.
                if (jenisPersetujuanVal.equals("Disetujui Semua")) {
                    flDisetujuiSebagian = "N";
                    // A disabled view does not perform clicks, so for full approval the date
                    // pickers cannot open and the fields keep the Intent dates.
                    tglAwal.setEnabled(false);
                    tglAwal.setClickable(false);
                    tglAkhir.setEnabled(false);
                    tglAkhir.setClickable(false);
                } else if (jenisPersetujuanVal.equals("Disetujui Sebagian")) {
                    // Partial approval re-enables the fields so the approver can narrow the range
                    // and trigger a day recount.
                    flDisetujuiSebagian = "Y";
                    tglAwal.setEnabled(true);
                    tglAwal.setClickable(true);
                    tglAkhir.setEnabled(true);
                    tglAkhir.setClickable(true);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });

        llSimpanPersetujuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("DAMN", "onClick: " + jumlahSetuju.getText().toString() + tglAwal.getText().toString() + tglAkhir.getText().toString() + catatanSetuju.getText().toString() + idFlowCuti + idFlowData + nipPegawai);
                sendData();
            }
        });
    }

    /**
     * Writes the start field, which queues a day recount, then warns if the device is offline; an
     * offline recount ends in the error listener of getLamaCuti.
     */
    private DatePickerDialog.OnDateSetListener datePickerAwalListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {
            setTglAwal(year, monthOfYear, dayOfMonth);
            checkConnection();
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerAkhirListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {
            setTglAkhir(year, monthOfYear, dayOfMonth);
            checkConnection();
        }
    };

    /**
     * The Snackbar stays until dismissed and its action re-runs this check, so it reappears on
     * each tap while still offline; when connected nothing is shown.
     */
    private void checkConnection() {
        boolean isConnected = new ConnectionDetector(PersetujuanCutiActivity.this).isConnectingToInternet();
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.recheck, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkConnection();
                        }
                    });
            snackbar.show();
        }
    }

    //-- Function Rekam Persetujuan --//
    private void sendData() {
        // The count is only empty after a failed recount cleared it, so this blocks submitting an
        // approval without a day count.
        if (jumlahSetuju.getText().toString().isEmpty()) {
            Toast.makeText(PersetujuanCutiActivity.this, R.string.transfer_data_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Marks any cached entry for the shared URL as fully expired before posting.
        AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The "success" field must literally equal "success"; any other value shows
                    // the server message with an error prefix.
                    if (jsonObject.getString("success").equals("success")) {
                        Toast.makeText(PersetujuanCutiActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        // This activity is not finished here, so it stays on the back stack
                        // beneath the task list.
                        Intent goTaskCutiActivity = new Intent(PersetujuanCutiActivity.this, TaskCutiActivity.class);
                        PersetujuanCutiActivity.this.startActivity(goTaskCutiActivity);
                    } else {
                        Toast.makeText(PersetujuanCutiActivity.this, "Terjadi Kesalahan : " + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks the expected keys is only printed, with no
                    // message to the user.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PersetujuanCutiActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("val", nipPegawai);
                params.put("src", src);
                params.put("idFlowData", String.valueOf(idFlowData));
                // Carries "N" for full approval or "Y" for partial, from the spinner listener.
                params.put("flDisetujuiSebagaian", flDisetujuiSebagian);
                params.put("lamaCutiDisetujui", jumlahSetuju.getText().toString());
                // Dates go out as shown: the dd-MM-yyyy text written by setTglAwal and
                // setTglAkhir, or the Intent values if never changed.
                params.put("tglAwalDisetujui", tglAwal.getText().toString());
                params.put("tglAkhirDisetujui", tglAkhir.getText().toString());
                params.put("catatanPersetujuan", catatanSetuju.getText().toString());
                params.put("content", "rekamPersetujuan");
                return params;
            }
        };

        // With a 5000 ms start, 2 retries and multiplier 2, the timeout grows 5000 → 15000 → 45000
        // ms across the three attempts.
        int socketTimeOut = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeOut, 2, 2);
        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Order matters: index 0 is full approval and index 1 partial, and the listener matches on
     * these exact strings.
     */
    public void jenisPersetujuanItems() {
        List<String> categories = new ArrayList<String>();
        categories.add("Disetujui Semua");
        categories.add("Disetujui Sebagian");

        jenisPersetujuan.setSelection(0);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jenisPersetujuan.setAdapter(dataAdapter);
    }

    private void loadDatePicker() {
        final Calendar c = Calendar.getInstance();
        // Current Year
        int year = c.get(Calendar.YEAR);
        // Current Month
        int month = c.get(Calendar.MONTH);
        // Current Day
        int day = c.get(Calendar.DAY_OF_MONTH);

        tglAwal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expects day-month-year separated by hyphens; text without three numeric parts
                // throws here, so the field must always hold that form.
                String getDateNow = tglAwal.getText().toString();
                String[] splitDate = getDateNow.split("-");

                yearFromEt = Integer.parseInt(splitDate[2]);
                monthFromEt = Integer.parseInt(splitDate[1]);
                dayFromEt = Integer.parseInt(splitDate[0]);

                // Picker months are zero-based, so month 9 read from the text opens the dialog on
                // month 8.
                dpd = DatePickerDialog.newInstance(
                        PersetujuanCutiActivity.this.datePickerAwalListener,
                        yearFromEt, monthFromEt - 1, dayFromEt
                );
                dpd.setThemeDark(false);
                dpd.showYearPickerFirst(false);
                dpd.setAccentColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                dpd.setTitle("Tanggal Awal");
                dpd.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });

        tglAkhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String getDateNow = tglAkhir.getText().toString();
                String[] splitDate = getDateNow.split("-");

                // Same parsing as the start field, overwriting the same shared scratch fields.
                yearFromEt = Integer.parseInt(splitDate[2]);
                monthFromEt = Integer.parseInt(splitDate[1]);
                dayFromEt = Integer.parseInt(splitDate[0]);

                // Uses the end-date listener, so the chosen date goes to setTglAkhir.
                dpd = DatePickerDialog.newInstance(
                        PersetujuanCutiActivity.this.datePickerAkhirListener,
                        yearFromEt, monthFromEt - 1, dayFromEt
                );
                dpd.setThemeDark(false);
                dpd.showYearPickerFirst(false);
                dpd.setAccentColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                dpd.setTitle("Tanggal Akhir");
                dpd.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });
    }

    private void setTglAwal(int year, int monthOfYear, int dayOfMonth) {
        String strYear = "";
        String strMonth = "";
        String strDay = "";

        // Undoes the zero-based month: picker month 8 becomes 9 and pads to "09", day 7 pads to
        // "07", giving "07-09-" plus the year.
        monthOfYear = monthOfYear + 1;
        strYear = String.valueOf(year);
        strMonth = String.valueOf((monthOfYear < 10) ? ("0" + monthOfYear) : monthOfYear);
        strDay = String.valueOf((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth);
        String dateFrom = strDay + "-" + strMonth + "-" + strYear;
        tglAwal.setText(dateFrom);

        // Recounts from both fields' current text, so the untouched end date is sent alongside the
        // new start date, with leave type code "1".
        getLamaCuti(tglAwal.getText().toString(), tglAkhir.getText().toString(), "1");
    }

    private void setTglAkhir(int year, int monthOfYear, int dayOfMonth) {
        String strYear = "";
        String strMonth = "";
        String strDay = "";

        monthOfYear = monthOfYear + 1;
        strYear = String.valueOf(year);
        strMonth = String.valueOf((monthOfYear < 10) ? ("0" + monthOfYear) : monthOfYear);
        strDay = String.valueOf((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth);
        String dateTo = strDay + "-" + strMonth + "-" + strYear;
        tglAkhir.setText(dateTo);

        // Same recount as setTglAwal, now with the new end date.
        getLamaCuti(tglAwal.getText().toString(), tglAkhir.getText().toString(), "1");
    }

    /**
     * The String parameters shadow the TextView fields, so inside this method tglAwal and tglAkhir
     * are the texts passed in.
     */
    private void getLamaCuti(final String tglAwal, final String tglAkhir, final String kdJnsCuti) {
        AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("RESPONSE " + response);

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("success").equals("success")) {
                        String result = jsonObject.getString("message");
                        // The server's message is taken as the day count and shown verbatim.
                        jumlahSetuju.setText(result);
                    } else {
                        Toast.makeText(PersetujuanCutiActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing the count makes sendData refuse to submit until a later recount
                // succeeds.
                jumlahSetuju.setText("");
                Snackbar snackbar = Snackbar.make(content, R.string.transfer_data_failed, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The action only rechecks connectivity; it does not resend the
                                // recount, which needs another date pick.
                                checkConnection();
                            }
                        });
                snackbar.show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("val", nipPegawai);
                params.put("src", src);
                // The content value selects the server action on the URL shared with sendData.
                params.put("content", "getLamaCuti");
                params.put("kdJnsCuti", kdJnsCuti);
                params.put("tglAwal", tglAwal);
                params.put("tglAkhir", tglAkhir);
                return params;
            }
        };

        // Same timeout and retry schedule as sendData: 5000, 15000, then 45000 ms.
        int socketTimeOut = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeOut, 2, 2);
        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(strReq);
    }
}
