package app.analytics.lambdas;

import kotlin.jvm.functions.Function1;

public final class DistinctFilter extends ListStateHandler.FilterBase {
    public final Function1<Object, Boolean> predicate;
    /**
     * Shared with the caller by reference, and only index 0 is used. Once true, it never resets.
     */
    public final boolean[] matched;

    public DistinctFilter(Function1 function1, boolean[] matched) {
        super();
        this.predicate = function1;
        this.matched = matched;
    }

    @Override
    public final Object getSeenFlag() {
        return this.matched[0];
    }

    // Accepts items until one satisfies the predicate; that item and every later one are rejected
    @Override
    public final boolean test(Object it) {
        // Example: with the predicate x > 2 on 1, 2, 3, 1, only 1 and 2 pass.
        if (((Boolean) this.predicate.invoke(it)).booleanValue()) {
            this.matched[0] = true;
        }
        return !this.matched[0];
    }
}
