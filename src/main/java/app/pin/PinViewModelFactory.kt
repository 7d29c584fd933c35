/*
 * Builds a PinViewModel for ViewModelProvider from an AnalyticsTracker and the auth preferences.
 * The one-argument create returns a PinViewModel cast to whatever class was requested.
 */
package app.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.session4.AuthPreferences
import app.settings.SettingsStore
import app.text.CommonHelpers
import androidx.lifecycle.viewmodel.CreationExtras

class PinViewModelFactory(private val authRepository: AnalyticsTracker,authLocal: AuthPreferences) : ViewModelProvider.Factory {
    /**
     * The cast throws ClassCastException when the factory is built unless the passed
     * AuthPreferences is also a SettingsStore.
     */
    private val authLocal = authLocal as SettingsStore
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PinViewModel(authRepository,authLocal) as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return CommonHelpers.createViewModel(this, modelClass, extras) as T
    }
}
