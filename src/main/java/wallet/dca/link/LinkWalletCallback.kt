/*
 * Turns the wallet-subscription request's outcome into ApiResult values on the view model's
 * _state. postValue lets either callback run on any thread.
 */
package wallet.dca.link

import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DcaWalletSubscription
import plugin.LegacyPluginBase

class LinkWalletCallback(
    private val viewModel: LinkWalletViewModel
) : LegacyPluginBase<DcaWalletSubscription>() {

    override fun onEventReady(response: ApiResponse<DcaWalletSubscription>) {
        viewModel._state.postValue(ApiResult.Success(response.data))
    }

    override fun onError(message: String?) {
        // A null message is passed on unchanged. The observer turns it into an empty toast text.
        viewModel._state.postValue(ApiResult.Failure(message))
    }
}
