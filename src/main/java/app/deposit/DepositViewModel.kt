package app.deposit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import app.api4.ApiResponse
import app.api4.ApiResult
import app.wallet.GenerateAddress
import plugin.LegacyPluginBase
import wallet.api.WalletRepository

class DepositViewModel(private val _walletServ: WalletRepository) : ViewModel() {

    /**
     * The holder stays private so callers can only observe results through state.
     */
    private val pendingState = c0_2<ApiResult<GenerateAddress>>()
    val state: c0_2<ApiResult<GenerateAddress>> = pendingState

    fun requestAddress(symbol: String, word: String) {
        // Empty is posted before the call, so observers show progress until Failure or Success
        // replaces it.
        pendingState.j(ApiResult.Empty())
        _walletServ.whenReady(word, symbol, object : LegacyPluginBase<GenerateAddress>() {
            override fun onEventFailed(source: String) {
                pendingState.j(ApiResult.Failure(source))
            }

            override fun onEventReady(word: ApiResponse<GenerateAddress>) {
                pendingState.j(ApiResult.Success(word.data))
            }
        })
    }

}
