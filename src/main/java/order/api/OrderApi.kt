/*
 * Declares Retrofit endpoints for order history, open orders and their details, placing orders and
 * cancelling market orders. All calls send the token in the key header. Most responses are wrapped
 * in ApiResponse2, while the cancel call uses ApiResponse. Paging values are passed as strings.
 */
package order.api

import app.api4.ApiResponse
import app.api4.ApiResponse2
import app.order.model.OpenOrderDetailResponse
import app.order.model.OpenOrderResponse
import app.order.model.OrderCoinResponse
import app.order.model.OrderHistoryDetailResponse
import app.order.model.OrderHistoryResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * History and history detail share the path order/history/order, and open orders and open-order
 * detail share order/detail/open. Within each pair, the query parameters sent decide which result
 * the server returns.
 */
interface OrderApi {
    /**
     * page and per_page are strings and go into the query as given. A null argument leaves that
     * parameter out.
     */
    @GET("order/history/order")
    fun getOrderHistory(@Header("key") token: String?, @Query("coin_name") coinName: String?, @Query("start") startDate: String?, @Query("end") endDate: String?, @Query("page") page: String?, @Query("per_page") perPage: String?): Call<ApiResponse2<MutableList<OrderHistoryResponse>?>?>?

    @GET("order/detail/open")
    fun getOpenOrderDetail(@Header("key") token: String?, @Query("order_id") orderId: String?): Call<ApiResponse2<MutableList<OpenOrderDetailResponse>?>?>?

    @GET("order/history/order")
    fun getOrderDetail(@Header("key") token: String?, @Query("order_id") orderId: String?): Call<ApiResponse2<MutableList<OrderHistoryDetailResponse>?>?>?

    @FormUrlEncoded
    @POST("order-instruction/order")
    fun placeOrder(@Header("key") token: String?, @Field("method") method: String?, @Field("pair") pair: String?, @Field("side") side: String?, @Field("base_quantity") baseQuantity: String?, @Field("quote_quantity") quoteQuantity: String?, @Field("price") price: String?, @Field("stop_price") stopPrice: String?): Call<ApiResponse2<OrderCoinResponse?>?>?

    @GET("order/detail/open")
    fun getOpenOrders(@Header("key") token: String?, @Query("coin_name") coinName: String?, @Query("start") startDate: String?, @Query("end") endDate: String?, @Query("page") page: String?, @Query("per_page") perPage: String?): Call<ApiResponse2<MutableList<OpenOrderResponse?>?>?>?

    @FormUrlEncoded
    @POST("market/cancel")
    fun cancelMarketOrder(@Header("key") token: String?, @Field("order_id") orderId: String?, @Field("order_type") orderType: String?, @Field("pair") pair: String?): Call<ApiResponse<Void?>?>?
}
