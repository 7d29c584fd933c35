/*
 * Observes payment option results. Success and failure both stop the refresh indicator, and a
 * non-null success response replaces the activity's sectionItems with its payment options. Empty
 * and other states do nothing.
 */
package app.dca.dashboard

import app.api4.ApiResult
import app.dca.model.DcaPaymentOptionsResponse
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity

class DcaSummaryObserver(val activity: DcaDashboardActivity) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (val state = t as ApiResult<*>) {
            is ApiResult.Empty -> {

            }
            is ApiResult.Success -> {
                with(DcaDashboardActivity) { activity.stopRefreshing() }
                // Null data leaves sectionItems as it was.
                val response = state.data as DcaPaymentOptionsResponse?
                response?.let {
                    activity.sectionItems = it.paymentOption
                }
            }
            is ApiResult.Failure -> {
                with(DcaDashboardActivity) { activity.stopRefreshing() }
            }
            else -> {}
        }
    }

}
