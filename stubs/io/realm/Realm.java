// Stand-in for Realm's io.realm.Realm (its native library runs on Android devices only): a process-wide in-memory object store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Realm {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Realm INSTANCE = new Realm();
    final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public static Realm getDefaultInstance() { return INSTANCE; }

    public <E> RealmQuery<E> where(Class<E> cls) { return new RealmQuery<>(this, cls); }

    public synchronized void insertOrUpdate(Object obj) {
        List<Object> rows = tables.computeIfAbsent(obj.getClass(), k -> new ArrayList<>());
        // Rows match on a field named id, not on Realm's @PrimaryKey.
        Field key = field(obj.getClass(), "id");
        if (key != null) {
            Object id = get(key, obj);
            for (int i = 0; i < rows.size(); i++) {
                if (id != null && id.equals(get(key, rows.get(i)))) {
                    rows.set(i, obj);
                    return;
                }
            }
        }
        rows.add(obj);
    }

    /**
     * Needs no open transaction, unlike Realm, which throws outside one.
     */
    public synchronized void delete(Class<?> cls) {
        tables.remove(cls);
    }

    /**
     * Changes made before an exception stay, unlike Realm, which cancels the transaction.
     */
    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    synchronized List<Object> rows(Class<?> cls) {
        List<Object> rows = tables.get(cls);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    static Field field(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    static Object get(Field f, Object obj) {
        try { return f.get(obj); } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
