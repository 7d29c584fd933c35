/*
 * Opens the filled-order list for the current order. It packs the order fields stored on the
 * activity into an OrderFilledListNavigationContract and navigates with that contract's JSON form.
 * All values are read when the click happens, after the order-detail handler has filled them in.
 */
package app.feature.openorder

import android.view.View
import contract.OrderFilledListNavigationContract
import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity
import app.navigation2.NavigationHelper

/**
 * Click handler that opens the filled order list of the current order.
 */
class FilledOrderListClick(private val activity: OpenOrderDetailActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val orderId = activity.orderId
        val progress = activity.counter // filled percentage (0–100)
        val isCancelled = activity.isCancelled
        // Keeps the text before the first underscore, so "btc_idr" gives "btc". A symbol with no
        // underscore is kept whole, and a null symbol gives null.
        val symbol = activity.currencySymbol?.split("_")?.firstOrNull()
        val destination = OrderFilledListNavigationContract(
            orderId,
            progress,
            isCancelled,
            symbol,
            activity.quoteAsset,
            activity.currencySymbol,
            activity.orderStatus,
            activity.baseCurrency
        )
        NavigationHelper.navigateWithModel(
            activity,
            destination.getDestinationClass(true),
            destination.toJSON(),
            null
        )
    }
}
