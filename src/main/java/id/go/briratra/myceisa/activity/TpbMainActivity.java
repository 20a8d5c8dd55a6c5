/*
 * Menu screen with five tiles, each opening its own activity with a forward slide animation; back
 * or the up arrow returns with the reverse animation. onCreate must look up all five views before
 * the listener helpers run, because each helper attaches a click handler to its field. No extras
 * are passed to the screens it starts.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

public class TpbMainActivity extends AppCompatActivity {

    private LinearLayout llTracking, llStuffing, llPembongkaran, llGateIn, llGateOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tpb_main);

        llTracking = (LinearLayout) findViewById(R.id.ll_tracking);
        llGateIn = (LinearLayout) findViewById(R.id.ll_gatein);
        llPembongkaran = (LinearLayout) findViewById(R.id.ll_bongkar);
        llStuffing = (LinearLayout) findViewById(R.id.ll_stuffing);
        llGateOut = (LinearLayout) findViewById(R.id.ll_gateout);

        // The order among these calls does not matter. All of them need the lookups above to have
        // run first, or setOnClickListener is called on null.
        llGateInListener();
        llPembongkaranListener();
        llStuffingListener();
        llGateOutListener();
        llTrackingListener();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void llGateInListener() {
        llGateIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TpbMainActivity.this, GateInActivity.class));
                // Called right after startActivity so the open_next/close_main pair replaces the
                // default transition. Every tile uses this same pair.
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    private void llPembongkaranListener() {
        llPembongkaran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TpbMainActivity.this, GatePembongkaranActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    private void llStuffingListener() {
        llStuffing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TpbMainActivity.this, GateStuffingActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    private void llGateOutListener() {
        llGateOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TpbMainActivity.this, GateOutActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    private void llTrackingListener() {
        llTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TpbMainActivity.this, TrackingTpbActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The open_main/close_next pair is the reverse of the pair used when a tile is tapped.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow reuses onBackPressed, so both ways out animate the same.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
