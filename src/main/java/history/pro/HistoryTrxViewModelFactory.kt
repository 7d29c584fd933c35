/*
 * Builds the history view model around a wallet repository used as its request callback.
 */
package history.pro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.savedaddress.callback.AddressRequestCallback
import wallet.api.WalletRepository

class HistoryTrxViewModelFactory(
    api: WalletRepository
) : ViewModelProvider.Factory {

    private val api: AddressRequestCallback = api

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns HistoryTrxViewModel whatever class is asked for, through an unchecked cast.
        return HistoryTrxViewModel(api) as T
    }
}
