package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

/**
 * Hub for export screens. Each tile opens its screen with the forward slide animation pair.
 */
public class EksporMainActivity extends AppCompatActivity {

    private LinearLayout llLhp;
    private LinearLayout ll3D;
    private LinearLayout llPabean;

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
                startActivity(new Intent(EksporMainActivity.this, LhpEksporMainActivity.class));
                // This must follow startActivity directly to apply to this transition.
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    //listener for 3d
    private void ll3DListener() {
        ll3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EksporMainActivity.this, LhpEkspor3DMainActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    //listener for pabean
    private void llPabenListener() {
        llPabean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EksporMainActivity.this, TrackingPabeanActivity.class);
                // Sends "PEB" as the "param" extra.
                i.putExtra("param", "PEB");
                startActivity(i);
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it plays the same reverse animation
        // as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the reverse pair applies to the finishing transition.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }
}
