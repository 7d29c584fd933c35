/*
 * Holds the state of a pending-deposit payment request, plus the method code, id and title of the
 * deposit being shown. submitPayment publishes a loading result and hands a callback with the
 * deposit id to repository.onItemShared. The callback then replaces the result with a failure
 * carrying the error text, or a success carrying the response message.
 */
package app.deposit.pending

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.dca.model.CreateDepositPendingResponse
import app.main2.ViewModelResult
import listeners.ItemEventListener
import plugin.LegacyPluginBase

class PendingViewModel(
    private val repository: ItemEventListener
) : ViewModel() {

    private val resultLiveData = MutableLiveData<ViewModelResult<String>>()
    val result: LiveData<ViewModelResult<String>> get() = resultLiveData

    var depositId: String? = null
    var depositTitle: String? = null
    var methodCode: String? = null

    fun submitPayment(depositId: String?) {
        resultLiveData.value = ViewModelResult(errorMessage = null, isLoading = true)
        // A null id is sent as an empty string. Both callbacks assign value directly, which
        // LiveData allows only on the main thread.
        repository.onItemShared(object : LegacyPluginBase<CreateDepositPendingResponse>() {

            override fun onError(error: String?) {
                resultLiveData.value =
                    ViewModelResult(isSuccess = false, isLoading = false, errorMessage = error, data = null)
            }

            override fun onEventReady(response: ApiResponse<CreateDepositPendingResponse>) {
                resultLiveData.value =
                    ViewModelResult(isSuccess = true, isLoading = false, data = response.message, errorMessage = null)
            }
        }, depositId.orEmpty())
    }
}
