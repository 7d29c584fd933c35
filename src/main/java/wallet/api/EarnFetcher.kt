package wallet.api

import earn.model.EarnRequestBody
import retrofit2.Call

class EarnFetcher(private val owner: WalletRepository, private val currency: String): (String) -> Call<BitcoinResponse> {
    override fun invoke(token: String): Call<BitcoinResponse> {
        // Builds a new EarnRequestBody from currency on every invocation.
        return owner.apiEarn.fetchTotalStaking(token, EarnRequestBody(currency))
    }
}
