/*
 * Converts the order's estimated received amount into an asset quantity by dividing it by the
 * given price. On the main thread it then stores the truncated, formatted result in the activity's
 * fallbackPrice and rebinds the price from the loaded detail. Any exception, such as an amount or
 * price string that BigDecimal cannot parse, ends in a short toast showing the exception message.
 */
package historydetail

import android.widget.Toast
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode

suspend fun calculateAmount(activity: QuickBuyHistoryDetailActivity, estAssetPrice: String): Unit {
	try {
		// With no detail data loaded, the amount falls back to "0", so the result is zero.
		val estReceiveAmount =
				activity.detailViewModel.detailDataView.value?.let { quickBuyResponse ->
					activity.calculateReceivedAmount(quickBuyResponse)
				}
						?: "0"
		var assetAmount = BigDecimal(estReceiveAmount)
		val assetPrice = BigDecimal(estAssetPrice)
		// A zero price divides by one; a failed division keeps the undivided amount
		try {
			// Scale 8 with RoundingMode.DOWN truncates rather than rounds; for example, 100 / 3
			// gives 33.33333333.
			assetAmount = assetAmount.divide(
					assetPrice.takeIf { it.signum() != 0 }
							?: BigDecimal.ONE,
					8,
					RoundingMode.DOWN
			)
		} catch (e: Exception) {
		}
		val amountToCheck = app.util.SharedHelpers.scaleDecimals(assetAmount.toString(), 8, false)
		withContext(Dispatchers.Main) {
			// With no coinSymbol the let yields null, which toString stores as the text "null".
			activity.fallbackPrice = activity.coinSymbol?.let {
				app.util.SharedHelpers.formatCoinAmount(app.util.SharedHelpers.truncateAmount(amountToCheck, it))
			}.toString()
			activity.detailViewModel.detailDataView.value?.let { response ->
				activity.bindPrice(response)
			}
		}
	} catch (e: Exception) {
		withContext(Dispatchers.Main) {
			Toast.makeText(activity.activityContext, e.message, Toast.LENGTH_SHORT)
					.show()
		}
	}
}
