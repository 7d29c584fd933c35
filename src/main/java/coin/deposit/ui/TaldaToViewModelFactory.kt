package coin.deposit.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import wallet.api.WalletRepository

class TaldaToViewModelFactory(private val walletService: WalletRepository) : ViewModelProvider.Factory {

    /**
     * Always builds TaldaToViewModel whatever modelClass asks for. The cast is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return TaldaToViewModel(walletService) as T
    }
}
