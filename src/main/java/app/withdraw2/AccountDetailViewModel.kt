package app.withdraw2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.callback.AnalyticsListener
import app.api4.ApiResult
import app.main2.ViewModelResult
import app.withdraw2.WithdrawButtonObserver as DetectionTask
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel

/**
 * Bank account form state. accountResult follows creation as ApiResult, and submitResult follows
 * updates as ViewModelResult.
 */
class AccountDetailViewModel(
    val repository: AnalyticsListener
) : ViewModel() {
    val canSubmit = MediatorLiveData<Boolean>()
    val canSubmitState: LiveData<Boolean> = canSubmit
    val accountName = MutableLiveData<String>()
    /** [accountName] (the chosen payment method's id, one of the three inputs [canSubmit] waits for) under the name the detail screen sets it by. */
    val _accountName: MutableLiveData<String> get() = accountName
    val accountNumber = MutableLiveData<String>()
    val bankName = MutableLiveData<String>()
    val submitResult = MutableLiveData<ViewModelResult<Unit>>()
    val submitResultState: LiveData<ViewModelResult<Unit>> = submitResult
    val accountResult = MutableLiveData<ApiResult<WithdrawAccountModel>>()
    val accountResultState: LiveData<ApiResult<WithdrawAccountModel>> = accountResult

    init {
        // Re-evaluate whether the form can be submitted whenever any input changes.
        val sources = arrayOf<LiveData<*>>(accountName, accountNumber, bankName)
        // The same DetectionTask type as the pulsa screen, with 0 here where that screen passes 1.
        val onSourceChanged = DetectionTask(this, 0)
        var index = 0
        // addSource throws if a source is added again with a different observer, so the sources
        // are wired only once, here in init.
        while (index < 3) {
            canSubmit.addSource(sources[index], onSourceChanged)
            index++
        }
    }
}
