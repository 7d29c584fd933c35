/*
 * Factory that builds AccountViewModel instances around one repository.
 */
package account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import app.text.CommonHelpers

import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountViewModelFactory(
    private val accountRepository: AccountRepositoryImpl
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns an AccountViewModel whatever modelClass asks for. The unchecked cast only fails
        // later, when the caller uses the result as another type.
        return AccountViewModel(accountRepository) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return CommonHelpers.createViewModel(this, modelClass, extras) as T
    }
}
