/*
 * Turns a token into the account-balance Retrofit call from the provider's repository; nothing is
 * sent until the caller executes it.
 */
package app.repository

import api.model.ResponseUnifiedModel
import app.account.AccountBalanceResponse
import retrofit2.Call

class AccountStockSyncer(
    private val provider: StockRepositoryProvider
) : Function1<String, Call<ResponseUnifiedModel<AccountBalanceResponse>?>> {
    override fun invoke(token: String) = 
        provider.accountStockRepo.a(token)
}
