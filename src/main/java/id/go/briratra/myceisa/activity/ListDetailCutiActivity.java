/*
 * Shows one leave request whose fields arrive as intent extras, plus the remaining leave balance
 * read from the "sisa_cuti" shared preferences. A bottom bar offers submit, edit and delete; it is
 * visible only when the status extra equals "Cuti Sedang Direkam". Edit forwards the texts now on
 * screen to EditPengajuanCutiActivity. Delete asks for confirmation, then posts content
 * "hapusPengajuan" through AndroidNetworking; submit posts content "ajukanCuti" through the Volley
 * queue held by AppController. Both requests send the same endpoint "val", "src" and "idFlowData"
 * fields, and each opens DaftarCutiActivity on success.
 */
package id.go.briratra.myceisa.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListDetailCutiActivity extends AppCompatActivity {

    /**
     * Read from the "id_flow" extra and defaulting to 0; submit sends this int, while delete and
     * edit read the same value back from the idflowData TextView.
     */
    int idFlowData;
    TextView alamat_cuti, sisa_cuti, jenis_cuti, alasan_cuti,
            tanggal_awal, tanggal_akhir, lama_cuti, idflowData;

    String nipPegawai, url, src;
    BottomNavigationView viewFrameAction;

    Button delete_cuti, edit_cuti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cuti_activity_list_detail);
        // The same url_public plus context_cuti endpoint is rebuilt inline in deleteListener.
        url = this.getString(R.string.url_public) + this.getString(R.string.context_cuti);
        // The value returned here is sent unchanged as the "src" parameter of both requests.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");

        alamat_cuti = (TextView) findViewById(R.id.alamat_cuti);
        sisa_cuti = (TextView) findViewById(R.id.sisa_cuti);
        jenis_cuti = (TextView) findViewById(R.id.jenis_cuti);
        alasan_cuti = (TextView) findViewById(R.id.alasan_cuti);
        lama_cuti = (TextView) findViewById(R.id.lama_cuti);
        tanggal_awal = (TextView) findViewById(R.id.tanggal_awal);
        tanggal_akhir = (TextView) findViewById(R.id.tanggal_akhir);
        idflowData = (TextView) findViewById(R.id.idflowdata);

        String alamat = getIntent().getStringExtra("alamat");
        String alasan = getIntent().getStringExtra("alasan");
        String jeniscuti = getIntent().getStringExtra("jenis_cuti");
        // getIntExtra yields 0 when "lama_cuti" is missing, so the screen shows "0" days.
        int lama = getIntent().getIntExtra("lama_cuti", 0);
        String tanggalAwal = getIntent().getStringExtra("tanggal_awal");
        String tanggalAkhir = getIntent().getStringExtra("tanggal_akhir");
        // Must be present: equals is called on it below, and getStringExtra returns null for a
        // missing key.
        String statusCuti = getIntent().getStringExtra("status_cuti");
        nipPegawai = getIntent().getStringExtra("nipPegawai");
        idFlowData = getIntent().getIntExtra("id_flow", 0);
        Log.i("heheh", "getIntent().getStringExtra(\"id_flow\") " + getIntent().getIntExtra("id_flow", 0));

        SharedPreferences sharedPreferences = getSharedPreferences("sisa_cuti", MODE_PRIVATE);
        // null when the preference has never been written.
        String sisaCuti = sharedPreferences.getString("vSisa_cuti", null);

        sisa_cuti.setText(sisaCuti);
        alamat_cuti.setText(alamat);
        jenis_cuti.setText(jeniscuti);
        alasan_cuti.setText(alasan);
        lama_cuti.setText(String.valueOf(lama));
        tanggal_awal.setText(tanggalAwal);
        tanggal_akhir.setText(tanggalAkhir);
        // Stored as text so the listeners can read it back from the view, e.g. id 42 is shown and
        // sent as "42".
        idflowData.setText(String.valueOf(idFlowData));

        viewFrameAction = (BottomNavigationView) findViewById(R.id.viewFrameAction);

        // Actions are only available while the leave request is still being drafted
        if (!statusCuti.equals("Cuti Sedang Direkam")) {
            viewFrameAction.setVisibility(View.GONE);
        } else {
            viewFrameAction.setVisibility(View.VISIBLE);
        }

        // The listener is attached even when the bar is hidden; a hidden bar simply cannot be
        // tapped.
        viewFrameAction.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                int itemId = item.getItemId();
                if (itemId == R.id.action_ajukan) {
                    ajukanListener();
                } else if (itemId == R.id.action_edit) {
                    editListener();
                } else if (itemId == R.id.action_hapus) {
                    deleteListener();
                }
                // Returning true for every item marks the tapped item as selected.
                return true;
            }
        });
    }

    /**
     * Sends the texts now displayed rather than the original extras, so every value travels as a
     * String, e.g. lama_cuti as "3" rather than the int 3.
     */
    private void editListener() {
        Intent intent = new Intent(getApplicationContext(), EditPengajuanCutiActivity.class);
        intent.putExtra("ed_sisacuti", sisa_cuti.getText().toString());
        intent.putExtra("ed_idflowdata", idflowData.getText().toString());
        intent.putExtra("ed_tglawal", tanggal_awal.getText().toString());
        intent.putExtra("ed_tglakhir", tanggal_akhir.getText().toString());
        intent.putExtra("ed_alasan", alasan_cuti.getText().toString());
        intent.putExtra("ed_alamat", alamat_cuti.getText().toString());
        intent.putExtra("ed_lamacuti", lama_cuti.getText().toString());
        startActivity(intent);
    }

    /**
     * The negative button has no listener, so "Tidak" only closes the dialog.
     */
    private void deleteListener() {
        AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
        alert_box.setMessage("Apakah anda yakin menghapus pengajuan ini?")
                .setCancelable(true)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Shown before the request goes out and dismissed on every path below:
                        // success, empty message, JSON error and network error.
                        final ProgressDialog load = Utils.showDialog(ListDetailCutiActivity.this, "Loading ...");
                        load.show();

                        AndroidNetworking.post(ListDetailCutiActivity.this.getString(R.string.url_public) + ListDetailCutiActivity.this.getString(R.string.context_cuti))
                                .addBodyParameter("val", nipPegawai)
                                .addBodyParameter("src", src)
                                .addBodyParameter("content", "hapusPengajuan")
                                .addBodyParameter("idFlowData", idflowData.getText().toString())
                                .build()
                                .getAsJSONObject(new JSONObjectRequestListener() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            // A response with an empty "message" is reported as
                                            // an error. Any "success" value other than "success"
                                            // is ignored silently.
                                            load.dismiss();
                                            if (!response.getString("message").equals("")) {


                                                if (response.getString("success").equals("success")) {

                                                    Toast.makeText(getApplicationContext(), "Pengajuan Cuti berhasil dihapus", Toast.LENGTH_LONG).show();
                                                    // This activity is not finished, so it stays on the
                                                    // back stack under the list screen.
                                                    Intent intent = new Intent(getApplicationContext(), DaftarCutiActivity.class);
                                                    startActivity(intent);

                                                }

                                            } else {
                                                Toast.makeText(getApplicationContext(), R.string.terjadi_kesalahan, Toast.LENGTH_LONG).show();
                                            }

                                        } catch (JSONException e) {
                                            // A missing "message" or "success" key ends up here
                                            // and is reported as an error.
                                            e.printStackTrace();
                                            load.dismiss();
                                            Toast.makeText(getApplicationContext(), R.string.terjadi_kesalahan, Toast.LENGTH_LONG).show();
                                        }

                                    }

                                    @Override
                                    public void onError(ANError anError) {
                                        load.dismiss();
                                        Toast.makeText(getApplicationContext(), R.string.terjadi_kesalahan, Toast.LENGTH_LONG).show();
                                    }

                                });
                    }
                })
                .setNegativeButton("Tidak", null)
                .show();
    }

    private void ajukanListener() {
        Log.i("idFlowData", "idFlowData: " + idFlowData);
        Log.i("nipPegawai", "nipPegawai: " + nipPegawai);
        // Fully expires any cached response stored under this URL before the POST is queued.
        AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.i("jsonObject", "onResponse: " + jsonObject);
                    // Only the exact value "success" counts as success; any other value shows the
                    // server's message with an error prefix, and a missing key falls into the
                    // catch block.
                    if (jsonObject.getString("success").equals("success")) {
                        Toast.makeText(ListDetailCutiActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(ListDetailCutiActivity.this, DaftarCutiActivity.class);
                        startActivity(intent);

                    } else {
                        Toast.makeText(ListDetailCutiActivity.this, "Terjadi Kesalahan : " + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ListDetailCutiActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Timeouts, connection failures and non-2xx responses all end here with the same
                // generic message.
                Toast.makeText(ListDetailCutiActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();

            }
        })

        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("val", nipPegawai);
                params.put("src", src);
                params.put("idFlowData", String.valueOf(idFlowData));
                params.put("content", "ajukanCuti");
                return params;
            }
        };

        // 5000 ms initial timeout, up to 2 retries, backoff multiplier 2. Each retry grows the
        // timeout by timeout times 2, so attempts wait 5000, 15000 and 45000 ms, about 65 seconds
        // before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2));
        // Volley delivers both callbacks on the main thread, so the toasts and startActivity calls
        // above run on the UI thread.
        AppController.getInstance().getRequestQueue().add(stringRequest);

    }
}
