/*
 * Menu of the FTZ feature with three panels, each starting its screen with a slide-in animation.
 * Both the back key and the action-bar up arrow leave with the reverse animation.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

/**
 * FTZ menu from the home tile "FTZ", like TpbMainActivity for TPB: document tracking, scanning a
 * document's QR code, and the gate-in list.
 */
public class FtzMainActivity extends AppCompatActivity {

    LinearLayout llTracking, llScan, llGateIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftz_main);
        setTitle("FTZ");

        llTracking = (LinearLayout) findViewById(R.id.ll_tracking);
        llScan = (LinearLayout) findViewById(R.id.ll_scan);
        llGateIn = (LinearLayout) findViewById(R.id.ll_gatein);

        openOnClick(llTracking, FtzTrackingActivity.class);
        openOnClick(llScan, TrackingTpbScanActivity.class);
        openOnClick(llGateIn, FtzGateInActivity.class);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Binds one panel to start the given activity. The open_next/close_main pair used here is
     * mirrored by open_main/close_next in onBackPressed.
     */
    private void openOnClick(LinearLayout panel, final Class<?> screen) {
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FtzMainActivity.this, screen));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed so it gets the same exit animation as the
            // back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
