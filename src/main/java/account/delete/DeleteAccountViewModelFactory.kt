/*
 * Creates a DeleteAccountViewModel from the given repository, held as an ApiService, whichever
 * ViewModel class is requested.
 */
package account.delete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import app.api2.ApiService

class DeleteAccountViewModelFactory(repository: AccountRepositoryImpl) : ViewModelProvider.Factory {

    val repository: ApiService = repository

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DeleteAccountViewModel(repository) as T
    }
}
