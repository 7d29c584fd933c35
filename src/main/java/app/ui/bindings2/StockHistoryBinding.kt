/*
 * Holds the views of one order history row: an inner clListHistory layout besides the root, asset
 * logo and label, date header, order time, share and USD amounts, status and transaction id.
 * Callers construct it with each view.
 */
package app.ui.bindings2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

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
) : ViewBinding {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
