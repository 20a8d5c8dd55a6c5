/*
 * Shows the lhp_image_rotate_activity layout; the activity itself keeps no state and handles no
 * events.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

public class LhpImageRotateActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lhp_image_rotate_activity);
    }

}
