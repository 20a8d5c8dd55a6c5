/*
 * Downloads the examination data for one document, identified by the idHeader, nomorDokumen and
 * idLhpHeader extras, and copies it into local SQLite tables before it opens
 * NewLHPPemeriksaanActivity. onCreate sends four Volley requests for item references, examined
 * containers, instructions with memos, and process status. When idLhpHeader is set it also sends
 * seven BAP requests. Each response callback only stores its JSON in a field and reveals the
 * hidden button. Pressing the button runs dbHandling, which flags the document row, turns the
 * stored JSON into rows through insertToDB and, for a document that already has a BAP, inserts a
 * blank bap row and fills it through setBap. The JSON fields are the only state shared between the
 * callbacks and the button, and any failed or unsuccessful main request closes the screen.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewLHPMulaiPeriksaActivity extends AppCompatActivity {

    TextView tvLabel;
    Button btnMulai;
    /**
     * Row counts returned by insertToDB for each section, shown together in the summary toast.
     * jmlDataLorong is only assigned when idLhpHeader is empty; otherwise it keeps its earlier
     * value, which is 0 on a fresh screen.
     */
    int jmlDataLorong, jmlDataMemoH, jmlDataMemoB, jmlDataRefBarang, jmlDataKtrPeriksa, jmlInstruksi, jmlProsesStatus;

    /**
     * convertedUrl is null until a getUrl override first runs, so both request constructors
     * receive null and the overrides supply the real address.
     */
    String size, page, idHeader, nomorDokumen, urlGetIp, urlGetRefBarang, urlGetKontainerPeriksa, convertedUrl, idLhpHeader;
    /**
     * urlGetBap is the base address. The other urlGetBap values hold path segments that loadBap
     * appends, and they are also the keys that loadBap and setBap switch on, so the resource
     * values must match those case labels exactly.
     */
    String urlGetProsesStatus, urlGetBap, urlGetBapCthBrg, urlGetBapFotoUtama, urlGetBapJmlJns, urlGetBapMemoJns, urlGetBapPendamping;
    String urlGetBapPrthLrg, urlGetBapTptPemeriksaan, urlGetBapWktPemeriksaan;

    NewLHPDatabaseHelper dbHelper;
    RequestQueue requestQueue;
    /**
     * Both handles come from the same helper and are always passed together to insertRowTable;
     * dbRead is also used for the table totals in insertToDB.
     */
    SQLiteDatabase dbWrite, dbRead;
    /**
     * Table totals taken by insertToDB before and after inserting; their difference is the number
     * of rows a call added.
     */
    Long countBefore, countAfter;

    /**
     * Filled by the getIPAndRefByIdHeader callbacks and read by dbHandling. Each stays null until
     * its response arrives with status true and message success.
     */
    JSONObject objectIP, objectPerintahLorong, objectMemoDokumen, objectMemoBarang, objectRefBarang, objKtrPeriksa, objProsesStatus;
    /**
     * Filled by the loadBap callbacks when a reply has message success, and handed to setBap when
     * the button is pressed.
     */
    JSONObject objectCthBrg, objectFotoUtama, objectJmlJns, objectMemoJns, objectPendamping, objectPrthLrg, objectTptPemeriksaan, objectWktPemeriksaan;

    /**
     * Scratch objects shared across rows: values holds rows for the other tables and valuesBap
     * holds updates to the bap row. Each row starts from a fresh instance.
     */
    ContentValues values, valuesBap;

    /**
     * Each label does two jobs: it is the text shown in the counts toast, and it is the key that
     * getIPAndRefByIdHeader and insertToDB compare with equals to choose how a response or row is
     * handled. paramIp and paramKontainer are never passed to a request, because the instruction
     * response carries those sections.
     */
    String paramKontainer = "Perintah Lorong", paramMemoH = "Memo Header", paramMemoB = "Memo Barang", paramRefBarang = "Referensi Barang",
            paramKtrPeriksa = "Kontainer periksa", paramIp = "Instruksi Pemeriksaan", paramProsesStatus ="Proses Status";

    /**
     * Copy of every reason row, reloaded by checkAlasanPkb on each call.
     */
    ArrayList<HashMap<String, String>> alasanPkbAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_mulai_periksa);

        tvLabel = findViewById(R.id.tv_label);
        btnMulai = findViewById(R.id.btn_mulai);
        // Hidden until a main request succeeds, so the button cannot be pressed before at least
        // one response is stored.
        btnMulai.setVisibility(View.GONE);

        urlGetIp = getString(R.string.url_get_ip);
        urlGetRefBarang = getString(R.string.url_get_ref);
        urlGetKontainerPeriksa = getString(R.string.url_get_ktr_periksa);
        // Proses status is built from the main base plus its own segment, while the three other
        // main URLs come whole from resources.
        urlGetProsesStatus = getString(R.string.url_main_lhp)+getString(R.string.param_prosesstatus);

        urlGetBap = getResources().getString(R.string.url_main_lhp);
        urlGetBapCthBrg = getString(R.string.param_bap_contohbarang);
        urlGetBapFotoUtama = getString(R.string.param_bap_fotoutama);
        urlGetBapJmlJns = getString(R.string.param_bap_jumlahjenis);
        urlGetBapMemoJns = getString(R.string.param_bap_memojenis);
        urlGetBapPendamping = getString(R.string.param_bap_pendamping);
        urlGetBapPrthLrg = getString(R.string.param_bap_perintahlorong);
        urlGetBapTptPemeriksaan = getString(R.string.param_bap_tempatpemeriksaan);
        urlGetBapWktPemeriksaan = getString(R.string.param_bap_waktuperiksa);

        // A missing extra becomes an empty string, which the rest of the screen treats as absent.
        // An empty idHeader stops all loading, and an empty idLhpHeader marks a new document
        // rather than a draft.
        idHeader = getIntent().hasExtra("idHeader") ? getIntent().getStringExtra("idHeader"): "";
        nomorDokumen = getIntent().hasExtra("nomorDokumen") ? getIntent().getStringExtra("nomorDokumen"):"";
        idLhpHeader = getIntent().hasExtra("idLhpHeader") ? getIntent().getStringExtra("idLhpHeader"):"";

        dbHelper = new NewLHPDatabaseHelper(this);
        dbRead = dbHelper.getReadableDatabase();
        dbWrite = dbHelper.getWritableDatabase();
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        // All four main requests go out at once and can finish in any order; each callback fills
        // only its own fields.
        if (!idHeader.equals("")) {
            getIPAndRefByIdHeader(urlGetRefBarang, idHeader, paramRefBarang);
            getIPAndRefByIdHeader(urlGetKontainerPeriksa, idHeader, paramKtrPeriksa);
            // The empty label selects the branch that reads instructions, corridor orders and both
            // memos from one response.
            getIPAndRefByIdHeader(urlGetIp, idHeader, "");
            getIPAndRefByIdHeader(urlGetProsesStatus, idHeader, paramProsesStatus);

            // BAP parts are requested only for a document that already has an LHP header; their
            // data is written only later, on the draft path of dbHandling.
            if (!idLhpHeader.equals("")) {
                loadBap(urlGetBap, urlGetBapCthBrg);
                loadBap(urlGetBap, urlGetBapFotoUtama);
                loadBap(urlGetBap, urlGetBapJmlJns);
                loadBap(urlGetBap, urlGetBapMemoJns);
                loadBap(urlGetBap, urlGetBapPendamping);
                loadBap(urlGetBap, urlGetBapPrthLrg);
                loadBap(urlGetBap, urlGetBapTptPemeriksaan);
            }
        } else {
            // Without an idHeader nothing is loaded and the button stays hidden, so the screen can
            // only be left.
            Toast.makeText(this, "ID Header tidak tersedia", Toast.LENGTH_SHORT).show();
        }

        btnMulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A JSONException is only printed, and the screen stays open.
                try {
                    dbHandling(view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The up arrow routes to onOptionsItemSelected, which treats it as Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }




    /**
     * Runs on the button press. It flags the document row, copies every stored response into its
     * table and opens the examination screen with the same identifiers. The copying only happens
     * if the dokumen update succeeds. The response fields read here must already be filled,
     * because insertToDB dereferences them before it checks anything.
     */
    private void dbHandling(View view) throws JSONException {
        String flagDokumen;
        // No LHP header means a new examination, stored as active; an existing header means an
        // earlier BAP, stored as draft.
        if (idLhpHeader.equals("")) {
            flagDokumen = "active";
        } else {
            flagDokumen = "draft";
            Toast.makeText(this, "Dokumen ini masuk ke dalam draft karena sudah pernah dilakukan perekaman BAP", Toast.LENGTH_SHORT).show();
        }

        ContentValues values = new ContentValues();
        values.put("flagDokumen", flagDokumen);
        values.put("waktuRekamdb", currentDateTime());

        // The three placeholders bind in the order of the strings array below, so the two must
        // change together.
        String whereArg = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ?";
        Log.e("whereArg", whereArg);
        String[] strings = {idHeader, idLhpHeader, nomorDokumen};
        Log.e("strings", new Gson().toJson(strings));
        // Rows are copied only after the document row is updated. A false result leaves every
        // table unchanged, so the button can simply be pressed again.
        if (dbHelper.updateCollumnInTable(values, "dokumen", whereArg, strings)){
            // Corridor orders come from the instruction response only for a new document. For a
            // draft they come from the BAP perintah lorong part in setBap instead.
            if (idLhpHeader.equals("")) {
                jmlDataLorong = insertToDB(objectPerintahLorong, paramKontainer, "bapperintahlorong", view);
            }
            jmlDataMemoH = insertToDB(objectMemoDokumen, paramMemoH, "memodokumen", view);
            jmlDataMemoB = insertToDB(objectMemoBarang, paramMemoB, "memoBarang", view);
            jmlDataRefBarang = insertToDB(objectRefBarang, paramRefBarang, "refbarang", view);
            jmlDataKtrPeriksa = insertToDB(objKtrPeriksa, paramKtrPeriksa, "kontainerperiksa", view);
            jmlInstruksi = insertToDB(objectIP, paramIp, "ip", view);
            // For a new document this call also adds the two starting process rows inside
            // insertToDB.
            jmlProsesStatus = insertToDB(objProsesStatus, paramProsesStatus, "bapprosesstatus", view);

            // The toast appears only when none of the six checked counts equals -1. It lists all
            // seven counts with their labels.
            if (jmlDataLorong != -1 && jmlDataMemoH != -1 && jmlDataMemoB != -1 && jmlDataRefBarang != -1
                 && jmlDataKtrPeriksa != -1 && jmlInstruksi != -1) {
                Toast.makeText(this, paramIp+ " : " +jmlInstruksi +", \n" + paramKontainer +" : " +jmlDataLorong +", \n"
                        + paramMemoH +" : " +jmlDataMemoH +", \n" + paramMemoB +" : " +jmlDataMemoB +", \n"
                        + paramRefBarang +" : " +jmlDataRefBarang+", \n" + paramProsesStatus +" : " +jmlProsesStatus +", \n"
                        + paramKtrPeriksa +" : " +jmlDataKtrPeriksa, Toast.LENGTH_SHORT).show();
            }

            // The identifiers go to the next screen unchanged. jenisDokumen and tanggalDokumen are
            // passed through from the incoming intent and are null there if absent.
            Intent intent = new Intent(this, NewLHPPemeriksaanActivity.class);
            intent.putExtra("nomorDokumen", nomorDokumen);
            intent.putExtra("idHeader", idHeader);
            intent.putExtra("idLhpHeader", idLhpHeader);
            intent.putExtra("jenisDokumen", getIntent().getStringExtra("jenisDokumen"));
            intent.putExtra("tanggalDokumen", getIntent().getStringExtra("tanggalDokumen"));
            // Draft path: the blank bap row must be inserted before setBap, because four of the
            // parts update that row by idHeader, nomorDokumen and idLhpHeader and would match
            // nothing without it.
            if (!idLhpHeader.equals("")) {
                insertBapAtNull();
                setBap(objectCthBrg, urlGetBapCthBrg);
                setBap(objectFotoUtama, urlGetBapFotoUtama);
                setBap(objectJmlJns, urlGetBapJmlJns);
                setBap(objectMemoJns, urlGetBapMemoJns);
                setBap(objectPendamping, urlGetBapPendamping);
                setBap(objectPrthLrg, urlGetBapPrthLrg);
                setBap(objectTptPemeriksaan, urlGetBapTptPemeriksaan);
                // Only the draft path adds the parameter extra.
                intent.putExtra("parameter", "draft");
                Log.e("BAP RECORDED", dbHelper.filterBAP(idHeader, idLhpHeader, nomorDokumen).toString());
            }
            // Closing this screen means Back from the examination screen does not come back here.
            // A BAP part that fails above throws past this point and leaves it open.
            finish();
            // startActivity still works after finish, because finish takes effect only after this
            // handler returns.
            startActivity(intent);
        } else {
            // Ulangi asks the user to retry; the screen and the stored responses stay as they
            // were.
            Toast.makeText(this, "Ulangi", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends one GET for the document's data. On a reply with status true and message success it
     * stores the JSON in the field that param chooses and shows the button. Any other status or
     * message, a parse error or a network error closes the screen, so a single failed request ends
     * the whole load. param also decides the address: item lists get paging parameters, while
     * containers and process status do not.
     */
    private void getIPAndRefByIdHeader(String url, String idHeader, String param) {
        // Used only by the paged branch of getUrl; the other branch rebuilds the address without
        // /items.
        String addUrl = url+idHeader+"/items";
        // Each call shows its own non-cancelable dialog, so four overlap during onCreate and each
        // is dismissed only by its own callback.
        final ProgressDialog dialog = Utils.showDialog(this, "Memuat data IP dan Referensi Barang...");
        dialog.setCancelable(false);
        dialog.show();

        // The null convertedUrl passed here is not the address that is sent. Volley asks the
        // getUrl override below when it sends the request.
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, convertedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.e("response", response);
                // JSON nulls become empty strings
                String hapusNull = Utils.nullsToEmpty(response);
                Log.e("hapus null ===", hapusNull);
                try {
                    JSONObject jsonObject = new JSONObject(hapusNull);
                    // getString turns a boolean status into its text, so both a JSON true and the
                    // string true pass this check.
                    if (jsonObject.getString("status").equals("true")) {
                        if (jsonObject.getString("message").equals("success")) {
                            if (param.equals(paramRefBarang)) {
                                objectRefBarang = jsonObject;
                                Log.e("Referensi Barang", objectRefBarang.toString());
                            } else if (param.equals(paramKtrPeriksa)) {
                                objKtrPeriksa = jsonObject;
                                Log.e("Kontainer Diperiksa", objKtrPeriksa.toString());

                            } else if (param.equals(paramProsesStatus)) {
                                objProsesStatus = jsonObject;
                                Log.e(paramProsesStatus, objProsesStatus.toString());

                            } else {
                                // The instruction response must carry all four sections.
                                // getJSONObject throws if any one is missing, and the catch below
                                // turns that into a toast and a closed screen.
                                objectIP = jsonObject.getJSONObject("instruksiPemeriksaan");
                                objectPerintahLorong = jsonObject.getJSONObject("perintahLorong");
                                objectMemoDokumen = jsonObject.getJSONObject("memoDokumen");
                                objectMemoBarang = jsonObject.getJSONObject("memoBarang");
                                Log.e("IP ", objectIP.toString());
                                Log.e("Lorong ", objectPerintahLorong.toString());
                                Log.e("Memo Dokumen", objectMemoDokumen.toString());
                                Log.e("Memo Barang ", objectMemoBarang.toString());
                            }
                            // Shown after the first successful response, even while other requests
                            // are still pending.
                            btnMulai.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(NewLHPMulaiPeriksaActivity.this, "Pengambilan data tidak sukses", Toast.LENGTH_SHORT).show();
                            // Closes the screen on an unsuccessful reply, even when other requests
                            // have already succeeded.
                            finish();
                        }
                    } else {
                        Toast.makeText(NewLHPMulaiPeriksaActivity.this, "Status tidak OK", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " +e.getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Any Volley error, including a timeout after the retries, shows the no-internet
                // message and closes the screen.
                Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("size", getString(R.string.default_size100));
                params.put("page", getString(R.string.default_page));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Every request carries the accept header and the key header named in resources.
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));
                return headers;
            }

            @Override
            public String getUrl() {

                String requestUrl;
                // Container and process status addresses are the base plus idHeader only, with no
                // /items and no paging. Every other label, including the empty one for
                // instructions, goes to the paged branch.
                if (param.equals(paramKtrPeriksa) || param.equals(paramProsesStatus)) {
                    requestUrl = url + idHeader;
                } else {

                    // append the params as a query string
                    StringBuilder builder = new StringBuilder(addUrl);
                    // getParams builds a new map on each call, so removing its entries while
                    // iterating leaves later calls unaffected.
                    Map<String, String> hashMap = getParams();
                    Iterator<Map.Entry<String, String>> iterator = hashMap.entrySet().iterator();

                    // The first pair gets ? and later pairs get &. A HashMap has no fixed order,
                    // so size or page may come first: for idHeader 42 the result is the base, then
                    // 42/items, then ?size=…&page=… or the reverse.
                    int i = 1;
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        if (i == 1) {
                            builder.append("?" + entry.getKey() + "=" + entry.getValue());
                        } else {
                            builder.append("&" + entry.getKey() + "=" + entry.getValue());
                        }
                        iterator.remove();
                        i++;
                    }

                    requestUrl = builder.toString();
                }
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);

                return requestUrl;
            }
        };

        // 10-second timeout, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // All calls share the screen's request queue.
        requestQueue.add(request);
    }


    /**
     * Fetches one BAP part for the LHP header and keeps the JSON in the field that matches param.
     * The data reaches the database only later, when dbHandling passes it to setBap. Unlike the
     * main requests, an unsuccessful reply or a failure only shows a toast and leaves the screen
     * open. The matching field then stays null, and setBap writes nothing for that part.
     */
    private void loadBap(String url, String param) {
        // param must have at least 8 characters. substring(8) drops the leading get-bap- from a
        // label such as get-bap-contoh-barang/, which reads contoh barang once dashes become
        // spaces and the slash is removed.
        final ProgressDialog dialog = Utils.showDialog(this, "Memuat " +param.substring(8).replace("-", " ").replace("/", ""));
        dialog.setCancelable(false);
        dialog.show();

        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, convertedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.e("response", response);
                // Every JSON null becomes "", so getString returns an empty string for those
                // fields instead of the text "null".
                String hapusNull = Utils.nullsToEmpty(response);
                Log.e("hapus null ===", hapusNull);
                try {
                    JSONObject jsonObject = new JSONObject(hapusNull);
                    Log.e("json "+param, jsonObject.toString());
                    // Only message is checked here; status is not read for BAP parts.
                    if (jsonObject.getString("message").equals("success")) {
                           // param is compared with the same literals that setBap uses. A segment
                           // that matches none of them is parsed but not kept.
                           switch (param) {
                                case "get-bap-contoh-barang/":
                                    objectCthBrg = jsonObject;
                                    break;
                                case "get-bap-foto-utama/":
                                    objectFotoUtama = jsonObject;
                                    break;
                                case "get-bap-jumlah-jenis/":
                                    objectJmlJns = jsonObject;
                                    break;
                                case "get-bap-memo-jenis/":
                                    objectMemoJns = jsonObject;
                                    break;
                                case "get-bap-pendamping/":
                                    objectPendamping = jsonObject;
                                    break;
                                case "get-bap-perintah-lorong/":
                                    objectPrthLrg = jsonObject;
                                    break;
                                case "get-bap-tempat-pemeriksaan/":
                                    objectTptPemeriksaan = jsonObject;
                                    break;
                                case "get-bap-waktu-periksa/":
                                    objectWktPemeriksaan = jsonObject;
                                    break;
                                default:
                                    break;
                            }
                    } else {
                        Toast.makeText(getApplicationContext(), "Pengambilan data BAP tidak sukses", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response for "+param.substring(8).replace("-", " ").replace("/", "") +" : " +e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // The same label trimming as in the dialog title names the part that failed.
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet)+" for "+param.substring(8).replace("-", " ").replace("/", ""), Toast.LENGTH_SHORT).show();
            }
        }) {



            @Override
            public String getUrl() {
                // Base, then segment, then the LHP header id. A segment ending in a slash, as the
                // case labels do, separates the last two.
                String requestUrl = url+param+idLhpHeader;
                // the request's own URL is returned: another request's thread may overwrite the
                // shared field in the meantime
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp) );
                return headers;
            }
        };

        // 30-second timeout with no retries and no backoff, so each part is tried once.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                0.0F));
        requestQueue.add(request);
    }

    private void getBap(String param) {

    }

    /**
     * Writes one downloaded BAP part into local tables for a draft. Some parts update the single
     * bap row inserted by insertBapAtNull, and others insert rows into their own tables. A null
     * object, or one without listData, writes nothing. A JSONException from a missing field stops
     * this part and propagates to dbHandling, which then neither finishes nor starts the next
     * screen.
     */
    private void setBap(JSONObject obj, String param) throws JSONException {
        JSONArray jsonArray = null;
        if (obj != null && obj.has("listData")){
            jsonArray = obj.getJSONArray("listData");
        }

        // Selects the draft's bap row. The updates in cases 0, 2, 3 and 6 all target this same
        // row, so when a list has several entries the values of the last one remain.
        String whereArgs = "idHeader= ? AND nomorDokumen= ? AND idLhpHeader= ?";
        String[] arg = {idHeader, nomorDokumen, idLhpHeader};

        if (jsonArray != null) {
            // map the BAP endpoint to the section that stores it
            int choose;
            // Only the pairing between these labels and the numbered cases below matters; the
            // numbers follow no order of the labels.
            switch (param) {
                case "get-bap-contoh-barang/":
                    choose = 0;
                    break;
                case "get-bap-foto-utama/":
                    choose = 1;
                    break;
                case "get-bap-jumlah-jenis/":
                    choose = 2;
                    break;
                case "get-bap-pendamping/":
                    choose = 4;
                    break;
                case "get-bap-tempat-pemeriksaan/":
                    choose = 6;
                    break;
                case "get-bap-perintah-lorong/":
                    choose = 5;
                    break;
                case "get-bap-memo-jenis/":
                    choose = 3;
                    break;
                case "get-bap-waktu-periksa/":
                    choose = 7;
                    break;
                default:
                    choose = -1;
            }

                switch (choose) {
                    case 0:
                        for (int i = 0; i < jsonArray.length(); i ++){
                            // An entry that was null in the response arrives as an empty string
                            // after nullsToEmpty and is skipped; the loops below do the same.
                            if (!jsonArray.get(i).toString().equals("")) {
                                valuesBap = new ContentValues();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Log.e("jsonObject "+param, jsonObject.toString());
                                // Along with its own fields, this part resets the bookkeeping
                                // columns: the record time and the kendala name are emptied, and
                                // updateBap becomes Y.
                                valuesBap.put("waktuRekamBap", "");
                                valuesBap.put("flagBap", "2" );
                                valuesBap.put("flagMobile", "1");
                                valuesBap.put("idHeader", idHeader);
                                valuesBap.put("flagLhp", "0"); //SELALU 0
                                valuesBap.put("idLhpHeader", idLhpHeader);
                                valuesBap.put("nomorDokumen", nomorDokumen);
                                valuesBap.put("namaJenisKendala", "");
                                valuesBap.put("updateBap", "Y");
                                valuesBap.put("jenisContohBarang", jsonObject.getString("jenisContohBarang"));
                                valuesBap.put("jumlahContohBarang", jsonObject.getString("jumlahContohBarang"));
                                valuesBap.put("dimintaKembali", jsonObject.getString("dimintaKembali"));
                                if (dbHelper.updateCollumnInTable(valuesBap, "bap", whereArgs, arg)) {
                                    Log.e("BAP Diupdate", param);
                                }
                            }
                        }
                        break;

                    case 1:
                        for (int i = 0; i < jsonArray.length(); i ++){
                            if (!jsonArray.get(i).toString().equals("")) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Log.e("jsonObject "+param, jsonObject.toString());
                                values = new ContentValues();
                                values.put("nomorDokumen", nomorDokumen);
                                values.put("idHeader", idHeader);
                                values.put("lokasiRekamFoto", "");
                                values.put("waktuRekamFoto", "");
                                // The image bytes are not downloaded. The row keeps a null blob,
                                // stores the photo URL in flag and stores its description in
                                // caption.
                                values.put("byteFoto", (byte[]) null);
                                values.put("idLhpFotoPemeriksaan", jsonObject.getString("idLhpFoto"));
                                // This case and case 7 take idLhpHeader from each entry rather
                                // than from the screen's field.
                                values.put("idLhpHeader", jsonObject.getString("idLhpHeader"));
                                values.put("flag", jsonObject.getString("urlFoto"));
                                values.put("caption", jsonObject.getString("keterangan"));
                                dbHelper.insertRowTable(dbWrite, dbRead, "fotolhppemeriksaan", values);
                            }
                        }
                        break;

                    case 2:
                        for (int i = 0; i < jsonArray.length(); i ++){
                            if (!jsonArray.get(i).toString().equals("")) {
                                valuesBap = new ContentValues();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Log.e("jsonObject "+param, jsonObject.toString());
                                valuesBap.put("jumlahPartaiBarang", jsonObject.getString("jumlahPartaiBarang"));
                                valuesBap.put("jumlahBarangDiperiksa", jsonObject.getString("jumlahBarangDiperiksa"));
                                valuesBap.put("jumlahJenisBarangDiperiksa", jsonObject.getString("jumlahJenisBarangDiperiksa"));
                                if (dbHelper.updateCollumnInTable(valuesBap, "bap", whereArgs, arg)) {
                                    Log.e("BAP Diupdate", param);
                                }
                            }
                        }
                        break;
                    case 3:
                        for (int i = 0; i < jsonArray.length(); i ++){
                            if (!jsonArray.get(i).toString().equals("")) {
                                valuesBap = new ContentValues();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Log.e("jsonObject "+param, jsonObject.toString());
                                valuesBap.put("kondisiSegel", jsonObject.getString("kondisiSegel"));
                                valuesBap.put("realisasiIp", jsonObject.getString("realisasiIp"));
                                valuesBap.put("seriPeriksa", jsonObject.getString("seriPeriksa"));
                                valuesBap.put("kodeJenisKemasan", jsonObject.getString("kodeJenisKemasan"));
                                valuesBap.put("realisasiMemo", jsonObject.getString("realisasiMemo"));
                                valuesBap.put("keteranganRealisasiMemo", jsonObject.getString("keteranganRealisasiMemo"));
                                valuesBap.put("kesimpulanPemeriksaan", jsonObject.getString("kesimpulanPemeriksaan"));
                                valuesBap.put("catatanKesimpulan", jsonObject.getString("catatanKesimpulan"));
                                valuesBap.put("jenisKendala", jsonObject.getString("jenisKendala"));
                                valuesBap.put("uraianKendala", jsonObject.getString("uraianKendala"));
                                valuesBap.put("penggunaanPalet", jsonObject.getString("penggunaanPalet"));
                                valuesBap.put("nomorKemasan", jsonObject.getString("nomorKemasan"));
                                valuesBap.put("jumlahKemasan", jsonObject.getString("jumlahKemasan"));
                                valuesBap.put("namaAlasanPkb", jsonObject.getString("alasanPkb"));
                                // The reason name is stored as it is, and its id is looked up in
                                // the local reason table; an unknown name gives an empty id.
                                valuesBap.put("idAlasanPkb", checkAlasanPkb(jsonObject.getString("alasanPkb")));
                                valuesBap.put("kesiapanPeriksa", jsonObject.getString("kesiapanPeriksa"));
                                // namaTingkatIP receives the same realisasiIp value that is stored
                                // in realisasiIp.
                                valuesBap.put("namaTingkatIP", jsonObject.getString("realisasiIp"));
                                if (dbHelper.updateCollumnInTable(valuesBap, "bap", whereArgs, arg)) {
                                    Log.e("BAP Diupdate", param);
                                }
                            }
                        }
                        break;
                    case 4:
                        for (int i = 0; i < jsonArray.length(); i ++){
                            if (!jsonArray.get(i).toString().equals("")) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Log.e("jsonObject "+param, jsonObject.toString());
                                values = new ContentValues();
                                values.put("idLhpHeader", idLhpHeader);
                                values.put("nomorDokumen", nomorDokumen);
                                values.put("idHeader", idHeader);
                                values.put("idLhpPendamping", jsonObject.getString("idLhpPendamping"));
                                values.put("namaPendamping", jsonObject.getString("namaPendamping"));
                                values.put("unitPendamping", jsonObject.getString("unitPendamping"));
                                values.put("bdgPendamping", jsonObject.getString("bdgPendamping"));
                                dbHelper.insertRowTable(dbWrite, dbRead, "bappendamping", values);
                            }
                        }
                        break;
                    case 5:
                        for (int i = 0; i < jsonArray.length(); i ++){
                            if (!jsonArray.get(i).toString().equals("")) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Log.e("jsonObject "+param, jsonObject.toString());
                                values = new ContentValues();
                                values.put("nomorDokumen", nomorDokumen);
                                values.put("idHeader", idHeader);
                                values.put("idLhpHeader", idLhpHeader);
                                // The corridor order code is left empty, while the server's
                                // perintahLorong text fills the perintahLorong column.
                                values.put("kodePerintahLorong", "");
                                values.put("idLhpKontainer", jsonObject.getString("idLhpKontainer"));
                                values.put("nomorKontainer", jsonObject.getString("nomorKontainer"));
                                values.put("ukuranKontainer", jsonObject.getString("ukuranKontainer"));
                                values.put("idLhpPerintahLorong", jsonObject.getString("idLhpPerintahLorong"));
                                values.put("idKontainer", jsonObject.getString("idKontainer"));
                                values.put("pelaksanaanPerintahLorong", jsonObject.getString("pelaksanaanPerintahLorong"));
                                values.put("alasanTidakPerintah", jsonObject.getString("alasanTidakPerintah"));
                                values.put("perintahLorong", jsonObject.getString("perintahLorong"));
                                values.put("waktuMulai", jsonObject.getString("waktuMulai"));
                                values.put("waktuSelesai", jsonObject.getString("waktuSelesai"));

                                dbHelper.insertRowTable(dbWrite, dbRead, "bapperintahlorong", values);


                                    // A missing tupleLhpFotoKontainer, or one that was null and
                                    // became "", gives no photo rows for this container.
                                    JSONArray jsonArrayFotoKontainer = jsonObject.optJSONArray("tupleLhpFotoKontainer");
                                    // Each container may carry several photos. Each becomes a
                                    // fotolhpkontainer row with a null image and the ids taken
                                    // from the photo entry.
                                    for (int j = 0; jsonArrayFotoKontainer != null && j < jsonArrayFotoKontainer.length(); j++) {
                                        JSONObject objFotoKontainer = jsonArrayFotoKontainer.getJSONObject(j);
                                        Log.e("foto kontainer", objFotoKontainer.toString());
                                        // Declared locally, shadowing the field; the container row
                                        // held by the field was already inserted above.
                                        ContentValues values = new ContentValues();
                                        values.put("fotoKontainer", (byte[]) null);
                                        values.put("nomorDokumen", nomorDokumen);
                                        values.put("lokasiRekamFoto", "");
                                        values.put("waktuRekamFoto", "");
                                        values.put("idHeader", idHeader);
                                        values.put("idLhpFotoKontainer",
                                                objFotoKontainer.getString("idLhpFotoKontainer"));
                                        values.put("idLhpFoto", objFotoKontainer.getString("idLhpFoto"));
                                        values.put("idLhpHeader", objFotoKontainer.getString("idLhpHeader"));
                                        values.put("idLhpKontainer", objFotoKontainer.getString("idLhpKontainer"));
                                        values.put("keterangan", objFotoKontainer.getString("keterangan"));
                                        dbHelper.insertRowTable(dbWrite, dbRead, "fotolhpkontainer", values);
                                    }

                            }
                        }
                        break;
                    case 6:
                        for (int i = 0; i < jsonArray.length(); i ++){
                            if (!jsonArray.get(i).toString().equals("")) {
                                valuesBap = new ContentValues();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Log.e("jsonObject "+param, jsonObject.toString());
                                valuesBap.put("kodeGudang", jsonObject.getString("kodeGudang"));
                                // The warehouse name column is filled from lokasiPerekamanBap.
                                valuesBap.put("namaGudang", jsonObject.getString("lokasiPerekamanBap"));
                                valuesBap.put("kodeLokasi", jsonObject.getString("kodeLokasi"));
                                valuesBap.put("tempatPemeriksaan", jsonObject.getString("tempatPemeriksaan"));
                                if (dbHelper.updateCollumnInTable(valuesBap, "bap", whereArgs, arg)) {
                                    Log.e("BAP Diupdate", param);
                                }
                            }
                        }
                        break;
                        case 7:
                            for (int i = 0; i < jsonArray.length(); i ++){
                                if (!jsonArray.get(i).toString().equals("")) {
                                    values = new ContentValues();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Log.e("jsonObject "+param, jsonObject.toString());
                                    values.put("nomorDokumen", nomorDokumen);
                                    values.put("idHeader", idHeader);
                                    values.put("kodeProses", jsonObject.getString("kodeProses"));
                                    // Both times pass through Utils.swicthDatePosition before
                                    // storage, as the process rows in insertToDB do.
                                    values.put("waktuMulai", Utils.swicthDatePosition(jsonObject.getString("waktuMulai")));
                                    values.put("waktuSelesai", Utils.swicthDatePosition(jsonObject.getString("waktuSelesai")));
                                    values.put("idLhpHeader", jsonObject.getString("idLhpHeader"));
                                    dbHelper.insertRowTable(dbWrite, dbRead, "bapprosesstatus", values);
                                }
                            }

                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * Returns the idAlasanPkb of the reason whose alasanPkb text equals the given name, or an
     * empty string if none does. The full list is reloaded from the database on each call and
     * scanned to the end, so with duplicate names the last match wins. Example: with rows (A, 1)
     * and (B, 2), the name B gives 2 and the name C gives an empty string.
     */
    private String checkAlasanPkb(String dataAlasanPkb) {
        String alasanPkb = "";
        alasanPkbAL = dbHelper.alasanPkbAll();
        for (int i = 0; i<alasanPkbAL.size();i++){
            if (dataAlasanPkb.equals(alasanPkbAL.get(i).get("alasanPkb"))) {
                alasanPkb = alasanPkbAL.get(i).get("idAlasanPkb");
                Log.e("idAlasanPkb", alasanPkb);
            }
        }
        return alasanPkb;
    }

    /**
     * Inserts the draft's bap row with every column empty except the three identifiers, so setBap
     * has a row to update. Each call adds a new row; it runs on each successful pass through the
     * draft path of dbHandling.
     */
    private void insertBapAtNull() {
        ContentValues values = new ContentValues();
        values.put("waktuRekamBap","");
        values.put("jumlahBarangDiperiksa","");
        values.put("jumlahJenisBarangDiperiksa","");
        values.put("flagBap","");
        values.put("jumlahKemasan","");
        values.put("flagMobile","");
        values.put("jenisContohBarang","");
        values.put("realisasiMemo","");
        values.put("tempatPemeriksaan","");
        values.put("kodeGudang","");
        values.put("idHeader",idHeader);
        values.put("flagLhp","");
        values.put("kesiapanPeriksa","");
        values.put("kodeLokasi","");
        values.put("jumlahPartaiBarang","");
        values.put("realisasiIp","");
        values.put("kesimpulanPemeriksaan","");
        values.put("nomorKemasan","");
        values.put("catatanKesimpulan","");
        values.put("kondisiSegel","");
        values.put("jenisKendala","");
        values.put("uraianKendala","");
        values.put("kodeJenisKemasan","");
        values.put("dimintaKembali","");
        values.put("jumlahContohBarang","");
        values.put("keteranganRealisasiMemo","");
        values.put("idAlasanPkb","");
        values.put("idLhpHeader", idLhpHeader);
        values.put("nomorDokumen", nomorDokumen);
        values.put("namaGudang","");
        values.put("namaTingkatIP","");
        values.put("namaJenisKendala","");
        values.put("namaAlasanPkb","");
        values.put("updateBap","");
        values.put("seriPeriksa","");
        values.put("penggunaanPalet","");

        dbHelper.insertRowTable(dbWrite, dbRead, "bap", values);
    }

    /**
     * Copies the list in obj into table tblName, building each row from the fields that the label
     * chosen names, and returns how many rows the table gained. obj must be non-null, because it
     * is dereferenced outside what the JSONException catch handles. The result comes from table
     * totals, so it also counts the extra process rows and any rows added by another writer in
     * between.
     */
    private int insertToDB(JSONObject obj, String chosen, String tblName, View v) {
        countBefore = DatabaseUtils.queryNumEntries(dbRead, tblName);
        JSONArray jsonArray ;
        int x = 0;
        try {
            // Main responses nest the list either under body.listData or directly under listData.
            // A response with neither throws JSONException, which is logged, and the call then
            // returns 0.
            if (obj.has("body")) {
                jsonArray = obj.getJSONObject("body").getJSONArray("listData");
            } else {
                jsonArray = obj.getJSONArray("listData");
            }

            // For a new document, the process-status section first adds two fixed rows: code 330
            // starting now, and code 314 with no times. They are added before the server rows, and
            // only if the server list is non-empty.
            if (jsonArray.length() > 0 && idLhpHeader.equals("")) {
                if (chosen.equals(paramProsesStatus)) {
                    values = new ContentValues();
                    values.put("idHeader", idHeader);
                    values.put("idLhpHeader", idLhpHeader);
                    values.put("kodeProses", "330");
                    values.put("nomorDokumen", nomorDokumen);
                    values.put("waktuMulai", currentDateTime());
                    values.put("waktuSelesai", "");
                    dbHelper.insertRowTable(dbWrite, dbRead, "bapprosesstatus", values);
                    values = new ContentValues();
                    values.put("idHeader", idHeader);
                    values.put("idLhpHeader", idLhpHeader);
                    values.put("kodeProses", "314");
                    values.put("nomorDokumen", nomorDokumen);
                    values.put("waktuMulai", "");
                    values.put("waktuSelesai", "");
                    dbHelper.insertRowTable(dbWrite, dbRead, "bapprosesstatus", values);
                }
            }

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        values = new ContentValues();
                        // An empty entry is skipped, adds no row and leaves x unchanged.
                        if (!jsonArray.get(i).toString().equals("")) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Log.e("jsonObject "+ chosen, jsonObject.toString());
                            if (chosen.equals(paramKontainer)) {
                                values.put("nomorDokumen", nomorDokumen);
                                values.put("idHeader", idHeader);
                                values.put("idLhpHeader", idLhpHeader);
                                values.put("alasanTidakPerintah", "");
                                values.put("idKontainer", jsonObject.getString("idKontainer"));
                                values.put("idLhpKontainer", jsonObject.getString("idLhpKontainer"));
                                values.put("idLhpPerintahLorong", jsonObject.getString("idLhpPerintahLorong"));
                                values.put("kodePerintahLorong", "");
                                values.put("pelaksanaanPerintahLorong", "");
                                values.put("ukuranKontainer", jsonObject.getString("ukuranKontainer"));
                                values.put("perintahLorong", jsonObject.getString("perintahLorong"));
                                values.put("nomorKontainer", jsonObject.getString("nomorKontainer"));
                                values.put("waktuMulai", "");
                                values.put("waktuSelesai", "");
                            } else if (chosen.equals(paramMemoH)) {
                                values.put("idLhpMemoDokumen", jsonObject.getString("idLhpMemoDokumen"));
                                values.put("idHeader", jsonObject.getString("idHeader"));
                                values.put("memoHeader", jsonObject.getString("memoHeader"));
                                values.put("ajukanContohBarang", jsonObject.getString("ajukanContohBarang"));
                                values.put("ajukanLabelKemasan", jsonObject.getString("ajukanLabelKemasan"));
                                values.put("ajukanKatalogBarang", jsonObject.getString("ajukanKatalogBarang"));
                                values.put("ajukanFoto", jsonObject.getString("ajukanFoto"));
                                values.put("ajukanLabelBarang", jsonObject.getString("ajukanLabelBarang"));
                                values.put("waktuRekamMemo", jsonObject.getString("waktuRekamMemo"));
                                values.put("nipPfpd", jsonObject.getString("nipPfpd"));
                                values.put("lokasiRekamMemo", jsonObject.getString("lokasiRekamMemo"));
                                values.put("realisasiMemo", jsonObject.getString("realisasiMemo"));
                                values.put("keteranganRealisasiMemo", jsonObject.getString("keteranganRealisasiMemo"));
                                values.put("waktuMulai", jsonObject.getString("waktuMulai"));
                                values.put("nomorDokumen", nomorDokumen);
                                values.put("idLhpHeader", idLhpHeader);
                            } else if (chosen.equals(paramMemoB)) {
                                values.put("seriBarang", jsonObject.getString("seriBarang"));
                                values.put("posTarif", jsonObject.getString("posTarif"));
                                values.put("uraian", jsonObject.getString("uraian"));
                                values.put("jumlahSatuan", jsonObject.getString("jumlahSatuan"));
                                values.put("jumlahKemasan", jsonObject.getString("jumlahKemasan"));
                                values.put("memoBarang", jsonObject.getString("memoBarang"));
                                values.put("namaSatuanBarang", jsonObject.getString("namaSatuanBarang"));
                                values.put("namaKemasan", jsonObject.getString("namaKemasan"));
                                values.put("namaNegara", jsonObject.getString("namaNegara"));
                                values.put("negaraPemasok", jsonObject.getString("negaraPemasok"));
                                values.put("nomorDokumen", nomorDokumen);
                                values.put("idHeader", idHeader);
                                values.put("idLhpHeader", idLhpHeader);
                            } else if (chosen.equals(paramRefBarang)) {
                                values.put("idBarang", jsonObject.getString("idBarang"));
                                values.put("idHeader", jsonObject.getString("idHeader"));
                                values.put("hsCode", jsonObject.getString("hsCode"));
                                values.put("seriBarang", jsonObject.getString("seriBarang"));
                                values.put("posTarif", jsonObject.getString("posTarif"));
                                values.put("uraian", jsonObject.getString("uraian"));
                                values.put("jumlahSatuan", jsonObject.getString("jumlahSatuan"));
                                values.put("jumlahKemasan", jsonObject.getString("jumlahKemasan"));
                                values.put("kodeSatuanBarang", jsonObject.getString("kodeSatuanBarang"));
                                values.put("namaSatuanBarang", jsonObject.getString("namaSatuanBarang"));
                                values.put("kodeKemasan", jsonObject.getString("kodeKemasan"));
                                values.put("negaraAsal", jsonObject.getString("negaraAsal"));
                                values.put("negaraPemasok", jsonObject.getString("negaraPemasok"));
                                values.put("nomorDokumen", nomorDokumen);
                                values.put("idLhpHeader", idLhpHeader);
                            } else if (chosen.equals(paramKtrPeriksa)){
                                Log.e("param insert", jsonObject.getString("idKontainer")+" - "+jsonObject.getString("nomorKontainer")+" "+jsonObject.getString("ukuranKontainer"));
                                values.put("idKontainer", jsonObject.getString("idKontainer"));
                                values.put("nomorKontainer", jsonObject.getString("nomorKontainer"));
                                values.put("ukuranKontainer", jsonObject.getString("ukuranKontainer"));
                                values.put("nomorDokumen", nomorDokumen);
                                values.put("idHeader", idHeader);
                                values.put("idLhpHeader", idLhpHeader);
                            } else if (chosen.equals(paramIp)) {
                                values.put("idProses", jsonObject.getString("idProses"));
                                values.put("idHeader", jsonObject.getString("idHeader"));
                                values.put("kodeTingkatPemeriksaan", jsonObject.getString("kodeTingkatPemeriksaan"));
                                values.put("namaTingkatIp", jsonObject.getString("namaTingkatIp"));
                                values.put("kodeProses", jsonObject.getString("kodeProses"));
                                values.put("waktuMulai", jsonObject.getString("waktuMulai"));
                                values.put("nomorDokumen", nomorDokumen);
                                values.put("idLhpHeader", idLhpHeader);
                            }

                            else if (chosen.equals(paramProsesStatus)){

                                // For a new document only codes 310 and 311 are kept. Any other
                                // code leaves values empty, so nothing is inserted for it.
                                if (idLhpHeader.equals("")) {
                                    if (jsonObject.getString("kodeProses").equals("310") || jsonObject.getString("kodeProses").equals("311")) {
                                        values.put("idHeader", idHeader);
                                        values.put("idLhpHeader", idLhpHeader);
                                        values.put("kodeProses", jsonObject.getString("kodeProses"));
                                        values.put("nomorDokumen", nomorDokumen);
                                        values.put("waktuMulai", Utils.swicthDatePosition(jsonObject.getString("waktuMulai")));
                                        // For code 311 the end time copies the start time; for any
                                        // other code the entry's waktuSelesai is used.
                                        String waktuSelesai = jsonObject.get("kodeProses").equals("311") ?
                                                Utils.swicthDatePosition(jsonObject.getString("waktuMulai"))
                                                : Utils.swicthDatePosition(jsonObject.getString("waktuSelesai"));
                                        values.put("waktuSelesai", waktuSelesai);
                                    }
                                } else {
                                    // For a draft, every process code is copied.
                                    values.put("idHeader", idHeader);
                                    values.put("idLhpHeader", idLhpHeader);
                                    values.put("kodeProses", jsonObject.getString("kodeProses"));
                                    values.put("nomorDokumen", nomorDokumen);
                                    values.put("waktuMulai", Utils.swicthDatePosition(jsonObject.getString("waktuMulai")));
                                    String waktuSelesai = jsonObject.get("kodeProses").equals("311") ?
                                            Utils.swicthDatePosition(jsonObject.getString("waktuMulai"))
                                            : Utils.swicthDatePosition(jsonObject.getString("waktuSelesai"));
                                    values.put("waktuSelesai", waktuSelesai);
                                }
                            }
                            // values is empty only for a filtered process code, or for a label
                            // that matches none of the branches.
                            if (values.size() > 0) {
                                dbHelper.insertRowTable(dbWrite, dbRead, tblName, values);
                            }
                            // Recounted after each entry, so x includes every row added so far,
                            // the two fixed process rows among them. Example: a new document whose
                            // process list holds 310, 311 and 320 adds 330, 314, 310 and 311, so x
                            // ends at 4.
                            countAfter = DatabaseUtils.queryNumEntries(dbRead, tblName);
                            Log.e("jumlah data "+chosen, ""+countAfter);
                            Log.e("countBefore", ""+countBefore);
                            Log.e("countAfter", ""+countAfter);
                            // countAfter and countBefore are Long; the round trip through a string
                            // turns each into an int before subtracting.
                            x = Integer.parseInt(""+countAfter) - Integer.parseInt(""+countBefore);
                        }
                    }

                }

        } catch (JSONException e) {
            // A JSONException ends the loop early. x then holds the rows added before the failing
            // entry, and those rows remain in the table.
            Log.e("jsonException", e.getMessage());
            e.printStackTrace();
        }
        return x;
    }

    /**
     * Shows a short snackbar in v's hierarchy, with a close action that dismisses it early.
     */
    private void snackbarShow(View v, String text) {
        final Snackbar bar = Snackbar.make(v, text, Snackbar.LENGTH_SHORT);
        bar.setAction("close", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bar.dismiss();
            }
        });
        bar.show();
    }

    /**
     * Returns the current time in the default locale as day-month-year with a 24-hour clock. This
     * text is stored in waktuRekamdb and in the starting 330 process row.
     */
    private String currentDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        Log.e("Waktu Rekam", String.valueOf(dateFormat.format(date)));
        return dateFormat.format(date);
    }


    /**
     * Inflates menu_preview; returning true makes the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like Back, including its custom transition.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Opens the preview with only idHeader; the call then falls through to return the
        // superclass result.
        if (item.getItemId() == R.id.dokap) {
            startActivity(new Intent(this, NewLHPPreviewActivity.class)
                    .putExtra("idHeader", idHeader));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so queued requests are no longer processed once the
        // screen is gone.
        requestQueue.stop();
    }

    @Override
    public void onBackPressed() {
        // finish comes before overridePendingTransition, so open_main and close_next replace the
        // default animation for this exit.
        finish();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }
}
