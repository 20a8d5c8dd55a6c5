/*
 * Shows one TpbTracking record passed in through the intent extra "EXTRA_OBJ". onCreate fills four
 * header text views from that record and hands its detil list of PabeanStatus entries to a
 * TrackingStatusPabeanAdapter in a vertical RecyclerView. The back key and the toolbar home button
 * both close the screen with the same custom transition.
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

public class TrackingDetailTpbActivity extends AppCompatActivity {

    TextView aju, npwp, perusahaan, status;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackingpabean_detail);

        // Requires the starting intent to carry a serializable TpbTracking under "EXTRA_OBJ";
        // without it obj is null and the first getter call below throws.
        TpbTracking obj = (TpbTracking) getIntent().getSerializableExtra("EXTRA_OBJ");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        aju = (TextView) findViewById(R.id.tv_pab_aju);
        npwp = (TextView) findViewById(R.id.tv_pab_npwp);
        perusahaan = (TextView) findViewById(R.id.tv_pab_perusahaan);
        status = (TextView) findViewById(R.id.tv_pab_status);
        // Header is the document code plus the aju number; for example, kdDok 23 and car ABC give
        // "BC23 Aju:ABC".
        aju.setText("BC"+obj.getKdDok()+" Aju:"+obj.getCar());
        // Concatenating with "" turns non-string values into text, so a null field is shown as the
        // word "null".
        npwp.setText(""+obj.getNpwp());
        perusahaan.setText(""+obj.getNmPengusaha());
        status.setText(""+obj.getStatus());
        Log.d("detil",""+obj.getDetil());
        displayListTrackingStatus(obj.getDetil());

    }


    /**
     * Installs a new adapter on each call; entries appear in the order of the list received.
     */
    private void displayListTrackingStatus(List<PabeanStatus> results) {
        TrackingStatusPabeanAdapter adapter = new TrackingStatusPabeanAdapter(results);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tracking, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so this enter/exit animation pair replaces the default one for the
        // finishing screen.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle navigation icon press
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
