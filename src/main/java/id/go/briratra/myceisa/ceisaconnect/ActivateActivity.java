/*
 * Activates the device for CEISA Connect. A click checks that both fields are filled, then
 * activate disables the button, reads the Firebase token and POSTs the credentials and device
 * details. The response decides the next step: result "ok" stores the session and restarts the
 * task at MainActivity, and any other result shows the server's detail text. Every response path
 * and every error path enables the button again. The token is kept in regId so the request body
 * and the stored session use the same value.
 */
package id.go.briratra.myceisa.ceisaconnect;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.MainActivity;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the officer in at the SSO service with NIP and password and activates this device for
 * CEISA Connect. On success the session is stored and the home screen opens; a refusal shows the
 * server's message and the form stays.
 */
public class ActivateActivity extends AppCompatActivity {

    private EditText etNip, etPassword;
    private Button btnActivate;
    /**
     * Set at the start of each activate call. getParams and onResponse both read this field, so
     * both see the same token.
     */
    private String regId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate);
        setTitle("Aktivasi");

        etNip = (EditText) findViewById(R.id.et_nip);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnActivate = (Button) findViewById(R.id.btn_activate);

        btnActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NIP is trimmed but the password is not, so spaces inside a password are
                // kept.
                String nip = etNip.getText().toString().trim();
                String password = etPassword.getText().toString();
                if (nip.isEmpty() || password.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "NIP dan password harus diisi", Toast.LENGTH_LONG).show();
                } else {
                    activate(nip, password);
                }
            }
        });
    }

    private void activate(final String nip, final String password) {
        // Disabled until a response or error arrives, so a second tap cannot send a second request
        // meanwhile.
        btnActivate.setEnabled(false);
        // The token may be null when Firebase has not issued one yet. getParams sends an empty
        // string in that case.
        regId = FirebaseInstanceId.getInstance().getToken();

        StringRequest strReq = new StringRequest(Request.Method.POST, getString(R.string.url_sso_activate),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The button is enabled before parsing, so it is usable again even when
                        // the JSON turns out to be malformed.
                        btnActivate.setEnabled(true);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            if (jObj.getString("result").equals("ok")) {
                                // Any of the five keys missing throws JSONException before the
                                // session is written, and that lands in the catch below.
                                new SessionManager(getApplicationContext()).createLoginSession(
                                        jObj.getString("nip"), jObj.getString("kdKantor"),
                                        jObj.getString("nmPegawai"), jObj.getString("token"), regId);

                                Intent main = new Intent(ActivateActivity.this, MainActivity.class);
                                // Clearing the task removes this screen from the back stack, so
                                // Back from the home screen does not return to activation.
                                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(main);
                                finish();
                            } else {
                                // A result other than "ok" must carry "detail". Without it the
                                // JSONException path shows the generic message instead.
                                Toast.makeText(getApplicationContext(), jObj.getString("detail"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Gagal load data !", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnActivate.setEnabled(true);
                Toast.makeText(getApplicationContext(), R.string.transfer_data_failed, Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("content", "activate");
                params.put("txtNip", nip);
                params.put("txtPassword", password);
                // The empty-string concatenation turns a null ANDROID_ID into the text "null", so
                // the parameter is never null.
                params.put("txtDeviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + "");
                // Sends manufacturer, model, SDK level and release joined by ", ", so the values
                // form a comma-separated string of four parts.
                params.put("txtDeviceOs", Build.MANUFACTURER + ", " + Build.MODEL + ", "
                        + Build.VERSION.SDK_INT + ", " + Build.VERSION.RELEASE);
                params.put("txtFirebaseId", regId == null ? "" : regId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("briratra-api-key", getString(R.string.cehris_android));
                return headers;
            }
        };
        // Timeout of 10 s with zero retries: a slow server goes straight to the error listener
        // after one attempt.
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");
    }
}
