package app.marketapi

import api.model.ResponseModel2
import app.api4.ApiResponse
import app.market.model.BuySellResponse
import app.market.model.OpenOrderUserModel
import app.market.model.TradeResponse
import retrofit2.Call
import se0.c_2
import se0.e
import se0.f_2
import se0.i
import se0.o_2
import se0.t_2

/**
 * All amounts and prices go as strings, so the caller does all decimal formatting.
 */
interface MarketOrderApi {
    /**
     * The unified endpoints send "key" with the same annotation as the order fields. The market
     * endpoints mark it with a separate annotation.
     */
    @e
    @o_2("unified/order/buy")
    fun placeUnifiedBuy(
        @c_2("key") auth: String,
        @c_2("pair") pairId: String,
        @c_2("order_type") orderType: String,
        @c_2("amount_base") amountBase: String,
        @c_2("price") price: String,
        @c_2("stop_price") stopPrice: String,
        @c_2("client") clientType: String,
        @c_2("device_id") deviceId: String,
    ): Call<ResponseModel2<Any>>

    /**
     * Shares the "market/buy" path with placeMarketBuyLimit. Only this variant sends
     * buy_amount_coin.
     */
    @e
    @o_2("market/buy")
    fun placeMarketBuy(
        @i("key") authorization: String,
        @c_2("pair") pair: String,
        @c_2("buy_amount") buyAmount: String,
        @c_2("buy_amount_coin") buyAmountCoin: String,
        @c_2("buy_price") buyPrice: String,
        @c_2("buy_stop_price") buyStopPrice: String,
        @c_2("method") method: String,
    ): Call<ApiResponse<BuySellResponse>>

    /**
     * Same path as placeMarketBuy, but without buy_amount_coin.
     */
    @e
    @o_2("market/buy")
    fun placeMarketBuyLimit(
        @i("key") authorization: String,
        @c_2("pair") pair: String,
        @c_2("buy_amount") buyAmount: String,
        @c_2("buy_price") buyPrice: String,
        @c_2("buy_stop_price") buyStopPrice: String,
        @c_2("method") method: String,
    ): Call<ApiResponse<BuySellResponse>>

    @f_2("trade")
    fun getTradeInfo(
        @i("key") key: String,
        @t_2("pair") pair: String,
    ): Call<ApiResponse<TradeResponse>>

    /**
     * Posts to "market/sell" like placeMarketSellWithCoin, but without sell_amount_coin.
     */
    @e
    @o_2("market/sell")
    fun placeMarketSell(
        @i("key") authorization: String,
        @c_2("pair") pair: String,
        @c_2("sell_amount") sellAmount: String,
        @c_2("sell_price") sellPrice: String,
        @c_2("sell_stop_price") sellStopPrice: String,
        @c_2("method") method: String,
    ): Call<ApiResponse<BuySellResponse>>

    @e
    @o_2("market/sell")
    fun placeMarketSellWithCoin(
        @i("key") authorization: String,
        @c_2("pair") pair: String,
        @c_2("sell_amount") sellAmount: String,
        @c_2("sell_amount_coin") sellAmountCoin: String,
        @c_2("sell_price") sellPrice: String,
        @c_2("sell_stop_price") sellStopPrice: String,
        @c_2("method") method: String,
    ): Call<ApiResponse<BuySellResponse>>

    /**
     * show_all is sent as a string, so the caller chooses its exact text.
     */
    @f_2("market/pending-order")
    fun getPendingOrders(
        @i("key") authorization: String,
        @t_2("pair") pair: String,
        @t_2("show_all") showAll: String?,
    ): Call<ApiResponse<OpenOrderUserModel>>

    /**
     * A successful cancel carries no payload. order_type and pair are sent along with order_id.
     */
    @e
    @o_2("market/cancel")
    fun cancelMarketOrder(
        @i("key") authorization: String,
        @c_2("order_id") orderId: String?,
        @c_2("order_type") orderType: String?,
        @c_2("pair") pair: String,
    ): Call<ApiResponse<Void>>

    @e
    @o_2("unified/order/sell")
    fun placeUnifiedSell(
        @c_2("key") auth: String,
        @c_2("pair") pairId: String,
        @c_2("order_type") orderType: String,
        @c_2("amount_base") amountBase: String,
        @c_2("price") price: String,
        @c_2("stop_price") stopPrice: String,
        @c_2("client") clientType: String,
        @c_2("device_id") deviceId: String,
    ): Call<ResponseModel2<Any>>
}
