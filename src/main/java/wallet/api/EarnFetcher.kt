/*
 * Given a token, builds the StakingApi fetchTotalStaking call for the stored currency.
 * WalletRepository.onCheckInternal hands this fetcher to ServiceCaller.fetchModel.
 */
package wallet.api

import earn.model.EarnRequestBody
import earn.model.EarnTotal
import retrofit2.Call
import app.api4.ApiResponse

class EarnFetcher(private val owner: WalletRepository, private val currency: String): (String) -> Call<ApiResponse<EarnTotal>> {
    override fun invoke(token: String): Call<ApiResponse<EarnTotal>> {
        return owner.apiEarn.fetchTotalStaking(token, EarnRequestBody(currency))
    }
}
