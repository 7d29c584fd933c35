package network

import plugin.LegacyPluginBase

/**
 * Stream and history results arrive through the LegacyPluginBase<*> callback, not as return values.
 */
interface TradeSocketApi {

    fun subscribeTradeStream(
        pair: String,
        scope: String,
        platformNo: String,
        deviceId: String,
        appVersion: String,
        callback: LegacyPluginBase<*>
    )

    fun subscribeOrderBookStream(
        pair: String,
        scope: String,
        platformNo: String,
        deviceId: String,
        appVersion: String,
        callback: LegacyPluginBase<*>
    )

    fun fetchHistory(callback: LegacyPluginBase<*>, tableType: String)
}
