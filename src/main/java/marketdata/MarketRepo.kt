package marketdata

import app.api4.ApiResponse
import app.api4.ListPayload
import app.pair.PendingOrdersResponse
import market.MarketDataResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The favourite pairs, the market list and the open orders of the widgets (MarketRepoProvider).
 * Every call sends the account token in the key header.
 */
interface MarketRepo {
    /** The pairs the account marked as favourite. */
    @GET("profile/favorite-coin/get")
    fun lookup(@Header("key") token: String): Call<ApiResponse<ListPayload<String>>>

    /** Marks a pair as favourite. */
    @FormUrlEncoded
    @POST("profile/favorite-coin/add")
    fun put(@Header("key") token: String, @Field("pair") pair: String): Call<ApiResponse<Void?>>

    /** Removes a pair from the favourites. */
    @FormUrlEncoded
    @POST("profile/favorite-coin/remove")
    fun remove(@Header("key") token: String, @Field("pair") pair: String): Call<ApiResponse<Void?>>

    /** The market pairs of one group ("all" for every market). */
    @GET("market/pairs")
    fun getEntry(
        @Header("key") token: String,
        @Query("type") type: String
    ): Call<ApiResponse<MarketDataResponse>>

    /**
     * The open orders of every pair for the open-order widget; is_widget makes the request use the
     * widget token.
     */
    @GET("market/pending-order")
    fun directLookup(
        @Header("key") token: String,
        @Header("is_widget") isWidget: Boolean,
        @Query("show_all") showAll: String
    ): Call<ApiResponse<PendingOrdersResponse>>
}
