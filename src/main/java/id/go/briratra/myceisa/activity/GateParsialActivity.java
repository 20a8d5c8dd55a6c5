/*
 * Lists gate documents for one office, fetched from a remote JSON service, and narrows the list by
 * typed search text. onCreate builds the base address from string resources and starts
 * loadDokumen. Its Volley request adds size, page and office code as query parameters, turns each
 * element of the response's data array into a GateDokumen in gateDokumenList, and shows them
 * through GateParsialAdapter. The search view sends each text change to that adapter, which exists
 * only after a successful load. The options menu opens a filter dialog whose document type and
 * picked date are kept in fields.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SearchView;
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

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateParsialAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.DokumenGateIn;
import id.go.briratra.myceisa.models.GateDokumen;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GateParsialActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    SearchView svSearch;
    GateParsialAdapter adapter;
    RecyclerView recyclerView;
    List<GateDokumen> gateDokumenList;
    List<DokumenGateIn> parsialList;

    RelativeLayout rlNoData;

    /**
     * Filled from the filter dialog when its search button is pressed.
     */
    String noDaftar, tglDokumen;
    String src;

    //volley
    String url, convertedUrl;
    ConnectionDetector cd;
    String nipPegawai;
    String kodeKantor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_activity_listdokumen);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Base address made of four resource strings; the query string is appended later in the
        // request's getUrl override.
        url = getString(R.string.url_main_gate) + getString(R.string.url_controller_gate) + getString(R.string.get_docGate) + getString(R.string.gateout);
        // Fixed office code, sent as the kodeKantor query parameter on every load.
        kodeKantor = "011200";

        recyclerView = findViewById(R.id.recylcerView);
        rlNoData = findViewById(R.id.rlNoData);
        svSearch = findViewById(R.id.sv_search);
        svSearch.setOnQueryTextListener(this);

        // Runs after the views are bound, because the response callback writes to rlNoData and
        // recyclerView.
        loadDokumen();


    }

    /**
     * Sends one GET request and fills the list from the reply; failures either show a toast or
     * close the screen, depending on where they occur.
     */
    private void loadDokumen() {
        // The dialog is dismissed on each path: after any reply arrives, on a JSON error and on a
        // network error.
        final ProgressDialog dialog = Utils.showDialog(this, "");
        dialog.show();

        // The address Volley uses is the one returned by the getUrl override below, which rebuilds
        // it from url and getParams each time it is asked.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, convertedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("respons", response);
                try {
                    // Dismissed before parsing begins, so a parse failure further down cannot
                    // leave the dialog on screen.
                    dialog.dismiss();

                    JSONObject jsonObject = new JSONObject(response);

                    // Three checks in turn: message must be "success", status "OK" and total not
                    // "0". Each failing check shows its own toast and keeps the screen open. A
                    // missing key makes getString throw, which lands in the catch and closes the
                    // activity.
                    if (jsonObject.getString("message").equals("success")) {
                        if (jsonObject.getString("status").equals("OK")) {
                            if (!jsonObject.getString("total").equals("0")) {


                                gateDokumenList = new ArrayList<>();

                                // data is read as text and parsed again, so both a nested array
                                // and a string holding an array are accepted.
                                JSONArray array = new JSONArray(jsonObject.getString("data"));

                                // An empty array with a nonzero total shows the no-data panel; the
                                // list and adapter are still set up with zero items.
                                if (array.length() == 0) {
                                    rlNoData.setVisibility(View.VISIBLE);
                                }

                                // Every field is read with getString, so one item missing any key
                                // throws and the catch closes the screen, discarding the items
                                // already parsed.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject objArray = array.getJSONObject(i);

                                    GateDokumen gateDokumen = new GateDokumen();
                                    gateDokumen.setIdHeader(objArray.getString("idHeader"));
                                    gateDokumen.setIdProses(objArray.getString("idProses"));
                                    gateDokumen.setNamaDokumen(objArray.getString("namaDokumen"));
                                    gateDokumen.setKodeKantor(objArray.getString("kodeKantor"));
                                    gateDokumen.setNomorAju(objArray.getString("nomorAju"));
                                    gateDokumen.setNomorDaftar(objArray.getString("nomorDaftar"));
                                    gateDokumen.setKodeProses(objArray.getString("kodeProses"));
                                    gateDokumen.setNamaProses(objArray.getString("namaProses"));
                                    gateDokumen.setNpwp(objArray.getString("npwp"));
                                    gateDokumen.setNamaPerusahaan(objArray.getString("namaPerusahaan"));
                                    gateDokumen.setJumlahKontainer(objArray.getString("jumlahKontainer"));
                                    gateDokumen.setTanggalDaftar(objArray.getString("tanggalDaftar"));
                                    gateDokumen.setWaktuAreaTransit(objArray.getString("waktuAreaTransit"));
                                    gateDokumen.setWaktuBongkar(objArray.getString("waktuBongkar"));
                                    gateDokumen.setWaktuStuffing(objArray.getString("waktuStuffing"));
                                    gateDokumen.setWaktuMulaiPfpd(objArray.getString("waktuMulaiPfpd"));
                                    gateDokumen.setWaktuTerimaHardcopy(objArray.getString("waktuTerimaHardcopy"));
                                    gateDokumenList.add(gateDokumen);
                                }

                                // A new adapter replaces any earlier one; it receives the gate_in
                                // label as its third argument.
                                adapter = new GateParsialAdapter(GateParsialActivity.this, gateDokumenList, getResources().getString(R.string.gate_in));
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(GateParsialActivity.this);
                                ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(adapter);

                            } else {
                                Toast.makeText(getApplicationContext(), R.string.data_tidak_ditemukan, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Status tidak OK", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Pengambilan data tidak sukses", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // Malformed JSON, or any missing key, ends the screen after printing the
                    // trace.
                    dialog.dismiss();
                    e.printStackTrace();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including a timeout or an HTTP error status, is reported
                // with the no_internet message and the screen closes.
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Builds a fresh HashMap on each call. Because HashMap iteration order is not
                // fixed, the order of parameters in the query string is not guaranteed.
                Map<String, String> params = new HashMap<String, String>();
                params.put("size", getString(R.string.default_size));
                params.put("page", getString(R.string.default_page));
                params.put("kodeKantor", kodeKantor);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Asks for JSON and adds one more header whose name and value both come from
                // string resources.
                Map<String, String> params = new HashMap<String, String>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return params;
            }

            @Override
            public String getUrl() {
                // j counts the entries so that only the first is prefixed with '?' and the rest
                // with '&'. For example, three parameters give
                // url?size=S&page=P&kodeKantor=011200, in whatever order the map yields them.
                StringBuilder builder = new StringBuilder(url);
                int j = 1;
                for (Iterator<Map.Entry<String, String>> it = getParams().entrySet().iterator(); it
                        .hasNext(); ) {
                    Map.Entry<String, String> entry = it.next();
                    if (j == 1) {
                        builder.append("?" + entry.getKey()).append(
                                "=" + entry.getValue());
                    } else {
                        builder.append("&" + entry.getKey()).append(
                                "=" + entry.getValue());
                    }
                    // Removes the entry only from the fresh map that getParams just returned; the
                    // next call builds a new one.
                    it.remove();
                    j++;
                }

                // Kept in the field and logged so the final request address can be seen.
                convertedUrl = builder.toString();

                Log.e("convertedUrl", "" + convertedUrl);

                return convertedUrl;
            }
        };

        // Each attempt waits up to 5000 ms; the retry count and backoff multiplier are Volley's
        // defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Every load goes through the queue held by AppController.
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated filter menu visible.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    /**
     * Views and state for the filter dialog; they are rebound each time klikFilter runs.
     */
    Spinner spn_kode;
    EditText et_nodoc;
    DatePickerDialog.OnDateSetListener date;
    ImageButton btn_tgl;
    TextView tv_tgl;
    String kdDokumen;


    public void klikFilter() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.gate_popup_filter);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            tv_tgl = dialog.findViewById(R.id.tv_tgl);
            btn_tgl = dialog.findViewById(R.id.btn_tgl);
            Button btnCari = dialog.findViewById(R.id.btn_cari);
            final EditText etNoDok = dialog.findViewById(R.id.et_nodaftar);
            spn_kode = dialog.findViewById(R.id.spn_kode);



            // Both helpers use tv_tgl, btn_tgl and spn_kode, so they must run after those views
            // are looked up above.
            doPicker();
            setSpinner();
            btnCari.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tglDokumen gets the dd-MM-yyyy text once a date has been picked, or
                    // otherwise whatever tv_tgl shows initially.
                    noDaftar = etNoDok.getText().toString();
                    tglDokumen = tv_tgl.getText().toString();

                    noDaftar.equals("");

                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSpinner() {
        // Entries come from the jenispengajuan array resource; kdDokumen stores the label text of
        // the chosen entry, not its position.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.jenispengajuan,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_kode.setAdapter(adapter);

        spn_kode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            String firstItem = String.valueOf(spn_kode.getSelectedItem());

            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
                kdDokumen = arg0.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Binds the date button to a picker dialog.
     */
    void doPicker() {
        // Must come first: the click handler below reads myCalendar and date, which datePicker
        // creates.
        datePicker();

        btn_tgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on myCalendar's date: today on the first open, then the last date picked,
                // since onDateSet writes the choice back into it.
                new DatePickerDialog(GateParsialActivity.this, date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


    }

    Calendar myCalendar;

    /**
     * Creates a new calendar each time, so every new filter dialog starts its picker from the
     * current date.
     */
    void datePicker() {
        myCalendar = Calendar.getInstance();
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Gives a two-digit day, two-digit month and four-digit year joined by hyphens;
                // Locale.US keeps the digits ASCII.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

                tv_tgl.setText(sdf.format(myCalendar.getTime()));
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the exit animation to the transition started by super.onBackPressed.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter opens only when a load has produced at least one item; otherwise the tap does
        // nothing.
        if (item.getItemId() == R.id.action_filter) {
            if (gateDokumenList != null && gateDokumenList.size() != 0) {
                klikFilter();
            }
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Every menu item is reported as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // The adapter exists only after a successful load, so typing before then is ignored;
        // afterwards the list is filtered on every keystroke.
        if (adapter != null) {
            adapter.filter(s);
        }
        return false;
    }
}
