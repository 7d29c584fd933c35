package calc

import app.calculator.AmountCalculator
import app.util.SharedHelpers

/**
 * The pro trade form's maths, on the same rules as the lite form's [AmountCalculator]: the fee
 * rate, the total an amount costs (or brings) at a price, and the amount a total buys.
 */
object TradeCalculator {

    /** The fee rate from the taker fee and the markup ([AmountCalculator.calculateFee]); null when both are 0. */
    @JvmStatic
    fun calculatePercent(takerFee: String, markup: String, percent: Boolean): String? =
        AmountCalculator.calculateFee(takerFee, markup, percent)

    /** The same rate, under the name the total-to-amount step parses it by. */
    @JvmStatic
    fun parseDecimal(takerFee: String, markup: String, percent: Boolean): String? =
        calculatePercent(takerFee, markup, percent)

    /**
     * amount × price with the fee added on a buy and taken off on a sell, kept to [scale]
     * decimals (none for an IDR pair) and cut down.
     */
    @JvmStatic
    fun calculateTotal(amount: String, price: String, pairCode: String, fee: String?, isBuy: Boolean, scale: Int): String =
        AmountCalculator.calculateAmount(amount, price(price, pairCode), pairCode, fee, isBuy, scale)

    /**
     * The amount [total] buys (or must sell) at [price] after the fee, cut down to [amountScale]
     * decimals (the pro trade form's priceScale, see PairPrecision). The price's scale and the IDR
     * sub-pricing flags do not change the result: the total is already in the pair's units when it gets here.
     */
    @JvmStatic
    fun calculateAmount(
        total: String,
        price: String,
        fee: String?,
        isBuy: Boolean,
        amountScale: Int,
        @Suppress("UNUSED_PARAMETER") priceScale: Int,
        pairCode: String,
        @Suppress("UNUSED_PARAMETER") isIdrSubPricing: Boolean,
        @Suppress("UNUSED_PARAMETER") roundDown: Boolean,
    ): String = AmountCalculator.calculateTotal(total, price(price, pairCode), fee, isBuy, -1, amountScale, pairCode, false, false)

    /** A rupiah pair's price as its field shows it, "648.000.000" once grouped (the form's first fill), read back by SharedHelpers.parseAmount. */
    private fun price(text: String, pairCode: String): String = if (pairCode.endsWith("idr", true)) SharedHelpers.parseAmount(text).toPlainString() else text
}
