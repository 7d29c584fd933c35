/*
 * Builds ConversionViewModel from the given data source whatever class is requested; the extras
 * overload ignores its extras and delegates.
 */
package app.conversion.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.jalmevio.CreationExtras
import conversion.ConversionDataSource
import java.lang.Class

class ConversionViewModelFactory(
    private val repository: ConversionDataSource,
) : ViewModelProvider.Factory {
    /**
     * Callers must request ConversionViewModel, since the instance is cast to T without looking at
     * modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ConversionViewModel(repository) as T

    fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T = create(modelClass)
}
