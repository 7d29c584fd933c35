package app.quickbuy.market

import app.api4.ApiResponse
import app.market7.MarketDetailResponse
import id.co.alrozo.feature.quick_buy.domain.repository.QuickBuyRepositoryImpl
import retrofit2.Call

/**
 * Returns a function that requests the market detail for a key and the given [pair].
 */
fun QuickBuyRepositoryImpl.getPairMarketDetail(pair: String) = { key: String ->
    marketDetailApi.getMarketData(key, pair)
}

/** [getPairMarketDetail] as the request ServiceCaller.fetchModel runs with the access key. */
class QuickBuyMarketDetailFetcher(
    private val repository: QuickBuyRepositoryImpl,
    private val pair: String,
) : (String) -> Call<ApiResponse<MarketDetailResponse>> {
    override fun invoke(key: String): Call<ApiResponse<MarketDetailResponse>> =
        repository.getPairMarketDetail(pair)(key)
}
