/*
 * Static argument and state checks that throw IllegalArgumentException, IllegalStateException or
 * NullPointerException when a condition fails, plus a helper that writes a short description of an
 * object.
 */
package util.pool;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class Preconditions {
    public Preconditions() {
    }

    public static final void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Both bounds are inclusive: name "count", value 12 and range 0 to 10 throw "count is out of
     * range of [0, 10] (too high)".
     */
    public static final void checkInRange(@NonNull String name, int value, int min, int max) {
        if (value < min) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)",
                    name, Integer.valueOf(min), Integer.valueOf(max)));
        } else {
            if (value > max) {
                throw new IllegalArgumentException(String.format(Locale.US,
                        "%s is out of range of [%d, %d] (too high)", name, Integer.valueOf(min),
                        Integer.valueOf(max)));
            }
        }
    }

    /**
     * Writes "null", or the class's simple name followed by an opening brace and the identity hash
     * in hex.
     */
    public static final void appendDescription(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
        } else {
            String name = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full binary name is used
            // instead, cut to the part after its last separator character when that character lies
            // past index 0.
            if (name.length() <= 0) {
                name = object.getClass().getName();
                int lastDot = name.lastIndexOf(46);
                if (lastDot > 0) {
                    name = name.substring(lastDot + 1);
                }
            }

            builder.append(name).append('{').append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    public static final void checkArgumentWithMessage(@NonNull String message, boolean condition) {
        if (!condition) {
            // String.valueOf turns a null message into the text "null".
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static final void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static final void checkNonNegative(int x) {
        if (x < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static final void checkNotNull(Object object, @NonNull String message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
