/*
 * Stand-in for Realm Java's RealmException. Realm's native core can't load on a JVM, so the
 * io.realm package here is a small in-memory store (see Realm); it throws this when a model
 * can't be copied or read (no public no-argument constructor, unknown field).
 */
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
