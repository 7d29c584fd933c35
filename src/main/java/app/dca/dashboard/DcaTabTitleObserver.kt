/*
 * Observes a result and relabels the first tab with the active investment count. On success it
 * stops refreshing, formats tab_active_investment with the view model's itemCount, sets it on tab
 * 0 and refreshes investment info. On failure it stops refreshing and toasts the message.
 */
package app.dca.dashboard

import app.api4.ApiResult
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity
import id.co.alrozo.wallet_idr.R
import toast.ToastHelper

class DcaTabTitleObserver(private val activity: DcaDashboardActivity) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (val state = t as ApiResult<*>) {
            is ApiResult.Empty -> {}
            is ApiResult.Success -> {
                with(DcaDashboardActivity) { activity.stopRefreshing() }
                val title = with (activity) {
                    // For example, an itemCount of 3 passes "3" as the format argument.
                    resources.getString(
                        R.string.tab_active_investment,
                        viewModel.itemCount.toString()
                    )
                }
                // binding must be non-null here; !! throws otherwise.
                with(activity.binding!!.tabLayout) {
                    with(getTabAt(0)) {
                        // getTabAt gives null when there is no tab at position 0, and the title is
                        // then dropped.
                        if (this != null)
                            text = title
                    }
                }
                with(DcaDashboardActivity) { activity.updateInvestmentInfo() }
            }
            is ApiResult.Failure -> {
                with(DcaDashboardActivity) { activity.stopRefreshing() }
                state.message?.let { ToastHelper.showToast(activity, it, 102) }
            }
            else -> {}
        }
    }
}
