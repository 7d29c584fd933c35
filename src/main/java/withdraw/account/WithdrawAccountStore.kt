/*
 * Holds the withdraw account list for the whole process. One load posts Empty, then Failure or
 * Success, to the list state, and a success also stores the loaded data as the selected account.
 * All count and limit readers derive from that stored data, so they return 0 until a load
 * succeeds. Several methods are aliases that return the same numbers under the names callers use.
 */
package withdraw.account

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawListAccount
import plugin.LegacyPluginBase
import withdraw.BankAccountRepository
import withdraw.FetchAccountsCall

object WithdrawAccountStore {

    private val accountListState: MutableLiveData<ApiResult<WithdrawListAccount>> = MutableLiveData()
    /**
     * Renames the Java getter to accountListState(); otherwise it would clash on the JVM with the
     * explicit getAccountListStateRef().
     */
    @get:JvmName("accountListState")
    val accountListStateRef: MutableLiveData<ApiResult<WithdrawListAccount>> = accountListState

    private val selectedAccount: MutableLiveData<WithdrawListAccount> = MutableLiveData()

    /** [accountListStateRef] and the last loaded account list, as the list screens read them. */
    fun getAccountListStateRef(): MutableLiveData<ApiResult<WithdrawListAccount>> = accountListStateRef
    fun getSelectedAccount(): MutableLiveData<WithdrawListAccount> = selectedAccount

    fun getBankAccountNumber(): Int {
        // Limit strings are parsed as integers: "5" gives 5, while a missing or non-numeric value
        // gives 0.
        return selectedAccount.value?.maxBankAccount?.let { it.toIntOrNull() } ?: 0
    }

    fun getPulsaAccountNumber(): Int {
        return selectedAccount.value?.maxPulsaAccount?.let { it.toIntOrNull() } ?: 0
    }

    /**
     * True only when both limits parse to non-zero values.
     */
    fun hasAccountNumbers(): Boolean =
        getBankAccountNumber() != 0 && getPulsaAccountNumber() != 0

    fun countBankAccounts(): Int {
        // Counts entries whose type is exactly "bank"; no data gives 0.
        return selectedAccount.value?.list?.filter { it.type == "bank" }?.size ?: 0
    }

    fun countPulsaAccounts(): Int {
        return selectedAccount.value?.list?.filter { it.type == "pulsa" }?.size ?: 0
    }

    /** The limits and counts under the names the method list and limit dialogs read them by. */
    fun isLimitEnabled(): Boolean = hasAccountNumbers()
    fun accountCount(): Int = countBankAccounts()
    fun maxAccounts(): Int = getBankAccountNumber()
    fun pulsaAccountCount(): Int = countPulsaAccounts()
    fun maxPulsaAccounts(): Int = getPulsaAccountNumber()
    fun getBankAddressLimit(): Int = getBankAccountNumber()
    fun getPulsaAddressLimit(): Int = getPulsaAccountNumber()

    /** Loads the account list, which carries the account limits: [loadWithdrawAccounts]. */
    fun fetchLimits(context: Context) = loadWithdrawAccounts(context)

    @JvmStatic
    fun loadWithdrawAccounts(context: Context) {
        // postValue works off the main thread but may merge rapid posts, so observers can miss
        // Empty if a result follows quickly.
        accountListState.postValue(ApiResult.Empty())
        val repository = BankAccountRepository(context)
        repository.executor().execute(FetchAccountsCall(repository), object : LegacyPluginBase<WithdrawListAccount>() {
            override fun onError(error: String) {
                accountListState.postValue(ApiResult.Failure(error))
            }

            override fun onEventReady(response: ApiResponse<WithdrawListAccount>) {
                selectedAccount.postValue(response.data)
                accountListState.postValue(ApiResult.Success(response.data))
            }
        })
    }
}
