/*
 * Holds the create-password result stream for the account screen, and AccountResultCallback writes
 * into it.
 */
package app.account.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import registration.CreatePasswordResponse
import app.api2.ApiService

class AccountViewModel(
    val accountRepository: ApiService
) : ViewModel() {

    var resultLiveData: MutableLiveData<ApiResult<CreatePasswordResponse>> = MutableLiveData()
    /**
     * This keeps the object present at construction, so if resultLiveData were reassigned later,
     * the Ref would still point at the old instance.
     */
    val resultLiveDataRef: MutableLiveData<ApiResult<CreatePasswordResponse>> = resultLiveData

}
