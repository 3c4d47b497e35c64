/*
 * Holds a single object in an untyped field. The int constructor chooses a new empty container,
 * and the Field constructor stores the field itself. removeEntry casts to Set, so it works only
 * when the holder was built with type 4; otherwise it throws ClassCastException.
 */
package collection;

import android.util.SparseArray;

import okhttp3.Route;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class CollectionHolder {

    public Object collection;

    public CollectionHolder(int constructorType) {
        // 1 gives a HashMap, 3 a SparseArray, 4 a LinkedHashSet; any other value, including 0 and
        // 2, gives an ArrayDeque.
        switch (constructorType) {
            default:
                collection = new ArrayDeque<>();
                break;
            case 1:
                collection = new HashMap<>();
                break;
            case 3:
                collection = new SparseArray<>();
                break;
            case 4:
                collection = new LinkedHashSet<>();
                break;
        }
    }

    public CollectionHolder(Field field) {
        this.collection = field;
    }

    /**
     * Synchronized on the holder, so concurrent removals through this method are serialized.
     */
    public synchronized void removeEntry(Route entry) {
        Set<?> s = (Set<?>)collection;
        s.remove(entry);
    }
}
