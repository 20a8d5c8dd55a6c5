/*
 * Looks up an export request by the number typed in and, when the server reports success, opens
 * LhpEksporRekam3DActivity with the request's details as intent extras. A click on the search
 * button stores the text in noMohon and calls getData. getData posts to url through the app's
 * shared Volley queue and, on a success reply, copies the JSON detail fields into extras. A failed
 * reply shows the server's message in a toast, and a network error offers a retry through
 * checkConnection, which calls getData again. The noMohon field is the state shared between the
 * click handler and the request's getParams.
 */
package id.go.briratra.myceisa.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.LhpEkspor;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.SwipeHelper;
import id.go.briratra.myceisa.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each tap on the search button can send a new request; nothing here blocks a second request while
 * one is pending.
 */
public class LhpEkspor3DMainActivity extends AppCompatActivity {

    private EditText txtNoMohon;
    private Button btnCari;
    /**
     * Written by the click handler just before getData and read by getParams when Volley builds
     * the request body, so the request carries the text from that click.
     */
    private String noMohon;
    private ConnectionDetector cd;
    /**
     * The same string is the POST target and the key whose cache entry checkConnection expires.
     */
    private String url;
    private SwipeHelper swipeHelper;
    private RelativeLayout content;
    /**
     * Obtained once in onCreate from ImageCaches with a fixed key and sent unchanged as the "src"
     * form field on every request.
     */
    private String src;
    /**
     * Reassigned on every successful reply, so each reply opens a new screen built from its own
     * extras.
     */
    Intent intent;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    Bundle bundle;

