package tracking

/**
 * The attribution listener that AnalyticsInitializer hands to AppsFlyerTracker: the same thing as
 * [DeepLinkDataListener], under the name that caller uses.
 */
typealias AnalyticsListener = DeepLinkDataListener
