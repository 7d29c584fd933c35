/*
 * Handles the market-detail result for the pending quick-buy screen. On success it subscribes the
 * activity to socket updates for its payment id, stores the last price as the view model total,
 * and recomputes the coin amount shown in the order summary. The calculation runs in a coroutine
 * on the activity scope. It writes amountPrefix and re-renders the summary on the main dispatcher.
 */
package app.quickbuy

import app.api4.ApiResult
import app.market7.MarketDetailResponse
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity
import market.socket.MarketSocketManager
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class OnOrderLoaded(private val activity: QuickBuyPendingDetailActivity) : (ApiResult<MarketDetailResponse>) -> Unit {
    override fun invoke(result: ApiResult<MarketDetailResponse>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
            }

            is ApiResult.Success -> {
                activity.dismissLoading()

                result.data?.let { data ->
                    activity.paymentId?.let {
                        // The socket key drops underscores and is lowercased, so "btc_idr" and
                        // "btcidr" both become "btcidr".
                        MarketSocketManager.subscribeForActivity(
                            activity,
                            it.replace("_", "").lowercase(Locale.ROOT),
                            "FLAG_CURRENT_ACTIVITY_QUICK_BUY"
                        )
                    }

                    activity.pendingViewModel.total = data.lastPrice ?: ""
                    val amount = activity.pendingViewModel.total
                    // Cancelling the previous job keeps an older calculation from overwriting the
                    // amount after a newer price arrives.
                    activity.job?.cancel()
                    activity.job = activity.scope.launch {
                        try {
                            var result2 = BigDecimal(activity.calculateReceivedAmount())
                            // A zero price is replaced by one, so the division returns the
                            // received amount unchanged.
                            val bigDecimal2 = if (amount.toBigDecimal().signum() == 0) {
                                BigDecimal.ONE
                            } else {
                                amount.toBigDecimal()
                            }

                            try {
                                // Eight decimals, rounded down: 1000000 received at a price of
                                // 300000 gives 3.33333333.
                                result2 = result2.divide(bigDecimal2, 8, RoundingMode.DOWN)
                            } catch (e: Exception) {
                                // a failed division keeps the undivided amount
                            }
                            val result6 = result2.toString()
                            val displayAmount =
                                app.util.SharedHelpers.scaleDecimals(result6, 8, false)
                            // amountPrefix and the summary views are written only on the main
                            // thread.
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
                            // Reached when the price or the received amount is not a valid number,
                            // for example an empty lastPrice, which toBigDecimal rejects.
                            withContext(Dispatchers.Main) {
                                Toast.makeText(activity.context, "please input valid amount", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
