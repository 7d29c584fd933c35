/*
 * Switches the order-filled screen between its info message and its list. A null or empty list
 * shows tvInfo and hides rvOrderFilled; otherwise the reverse.
 */
package order.filled

import android.view.View
import id.co.alrozo.history.databinding.ActivityOrderFilledDetailBinding
import id.co.alrozo.feature.fund.history.ui.order.OrderFilledActivity
import order.OrderFilled

class ScrollToTopChecker(
    private val list: List<OrderFilled>?,
    private val binding: ActivityOrderFilledDetailBinding,
    private val activity: OrderFilledActivity,
) {
    fun run() {
        if (list.isNullOrEmpty()) {
            binding.tvInfo.visibility = View.VISIBLE
            binding.rvOrderFilled.visibility = View.GONE
        } else {
            binding.tvInfo.visibility = View.GONE
            binding.rvOrderFilled.visibility = View.VISIBLE
        }

        // The list is submitted whether or not it is empty, so the adapter follows each run.
        activity.adapter.submitList(list)
    }
}
