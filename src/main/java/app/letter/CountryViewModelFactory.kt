/*
 * Factory that ignores the requested class and always builds a CountryViewModel around the given
 * service holder.
 */
package app.letter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth5.RestServiceHolder

internal class CountryViewModelFactory(val controller: RestServiceHolder) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CountryViewModel(controller) as T
    }
}
