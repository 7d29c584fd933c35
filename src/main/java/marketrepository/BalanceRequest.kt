package marketrepository

import app.api4.ApiResponse
import app.status.model.AssetSummary
import retrofit2.Call

/** The balance request, built with the token it is given. */
class BalanceRequest(private val repository: MarketRepository) :
    (String) -> Call<ApiResponse<AssetSummary>?> {
    override fun invoke(token: String): Call<ApiResponse<AssetSummary>?> =
        repository.api.getBalance(token)
}
