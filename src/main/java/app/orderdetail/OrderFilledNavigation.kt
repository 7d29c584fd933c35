/*
 * When invoked, reads the order's id, tab, filled flag, symbols, type, method and status from the
 * activity. It packs them into an OrderFilledListNavigationContract and opens the contract's
 * destination, passing the contract's JSON as the payload. The View argument is ignored, and
 * values are read fresh on each invocation.
 */
package app.orderdetail

import android.view.View
import app.navigation2.NavigationHelper
import contract.OrderFilledListNavigationContract
import id.co.alrozo.feature.fund.history.ui.order.order_history.detail.OrderHistoryDetailActivity

class OrderFilledNavigation(private val activity: OrderHistoryDetailActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val orderId = activity.orderId
        val isBuy = activity.selectedTab
        val isFilled = activity.isFilled
        // Takes the part of baseSymbol before the first underscore, so "btc_idr" becomes "btc". A
        // symbol without an underscore stays whole, and a null baseSymbol gives null.
        val fromSymbol = activity.baseSymbol?.split("_")?.firstOrNull()
        val orderType = activity.orderType
        val symbol = activity.baseSymbol
        val orderMedthod = activity.orderMethod
        val orderStatus = activity.orderStatus

        // The arguments are positional, so each value must stay in its declared slot: orderMedthod
        // is the eighth parameter.
        val contract = OrderFilledListNavigationContract(
            orderId,
            isBuy,
            isFilled,
            fromSymbol,
            orderType,
            symbol,
            orderStatus,
            orderMedthod
        )

        NavigationHelper.navigateWithModel(
            activity,
            contract.getDestinationClass(true),
            contract.toJSON(),
            null
        )
    }
}
