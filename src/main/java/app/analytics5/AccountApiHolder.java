/*
 * Holds a private copy of the given elements and answers get and size from it; set, add and remove
 * are left to AbstractList, which throws UnsupportedOperationException for them.
 */
package app.analytics5;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

/** An unmodifiable list of an event's parts; built once from the given elements. */
public final class AccountApiHolder<E> extends AbstractList<E> implements RandomAccess {
    private final List<E> items;

    private AccountApiHolder(List<E> items) {
        this.items = items;
    }

    @SafeVarargs
    public static <E> AccountApiHolder<E> from(E... items) {
        // Copies the array, so writing into the caller's array later does not change this list.
        return new AccountApiHolder<>(new ArrayList<>(Arrays.asList(items)));
    }

    public static <E> AccountApiHolder<E> from(List<E> items) {
        return new AccountApiHolder<>(new ArrayList<>(items));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
