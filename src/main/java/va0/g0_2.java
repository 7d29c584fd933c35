package va0;

/** A value that a callback and its creator share: the one they both read and set. */
public final class g0_2<T> {
    public T element;

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
