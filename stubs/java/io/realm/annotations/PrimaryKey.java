/*
 * Stand-in for Realm Java's @PrimaryKey (io.realm.annotations.PrimaryKey). Realm's native core
 * can't load on a JVM, so the io.realm package here is a small in-memory store (see Realm); it
 * reads this mark at run time to find the field that copyToRealmOrUpdate matches on.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
