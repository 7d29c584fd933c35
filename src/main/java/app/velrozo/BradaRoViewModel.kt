package app.velrozo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.account.viewmodel.AccountViewModel
import app.api4.ApiResult
import app.callback9.ActionListener
import app.bradaro.AlarmConfigResponse
import app.bradaro.DeleteAlarmResponse
import app.bradaro.BradaRoResponse

/**
 * Re-exposes three LiveData objects held by accountViewModel, so observers here share them with
 * it.
 */
class BradaRoViewModel(accountViewModel: AccountViewModel) : ViewModel() {
    private val delegate: ActionListener = accountViewModel

    val alarmsState: LiveData<ApiResult<AlarmConfigResponse>> = accountViewModel.accountLiveData
    val deleteState: LiveData<ApiResult<BradaRoResponse>> = accountViewModel.userLiveData
    val detailState: LiveData<ApiResult<DeleteAlarmResponse>> = accountViewModel.detailLiveData
}
