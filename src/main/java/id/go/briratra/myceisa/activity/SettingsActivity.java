package id.go.briratra.myceisa.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

/**
 * Settings: the attendance alarm, stored in the default preferences under key_alarm_absen. When it
 * is on, the home screen reminds the officer of a missing check-in.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle("Pengaturan");

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String key = getString(R.string.key_alarm_absen);

        Switch swAlarmAbsen = (Switch) findViewById(R.id.sw_alarm_absen);
        swAlarmAbsen.setChecked(preferences.getBoolean(key, false));
        swAlarmAbsen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.edit().putBoolean(key, isChecked).apply();
            }
        });
    }
}
