package app.trade.repository

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.trade.api.TradeApi
import network.TradeSocketApi
import plugin.LegacyPluginBase

class TradeOrderRepository(
    private val context: Context,
) : TradeSocketApi {
    /**
     * Both are lazy, so neither client is built until the first order or fetch call.
     */
    private val tradeService = lazy { ApiClientFactory.create(context).createService(TradeApi::class.java) }
    private val apiClient = lazy {
        ServiceCaller(context)
    }

    override fun placeSellOrder(
        pair: String,
        sellAmount: String,
        sellPrice: String,
        sellStopPrice: String,
        method: String,
        plugin: LegacyPluginBase<*>
    ) {
        // A sell order sends no coin amount (sell_amount_coin null) and fills the sell price and
        // sell stop price. Amounts and prices pass through as strings, unchanged.
        apiClient.value.fetchModel(
            { accessToken ->
                tradeService.value.postSellOrder(
                    key = accessToken,
                    pair = pair,
                    sellAmount = sellAmount,
                    sellAmountCoin = null,
                    sellPrice = sellPrice,
                    sellStopPrice = sellStopPrice,
                    order_type = method
                )
            },
            plugin
        )
    }

    override fun placeBuyOrder(
        pair: String,
        buyAmount: String,
        buyPrice: String,
        buyStopPrice: String,
        method: String,
        plugin: LegacyPluginBase<*>
    ) {
        // This mirrors the sell path: buy_amount_coin is sent as null, and the buy price and buy
        // stop price are filled.
        apiClient.value.fetchModel(
            { accessToken ->
                tradeService.value.postBuyOrder(
                    key = accessToken,
                    pair = pair,
                    buyAmount = buyAmount,
                    buyAmountCoin = null,
                    buyPrice = buyPrice,
                    buyStopPrice = buyStopPrice,
                    order_type = method
                )
            },
            plugin
        )
    }

    /**
     * The access token reaches the action through fetchModel, the same way as for order placement.
     */
    override fun fetchHistory(plugin: LegacyPluginBase<*>, pair: String) {
        apiClient.value.fetchModel(
            { accessToken ->
                tradeService.value.getTrades(accessToken, pair)
            },
            plugin
        )
    }
}
