package id.go.briratra.myceisa.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

/**
 * Only sets the chats layout; this class has no logic of its own.
 */
public class NewLHPChatsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_chats);
    }
}
