package app.ui.bindings2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import o3.a_2

/**
 * A row of the US stock filter list: check icon, logo, the stock's name and description.
 */
class StockItemBinding(
    root: ConstraintLayout,
    val ivCheckedStock: ImageView,
    val ivIcon: ImageView,
    val tvStockDesc: TextView,
    val tvStockName: TextView
) : a_2 {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
