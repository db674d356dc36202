// Stand-in for Realm's io.realm.RealmResults: the rows a query found.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
