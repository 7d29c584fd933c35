/*
 * Holds four LiveData streams for the pending-deposit detail screen and fills detailLiveData
 * through the repository. loadDetail and loadPaymentChannel each post a loading result first. Each
 * then gives the repository a callback that posts either the error message or the returned
 * DepositPending. Both write the same stream, so an observer cannot tell which call produced a
 * value. messageLiveData, stateLiveData and linkLiveData are written from separate callback
 * classes such as DepositDetailCallback, PendingDetailCallback and PendingLinkCallback, which hold
 * this view model.
 */
package deposit.pendingdetail.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DepositConfirmationResponse
import app.dca.model.DepositPending
import app.dca.model.DepositStatusResponse
import app.main2.ViewModelResult
import listeners.ItemEventListener
import plugin.LegacyPluginBase

class DepositPendingViewModel(val repository: ItemEventListener) : ViewModel() {

    // LiveData for observing the Deposit detail
    private val detailLiveData = MutableLiveData<ViewModelResult<DepositPending>>()
    /**
     * Each *View property refers to the same MutableLiveData object as its source, so observers of
     * either one see the same values.
     */
    val detailLiveDataView = detailLiveData
    val messageLiveData = MutableLiveData<ViewModelResult<String>>()
    val messageLiveDataView = messageLiveData
    val stateLiveData = MutableLiveData<ApiResult<DepositConfirmationResponse>>()
    val stateLiveDataView = stateLiveData
    val linkLiveData = MutableLiveData<ApiResult<DepositStatusResponse>>()
    val linkLiveDataView = linkLiveData

    /**
     * Results arrive asynchronously through postValue. Calling this again before the first reply
     * can interleave loading, success and error values on the stream.
     */
    fun loadDetail(id: String) {
        // The loading result is posted before the request. Data and isSuccess are not passed, so
        // they take ViewModelResult's defaults.
        detailLiveData.postValue(
            ViewModelResult(
                errorMessage = null,
                isLoading = true
            )
        )
        // onError posts a failed result with the message and no data. onEventReady posts the
        // response's data as a success. If e.data is null, DetailStateObserver draws nothing for
        // it.
        val callback = object : LegacyPluginBase<DepositPending>() {
            override fun onError(message: String) {
                detailLiveData.postValue(
                    ViewModelResult(
                        null,
                        errorMessage = message,
                        isLoading = false,
                        isSuccess = false
                    )
                )
            }

            override fun onEventReady(e: ApiResponse<DepositPending>) {
                detailLiveData.postValue(
                    ViewModelResult(
                        data = e.data,
                        errorMessage = null,
                        isLoading = false,
                        isSuccess = true
                    )
                )
            }
        }
        // The id goes to onItemExported, and the outcome comes back only through the callback
        // above.
        repository.onItemExported(callback, id)
    }

    /**
     * Same flow as loadDetail, but keyed by a payment channel and sent through onItemTitleChanged.
     * The result also lands in detailLiveData, replacing any earlier detail value.
     */
    fun loadPaymentChannel(channel: String) {
        detailLiveData.postValue(
            ViewModelResult(
                errorMessage = null,
                isLoading = true
            )
        )
        val callback = object : LegacyPluginBase<DepositPending>() {
            override fun onError(message: String) {
                detailLiveData.postValue(
                    ViewModelResult(
                        null,
                        errorMessage = message,
                        isLoading = false,
                        isSuccess = false
                    )
                )
            }

            override fun onEventReady(e: ApiResponse<DepositPending>) {
                detailLiveData.postValue(
                    ViewModelResult(
                        data = e.data,
                        errorMessage = null,
                        isLoading = false,
                        isSuccess = true
                    )
                )
            }
        }
        repository.onItemTitleChanged(callback, channel)
    }
}
