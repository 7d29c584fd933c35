package account.ui

import androidx.lifecycle.c0_2
import androidx.lifecycle.s0_2
import app.main2.ViewModelResult
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountViewModel(val accountController: AccountRepositoryImpl) : s0_2() {

    var mutableResult: c0_2<ViewModelResult<Void>> = c0_2()

    /**
     * Same object as mutableResult. Reassigning mutableResult later does not change result.
     */
    val result: c0_2<ViewModelResult<Void>> = mutableResult

}
