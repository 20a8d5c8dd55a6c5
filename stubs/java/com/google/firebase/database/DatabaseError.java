/*
 * Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database is not
 * served here). The in-memory tree never refuses a read, so nothing makes one; the type is what
 * the listeners name.
 */
package com.google.firebase.database;

public class DatabaseError {
}
