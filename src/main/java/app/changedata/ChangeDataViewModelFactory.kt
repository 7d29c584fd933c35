/*
 * Builds a ChangeDataViewModel around the given LoginController, which serves as its
 * ViewModelContract.
 */
package app.changedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.registration.LoginController

class ChangeDataViewModelFactory(
    private val changeDataUseCase: LoginController
) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the cast is unchecked.
        return ChangeDataViewModel(changeDataUseCase) as T
    }
}
