package marketrepository

import app.api4.ApiResponse
import app.status.model.AssetSummary
import market.MarketDataResponse
import marketcategory.MarketCategoryList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The market list and the balance the market screens load together (MarketDataService). */
interface MarketApi {
    /** The market pairs of one group ("all" for every market). */
    @GET("market/pairs")
    fun getMarketPairs(
        @Header("key") token: String?,
        @Query("type") type: String
    ): Call<ApiResponse<MarketDataResponse>?>

    /** The market categories, the lists the market tab offers (FavouriteCategoryCallback). */
    @GET("market/category")
    fun getCategories(@Header("key") token: String?): Call<ApiResponse<MarketCategoryList>?>

    /** The account's asset summary, the balance shown beside the markets. */
    @GET("finance")
    fun getBalance(@Header("key") token: String?): Call<ApiResponse<AssetSummary>?>
}
