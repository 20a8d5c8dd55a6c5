/*
 * Loads the header and the three sample and result lists for one lab request from the server,
 * using idPermohonan from the intent. getData shows a progress dialog and posts a Volley form
 * request. When success is "true", the handler fills the header text views, keeps the three JSON
 * arrays in fields and calls displayData. displayData then attaches the expand/hide and card
 * listeners, so the cards do nothing until a load succeeds. Network or parse errors show a toast
 * and close the screen. The request queue is created on first use and stopped in onDestroy.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.LabHasilPengujianModel;
import id.go.briratra.myceisa.models.LabIdentitasContohBarangDiterimaModel;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabDetailDokumenActivity extends AppCompatActivity {
    private TextView tvKantor, tvLab, tvJenis, tvNoTglDok, tvIdPemohon, tvPerusahaan, tvNoPermohonan, tvTglPermohonan, tvIdShpib, tvTglShpib, tvInformasi;
    private ImageButton btnExpand, btnHide;
    private LinearLayout llMore;
    private CardView cvContohBarang, cvBarangDiterima, cvHasilKesimpulan;

    private String convertedUrl;
    private String idPermohonan;
    private String src;
    private Context context;
    private RequestQueue requestQueue;
    JSONArray conBrgObject ;
    /**
     * These arrays stay null until a successful response sets them. The card listeners that read
     * them are attached only after that.
     */
    JSONArray listContoh, listContohBarangDiterima, listHasilPengujian;
    JSONObject headerDetail;
    private LabIdentitasContohBarangDiterimaModel conBrgDiterimaDoc = new LabIdentitasContohBarangDiterimaModel();
    private LabHasilPengujianModel conBrgHasilUji = new LabHasilPengujianModel();
    List<LabIdentitasContohBarangDiterimaModel> mListContohBarangDiterima = new ArrayList<>();
    List<LabHasilPengujianModel> mListHasilUji = new ArrayList<>();



    /**
     * idPermohonan comes from the intent and is sent by getData as a request parameter. getData is
     * called last, because its response handler writes into the views bound here.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_activity_detail);

        convertedUrl = getResources().getString(R.string.post_getListHeader);
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        idPermohonan = getIntent().getStringExtra("idPermohonan");
        Log.e("idPermohonan", idPermohonan);
        tvKantor = (TextView) findViewById(R.id.tv_kantor);
        tvLab = (TextView) findViewById(R.id.tv_lab);
        tvJenis = (TextView) findViewById(R.id.tv_jenis);
        tvNoTglDok = (TextView) findViewById(R.id.tv_no_tgl_dokumen);
        tvIdPemohon = (TextView) findViewById(R.id.tv_id_pemohon);
        tvPerusahaan = (TextView) findViewById(R.id.tv_perusahaan);
        tvNoPermohonan = (TextView) findViewById(R.id.tv_no_permohonan);
        tvTglPermohonan = (TextView) findViewById(R.id.tv_tgl_permohonan);
        tvIdShpib = (TextView) findViewById(R.id.tv_id_shpib);
        tvTglShpib = (TextView) findViewById(R.id.tv_tgl_shpib);
        tvInformasi = (TextView) findViewById(R.id.tv_informasi);
        btnExpand = (ImageButton) findViewById(R.id.btn_expand);
        btnHide = (ImageButton) findViewById(R.id.btn_hide);
        llMore = (LinearLayout) findViewById(R.id.ll_more);
        cvContohBarang = (CardView) findViewById(R.id.cv_contoh_barang);
        cvBarangDiterima = (CardView) findViewById(R.id.cv_barang_diterima);
        cvHasilKesimpulan = (CardView) findViewById(R.id.cv_hasil_kesimpulan);
        getData();
        //action bar back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



    }

    /**
     * Posts the form fields content=detailHeader, src and idPermohonan to the post_getListHeader
     * URL. The reply must be a JSON object whose success field reads as the string "true".
     */
    public void getData() {

        final ProgressDialog progressDialog = Utils.showDialog(this, "Loading...");
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, convertedUrl, new com.android.volley.Response.Listener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so it closes on every outcome, including
                // a success value other than "true".
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString("success");
                    // Any other success value, such as "false", leaves the views empty and the
                    // cards without listeners, and the screen stays open with no message.
                    if(success.equals("true")){

                        // The header is fetched with getString and parsed again, so it is accepted
                        // whether the server sends a nested object or a JSON-encoded string.
                        String detail = jsonObject.getString("labHeaderDetail");
                        headerDetail = new JSONObject(detail);
                        tvKantor.setText(headerDetail.getString("nmKantorPendek"));
                        tvLab.setText(headerDetail.getString("nmLabLokasi"));
                        tvJenis.setText(headerDetail.getString("nmDokumen"));
                        // The number and date share one view, joined by "/": noDokumen "A1" and
                        // tglDokumen "T" show "A1/T".
                        tvNoTglDok.setText(headerDetail.getString("noDokumen") + "/" + headerDetail.getString("tglDokumen"));
                        tvIdPemohon.setText(headerDetail.getString("idPemohon"));
                        tvPerusahaan.setText(headerDetail.getString("nmPerusahaan"));
                        tvNoPermohonan.setText(headerDetail.getString("noPermohonan"));
                        tvTglPermohonan.setText(headerDetail.getString("tglPermohonan"));
                        tvInformasi.setText(headerDetail.getString("dataYangDiinginkan"));
                        // Inter-word justification exists only from API 26, so older devices skip
                        // it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            tvInformasi.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                        }
                        // getJSONArray throws if any of the three keys is missing or not an array.
                        // That sends control to the catch, which closes the screen.
                        listContoh = jsonObject.getJSONArray("listLabIdentitasContohBarang");
                        listContohBarangDiterima = jsonObject.getJSONArray("listLabIdentitasContohBarangDiterima");
                        listHasilPengujian = jsonObject.getJSONArray("listLabHasilPengujian");
                        displayData();

                    }
                } catch (JSONException e) {
                    // A parse failure shows the parser's message and finishes the activity, so the
                    // user never sees a half-filled screen.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This is reached after the retry policy gives up, or on an HTTP error status. In
                // both cases the user sees the no_internet text and the screen closes.
                progressDialog.dismiss();

                Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                finish();
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("content", "detailHeader");
                params.put("src", src);
                params.put("idPermohonan", idPermohonan);
                return params;
            }


        };
        // Each attempt waits 5000 ms. With Volley's default of one retry and backoff multiplier 1,
        // the timeout doubles, so a 5000 ms attempt is followed by one of 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One request queue is kept for this screen and stopped in onDestroy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);

    }

    /**
     * Listeners are attached only here, after the three arrays are set, so a tap can never read a
     * null list.
     */
    void displayData(){
        btnExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding shows llMore and hides the expand button and its label. The hide
                // button below reverses all three.
                llMore.setVisibility(View.VISIBLE);
                btnExpand.setVisibility(View.GONE);
                findViewById(R.id.tv_expand).setVisibility(View.GONE);

            }
        });

        btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMore.setVisibility(View.GONE);
                btnExpand.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_expand).setVisibility(View.VISIBLE);

            }
        });

        cvContohBarang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LabDetailDokumenActivity.this, LabIdentitasContohBarangActivity.class);
                // Each card passes its array as JSON text in a string extra, which the target
                // screen parses back.
                intent.putExtra("contohBarang", listContoh.toString());
                Log.e("listcontohbarang extra", listContoh.toString());
                startActivity(intent);
            }
        });

        cvBarangDiterima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LabDetailDokumenActivity.this, LabIdentitasContohBarangDiterimaActivity.class);
                intent.putExtra("contohBarangDiterima", listContohBarangDiterima.toString());
                Log.e("listbarangditerima", listContohBarangDiterima.toString());
                startActivity(intent);
            }
        });

        cvHasilKesimpulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LabDetailDokumenActivity.this, LabDeskripsiHasilPengujianActivity.class);
                // The key "deskripsiHasil" must match the extra that
                // LabDeskripsiHasilPengujianActivity reads.
                intent.putExtra("deskripsiHasil", listHasilPengujian.toString());
                Log.e("listhasil", listHasilPengujian.toString());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps pending work from delivering after the activity is gone.
        // Clearing the field makes any later getData build a fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main,R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if( id == android.R.id.home){
            onBackPressed();
            return true;
        }else{
            // Every menu item other than Home is reported as handled, without being passed to
            // super.
            return true;
        }
    }
}
