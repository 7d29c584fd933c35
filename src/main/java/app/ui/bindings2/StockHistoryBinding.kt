package app.ui.bindings2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import o3.a_2

/**
 * A row of the US stock order history.
 */
class StockHistoryBinding(
    root: ConstraintLayout,
    val clListHistory: ConstraintLayout,
    val ivAssetsLogo: ImageView,
    val tvAssetsLabel: TextView,
    val tvDateHeaderItem: TextView,
    val tvOrderAtLabel: TextView,
    val tvSharesAmount: TextView,
    val tvStatus: TextView,
    val tvTransactionIDValue: TextView,
    val tvUSDAmount: TextView
) : a_2 {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
