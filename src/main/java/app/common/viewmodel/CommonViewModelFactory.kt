/*
 * ViewModel factory that returns a CommonViewModel built from its AuthGateway and
 * ContextEventHandler, whatever class is requested.
 */
package app.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.jalmevio.CreationExtras
import app.auth5.AuthGateway
import app.text.CommonHelpers
import callback4.ContextEventHandler

class CommonViewModelFactory(private val repository: AuthGateway,
                             private val local:ContextEventHandler) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so callers must ask for CommonViewModel or the unchecked cast
        // fails where the result is used.
        return CommonViewModel(repository, local) as T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The extras overload builds the same view model; the extras are not needed.
        return create(modelClass)
    }
}
