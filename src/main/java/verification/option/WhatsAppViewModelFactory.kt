/*
 * Builds WhatsAppVerificationViewModel instances around one shared AuthGateway.
 */
package verification.option

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth5.AuthGateway
import app.text.CommonHelpers
import app.jalmevio.MutableExtras

class WhatsAppViewModelFactory(
    private val repository: AuthGateway
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the cast is unchecked, so callers must ask only for
     * WhatsAppVerificationViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WhatsAppVerificationViewModel(repository) as T
    }

    /**
     * Hands this factory, the class and the extras to CommonHelpers.createViewModel.
     */
    fun b(
        modelClass: Class<*>,
        extras: MutableExtras
    ): ViewModel = CommonHelpers.createViewModel(this, modelClass, extras)
}
