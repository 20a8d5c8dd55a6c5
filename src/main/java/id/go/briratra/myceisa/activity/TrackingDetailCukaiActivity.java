/*
 * Shows one excise process chosen on the tracking list. The CkStatus passed in the intent fills
 * the header text views, and its list of steps feeds a RecyclerView. The screen makes no network
 * calls; everything comes from the extra, and Back and Up share one closing transition.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.TrackingStatusCukaiAdapter;
import id.go.briratra.myceisa.models.CkStatus;
import id.go.briratra.myceisa.models.CkStatusDetil;

import java.util.List;

/*
 * Activity Detail Tracking
 */

public class TrackingDetailCukaiActivity extends AppCompatActivity {
    TextView idProses, kppbc, noDok, tglDok, nmPerusahaan, pemrakarsa, jnsdok;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackingcukai_detail);
        Intent i = getIntent();
        // Requires the extra under "EXTRA_OBJ", as TrackingCukaiActivity sets it. Every setText
        // call below reads cekStatus without a null check.
        CkStatus cekStatus = (CkStatus) i.getSerializableExtra("EXTRA_OBJ");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        idProses = (TextView) findViewById(R.id.tv_cukai_idproses);
        kppbc = (TextView) findViewById(R.id.tv_cukai_kppbc);
        noDok = (TextView) findViewById(R.id.tv_cukai_nodok);
        tglDok = (TextView) findViewById(R.id.tv_cukai_tgldok);
        nmPerusahaan = (TextView) findViewById(R.id.tv_cukai_nmperusahaan);
        pemrakarsa = (TextView) findViewById(R.id.tv_cukai_pemberitahu);
        jnsdok = (TextView) findViewById(R.id.tv_cukai_jnsdok);

        // Appending "" turns the numeric process ID into text for setText.
        idProses.setText(cekStatus.getIdProses() + "");
        nmPerusahaan.setText(cekStatus.getNmPerusahaan());
        pemrakarsa.setText(cekStatus.getNamaPemrakarsa());
        // Shows the office code and its short name on two lines.
        kppbc.setText(cekStatus.getKodeKantor() + "\n" + cekStatus.getNmKantorPendek());
        jnsdok.setText(cekStatus.getDokumen());
        // Document number and date show "-" when the tracking reply lacked them or the date was
        // too short to cut.
        noDok.setText(cekStatus.getNoDok());
        tglDok.setText(cekStatus.getTglDok());
        displayListTrackingStatus(cekStatus.getDetil());
    }

    private void displayListTrackingStatus(List<CkStatusDetil> detil) {
        // Display list
        TrackingStatusCukaiAdapter trackingStatusCukaiAdapter = new TrackingStatusCukaiAdapter(detil);
        // The step list feeds this adapter, shown through the layout manager set above.
        recyclerView.setAdapter(trackingStatusCukaiAdapter);
    }

    /**
     * EVENTS
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the activity, then the reverse transition is applied.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The Up arrow closes the screen the same way as Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
