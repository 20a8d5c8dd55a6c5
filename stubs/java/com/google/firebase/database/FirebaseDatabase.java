/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
 * served here and would talk to Google's servers. This one keeps the whole tree in memory in this
 * process, starting from the data file database.json beside it (the chat users under "Users");
 * writes reach the listeners of every path above or below the written one. Only the members the
 * app calls.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps one process-wide tree: a write changes the maps under the lock, then posts a fresh read to
 * each listener whose path lies above, at or below the written one. Unlike the real class,
 * getInstance here needs no initialized FirebaseApp, and nothing is ever sent to or received from
 * a server.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The root of the tree: maps of children by key, leaves are String, Long, Double or Boolean. */
    final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private int pushCounter;

    /** The database starts with the tree of database.json. */
    @SuppressWarnings("unchecked")
    private FirebaseDatabase() {
        try (Reader in = new InputStreamReader(FirebaseDatabase.class.getResourceAsStream("database.json"),
                StandardCharsets.UTF_8)) {
            root.putAll((Map<String, Object>) convert(new Gson().fromJson(in, Map.class)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    // ---- tree -------------------------------------------------------------------------------

    synchronized Object read(String path) {
        Object node = root;
        if (path.isEmpty()) {
            return copy(root);
        }
        for (String key : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
            if (node == null) {
                return null;
            }
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        synchronized (this) {
            Object converted = convert(value);
            if (path.isEmpty()) {
                root.clear();
                if (converted instanceof Map) {
                    root.putAll((Map<String, Object>) converted);
                }
            } else {
                String[] keys = path.split("/");
                TreeMap<String, Object> node = root;
                for (int i = 0; i < keys.length - 1; i++) {
                    Object child = node.get(keys[i]);
                    if (!(child instanceof TreeMap)) {
                        child = new TreeMap<String, Object>();
                        node.put(keys[i], child);
                    }
                    node = (TreeMap<String, Object>) child;
                }
                String last = keys[keys.length - 1];
                if (converted == null) {
                    node.remove(last);
                } else {
                    node.put(last, converted);
                }
            }
        }
        notifyChanged(path);
    }

    /**
     * Push keys here are a dash, the time in 13 decimal digits and a 4-digit counter within the
     * millisecond, unlike the real client's 20-character keys, which end in random characters.
     */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            pushCounter++;
        } else {
            lastPushTime = now;
            pushCounter = 0;
        }
        // time first, so keys sort in the order they were made
        return "-" + String.format("%013d", now) + String.format("%04d", pushCounter);
    }

    /** Maps become sorted maps, numbers keep their type, other objects are left as they are. */
    @SuppressWarnings("unchecked")
    private static Object convert(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> out = new TreeMap<>();
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) value).entrySet()) {
                Object v = convert(e.getValue());
                if (v != null) {
                    out.put(String.valueOf(e.getKey()), v);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object node) {
        if (node instanceof Map) {
            TreeMap<String, Object> out = new TreeMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                out.put(e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        return node;
    }

    // ---- listeners --------------------------------------------------------------------------

    private static class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    void addListener(final String path, final ValueEventListener listener) {
        synchronized (this) {
            registrations.add(new Registration(path, listener));
        }
        deliver(path, listener);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        for (int i = 0; i < registrations.size(); i++) {
            if (registrations.get(i).path.equals(path) && registrations.get(i).listener == listener) {
                registrations.remove(i);
                return;
            }
        }
    }

    private void notifyChanged(String changedPath) {
        List<Registration> hit = new ArrayList<>();
        synchronized (this) {
            for (Registration r : registrations) {
                if (related(r.path, changedPath)) {
                    hit.add(r);
                }
            }
        }
        for (Registration r : hit) {
            deliver(r.path, r.listener);
        }
    }

    /** Like the real client, listeners are called on the main thread, after the current work. */
    void deliver(final String path, final ValueEventListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(key(path), read(path)));
            }
        });
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    static String key(String path) {
        if (path.isEmpty()) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
