/*
 * Shows the inbox detail layout and does nothing else.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

public class InboxDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_detail);
    }
}
