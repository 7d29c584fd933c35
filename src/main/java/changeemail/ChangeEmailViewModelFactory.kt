/*
 * Builds a ChangeEmailViewModel around the given LoginController, used as its ViewModelContract.
 * Whatever class is requested, it returns that model cast to T.
 */
package changeemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.registration.LoginController
import app.viewmodel.ViewModelContract

class ChangeEmailViewModelFactory(
    useCase: LoginController
) : ViewModelProvider.Factory {

    private val useCase: ViewModelContract = useCase

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ChangeEmailViewModel(useCase) as T
    }
}
