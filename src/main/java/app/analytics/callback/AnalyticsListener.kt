package app.analytics.callback

import java.util.HashMap
import plugin.LegacyPluginBase

/**
 * Event callbacks for analytics. Every method also receives the LegacyPluginBase<*> that triggered
 * the event. The plain str parameters carry no names, so their order must match what implementers
 * expect.
 */
interface AnalyticsListener {
    fun onTradeEvent(str: String, str2: String, str3: String, legacyPluginBase: LegacyPluginBase<*>)

    fun onSessionEvent(legacyPluginBase: LegacyPluginBase<*>)

    fun onErrorEvent(str: String, str2: String, legacyPluginBase: LegacyPluginBase<*>)

    fun onOrderEvent(legacyPluginBase: LegacyPluginBase<*>, str: String)

    fun onPaymentEvent(legacyPluginBase: LegacyPluginBase<*>, str: String)

    fun onTransferEvent(legacyPluginBase: LegacyPluginBase<*>, str: String)

    fun onDepositEvent(legacyPluginBase: LegacyPluginBase<*>)

    fun onWithdrawEvent(legacyPluginBase: LegacyPluginBase<*>)

    /**
     * The extra map may be null when a report has no additional fields.
     */
    fun onReportEvent(
        legacyPluginBase: LegacyPluginBase<*>,
        str: String,
        str2: String,
        str3: String,
        str4: String,
        hashMap: HashMap<out Any?, out Any?>?
    )

    fun onVerificationEvent(
        str: String,
        str2: String,
        str3: String,
        str4: String,
        legacyPluginBase: LegacyPluginBase<*>
    )
}
