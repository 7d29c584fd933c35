package app.ui.binding7

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A fill of an order (item_order_filled): the date header, the time, the price and the amount.
 */
class FilledOrderItemBinding(
    root: ConstraintLayout,
    val tvAmountValue: TextView,
    val tvDateHeaderItem: TextView,
    val tvPriceValue: TextView,
    val tvTime: TextView
) : ViewBinding {

    private val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
