package eventfilter;

import java.util.HashSet;
import java.util.Set;

/**
 * The app-event parameters the app settings block from being sent: blockedParams is filled from
 * the settings' list (TaskCallback kind 13), and the filter is enabled only when that list is not
 * empty.
 */
public final class BlockedParamsFilter {

    public static final BlockedParamsFilter INSTANCE = new BlockedParamsFilter();

    public static boolean enabled;

    public static Set<String> blockedParams = new HashSet<>();

    private BlockedParamsFilter() {
    }
}
