/*
 * Declares the analytics contract as methods grouped by event kind, each taking string identifiers
 * and the calling plugin. It holds no state and requires no order of calls.
 */
package app.analytics

import plugin.LegacyPluginBase

/**
 * Every method takes the calling LegacyPluginBase<*>, named context in logEventWithParams.
 * Implementations decide what each call sends.
 */
interface AnalyticsTracker {
    fun logClick(feature: String, itemId: String, plugin: LegacyPluginBase<*>)
    fun logView(feature: String, itemId: String, plugin: LegacyPluginBase<*>)
    fun logScreen(plugin: LegacyPluginBase<*>, screenName: String)
    fun logImpression(plugin: LegacyPluginBase<*>, itemId: String)

    /**
     * priceAmount is a String, so the caller formats the price before logging.
     */
    fun logSubmit(feature: String, itemId: String, productName: String, priceAmount: String, plugin: LegacyPluginBase<*>)

    /**
     * successCaseOnly is nullable, so callers may leave it unset; the implementation decides what
     * null means.
     */
    fun logEvent(
        screenName: String,
        eventName: String,
        eventType: String,
        successCaseOnly: Boolean?,
        plugin: LegacyPluginBase<*>
    )

    /**
     * Takes four fixed event fields plus an open-ended params map for further values; the type
     * allows that map to be empty.
     */
    fun logEventWithParams(
        context: LegacyPluginBase<*>,
        eventCategory: String,
        eventAction: String,
        eventObject: String,
        eventLabel: String,
        params: Map<String, Any>
    )

    fun logError(feature: String, screenName: String, errorMessage: String, plugin: LegacyPluginBase<*>)

    fun logPurchase(item: String, category: String, value: String, currency: String, plugin: LegacyPluginBase<*>)

    fun logCancel(feature: String, itemId: String, plugin: LegacyPluginBase<*>)
}
