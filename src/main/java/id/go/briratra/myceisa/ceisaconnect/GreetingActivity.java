/*
 * Shows an agreement text fetched from the server and lets the user continue to activation only
 * after ticking the agreement box. The checkbox listener keeps the OK button's enabled state and
 * background in step with the box. loadGreeting issues a GET with only the app API key. On success
 * it fills the title and HTML body and enables the box; on a network error a snackbar offers to
 * run the request again. The OK handler opens the activation screen and closes this one.
 */
package id.go.briratra.myceisa.ceisaconnect;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.utils.SecureTransportLayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GreetingActivity extends AppCompatActivity {

    private TextView txtTitle, txtIsi;
    private CheckBox checkboxSetuju;
    private SecureTransportLayer sod;
    private Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sod = new SecureTransportLayer();

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtIsi = (TextView) findViewById(R.id.txtIsi);
        checkboxSetuju = (CheckBox) findViewById(R.id.checkboxSetuju);
        btnOk = (Button) findViewById(R.id.btnOk);

        // Each change sets both the enabled state and the drawable, so the button's look and
        // whether it can be pressed change together.
        checkboxSetuju.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                if (isChecked)
                {
                    btnOk.setEnabled(true);
                    btnOk.setBackgroundResource(R.drawable.button_primary);
                }
                else
                {
                    btnOk.setEnabled(false);
                    btnOk.setBackgroundResource(R.drawable.button_back);
                }
            }
        });

        loadGreeting();

    }

    private void loadGreeting() {

        // Nothing stored is read: no nip in the URL and no token header, so this request depends
        // on no saved user values.
        com.android.volley.toolbox.StringRequest strReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                getString(R.string.url_cehris2) + "apisso2/greeting/", new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                System.out.println("response " + response);
                try {
                    JSONObject jObj = new JSONObject(response);

                    String resp = jObj.getString("result");

                    // Only the exact text ok is success; other results show that result text
                    // itself in a toast.
                    if(resp.equals("ok")){

                        txtTitle.setText(jObj.getString("title"));
                        // FROM_HTML_MODE_COMPACT is used from API 24 on; older releases fall back
                        // to the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            txtIsi.setText(Html.fromHtml(jObj.getString("isiInfo"), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            txtIsi.setText(Html.fromHtml(jObj.getString("isiInfo")));
                        }
                        checkboxSetuju.setEnabled(true);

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

            @Override
            public void onErrorResponse(VolleyError error) {

                // Errors are printed and reported with a retry that loads the text again; the
                // agreement box stays disabled until the text has loaded.
                error.printStackTrace();
                // INDEFINITE keeps the snackbar up until the retry is tapped or it is dismissed.
                // Each tap builds and queues a fresh request.
                Snackbar.make(txtIsi, R.string.transfer_data_failed, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadGreeting();
                            }
                        })
                        .show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                final Map<String, String> params = new HashMap<>();

                return params;
            }

            // Only the app API key is sent here, unlike the other connect screens, which also send
            // the stored token.
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String,String> params = new HashMap<>();
                params.put("briratra-api-key", getString(R.string.cehris_android));

                return params;

            }

        };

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
     * Finishing after starting the activation screen keeps back from returning to the agreement
     * screen.
     */
    public void acvivate(View view) {
        startActivity(new Intent(this, ActivateActivity.class));
        this.finish();
    }
}
