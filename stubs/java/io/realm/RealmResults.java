/*
 * Stand-in for Realm Java's RealmResults (io.realm.RealmResults), the answer of a query. Realm's
 * native core can't load on a JVM, so the io.realm package here is a small in-memory store (see
 * Realm); the results hold the stored objects that matched when the query ran.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = new ArrayList<>(objects);
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }
}
