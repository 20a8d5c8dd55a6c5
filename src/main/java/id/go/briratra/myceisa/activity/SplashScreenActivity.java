package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.ceisaconnect.GreetingActivity;
import id.go.briratra.myceisa.utils.PrefManager;

/**
 * The launcher. Shows the app's name for a moment, then opens the home screen when an officer is
 * signed in (a nip is stored), else the sign-in path: the agreement (GreetingActivity), then
 * ActivateActivity.
 */
public class SplashScreenActivity extends AppCompatActivity {

    private static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (new PrefManager(SplashScreenActivity.this).getNip() != null) {
                    startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashScreenActivity.this, GreetingActivity.class));
                }
                finish();
            }
        }, SPLASH_TIME);
    }
}
