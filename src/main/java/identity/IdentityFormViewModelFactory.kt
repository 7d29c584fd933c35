/*
 * Builds an IdentityFormViewModel whatever modelClass is asked for, passing the repository on as
 * NotificationActions and casting the result to T unchecked.
 */
package identity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kyc2.KycRepositoryImpl as NotificationActionsImpl
import app.util.calls.NotificationActions

class IdentityFormViewModelFactory(repository: NotificationActionsImpl) :
    ViewModelProvider.Factory {

    private val repository: NotificationActions = repository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IdentityFormViewModel(repository) as T
    }
}
