// Stand-in for Realm, whose native library is built for Android only: keeps the objects of each
// configuration in memory for the life of the process, and queries them by their fields.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<String, List<RealmObject>> stores = new HashMap<>();
    private static boolean initialised;
    private static RealmConfiguration defaultConfiguration;

    private final List<RealmObject> objects;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        synchronized (stores) {
            List<RealmObject> store = stores.get(configuration.getRealmFileName());
            if (store == null) {
                store = new ArrayList<>();
                stores.put(configuration.getRealmFileName(), store);
            }
            objects = store;
        }
    }

    public static synchronized void init(Context context) {
        initialised = true;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialised) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> found = new ArrayList<>();
        synchronized (objects) {
            for (RealmObject object : objects) {
                if (clazz.isInstance(object)) {
                    found.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(found);
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    /**
     * This only clears the flag, because copyToRealm has already stored each object. Realm makes
     * writes visible to other instances at commit.
     */
    public void commitTransaction() {
        inTransaction = false;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        synchronized (objects) {
            // The object itself is kept, not the managed copy Realm makes, so later changes to it
            // show in queries, even outside a transaction.
            objects.add(object);
        }
        return object;
    }
}
