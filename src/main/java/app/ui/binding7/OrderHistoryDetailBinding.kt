/*
 * Wraps views the caller has already found, looks up one more view itself, and adds role-named
 * getters over the id-named constructor properties. A getter stores nothing and returns its
 * property on every read, so several getters can resolve to one view; orderIdValue,
 * detailOrderIdValue and tvTransactionId all return tvOrderId.
 */
package app.ui.binding7

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.history.R
import androidx.viewbinding.ViewBinding

/**
 * The order history detail screen (activity_order_history_detail), built by
 * OrderHistoryDetailActivity.inflateBinding from the views it looks up. app.orderdetail names the
 * views by role (statusLabel, progressIndicator, ...); each role name is the same view as its id
 * name. sectionDivider is the separator above the fill details, which the activity does not pass.
 */
class OrderHistoryDetailBinding(
    root: ConstraintLayout,
    val cbDetailInfo: CustomBox,
    val clOrderFilledProgress: ConstraintLayout,
    val ivCoin: ImageView,
    val ivTradingInfo: ImageView,
    val lpBar: LinearProgressIndicator,
    val toolbar: CustomToolbarTextAlign,
    val tvAveragePrice: TextView,
    val tvCoinName: TextView,
    val tvCopyOrderId: TextView,
    val tvHelpCenter: TextView,
    val tvOrderAmount: TextView,
    val tvOrderAmountEstimate: TextView,
    val tvOrderCompletedDate: TextView,
    val tvOrderCompletedDateLabel: TextView,
    val tvOrderCreatedDate: TextView,
    val tvOrderFilled: TextView,
    val tvOrderFilledLabel: TextView,
    val tvOrderFilledPercentage: TextView,
    val tvOrderId: TextView,
    val tvOrderMethod: TextView,
    val tvOrderStatus: TextView,
    val tvReceivedAmount: TextView,
    val tvReceivedAmountEstimate: TextView,
    val tvReceivedAmountHeader: TextView,
    val tvReceivedAmountLabel: TextView,
    val tvRemainingOrder: TextView,
    val tvRemainingOrderLabel: TextView,
    val tvTradingFee: TextView,
    val tvTradingFeeLabel: TextView,
    val tvTriggerPrice: TextView,
    val tvTriggerPriceLabel: TextView,
    val tvValueCoin: TextView
) : ViewBinding {

    private val rootView: ConstraintLayout = root

    /**
     * Looked up during construction, under root, with the history module's resource class; if
     * vSeparatorMiddle is missing, requireNotNull throws IllegalArgumentException and no binding
     * is created.
     */
    val sectionDivider: View = requireNotNull(root.findViewById<View>(R.id.vSeparatorMiddle))

    val coinIcon get() = ivCoin
    val coinTitle get() = tvCoinName
    val statusLabel get() = tvOrderStatus
    val orderIdValue get() = tvOrderId
    val detailOrderIdValue get() = tvOrderId
    val tvTransactionId get() = tvOrderId
    val createdDateValue get() = tvOrderCreatedDate
    val finishedDateLabel get() = tvOrderCompletedDateLabel
    val finishedDateValue get() = tvOrderCompletedDate
    val averagePriceValue get() = tvAveragePrice
    val orderAmount get() = tvOrderAmount
    /**
     * orderAmount and detailOrderAmount are the same tvOrderAmount view, so text set through one
     * replaces the text set through the other.
     */
    val detailOrderAmount get() = tvOrderAmount
    val receivedAmountLabel get() = tvReceivedAmountHeader
    /**
     * Both received-amount label getters return tvReceivedAmountHeader.
     */
    val detailReceivedAmountLabel get() = tvReceivedAmountHeader
    val filledTotalLabel get() = tvOrderFilledLabel
    val filledTotalValue get() = tvOrderFilled
    /**
     * filledAmountValue is tvReceivedAmount and priceValue is tvReceivedAmountEstimate; the filled
     * views are reached through filledTotalLabel and filledTotalValue.
     */
    val filledAmountValue get() = tvReceivedAmount
    val priceValue get() = tvReceivedAmountEstimate
    val orderTotalValue get() = tvValueCoin
    val orderTypeValue get() = tvOrderMethod
    val feeLabel get() = tvTradingFeeLabel
    val feeValue get() = tvTradingFee
    val stopPriceLabel get() = tvTriggerPriceLabel
    val stopPriceValue get() = tvTriggerPrice
    val remainingAmountLabel get() = tvRemainingOrderLabel
    val remainingAmountValue get() = tvRemainingOrder
    val infoContainer get() = cbDetailInfo
    /**
     * progressIndicator and progressPercentage reach the fill progress bar and its percentage
     * text.
     */
    val progressIndicator get() = lpBar
    val progressPercentage get() = tvOrderFilledPercentage

    /**
     * Returns the constructor's root as a ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
