/*
 * Lets an approver reject a leave workflow entry with a note. It reads the entry ids and the
 * employee number from the launching Intent and posts them with the note through Volley. On a
 * "success" reply it shows the server message and opens TaskCutiActivity; otherwise it shows an
 * error toast.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.ImageCaches;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PenolakanCutiActivity extends AppCompatActivity {

    private EditText catatanTolak;
    private int idFlowCuti;
    private int idFlowData;
    private String nipPegawai;

    private LinearLayout content;

    private String url;

    private String src;

    private LinearLayout llSimpanPenolakan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cuti_activity_penolakan);

        // Built once, used as both the request target and the cache key invalidated before each
        // send.
        url = getString(R.string.url_public) + getString(R.string.context_cuti);

        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");

        catatanTolak = findViewById(R.id.catatan_tolak);
        llSimpanPenolakan = findViewById(R.id.ll_simpan_penolakan);

        Intent i = getIntent();
        // Missing extras default to 0, which would then be sent as idFlowData "0".
        idFlowCuti = i.getIntExtra("idFlowCuti",0);
        idFlowData = i.getIntExtra("idFlowData",0);
        // Unlike the request screen, the employee number comes from the Intent rather than shared
        // preferences.
        nipPegawai = i.getStringExtra("nipPegawai");

        llSimpanPenolakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("DAMN", "onClick: "+catatanTolak.getText().toString() + idFlowCuti + idFlowData + nipPegawai);
                sendData();
            }
        });

    }

    private void checkConnection() {
        boolean isConnected = new ConnectionDetector(this).isConnectingToInternet();
        if (!isConnected) {
            Snackbar.make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.recheck, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkConnection();
                        }
                    })
                    .show();
        }
    }


    private void sendData(){
        //menghapus cache untuk url ini
        AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);

        // The parameters are collected in getParams when Volley sends the request, so the note is
        // read at send time.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            // Only "success" counts as success; any other value shows the server's
                            // message after the error prefix.
                            if (jo.getString("success").equals("success")) {
                                Toast.makeText(PenolakanCutiActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(PenolakanCutiActivity.this, TaskCutiActivity.class);
                                startActivity(intent);

                            } else {
                                Toast.makeText(PenolakanCutiActivity.this, "Terjadi Kesalahan " + jo.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON, or that lacks "success" or "message", ends
                            // here with the generic error toast.
                            e.printStackTrace();
                            Toast.makeText(PenolakanCutiActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(PenolakanCutiActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("val", nipPegawai);
                params.put("src", src);
                params.put("idFlowData", String.valueOf(idFlowData));
                params.put("catatanPenolakan", catatanTolak.getText().toString());
                params.put("content", "penolakanCuti");
                return params;
            }
        };

        // The timeout starts at 5000 ms, with 2 retries and a backoff multiplier of 2. Volley
        // grows the timeout by timeout times multiplier, so the tries wait 5000, 15000 and 45000
        // ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000 , 2, 2));
        AppController.getInstance().getRequestQueue().add(postRequest);
    }
}
