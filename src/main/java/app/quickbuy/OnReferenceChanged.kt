/*
 * Reacts to each live trade price for the pending quick-buy screen by storing it as the view model
 * total. It then recomputes the displayed coin amount, the received amount divided by the price to
 * eight decimals, in a job on the activity scope that replaces any earlier one.
 */
package app.quickbuy

import android.widget.Toast
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import quickbuy2.MarketTradesModel
import java.math.BigDecimal
import java.math.RoundingMode

class OnReferenceChanged(private val activity: QuickBuyPendingDetailActivity) : (MarketTradesModel) -> Unit {

    override fun invoke(lastPriceData: MarketTradesModel) {
        // A null price becomes an empty string, which fails toBigDecimal below and ends in the
        // invalid-amount toast.
        val amount = lastPriceData.price ?: ""

        activity.pendingViewModel.total = amount
        val amountCurrent = activity.pendingViewModel.total
        activity.job?.cancel()
        activity.job = activity.scope.launch {
            try {
                var result2 = BigDecimal(activity.calculateReceivedAmount())
                // A zero price, such as "0.00", divides by one instead, leaving the received
                // amount as it is.
                val bigDecimal2 = if (amountCurrent.toBigDecimal().signum() == 0) {
                    BigDecimal.ONE
                } else {
                    amountCurrent.toBigDecimal()
                }

                try {
                    result2 = result2.divide(bigDecimal2, 8, RoundingMode.DOWN)
                } catch (e: Exception) {
                    // a failed division keeps the undivided amount
                }
                val result6 = result2.toString()
                val displayAmount = app.util.SharedHelpers.scaleDecimals(result6, 8, false)
                // Results reach amountPrefix and the summary only on the main dispatcher.
                withContext(Dispatchers.Main) {
                    activity.amountPrefix =
                        activity.tradePair?.let {
                            app.util.SharedHelpers.formatCoinAmount(
                                app.util.SharedHelpers.truncateAmount(displayAmount, it)
                            )
                        }.toString()
                    activity.paymentData?.let { activity.renderOrderSummary(it) }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity.context, "please input valid amount", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
