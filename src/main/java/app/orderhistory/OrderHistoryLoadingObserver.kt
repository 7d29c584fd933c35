/*
 * Shows the filter badge when given true and hides it with GONE otherwise; the fragment's binding
 * must already be set when this runs.
 */
package app.orderhistory

import android.view.View
import app.ui.bindings2.FragmentTrxTradeStockBinding
import id.co.alrozo.usstock.history.ui.history_trade.OrderHistoryTradeFragment
import kotlin.jvm.internal.Lambda

class OrderHistoryLoadingObserver(
    private val fragment: OrderHistoryTradeFragment
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(isShow: Boolean) {
        (fragment.binding!! as FragmentTrxTradeStockBinding).ivBadgeFilter.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
