/*
 * Shows one customs tracking record. A PabeanTracking object passed in the intent fills four
 * header fields, and its list of PabeanStatus entries feeds a RecyclerView. The screen makes no
 * requests, and Back and Up close it with the same reverse transition.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.TrackingStatusPabeanAdapter;
import id.go.briratra.myceisa.models.PabeanStatus;
import id.go.briratra.myceisa.models.PabeanTracking;

import java.util.List;

public class TrackingDetailPabeanActivity extends AppCompatActivity {
    TextView aju, npwp, perusahaan, status;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackingpabean_detail);
        Intent i = getIntent();
        // Expects a PabeanTracking under the "EXTRA_OBJ" key. The calls below dereference it
        // without a null check.
        PabeanTracking pabeanTracking = (PabeanTracking) i.getSerializableExtra("EXTRA_OBJ");
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        aju = findViewById(R.id.tv_pab_aju);
        npwp = findViewById(R.id.tv_pab_npwp);
        perusahaan = findViewById(R.id.tv_pab_perusahaan);
        status = findViewById(R.id.tv_pab_status);

        // Appending "" turns each getter's value into text; a null value appears as the word
        // "null".
        aju.setText(pabeanTracking.getAju() + "");
        npwp.setText(pabeanTracking.getNpwp() + "");
        perusahaan.setText(pabeanTracking.getPerusahaan() + "");
        status.setText(pabeanTracking.getStatus()+ "");
        // Logs the step list's string form, which is "null" when the object carries no list.
        Log.d("detil", pabeanTracking.getDetil() + "");
        displayListTrackingStatus(pabeanTracking.getDetil());
    }

    private void displayListTrackingStatus(List<PabeanStatus> pabeanStatuses) {
        TrackingStatusPabeanAdapter statusPabeanAdapter = new TrackingStatusPabeanAdapter(pabeanStatuses);
        // The statuses become the rows of the list, laid out by the LinearLayoutManager set in
        // onCreate.
        recyclerView.setAdapter(statusPabeanAdapter);
    }

    /**
     * EVENTS
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the activity, then the closing transition is applied.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The Up arrow is routed to onBackPressed so both exits animate the same way.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
