/*
 * Lets the user send a notification with a title and body to one employee. onCreate reads the
 * addressee's nip, name and position from the Intent. It reads the sender's nip, token and
 * Firebase registration id from the "CeisaPegawaiPref" preferences. send posts these to the
 * notification endpoint through a queue owned by this activity, closes the screen on success and
 * shows a toast otherwise; onDestroy stops that queue.
 */
package id.go.briratra.myceisa.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import id.go.briratra.myceisa.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PegawaiSendActivity extends AppCompatActivity {

    private String nama, jabatan, nip;
    private TextView txtKepada;
    private EditText txtSendJudul, txtSendIsi;
    /**
     * Each is read once in onCreate and is null when its preference key is absent. They are passed
     * on unchanged as a form field and as headers.
     */
    private String cehrisId, tokenId, firebaseId;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pegawai_send);

        setTitle("Notifikasi Dinas");

        txtKepada = (TextView) findViewById(R.id.txtKepada);
        txtSendJudul = (EditText) findViewById(R.id.txtSendJudul);
        txtSendIsi = (EditText) findViewById(R.id.txtSendIsi);

        // The addressee comes from the staff detail screen, the sender from the session
        nip = getIntent().getStringExtra("nip");
        nama = getIntent().getStringExtra("nama");
        jabatan = getIntent().getStringExtra("jabatan");
        // For example, nama "Budi", nip "123" and jabatan "Analis" give "Kepada: Budi
        // (123)\nAnalis".
        txtKepada.setText("Kepada: " + nama + " (" + nip + ")\n" + jabatan);

        SharedPreferences preferences = getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE);
        cehrisId = preferences.getString("nip", null);
        tokenId = preferences.getString("token", null);
        firebaseId = preferences.getString("regId", null);

    }

    /**
     * Public and taking a View, which fits a layout click handler. Builds a form POST whose fields
     * come from getParams and whose identity values come from getHeaders, then queues it.
     */
    public void send(View view) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                getString(R.string.url_cehris_notification), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String result = object.getString("result");
                    // Success is decided by comparing the "result" field with the success string
                    // resource. Any other value is shown in the toast, and the screen stays open
                    // so the user can send again.
                    if (result.equals(getString(R.string.success))) {
                        Toast.makeText(getApplicationContext(), "Berhasil mengirim notifikasi!", Toast.LENGTH_LONG).show();
                        close();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + result, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, or one without a "result" key, ends here.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Gagal mengirim notifikasi!", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Gagal mengirim notifikasi!", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("content", "send-to-nip");
                // The sender is the nip stored in preferences, not anything shown on this screen.
                params.put("txtNIPAsal", cehrisId);
                params.put("txtNIPTujuan", nip);
                // Title and body are trimmed, and empty text is sent as is.
                params.put("txtNotification", txtSendJudul.getText().toString().trim());
                params.put("txtNotificationDetail", txtSendIsi.getText().toString().trim());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("txtCehrisId", cehrisId);
                headers.put("txtTokenId", tokenId);
                headers.put("txtFirebaseId", firebaseId);
                return headers;
            }

        };

        // The queue is created on the first send and reused for later sends from this screen.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(PegawaiSendActivity.this);
        }
        requestQueue.add(strReq);
    }

    /**
     * Shared by the success path and the cancel button.
     */
    private void close() {
        finish();
    }

    public void cancel(View view) {
        close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stops the dispatch threads that Volley started when this queue was created.
            requestQueue.stop();
        }
    }

}
