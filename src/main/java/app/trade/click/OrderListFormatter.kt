/*
 * Fills each open order's three display tags: tag2 with the formatted price, tag1 with amount
 * times price formatted as rupiah or to the pair's scale, and tag3 with the formatted amount. A
 * "-" value is carried through to the tags.
 */
package app.trade.click

import app.market.model.DataOpenOrderModel
import app.market5.CoinLookup
import app.util.SharedHelpers
import java.math.BigDecimal
import java.math.RoundingMode

object OrderListFormatter {
    @JvmStatic
    fun formatOrders(
        orders: ArrayList<DataOpenOrderModel>,
        pairId: String,
        coinPrecision: Int,
        isNeedCurrencyOpenOrder: Boolean
    ): ArrayList<DataOpenOrderModel> {
        // The orders are changed in place, and the returned list holds the same objects.
        return orders.map { order ->
            order.tag2 = when {
                order.price != "-" && order.price != null -> SharedHelpers.formatPriceToScale(
                    order.price!!, pairId, coinPrecision, isNeedCurrencyOpenOrder
                )
                else -> "-"
            }
            order.tag1 = when {
                // A null amount or null price counts as "0.0", so the total becomes 0 rather than
                // "-".
                order.amount != "-" -> {
                    val amount = order.amount ?: "0.0"
                    val price = order.price ?: "0.0"
                    // The product is rounded HALF_DOWN to the pair's coin precision, e.g. 0.125 at
                    // 2 places gives 0.12.
                    val total = try {
                        BigDecimal(amount).multiply(BigDecimal(price))
                            .setScale(CoinLookup.getCoinPrecision(pairId), RoundingMode.HALF_DOWN)
                    } catch (e: Exception) {
                        // An amount or price that cannot be parsed gives a total of 0.0, e.g. a
                        // real amount with price "-".
                        BigDecimal("0.0")
                    }
                    if (isNeedCurrencyOpenOrder) SharedHelpers.formatRupiah(total.toPlainString(), null)
                    else SharedHelpers.formatPriceToScale(total.toPlainString(), pairId, coinPrecision, isNeedCurrencyOpenOrder)
                }
                else -> order.amount ?: "-"
            }
            val amountPrecision = CoinLookup.getCoinPrecision(pairId)
            // The amount goes through scaleDecimals at the coin precision, then truncateDecimals
            // with 8, then formatCoinAmount, in that order.
            order.tag3 = if (order.amount != "-" && order.amount != null) {
                SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, SharedHelpers.scaleDecimals(order.amount!!, amountPrecision, false)))
            } else {
                "-"
            }
            order
        } as ArrayList<DataOpenOrderModel>
    }
}
