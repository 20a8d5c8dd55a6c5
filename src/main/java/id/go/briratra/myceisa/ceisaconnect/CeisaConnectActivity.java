/*
 * Shows the connect home screen. It first requires a usable location and sends the user to a GPS
 * prompt screen otherwise. It then reads the stored nip and key and fetches a title and an HTML
 * info text for that nip. loadInfo issues a GET whose success handler fills the two text views and
 * whose failure paths show a toast. The three button handlers open the scan, token and
 * active-login screens. The fields set in onCreate must be assigned before loadInfo runs, because
 * the request's URL and headers read them.
 */
package id.go.briratra.myceisa.ceisaconnect;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.utils.SecureTransportLayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CeisaConnectActivity extends AppCompatActivity {

    private SecureTransportLayer sod;
    private GPSTracker gps;
    /**
     * Read once in onCreate. An absent preference yields the empty string, so the URL and the
     * token header are then built from empty text.
     */
    private String nip, key;
    private TextView txtTitle, txtInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceisa_connect);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("CEISA Connect");

        gps = new GPSTracker(this);

        // check if GPS enabled
        if (gps.canGetLocation()) {
            System.out.println("========= LOCATIONSSS : " + gps.getLatitude() + gps.getLongitude());
        }else {
            // Finishing before starting the next screen removes this one from the back stack, so
            // back from the GPS prompt does not return here. The return stops the preference reads
            // and the request from running on a finishing screen.
            this.finish();
            startActivity(new Intent(this, NeedGpsActivity.class));
            return;
        }

        // The preference file and the entry inside it use the same resource-string name.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE);
        nip = sharedPref.getString(getString(R.string.NIP), "");

        SharedPreferences sharedPref2 = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE);
        key = sharedPref2.getString(getString(R.string.KEY), "");

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtInfo = (TextView) findViewById(R.id.txtInfo);

        sod = new SecureTransportLayer();

        loadInfo();

    }

    private void loadInfo() {

        // The nip is appended as the last path segment; with an empty nip the URL ends in a bare
        // slash after infoconnect.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                getString(R.string.url_cehris2) + "apisso2/infoconnect/" + nip, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                System.out.println("response " + response);
                try {
                    JSONObject jObj = new JSONObject(response);

                    // getString throws JSONException when result is missing, so such a reply ends
                    // in the catch toast rather than the else branch.
                    String resp = jObj.getString("result");

                    if(resp.equals("ok")){

                        txtTitle.setText(jObj.getString("title"));
                        // FROM_HTML_MODE_COMPACT is passed from API 24 on; older releases only
                        // have the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            txtInfo.setText(Html.fromHtml(jObj.getString("isiInfo"), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            txtInfo.setText(Html.fromHtml(jObj.getString("isiInfo")));
                        }

                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Server message: " + jObj.getString("result") + ", try again !", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Gagal load data !" , Toast.LENGTH_LONG).show();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {

            // Network and HTTP errors are printed and reported to the user; the views keep their
            // layout text.
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Gagal load data !" , Toast.LENGTH_LONG).show();

            }
        }) {

            // Returns no form fields; for a GET Volley sends no body, so nothing from this map
            // goes out.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                final Map<String, String> params = new HashMap<>();

                return params;
            }

            // Every request from this screen carries the stored key as the token header and the
            // app's API key from resources.
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String,String> params = new HashMap<>();
                params.put("token",key);
                params.put("briratra-api-key", getString(R.string.cehris_android));

                return params;

            }

        };

        // The first attempt waits 10 seconds and one retry follows; the multiplier of 1.0 adds the
        // current timeout to itself, so the retry waits 20 seconds.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");

    }

    /**
     * Layout-bound click handlers take the clicked View; each only starts its screen and leaves
     * this one on the back stack.
     */
    public void scanQr(View view) {
        startActivity(new Intent(this, CeisaConnectScanActivity.class));
    }

    public void loadToken(View view) {
        startActivity(new Intent(this, CeisaConnectTokenActivity.class));
    }

    public void loadActive(View view) {
        startActivity(new Intent(this, CeisaConnectActiveLoginActivity.class));
    }
}
