/*
 * Builds a KycViewModel around the given repository whatever class is requested, returning it
 * through an unchecked cast to T.
 */
package kyc.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.KycRepositoryImpl

class KycViewModelFactory(
    repository: KycRepositoryImpl
) : ViewModelProvider.Factory {
    private val repository: KycRepositoryImpl = repository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return KycViewModel(repository) as T
    }
}
