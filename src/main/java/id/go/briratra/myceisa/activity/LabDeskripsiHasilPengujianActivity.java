/*
 * Shows lab test results that arrive as JSON text in the "deskripsiHasil" intent extra. onCreate
 * parses each array element into a LabHasilPengujianModel and fills any missing field with "-".
 * The list is shown through LabDeskripsiHasilAdapter in a vertical RecyclerView. An empty array
 * reveals the no-data panel. Swipe-to-refresh reloads nothing, because the data come only from the
 * intent.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.LabDeskripsiHasilAdapter;
import id.go.briratra.myceisa.models.LabHasilPengujianModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabDeskripsiHasilPengujianActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private LabDeskripsiHasilAdapter adapter;
    private SwipeRefreshLayout swpRefresh;
    private RelativeLayout rlNoData;

    private LabHasilPengujianModel hasilDoc = new LabHasilPengujianModel();
    List<LabHasilPengujianModel> arrHasilBarang = new ArrayList<>();

    JSONArray arrHasil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_activity_browse_dokumen);

        rlNoData = findViewById(R.id.rlNoData);
        recyclerView = findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //inisialisasi SwipeRefresh
        swpRefresh = (SwipeRefreshLayout)findViewById(R.id.swp_refresh);
        //onrefresh listener
        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // There is no source to reload from, so the spinner is turned off as soon as it
                // starts.
                swpRefresh.setRefreshing(false);
            }
        });

        try {
            String deskripsiHasil = getIntent().getStringExtra("deskripsiHasil");
            arrHasil = new JSONArray(deskripsiHasil);
            // The adapter is still attached below, with an empty list, so the no-data panel shows
            // over an empty RecyclerView.
            if(arrHasil.length() == 0){
                rlNoData.setVisibility(View.VISIBLE);
            }
            for(int x = 0; x < arrHasil.length(); x++){
                JSONObject jObj = arrHasil.getJSONObject(x);

                // Each element needs its own model, because the list holds references. Reusing one
                // instance would make every row show the last element.
                hasilDoc = new LabHasilPengujianModel();
                // A missing key becomes "-". For example, {"uraianBarang":"X"} gives a row with
                // "X", "-" and "-".
                if(jObj.has("uraianBarang")){
                    hasilDoc.setUraianBarang(jObj.getString("uraianBarang"));
                } else hasilDoc.setUraianBarang("-");
                if(jObj.has("deskripsiHasil")){
                    hasilDoc.setDeskripsiHasil(jObj.getString("deskripsiHasil"));
                }else hasilDoc.setDeskripsiHasil("-");
                if(jObj.has("kesimpulanPendapat")){
                    hasilDoc.setKesimpulanPendapat(jObj.getString("kesimpulanPendapat"));
                }else hasilDoc.setKesimpulanPendapat("-");
                arrHasilBarang.add(hasilDoc);
            }
            // ======== RECYCLERVIEW ================
            adapter = new LabDeskripsiHasilAdapter(this, arrHasilBarang);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            Gson gson = new Gson();
            Log.e("arrHasilbarang", gson.toJson(arrHasilBarang));
        } catch (JSONException e) {
            // Malformed JSON leaves the rows parsed so far unshown, because the adapter is never
            // attached, and no message is shown to the user.
            e.printStackTrace();
        }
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
