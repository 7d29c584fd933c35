/*
 * Implements OrderCallback by mapping each callback method to one MarketOrderApi call, run through
 * ServiceCaller with the caller's LegacyPluginBase receiving the outcome. The executor supplies
 * the first argument of every API call through the lambda. The unified buy and sell calls go
 * through fetchData and also send the platform tag and device id, while the rest use fetchModel.
 * The API client and executor are built lazily on first request, but the device id is read when
 * the repository is constructed.
 */
package tradeorder

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.marketapi.MarketOrderApi
import app.prefs.DeviceIdentity
import plugin.LegacyPluginBase
import wallet.order.callback.OrderCallback

class TradeOrderRepository(private val context: Context) : OrderCallback {

    /**
     * Built from the context on the first request, so creating the repository builds no API
     * client.
     */
    private val apiService: MarketOrderApi by lazy {
        ApiClientFactory.d(context).b(MarketOrderApi::class.java)
    }

    private val requestExecutor by lazy {
        ServiceCaller(context)
    }

    /**
     * Read once at construction and sent with every unified buy and sell request.
     */
    private val deviceId = DeviceIdentity.getDeviceId(context)

    private val platform = "mobile"

    /**
     * Sends a market sell with the given amount, price, stop price and method.
     */
    override fun onOrderPlaced(
        pair: String,
        sellAmount: String, sellPrice: String, sellStopPrice: String, method: String, callback: LegacyPluginBase<*>
    ) {
        requestExecutor.fetchModel({
            apiService.placeMarketSell(it, pair, sellAmount, sellPrice, sellStopPrice, method)
        }, callback)
    }

    /**
     * Sends a limit buy through placeMarketBuyLimit with the buy amount, price, stop price and
     * method.
     */
    override fun onOrderCancelled(
        pair: String,
        buyAmount: String, buyPrice: String, buyStopPrice: String, method: String, callback: LegacyPluginBase<*>
    ) {
        requestExecutor.fetchModel({
            apiService.placeMarketBuyLimit(it, pair, buyAmount, buyPrice, buyStopPrice, method)
        }, callback)
    }

    override fun onOrderUpdated(
        currency: String,
        market: String, amount: String, total: String, side: String, callback: LegacyPluginBase<*>
    ) {
        // Sends the side before market and amount, the reverse of the parameter order here.
        requestExecutor.fetchData({
            apiService.placeUnifiedBuy(it, currency, side, market, amount, total, platform, deviceId)
        }, callback)
    }


    /**
     * Calls cancelMarketOrder with null for the first two fields and the currency last, whereas
     * onInfo fills all three.
     */
    override fun onError(callback: LegacyPluginBase<*>, currency: String) {
        requestExecutor.fetchModel({
            apiService.cancelMarketOrder(it, null, null, currency)
        }, callback)
    }

    override fun setLoading(currency: String, market: Boolean, callback: LegacyPluginBase<*>) {
        requestExecutor.fetchModel({
            // The market flag is sent as the string "true", or as null when false.
            apiService.getPendingOrders(it, currency, if (market) "true" else null)
        }, callback)
    }

    override fun onOrderFilled(
        currency: String, market: String,
        amount: String,
        price: String,
        side: String,
        callback: LegacyPluginBase<*>
    ) {
        requestExecutor.fetchModel({
            // The second field is fixed at "0" here and in onOrderRejected.
            apiService.placeMarketBuy(it, currency, "0", market, amount, price, side)
        }, callback)
    }

    override fun onOrderRejected(
        currency: String, market: String,
        amount: String,
        price: String,
        side: String,
        callback: LegacyPluginBase<*>
    ) {
        requestExecutor.fetchModel({
            apiService.placeMarketSellWithCoin(it, currency, "0", market, amount, price, side)
        }, callback)
    }


    override fun onOrderExpired(
        currency: String, market: String,
        amount: String,
        price: String,
        side: String,
        callback: LegacyPluginBase<*>
    ) {
        // Mirrors onOrderUpdated for the sell side, with price in place of total.
        requestExecutor.fetchData({
            apiService.placeUnifiedSell(it, currency, side, market, amount, price, platform, deviceId)
        }, callback)
    }

    override fun onWarning(callback: LegacyPluginBase<*>, currency: String) {
        requestExecutor.fetchModel({
            // Requests trade info for the given currency.
            apiService.getTradeInfo(it, currency)
        }, callback)
    }

    override fun onInfo(currency: String, market: String, side: String, callback: LegacyPluginBase<*>) {
        requestExecutor.fetchModel({
            apiService.cancelMarketOrder(it, currency, market, side)
        }, callback)
    }
}
