/*
 * Renders the link-wallet request state on the activity. Empty shows loading. Success sets the web
 * dialog's success and failure redirect URLs and shows the dialog under the tag "general_webview",
 * but only when a webview link is present. Failure dismisses loading and shows the message as a
 * toast. Any other state is ignored.
 */
package wallet.dca.link

import app.api4.ApiResult
import app.dca.model.DcaWalletSubscription
import id.co.alrozo.feature.wallet_idr.ui.dca.link.DcaLinkWalletAccountActivity
import id.co.alrozo.feature.wallet_idr.ui.dca.link.WebViewDialog
import toast.ToastHelper

class LinkWalletStateObserver(
    private val activity: DcaLinkWalletAccountActivity
) : (ApiResult<DcaWalletSubscription>) -> Unit {

    override fun invoke(state: ApiResult<DcaWalletSubscription>) {
        when (state) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success -> {
                activity.webDialogProvider.apply {
                    // The redirect URLs are assigned even when no webview link is present, in
                    // which case they can be null.
                    successUrl = state.data?.endpointSuccessRedirect
                    failureUrl = state.data?.endpointFailedRedirect
                    state.data?.webviewLink?.let {
                        url = it
                        show(this@LinkWalletStateObserver.activity.supportFragmentManager, "general_webview")
                    }
                }

                // Loading is dismissed whether or not the dialog was shown.
                activity.dismissLoading()
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                ToastHelper.showToast(activity, state.message.orEmpty(), 102)
            }
            else -> {}
        }
    }
}
