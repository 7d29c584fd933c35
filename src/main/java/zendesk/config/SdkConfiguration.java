package zendesk.config;

import java.io.Serializable;
import java.util.List;

/**
 * Representation of SDK configuration.
 * <p>
 * Provides a single object which can hold configuration information for the SDK.
 * Implementing configurations can be identified using {@link ConfigurationUtils#findConfiguration(List, Class)}
 * once added using {@link ConfigurationUtils#addConfiguration(List, SdkConfiguration)}
 *
 */
public interface SdkConfiguration extends Serializable {

    /**
     * Returns the list of configurations held by this configuration.
     *
     * @return The complete configuration list contents
     */
    List<SdkConfiguration> getConfigurations();
}
