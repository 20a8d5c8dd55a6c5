/*
 * Offers two ways into gate handling: a manual screen, and a QR scan that looks a document up by
 * its idHeader and opens one detail screen. The scan result arrives in onActivityResult, which
 * passes a non-empty idHeader to getGateQR. getGateQR sends a Volley GET whose URL its getUrl
 * override builds from url plus idHeader. On a successful reply, filterKodeProses checks the
 * process code and also records parJenisTPS, which the detail intent carries, so the check must
 * run before the extras are filled. Failures mostly end silently, apart from the progress dialog
 * closing.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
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

public class GateTPSActivity extends AppCompatActivity {


    LinearLayout llScaner,llManual;
    /**
     * Created when the activity object is constructed and bound to it, so scan results return to
     * this activity's onActivityResult.
     */
    IntentIntegrator iiScanQR=new IntentIntegrator(this);
    String idHeader="";
    /**
     * parJenisTPS is written only by filterKodeProses and keeps its last value when a code is
     * neither 500 nor 501.
     */
    String url, convertedUrl, parJenisTPS="";
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_tps_activity);

        llScaner=(LinearLayout) findViewById(R.id.ll_scanqr);
        llManual=(LinearLayout) findViewById(R.id.ll_manual);

        // Built from the same three string resources as in GateTPBActivity; getUrl adds the query
        // string later.
        url = getString(R.string.url_main_gate) + getString(R.string.url_controller_mobile) + getResources().getString(R.string.get_gate_qr_tpb);

        llManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manual entry opens GateInOutTPSActivity directly, with no lookup.
                Intent i = new Intent(getApplicationContext(), GateInOutTPSActivity.class);
                startActivity(i);
            }
        });

        llScaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentIntegrator scanIntegrator = iiScanQR;
                scanIntegrator.setDesiredBarcodeFormats("QR_CODE");
                //start scanning
                scanIntegrator.initiateScan();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanningResult != null) {
            // A scan with null contents is ignored and shows no message.
            if (scanningResult.getContents() != null) {
                //ambil qr code yang sudah ke-result
                String scanContent = scanningResult.getContents();

                //convert hasil qr code ke json, dapat id header
                JSONObject job;
                try {
                    job = new JSONObject(scanContent);
                    // optString yields an empty string when idHeader is missing, and the empty
                    // check then skips the lookup; a payload that is not JSON throws and is only
                    // logged.
                    idHeader = job.optString("idHeader");
                    if(!idHeader.equals(""))
                        getGateQR(idHeader);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * The idHeader parameter shadows the field of the same name, and the request's getParams reads
     * the parameter.
     */
    private void getGateQR(final String idHeader) {
        final ProgressDialog dialog = Utils.showDialog(this, "Memuat Dokumen");
        dialog.show();

        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.GET, convertedUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        Log.e("respon",response.toString());
                        /******** convert response */
                        if (response.optString("message").equals("success")) {
                            String stat = response.optString("status");

                            if (stat.equals("Ok")) {
                                try {

                                    // Throws if data is missing or is not an object; the catch
                                    // only logs it, so the user sees no message.
                                    JSONObject data = response.getJSONObject("data");
                                    // Must run before the jenisTPS extra is set, because this call
                                    // is what assigns parJenisTPS. Example: "501" sets it to
                                    // "gate-out" and returns true, while "510" returns false and
                                    // leaves it unchanged.
                                    boolean ada = filterKodeProses(data.optString("kodeProses"));
                                    if (ada) {
                                        Intent i = new Intent(GateTPSActivity.this, GateDetailTPSActivity.class);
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
                                        i.putExtra("npwp",data.optString("npwp"));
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
                                        // Besides the document fields, the intent carries the
                                        // constant "qr" under flag and the gate direction chosen
                                        // by filterKodeProses.
                                        i.putExtra("flag", "qr");
                                        i.putExtra("jenisTPS", parJenisTPS);

                                        startActivity(i);// intent ke detail gate tps

                                    } else {
                                        Toast.makeText(GateTPSActivity.this, "Kode Proses = " + data.optString("kodeProses") +
                                                " bukan dalam proses Gate TPS", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            /******* TODO :  if fails, show toast gagal connect*/

                        }
                    }
                }, new Response.ErrorListener() {
                    // Network errors only close the dialog; no message is shown.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                }){
            // A new map on each call, holding the method's idHeader argument.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("idHeader", idHeader);
                return params;

            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> params = new HashMap<>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_gate));
                return params;
            }

            // Builds url followed by "?idHeader=<value>", the same way as in GateTPBActivity, with
            // the value appended as is. Removing entries empties only the temporary map from
            // getParams.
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


        // 5000 ms timeout per attempt, one retry, backoff multiplier 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
        // The queue is created on the first lookup and reused for later scans.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);


    }

    /**
     * Accepts only "500" and "501", and for these also sets parJenisTPS to "gate-in" or "gate-out"
     * respectively; any other code returns false and leaves parJenisTPS untouched.
     */
    private Boolean filterKodeProses(String kodeProses) {
        if(kodeProses.equals("500")) parJenisTPS = "gate-in";
        else if(kodeProses.equals("501")) parJenisTPS = "gate-out";
        boolean x = (kodeProses.equals("500") || kodeProses.equals("501"));
        Log.e("parjenisTps", parJenisTPS);
        return x;
    }
}
