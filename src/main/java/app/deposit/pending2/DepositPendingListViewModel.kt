/*
 * Holds two LiveData streams for the pending-deposit screen, one for the list and one for
 * cancelling. fetchDeposits posts a loading state, then asks the repository for the list; the
 * anonymous callback posts either the data or the error message as a finished result. Cancel
 * states are posted from outside, by CancelDepositCallback and CancelRequestCallback.
 */
package app.deposit.pending2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.dca.model.DepositPendingListResponse
import app.main2.ViewModelResult
import listeners.ItemEventListener
import plugin.LegacyPluginBase

class DepositPendingListViewModel(
    val repository: ItemEventListener,
) : ViewModel() {

    val listStateData = MutableLiveData<ViewModelResult<DepositPendingListResponse>>()
    /**
     * Same object as listStateData, not a copy, so observing either one sees every post.
     */
    val listState: MutableLiveData<ViewModelResult<DepositPendingListResponse>> = listStateData

    val cancelStateData = MutableLiveData<ViewModelResult<String>>()
    val cancelState: MutableLiveData<ViewModelResult<String>> = cancelStateData

    fun fetchDeposits() {
        listStateData.postValue(ViewModelResult(errorMessage = null, isLoading = true))
        repository.onItemRestored(object : LegacyPluginBase<DepositPendingListResponse>() {
            override fun onError(message: String) {
                listStateData.postValue(
                    ViewModelResult(null, message, false, false)
                )
            }

            override fun onEventReady(response: ApiResponse<DepositPendingListResponse>) {
                listStateData.postValue(
                    ViewModelResult(response.data, null, true, false)
                )
            }
        })
    }
}
