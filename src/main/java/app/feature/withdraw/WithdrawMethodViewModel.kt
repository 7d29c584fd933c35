/*
 * Holds the withdraw method screen's accounts and bank method results as LiveData. The submit
 * callbacks write them through the mutable fields, and observers read them through the read-only
 * views.
 */
package app.feature.withdraw

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.callback.AnalyticsListener
import app.api4.ListPayload
import app.main2.ViewModelResult
import withdraw3.WithdrawMethodItemBankModel
import withdraw3.WithdrawMethodItemModel

class WithdrawMethodViewModel(val repository: AnalyticsListener) : ViewModel() {

    /**
     * The read-only view is bound to this instance at construction, so reassigning the var would
     * not reach observers.
     */
    var mutableAccounts = MutableLiveData<ViewModelResult<ListPayload<WithdrawMethodItemModel>>>()
    val accounts: LiveData<ViewModelResult<ListPayload<WithdrawMethodItemModel>>> =
        mutableAccounts

    var mutableMethods =
        MutableLiveData<ViewModelResult<ListPayload<WithdrawMethodItemBankModel>>>()
    val methods: LiveData<ViewModelResult<ListPayload<WithdrawMethodItemBankModel>>> =
        mutableMethods
}
