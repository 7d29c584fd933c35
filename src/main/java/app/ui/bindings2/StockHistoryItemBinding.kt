package app.ui.bindings2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import o3.a_2

/**
 * A row of the US stock history.
 */
class StockHistoryItemBinding(
    root: ConstraintLayout,
    val tvDateHeaderItem: TextView,
    val tvFilledValue: TextView,
    val tvOrderAtLabel: TextView,
    val tvStockPriceTitle: TextView,
    val tvStockPriceValue: TextView,
    val tvTime: TextView
) : a_2 {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
