/*
 * Posts wallet info results to the view model's historyState, as Failure with the message or
 * Success with the data; postValue lets this run off the main thread.
 */
package milanor.handlers

import app.api4.ApiResponse
import app.api4.ApiResult
import earn.model.EarnTotal
import plugin.LegacyPluginBase

class WalletInfoCallback(private val viewModel: CoinAssetDetailViewModel) :
    LegacyPluginBase<EarnTotal>() {

    override fun onError(msg: String?) {
        viewModel._historyState.postValue(ApiResult.Failure<EarnTotal>(msg))
    }

    override fun onEventReady(data: ApiResponse<EarnTotal>) {
        viewModel._historyState.postValue(ApiResult.Success(data.data))
    }
}
