package network

import plugin.LegacyPluginBase

/**
 * Order placement and the pair's trade history for the lite trade screen; results arrive through
 * the LegacyPluginBase<*> callback, not as return values.
 */
interface TradeSocketApi {

    fun placeSellOrder(
        pair: String,
        sellAmount: String,
        sellPrice: String,
        sellStopPrice: String,
        method: String,
        plugin: LegacyPluginBase<*>
    )

    fun placeBuyOrder(
        pair: String,
        buyAmount: String,
        buyPrice: String,
        buyStopPrice: String,
        method: String,
        plugin: LegacyPluginBase<*>
    )

    fun fetchHistory(plugin: LegacyPluginBase<*>, pair: String)
}
