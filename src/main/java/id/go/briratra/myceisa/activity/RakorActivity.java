package id.go.briratra.myceisa.activity;

import android.app.Activity;

/**
 * The coordination-meeting screen's account access: GetTokenTask hands it the OAuth token it
 * fetched for the chosen Google account.
 */
public class RakorActivity extends Activity {

    private volatile String token;

    /** Called by GetTokenTask on its background thread. */
    public void onTokenReceived(String token) {
        this.token = token;
    }
}
