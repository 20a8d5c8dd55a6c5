/*
 * Displays entries passed in by the caller as JSON array text under the contohBarang intent extra,
 * without any network access. onCreate parses the array, maps each object into a
 * LabIdentitasContohBarangModel with "-" for any missing key, and hands the list to
 * LabContohBarangAdapter. An empty array shows the no-data panel, and a parse failure is only
 * logged.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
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
import id.go.briratra.myceisa.adapter.LabContohBarangAdapter;
import id.go.briratra.myceisa.models.LabIdentitasContohBarangModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabIdentitasContohBarangActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private LabContohBarangAdapter adapter;
    private SwipeRefreshLayout swpRefresh;
    private RelativeLayout rlNoData;
    /**
     * Reassigned to a new instance for each array item; reusing one instance would make every list
     * entry the same object holding the last item's values.
     */
    private LabIdentitasContohBarangModel conBrgDoc=new LabIdentitasContohBarangModel();
    /**
     * Filled once in onCreate, and the adapter is given this same list.
     */
    List<LabIdentitasContohBarangModel> arrContohBarang=new ArrayList<>();
    JSONArray arrContoh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_activity_browse_dokumen);

        rlNoData = (RelativeLayout)findViewById(R.id.rlNoData);

        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swpRefresh = (SwipeRefreshLayout) findViewById(R.id.swp_refresh);
        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only hides the indicator: the rows come from the intent, so there is
                // nothing to reload.
                swpRefresh.setRefreshing(false);
            }
        });

        try{
            Intent intent = getIntent();
            String contohDoc = intent.getStringExtra("contohBarang");
            // If the extra is not JSON array text, JSONException skips straight to the catch and
            // no adapter is attached.
            JSONArray jsonArray = new JSONArray(contohDoc);
            arrContoh =jsonArray;

            // For an empty array rlNoData is shown, the loop runs zero times and an empty adapter
            // is still attached below.
            if (arrContoh.length() == 0) {
                rlNoData.setVisibility(View.VISIBLE);
            }

            for(int z=0;z<arrContoh.length();z++) {
                JSONObject cbDoc = arrContoh.getJSONObject(z);

                conBrgDoc = new LabIdentitasContohBarangModel();

                // Each of the four fields falls back to "-" when its key is absent; for
                // {"hs":"1234"} the row gets nmBarang "-", hs "1234", jmlKemasan "-" and
                // bentukWarnaBau "-".
                if (cbDoc.has("nmBarang"))
                    conBrgDoc.setNmBarang(cbDoc.getString("nmBarang"));
                else
                    conBrgDoc.setNmBarang("-");

                if (cbDoc.has("hs"))
                    conBrgDoc.setHs(cbDoc.getString("hs"));
                else
                    conBrgDoc.setHs("-");

                if (cbDoc.has("jmlKemasan"))
                    conBrgDoc.setJmlKemasan(cbDoc.getString("jmlKemasan"));
                else
                    conBrgDoc.setJmlKemasan("-");

                if (cbDoc.has("bentukWarnaBau"))
                    conBrgDoc.setBentukWarnaBau(cbDoc.getString("bentukWarnaBau"));
                else
                    conBrgDoc.setBentukWarnaBau("-");

                arrContohBarang.add(conBrgDoc);
            }

            adapter = new LabContohBarangAdapter(this, arrContohBarang);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            // The whole list is logged as JSON after the adapter is set.
            Log.e("arrContohbarang",new Gson().toJson(arrContohBarang));
        }catch (JSONException e) {
            // Items parsed before a bad one stay in the list, but no adapter has been attached, so
            // nothing is shown.
            e.printStackTrace();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled; only home acts, going back with the same
        // animation as the back key.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return true;
    }
}
