/*
 * Copies a sequence's items, in iteration order, into a new ArrayList and returns whatever
 * r8.c_2.g gives back for that list.
 */
package iterables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.sequences.Sequence;

public final class IterableUtils extends IterableBase {

    public static final <T> List<T> toUnmodifiableList(Sequence<? extends T> source) {
        ArrayList destination = new ArrayList();
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            T item = (T) iterator.next();
            destination.add(item);
        }

        return r8.c_2.g(destination);
    }
}
