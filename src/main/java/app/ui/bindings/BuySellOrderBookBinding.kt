package app.ui.bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import o3.a_2

/**
 * A row of the buy / sell order book.
 */
class BuySellOrderBookBinding(
    root: View,
    val clItemBuy: ConstraintLayout,
    val clItemSell: ConstraintLayout,
    val tvAmountBuy: TextView,
    val tvAmountSell: TextView,
    val tvPriceBuy: TextView,
    val tvPriceSell: TextView,
    val vwPercentageBuy: View,
    val vwPercentageSell: View
) : a_2 {

    val rootView: View = root

    override fun getRoot(): View = rootView
}
