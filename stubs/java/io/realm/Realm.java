/*
 * Stand-in for Realm Java (io.realm.Realm). Realm's native core (librealm-jni) can't load on a JVM,
 * so this is a small in-memory store behind the members the app calls: Realm.init, the default
 * configuration, getInstance/getDefaultInstance, write transactions, copyToRealmOrUpdate and
 * where(...) queries. One store per configuration path lives as long as the process; it holds
 * copies of the objects written ("managed" objects), and queries answer with those, so changes
 * made to them inside a transaction are what later reads see. Objects reached through a
 * RealmList stay inside their owner rather than in a table of their own.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;
    private boolean inTransaction;
    private boolean closed;

    /** The objects of one store, per model class, in the order they were written. */
    static class Store {
        final long schemaVersion;
        final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }

        synchronized List<RealmModel> table(Class<?> clazz) {
            List<RealmModel> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }
    }

    private Realm(Store store) {
        this.store = store;
    }

    /**
     * Remembers the app's context (its files folder holds the stores) and sets the default
     * configuration to "default.realm".
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != app) {
            applicationContext = app;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /**
     * Opens the store the configuration names. A store written under another schema version is
     * dropped when the configuration allows it, else opening it fails as a missing migration.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            Store store = STORES.get(configuration.getPath());
            if (store != null && store.schemaVersion != configuration.getSchemaVersion()) {
                if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    throw new RealmMigrationNeededException("Migration is required due to schema version change from "
                            + store.schemaVersion + " to " + configuration.getSchemaVersion() + ": " + configuration.getPath());
                }
                store = null;
            }
            if (store == null) {
                store = new Store(configuration.getSchemaVersion());
                STORES.put(configuration.getPath(), store);
            }
            return new Realm(store);
        }
    }

    public void beginTransaction() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    /** Closes this instance; the store stays for the other instances. */
    public void close() {
        closed = true;
    }

    public void commitTransaction() {
        checkIfInTransaction("Changes cannot be committed outside of a write transaction.");
        inTransaction = false;
    }

    /**
     * Writes a copy of the object (and of the objects in its RealmLists); an object with the same
     * primary key is overwritten in place. Returns the stored copy.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction("Changing Realm data can only be done from inside a transaction.");
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field primaryKey = primaryKeyField(object.getClass());
        if (primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        List<RealmModel> table = store.table(object.getClass());
        synchronized (store) {
            Object key = read(object, primaryKey);
            for (RealmModel stored : table) {
                if (key == null ? read(stored, primaryKey) == null : key.equals(read(stored, primaryKey))) {
                    copyFields(object, stored);
                    @SuppressWarnings("unchecked") E managed = (E) stored;
                    return managed;
                }
            }
            E managed = copy(object);
            table.add(managed);
            return managed;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** The stored objects of a class, as a snapshot. */
    <E extends RealmModel> List<E> objects(Class<E> clazz) {
        synchronized (store) {
            List<E> objects = new ArrayList<>();
            for (RealmModel object : store.table(clazz)) {
                objects.add(clazz.cast(object));
            }
            return objects;
        }
    }

    private void checkIfInTransaction(String message) {
        if (!inTransaction) {
            throw new IllegalStateException(message);
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : modelFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The instance fields a model declares, its own and its model superclasses'. */
    static List<Field> modelFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object read(RealmModel object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not read field " + field.getName(), e);
        }
    }

    private static <E extends RealmModel> E copy(E object) {
        try {
            @SuppressWarnings("unchecked") E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + object.getClass().getName(), e);
        }
    }

    private static void copyFields(RealmModel from, RealmModel to) {
        for (Field field : modelFields(from.getClass())) {
            Object value = read(from, field);
            if (value instanceof RealmList) {
                RealmList<RealmModel> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(copy((RealmModel) element));
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = copy((RealmModel) value);
            }
            try {
                field.set(to, value);
            } catch (IllegalAccessException e) {
                throw new RealmException("Could not write field " + field.getName(), e);
            }
        }
    }
}
