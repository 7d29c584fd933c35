/*
 * Lets a ViewModelProvider build WithdrawViewModel, passing it the two repositories and the
 * nullable OrderCallbackApi given to this factory.
 */
package app.fund.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import order.callback.OrderCallbackApi
import wallet.api.EarnRepository
import wallet.api.WalletRepository
import wallet.api.EarnRepository as EarnRepositoryImpl
import wallet.api.WalletRepository as WalletRepositoryImpl

/**
 * WithdrawViewModelFactory — creates [WithdrawViewModel] with its repositories.
 */
internal class WithdrawViewModelFactory(
    walletRepository: WalletRepositoryImpl,
    earnRepository: EarnRepositoryImpl,
    private val sharedPreference: OrderCallbackApi?
) : ViewModelProvider.Factory {

    /**
     * The Impl names are import aliases of these same types, so no cast is needed.
     */
    private val apiRepo: WalletRepository = walletRepository
    private val idrApiRepo: EarnRepository = earnRepository

    /**
     * modelClass is never checked: only WithdrawViewModel may be asked for, since the unchecked
     * cast lets any other request fail later, where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return WithdrawViewModel(apiRepo, idrApiRepo, sharedPreference) as T
    }
}
