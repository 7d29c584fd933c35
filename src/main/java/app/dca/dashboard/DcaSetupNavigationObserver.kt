/*
 * Observes the DCA setup check and drives the loading indicator and navigation. Empty shows
 * loading. Success dismisses loading and, only when data is non-null, launches the setup screen
 * through the activity's result launcher. Failure dismisses loading and toasts the message.
 */
package app.dca.dashboard

import app.api4.ApiResult
import app.navigation2.NavigationHelper
import toast.ToastHelper
import contract.DcaSetupNaviationContract
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity

class DcaSetupNavigationObserver(val activity: DcaDashboardActivity) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (val state = t as ApiResult<*>) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success -> with(activity) {
                dismissLoading()
                state.data?.let {
                    with(activity) {
                        // true makes the contract return its DCA destination class.
                        val forDca = true
                        val contract = DcaSetupNaviationContract()
                        // Launching through resultLauncher returns the setup screen's result to
                        // the activity; the second argument passes no launch options.
                        resultLauncher.launch(
                            NavigationHelper.createModelIntent(activity, contract.getDestinationClass(forDca), contract.toJSON()),
                            null
                        )
                    }
                }
            }
            is ApiResult.Failure -> with(activity) {
                dismissLoading()
                state.message?.let { ToastHelper.showToast(activity, it, 102) }
            }
            else -> Unit
        }
    }
}
