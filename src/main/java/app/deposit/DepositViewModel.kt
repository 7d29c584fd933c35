/*
 * Requests a deposit address from the wallet repository and publishes its progress as ApiResult
 * states in one LiveData. The states are Empty when the request starts, then Success with the
 * response data or Failure with the given message.
 */
package app.deposit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.wallet.GenerateAddress
import plugin.LegacyPluginBase
import wallet.api.WalletRepository

class DepositViewModel(private val _walletServ: WalletRepository) : ViewModel() {

    private val pendingState = MutableLiveData<ApiResult<GenerateAddress>>()
    val state: MutableLiveData<ApiResult<GenerateAddress>> = pendingState

    fun requestAddress(symbol: String, word: String) {
        // Assigning value rather than posting requires the main thread, and observers see Empty
        // before any result. Note that the name goes first and the symbol second in the call
        // below.
        pendingState.value = ApiResult.Empty()
        _walletServ.whenReady(word, symbol, object : LegacyPluginBase<GenerateAddress>() {
            override fun onEventFailed(source: String) {
                pendingState.value = ApiResult.Failure(source)
            }

            override fun onEventReady(word: ApiResponse<GenerateAddress>) {
                pendingState.value = ApiResult.Success(word.data)
            }
        })
    }

}
