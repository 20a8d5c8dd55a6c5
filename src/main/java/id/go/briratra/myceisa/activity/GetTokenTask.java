/*
 * Fetches a Google OAuth token for an account and scope on a background thread and hands it to the
 * activity that started the task. fetchToken gets a token, clears it and asks again so that a
 * freshly issued one is returned. doInBackground passes any non-null result to
 * RakorActivity.onTokenReceived.
 */
package id.go.briratra.myceisa.activity;

import android.accounts.Account;
import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

public class GetTokenTask extends AsyncTask<Void,Void,Void> {
    Activity mActivity;
    String mScope;
    Account mAccount;
    int mRequestCode;

    /**
     * The activity must be a RakorActivity, because doInBackground casts it; reqCode is used when
     * the user must grant consent.
     */
    GetTokenTask(Activity activity, Account account, String scope, int reqCode){
        this.mActivity=activity;
        this.mScope=scope;
        this.mAccount=account;
        this.mRequestCode=reqCode;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try{
            String token=fetchToken();
            // onTokenReceived is called on the background thread, not on the UI thread.
            if(token != null)
                ((RakorActivity)mActivity).onTokenReceived(token);
        }catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

    protected String fetchToken() throws IOException{
        try{
            String token = GoogleAuthUtil.getToken(mActivity, mAccount, mScope);
            // Clearing drops the cached token, so the second getToken returns a newly issued token
            // instead of the cached one.
            GoogleAuthUtil.clearToken(mActivity, token); //remove old token
            token = GoogleAuthUtil.getToken(mActivity, mAccount, mScope); //new token
            return token;
        }catch (UserRecoverableAuthException userAuthEx){
            // When user action is needed, the recovery screen is launched for result and null is
            // returned; the activity gets the outcome under mRequestCode.
            mActivity.startActivityForResult(userAuthEx.getIntent(), mRequestCode);
        }catch (GoogleAuthException authEx){
            // This is probably an unrecoverable error.
            authEx.printStackTrace();
        }
        return null;
    }
}
