/*
 * Turns a list of open orders into display text and hands it to the fragment's adapter. run works
 * out each order's coin amounts, price and filled total on the IO dispatcher. It writes the
 * finished strings back onto the same order objects on the main dispatcher. It then submits either
 * every order or only those for the view model's selected symbol, depending on the fragment's
 * checkbox. The adapter and binding are used in the caller's context after the IO block returns,
 * so the caller's dispatcher decides which thread touches them.
 */
package app.openorder

import android.text.SpannableString
import android.text.style.UnderlineSpan
import app.market5.CoinLookup
import order.OpenOrderItem
import app.util.SharedHelpers
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowOpenOrderTask internal constructor(
    private val fragment: OpenOrderFragment,
    private val orders: List<OpenOrderItem>
) {

    suspend fun run() {
        val items = withContext(Dispatchers.IO) {
            orders.map { order ->
                val baseSymbol = order.pair.split("/").firstOrNull()?.uppercase(Locale.ROOT)
                // For buy orders the coin figure comes from dividing each amount by the price;
                // sell amounts are only truncated and formatted.
                val (orderCoinText, filledCoinText) = if (order.side == "buy") {
                    val pairId = order.pairId
                    val coinLimit = CoinLookup.getCoinLimit(pairId)
                    val coinPrecision = CoinLookup.getCoinPrecision(pairId)
                    // For buy orders the coin amount is the order amount divided by the price
                    val orderDisplay = try {
                        val orderAmount = SharedHelpers.normalizeAmount(order.orderCoinAmount)
                        // The division keeps coinPrecision decimals and rounds toward zero, e.g.
                        // 100000 / 3 at precision 2 gives 33333.33. For a non-idr price a comma
                        // becomes a dot first, so "0,5" parses as 0.5. A parse failure or a zero
                        // price throws, and the text falls back to "0".
                        val orderTotal = BigDecimal(orderAmount).divide(
                            if (order.currency == "idr") BigDecimal(order.price) else BigDecimal(
                                order.price.replace(",", ".")
                            ),
                            coinPrecision,
                            RoundingMode.DOWN
                        ).toString()
                        val orderScaled = SharedHelpers.truncateDecimals(coinLimit, orderTotal)
                        SharedHelpers.formatCoinAmount(orderScaled)
                    } catch (ex: Exception) {
                        "0"
                    }

                    // Same derivation as the order amount, applied to the filled amount, with the
                    // same "0" fallback.
                    val filledDisplay = try {
                        val filledTotal = BigDecimal(SharedHelpers.normalizeAmount(order.filledCoinAmount)).divide(
                            if (order.currency == "idr") BigDecimal(order.price) else BigDecimal(
                                order.price.replace(",", ".")
                            ), coinPrecision, RoundingMode.DOWN
                        ).toString()
                        val filledScaled = SharedHelpers.truncateDecimals(coinLimit, filledTotal)
                        SharedHelpers.formatCoinAmount(filledScaled)
                    } catch (ex: Exception) {
                        "0"
                    }

                    Pair(orderDisplay, filledDisplay)
                } else {
                    val orderDisplay =
                        SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(order.orderCoinAmount, order.pairId))
                    val filledDisplay =
                        SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(order.filledCoinAmount, order.pairId))
                    Pair(orderDisplay, filledDisplay)
                }

                val currencyUpper = order.currency.uppercase(Locale.ROOT)
                // Only the "idr" currency goes through the rupiah formatter; every other currency
                // uses formatPrice, here and for the filled total below.
                val priceDisplay = if (order.currency == "idr") {
                    SharedHelpers.formatRupiah(order.price, order.pairId)
                } else {
                    SharedHelpers.formatPrice(order.price, order.pairId, true)
                }
                val filledTotalDisplay = if (order.currency == "idr") {
                    SharedHelpers.formatRupiah(order.filledTotal, order.pairId)
                } else {
                    SharedHelpers.formatPrice(order.filledTotal, order.pairId, true)
                }

                val spannable = SpannableString(order.pair)
                spannable.setSpan(UnderlineSpan(), 0, order.pair.length, 0)
                // Each order is changed in place, so the returned list holds the same objects as
                // orders.
                withContext(Dispatchers.Main) {
                    order.orderCoinText = ":  $orderCoinText ${baseSymbol}"
                    order.filledCoinText = ":  $filledCoinText ${baseSymbol}"
                    order.priceText = ":  $priceDisplay ${currencyUpper}"
                    order.totalText = ":  $filledTotalDisplay ${currencyUpper}"
                    order.coinDescription = spannable.toString()
                }
                order
            }
        }

        // Clearing first means the next submission is compared against an empty list rather than
        // the previous one.
        fragment.adapter.submitList(null)
        // A checked box shows every order; unchecked keeps only orders whose pairId equals the
        // view model's selectedSymbol.
        if ((fragment.binding as ui.binding3.ShimmerListBinding).checkBox.isChecked) {
            fragment.adapter.submitList(items)
        } else {
            fragment.adapter.submitList(items.filter { it.pairId == fragment.openOrderViewModel.selectedSymbol })
        }
    }
}
