/*
 * Stand-in for FirebaseAuth (com.google.firebase:firebase-auth), a sign-in service that is not
 * served here and would call Google's servers. This plain stand-in has one local user, signed in
 * from the start.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final FirebaseUser currentUser = new FirebaseUser("local-user");

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
