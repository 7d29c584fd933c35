/*
 * Applies each trade update. The trade price becomes the placeholder and the view-model amount and
 * is shown as the rupiah estimate. Any running amount calculation is cancelled and relaunched with
 * the new price.
 */
package historydetail

import app.util.SharedHelpers
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity
import id.co.alrozo.quick_buy.R
import kotlinx.coroutines.launch
import quickbuy2.MarketTradesModel
import java.util.Locale

class RateObserver(val activity: QuickBuyHistoryDetailActivity) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    // The cast requires a MarketTradesModel, and a null price becomes an empty string.
    val trades = it as MarketTradesModel
    activity.placeholderText = trades.price ?: ""
    activity.detailViewModel.amount = activity.placeholderText
    activity.binding.estimatedView.text = activity.resources?.getString(R.string.format_concat_estimated,
      SharedHelpers.formatRupiah(activity.placeholderText, activity.coinSymbol),
      "idr".uppercase(Locale.ROOT))
    // Restart the amount calculation with the latest price
    val amount = activity.detailViewModel.amount
    activity.job?.cancel()
    activity.job = activity.scope.launch { calculateAmount(activity, amount) }
  }
}
