/*
 * Holds account request results as LiveData; result and mutableResult are the same object unless
 * mutableResult is later reassigned.
 */
package account.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main2.ViewModelResult
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountViewModel(val accountController: AccountRepositoryImpl) : ViewModel() {

    var mutableResult: MutableLiveData<ViewModelResult<Void>> = MutableLiveData()

    val result: MutableLiveData<ViewModelResult<Void>> = mutableResult

}
