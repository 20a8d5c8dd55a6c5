/*
 * Presents a gate menu in which six tiles open gate screens and one tile starts a QR scan that
 * jumps straight to a document's gate detail. A scan comes back through onActivityResult. That
 * method reads the JSON payload into idHeader, plus idKontainer when present, and calls getGateQR.
 * getGateQR sends a Volley GET whose URL its getUrl override builds from the url field plus
 * idHeader. It then checks message, status and data in the reply and opens one of five detail
 * activities chosen by kodeProses, copying the document fields into extras. The request queue is
 * created on the first lookup and stopped in onDestroy.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GateTPBActivity extends AppCompatActivity
{
    /**
     * url is the base endpoint built once in onCreate; convertedUrl holds the last full URL with
     * its query string, rewritten each time the request's getUrl runs.
     */
    private String url, convertedUrl;
    /**
     * Set from the scanned QR payload before getGateQR is called; the request reads this field
     * when it builds its parameters, so it must be assigned first.
     */
    private String idHeader;
    private String idKontainer;
    /**
     * Created on the first getGateQR call and reused after that; onDestroy stops it and sets it
     * back to null.
     */
    private RequestQueue requestQueue;
    LinearLayout llGateIn, llGateOut, llStuffing, llPembongkaran, llGateParsial, llAreaTransit, ll_scanqr;
    /**
     * Raw text of the last scanned QR code, expected to be a JSON object.
     */
    private String no_doc;
    private String kodeProses = "";
    IntentIntegrator ii_scanqr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_tpb_activity);

        llGateIn = findViewById(R.id.ll_gatein);
        llGateOut = findViewById(R.id.ll_gateout);
        llStuffing = findViewById(R.id.ll_stuffing);
        llPembongkaran = findViewById(R.id.ll_bongkar);
        llGateParsial = findViewById(R.id.ll_gateParsial);
        llAreaTransit = findViewById(R.id.ll_areaTransit);
        ll_scanqr = findViewById(R.id.ll_scanqr);

        // The scanner integration is bound to this activity, so the scan result is delivered to
        // this activity's onActivityResult.
        ii_scanqr = new IntentIntegrator(this);

        // The base endpoint is the concatenation of three string resources; query parameters are
        // appended later, in the request's getUrl.
        url = getString(R.string.url_main_gate) + getString(R.string.url_controller_mobile) + getResources().getString(R.string.get_gate_qr_tpb);

        // Each call binds one tile to a page key; the key must match a case in the switch inside
        // intentGateActivity, otherwise tapping the tile does nothing.
        intentGateActivity(llGateIn, "gatein");
        intentGateActivity(llGateOut, "gateout");
        intentGateActivity(llStuffing, "stuffing");
        intentGateActivity(llPembongkaran, "pembongkaran");
        intentGateActivity(llGateParsial, "parsial");
        intentGateActivity(llAreaTransit, "transit");
        intentGateActivity(ll_scanqr, "scan");

    }

    /**
     * Attaches a click listener that turns the page key into an action: six keys start a gate
     * screen, and "scan" launches the QR scanner instead of starting an activity. An unknown key
     * falls through the switch with no effect.
     */
    void intentGateActivity(LinearLayout ll, final String page)
    {
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                switch (page)
                {
                    case "gatein" :
                        startActivity(new Intent(getApplication(), GateInActivity.class));
                        break;
                    case "gateout":
                        startActivity(new Intent(getApplication(), GateOutActivity.class));
                        break;
                    case "stuffing":
                        startActivity(new Intent(getApplication(), GateStuffingActivity.class));
                        break;
                    case "pembongkaran":
                        startActivity(new Intent(getApplication(), GatePembongkaranActivity.class));
                        break;
                    case "transit":
                        startActivity(new Intent(getApplication(), GateAreaTransitActivity.class));
                        break;
                    case "parsial":
                        startActivity(new Intent(getApplication(), GateParsialActivity.class));
                        break;
                    case "scan":
                        // Limiting the formats to QR_CODE keeps other barcode types from coming
                        // back as scan contents.
                        ii_scanqr.setDesiredBarcodeFormats("QR_CODE");
                        ii_scanqr.initiateScan();
                        break;
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) { // pindai qr
        // parseActivityResult returns null when the result does not belong to the scanner, which
        // routes it to the superclass in the else branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (result != null) {
            // Null contents means the scan produced nothing, for example when the user backed out
            // of the scanner.
            if (result.getContents() == null) {
                Toast.makeText(this, "Tidak ada data", Toast.LENGTH_SHORT).show();
            } else {
                no_doc = result.getContents();
                JSONObject job;
                try{
                    // The payload must be a JSON object with an idHeader string; a non-JSON
                    // payload or a missing idHeader throws JSONException and ends in the
                    // invalid-QR toast, so no request is sent. Example: {"idHeader":"7"} takes the
                    // qrKemasan branch, and {"idHeader":"7","idKontainer":"3"} takes the
                    // qrKontainer branch.
                    job = new JSONObject(no_doc);
                    idHeader= job.getString("idHeader");

                    // Only the presence of idKontainer picks which resource string is passed to
                    // getGateQR; when it is absent, idKontainer keeps its value from an earlier
                    // scan.
                    if(job.has("idKontainer")){
                        idKontainer= job.getString("idKontainer");
                        getGateQR(getString(R.string.qrKontainer));
                    } else {
                        getGateQR(getString(R.string.qrKemasan));
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(this, "Kode QR tidak valid", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);

        }
    }

    /**
     * Shows a progress dialog, queues the lookup for the current idHeader and handles the reply in
     * the listeners. Both the success listener and the error listener dismiss the dialog.
     */
    private void getGateQR(String s) {
        final ProgressDialog dialog =  Utils.showDialog(GateTPBActivity.this, "");
        // Not cancelable, so the user cannot leave the dialog until one of the listeners dismisses
        // it.
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, convertedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("respons", response);
                try{
                    // Dismissed before parsing, so the dialog closes even when the parsing below
                    // throws.
                    dialog.dismiss();
                    JSONObject job = new JSONObject(response);
                    // Three checks run in order: message must be "success", then status must be
                    // "Ok", then data must not be JSON null, and each failing check shows its own
                    // toast. getString on a JSON null value yields the text "null", which is what
                    // the data test compares against; a missing message key throws and shows the
                    // invalid-data toast.
                    String statusRequest = job.getString("message");

                    if(statusRequest.equals("success")){

                        statusRequest = job.getString("status");
                        if (statusRequest.equals("Ok")){
                            if(job.getString("data").equals("null"))
                            {
                                Toast.makeText(GateTPBActivity.this, "Tidak ada data Kontainer / Kemasan yang didapat", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                JSONObject data = job.getJSONObject("data");
                                // filterKodeProses accepts only codes 510 to 514, and any other
                                // value gets the finished or not-in-gate toast. When kodeProses is
                                // missing entirely, that toast's getString throws and the
                                // invalid-data toast shows instead.
                                Boolean ada = filterKodeProses(data.optString("kodeProses"));
                                if (ada) {
                                    Intent i = null;
                                    // Maps each accepted code to its detail screen; for example
                                    // "512" opens GateStuffingDetailActivity and "514" opens
                                    // GateOutDetailActivity.
                                    switch (data.optString("kodeProses")) {
                                        case "510":
                                            i = new Intent(GateTPBActivity.this, GateInDetailActivity.class);
                                            break;
                                        case "511":
                                            i = new Intent(GateTPBActivity.this, GatePembongkaranDetailActivity.class);
                                            break;
                                        case "512":
                                            i = new Intent(GateTPBActivity.this, GateStuffingDetailActivity.class);
                                            break;
                                        case "513":
                                            i = new Intent(GateTPBActivity.this, GateAreaTransitDetailActivity.class);
                                            break;
                                        case "514":
                                            i = new Intent(GateTPBActivity.this, GateOutDetailActivity.class);
                                            break;
                                    }
                                    // Every field is copied with optString, so a key absent from
                                    // data reaches the detail screen as an empty string rather
                                    // than failing the lookup.
                                    if (i != null) {
                                        i.putExtra("idHeader", data.optString("idHeader"));
                                        i.putExtra("idProses", data.optString("idProses"));
                                        i.putExtra("kodeDokumen", data.optString("kodeDokumen"));
                                        i.putExtra("namaDokumen", data.optString("namaDokumen"));
                                        i.putExtra("kodeKantor", data.optString("kodeKantor"));
                                        i.putExtra("kodeJalur", data.optString("kodeJalur"));
                                        i.putExtra("nomorAju", data.optString("nomorAju"));
                                        i.putExtra("nomorDaftar", data.optString("nomorDaftar"));
                                        i.putExtra("idPerusahaan", data.optString("idPerusahaan"));
                                        i.putExtra("kodeProses", data.optString("kodeProses"));
                                        i.putExtra("namaProses", data.optString("namaProses"));
                                        i.putExtra("npwp", data.optString("npwp"));
                                        i.putExtra("nip", data.optString("nip"));
                                        i.putExtra("namaPerusahaan", data.optString("namaPerusahaan"));
                                        i.putExtra("jumlahKontainer", data.optString("jumlahKontainer"));
                                        i.putExtra("nomorKontainer", data.optString("nomorKontainer"));
                                        i.putExtra("tanggalDaftar", data.optString("tanggalDaftar"));
                                        i.putExtra("waktuAreaTransit", data.optString("waktuAreaTransit"));
                                        i.putExtra("waktuBongkar", data.optString("waktuBongkar"));
                                        i.putExtra("waktuStuffing", data.optString("waktuStuffing"));
                                        i.putExtra("waktuMulaiPfpd", data.optString("waktuMulaiPfpd"));
                                        i.putExtra("waktuTerimaHardcopy", data.optString("waktuTerimaHardcopy"));
                                        startActivity(i);
                                    } else
                                        Toast.makeText(GateTPBActivity.this, "Mohon ulangi pemindaian", Toast.LENGTH_SHORT).show();
                                } else
                                    Toast.makeText(GateTPBActivity.this, "Dokumen ini sudah diselesaikan / Dokumen ini tidak dalam proses Gate \n Kode Proses : "+data.getString("kodeProses"), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                            Toast.makeText(GateTPBActivity.this.getApplicationContext(), "Status : "+job.getString("status"), Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(GateTPBActivity.this.getApplicationContext(), "Pengambilan data tidak sukses", Toast.LENGTH_SHORT).show();

                }catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(GateTPBActivity.this.getApplicationContext(), "Data dari server tidak valid", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(GateTPBActivity.this.getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        }){
            // Builds a new map on each call, holding only idHeader as read from the field at the
            // time of the call.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("idHeader", idHeader);
                return params;
            }

            // Sent with every attempt: a JSON accept header plus a header whose name and value
            // come from string resources.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return params;
            }

            // Volley reads the target address through getUrl, so this override decides where the
            // GET goes. It appends each parameter to url as a query string, using "?" before the
            // first and "&" before the rest. Example: with url "U" and idHeader "42" the result is
            // "U?idHeader=42". Removing entries only touches the fresh map returned by getParams,
            // so later calls rebuild the same query.
            @Override
            public String getUrl() {
                StringBuilder sb = new StringBuilder(url);
                Iterator iterator = getParams().entrySet().iterator();
                int i = 1;
                while (iterator.hasNext()) {
                    Map.Entry pa = (Map.Entry)iterator.next();
                    if (i==1) sb.append("?"+pa.getKey()+"="+pa.getValue());
                    else  sb.append("&"+pa.getKey()+"="+pa.getValue());
                    iterator.remove();
                    i++;
                }
                convertedUrl = sb.toString();
                Log.e("convertedUrl",convertedUrl);
                return convertedUrl;
            }
        };
        // Each attempt times out after 5000 ms, with one retry and a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
        // Created the first time it is needed and kept for later scans; because onDestroy nulls
        // it, a new queue is built if this runs again.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(GateTPBActivity.this);
        requestQueue.add(stringRequest);

    }

    /**
     * Returns true only for the five codes 510 to 514, which are exactly the codes getGateQR has a
     * detail screen for. The caller passes optString output, which is never null.
     */
    private Boolean filterKodeProses(String kodeProses) {
        return (kodeProses.equals("510") || kodeProses.equals("511") || kodeProses.equals("512") ||
                kodeProses.equals("513") || kodeProses.equals("514"));
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, and nulling the field lets getGateQR build a
        // fresh queue if it is called again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The transition override comes after the superclass call, so the exit uses the custom
        // animations.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button is handled like the back key, so it reuses the same animation.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
