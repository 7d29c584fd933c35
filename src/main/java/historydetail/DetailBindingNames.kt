/*
 * Exposes the quick-buy detail views as extension properties on any ViewBinding. Each read goes
 * through the private detail cast, and nothing is cached.
 */
package historydetail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import databinding.QuickBuyHistoryDetailBinding
import androidx.viewbinding.ViewBinding

/*
 * The quick-buy history detail's views under the names its observers (this package) read them by;
 * the screen's binding (BaseActivity2's binding, typed as the base binding) is a
 * QuickBuyHistoryDetailBinding.
 */
private val ViewBinding.detail: QuickBuyHistoryDetailBinding get() = this as QuickBuyHistoryDetailBinding

/**
 * Every getter casts first, so calling one on a binding of another type throws ClassCastException.
 */
internal val ViewBinding.iconView: ImageView get() = detail.ivCoin
internal val ViewBinding.titleView: TextView get() = detail.tvCoinName
/**
 * The names do not follow the ids: receivedAmountView is the header view, and priceChangeView is
 * tvReceivedAmount itself.
 */
internal val ViewBinding.receivedAmountView: TextView get() = detail.tvReceivedAmountHeader
internal val ViewBinding.priceChangeView: TextView get() = detail.tvReceivedAmount
internal val ViewBinding.statusView: TextView get() = detail.tvStatus
internal val ViewBinding.orderIdView: TextView get() = detail.tvTransactionId
internal val ViewBinding.channelNameView: TextView get() = detail.tvPaymentMethod
internal val ViewBinding.dateView: TextView get() = detail.tvPaymentTime
internal val ViewBinding.requestLabelView: TextView get() = detail.tvPurchaseTimeLabel
internal val ViewBinding.depositDateView: TextView get() = detail.tvPurchaseTime
internal val ViewBinding.transactionFeeLabelView: TextView get() = detail.tvTransactionFeeLabel
/**
 * feeView and totalFeeView return the same TextView, so text written through one replaces text
 * written through the other.
 */
internal val ViewBinding.feeView: TextView get() = detail.tvTransactionFee
internal val ViewBinding.totalFeeView: TextView get() = detail.tvTransactionFee
internal val ViewBinding.estimatedView: TextView get() = detail.tvCoinPriceEst
internal val ViewBinding.perUnitView: TextView get() = detail.tvValueCoin
internal val ViewBinding.priceView: TextView get() = detail.tvCoinPrice
internal val ViewBinding.receivedAmountLabelView: TextView get() = detail.tvReceivedAmountLabel
/**
 * totalView is the estimate text, while priceChangeView above is the received amount itself.
 */
internal val ViewBinding.totalView: TextView get() = detail.tvReceivedAmountEstimate
internal val ViewBinding.transactionIdView: TextView get() = detail.tvCopyTransactionID
internal val ViewBinding.customBox: CustomBox get() = detail.cbDetailInfo
internal val ViewBinding.progressView: LinearLayout get() = detail.llLoadingRetry
/**
 * This is the detail binding's root, the whole screen's layout.
 */
internal val ViewBinding.rootView: View get() = detail.root
