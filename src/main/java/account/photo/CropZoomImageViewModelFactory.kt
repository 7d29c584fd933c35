/*
 * Gives ViewModelProvider a CropZoomImageViewModel that wraps the given repository, cast to the
 * requested ViewModel type.
 */
package account.photo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class CropZoomImageViewModelFactory(private val repository: AccountRepositoryImpl?): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
        val viewModel = repository?.let { CropZoomImageViewModel(it) }
        return viewModel as T
    }
}
