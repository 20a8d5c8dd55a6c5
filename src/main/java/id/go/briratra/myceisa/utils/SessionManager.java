package id.go.briratra.myceisa.utils;

import android.content.Context;

/**
 * The officer's session. ActivateActivity creates it after the SSO service signs the officer in;
 * the screens ask isLoggedIn before they load the officer's data, and log-out clears it.
 */
public class SessionManager {

    private final PrefManager pref;

    public SessionManager(Context context) {
        pref = new PrefManager(context);
    }

    /**
     * Stores what the SSO sign-in answered: the officer, its session token (also the device's CEISA
     * Connect activation key) and the push registration id, and marks the session signed in.
     */
    public void createLoginSession(String nip, String kdKantor, String nama, String token, String regId) {
        pref.setPegawai(nip, kdKantor, nama, token, regId);
        pref.setActivation(nip, kdKantor, token);
        pref.setLoggedIn(true);
    }

    /**
     * Checks that the stored officer is the one this device is activated for at the SSO service
     * (CEISA Connect: same nip, an activation key). If not, the session no longer counts as signed in.
     */
    public boolean cekRegisteredUserSso2() {
        String nip = pref.getNip();
        boolean registered = nip != null && nip.equals(pref.getActivatedNip())
                && !pref.getActivationKey().isEmpty();
        if (!registered && pref.isLoggedIn()) {
            pref.setLoggedIn(false);
        }
        return registered;
    }

    public boolean isLoggedIn() {
        return pref.isLoggedIn();
    }
}
