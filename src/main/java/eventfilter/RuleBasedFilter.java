package eventfilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters app events by the matching rules of the app settings. The served Facebook SDK (12.1)
 * hands out no such rules, so loadRules leaves the list empty and the filter stays disabled.
 */
public final class RuleBasedFilter {

    public static final RuleBasedFilter INSTANCE = new RuleBasedFilter();

    public static boolean enabled;

    public static final List<Object> rules = new ArrayList<>();

    private RuleBasedFilter() {
    }

    /** Starts again from an empty rule list. */
    public void loadRules() {
        rules.clear();
    }
}
