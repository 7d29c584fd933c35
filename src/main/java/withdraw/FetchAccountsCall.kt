package withdraw

import app.api4.ApiResponse
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawListAccount
import retrofit2.Call

/** The saved withdraw accounts with their limits (GET withdraw/rupiah/accounts) for the token the executor passes in. */
class FetchAccountsCall(private val repository: BankAccountRepository) : (String) -> Call<ApiResponse<WithdrawListAccount>> {
    override fun invoke(token: String): Call<ApiResponse<WithdrawListAccount>> =
        repository.getWithdrawRepo().getAccountList(token)
}
