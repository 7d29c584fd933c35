package app.fund.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import order.callback.OrderCallbackApi
import wallet.api.EarnRepository
import wallet.api.WalletRepository
import wallet.data.EarnRepositoryImpl
import wallet.data.WalletRepositoryImpl

/**
 * WithdrawViewModelFactory — creates [WithdrawViewModel] with its repositories.
 */
internal class WithdrawViewModelFactory(
    apiRepo: WalletRepositoryImpl,
    idrApiRepo: EarnRepositoryImpl,
    private val appServices: OrderCallbackApi
) : ViewModelProvider.Factory {

    /**
     * Stored as the interface types that the WithdrawViewModel constructor takes.
     */
    private val apiRepo: WalletRepository = apiRepo
    private val idrApiRepo: EarnRepository = idrApiRepo

    /**
     * modelClass is not consulted; this factory only ever builds a WithdrawViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return WithdrawViewModel(apiRepo, idrApiRepo, appServices) as T
    }
}
