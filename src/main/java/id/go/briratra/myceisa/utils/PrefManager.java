package id.go.briratra.myceisa.utils;

import android.content.Context;
import android.content.SharedPreferences;

import id.go.briratra.myceisa.R;

/**
 * Holds the sign-in state the screens read: the officer in SharedPreferences "CeisaPegawaiPref"
 * (nip, kdKantor, nama, token, regId) and the device's CEISA Connect activation in the preference
 * files named by R.string.NIP, KANTOR and KEY (each value under the file's own name).
 */
public class PrefManager {

    private static final String PREF_NAME = "CeisaPegawaiPref";
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    private final Context context;
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        this.context = context.getApplicationContext();
        pref = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the signed-in officer, the session token and the push registration id. */
    public void setPegawai(String nip, String kdKantor, String nama, String token, String regId) {
        pref.edit()
                .putString("nip", nip)
                .putString("kdKantor", kdKantor)
                .putString("nama", nama)
                .putString("token", token)
                .putString("regId", regId)
                .commit();
    }

    public String getNip() {
        return pref.getString("nip", null);
    }

    public void setLoggedIn(boolean loggedIn) {
        pref.edit().putBoolean(KEY_IS_LOGGED_IN, loggedIn).commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    /** Stores the CEISA Connect activation: the officer's nip, office and activation key. */
    public void setActivation(String nip, String kdKantor, String key) {
        put(R.string.NIP, nip);
        put(R.string.KANTOR, kdKantor);
        put(R.string.KEY, key);
    }

    public String getActivatedNip() {
        return get(R.string.NIP);
    }

    public String getActivationKey() {
        return get(R.string.KEY);
    }

    private void put(int name, String value) {
        String file = context.getString(name);
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(file, value).commit();
    }

    private String get(int name) {
        String file = context.getString(name);
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(file, "");
    }
}