    SQLiteDatabase dbWrite, dbRead;
    LhpEkspor lhpe = new LhpEkspor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lhp_ekspor_main_3d);

        url = "" + getString(R.string.url_lhpekspor) + "LoadData";

        ImageCaches ic = new ImageCaches();
        src = ic.getImage("n3?&9f3%rdJPaQLjXJ6ge$&");

        cd = new ConnectionDetector(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txtNoMohon = findViewById(R.id.txt_no_mohon_3d);
        btnCari = findViewById(R.id.btn_cari);
        content = findViewById(R.id.rl_content);

        btnCari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noMohon =  txtNoMohon.getText().toString();
                // Only an exactly empty field is refused; text made only of spaces passes this
                // check and is sent as is.
                if (txtNoMohon.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), R.string.le_toast1, Toast.LENGTH_SHORT).show();
                } else {
                    getData();
                }
            }
        });

        // getSupportActionBar returns a bar here only because setSupportActionBar ran above, so
        // these calls must stay after it.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void getData() {
        // The dialog is shown before the request is queued, and both the reply listener and the
        // error listener dismiss it.
        final ProgressDialog progressDialog = Utils.showDialog(LhpEkspor3DMainActivity.this, getString(R.string.le_Load));
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when the key is absent, and that ends in the
                    // catch below. Any value other than the text "success" goes to the message
                    // branch.
                    String status = jsonObject.getString("success");

                    if (status.equals("success")) {
                        // The detail value is parsed again from its string form. This works
                        // whether the server nests an object or sends JSON text, because getString
                        // on a nested object returns its JSON text.
                        JSONObject detail = new JSONObject(jsonObject.getString("detail"));
                        System.out.println("RESPONSE BOY ! :" + detail);

                        intent = new Intent(getBaseContext(), LhpEksporRekam3DActivity.class);
                        // Each getString throws if its key is missing, so one absent field sends
                        // the whole reply to the catch block and no screen is opened.
                        intent.putExtra("jmlSatBrg", detail.getString("jmlsatbrg"));
                        intent.putExtra("jnsBrg", detail.getString("jnsbrg"));
                        intent.putExtra("jnsSatBrg", detail.getString("jnssatbrg"));
                        intent.putExtra("kantorMuatAsal", detail.getString("pelmuatasal"));
                        intent.putExtra("kantorMuatEkspor", detail.getString("pelmuatekspor"));
                        intent.putExtra("kdKantor", detail.getString("kdkantor"));
                        intent.putExtra("nmSarkut", detail.getString("nmsarkut"));
                        intent.putExtra("noMohon", detail.getString("nomohon"));
                        intent.putExtra("noSarkut", detail.getString("nosarkut"));
                        intent.putExtra("npwp", detail.getString("npwp"));

                        // tglekspor holds day, month and year fields, which are joined as sent.
                        // For example, day "5", month "3" and year "2021" give "5-3-2021", with no
                        // padding added.
                        JSONObject tgl = new JSONObject(detail.getString("tglekspor"));
                        intent.putExtra("tglEkspor", tgl.getString("day") + "-" + tgl.getString("month") + "-" + tgl.getString("year"));
                        intent.putExtra("idPelBongkar", detail.getString("idpelbongkar"));

                        // When the list exists, only the types INV, PKLS and SHIP set an extra,
                        // and a later entry of the same type overwrites an earlier one. A type
                        // absent from the list, or no list at all, leaves "" (no file).
                        intent.putExtra("fileInv", "");
                        intent.putExtra("filePklist", "");
                        intent.putExtra("fileShipinstr", "");
                        // The document list is also parsed from its string form. Each entry must
                        // carry jnsdok and fileupload, or the reply ends in the catch.
                        if (detail.has("tedDpDokList")){
                            JSONArray dokjson = new JSONArray(detail.getString("tedDpDokList"));
                            for (int i = 0; i<dokjson.length(); i++){
                                JSONObject doknya = dokjson.getJSONObject(i);
                                if (doknya.getString("jnsdok").equals("INV")){
                                    // The full link is the url_dok_3D string resource followed by
                                    // the entry's fileupload value.
                                    intent.putExtra("fileInv", getString(R.string.url_dok_3D) + doknya.getString("fileupload"));
                                } else if (doknya.getString("jnsdok").equals("PKLS")){
                                    intent.putExtra("filePklist", getString(R.string.url_dok_3D) + doknya.getString("fileupload"));
                                } else if (doknya.getString("jnsdok").equals("SHIP")){
                                    intent.putExtra("fileShipinstr", getString(R.string.url_dok_3D) + doknya.getString("fileupload"));
                                }
                            }
                        }

                        // This screen is not finished, so Back from the new screen can return here
                        // to search again.
                        startActivity(intent);

                    } else {
                        // If the failure reply has no message key, this throws and the catch shows
                        // the parse error instead.
                        String keterangan = jsonObject.getString("message");
                        Toast.makeText(getApplicationContext(), "" +keterangan, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    // The toast shows a fixed prefix followed by the exception's message.
                    Toast.makeText(getApplicationContext(), "2131821041" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the snackbar stays until acted on. Its action runs
                // checkConnection, which resends the search when online.
                progressDialog.dismiss();

                Log.d("TAG", "2131821040" + error.getMessage());
                Snackbar.make(content, R.string.transfer_data_failed, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkConnection();
                            }
                        }).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as a form-encoded POST body. The content value selects the
                // server action and noMohon is read at the moment the body is built.
                Map<String, String> params = new HashMap<>();
                params.put("src", src);
                params.put("content", "getTigaDData");
                params.put("noMohon", noMohon);

                return params;
            }
        };

        // This sets a 5000 ms initial timeout, with Volley's default retry count and backoff
        // multiplier, so a slow server can receive the same POST more than once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on the queue held by the AppController singleton, and its listeners run
        // on the main thread.
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Hides the content area. When online it expires the cached entry for url in the shared
     * queue, shows the content again and resends the search. When offline it shows a snackbar
     * that repeats this same check.
     */
    private void checkConnection(){
        // The content stays hidden unless the device is online, so in the offline branch the
        // snackbar is the only way forward.
        content.setVisibility(View.GONE);
        try {
            if (cd.isConnectingToInternet()){
                Log.i(getString(R.string.le_NetConnect), getString(R.string.le_Yes));
                // With fullExpire set to true, the cached entry counts as fully expired and cannot
                // be served as a stale reply.
                AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);
                content.setVisibility(View.VISIBLE);
                getData();
            } else {
                Snackbar.make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkConnection();
                            }
                        }).show();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the transition set right after it replaces the
        // default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }
}
