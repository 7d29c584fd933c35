/*
 * Draws the quick-buy history detail screen from each state the detail LiveData sends. Empty shows
 * loading, and Failure hides it and shows any message in a toast. Success first copies order
 * fields onto the activity, then fills the binding's views. Those fields must be set before the
 * rest of the Success branch, because isFeeIncluded feeds the label helpers and coinSymbol feeds
 * price formatting. previousOrderId and coinSymbol are also read by PriceStateObserver and
 * RateObserver. When no average price is present, the screen requests the pair detail instead of
 * showing an estimate.
 */
package historydetail

import android.view.View
import androidx.core.content.ContextCompat
import app.api4.ApiResult
import app.util.SharedHelpers
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity
import id.co.alrozo.quick_buy.R
import app.glide2.PictureLoader
import quickbuy2.HistoryDetailQuickBuyResponse
import toast.showToast
import util.formatDate
import util.toLongOrZero
import java.util.Date
import java.util.Locale

/**
 * Implements a plain function type so it can be handed to LiveData observers. The untyped argument
 * is dispatched on its ApiResult subtype.
 */
class DetailStateObserver(val activity: QuickBuyHistoryDetailActivity) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    when (it) {
      is ApiResult.Empty<*> -> {
        activity.showLoading(true)
      }
      is ApiResult.Success<*> -> {
        activity.dismissLoading()
        (it.data as HistoryDetailQuickBuyResponse?)?.let { response ->
          activity.binding.apply {
            // isFeeIncluded is true only for "success"; any other status, null included, gives
            // false and picks the other label variant for the fee and received-amount rows.
            activity.isFeeIncluded = response.status == "success"
            activity.orderStatus = response.status
            // Both keys come from the lower-cased asset symbol: "BTC" gives previousOrderId
            // "btcidr" and coinSymbol "btc_idr".
            activity.previousOrderId = "${response.assetSymbol?.lowercase(Locale.ROOT)}idr"
            activity.coinSymbol = "${response.assetSymbol?.lowercase(Locale.ROOT)}_idr"
            activity.orderId = response.id
            // Creates the shared loader only when none exists yet, so repeated emissions reuse the
            // same instance.
            if (PictureLoader.instance == null) {
              PictureLoader.instance = PictureLoader(activity, true)
            }
            with(PictureLoader.instance?.pictureRequest) {
              // Loads the SVG source when the response has one and otherwise the default coin
              // drawable; a null request builder skips loading.
              val data = response.assetImg?.svg ?: id.co.alrozo.R.drawable.ic_coin_default
              this?.load(data)?.into(iconView)
            }
            receivedAmountView.text = activity.getReceivedAmountLabel(activity.isFeeIncluded)
            titleView.text = activity.resources.getString(R.string.format_concat_title_coin, response.asset, response.assetSymbol)
            // The gray tint is set only when totalReceived is not "0" or the status is failed;
            // otherwise the view keeps its current colour. The attribute array is recycled right
            // after its one resource id is read.
            if (response.totalReceived != "0" || response.status == "failed") priceChangeView.setTextColor(
              activity.theme.obtainStyledAttributes(intArrayOf(id.co.alrozo.R.attr.design_system_dark_graylish_blue)).let { array ->
                ContextCompat.getColor(activity, array.getResourceId(0, -1)).also { array.recycle() }
              })
            activity.bindPrice(response)
            // Defaults are the green success style; each status branch below may override colour
            // and background before statusView applies them.
            var statusTextColor = ContextCompat.getColor(activity, id.co.alrozo.R.color.green)
            var statusDrawable = id.co.alrozo.R.drawable.bg_detail_history_success_status
            // Statuses with no branch, null included, fall back to the completed label with green
            // styling. Cancelled also reveals an info box, hides retry and shows the failed label.
            val statusText = when (response.status) {
              "success" -> {
                activity.resources.getString(R.string.history_status_completed)
              }
              "in_progress", "pending" -> {
                statusTextColor = ContextCompat.getColor(activity, id.co.alrozo.R.color.light_secondary_shade_grayish_blue)
                statusDrawable = id.co.alrozo.R.drawable.bg_detail_history_waiting_status
                activity.resources.getString(R.string.history_status_in_process)
              }
              "expired" -> {
                statusTextColor = ContextCompat.getColor(activity, id.co.alrozo.R.color.red)
                statusDrawable = id.co.alrozo.R.drawable.bg_detail_history_cancel_status
                activity.resources.getString(R.string.history_status_expired)
              }
              "failed" -> {
                statusTextColor = ContextCompat.getColor(activity, id.co.alrozo.R.color.red)
                statusDrawable = id.co.alrozo.R.drawable.bg_detail_history_cancel_status
                // Only failed turns the retry action on; cancelled turns it off, and other
                // statuses leave it as it was.
                activity.setRetryVisible(true)
                activity.resources.getString(R.string.history_status_failed)
              }
              "cancelled" -> {
                statusTextColor = ContextCompat.getColor(activity, id.co.alrozo.R.color.red)
                statusDrawable = id.co.alrozo.R.drawable.bg_detail_history_cancel_status
                activity.setRetryVisible(false)
                customBox.visibility = View.VISIBLE
                val data = BoxBodyData(imgIcon = id.co.alrozo.R.drawable.ic_info_blue, textBody = activity.resources.getString(R.string.canceled_message))
                customBox.setData(CustomBoxData(BoxHeaderData(), data, BoxFooterData(0)))
                activity.resources.getString(R.string.history_status_failed)
              }
              else -> {
                activity.resources.getString(R.string.history_status_completed)
              }
            }
            statusView.run {
              setTextColor(statusTextColor)
              setBackgroundResource(statusDrawable)
              text = statusText
            }
            orderIdView.text = response.transactionId
            channelNameView.text = response.channelName
            // Times arrive as epoch seconds
            dateView.text = if (response.requestTime.isNullOrEmpty() || response.requestTime == "0") "-"
            else formatDate("dd MMMM yyyy HH:mm", Date(1000 * toLongOrZero(response.requestTime)))
            // Expired orders hide the request date, deposit date and all fee rows. Every other
            // status shows them again, which matters because the same views are reused on each
            // emission.
            if (response.status == "expired") {
              requestLabelView.visibility = View.GONE
              depositDateView.visibility = View.GONE
              transactionFeeLabelView.visibility = View.GONE
              feeView.visibility = View.GONE
              totalFeeView.visibility = View.GONE
            } else {
              requestLabelView.visibility = View.VISIBLE
              depositDateView.visibility = View.VISIBLE
              transactionFeeLabelView.visibility = View.VISIBLE
              feeView.visibility = View.VISIBLE
              totalFeeView.visibility = View.VISIBLE
            }
            // Same seconds-to-milliseconds rule as the request time: "60" becomes Date(60000),
            // while null, empty or "0" shows "-".
            depositDateView.text = if (response.depositSuccessTime.isNullOrEmpty() || response.depositSuccessTime == "0") "-"
            else formatDate("dd MMMM yyyy HH:mm", Date(1000 * toLongOrZero(response.depositSuccessTime)))
            // A missing or "0" average price loads the pair detail keyed by previousOrderId and
            // leaves the estimate for that result. Otherwise the average is formatted for
            // coinSymbol.
            if (response.averagePrice.isNullOrEmpty() || response.averagePrice == "0") activity.previousOrderId?.let { activity.pairViewModel.loadPairDetail(pair = it) }
            else {
              estimatedView.text = activity.resources.getString(R.string.format_concat_estimated, response.averagePrice?.let { price -> SharedHelpers.formatPrice(price, activity.coinSymbol, true) }, "idr".uppercase(Locale.ROOT))
            }
            perUnitView.text = activity.resources.getString(R.string.format_concat_per, "1", response.assetSymbol)
            priceView.text = activity.resources.getString(R.string.format_concat_price, response.depositAmount?.let { amount -> SharedHelpers.formatRupiah(amount, null) }, "idr".uppercase(Locale.ROOT))
            transactionFeeLabelView.text = activity.getTransactionFeeLabel(activity.isFeeIncluded)
            totalFeeView.text = activity.resources.getString(R.string.format_concat_price_minus, activity.calculateTotalFee(response), "idr".uppercase(Locale.ROOT))
            receivedAmountLabelView.text = activity.getReceivedAmountLabel(activity.isFeeIncluded)
            // When the IDR total is "0" and the order is not cancelled, the amount is computed
            // locally from the response. A cancelled order shows its reported total as is, even
            // when it is zero.
            totalView.text = activity.resources.getString(R.string.format_concat_estimated,
              (if (response.totalReceivedIdr == "0" && response.status != "cancelled") SharedHelpers.formatRupiah(activity.calculateReceivedAmount(response), null)
              else response.totalReceivedIdr?.let { total -> SharedHelpers.formatRupiah(total, null) }), "idr".uppercase(Locale.ROOT))
            transactionIdView.text = response.transactionId
          }
        }
      }
      is ApiResult.Failure<*> -> {
        // A failure with no message only hides the loading view.
        activity.dismissLoading()
        // 102 shows an error toast
        it.message?.let { message -> showToast(activity, message, 102) }
      }
      else -> activity.dismissLoading()
    }
  }
}
