/*
 * Handles the pair-detail price state. On success it subscribes the screen to live market updates
 * for the pair, stores the last price as both the placeholder and the view-model amount, and shows
 * it as the estimate. It then restarts the amount calculation coroutine. Empty shows loading, and
 * Failure only hides it.
 */
package historydetail

import app.api4.ApiResult
import app.util.SharedHelpers
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity
import id.co.alrozo.quick_buy.R
import kotlinx.coroutines.launch
import app.market7.MarketDetailResponse
import market.socket.MarketSocketManager
import java.util.Locale

class PriceStateObserver(val activity: QuickBuyHistoryDetailActivity) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    when (it) {
      is ApiResult.Empty<*> -> {
        activity.showLoading(true)
      }
      is ApiResult.Success<*> -> {
        activity.dismissLoading()
        (it.data as MarketDetailResponse?)?.let { data ->
          activity.previousOrderId?.let { pair ->
            MarketSocketManager.subscribeForActivity(activity, pair.replace("_", "").lowercase(Locale.ROOT), "FLAG_CURRENT_ACTIVITY_QUICK_BUY")
          }
          activity.placeholderText = data.lastPrice ?: ""
          activity.detailViewModel.amount = activity.placeholderText
          activity.binding.estimatedView.text = activity.resources.getString(R.string.format_concat_estimated, SharedHelpers.formatRupiah(activity.placeholderText, activity.coinSymbol), "idr".uppercase(Locale.ROOT))
          // Restart the amount calculation with the latest price
          val amount = activity.detailViewModel.amount
          activity.job?.cancel()
          activity.job = activity.scope.launch { calculateAmount(activity, amount) }
        }
      }
      is ApiResult.Failure<*> -> {
        activity.dismissLoading()
      }
    }
  }
}
