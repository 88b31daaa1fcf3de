// Stand-in for Realm's query results: a read-only list of the objects found.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> results;

    RealmResults(List<E> results) {
        // A snapshot: unlike Realm's live results, it never shows later writes.
        this.results = new ArrayList<>(results);
    }

    @Override
    public E get(int index) {
        return results.get(index);
    }

    @Override
    public int size() {
        return results.size();
    }
}
