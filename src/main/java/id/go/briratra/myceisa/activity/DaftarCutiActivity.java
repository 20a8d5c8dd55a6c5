/*
 * Screen that lists the leave records and the remaining leave balance for the NIP stored in
 * preferences. getDataCutiByNIP posts that NIP to the leave endpoint through the AppController
 * Volley queue. On success it writes the balance to a TextView and to preferences, parses each
 * record into a CutiDataDetil, and hands the list to displayListTaskCuti for the RecyclerView. The
 * fetch runs in onCreate and again in every onResume. A network error shows a lasting Snackbar
 * whose action runs checkConnection, which fetches again.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.CutiDataAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.CutiDataDetil;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaftarCutiActivity extends AppCompatActivity {
    //RecyclerView Adapter
    private RecyclerView viewRcylCuti;
    /**
     * Rebuilt on each successful response and passed to a new adapter; it is not merged with
     * earlier results.
     */
    private CutiDataAdapter adapter;
    private List<CutiDataDetil> listCuti;

    //DataCuti
    private LinearLayout content;
    private TextView sisaCuti;

    private View view;
    /**
     * Read once in onCreate; null when the preference has no nip key, and sent unchanged as the
     * val parameter.
     */
    private String nip;
    private String src;
    //untuk mengecek Internet
    private ConnectionDetector cd;

    /**
     * Target of every fetch, and the key passed to cache.invalidate in checkConnection.
     */
    private String url;

    //Tombol + untuk cuti
    private FloatingActionButton btn_cuti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cuti_activity_daftar);
        url = getString(R.string.url_public) + getString(R.string.context_cuti);
        sisaCuti = findViewById(R.id.jumlahcuti);

        viewRcylCuti = findViewById(R.id.viewRcylCuti);
        content = findViewById(R.id.ll_daftar_cuti);
        cd = new ConnectionDetector(this);

        //mengambil data nip dari preferences
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE);
        nip = prefs.getString("nip", null);

        // Computed once from a fixed argument and posted as the src parameter on every request.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");

        btn_cuti = findViewById(R.id.btn_pengajuan);
        // This activity is not finished here, so coming back from PengajuanCutiActivity triggers
        // onResume and a reload.
        btn_cuti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mHalCutiBaru = new Intent(getApplicationContext(),PengajuanCutiActivity.class);
                startActivity(mHalCutiBaru);
            }
        });
        getDataCutiByNIP();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate at first start, and it runs on each return to the screen,
        // so the list is fetched again every time it becomes visible.
        getDataCutiByNIP();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back opens MainActivity explicitly and then finishes, so this screen is not left on the
        // back stack.
        startActivity(new Intent(DaftarCutiActivity.this,MainActivity.class));
        finish();
    }

    private void getDataCutiByNIP(){
        // Dismissed once any response or error arrives.
        final ProgressDialog dialog = Utils.showDialog(this, "Loading...");
        dialog.show();
        // Volley delivers both listeners on the main thread, so the views can be updated directly
        // inside them.
        StringRequest submitRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE : ",response);
                dialog.dismiss();

                try {
                    JSONObject responDaftarCuti = new JSONObject(response);
                    // Only a success value whose text is "true" is handled. Any other value leaves
                    // the screen and the stored balance unchanged, and a missing key throws into
                    // the catch below.
                    if(responDaftarCuti.getString("success").equals("true")){
                        dialog.dismiss();
                        // getString turns a JSON null into the text "null", so this skips both the
                        // label and the stored balance when the server sends no balance.
                        if(!responDaftarCuti.getString("sisaCuti").equals("null")){
                            sisaCuti.setText(responDaftarCuti.getString("sisaCuti"));
                            // menyimpan sharedPreferences
                            SharedPreferences hal_cuti = getSharedPreferences("sisa_cuti",MODE_PRIVATE);
                            SharedPreferences.Editor editor = hal_cuti.edit();
                            editor.putString("vSisa_cuti", responDaftarCuti.getString("sisaCuti"));
                            // commit writes synchronously; the value goes into the sisa_cuti
                            // preferences under vSisa_cuti, separate from CeisaPegawaiPref.
                            editor.commit();
                        }
                        listCuti = new ArrayList<>();
                        // Read as a string and re-parsed, so this accepts either a real JSON array
                        // or a string holding one.
                        JSONArray array = new JSONArray(responDaftarCuti.getString("listVdCuti"));
                        for(int i = 0; i < array.length(); i++){
                            // Every key below is required. A missing key, or a non-numeric value
                            // for a getInt field, throws and abandons the whole list, so the
                            // previous list stays on screen and a toast shows the error.
                            JSONObject objcuti = array.getJSONObject(i);
                            CutiDataDetil cuti = new CutiDataDetil();
                            cuti.setAlamat(objcuti.getString("alamat"));
                            cuti.setAlasan(objcuti.getString("alasan"));
                            cuti.setIdFlowData(objcuti.getInt("idFlowData"));
                            cuti.setKdCutiJenis(objcuti.getInt("kdCutiJenis"));
                            cuti.setKdCutiPengajuan(objcuti.getInt("kdCutiPengajuan"));
                            cuti.setKdCutiSakit(objcuti.getInt("kdCutiSakit"));
                            cuti.setKdFlowProses(objcuti.getInt("kdFlowProses"));
                            cuti.setKdKantor(objcuti.getString("kdKantor"));
                            cuti.setKdUnitOrganisasi(objcuti.getString("kdUnitOrganisasi"));
                            cuti.setLamaCuti(objcuti.getInt("lamaCuti"));
                            cuti.setLamaCutiDisetujui(objcuti.getInt("lamaCutiDisetujui"));
                            cuti.setNip(objcuti.getString("nip"));
                            cuti.setNmCutiJenis(objcuti.getString("nmCutiJenis"));
                            cuti.setNmPegawai(objcuti.getString("nmPegawai"));
                            cuti.setNmProses(objcuti.getString("nmProses"));
                            cuti.setNmUnitOrganisasi(objcuti.getString("nmUnitOrganisasi"));
                            cuti.setPersalinanKe(objcuti.getString("persalinanKe"));
                            cuti.setTahunCuti(objcuti.getInt("tahunCuti"));
                            cuti.setTglAkhir(objcuti.getString("tglAkhir"));
                            cuti.setTglAwal(objcuti.getString("tglAwal"));
                            cuti.setWkRekam(objcuti.getString("wkRekam"));

                            listCuti.add(cuti);
                        }
                        displayListTaskCuti(listCuti);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors surface only as a toast; the Snackbar retry path is used only
                    // for network failures.
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("TAG", "Error: " + error.getMessage());
                dialog.dismiss();
                // LENGTH_INDEFINITE keeps the bar up until its recheck action is tapped, which is
                // the only retry route after a failure.
                Snackbar.make(content, R.string.transfer_data_failed, Snackbar.LENGTH_INDEFINITE).setAction(R.string.recheck, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkConnection();
                    }
                }).show();
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> parameter = new HashMap<>();
                parameter.put("content", "getCuti");
                parameter.put("val", nip);
                parameter.put("src",src);

                return parameter;
            }
        };
        // Timeout 5000 ms, one retry, backoff multiplier 1.0. The retry's timeout becomes 5000 +
        // 5000 × 1.0 = 10000 ms, so an unresponsive server is reported after roughly 15 seconds.
        submitRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        // The shared AppController queue is used for every call.
        AppController.getInstance().getRequestQueue().add(submitRequest);
    }

    private void displayListTaskCuti(List<CutiDataDetil> listCuti){
        // A new adapter and layout manager are created on every call, replacing whatever the
        // RecyclerView showed before.
        adapter = new CutiDataAdapter(DaftarCutiActivity.this, listCuti);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DaftarCutiActivity.this);
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        viewRcylCuti.setLayoutManager(mLayoutManager);
        viewRcylCuti.setHasFixedSize(true);
        viewRcylCuti.setAdapter(adapter);
        // Restores content after checkConnection hid it; content stays hidden until a successful
        // response reaches this point.
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the content and marks the cached entry for url as fully expired in the AppController
     * queue, then fetches the list again.
     */
    private void checkConnection() {
        content.setVisibility(View.GONE);
        // The cache step runs only when online. The fetch below runs either way, and a failed
        // fetch brings the Snackbar back.
        if (cd.isConnectingToInternet()) {
            Log.i("Internet Connected", "Yes");
            Cache cache = AppController.getInstance().getRequestQueue().getCache();
            cache.invalidate(url, true);
        } else {
            Toast.makeText(this, "Terdapat masalah jaringan", Toast.LENGTH_SHORT).show();
        }
        getDataCutiByNIP();
    }
}
