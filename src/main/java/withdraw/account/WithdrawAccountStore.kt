package withdraw.account

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawListAccount
import plugin.LegacyPluginBase
import withdraw.BankAccountRepository
import withdraw.FetchAccountsCall
import androidx.lifecycle.k

/**
 * A process-wide object, so the last loaded account list outlives any single screen.
 */
object WithdrawAccountStore {

    private val accountListState: MutableLiveData<ApiResult<WithdrawListAccount>> = MutableLiveData()
    val accountListStateRef: MutableLiveData<ApiResult<WithdrawListAccount>> = accountListState

    private val selectedAccount: MutableLiveData<WithdrawListAccount> = MutableLiveData()

    fun getBankAccountNumber(): Int {
        // The limits arrive as strings. A missing or non-numeric value counts as 0.
        return selectedAccount.value?.maxBankAccount?.let { it.toIntOrNull() } ?: 0
    }

    fun getPulsaAccountNumber(): Int {
        return selectedAccount.value?.maxPulsaAccount?.let { it.toIntOrNull() } ?: 0
    }

    /**
     * True only when both limits are nonzero.
     */
    fun hasAccountNumbers(): Boolean =
        getBankAccountNumber() != 0 && getPulsaAccountNumber() != 0

    fun countBankAccounts(): Int {
        // Null entries are skipped, and the type must equal "bank" exactly.
        return selectedAccount.value?.accountList?.filter { it?.accountType == "bank" }?.size ?: 0
    }

    fun countPulsaAccounts(): Int {
        return selectedAccount.value?.accountList?.filter { it?.accountType == "pulsa" }?.size ?: 0
    }

    fun loadWithdrawAccounts(context: Context) {
        // Empty is posted first so observers can show loading before the call returns.
        accountListState.k(ApiResult.Empty())
        val repository = BankAccountRepository(context)
        repository.executor().execute(FetchAccountsCall(repository), object : LegacyPluginBase<WithdrawListAccount>() {
            override fun onError(error: String) {
                accountListState.k(ApiResult.Failure(error))
            }

            override fun onEventReady(response: ApiResponse<WithdrawListAccount>) {
                // selectedAccount is set before Success, so observers reacting to Success read the
                // new counts.
                selectedAccount.k(response.data)
                accountListState.k(ApiResult.Success(response.data))
            }
        })
    }
}
