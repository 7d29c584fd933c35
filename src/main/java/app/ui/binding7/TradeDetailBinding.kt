/*
 * Wraps views the caller has already found in a ViewBinding rooted at a LinearLayout; no lookup or
 * inflation happens here, and the only extra member is a getter alias.
 */
package app.ui.binding7

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import androidx.viewbinding.ViewBinding

/**
 * A coin trade from history (activity_trade_detail), built by TradeDetailActivity.inflateBinding
 * from the views it looks up. tvTransactionId, which the copy actions read, is tvTrxId.
 */
class TradeDetailBinding(
    root: LinearLayout,
    val appbar: CustomToolbarTextAlign,
    val ivCoin: ImageView,
    val tvCoinName: TextView,
    val tvCoinStopValue: TextView,
    val tvCopyTrxID: TextView,
    val tvCs: TextView,
    val tvDatetime: TextView,
    val tvFee: TextView,
    val tvMetdod: TextView,
    val tvOneUnit: TextView,
    val tvOneUnitStop: TextView,
    val tvPriceCoin: TextView,
    val tvPurchaseAmount: TextView,
    val tvPurchaseAmountLabel: TextView,
    val tvReceivedAmount: TextView,
    val tvTitleCoin: TextView,
    val tvTotalAsset: TextView,
    val tvTotalAssetLabel: TextView,
    val tvTransactionDetails: TextView,
    val tvTriggerPriceLabel: TextView,
    val tvTrxId: TextView,
    val tvValueCoin: TextView
) : ViewBinding {

    /**
     * Private; callers reach the root only through getRoot.
     */
    private val rootView: LinearLayout = root

    /**
     * Computed on each read, so it is always the tvTrxId view itself and never tvCopyTrxID.
     */
    val tvTransactionId: TextView get() = tvTrxId

    override fun getRoot(): LinearLayout = rootView
}
