/*
 * Fetches the supporting documents of one header, named by the idHeader intent extra, and lists
 * only those whose kodeDokumen is 380 or 217. onCreate reads the URL pieces from string resources
 * and then calls getDokumenPelengkap. That method shows a blocking progress dialog, sends one GET
 * request and parses the reply into NewLHPPreviewModel items for NewLHPPreviewAdapter. Tapping an
 * item opens its file URL in a browser with an extra request header. A failed request or an
 * unparsable reply closes the activity, and onDestroy stops the queue the load created.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPPreviewAdapter;
import id.go.briratra.myceisa.models.NewLHPPreviewModel;
import id.go.briratra.myceisa.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewLHPPreviewActivity extends AppCompatActivity {
    private NewLHPPreviewAdapter adapter;
    /**
     * Replaced on every reply, so it holds only the filtered items of the latest response.
     */
    private List<NewLHPPreviewModel> previewList;
    RelativeLayout noData;
    RecyclerView rvPreview;

    String paramListDokap, idHeader, urlPfpd, paramPemDok, convertedUrl;
    /**
     * Created in getDokumenPelengkap and kept so that onDestroy can stop it; it stays null until
     * the first load starts.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_preview);

        rvPreview = findViewById(R.id.rvListPreview);
        noData = findViewById(R.id.rlNoData);
        urlPfpd = getString(R.string.url_main_pfpd);
        paramPemDok = getString(R.string.param_pemDok);
        paramListDokap = getString(R.string.param_listDokap);
        // If the extra is missing, idHeader is null and the concatenation on the URL line turns it
        // into the text null.
        idHeader = getIntent().getStringExtra("idHeader");
        getDokumenPelengkap();
    }

    private void getDokumenPelengkap(){
        // The four pieces are joined with no separator, so any slash or query mark must already be
        // part of the string resources; the header id always comes last.
        String url = urlPfpd + paramPemDok + paramListDokap + idHeader;
        final ProgressDialog dialog = Utils.showDialog(this,"Loading...");
        // Because it cannot be cancelled, the dialog closes only through dismiss in the success or
        // error callbacks.
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("json List dok", response);
                // Dismissed before parsing starts, so the dialog is already gone if parsing fails.
                dialog.dismiss();
                try{
                    // A new list for each reply, so entries from an earlier response never carry
                    // over.
                    previewList = new ArrayList<>();
                    JSONArray listDataDok = new JSONArray(response);
                    for (int i = 0; i < listDataDok.length(); i++) {
                        JSONObject jsonObject = listDataDok.getJSONObject(i);
                        // getString throws JSONException when the key is absent, which sends
                        // control to the catch block and closes the activity.
                        String kodeDokumen = listDataDok.getJSONObject(i).getString("kodeDokumen");
                        final NewLHPPreviewModel model = new NewLHPPreviewModel();
                        // Only these two codes are kept; for example, codes 380, 999 and 217 in
                        // that order give a list of two items.
                        if (kodeDokumen.equals("380")||kodeDokumen.equals("217")) {
                            // Each of the 21 fields is read with getString, so one missing key in
                            // a kept item discards the whole list through the catch block.
                            model.setIdDokumen(jsonObject.getString("idDokumen"));
                            model.setIdHeader(jsonObject.getString("idHeader"));
                            model.setFlagSudahDipenuhi(jsonObject.getString("flagSudahDipenuhi"));
                            model.setFlagTerima(jsonObject.getString("flagTerima"));
                            model.setKodeDokumen(jsonObject.getString("kodeDokumen"));
                            model.setKodeFasilitas(jsonObject.getString("kodeFasilitas"));
                            model.setKodeIjin(jsonObject.getString("kodeIjin"));
                            model.setNomorDokumen(jsonObject.getString("nomorDokumen"));
                            model.setSeriBarang(jsonObject.getString("seriBarang"));
                            model.setSeriDokumen(jsonObject.getString("seriDokumen"));
                            model.setTanggalDokumen(jsonObject.getString("tanggalDokumen"));
                            model.setUrlDokumen(jsonObject.getString("urlDokumen"));
                            model.setWaktuTerimaSka(jsonObject.getString("waktuTerimaSka"));
                            model.setWaktuTerimaHc(jsonObject.getString("waktuTerimaHc"));
                            model.setNipRekam(jsonObject.getString("nipRekam"));
                            model.setWaktuRekam(jsonObject.getString("waktuRekam"));
                            model.setNipUpdate(jsonObject.getString("nipUpdate"));
                            model.setWaktuUpdate(jsonObject.getString("waktuUpdate"));
                            model.setNamaDokumen(jsonObject.getString("namaDokumen"));
                            model.setNamaFasilitas(jsonObject.getString("namaFasilitas"));
                            model.setKodeNegara(jsonObject.getString("kodeNegara"));
                            previewList.add(model);
                        }
                    }
                    adapter = new NewLHPPreviewAdapter(NewLHPPreviewActivity.this, previewList);
                    // An empty filtered list hides the RecyclerView and shows the no-data layout;
                    // otherwise the reverse holds.
                    if (adapter.getItemCount() == 0){
                        rvPreview.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }else if (adapter.getItemCount() > 0){
                        noData.setVisibility(View.GONE);
                        rvPreview.setVisibility(View.VISIBLE);
                    }
                    LinearLayoutManager linearLayout = new LinearLayoutManager(NewLHPPreviewActivity.this);
                    linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
                    rvPreview.setLayoutManager(linearLayout);
                    // The item count is set once per reply and does not change afterwards, which
                    // allows the fixed-size hint.
                    rvPreview.setHasFixedSize(true);
                    rvPreview.setAdapter(adapter);

                    adapter.setOnItemClickListener(new NewLHPPreviewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final NewLHPPreviewModel obj, int position) {
                            // StandardCharsets needs API 19, so on older devices a tap does
                            // nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                try {
                                    // getString returns the text null for a JSON null, so that
                                    // text marks a document that has no file URL.
                                    if (!obj.getUrlDokumen().equals("null")) {
                                        // URLEncoder turns spaces into plus signs and also encodes
                                        // slashes, so a b/c.pdf becomes a%20b%2Fc.pdf once the
                                        // plus signs are swapped for %20.
                                        String pathHdfsUrl = URLEncoder.encode(obj.getUrlDokumen(), StandardCharsets.UTF_8.toString()).replace("+","%20");
                                        // The encoded path is appended as the last part of the
                                        // download URL.
                                        String url = getString(R.string.url_public_hdfs) + getString(R.string.param_download_hdfs) + pathHdfsUrl;
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                        browserIntent.setData(Uri.parse(url));
                                        Bundle bundle = new Bundle();
                                        bundle.putString(getString(R.string.key_header_lhp), getString(R.string.value_header_hdfs));
                                        // The extra header travels with the intent so that a
                                        // browser which honours EXTRA_HEADERS sends the HDFS
                                        // header value under the same key used for API calls.
                                        browserIntent.putExtra(Browser.EXTRA_HEADERS, bundle);
                                        startActivity(browserIntent);
                                    }else{
                                        Toast.makeText(getApplicationContext(),"URL Dokumen tidak ditemukan",Toast.LENGTH_SHORT).show();
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    throw new RuntimeException(e.getCause());
                                }
                            }
                        }
                    });

                }catch (JSONException e){
                    dialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Error Response : "+ e.getMessage(),Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Volley sends every failure here, HTTP error codes and timeouts included, so all
                // of them show the no-internet message.
                Toast.makeText(getApplicationContext(),R.string.no_internet,Toast.LENGTH_SHORT).show();
                finish();
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                // The header map is rebuilt on each call; the key is shared with the download
                // intent, but here it carries the PFPD value.
                Map<String, String> params = new HashMap<>();
                params.put("accept","application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_pfpd));
                return params;
            }
        };
        // A 10 s timeout with one retry and a multiplier of 1.0 gives 10 s for the first attempt
        // and 20 s for the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Each load builds its own queue, which is why the field is stopped when the activity is
        // destroyed.
        queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps its callbacks from reaching views of an activity that has been
        // destroyed.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back handling so that the closing transition uses these animations.
        overridePendingTransition(R.anim.open_main,R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home ) {
            onBackPressed();
            return true;
        }
        // Every other menu item is also reported as handled.
        return true;
    }
}
