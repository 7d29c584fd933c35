/*
 * Holds the state of the deposit method list screen. loadPaymentMethods posts a loading result,
 * asks the repository for methods and posts the outcome to paymentMethodsLive. depositStateData
 * carries the binding-check result, which PaymentMethodClickListener starts and
 * DepositViewModelCallback fills in. selectedMethod remembers the method being bound so later
 * dialogs and screens can read it.
 */
package app.deposit.methodlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main2.ViewModelResult
import plugin.LegacyPluginBase
import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DepositBindingAccountResponse
import app.dca.model.DepositMethodDetailModel
import app.dca.model.DepositMethodResponse
import listeners.ItemEventListener

class DepositMethodListViewModel(val repository: ItemEventListener) : ViewModel() {

    private val _paymentMethodsLive = MutableLiveData<ViewModelResult<DepositMethodResponse>>()
    val paymentMethodsLive: MutableLiveData<ViewModelResult<DepositMethodResponse>> = _paymentMethodsLive

    val depositStateData = MutableLiveData<ApiResult<DepositBindingAccountResponse>?>()
    val depositStateLive: MutableLiveData<ApiResult<DepositBindingAccountResponse>?> = depositStateData

    @JvmField
    var selectedMethod: DepositMethodDetailModel? = null

    fun loadPaymentMethods() {
        // Both callbacks use postValue, so results may come from a background thread; LiveData
        // still delivers them on the main thread.
        _paymentMethodsLive.postValue(ViewModelResult(errorMessage = null, isLoading = true))
        repository.onItemUnpinned(object : LegacyPluginBase<DepositMethodResponse>() {
            override fun onError(message: String?) {
                _paymentMethodsLive.postValue(ViewModelResult(null, message, false, false))
            }

            override fun onEventReady(data: ApiResponse<DepositMethodResponse>) {
                _paymentMethodsLive.postValue(ViewModelResult(data.data, null, true, false))
            }
        })
    }

    fun selectMethod(method: DepositMethodDetailModel) {
        selectedMethod = method
    }
}
