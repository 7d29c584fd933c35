/*
 * Gives the settings screen account state kept in AccountManager: a shared live-data stream of
 * wrapped results, and a direct read of the latest account value.
 */
package account.settings

import account2.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.api4.ApiResult as ResultWrapper
import id.co.alrozo.service.service_profile.data.dto.AccountResponse

class AccountViewModel(accountController: ApiService) : ViewModel() {

    /**
     * The cast checks only the MutableLiveData class, because type arguments are erased. A
     * mismatched element type surfaces only when observers read values.
     */
    val accountLiveData: MutableLiveData<ResultWrapper<AccountResponse?>> =
        AccountManager.accountStatusPublic as MutableLiveData<ResultWrapper<AccountResponse?>>

    fun getCurrentAccount(): AccountResponse? {
        // Returns null until that live data has been given a value.
        return AccountManager.getAccountLiveData().value
    }

    /** [getCurrentAccount] as the settings screen reads it. */
    val currentAccount: AccountResponse?
        @JvmName("currentAccountValue") get() = getCurrentAccount()
}
