/*
 * Stand-in for Realm Java's RealmModel (io.realm.RealmModel). Realm's native core can't load on a
 * JVM, so the io.realm package here is a small in-memory store (see Realm); this is its marker for
 * the classes it can hold.
 */
package io.realm;

public interface RealmModel {
}
