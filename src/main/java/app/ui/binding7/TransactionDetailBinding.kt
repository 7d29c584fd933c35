/*
 * Wraps views the caller has already found, including the nested loading shimmer binding, and adds
 * getters that return constructor properties under other names. No view is looked up here, and no
 * getter stores a view of its own.
 */
package app.ui.binding7

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.ShimmerDetailBinding
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import androidx.viewbinding.ViewBinding

/**
 * A coin deposit or withdrawal from history (activity_coin_transaction), built by
 * CoinTransactionActivity.inflateBinding from the views it looks up. TransactionStateHandler names
 * the views by role (tvHash, tvAmount, ...); each role name is the same view as its id name.
 */
class TransactionDetailBinding(
    root: LinearLayout,
    val toolbar: CustomToolbarTextAlign,
    val btnCancel: AppCompatButton,
    val btnResendEmail: AppCompatButton,
    val clContent: ConstraintLayout,
    val ivCoin: ImageView,
    val loading: ShimmerDetailBinding,
    val tvAddressReceiver: TextView,
    val tvAddressReceiverValue: TextView,
    val tvCoinName: TextView,
    val tvCopyTrxID: TextView,
    val tvCs: TextView,
    val tvDatetime: TextView,
    val tvFee: TextView,
    val tvFeeLabel: TextView,
    val tvHelpCenter: TextView,
    val tvMemoLabel: TextView,
    val tvMemoValue: TextView,
    val tvReceivedAmount: TextView,
    val tvStatus: TextView,
    val tvStatusLabel: TextView,
    val tvTXValue: TextView,
    val tvTitleCoin: TextView,
    val tvTransactionDetails: TextView,
    val tvValueCoin: TextView
) : ViewBinding {

    /**
     * Private; the root is reached only through getRoot, typed as LinearLayout.
     */
    private val rootView: LinearLayout = root

    val iconAsset: ImageView get() = ivCoin
    val tvTitle: TextView get() = tvTransactionDetails
    val tvAssetName: TextView get() = tvTitleCoin
    /**
     * tvHash and tvTransactionId both return tvTXValue, so text written through one is what the
     * other shows.
     */
    val tvHash: TextView get() = tvTXValue
    val tvTransactionId: TextView get() = tvTXValue
    /**
     * The reference number is the tvCopyTrxID view, a different view from tvTXValue.
     */
    val tvRefNumber: TextView get() = tvCopyTrxID
    /**
     * tvBalanceBefore returns tvCoinName, not a view of its own.
     */
    val tvBalanceBefore: TextView get() = tvCoinName
    val tvDate: TextView get() = tvDatetime
    val tvFeeValue: TextView get() = tvFee
    /**
     * tvAmount is tvValueCoin and tvTotalAmount is tvReceivedAmount; tvFeeValue above is tvFee,
     * while tvFeeLabel has no alias.
     */
    val tvAmount: TextView get() = tvValueCoin
    val tvTotalAmount: TextView get() = tvReceivedAmount

    override fun getRoot(): LinearLayout = rootView
}
