/*
 * Returns a new PageSelectionViewModel for every request, ignoring modelClass and casting the
 * result to T.
 */
package app.main2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PageSelectionViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PageSelectionViewModel() as T
    }
}
