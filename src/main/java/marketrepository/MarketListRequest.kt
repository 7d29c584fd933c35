package marketrepository

import app.api4.ApiResponse
import market.MarketDataResponse
import retrofit2.Call

/** The market list request for one group of markets ("all"), built with the token it is given. */
class MarketListRequest(
    private val repository: MarketRepository,
    private val type: String
) : (String) -> Call<ApiResponse<MarketDataResponse>?> {
    override fun invoke(token: String): Call<ApiResponse<MarketDataResponse>?> =
        repository.api.getMarketPairs(token, type)
}
