/*
 * Creates TaldaToViewModel with the funds service as its OrderCallbackApi repository, so every
 * view model from this factory can submit.
 */
package app.taldato.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.text.CommonHelpers
import order.callback.OrderCallbackApi
import app.funds.FundsService as OrderCallbackRepository

class TaldaToViewModelFactory(
    repository: OrderCallbackRepository
) : ViewModelProvider.Factory {
    /**
     * The constructor takes a FundsService and stores it typed as OrderCallbackApi; this
     * assignment compiles only because FundsService is an OrderCallbackApi.
     */
    private val repository: OrderCallbackApi = repository

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always returns TaldaToViewModel whatever modelClass is requested. A request for
        // another type fails at the caller's cast.
        return TaldaToViewModel(repository) as T
    }

    /**
     * The extras variant delegates to CommonHelpers.createViewModel and passes this factory along
     * with the class and extras.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return CommonHelpers.createViewModel(this, modelClass, extras) as T
    }
}
