package searchapi

import api.model.ResponseUnifiedModel
import market.order.model.OrderBooksResponse
import market.order.model.OrderInfoResponse
import market.order.model.SearchStockParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The US-stock order endpoints (api/v1) behind SearchStockRepository: cancel one order or all,
 * the trade config with its order limits, a market order, and the orders of a status.
 */
interface SearchStockService {
    @POST("/api/v1/orders/cancel/{order_id}")
    fun queryById(@Path("order_id") id: String): Call<ResponseUnifiedModel<Any>?>

    @POST("/api/v1/orders/cancel")
    fun fetchAll(): Call<ResponseUnifiedModel<Any>?>

    @GET("/api/v1/config/trade")
    fun fetchRecent(): Call<ResponseUnifiedModel<OrderInfoResponse>?>

    @POST("/api/v1/orders/market")
    fun search(@Body params: SearchStockParams): Call<ResponseUnifiedModel<Any>?>

    @GET("/api/v1/orders")
    fun searchFiltered(
        @Query("symbols") query: String?,
        @Query("status") type: String?,
        @Query("instrument") assetClass: String?
    ): Call<ResponseUnifiedModel<OrderBooksResponse>?>
}
