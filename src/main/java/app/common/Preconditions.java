package app.common;

/** The null check of the Parcelable intent helpers. */
public final class Preconditions {

    private Preconditions() {
    }

    /** @return the value; a null value throws a NullPointerException */
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
