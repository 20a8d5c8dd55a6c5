package id.go.briratra.myceisa.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

/**
 * Only sets the newlhp_activity_tanggapan layout; it loads no data.
 */
public class NewLHPTanggapanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_tanggapan);
    }
}
