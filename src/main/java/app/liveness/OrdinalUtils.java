/*
 * Helpers for 1-based ordinal codes in which 0 is rejected by throw null, raising a
 * NullPointerException; ordinals lists the codes 1 to 25.
 */
package app.liveness;

public final class OrdinalUtils {

    public static final int[] ordinals = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25};

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Both arguments must be nonzero; difference(5, 2) is 3.
     */
    public static int difference(int ordinal, int other) {
        if (ordinal == 0 || other == 0) {
            throw null;
        }
        return ordinal - other;
    }

    /**
     * Only the first argument is checked for zero.
     */
    public static boolean equalsOrdinal(int ordinal, int other) {
        if (ordinal == 0) {
            throw null;
        }
        return ordinal == other;
    }

    public static int decrement(int ordinal) {
        if (ordinal == 0) {
            throw null;
        }
        return ordinal - 1;
    }

    /**
     * copyPrefix(3) gives {1, 2, 3}. A length above 25 makes arraycopy throw
     * IndexOutOfBoundsException, and a negative length fails when the array is allocated.
     */
    public static int[] copyPrefix(int length) {
        int[] prefix = new int[length];
        System.arraycopy(ordinals, 0, prefix, 0, length);
        return prefix;
    }
}
