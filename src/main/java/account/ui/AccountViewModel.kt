package account.ui

import androidx.lifecycle.c0_2
import androidx.lifecycle.ViewModel
import app.main2.ViewModelResult
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountViewModel(val accountController: AccountRepositoryImpl) : ViewModel() {

    var mutableResult: c0_2<ViewModelResult<Void>> = c0_2()

    /**
     * Same object as mutableResult. Reassigning mutableResult later does not change result.
     */
    val result: c0_2<ViewModelResult<Void>> = mutableResult

}
