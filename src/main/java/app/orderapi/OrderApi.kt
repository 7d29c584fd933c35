package app.orderapi

import api.model.ResponseUnifiedModel
import app.model2.HistoryConversionResponse
import app.model2.HistoryNtaResponse
import app.model2.HistoryTradeDetailResponse
import app.model2.HistoryTradeResponse
import app.model2.MarketInfoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The US-stock history endpoints that [app.remote.ApiRequestGateway] calls. Each call but the
 * market info sends the account token as the key header; a null query is left out.
 */
interface OrderApi {

    /** The conversion history page; with [conversionId], that one conversion. */
    @GET("/api/v1/conversion")
    fun getConversions(
        @Header("key") token: String,
        @Query("conversion_type") conversionType: String?,
        @Query("status") status: String?,
        @Query("start") startDate: String?,
        @Query("end") endDate: String?,
        @Query("page") page: String?,
        @Query("limit") limit: String?,
        @Query("sort") sort: String?,
        @Query("internal_conversion_id") conversionId: String?
    ): Call<ResponseUnifiedModel<HistoryConversionResponse>?>

    /**
     * The open or closed orders ([type] is the status) of a side (buy or sell, none for both) and
     * a stock, between two dates, as the order history screens hand them on.
     */
    @GET("/api/v1/orders")
    fun getOrders(
        @Header("key") token: String,
        @Query("status") type: String?,
        @Query("side") side: String?,
        @Query("sort") sort: String?,
        @Query("start") startDate: String?,
        @Query("end") endDate: String?,
        @Query("symbols") stock: String?,
        @Query("cursor") cursor: String?
    ): Call<ResponseUnifiedModel<HistoryTradeResponse>?>

    /** The market's session info, shown over the open orders. */
    @GET("/api/v1/market-info")
    fun getMarketInfo(): Call<ResponseUnifiedModel<MarketInfoResponse>?>

    /** One order with its trade activities. */
    @GET("/api/v1/orders/{id}")
    fun getOrderDetail(
        @Header("key") token: String,
        @Path("id") transactionId: String?,
        @Query("start") fromDate: String?,
        @Query("end") toDate: String?,
        @Query("type") type: String?,
        @Query("status") status: String?,
        @Query("last_id") lastTransactionId: String?,
        @Query("size") size: String?
    ): Call<ResponseUnifiedModel<HistoryTradeDetailResponse>?>

    /** The NTA (net trade activity) history page after [cursor]. */
    @GET("/api/v1/nta")
    fun getNtaHistory(
        @Header("key") token: String,
        @Query("cursor") cursor: String?,
        @Query("start") startDate: String?,
        @Query("end") endDate: String?,
        @Query("type") type: String?
    ): Call<ResponseUnifiedModel<HistoryNtaResponse>?>

    /** Cancels an open order. */
    @POST("/api/v1/orders/cancel/{order_id}")
    fun cancelOrder(
        @Header("key") token: String,
        @Path("order_id") orderId: String?
    ): Call<ResponseUnifiedModel<Any>?>
}
