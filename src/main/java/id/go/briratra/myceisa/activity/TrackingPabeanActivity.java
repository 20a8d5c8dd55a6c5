/*
 * Lets the user look up PIB or PEB tracking records by NPWP and year, with an optional month and
 * an optional CAR or "No. Daftar" search, and lists the matches. The search button hides earlier
 * results and calls checkConnection. formValidation then copies the form into the public fields
 * and starts requestData only when the required inputs are present, and requestData POSTs them
 * with Volley. getParams reads those fields only when Volley builds the request body, so they are
 * state shared between validation and sending. The response JSON becomes PabeanTracking objects
 * with nested PabeanStatus lists shown through TrackingPabeanAdapter, and a tapped row opens
 * TrackingDetailPabeanActivity with that object.
 */
package id.go.briratra.myceisa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.TrackingPabeanAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.PabeanStatus;
import id.go.briratra.myceisa.models.PabeanTracking;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.ImageCaches;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingPabeanActivity extends AppCompatActivity {


    /**
     * Form values from the last validated search: formValidation sets bln, thn, npwp, cari and
     * param, the document spinner listener sets doc, and getParams reads them all later.
     */
    public String bln;
    public String thn;
    public String npwp;
    /**
     * Derived once in onCreate and sent as the "src" POST field; getParams leaves it out of the
     * logged copy of the parameters.
     */
    private String src;
    public String doc;
    public String cari;
    public String param;

    EditText etParam, etNpwp;
    Spinner spnDoc, spnTahun, spnBulan, spnCari;
    Button searchButton;


    private LinearLayout content, loaderBox, failedBox, successBox;
    private TextView tvError;
    private RecyclerView recyclerView;

    /**
     * POST endpoint built from two string resources; also the key whose Volley cache entry is
     * invalidated before each search.
     */
    private String url;

    private ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) { //INISIALISASI KOMPONEN
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackingpabean);

        url = getString(R.string.url_public) + getString(R.string.context_trackingpabean);

        // Computed from a fixed string by ImageCaches.getImage; the result is used only through
        // src.
        ImageCaches imageCaches = new ImageCaches();
        String source = "n3?&9f3%rdJPaQLjXJ6ge$&";
        String res = imageCaches.getImage(source);
        src = res;

        // Each spinner is looked up before its fill method runs, because fillItemsSpinner sets the
        // adapter on the field and would find it null otherwise.
        etParam = (EditText) findViewById(R.id.et_input_param);
        etNpwp = (EditText) findViewById(R.id.etNpwp);
        spnDoc = (Spinner) findViewById(R.id.tv_doc);
        spnDocItems();
        spnTahun = (Spinner) findViewById(R.id.spinner_tahun);
        spnTahunItems();
        spnBulan = (Spinner) findViewById(R.id.spinner_bulan);
        spnBulanItems();
        spnCari = (Spinner) findViewById(R.id.spinner_cari);
        spnCariItems();

        content = (LinearLayout) findViewById(R.id.content);
        tvError = (TextView) findViewById(R.id.error_message);
        loaderBox = (LinearLayout) findViewById(R.id.loader_box);
        failedBox = (LinearLayout) findViewById(R.id.failed_box);
        successBox = (LinearLayout) findViewById(R.id.success_box);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // HIDE FIELD CONTAINER AT FIRST
        content.setVisibility(View.GONE);

        cd = new ConnectionDetector(getApplicationContext());

        searchButton = (Button) findViewById(R.id.search_button);



        // Shows the parameter field only while a search type other than "-" is chosen; hiding it
        // first means that choosing "-" again hides it.
        spnCari.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                etParam.setVisibility(View.GONE);


                if (!spnCari.getSelectedItem().toString().equals("-")) {
                    etParam.setVisibility(View.VISIBLE);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        //spinner listener
        spnDoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // doc is set only here, so getParams sends whichever document type this spinner last
            // reported.
            @Override
            public void onItemSelected(
                    AdapterView<?> adapterView, View view, int i, long l) {
                doc = "";
                doc = spnDoc.getSelectedItem().toString();
                Toast.makeText(TrackingPabeanActivity.this, "doc "+doc, Toast.LENGTH_SHORT).show();
            }

            @Override


            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        searchBtnClickListener();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The caller's "param" ("PIB" or "PEB") is the document the picker starts on.
        if ("PEB".equals(getIntent().getStringExtra("param"))) {
            // Index 1 is "PEB" because spnDocItems adds PIB then PEB; any other or missing extra
            // leaves PIB at index 0.
            spnDoc.setSelection(1);
        }

    }

    //DIGUNAKAN UNTUK MENAMPILKAN DATA KE SPINNER
    public void spnTahunItems() {
        //tahun
        List<String> tahun = new ArrayList<>();
        // Years run newest first, from the current year down to 2012, so selection 0 is the
        // current year; if the current year is 2020, the list is 2020 to 2012, nine entries.
        for (int i = Calendar.getInstance().get(Calendar.YEAR); i >= 2012; i--) {
            tahun.add(Integer.toString(i));
        }
        fillItemsSpinner(tahun, "tahun");
        spnTahun.setSelection(0);
    }

    //DIGUNAKAN UNTUK MENAMPILKAN DATA KE SPINNER
    public void spnBulanItems() {
        //bulan
        String[] bulanarr = {"-", "JAN", "FEB", "MAR", "APR", "MEI", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DES"};
        // The position in this list doubles as the month number in formValidation, with "-" at
        // position 0 meaning no month.
        List<String> bulan = new ArrayList<>(Arrays.asList(bulanarr));
        fillItemsSpinner(bulan, "bulan");
        spnBulan.setSelection(0);
    }

    //DIGUNAKAN UNTUK MENAMPILKAN DATA KE SPINNER
    public void spnCariItems() {
        //cari
        List<String> cari = new ArrayList<>();
        // These labels are compared literally in formValidation and getParams, so renaming one
        // changes the request that is sent.
        cari.add("-");
        cari.add("CAR");
        cari.add("No. Daftar");
        fillItemsSpinner(cari, "cari");
        spnCari.setSelection(0);
    }

    //DIGUNAKAN UNTUK MENAMPILKAN DATA KE SPINNER
    public void spnDocItems() {
        List<String> doc = new ArrayList<String>();
        doc.add("PIB");
        doc.add("PEB");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, doc);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fillItemsSpinner(doc, "jenisDoc");
    }


    /**
     * Builds a new adapter over nilai and assigns it to the spinner named by type; an unknown type
     * assigns nothing.
     */
    private void fillItemsSpinner(List<String> nilai, String type) {
        ArrayAdapter<String> data = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, nilai);
        data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        switch (type) {
            case "tahun":
                spnTahun.setAdapter(data);
                break;
            case "bulan":
                spnBulan.setAdapter(data);
                break;
            case "jenisDoc":
                spnDoc.setAdapter(data);
                break;
            case "cari":
                spnCari.setAdapter(data);
                break;
        }
    }

    private void searchBtnClickListener() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //CEK KONEKSI INTERNET DULU BRO
                content.setVisibility(View.GONE);
                checkConnection();
            }
        });
    }

    //FUNCTION TO CHECK INTERNET CONNETION
    private void checkConnection() {
        content.setVisibility(View.GONE);

        try {

            if (cd.isConnectingToInternet()) {
                // Before validating, the cache entry for url is invalidated with fullExpire true,
                // so Volley does not answer the search from a stored response.
                Log.i("Internet Connected", "Yes");
                // remove cache url
                AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);
                formValidation();
            } else {
                // Without connectivity, an indefinite Snackbar offers a recheck that reruns this
                // method; nothing is sent until a check succeeds.
                Snackbar
                        .make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkConnection();
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            // Any exception from the check is only printed, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Copies the form into the shared fields, then starts requestData when NPWP is filled. If a
     * search type other than "-" is chosen, the parameter text must be filled as well; otherwise a
     * toast explains what is missing.
     */
    public void formValidation() {

        int bl = spnBulan.getSelectedItemPosition();
        thn = spnTahun.getSelectedItem().toString();
        npwp = etNpwp.getText().toString();


        //JIKA BULAN DIBAWAH 10 DAN DIATAS 1 MAKA MENAMBAHKAN "0"
        if (bl >= 1 && bl < 10) {
            // The spinner position is the month number: position 3 ("MAR") gives "03", position 11
            // ("NOV") gives "11", and position 0 ("-") gives "-".
            bln = "0" + Integer.toString(bl);
        }
        //JIKA MEMILIH "-" LAKUKAN
        else if (bl == 0) {
            bln = "-";
        } else {
            bln = Integer.toString(bl);
        }

        cari = spnCari.getSelectedItem().toString();


        // Reset so that a search with no search type does not reuse parameter text from an earlier
        // search.
        param = "";
        //NPWP DAPAT ADA TANPA ADA NO DAFTAR / CAR
        if (!"".equals(npwp)) {
            if (!cari.equals("-")) {
                param = etParam.getText().toString();
                if (!"".equals(param) && param != null) {
                    // The loader appears before the request, and every response path, including
                    // errors, hides it again.
                    loaderBox.setVisibility(View.VISIBLE);
                    requestData();
                } else {
                    Toast.makeText(this, "Parameter wajib diisi", Toast.LENGTH_SHORT).show();
                    etParam.requestFocus();
                    // Focuses the field and asks for the soft keyboard so the user can type the
                    // missing value.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etParam, InputMethodManager.SHOW_IMPLICIT);
                }

            } else {
                // Ada NPWP tapi No Daftar Kosong
                loaderBox.setVisibility(View.VISIBLE);
                requestData();
            }
        } else {
            Toast.makeText(this, "Parameter NPWP wajib diisi", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Sends the search as a form-encoded POST through the app's shared request queue; Volley runs
     * both callbacks on the main thread, where they switch the loader, content, success and
     * failure boxes.
     */
    private void requestData() {
        final StringRequest trackingtRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.i("RESPONSE", response);
                        try {
                            JSONObject jobj = new JSONObject(response);
                            // success is read as a string and compared with "true", so the key
                            // must be present; a missing key throws JSONException and ends in the
                            // catch below.
                            if (jobj.getString("success").equals("true")) {
                                List<PabeanTracking> results = new ArrayList<PabeanTracking>();
                                // detail is read with getString and parsed again, which accepts
                                // either a JSON array or a string holding one; each element needs
                                // aju, npwp, perusahaan, status and detil.
                                JSONArray jarray = new JSONArray(jobj.getString("detail"));
                                for (int i = 0; i < jarray.length(); i++) {
                                    JSONObject detailJson = jarray.getJSONObject(i);
                                    PabeanTracking hasil = new PabeanTracking();
                                    hasil.setAju(detailJson.getString("aju"));
                                    hasil.setNpwp(detailJson.getString("npwp"));
                                    hasil.setPerusahaan(detailJson.getString("perusahaan"));
                                    hasil.setStatus(detailJson.getString("status"));
                                    List<PabeanStatus> det = new ArrayList<PabeanStatus>();
                                    // Same pattern for the nested detil list; seqRespon must be
                                    // numeric for getLong.
                                    JSONArray jarray2 = new JSONArray(detailJson.getString("detil"));
                                    for (int j = 0; j < jarray2.length(); j++) {
                                        PabeanStatus hasil2 = new PabeanStatus();
                                        JSONObject detJson = jarray2.getJSONObject(j);
                                        hasil2.setSeqRespon(detJson.getLong("seqRespon"));
                                        hasil2.setJnsRespon(detJson.getString("jnsRespon"));
                                        hasil2.setWkRespon(detJson.getString("wkRespon"));
                                        hasil2.setNamaRespon(detJson.getString("namaRespon"));
                                        det.add(hasil2);
                                    }
                                    hasil.setDetil(det);
                                    results.add(hasil);
                                }
                                displayListTracking(results);

                                // Success path: the loader goes off, the result container comes
                                // on, and the success box is shown in place of the failure box.
                                loaderBox.setVisibility(View.GONE);
                                content.setVisibility(View.VISIBLE);
                                failedBox.setVisibility(View.GONE);
                                successBox.setVisibility(View.VISIBLE);
                            } else {
                                // Any success value other than "true" shows the server's message
                                // field in the failure box; if message is absent, JSONException is
                                // thrown here.
                                loaderBox.setVisibility(View.GONE);
                                content.setVisibility(View.VISIBLE);
                                failedBox.setVisibility(View.VISIBLE);
                                successBox.setVisibility(View.GONE);
                                tvError.setText(jobj.getString("message"));
                            }
                        } catch (JSONException e) {

                            // Malformed JSON only brings a toast and hides the loader; content
                            // stays hidden from the search click.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                            loaderBox.setVisibility(View.GONE);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("TAG", "Error: " + error.getMessage());
                        // A network or HTTP failure hides the loader and offers a recheck that
                        // reruns checkConnection, which validates the form again before resending.
                        loaderBox.setVisibility(View.GONE);

                        Snackbar
                                .make(content, R.string.transfer_data_failed, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.recheck, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        checkConnection();
                                    }
                                })
                                .show();

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this while building the body, so it reads the fields as the latest
                // formValidation and spinner selection left them.
                Map<String, String> params = new HashMap<String, String>();
                // the POST parameters:
                //NPWP = NPWP
                //SRC = FIX
                //DOC = PIB/PEB
                //TAHUN = 2016
                // BULAN = JAN-DES (DALAM ANGKA)
                // CARI = CAR/NO_PIB/NO_DAFTAR
                // PARAM = SESUAI SEARCHING
                if ("-".equals(bln)) {
                    // A month of "-" is sent as an empty bulan.
                    params.put("bulan", "");
                } else {
                    params.put("bulan", bln);
                }
                if ("-".equals(cari) && (param != null || "".equals(param))) {
                    params.put("cari", "");
                    params.put("param", "");
                } else {
                    // The search code depends on the document type: "No. Daftar" becomes no_pib
                    // for PIB and no_daftar for PEB, while CAR becomes car for both. If doc
                    // matches neither, cari and param are not sent.
                    if ("PIB".equals(doc)) {
                        if ("No. Daftar".equals(cari)) {
                            params.put("cari", "no_pib");
                            params.put("param", param);
                        } else if ("CAR".equals(cari)) {
                            params.put("cari", "car");
                            params.put("param", param);
                        }
                    } else if ("PEB".equals(doc)) {
                        if ("No. Daftar".equals(cari)) {
                            params.put("cari", "no_daftar");
                            params.put("param", param);
                        } else if ("CAR".equals(cari)) {
                            params.put("cari", "car");
                            params.put("param", param);
                        }
                    }
                }


                // These fields go with every search: src comes from onCreate, doc from the spinner
                // listener and the rest from formValidation.
                params.put("src", src);
                params.put("doc", doc);
                params.put("tahun", thn);
                params.put("npwp", npwp);
                params.put("content", getString(R.string.param_content));
                // log the parameters without the src value
                Map<String, String> logged = new HashMap<String, String>(params);
                logged.remove("src");
                String parjs = new Gson().toJson(logged);
                Log.e("param", (parjs + " " + url));
                return params;
            }

        };

        // Timeout of 5000 ms per attempt, with the default retry count and a backoff multiplier of
        // 1, so each retry keeps the same 5000 ms timeout.
        trackingtRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        // Adding request to request queue
        AppController.getInstance().getRequestQueue().add(trackingtRequest);
    }

    /**
     * Each search installs a new adapter; tapping a row passes that PabeanTracking as "EXTRA_OBJ"
     * to TrackingDetailPabeanActivity and plays the forward transition.
     */
    private void displayListTracking(List<PabeanTracking> results) {
        TrackingPabeanAdapter adapter = new TrackingPabeanAdapter(results);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TrackingPabeanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PabeanTracking obj, int position) {
                Intent intent = new Intent(TrackingPabeanActivity.this, TrackingDetailPabeanActivity.class);
                Log.d("detilpabean",""+obj.getDetil());
                intent.putExtra("EXTRA_OBJ", obj);
                startActivity(intent);
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same open_main/close_next pair as TrackingDetailTpbActivity uses when going back.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle navigation icon press
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow, enabled in onCreate, is routed through onBackPressed so it
            // gets the same transition.
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
