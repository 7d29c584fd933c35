/*
 * Groups the views of one detail screen, each found by the caller and passed in, into a
 * ViewBinding; nothing here inflates or looks up views, and the loading state arrives as a nested
 * binding rather than as a single view.
 */
package app.ui.binding2

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import app.binding3.ShimmerBinding
import androidx.viewbinding.ViewBinding

/**
 * A recurring investment transaction's detail screen.
 */
class TransactionDetailBinding(
    root: ConstraintLayout,
    val ivCoin: ImageView,
    val ivInvestmentId: ImageView,
    val lyLoadingState: ShimmerBinding,
    val lyMain: ScrollView,
    val toolbar: CustomToolbarTextAlign,
    val tvAveragePrice: TextView,
    val tvCoinName: TextView,
    val tvCopyOrderID: TextView,
    val tvHelpCenter: TextView,
    val tvInvestmentIdValue: TextView,
    val tvOrderAmount: TextView,
    val tvOrderCreatedDate: TextView,
    val tvOrderFilled: TextView,
    val tvOrderId: TextView,
    val tvOrderMethod: TextView,
    val tvOrderStatus: TextView,
    val tvReceivedAmount: TextView,
    val tvReceivedAmountEstimate: TextView,
    val tvReceivedAmountHeader: TextView,
    val tvTradingFee: TextView,
    val tvValueCoin: TextView
) : ViewBinding {

    /**
     * Public, so Kotlin callers can read the root as a property as well as through getRoot; both
     * give the same object.
     */
    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
