package app.ui.binding7

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A row of the open orders: date header, coin icon, side icon, coin, order type, amounts and time.
 */
class OpenOrderItemBinding(
    root: ConstraintLayout,
    val clContent: ConstraintLayout,
    val ivIcon: ImageView,
    val ivType: ImageView,
    val tvAmountCoin: TextView,
    val tvAmountCurrency: TextView,
    val tvCoin: TextView,
    val tvDateHeaderItem: TextView,
    val tvOrderType: TextView,
    val tvTime: TextView
) : ViewBinding {

    private val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
