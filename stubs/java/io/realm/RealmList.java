/*
 * Stand-in for Realm Java's RealmList (io.realm.RealmList), the list type of a model's to-many
 * field. Realm's native core can't load on a JVM, so the io.realm package here is a small in-memory
 * store (see Realm); an unmanaged RealmList is a plain list, and the store copies it with its
 * owner.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {
}
