/*
 * Supplies WidgetSettingsViewModel, built with the given WidgetDependencies, to ViewModelProvider.
 */
package widget.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import widget.WidgetDependencies

class WidgetSettingsViewModelFactory(
    private val controller: WidgetDependencies
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class gets a WidgetSettingsViewModel; the unchecked cast only fails where
        // the result is used as another type.
        return WidgetSettingsViewModel(controller) as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The interface default forwards to the one-argument create above, so extras are ignored.
        return super.create(modelClass, extras)
    }
}
