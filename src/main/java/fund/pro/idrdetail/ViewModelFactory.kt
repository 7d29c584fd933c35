/*
 * Builds an IdrAssetDetailProViewModel, using the given wallet repository as its
 * AddressRequestCallback, for whatever model class is requested.
 */
package fund.pro.idrdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import wallet.api.WalletRepository
import app.savedaddress.callback.AddressRequestCallback

internal class ViewModelFactory(walletService: WalletRepository) : ViewModelProvider.Factory {
    private val walletService: AddressRequestCallback = walletService

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IdrAssetDetailProViewModel(walletService) as T
    }

}
