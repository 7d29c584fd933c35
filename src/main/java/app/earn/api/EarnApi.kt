/*
 * Retrofit endpoints for the earn feature: portfolio list and detail, asset summary, interest
 * history, stake and unstake. Every call is a POST that sends the caller's value in the "key"
 * header and returns an unexecuted Call wrapping ApiResponse, so nothing is sent until the caller
 * executes or enqueues it.
 */
package app.earn.api

import app.api4.ApiResponse
import app.earn.asset.AssetSummary
import app.portfolio.model.PortfolioResponse
import data.stakingreward.StakingRewardResponse
import filter.FilterPortfolio
import portfolio.PortfolioBody
import portfolio.PortfolioDetailResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import unstake.Unstake

interface EarnApi {
    @POST("earn/portfolio")
    fun getPortfolio(
        @Header("key") xKey: String,
        @Body requestBody: FilterPortfolio
    ): Call<ApiResponse<PortfolioResponse>>

    @POST("earn/portfolio/detail")
    fun getPortfolioDetail(
        @Header("key") xKey: String,
        @Body requestBody: PortfolioBody
    ): Call<ApiResponse<PortfolioDetailResponse>>

    @POST("earn/asset-summary")
    fun getAssetSummary(
        @Header("key") xKey: String
    ): Call<ApiResponse<AssetSummary>>

    @POST("earn/history/interest")
    fun getInterestHistory(
        @Header("key") xKey: String,
        @Body requestBody: PortfolioBody
    ): Call<ApiResponse<StakingRewardResponse>>

    /**
     * Unlike the other endpoints, stake sends form fields instead of a converted body object, and
     * the amount travels as a String.
     */
    @FormUrlEncoded
    @POST("earn/stake")
    fun stake(
        @Header("key") xKey: String,
        @Field("asset") asset:String,
        @Field("amount") amount:String,
    ): Call<ApiResponse<Void>>

    @POST("earn/unstake")
    fun unstake(
        @Header("key") xKey: String,
        @Body requestBody: PortfolioBody
    ): Call<ApiResponse<Unstake>>

}
