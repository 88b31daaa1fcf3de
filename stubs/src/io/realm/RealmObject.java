// Stand-in for Realm's object base class: a stored object is the Java object itself.
package io.realm;

public abstract class RealmObject {
}
