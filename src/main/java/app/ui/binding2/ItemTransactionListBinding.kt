/*
 * Holds the views of one row of a recurring investment's transaction history, passed in by the
 * caller. They cover the date, status, bought asset and average price, a notification row with its
 * label, a retry button and a next arrow. getRoot returns root.
 */
package app.ui.binding2

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A row of a recurring investment's transaction history.
 */
class ItemTransactionListBinding(
    root: View,
    val btnRetry: Button,
    val ivArrowNext: ImageView,
    val llNotification: LinearLayout,
    val tvLabelNotification: TextView,
    val tvStatus: TextView,
    val tvTransactionDate: TextView,
    val tvValueAveragePrice: TextView,
    val tvValueBuyAsset: TextView
) : ViewBinding {

    val rootView: View = root

    override fun getRoot(): View = rootView
}
