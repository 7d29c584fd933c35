package app.ui.bindings2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A row of the US stock filter list: check icon, logo, the stock's name and description.
 */
class StockItemBinding(
    root: ConstraintLayout,
    val ivCheckedStock: ImageView,
    val ivIcon: ImageView,
    val tvStockDesc: TextView,
    val tvStockName: TextView
) : ViewBinding {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
