/*
 * Lists entries handed over by the caller as JSON array text in the contohBarangDiterima intent
 * extra, with no server call. onCreate parses that array, builds one
 * LabIdentitasContohBarangDiterimaModel per object, substitutes "-" for each absent key, and gives
 * the finished list to LabIdentitasBarangDiterimaAdapter. The no-data panel appears when the array
 * is empty; a JSONException is printed and the screen is left without an adapter.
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
import id.go.briratra.myceisa.adapter.LabIdentitasBarangDiterimaAdapter;
import id.go.briratra.myceisa.models.LabIdentitasContohBarangDiterimaModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabIdentitasContohBarangDiterimaActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private LabIdentitasBarangDiterimaAdapter adapter;
    private SwipeRefreshLayout swpRefresh;
    private RelativeLayout rlNoData;
    /**
     * A new instance is created per array item before filling it, so each list entry is its own
     * object rather than one shared object overwritten on every pass.
     */
    private LabIdentitasContohBarangDiterimaModel brgDiterimaDoc=new LabIdentitasContohBarangDiterimaModel();
    /**
     * Built up in onCreate and passed as-is to the adapter.
     */
    List<LabIdentitasContohBarangDiterimaModel> listBarangDiterima=new ArrayList<>();
    /**
     * Keeps the parsed array; it is read only inside onCreate.
     */
    JSONArray arrBarangDiterima;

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
                // Nothing is reloaded on refresh, since the data arrives once through the intent;
                // the indicator is simply turned off.
                swpRefresh.setRefreshing(false);
            }
        });

        try{
            Intent intent = getIntent();
            String diterimaDoc = intent.getStringExtra("contohBarangDiterima");
            // Text that is not a JSON array throws here, and the catch leaves the list empty with
            // no adapter attached.
            JSONArray jsonArray = new JSONArray(diterimaDoc);


            arrBarangDiterima =jsonArray;

            // An empty array reveals rlNoData; the loop then does nothing and an empty adapter is
            // attached anyway.
            if (arrBarangDiterima.length() == 0) {
                rlNoData.setVisibility(View.VISIBLE);
            }

            for(int y=0;y<arrBarangDiterima.length();y++) {

                JSONObject diterimaPbm = arrBarangDiterima.getJSONObject(y);

                brgDiterimaDoc = new LabIdentitasContohBarangDiterimaModel();

                // Absent keys become "-": an object with only {"merk":"X"} yields uraianBarang
                // "-", merk "X", tipe "-" and bentuk "-".
                if (diterimaPbm.has("uraianBarang"))
                    brgDiterimaDoc.setUraianBarang(diterimaPbm.getString("uraianBarang"));
                else
                    brgDiterimaDoc.setUraianBarang("-");

                if (diterimaPbm.has("merk"))
                    brgDiterimaDoc.setMerk(diterimaPbm.getString("merk"));
                else
                    brgDiterimaDoc.setMerk("-");

                if (diterimaPbm.has("tipe"))
                    brgDiterimaDoc.setTipe(diterimaPbm.getString("tipe"));
                else
                    brgDiterimaDoc.setTipe("-");

                if (diterimaPbm.has("bentuk"))
                    brgDiterimaDoc.setBentuk(diterimaPbm.getString("bentuk"));
                else
                    brgDiterimaDoc.setBentuk("-");

                listBarangDiterima.add(brgDiterimaDoc);
                // Logs the whole list so far on each pass, so the log grows by one entry per item.
                Log.e("corbanDiterima",""+listBarangDiterima);
            }

            adapter = new LabIdentitasBarangDiterimaAdapter(this, listBarangDiterima);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            // Attached only after the loop finishes, so a failure partway through leaves the view
            // with no adapter.
            recyclerView.setAdapter(adapter);
            Log.e("listcthbarangditerima",new Gson().toJson(listBarangDiterima));
        }catch (JSONException e) {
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
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // All menu items count as handled; home is the only one that does anything, going back
        // with the shared transition.
        return true;
    }
}
