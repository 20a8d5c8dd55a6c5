/*
 * Hosts three export tiles. The LHP and 3D tiles both go through loadData, which posts the office
 * code from CeisaPegawaiPref to the url_lhpekspor LoadData endpoint, rebuilds the local tables
 * from the reply, and only then starts LhpEksporMainActivity or LhpEkspor3DMainActivity. The
 * Pabean tile needs no local data and opens TrackingPabeanActivity with param PEB at once. One
 * Volley RequestQueue is created on the first load, reused by later loads and stopped in
 * onDestroy. Leaving by back or by the home button plays the reverse animation pair.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hub for export screens. Each tile opens its screen with the forward slide animation pair; the
 * LHP and 3D tiles first load the local tables of lhpekspor.db for the officer's office.
 */
public class EksporMainActivity extends AppCompatActivity {

    // the tables of lhpekspor.db that the LoadData reply fills, each keyed by its name
    private static final String[] TABLES = {"peb", "dok_pelengkap", "ref_barang", "gudang", "kemasan", "daerah",
            "satuan", "top_kemasan", "draft_db"};

    private LinearLayout llLhp;
    private LinearLayout ll3D;
    private LinearLayout llPabean;
    /**
     * Null until the first LHP or 3D tap; loadData creates it then, and later taps reuse it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ekspor_main);
        llLhp = (LinearLayout)findViewById(R.id.ll_lhp);
        ll3D = (LinearLayout)findViewById(R.id.ll_3d);
        llPabean = (LinearLayout)findViewById(R.id.ll_browsePabean);

        llLhpListener();
        ll3DListener();
        llPabenListener();
    }

    //listener for LHP
    private void llLhpListener() {
        llLhp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap reloads and rebuilds the tables, even when an earlier load already
                // filled them.
                loadData(LhpEksporMainActivity.class);
            }
        });
    }

    //listener for 3d
    private void ll3DListener() {
        ll3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(LhpEkspor3DMainActivity.class);
            }
        });
    }

    /**
     * Posts LoadData for the signed-in officer's office; each table is recreated and gets the
     * reply's rows, whose keys are its column names. The screen opens once the tables are filled.
     */
    private void loadData(final Class<?> screen) {
        // An officer with no stored kdKantor is sent as an empty string.
        final String kdKantor = getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE).getString("kdKantor", "");
        final ProgressDialog progressDialog = Utils.showDialog(EksporMainActivity.this, getString(R.string.le_Load));
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.url_lhpekspor) + "LoadData", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes whatever the reply holds.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any success value other than "success" shows the server's message instead of
                    // opening the screen.
                    if (jsonObject.getString("success").equals("success")) {
                        JSONObject detail = jsonObject.getJSONObject("detail");
                        LhpEksporDatabaseHelper dbHelper = new LhpEksporDatabaseHelper(getApplicationContext());
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        try {
                            // Tables are handled in TABLES order. If detail lacks one of them,
                            // getJSONArray throws: the tables already handled keep their new rows,
                            // the helper is still closed, and the error toast shows instead of the
                            // screen.
                            for (String table : TABLES) {
                                dbHelper.onUpgrade(db, table);
                                JSONArray rows = detail.getJSONArray(table);
                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject row = rows.getJSONObject(i);
                                    ContentValues values = new ContentValues();
                                    for (Iterator<String> columns = row.keys(); columns.hasNext(); ) {
                                        String column = columns.next();
                                        // Every JSON key becomes a column name and every value is
                                        // stored in its string form, so a number such as 12
                                        // arrives as "12".
                                        values.put(column, row.getString(column));
                                    }
                                    // insert reports a failed row by returning -1 rather than
                                    // throwing, so such a row does not stop the loop.
                                    db.insert(table, null, values);
                                }
                            }
                        } finally {
                            // Closed in finally so the database is released even when a row's JSON
                            // fails to parse.
                            dbHelper.close();
                        }
                        // Reached only after all nine tables are filled; screen is the class
                        // passed in by the tapped tile.
                        startActivity(new Intent(EksporMainActivity.this, screen));
                        overridePendingTransition(R.anim.open_next, R.anim.close_main);
                    } else {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors show le_ErrorRspn followed by the exception message.
                    Toast.makeText(getApplicationContext(), getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Timeouts and HTTP failures that remain after the retries show
                // transfer_data_failed.
                Toast.makeText(getApplicationContext(), R.string.transfer_data_failed, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("src", new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&"));
                params.put("content", "getDataLhpEkspor");
                params.put("kdKantor", kdKantor);
                return params;
            }
        };
        // Raises the initial timeout to 5000 ms and keeps Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(EksporMainActivity.this);
        }
        requestQueue.add(stringRequest);
    }

    //listener for pabean
    private void llPabenListener() {
        llPabean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EksporMainActivity.this, TrackingPabeanActivity.class);
                i.putExtra("param", "PEB");
                startActivity(i);
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button goes through onBackPressed, so it gets the same reverse
            // animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's dispatchers, so requests still waiting are not sent once the
            // activity is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the reverse pair replaces the default transition of the finishing
        // activity.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }
}
