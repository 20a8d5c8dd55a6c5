/*
 * Shows the user's current CEISA token, fetched by nip and office code, as four two-character
 * boxes with its expiry time. onCreate reads nip, office code and key from preferences and binds
 * the five text views before calling loadDetailToken. That method's GET URL and headers read those
 * fields. A success reply fills the boxes. Any other result, a malformed reply or a network error
 * shows a toast and leaves the boxes as laid out. The close button leaves the screen as back
 * would.
 */
package id.go.briratra.myceisa.ceisaconnect;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import id.go.briratra.myceisa.utils.SecureTransportLayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CeisaConnectTokenActivity extends AppCompatActivity {

    /**
     * Holds the content extra from the starting intent; it is null when the sender set none.
     */
    String content;
    private SecureTransportLayer sod;
    private TextView txtA, txtB, txtC, txtD, txtExpired;
    private String nip, key, kdKantor;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceisa_connect_token);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("CEISA Connect : Active Token");

        sod = new SecureTransportLayer();

        pDialog = new ProgressDialog(getApplicationContext());
        pDialog.setMessage("Mohon tunggu...");
        pDialog.setCancelable(false);

        // get intentnya
        Intent intent = getIntent();
        content = intent.getStringExtra("content");

        // The nip comes from the "CeisaPegawaiPref" file; the office and the key from their own
        // resource-named files, as on the other screens.
        SharedPreferences sharedPref2 = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nip = sharedPref2.getString("nip", "");
        kdKantor = getApplicationContext().getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE).getString(getString(R.string.KANTOR), "");
        key = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE).getString(getString(R.string.KEY), "");

        txtA = (TextView) findViewById(R.id.txtA);
        txtB = (TextView) findViewById(R.id.txtB);
        txtC = (TextView) findViewById(R.id.txtC);
        txtD = (TextView) findViewById(R.id.txtD);
        txtExpired = (TextView) findViewById(R.id.txtExpired);

        loadDetailToken();

    }

    private void loadDetailToken() {

        // nip and office code become the last two path segments. An empty value leaves an empty
        // segment: nip 123 with no office gives ceisatoken/123/.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                getString(R.string.url_cehris2) + "apisso2/ceisatoken/"+nip+"/"+kdKantor, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                System.out.println("response " + response);
                try {
                    JSONObject jObj = new JSONObject(response);

                    String resp = jObj.getString("result");

                    // Only the exact text ok is success. Other results show the server's detail
                    // field, and a missing detail ends in the catch toast.
                    if(resp.equals("ok")){

                        String tokenStr = jObj.getString("token");
                        System.out.println("token " + tokenStr);

                        // Splits the first eight characters into four pairs. For token 12345678
                        // the boxes show 12, 34, 56 and 78, and characters after the eighth are
                        // not shown.
                        String a = tokenStr.substring(0, 2);
                        String b = tokenStr.substring(2, 4);
                        String c = tokenStr.substring(4, 6);
                        String d = tokenStr.substring(6, 8);

                        txtA.setText(a);
                        txtB.setText(b);
                        txtC.setText(c);
                        txtD.setText(d);
                        // wkExpired is shown as the server sends it, appended to the fixed
                        // sentence.
                        txtExpired.setText("Token ini akan expire pada "+jObj.getString("wkExpired"));

                    } else {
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
                Toast.makeText(getApplicationContext(), "Gagal load data !" , Toast.LENGTH_LONG).show();

            }
        }) {

            // No form fields; a GET carries no body, so the data travels in the URL path instead.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                final Map<String, String> params = new HashMap<>();

                return params;
            }

            // The stored key goes out as the token header along with the app's API key.
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String,String> params = new HashMap<>();
                params.put("token",key);
                params.put("briratra-api-key", getString(R.string.cehris_android));

                return params;

            }

        };

        System.out.println("x nip " + nip);
        System.out.println("x kdKantor " + kdKantor);

        // 10 seconds for the first attempt, then one retry at 20 seconds, since the 1.0 multiplier
        // adds the current timeout to itself.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");

    }

    /**
     * Hands off to the superclass back handling, so the close button leaves exactly as the back
     * key does.
     */
    public void closeToken(View view) {
        super.onBackPressed();
    }
}
