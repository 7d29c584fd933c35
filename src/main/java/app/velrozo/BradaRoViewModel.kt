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

    /** The alarm actions under the names the list screen calls them by. */
    @JvmField
    val repository = Repository()

    inner class Repository {
        /** Lists the price alarms of [pair] (all pairs when null). */
        fun load(pair: String?) = delegate.onMessage(pair ?: "")

        /** Deletes the alarms with these ids. */
        fun deleteAlarms(ids: String) = delegate.onError(ids)

        /** Reloads the alarm config, before the first list load. */
        fun reset() = delegate.onDismiss()
    }
}
