package id.go.briratra.myceisa.ceisaconnect;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

/**
 * Shown instead of CEISA Connect when no location provider is on: CEISA Connect sends the
 * device position with each sign-in. The button opens the location settings.
 */
public class NeedGpsActivity extends AppCompatActivity {

    private Button btnSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_gps);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("CEISA Connect");

        btnSetting = (Button) findViewById(R.id.btn_gps_setting);
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                finish();
            }
        });
    }
}
