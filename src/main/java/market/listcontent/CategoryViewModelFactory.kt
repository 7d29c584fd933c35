/*
 * Builds the category view model with its id for whatever view model class is requested.
 */
package market.listcontent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class CategoryViewModelFactory(
    private val categoryId: String,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CategoryViewModel(categoryId) as T
    }
}
