/*
 * Starts a QR scan as soon as the screen opens and, when a code is read, posts it with the user's
 * identity, device details and current coordinates to sign the user in. onCreate gathers nip,
 * office code, key, device id and OS text into fields. The scan result arrives in
 * onActivityResult, which takes the code from the scanned text and calls signWithQr. The request
 * body is built later from those fields, so all of them must be set before the scan returns. On
 * success the app's launch screen is restarted and this screen closes; failures show a toast and
 * leave the screen open.
 */
package id.go.briratra.myceisa.ceisaconnect;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.utils.SecureTransportLayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CeisaConnectScanActivity extends AppCompatActivity {

    private IntentIntegrator qrScan;
    private ProgressDialog pDialog;
    /**
     * Only used as a prefix for the printed response text.
     */
    private static final String TAG = CeisaConnectTokenActivity.class.getSimpleName();
    private SecureTransportLayer sod;
    private GPSTracker gps;
    /**
     * All but qr are filled in onCreate; qr is set from each scan result just before signWithQr
     * reads it.
     */
    private String nip, key, device, os, qr, kdKantor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceisa_connect_scan);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("CEISA Connect : Scan QRCode");

        sod = new SecureTransportLayer();

        qrScan = new IntentIntegrator(this);

        // Not cancelable, so back cannot dismiss it while it shows.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading data...");
        pDialog.setCancelable(false);

        gps = new GPSTracker(this);

        System.out.println("========= LOCATIONSSS Scan Activity : " + gps.getLatitude() + gps.getLongitude());

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE);
        nip = sharedPref.getString(getString(R.string.NIP), "");

        SharedPreferences sharedPref2 = getApplicationContext().getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE);
        kdKantor = sharedPref2.getString(getString(R.string.KANTOR), "");
        System.out.println("KODEKANTOR AKTIVASI : " + kdKantor);

        SharedPreferences sharedPref3 = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE);
        key = sharedPref3.getString(getString(R.string.KEY), "");

        // ANDROID_ID is what the server receives as txtDeviceId.
        device = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Joins manufacturer, model, SDK level and release with commas; for example SDK 29 and
        // release 10 end the text with ", 29, 10".
        os = Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.VERSION.SDK_INT + ", " + Build.VERSION.RELEASE;

        // Limiting formats to QR_CODE makes the scanner ignore other barcode types. initiateScan
        // then opens the scanner, whose result comes back through onActivityResult.
        qrScan.setDesiredBarcodeFormats("QR_CODE");

        qrScan.initiateScan();

    }

    /**
     * parseActivityResult returns null for request codes that are not the scanner's, and those go
     * on to the superclass. A null content means the scan was cancelled or read nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        //Here we need to get the result that we have from our scanning.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        //This is statement to check if the result of the scanning is not empty this means the data from the scanning is available
        if(result != null)
        {
            //We will have the statement to check if the content from scanning not empty
            if(result.getContents() != null)
            {
                System.out.println("======= " + result.getContents());
                // the QR code is taken from the last path segment of the scanned content
                String content = result.getContents();
                String[] ctn = content.split("/");
                int ln = ctn.length;
                qr = ctn[ln - 1];

                System.out.println("========================= start sign with qr " + qr);

                signWithQr();

            }
            else
            {
                Toast.makeText(this, "Empty content", Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void signWithQr(){

        // POSTs to apisso2.html on the base URL used by the other screens, sending the sign data
        // as form fields rather than in the path.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                getString(R.string.url_cehris2) + "apisso2.html", new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                System.out.println(TAG + " response " + response);
                try {
                    JSONObject jObj = new JSONObject(response);

                    String resp = jObj.getString("result");

                    // Only the exact text ok counts as success; any other result shows the
                    // server's detail field.
                    if(resp.equals("ok")){

                        Toast.makeText(getApplicationContext(),
                                "QR Code berhasil dikenali, tunggu 5 detik di browser!", Toast.LENGTH_LONG).show();

                        // The launch intent for this package with CLEAR_TOP and NEW_TASK brings up
                        // the app's entry screen. If that screen is already in the task, the
                        // activities above it are cleared. finish then closes the scanner screen.
                        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mStartActivity);
                        finish();

                    } else {
                        // A reply without detail throws JSONException here and ends in the catch
                        // toast instead.
                        Toast.makeText(getApplicationContext(),
                                "Server message: " + jObj.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Gagal load data !" , Toast.LENGTH_LONG).show();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                hidepDialog();
                Toast.makeText(getApplicationContext(),
                        "Gagal terhubung ke server, try again !", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley form-encodes these fields as the POST body. The coordinates are read from
                // the tracker when the body is built, not when the code was scanned.
                Map<String, String> params = new HashMap<String, String>();
                params.put("txtKeyCode", key);
                params.put("txtNip", nip);
                params.put("txtDeviceId", device);
                params.put("txtDeviceOs", os);
                params.put("txtKdkantor", kdKantor);
                params.put("txtQr", qr);
                params.put("txtLat", String.valueOf(gps.getLatitude()));
                params.put("txtLng", String.valueOf(gps.getLongitude()));
                params.put("content", "sign-qr");

                return params;
            }

            // Sends the stored key as the token header plus the app's API key, as the other
            // connect screens do.
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String,String> params = new HashMap<>();
                params.put("token",key);
                params.put("briratra-api-key", getString(R.string.cehris_android));

                return params;

            }

        };

        System.out.println("===========nip = " + nip);
        System.out.println("===========device = " + device);
        System.out.println("===========os = " + os);
        System.out.println("===========qr = " + qr);
        System.out.println("===========lat = " + String.valueOf(gps.getLatitude()));
        System.out.println("===========long = " + String.valueOf(gps.getLongitude()));

        // 10 seconds for the first attempt, then one retry at 20 seconds, because the 1.0
        // multiplier doubles the timeout.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");

    }

    /**
     * Shows only when hidden, and hidepDialog dismisses only when showing, so either can be called
     * repeatedly.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
