/*
 * Runs when the user accepts the binding dialog: it opens the binding web page for the deposit
 * method chosen earlier. The page's URL travels inside a navigation contract, and the result comes
 * back through the activity's web-view launcher.
 */
package app.deposit.methodlist

import app.dca.model.DepositBindingAccountResponse
import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity
import app.listeners.ActionListener
import app.navigation.DepositWebViewContract
import app.navigation.NavigationContract
import app.navigation2.NavigationHelper

class BindingAccountCallback(
    private val bindingResponse: DepositBindingAccountResponse,
    private val activity: DepositMethodListActivity
) : ActionListener {

    override fun onAction() {
        // Without a binding URL from the server the tap does nothing.
        val url = bindingResponse.bindingUrl ?: return

        val selectedMethod = activity.viewModel.selectedMethod
        val navModel: NavigationContract = DepositWebViewContract(
            url = "/deposit-redirect",
            title = "binding-account",
            reference = url,
            token = selectedMethod?.title
        )

        val intent = NavigationHelper.createModelIntent(
            activity,
            "id.co.alrozo.feature.wallet_idr.ui.deposit.binding_account.DepositWebViewActivity",
            navModel.toJSON()
        )
        activity.webViewResultLauncher.launch(intent, null)
    }
}
