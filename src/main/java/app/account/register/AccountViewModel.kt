package app.account.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import app.api4.ApiResult
import registration.CreatePasswordResponse
import app.api2.ApiService

class AccountViewModel(
    val accountRepository: ApiService
) : ViewModel() {

    /**
     * resultLiveDataRef takes this reference once; reassigning resultLiveData would not update it.
     */
    var resultLiveData: c0_2<ApiResult<CreatePasswordResponse>> = c0_2()
    val resultLiveDataRef: c0_2<ApiResult<CreatePasswordResponse>> = resultLiveData

}
