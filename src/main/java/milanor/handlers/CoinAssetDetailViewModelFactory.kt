/*
 * Creates CoinAssetDetailViewModel with the given wallet repository for a ViewModelProvider,
 * returning it cast to whatever class was requested.
 */
package milanor.handlers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import wallet.api.WalletRepository
import wallet.data.WalletRepositoryImpl

class CoinAssetDetailViewModelFactory(walletService: WalletRepositoryImpl) :
    ViewModelProvider.Factory {

    private val walletService: WalletRepository = walletService

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CoinAssetDetailViewModel(walletService) as T
    }
}
