package app.analytics.lambdas;

/** Holder of the item filters of this package. */
public final class ListStateHandler {
    private ListStateHandler() {
    }

    /** A filter over a list's items that remembers whether its stop condition has been seen. */
    public abstract static class FilterBase {
        /** Whether the stop condition has been seen so far. */
        public abstract Object getSeenFlag();

        /** True when the item passes. */
        public abstract boolean test(Object item);
    }
}
