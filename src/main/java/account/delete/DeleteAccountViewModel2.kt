/*
 * Holds the state of the delete-account text request: a writable LiveData that callbacks set, and
 * a read-only view of the same object for observers.
 */
package account.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.api4.ApiResult
import app.deleteaccount.DeleteAccountTextResponse

class DeleteAccountViewModel2(
    @JvmField val accountRepository: ApiService,
) : ViewModel() {

    @JvmField val mutableState = MutableLiveData<ApiResult<DeleteAccountTextResponse>>()
    val state: LiveData<ApiResult<DeleteAccountTextResponse>> = mutableState

}
