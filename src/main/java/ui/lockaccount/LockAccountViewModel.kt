/*
 * Holds the account service and the lock result; result is the same LiveData object as
 * mutableResult, not a read-only view.
 */
package ui.lockaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.api2.ApiService

class LockAccountViewModel(val accountRepository: ApiService) : ViewModel() {
    val mutableResult = MutableLiveData<ApiResult<Void>>()
    val result = mutableResult
}
