/*
 * Shows the activity_input_scode layout and nothing more: it reads no extras, binds no views and
 * sets no listeners.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

public class InputSCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_scode);
    }
}
