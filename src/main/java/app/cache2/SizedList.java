/*
 * Wraps a copied list together with a size and a flag. Equality and hashing use only the items and
 * the flag, so two instances with different sizes can be equal.
 */
package app.cache2;

import java.util.ArrayList;

public final class SizedList {

    public final ArrayList items;

    public final int size;

    public final boolean flag;

    public SizedList(int size, ArrayList items) {
        // Copies the list, so later changes to the caller's list do not affect this one.
        this.items = new ArrayList(items);
        this.size = size;
        // The flag is final and set only here, so it is always false.
        this.flag = false;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = false;

        if (object instanceof SizedList) {
            SizedList other = (SizedList) object;

            equal = items.equals(other.items) && flag == other.flag;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(flag).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + items + " }";
    }
}
