/*
 * Records at construction whether FeatureRegistry holds an entry for OrderFeature.
 */
package util.sort;

import feature.FeatureRegistry;
import feature.OrderFeature;

public final class ClassPresenceFlag {

    public final boolean hasClass = FeatureRegistry.instance.get(OrderFeature.class) != null;
}
