package historydetail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import databinding.QuickBuyHistoryDetailBinding

/*
 * The quick-buy history detail's views under the names its observers (this package) read them by;
 * the screen's binding (BaseActivity2's binding, typed as the base binding) is a
 * QuickBuyHistoryDetailBinding.
 */
private val o3.a_2.detail: QuickBuyHistoryDetailBinding get() = this as QuickBuyHistoryDetailBinding

internal val o3.a_2.iconView: ImageView get() = detail.ivCoin
internal val o3.a_2.titleView: TextView get() = detail.tvCoinName
internal val o3.a_2.receivedAmountView: TextView get() = detail.tvReceivedAmountHeader
internal val o3.a_2.priceChangeView: TextView get() = detail.tvReceivedAmount
internal val o3.a_2.statusView: TextView get() = detail.tvStatus
internal val o3.a_2.orderIdView: TextView get() = detail.tvTransactionId
internal val o3.a_2.channelNameView: TextView get() = detail.tvPaymentMethod
internal val o3.a_2.dateView: TextView get() = detail.tvPaymentTime
internal val o3.a_2.requestLabelView: TextView get() = detail.tvPurchaseTimeLabel
internal val o3.a_2.depositDateView: TextView get() = detail.tvPurchaseTime
internal val o3.a_2.transactionFeeLabelView: TextView get() = detail.tvTransactionFeeLabel
internal val o3.a_2.feeView: TextView get() = detail.tvTransactionFee
internal val o3.a_2.totalFeeView: TextView get() = detail.tvTransactionFee
internal val o3.a_2.estimatedView: TextView get() = detail.tvCoinPriceEst
internal val o3.a_2.perUnitView: TextView get() = detail.tvValueCoin
internal val o3.a_2.priceView: TextView get() = detail.tvCoinPrice
internal val o3.a_2.receivedAmountLabelView: TextView get() = detail.tvReceivedAmountLabel
internal val o3.a_2.totalView: TextView get() = detail.tvReceivedAmountEstimate
internal val o3.a_2.transactionIdView: TextView get() = detail.tvCopyTransactionID
internal val o3.a_2.customBox: CustomBox get() = detail.cbDetailInfo
internal val o3.a_2.progressView: LinearLayout get() = detail.llLoadingRetry
internal val o3.a_2.rootView: View get() = detail.root
