/*
 * Function object that, given a string, gets the provider's lazily built MarketRepo and returns
 * the Retrofit call from directLookup with the fixed arguments true and "true".
 */
package app.market3

import app.api4.ApiResponse
import app.pair.PendingOrdersResponse
import retrofit2.Call
import kotlin.jvm.internal.Lambda

class MarketDirectLookupLambda(private val provider: MarketRepoProvider) : Lambda<Call<ApiResponse<PendingOrdersResponse>>>(1), (String) -> Call<ApiResponse<PendingOrdersResponse>> {
    override fun invoke(input: String): Call<ApiResponse<PendingOrdersResponse>> {
        val marketRepo = MarketRepoProvider.getMarketRepo(this.provider)
        return marketRepo.directLookup(input, true, "true")
    }
}
