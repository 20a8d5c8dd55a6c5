/*
 * Stand-in for Realm Java's RealmMigrationNeededException. Realm's native core can't load on a JVM,
 * so the io.realm package here is a small in-memory store (see Realm); it throws this when a store
 * is opened with another schema version and the configuration doesn't allow deleting it.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String detailMessage) {
        super(detailMessage);
    }
}
