package app.calculator

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * The amount maths of the crypto trade form: the amount a total buys at a price, the total an
 * amount comes to at a price, and the side's fee rate. Values are decimal strings with a dot; text that
 * does not parse counts as 0.
 */
object AmountCalculator {

    /**
     * The side's fee as a rate: the taker fee plus the markup ("0.003" and "0" give "0.003"), each
     * caller handing rates whatever the flag (the lite form the pair's taker fee, a fraction whose
     * percent TradeStateHandler takes as 100 times it; the pro form its percent divided by 100).
     * Null when both are 0, so no fee is applied.
     */
    @JvmStatic
    fun calculateFee(takerFee: String, markup: String, percent: Boolean): String? {
        val sum = number(takerFee).add(number(markup))
        if (sum.signum() == 0) return null
        return sum.stripTrailingZeros().toPlainString()
    }

    /**
     * The coin amount a total buys (or must sell) at a price: total / (price × (1 ± fee)), the fee
     * rate added on a buy and taken off on a sell unless feeIncluded says the price already holds
     * it. The amount keeps coinLimit decimals when the coin's trade precision is known
     * (coinLimit ≥ 0), else scale decimals; cut down, or rounded up when roundUp is set. A zero
     * price gives "0". (The lite trade form prices a rupiah amount, or its minimum, in the coin.)
     */
    @JvmStatic
    fun calculateTotal(
        total: String,
        price: String,
        fee: String?,
        isBuy: Boolean,
        coinLimit: Int,
        scale: Int,
        quoteCurrency: String,
        feeIncluded: Boolean,
        roundUp: Boolean
    ): String {
        var unitPrice = number(price)
        if (!feeIncluded && fee != null) unitPrice = unitPrice.multiply(feeFactor(fee, isBuy))
        if (unitPrice.signum() == 0) return "0"
        val decimals = if (coinLimit >= 0) coinLimit else maxOf(scale, 0)
        val mode = if (roundUp) RoundingMode.UP else RoundingMode.DOWN
        return number(total).divide(unitPrice, decimals, mode).stripTrailingZeros().toPlainString()
    }

    /**
     * What a coin amount comes to at a price: amount × price, the fee rate added on a buy and taken
     * off on a sell. The total keeps scale decimals (none for an IDR pair), cut down. (The lite
     * trade form turns a coin amount, or the coin balance, into rupiah.)
     */
    @JvmStatic
    fun calculateAmount(amount: String, price: String, quoteCurrency: String, fee: String?, isBuy: Boolean, scale: Int): String {
        var total = number(amount).multiply(number(price))
        if (fee != null) total = total.multiply(feeFactor(fee, isBuy))
        return total.setScale(totalScale(scale, quoteCurrency), RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }

    private fun feeFactor(fee: String, isBuy: Boolean): BigDecimal =
        if (isBuy) BigDecimal.ONE.add(number(fee)) else BigDecimal.ONE.subtract(number(fee))

    private fun totalScale(scale: Int, quoteCurrency: String): Int =
        if (quoteCurrency.lowercase(Locale.ROOT).endsWith("idr")) 0 else maxOf(scale, 0)

    private fun number(text: String?): BigDecimal =
        text?.trim()?.replace(",", ".")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
