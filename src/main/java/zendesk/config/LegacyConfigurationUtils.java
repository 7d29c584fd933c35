/*
 * Reads an SDK configuration from a plain map under the ZENDESK_CONFIGURATION key and returns it
 * only if it is an instance of the expected class. A null map, a missing key or a value of another
 * type all give null.
 */
package zendesk.config;

import java.util.Map;

@SuppressWarnings("JavaDoc")
@Deprecated
/**
 * Map based counterpart of {@link ConfigurationUtils}
 */
public final class LegacyConfigurationUtils {

    public static ConfigurationUtils helper = new ConfigurationUtils();

    public static SdkConfiguration fromMap(
        Class<? extends SdkConfiguration> expectedClass,
        Map<String, Object> map
    ) {

        if (map != null && map.containsKey("ZENDESK_CONFIGURATION")) {
            final Object config = map.get("ZENDESK_CONFIGURATION");
            if (expectedClass.isInstance(config)) {
                return (SdkConfiguration) config;
            }
        }

        return null;
    }
}
