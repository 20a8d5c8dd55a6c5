/*
 * Stand-in for Realm Java's RealmObject (io.realm.RealmObject), the base class of the app's Realm
 * models. Realm's native core can't load on a JVM, so the io.realm package here is a small
 * in-memory store (see Realm).
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
