package order.filled

import android.view.View
import databinding.LoadingListBinding
import id.co.alrozo.feature.fund.history.ui.order.OrderFilledActivity
import order.OrderFilled

class ScrollToTopChecker(
    private val list: List<OrderFilled>?,
    private val binding: LoadingListBinding,
    private val activity: OrderFilledActivity,
) {
    /**
     * A null or empty list shows titleText in place of the recycler view.
     */
    fun run() {
        if (list.isNullOrEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        // The list is submitted whatever its content, including null.
        activity.adapter.submitList(list)
    }
}
