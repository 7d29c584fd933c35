/*
 * Observes portfolio list results for the dashboard activity. On success it stops the refresh
 * indicator, replaces the adapter's list with the response's portfolio items and updates bottom
 * padding. It also stores the article and FAQ URLs in subtitle and tag, which DcaLinkClickAction
 * and DcaOptionSelectionHandler later open. On failure it stops refreshing and toasts the message.
 */
package app.dca.dashboard

import app.api4.ApiResult
import app.dca.model.DcaPortfolioResponse
import toast.ToastHelper
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity

class DcaListObserver(private val activity: DcaDashboardActivity) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        // Any value that is not an ApiResult throws ClassCastException here.
        when (val state = t as ApiResult<*>) {
            is ApiResult.Empty -> {

            }
            is ApiResult.Success -> {
                with(activity) {
                    with(DcaDashboardActivity) { activity.stopRefreshing() }
                    val response = state.data as DcaPortfolioResponse?
                    response?.let {
                        with(investmentAdapter) {
                            // Submitting null before the new list makes the adapter start from an
                            // empty list rather than from the old one.
                            submitList(null)
                            portfolioItems = response.portfolioDca
                            submitList(portfolioItems)
                        }
                        updateBottomPadding(portfolioItems)
                        // Missing URLs become empty strings, not null, so the link actions, which
                        // skip only null, still run with "".
                        subtitle = response.urlArticle ?: ""
                        tag = response.urlFaq ?: ""
                        with(DcaDashboardActivity) { activity.updateInvestmentInfo() }
                    }
                }
            }
            is ApiResult.Failure -> {
                with(DcaDashboardActivity) { activity.stopRefreshing() }
                state.message?.let { ToastHelper.showToast(activity, it, 102) }
            }
            else -> {}
        }
    }
}
