/*
 * Factory that builds the conversion screen's view model around a repository held as its data
 * source.
 */
package conversion.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.text.CommonHelpers
import conversion.ConversionDataSource
import conversionrepo.ConversionRepository
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(repository: ConversionRepository) : ViewModelProvider.Factory {

    private val repository: ConversionDataSource = repository

    /**
     * Returns a ConversionViewModel whatever class is requested, so callers must ask for that type
     * for the cast to hold.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ConversionViewModel(repository) as T
    }

    /**
     * The extras overload delegates to CommonHelpers.createViewModel, handing it this factory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        CommonHelpers.createViewModel(this, modelClass, extras) as T

}
