package trade.order.result

import android.view.View
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.trade.ui.result.OrderResultActivity

/**
 * Shows the order's state on the result screen: filled (success animation, "received amount"),
 * pending until the market opens (pending icon, "est received amount"), or still loading (null).
 */
class OrderStatusAction(private val activity: OrderResultActivity) : (Boolean?) -> Unit {
    override fun invoke(isFilled: Boolean?) {
        val binding = activity.binding ?: return
        when (isFilled) {
            true -> {
                activity.setViewsHidden(false)
                binding.ivPending.visibility = View.GONE
                binding.lavSuccess.visibility = View.VISIBLE
                binding.tvTitle.text = activity.getString(R.string.transaction_success)
                binding.tvReceivedAmountLabel.text = activity.getString(R.string.received_amount)
            }
            false -> {
                activity.setViewsHidden(false)
                binding.lavSuccess.visibility = View.GONE
                binding.ivPending.visibility = View.VISIBLE
                binding.tvTitle.text = activity.getString(R.string.order_will_be_processed_when_the_market_is_open)
                binding.tvReceivedAmountLabel.text = activity.getString(R.string.est_received_amount)
            }
            null -> activity.setViewsHidden(true)
        }
    }
}
