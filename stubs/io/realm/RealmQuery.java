// Stand-in for Realm's io.realm.RealmQuery: filters the in-memory store by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> cls;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        fields.add(field);
        values.add(value);
        return this;
    }

    public E findFirst() {
        List<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> out = new RealmResults<>();
        for (Object row : realm.rows(cls)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                Field f = Realm.field(cls, fields.get(i));
                // Compares String.valueOf of both sides, so 5 matches "5"; an unknown field gives
                // no match, where real Realm throws.
                match = f != null && String.valueOf(Realm.get(f, row)).equals(String.valueOf(values.get(i)));
            }
            if (match) out.add(cls.cast(row));
        }
        return out;
    }
}
