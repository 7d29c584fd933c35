/*
 * Declares Retrofit requests for placing buy and sell orders and listing trades; each call sends
 * the access key as a "key" header and returns an unexecuted Call of ApiResponse.
 */
package app.trade.api

import app.api4.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import trade2.BuySellResponse
import trade2.TradeResponse

interface TradeApi {


    /**
     * Sends the order as form fields; Retrofit leaves out buy_amount_coin when it is null, and
     * order_type goes out as the "method" field.
     */
    @POST("market/buy")
    @FormUrlEncoded
    fun postBuyOrder(
        @Header("key") key:String,
        @Field("pair") pair: String,
        @Field("buy_amount") buyAmount: String,
        @Field("buy_amount_coin") buyAmountCoin: String?,
        @Field("buy_price") buyPrice: String,
        @Field("buy_stop_price") buyStopPrice: String,
        @Field("method") order_type: String
    ): Call<ApiResponse<BuySellResponse>>

    @GET("trade")
    fun getTrades(@Header("key") key:String,
                  @Query("pair") pair: String): Call<ApiResponse<TradeResponse>>

    /**
     * Mirrors postBuyOrder with sell_ field names, and likewise omits a null sell_amount_coin.
     */
    @POST("market/sell")
    @FormUrlEncoded
    fun postSellOrder(
        @Header("key") key:String,
        @Field("pair") pair: String,
        @Field("sell_amount") sellAmount: String,
        @Field("sell_amount_coin") sellAmountCoin: String?,
        @Field("sell_price") sellPrice: String,
        @Field("sell_stop_price") sellStopPrice: String,
        @Field("method") order_type: String

    ): Call<ApiResponse<BuySellResponse>>
}
