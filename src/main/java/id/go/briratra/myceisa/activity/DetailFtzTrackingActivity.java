/*
 * Detail screen for one customs tracking record, handed over as a serialized TpbTracking. Its
 * document code, submission number, tax id, company and status go into four TextViews, and its
 * PabeanStatus list goes into a RecyclerView. The back key and the action bar home button both
 * close the screen with the same transition pair.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.TrackingStatusPabeanAdapter;
import id.go.briratra.myceisa.models.PabeanStatus;
import id.go.briratra.myceisa.models.TpbTracking;

import java.util.List;

public class DetailFtzTrackingActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView aju,npwp,perusahaan,status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackingpabean_detail);
        // The caller must put a TpbTracking under EXTRA_OBJ; the lines below dereference it
        // without a null check.
        TpbTracking tbts = (TpbTracking)getIntent().getSerializableExtra("EXTRA_OBJ");
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        aju = findViewById(R.id.tv_pab_aju);
        npwp = findViewById(R.id.tv_pab_npwp);
        perusahaan = findViewById(R.id.tv_pab_perusahaan);
        status = findViewById(R.id.tv_pab_status);

        // For example, a kdDok of 40 and a car value of A1 produce "BC40 Aju:A1".
        aju.setText("BC"+tbts.getKdDok()+" Aju:"+tbts.getCar());
        // Concatenating with an empty string turns non-string values into text and turns a null
        // into the word "null".
        npwp.setText(""+tbts.getNpwp());
        perusahaan.setText(""+tbts.getNmPengusaha());
        status.setText(""+tbts.getStatus());
        Log.d("detil",""+tbts.getDetil());
        displayListTrackingStatus(tbts.getDetil());

    }

    private void displayListTrackingStatus(List<PabeanStatus> listDetil) {
        TrackingStatusPabeanAdapter adapter = new TrackingStatusPabeanAdapter(listDetil);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tracking, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed has finished the activity, so it replaces the default
        // exit animation.
        this.overridePendingTransition(R.anim.open_main,R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Routing home through onBackPressed makes the up arrow play the same transition as
            // the back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
