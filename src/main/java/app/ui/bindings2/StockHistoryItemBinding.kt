/*
 * Holds the views of one stock history row: date header, filled value, order time label, price
 * title and value, and time. Callers construct it with each view.
 */
package app.ui.bindings2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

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
) : ViewBinding {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
