/*
 * Observer that shows the fragment's imageLeft view when given true and removes it from layout
 * (GONE) when given false.
 */
package order.history.ui

import android.view.View
import id.co.alrozo.feature.fund.history.ui.order.order_history.list.OrderHistoryFragment

internal class LoadingVisibilityObserver(
    private val fragment: OrderHistoryFragment
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        fragment.binding.imageLeft.visibility = if (show) View.VISIBLE else View.GONE
    }
}
