package zendesk.config;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to make configurations easier to access and manage
 */
public final class ConfigurationUtils {

    public static ConfigurationUtils INSTANCE = new ConfigurationUtils();

    /**
     * Adds a configuration to a copy of the given list
     *
     * @param configurations The current sdk configuration collection
     * @param configuration  The configuration we are adding
     * @return A new list so the original is not modified
     */

    @NonNull
    public static ArrayList<SdkConfiguration> addConfiguration(
        List<SdkConfiguration> configurations,
        SdkConfiguration configuration
    ) {
        // The list is copied first so the caller's list is never changed; a null list throws here.
        final ArrayList<SdkConfiguration> result = new ArrayList<>(configurations);

        // If we can find it, don't add it again.
        if (findConfiguration(configurations, configuration.getClass()) == null) {
            result.add(configuration);
        }

        // Duplicates are found by type, not by equality. If any entry is an instance of the new
        // configuration's class, the new one is dropped and the earlier one kept.
        return result;
    }

    /**
     * Finds a configuration which has been registered against the expected type.
     *
     * @param configurations The current sdk configuration collection
     * @param configClass    the class we are looking for.
     * @return null or the first found configuration
     */
    public static SdkConfiguration findConfiguration(
        List<SdkConfiguration> configurations,
        Class<? extends SdkConfiguration> configClass
    ) {
        for (SdkConfiguration configuration : configurations) {
            // isInstance also matches subclasses, so the first assignable entry in list order
            // wins.
            if (configClass.isInstance(configuration)) {
                return configuration;
            }
        }

        return null;
    }

    /**
     * Reads a configuration of the expected type from the bundle.
     *
     * @return null or the stored configuration
     */
    public static SdkConfiguration fromBundle(
        final Bundle bundle,
        final Class<? extends SdkConfiguration> expectedClass
    ) {
        // A null bundle, a missing key or a value of another type all give null rather than
        // throwing.
        if (bundle != null && bundle.containsKey("ZENDESK_CONFIGURATION")) {
            final Object config = bundle.getSerializable("ZENDESK_CONFIGURATION");
            if (expectedClass.isInstance(config)) {
                return (SdkConfiguration) config;
            }
        }

        return null;
    }

}
