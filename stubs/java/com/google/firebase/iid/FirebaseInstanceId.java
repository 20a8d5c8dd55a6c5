/*
 * Stand-in for Firebase Instance ID (firebase-iid), a push registration service: its real token comes
 * from Google's servers for a configured FirebaseApp, which can't be reached here. This plain stand-in
 * makes the token locally: one random token per app process.
 */
package com.google.firebase.iid;

import java.util.UUID;

/** The app's push registration. */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** the registration token, made on the first call */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
