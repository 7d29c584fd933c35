package app.earn.api

import app.api4.ApiResponse
import app.earn.asset.AssetSummary
import app.portfolio.model.PortfolioResponse
import data.stakingreward.StakingRewardResponse
import filter.FilterPortfolio
import portfolio.PortfolioBody
import portfolio.PortfolioDetailResponse
import retrofit2.Call
import se0.a_2
import se0.c_2
import se0.e
import se0.i
import se0.o_2
import unstake.Unstake

/**
 * Every call takes the key value as its first argument.
 */
interface EarnApi {
    @o_2("earn/portfolio")
    fun getPortfolio(
        @i("key") xKey: String,
        @a_2 requestBody: FilterPortfolio
    ): Call<ApiResponse<PortfolioResponse>>

    /**
     * Detail, interest history and unstake all share PortfolioBody as their request body.
     */
    @o_2("earn/portfolio/detail")
    fun getPortfolioDetail(
        @i("key") xKey: String,
        @a_2 requestBody: PortfolioBody
    ): Call<ApiResponse<PortfolioDetailResponse>>

    /**
     * Asset summary sends no body, only the key.
     */
    @o_2("earn/asset-summary")
    fun getAssetSummary(
        @i("key") xKey: String
    ): Call<ApiResponse<AssetSummary>>

    @o_2("earn/history/interest")
    fun getInterestHistory(
        @i("key") xKey: String,
        @a_2 requestBody: PortfolioBody
    ): Call<ApiResponse<StakingRewardResponse>>

    /**
     * Asset and amount go as separate string fields; amount is a String, so the caller decides its
     * formatting.
     */
    @e
    @o_2("earn/stake")
    fun stake(
        @i("key") xKey: String,
        @c_2("asset") asset:String,
        @c_2("amount") amount:String,
    ): Call<ApiResponse<Void>>

    @o_2("earn/unstake")
    fun unstake(
        @i("key") xKey: String,
        @a_2 requestBody: PortfolioBody
    ): Call<ApiResponse<Unstake>>

}
