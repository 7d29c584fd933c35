/*
 * Builds a DepositViewModel with the given wallet repository. It ignores modelClass and casts the
 * result to the requested type, so it serves only DepositViewModel.
 */
package app.deposit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import wallet.api.WalletRepository
import wallet.api.WalletRepository as WalletRepositoryImpl

@Suppress("UNCHECKED_CAST")
class DepositViewModelFactory(walletService: WalletRepositoryImpl) : ViewModelProvider.Factory {
    private val walletService: WalletRepository
    init {
        this.walletService = walletService
    }
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DepositViewModel(walletService) as T
    }
}
