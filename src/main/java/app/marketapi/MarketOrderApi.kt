/*
 * Retrofit definitions for placing, listing and cancelling market orders. Each method returns an
 * unstarted Call that the caller must enqueue or execute. The form-encoded POSTs send their values
 * as body fields. Most endpoints pass the key as a header, but the two unified order endpoints
 * send it as a form field, along with client and device_id.
 */
package app.marketapi

import api.model.ResponseModel2
import app.api4.ApiResponse
import app.market.model.BuySellResponse
import app.market.model.OpenOrderUserModel
import app.market.model.TradeResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface MarketOrderApi {
    /**
     * Replies with ResponseModel2 rather than the ApiResponse used by the market endpoints.
     */
    @FormUrlEncoded
    @POST("unified/order/buy")
    fun placeUnifiedBuy(
        @Field("key") auth: String,
        @Field("pair") pairId: String,
        @Field("order_type") orderType: String,
        @Field("amount_base") amountBase: String,
        @Field("price") price: String,
        @Field("stop_price") stopPrice: String,
        @Field("client") clientType: String,
        @Field("device_id") deviceId: String,
    ): Call<ResponseModel2<Any>>

    /**
     * Same path as placeMarketBuyLimit; this variant also sends buy_amount_coin.
     */
    @FormUrlEncoded
    @POST("market/buy")
    fun placeMarketBuy(
        @Header("key") authorization: String,
        @Field("pair") pair: String,
        @Field("buy_amount") buyAmount: String,
        @Field("buy_amount_coin") buyAmountCoin: String,
        @Field("buy_price") buyPrice: String,
        @Field("buy_stop_price") buyStopPrice: String,
        @Field("method") method: String,
    ): Call<ApiResponse<BuySellResponse>>

    /**
     * Posts to market/buy like placeMarketBuy, but without the buy_amount_coin field.
     */
    @FormUrlEncoded
    @POST("market/buy")
    fun placeMarketBuyLimit(
        @Header("key") authorization: String,
        @Field("pair") pair: String,
        @Field("buy_amount") buyAmount: String,
        @Field("buy_price") buyPrice: String,
        @Field("buy_stop_price") buyStopPrice: String,
        @Field("method") method: String,
    ): Call<ApiResponse<BuySellResponse>>

    /**
     * Plain GET, so pair goes in the URL query rather than a form body.
     */
    @GET("trade")
    fun getTradeInfo(
        @Header("key") key: String,
        @Query("pair") pair: String,
    ): Call<ApiResponse<TradeResponse>>

    /**
     * Same path as placeMarketSellWithCoin, but without the sell_amount_coin field.
     */
    @FormUrlEncoded
    @POST("market/sell")
    fun placeMarketSell(
        @Header("key") authorization: String,
        @Field("pair") pair: String,
        @Field("sell_amount") sellAmount: String,
        @Field("sell_price") sellPrice: String,
        @Field("sell_stop_price") sellStopPrice: String,
        @Field("method") method: String,
    ): Call<ApiResponse<BuySellResponse>>

    /**
     * Adds sell_amount_coin to the fields that placeMarketSell sends to market/sell.
     */
    @FormUrlEncoded
    @POST("market/sell")
    fun placeMarketSellWithCoin(
        @Header("key") authorization: String,
        @Field("pair") pair: String,
        @Field("sell_amount") sellAmount: String,
        @Field("sell_amount_coin") sellAmountCoin: String,
        @Field("sell_price") sellPrice: String,
        @Field("sell_stop_price") sellStopPrice: String,
        @Field("method") method: String,
    ): Call<ApiResponse<BuySellResponse>>

    /**
     * Retrofit drops a null query value, so show_all is sent only when it is non-null.
     */
    @GET("market/pending-order")
    fun getPendingOrders(
        @Header("key") authorization: String,
        @Query("pair") pair: String,
        @Query("show_all") showAll: String?,
    ): Call<ApiResponse<OpenOrderUserModel>>

    /**
     * Retrofit skips null form fields, so order_id and order_type are sent only when given. The
     * reply is typed Void, which means no body is parsed.
     */
    @FormUrlEncoded
    @POST("market/cancel")
    fun cancelMarketOrder(
        @Header("key") authorization: String,
        @Field("order_id") orderId: String?,
        @Field("order_type") orderType: String?,
        @Field("pair") pair: String,
    ): Call<ApiResponse<Void>>

    /**
     * Sell side of placeUnifiedBuy, with the same fields and the same ResponseModel2 reply.
     */
    @FormUrlEncoded
    @POST("unified/order/sell")
    fun placeUnifiedSell(
        @Field("key") auth: String,
        @Field("pair") pairId: String,
        @Field("order_type") orderType: String,
        @Field("amount_base") amountBase: String,
        @Field("price") price: String,
        @Field("stop_price") stopPrice: String,
        @Field("client") clientType: String,
        @Field("device_id") deviceId: String,
    ): Call<ResponseModel2<Any>>
}
