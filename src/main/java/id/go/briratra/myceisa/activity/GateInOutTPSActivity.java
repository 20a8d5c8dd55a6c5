/*
 * Looks up gate-in or gate-out documents, either by container number or by registration number
 * plus date, and lists the results. onCreate wires the views. The gate tabs and the packaging
 * radio group only reset the result area. The search button checks the input with checkField,
 * builds the base path into url and calls getDataInOutTPS. That method sends a Volley GET whose
 * getUrl override appends the paging, office and process-code query parameters, and getKodeProses
 * also sets parJenisTPS while this runs. A successful reply is turned into GateDokumen objects
 * shown by GateInOutTPSAdapter; a parse or network error closes the screen.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateInOutTPSAdapter;
import id.go.briratra.myceisa.models.GateDokumen;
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

public class GateInOutTPSActivity extends AppCompatActivity {

    EditText etNoKontainer, etNoDaftar;
    TextView tvTglDaftar, tvHasil;
    Button btCari;
    RadioButton rbKontainer, rbKemasan, btGateIn, btGateOut;
    /**
     * Only one of these input rows is meant to be visible at a time. checkPackaging switches them:
     * the container row for the container search, the number and date rows for the package search.
     */
    TableRow llNoKontainer, llNoDaftar, llTglDaftar;
    LinearLayout llHasil;
    RadioGroup rgPackaging, toggle;
    private GateInOutTPSAdapter adapter;
    RecyclerView recyclerView;
    RelativeLayout rlNoData;

    /**
     * myCalendar and date are replaced each time the date field is tapped, because datePicker runs
     * before every dialog is shown.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;

    /**
     * url holds the search path without query parameters, set by the search button. convertedUrl
     * receives the full URL with query string each time getUrl runs. parJenisTPS is written as a
     * side effect of getKodeProses.
     */
    String url, convertedUrl, tglDaftar, noDaftar, parJenisTPS;
    /**
     * kodeKantor, kodeIn and kodeOut are assigned in onCreate; kodeKantor and the selected kodeIn
     * or kodeOut value go out as query parameters on every search.
     */
    String kodeKantor, kodeIn, kodeOut, kodeProses = "", param = "", param1= "", param2 = "";
    /**
     * flag and paramKon are passed to the adapter with each new result list. paramKon is only
     * assigned when the container search runs, so after a package search it still holds the last
     * container number entered.
     */
    String paramPackaging = "", sNoKontainer = "", sTglDaftar, sNoDaftar, flag = "", paramKon="";

    /**
     * Rebuilt from scratch on every successful response, so results never accumulate across
     * searches.
     */
    private List<GateDokumen> tpsList;
    /**
     * Created lazily on the first search and reused after that; onDestroy stops it.
     */
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_in_out_tps_activity);

        btGateIn = (RadioButton) findViewById(R.id.toggle_gate_in);
        btGateOut = (RadioButton) findViewById(R.id.toggle_gate_out);
        etNoKontainer = (EditText) findViewById(R.id.et_no_kontainer);
        etNoDaftar = (EditText) findViewById(R.id.et_no_daftar);
        tvTglDaftar = (TextView) findViewById(R.id.tv_tgl_daftar);
        tvHasil = (TextView) findViewById(R.id.tv_hasil);
        btCari = (Button) findViewById(R.id.btn_cari);
        rbKontainer = (RadioButton) findViewById(R.id.rb_kontainer);
        rbKemasan = (RadioButton) findViewById(R.id.rb_kemasan);
        llNoKontainer = (TableRow) findViewById(R.id.ll_no_kontainer);
        llNoDaftar = (TableRow) findViewById(R.id.ll_no_daftar);
        llTglDaftar = (TableRow) findViewById(R.id.ll_tgl_daftar);
        llHasil = (LinearLayout) findViewById(R.id.ll_hasil);
        rgPackaging = (RadioGroup) findViewById(R.id.rg_packaging);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);

        toggle = (RadioGroup) findViewById(R.id.toggle);

        // These codes are fixed here rather than chosen by the user; getParams and getKodeProses
        // read them when a request is built.
        kodeKantor = "040300";
        kodeIn = "500";
        kodeOut = "501";

        // Gate-in and container search start selected. The packaging listener is attached only
        // afterwards, so the initial row visibility comes from the layout, not from
        // checkPackaging.
        btGateIn.setChecked(true);
        rbKontainer.setChecked(true);

        checkPackaging();

        // Switching tabs only restyles the two buttons and hides old results. The gate direction
        // itself is read from the checked state when the next request is built.
        btGateIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btGateIn.setBackgroundResource(R.drawable.tab_left_solid);
                btGateOut.setBackgroundResource(R.drawable.tab_right_stroke);

                recyclerView.setAdapter(null);
                llHasil.setVisibility(View.GONE);
            }
        });

        btGateOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btGateIn.setBackgroundResource(R.drawable.tab_left_stroke);
                btGateOut.setBackgroundResource(R.drawable.tab_right_solid);

                recyclerView.setAdapter(null);
                llHasil.setVisibility(View.GONE);
            }
        });

        // datePicker must run first, because it creates myCalendar and the listener that the
        // dialog needs. Since the calendar is new each time, the dialog always opens at the
        // current date rather than the last one picked.
        tvTglDaftar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker();
                new DatePickerDialog(GateInOutTPSActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The three inputs are read into fields before validation, because checkField and the URL
        // building both use those copies, not the views.
        btCari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sNoKontainer = etNoKontainer.getText().toString();
                sTglDaftar = tvTglDaftar.getText().toString();
                sNoDaftar = etNoDaftar.getText().toString();

                if (checkField()) {
                    if (rbKontainer.isChecked()) {
                        param1 = getResources().getString(R.string.get_no_kontainer);
                        param2 = sNoKontainer;
                        flag = "bykontainer";
                        paramKon = sNoKontainer;
                    } else if (rbKemasan.isChecked()) {
                        param1 = getResources().getString(R.string.get_no_daftar);
                        // For the package search the number and date form two path segments. For
                        // example, number 123 and a picked date give "123/yyyy-MM-dd" after the
                        // get_no_daftar segment.
                        param2 = sNoDaftar +"/"+ sTglDaftar;
                        flag = "bykemasan";
                    }
                    // Only the path is built here. The query string is added later by the
                    // request's getUrl override.
                    url = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.get_docGate) + param1 +"/"+ param2;

                    getDataInOutTPS();
                }
            }
        });
    }

    /**
     * Returns true only when the fields for the selected search type are non-empty.
     * Whitespace-only input passes, since the check is an equality test against the empty string.
     * If neither radio button were checked, it would return false without a message.
     */
    private boolean checkField() {
        boolean bool = false;
        if(rbKontainer.isChecked()) {
            bool = !sNoKontainer.equals("");
            if(!bool)
                Toast.makeText(this, "Lengkapi nomor kontainer", Toast.LENGTH_SHORT).show();
        } else if (rbKemasan.isChecked()) {
            bool = (!sNoDaftar.equals("") && !sTglDaftar.equals(""));
            if(!bool)
                Toast.makeText(this, "Lengkapi nomor dan tanggal daftar", Toast.LENGTH_SHORT).show();
        }

        return bool;
    }

    /**
     * Falls back to gate-in when neither tab is checked. Besides returning kodeIn or kodeOut, it
     * sets parJenisTPS to the matching label. Because getParams calls it while the URL is built,
     * parJenisTPS is set before the response handler passes it to the adapter.
     */
    private String getKodeProses() {
        String kode = "";
        if(btGateIn.isChecked()) {
            kode = kodeIn;
            parJenisTPS = "gate-in";
        } else if (btGateOut.isChecked()) {
            kode = kodeOut;
            parJenisTPS = "gate-out";
        } else {
            kode = kodeIn;
            parJenisTPS = "gate-in";
        }

        return kode;
    }

    /**
     * Only prepares the listener; the caller shows the dialog. monthOfYear is zero-based as
     * Calendar expects, so a value of 0 is formatted as month 01.
     */
    private void datePicker(){
        myCalendar = Calendar.getInstance();

        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps the digits and pattern output fixed regardless of the device
                // language, which matters because this text goes into the request path.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                tvTglDaftar.setText(sdf.format(myCalendar.getTime()));
            }
        };

    }

    /**
     * Changing the search type clears the previous results, so a list from one search type is
     * never shown under the inputs of the other.
     */
    void checkPackaging() {
        rgPackaging.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                switch(checkedId) {
                    case R.id.rb_kontainer :
                        llHasil.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);

                        llNoDaftar.setVisibility(View.GONE);
                        llTglDaftar.setVisibility(View.GONE);
                        llNoKontainer.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_kemasan :
                        llHasil.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);

                        llNoKontainer.setVisibility(View.GONE);
                        llNoDaftar.setVisibility(View.VISIBLE);
                        llTglDaftar.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    void getDataInOutTPS() {
        Log.d("Load data Gate In","START");
        // The same dialog is dismissed on success, on a non-success message and on network error.
        // On a JSONException thrown after the first dismiss call, the activity is finished
        // instead.
        final ProgressDialog dialog = Utils.showDialog(this, "Loading...");
        dialog.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, convertedUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                // Process the JSON
                try {

                    // A reply whose message is anything other than "success" shows that message
                    // text in a toast and leaves the current list untouched.
                    String jsonStr = response.getString("message");
                    if (jsonStr.equals("success")) {
                        dialog.dismiss();
                        tpsList = new ArrayList<>();

                        // The data value is read as a string and parsed again as an array. A
                        // missing key, or a value that is not array text, throws JSONException,
                        // which finishes the activity.
                        JSONArray jsonArray = new JSONArray(response.getString("data"));

                        // An empty array shows the no-data panel and hides the result area. The
                        // loop below then adds nothing and the adapter gets an empty list.
                        if (jsonArray.length() == 0) {
                            rlNoData.setVisibility(View.VISIBLE);
                            llHasil.setVisibility(View.GONE);
                        } else if(jsonArray.length() > 0) {
                            rlNoData.setVisibility(View.GONE);
                            llHasil.setVisibility(View.VISIBLE);
                        }
                        Log.e("List Gate  TPS", jsonArray.toString());

                        for (int i= 0; i < jsonArray.length(); i++) {

                            // optString returns an empty string for absent keys, so a record with
                            // missing fields still becomes a GateDokumen rather than failing the
                            // whole parse.
                            JSONObject gate_dokumenJsonObject = jsonArray.getJSONObject(i);

                            GateDokumen gateDokumen = new GateDokumen();
                            gateDokumen.setIdHeader(gate_dokumenJsonObject.optString("idHeader"));
                            gateDokumen.setIdProses(gate_dokumenJsonObject.optString("idPProse"));
                            gateDokumen.setKodeDokumen(gate_dokumenJsonObject.optString("kodeDokumen"));
                            gateDokumen.setNamaDokumen(gate_dokumenJsonObject.optString("namaDokumen"));
                            gateDokumen.setKodeKantor(gate_dokumenJsonObject.optString("kodeKantor"));
                            gateDokumen.setKodeJalur(gate_dokumenJsonObject.optString("kodeJalur"));
                            gateDokumen.setNomorAju(gate_dokumenJsonObject.optString("nomorAju"));
                            gateDokumen.setNomorDaftar(gate_dokumenJsonObject.optString("nomorDaftar"));
                            gateDokumen.setIdPerusahaan(gate_dokumenJsonObject.optString("idPerusahaan"));
                            gateDokumen.setKodeProses(gate_dokumenJsonObject.optString("kodeProses"));
                            gateDokumen.setNamaProses(gate_dokumenJsonObject.optString("namaProses"));
                            gateDokumen.setNpwp(gate_dokumenJsonObject.optString("npwp"));
                            gateDokumen.setNip(gate_dokumenJsonObject.optString("nip"));
                            gateDokumen.setNamaPerusahaan(gate_dokumenJsonObject.optString("namaPerusahaan"));
                            gateDokumen.setJumlahKontainer(gate_dokumenJsonObject.optString("jumlahKontainer"));
                            gateDokumen.setNomorKontainer(gate_dokumenJsonObject.optString("nomorKontainer"));
                            gateDokumen.setTanggalDaftar(gate_dokumenJsonObject.optString("tanggalDaftar"));
                            gateDokumen.setWaktuAreaTransit(gate_dokumenJsonObject.optString("waktuAreaTransit"));
                            gateDokumen.setWaktuBongkar(gate_dokumenJsonObject.optString("waktuBongkar"));
                            gateDokumen.setWaktuStuffing(gate_dokumenJsonObject.optString("waktuStuffing"));
                            gateDokumen.setWaktuMulaiPfpd(gate_dokumenJsonObject.optString("waktuMulaiPfpd"));
                            gateDokumen.setWaktuTerimaHardcopy(gate_dokumenJsonObject.optString("waktuTerimaHardCopy"));

                            tpsList.add(gateDokumen);

                        }

                        // A new adapter and layout manager are made for each response instead of
                        // updating the old adapter, so the list always reflects only the latest
                        // reply.
                        adapter = new GateInOutTPSAdapter(GateInOutTPSActivity.this, tpsList, parJenisTPS, flag, paramKon);
                        adapter.notifyDataSetChanged();


                        // Setting RecyclerView
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(GateInOutTPSActivity.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(adapter);

                    } else {
                        Toast.makeText(GateInOutTPSActivity.this, jsonStr, Toast.LENGTH_SHORT).show();
                    } // end if msg success


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.error_parse_json) + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                    // Any malformed reply closes the screen after the error toast, rather than
                    // leaving the user on a half-updated list.
                    finish();
                }

            } // end on response

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("TAG", "Error : " + error.getMessage());
                dialog.dismiss();
                // Every Volley failure (timeout, HTTP error status, no connection) shows the same
                // no-internet message and closes the activity.
                Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {
            @Override
            public Map<String,String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                params.put("size", "100");
                params.put("page", "0");
                params.put("kodeKantor", kodeKantor);
                // Calling getKodeProses here reads the tab state at request time and also sets
                // parJenisTPS for the adapter.
                params.put("kodeProses", getKodeProses());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return headers;
            }

            @Override
            public String getUrl() {
                StringBuilder urlBuilder = new StringBuilder(url);
                int i = 1;
                for (Map.Entry<String, String> entry : getParams().entrySet()) {
                    if (i == 1)
                        urlBuilder.append("?" + entry.getKey() + "=" + entry.getValue());
                    else
                        urlBuilder.append("&" + entry.getKey() + "=" + entry.getValue());

                    i++;
                }
                // Also stored in convertedUrl, overwriting the field each time Volley asks for the
                // URL.
                convertedUrl = urlBuilder.toString();
                Log.e("convertedUrl", convertedUrl);
                return convertedUrl;
            }
        };

        // A 5000 ms initial timeout with one retry. With a backoff multiplier of 1, Volley adds
        // 5000 × 1 to the timeout, so the retry waits up to 10000 ms before the error listener
        // runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, 1f));

        // Adding request to volley request queue
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(this);
        mRequestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The queue exists only if a search was made. Stopping it halts its dispatcher threads so
        // no further requests are processed once the activity is gone.
        if (mRequestQueue != null)
            mRequestQueue.stop();
        super.onDestroy();
    }
}
