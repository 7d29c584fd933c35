/*
 * Prepares an order book for display. Both sides are copied, an empty side gets one "-"
 * placeholder row, and the shorter side is padded so buy and sell rows line up. Real rows then get
 * display strings from the pair's coin precision, the fragment's precision and its isEnabled flag,
 * while placeholder rows get "-". The padded lists are written back into order and passed to the
 * adapter.
 */
package app.marketdetail.orderbook

import app.market5.CoinLookup
import app.market7.MarketDetailBuyOrder
import app.market7.MarketDetailSellOrders
import app.market7.TemporaryBuySellOrder
import app.util.SharedHelpers
import id.co.alrozo.feature.market.detail.pro.ui.orderbook.MarketDetailOrderBookFragment
import java.math.BigDecimal
import java.math.RoundingMode
import okhttp3.internal.toImmutableList

fun updateOrderBookFromApi(order: TemporaryBuySellOrder, fragment: MarketDetailOrderBookFragment) {
    // toMutableList copies the lists, but the rows are the same objects, so the text fields set
    // below change the rows that order already holds.
    val temp: MutableList<MarketDetailBuyOrder> = order.buyOrders.toMutableList()
    val temp2: MutableList<MarketDetailSellOrders> = order.sellOrders.toMutableList()
    var buy1: MutableList<MarketDetailBuyOrder>
    // An empty side still gets exactly one row, so neither column starts with zero lines.
    if (temp.isEmpty()) {
        buy1 = ArrayList<MarketDetailBuyOrder>()
        val data: MarketDetailBuyOrder = MarketDetailBuyOrder()
        data.price = "-"
        data.sumIdr = "-"
        buy1.add(data)
    } else {
        buy1 = temp
    }
    var sell1: MutableList<MarketDetailSellOrders>
    if (temp2.isEmpty()) {
        sell1 = ArrayList<MarketDetailSellOrders>()
        val data2: MarketDetailSellOrders = MarketDetailSellOrders()
        data2.price = "-"
        data2.sumCoin = "-"
        sell1.add(data2)
    } else {
        sell1 = temp2
    }
    // Pad the shorter side with placeholder rows so both columns have the same length.
    val maxSize: Int = Math.max(buy1.size, sell1.size)
    // Example: 3 buy rows and 1 sell row give maxSize 3, so nothing is added here and the sell
    // loop below adds 2 placeholders. Two empty sides each end with 1 row.
    if (buy1.size < maxSize) {
        for (i in 0 until maxSize - buy1.size) {
            val data3: MarketDetailBuyOrder = MarketDetailBuyOrder()
            data3.price = "-"
            data3.sumIdr = "-"
            buy1.add(data3)
        }
    }
    if (sell1.size < maxSize) {
        for (i in 0 until maxSize - sell1.size) {
            val data4: MarketDetailSellOrders = MarketDetailSellOrders()
            data4.price = "-"
            data4.sumCoin = "-"
            sell1.add(data4)
        }
    }
    val pairId: String = fragment.viewModel.pairId
    val divider: Int = fragment.precision
    val hidePriceEnabled: Boolean = fragment.isEnabled

    for (data5 in sell1.toImmutableList()) {
        // A placeholder is a row whose price is exactly "-". A null price is not a placeholder and
        // is read as "0.0" below, giving a zero total.
        if (!data5.price.equals("-", false)) {
            val sumCoin = data5.sumCoin ?: "0.0"
            val price = data5.price ?: "0.0"

            // The total is sumCoin times price, rounded to the pair's coin precision with
            // HALF_DOWN, so at precision 2, 0.125 becomes 0.12. Any string BigDecimal cannot parse
            // makes the total 0.0 instead of failing the whole update.
            val tempPrice = try {
                BigDecimal(sumCoin)
                    .multiply(BigDecimal(price))
                    .setScale(CoinLookup.getCoinPrecision(pairId), RoundingMode.HALF_DOWN)
            } catch (e: java.lang.Exception) {
                BigDecimal("0.0")
            }

            // When isEnabled is true the total is shown as a rupiah amount. Otherwise
            // formatPriceToScale gets the flag as false.
            data5.priceText =
                if (hidePriceEnabled) {
                    SharedHelpers.formatRupiah(tempPrice.toString(), null)
                } else {
                    SharedHelpers.formatPriceToScale(tempPrice.toString(), pairId, divider, hidePriceEnabled)
                }
            val sumCoinText = data5.sumCoin
            // sumCoin goes through scaleDecimals with divider, then truncateDecimals with 8, then
            // formatCoinAmount. A null sumCoin shows "-".
            data5.remark =
                if (sumCoinText != null) {
                    SharedHelpers.formatCoinAmount(
                        SharedHelpers.truncateDecimals(
                            8,
                            SharedHelpers.scaleDecimals(sumCoinText, divider, false)
                        )
                    )
                } else {
                    "-"
                }
            // volumeText is built from the row's own price, not from the total.
            data5.volumeText =
                SharedHelpers.formatPriceToScale(
                    data5.price.toString(),
                    pairId,
                    divider,
                    hidePriceEnabled
                )
        } else {
            data5.priceText = "-"
            data5.remark = "-"
            data5.volumeText = "-"
        }
    }
    order.sellOrders = sell1

    val pairId2: String = fragment.viewModel.pairId
    val divider2: Int = fragment.precision
    val hidePriceEnabled2: Boolean = fragment.isEnabled

    // Mirrors the sell loop, using sumIdr in place of sumCoin and writing formattedPrice,
    // formattedExtra and formattedSum.
    for (data6 in buy1.toImmutableList()) {
        if (!data6.price.equals("-", false)) {
            val sumIdr2 = data6.sumIdr ?: "0.0"
            val price2 = data6.price ?: "0.0"

            val tempPrice2 = try {
                BigDecimal(sumIdr2)
                    .multiply(BigDecimal(price2))
                    .setScale(CoinLookup.getCoinPrecision(pairId2), RoundingMode.HALF_DOWN)
            } catch (e: java.lang.Exception) {
                BigDecimal("0.0")
            }

            data6.formattedPrice =
                if (hidePriceEnabled2) {
                    SharedHelpers.formatRupiah(tempPrice2.toString(), null)
                } else {
                    SharedHelpers.formatPriceToScale(tempPrice2.toString(), pairId2, divider2, hidePriceEnabled2)
                }
            val sumIdrText = data6.sumIdr
            data6.formattedExtra =
                if (sumIdrText != null) {
                    SharedHelpers.formatCoinAmount(
                        SharedHelpers.truncateDecimals(
                            8,
                            SharedHelpers.scaleDecimals(sumIdrText, divider2, false)
                        )
                    )
                } else {
                    "-"
                }
            data6.formattedSum =
                SharedHelpers.formatPriceToScale(
                    data6.price.toString(),
                    pairId2,
                    divider2,
                    hidePriceEnabled2
                )
        } else {
            data6.formattedPrice = "-"
            data6.formattedExtra = "-"
            data6.formattedSum = "-"
        }
    }
    order.buyOrders = buy1

    // The adapter gets both sides at equal length, buy list first.
    fragment.adapter.updateData(
        order.buyOrders,
        order.sellOrders
    )
}
