/*
 * Loads the list of withdraw methods and publishes its progress as LiveData. fetchMethods first
 * posts a loading result, then the repository callback replaces it with either a success holding
 * the payload or a failure holding the message. Only the read-only state is exposed, so observers
 * cannot push values themselves.
 */
package app.withdraw.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.callback.AnalyticsListener
import app.api4.ApiResponse
import app.api4.ListPayload
import app.main2.ViewModelResult
import plugin.LegacyPluginBase
import withdraw3.WithdrawMethodModel

class MethodListViewModel(
    private val repository: AnalyticsListener,
) : ViewModel() {

    private val mutableState = MutableLiveData<ViewModelResult<ListPayload<WithdrawMethodModel>>>()
    val state: LiveData<ViewModelResult<ListPayload<WithdrawMethodModel>>> = mutableState

    fun fetchMethods() {
        // This is set before the request, so observers see loading until one of the callbacks
        // overwrites it.
        mutableState.value = ViewModelResult(isLoading = true)

        repository.onWithdrawEvent(object : LegacyPluginBase<ListPayload<WithdrawMethodModel>>() {
            override fun onEventReady(response: ApiResponse<ListPayload<WithdrawMethodModel>>) {
                mutableState.value = ViewModelResult(
                    isLoading = false,
                    isSuccess = true,
                    data = response.data
                )
            }

            override fun onEventError(message: String) {
                mutableState.value = ViewModelResult(
                    isLoading = false,
                    isSuccess = false,
                    errorMessage = message
                )
            }
        })
    }
}
