// Stand-in for Realm's io.realm.RealmObject: plain base class of stored objects.
package io.realm;

public class RealmObject {
}
