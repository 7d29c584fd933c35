/*
 * Holds the LiveData behind the deposit screen: loadDepositDetail posts a loading result, asks the
 * repository for the method config with the given uid, and posts the outcome to the cashtag state,
 * while ViewModelResultCallback posts deposit-creation results to the deposit state.
 */
package deposit.input_nominal.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.main2.ViewModelResult
import callback.ApiCallback
import app.dca.model.CreateDepositPendingResponse
import app.dca.model.DepositMethodConfig
import listeners.ItemEventListener as DepositRepository

class DepositNominalViewModel(@JvmField val repository: DepositRepository) : ViewModel() {
    @JvmField
    var _cashtagState = MutableLiveData<ViewModelResult<DepositMethodConfig>>()
    /**
     * Points at the same LiveData instance as _cashtagState, captured at construction; reassigning
     * _cashtagState later would leave observers of this field on the old instance.
     */
    @JvmField
    val cashtagStateView: MutableLiveData<ViewModelResult<DepositMethodConfig>> = _cashtagState
    @JvmField
    var _depositState = MutableLiveData<ViewModelResult<CreateDepositPendingResponse>>()
    @JvmField
    val depositStateView: MutableLiveData<ViewModelResult<CreateDepositPendingResponse>> = _depositState

    fun loadDepositDetail(uid: String) {
        // LiveData may merge posts made in quick succession, so observers can miss this loading
        // value and see only the outcome.
        _cashtagState.postValue(ViewModelResult(errorMessage = null, isLoading = true))
        repository.onItemIconChanged(object : ApiCallback<DepositMethodConfig>() {
            override fun onError(message: String) {
                this@DepositNominalViewModel._cashtagState.postValue(ViewModelResult(null, message, false, false))
            }

            override fun onSuccess(response: ApiResponse<DepositMethodConfig>) {
                this@DepositNominalViewModel._cashtagState.postValue(ViewModelResult(response.data, null, true, false))
            }
        }, uid)
    }
}
