/*
 * Turns a token into the account-info Retrofit call from the provider's repository; the call is
 * returned, not executed.
 */
package app.repository

import api.model.ResponseUnifiedModel
import app.account.AccountInfoResponse
import retrofit2.Call

class AccountStockLoader(
    private val provider: StockRepositoryProvider
) : Function1<String, Call<ResponseUnifiedModel<AccountInfoResponse>?>> {
    override fun invoke(token: String) = 
        provider.accountStockRepo.b(token)
}
