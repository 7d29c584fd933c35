/*
 * Holds the pulsa account form. Its label, type and number inputs feed canSubmit through one
 * shared observer, while separate LiveData channels carry the submit, account-creation and
 * provider-lookup results to the screen. Each MutableLiveData is paired with a read-only LiveData
 * alias for observers.
 */
package app.withdraw2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.callback.AnalyticsListener
import app.main2.ViewModelResult
import app.withdraw2.WithdrawButtonObserver as DetectionTask
import withdraw3.WithdrawPulsaItemModel
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel

class PulsaAccountDetailViewModel(val repository: AnalyticsListener) : ViewModel() {
    val canSubmit = MediatorLiveData<Boolean>()
    val canSubmitState: LiveData<Boolean> = canSubmit
    val accountLabel = MutableLiveData<String>()
    /**
     * Starts at 0, so unlike the other inputs it already has a value when canSubmit gains an
     * observer, and the mediator fires for it at once.
     */
    val accountType = MutableLiveData<Int>(0)
    val accountNumber = MutableLiveData<String>()
    val submitResult = MutableLiveData<ViewModelResult<Unit>>()
    val submitResultState: LiveData<ViewModelResult<Unit>> = submitResult
    val accountResult = MutableLiveData<ViewModelResult<WithdrawAccountModel>>()
    val accountResultState: LiveData<ViewModelResult<WithdrawAccountModel>> = accountResult
    val detailResult = MutableLiveData<ViewModelResult<WithdrawPulsaItemModel>>()
    val detailResultState: LiveData<ViewModelResult<WithdrawPulsaItemModel>> = detailResult

    init {
        // Re-evaluate whether the form can be submitted whenever any input changes.
        val sources = arrayOf<LiveData<*>>(accountLabel, accountType, accountNumber)
        // One observer instance serves all three sources; its second argument is 1 here, where
        // AccountDetailViewModel passes 0.
        val onSourceChanged = DetectionTask(this, 1)
        for (index in 0 until 3) {
            val source = sources[index]
            canSubmit.addSource(source, onSourceChanged)
        }
    }

    /** Looks up the provider of the typed phone number into [detailResult] ([ProviderPulsaCoroutine]). */
    fun checkPulsaProvider(phoneNumber: String) = ProviderPulsaCoroutine.run(this, phoneNumber)

    fun setAccountLabel(value: String) {
        // postValue lets callers set the label from any thread; the value reaches observers on the
        // main thread later.
        accountLabel.postValue(value)
    }
}
