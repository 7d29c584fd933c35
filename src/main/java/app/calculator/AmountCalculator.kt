package app.calculator

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * The amount maths of the crypto trade form: the total an amount comes to at a price, the amount a
 * total buys at a price, and the side's fee rate. Values are decimal strings with a dot; text that
 * does not parse counts as 0.
 */
object AmountCalculator {

    private val HUNDRED = BigDecimal(100)

    /**
     * The side's fee as a rate: the taker fee plus the markup, divided by 100 when they are
     * percentages ("0.3" and "0" give "0.003"). Null when both are 0, so no fee is applied.
     */
    @JvmStatic
    fun calculateFee(takerFee: String, markup: String, percent: Boolean): String? {
        val sum = number(takerFee).add(number(markup))
        if (sum.signum() == 0) return null
        val rate = if (percent) sum.divide(HUNDRED) else sum
        return rate.stripTrailingZeros().toPlainString()
    }

    /**
     * amount × price. The amount is first cut to coinLimit decimals when the coin's trade precision
     * is known (coinLimit ≥ 0). The fee rate is added on a buy and taken off on a sell, unless
     * feeIncluded says the price already holds it. The total keeps scale decimals (none for an IDR
     * pair), cut down, or rounded up when roundUp is set.
     */
    @JvmStatic
    fun calculateTotal(
        amount: String,
        price: String,
        fee: String?,
        isBuy: Boolean,
        coinLimit: Int,
        scale: Int,
        quoteCurrency: String,
        feeIncluded: Boolean,
        roundUp: Boolean
    ): String {
        var coins = number(amount)
        if (coinLimit >= 0) coins = coins.setScale(coinLimit, RoundingMode.DOWN)
        var total = coins.multiply(number(price))
        if (!feeIncluded && fee != null) total = total.multiply(feeFactor(fee, isBuy))
        val mode = if (roundUp) RoundingMode.UP else RoundingMode.DOWN
        return total.setScale(totalScale(scale, quoteCurrency), mode).stripTrailingZeros().toPlainString()
    }

    /**
     * The amount a total buys (or must sell) at a price, after the fee: total / (price × (1 ± fee)),
     * cut down to scale decimals. A zero price gives "0".
     */
    @JvmStatic
    fun calculateAmount(total: String, price: String, quoteCurrency: String, fee: String?, isBuy: Boolean, scale: Int): String {
        var unitPrice = number(price)
        if (fee != null) unitPrice = unitPrice.multiply(feeFactor(fee, isBuy))
        if (unitPrice.signum() == 0) return "0"
        return number(total).divide(unitPrice, maxOf(scale, 0), RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }

    private fun feeFactor(fee: String, isBuy: Boolean): BigDecimal =
        if (isBuy) BigDecimal.ONE.add(number(fee)) else BigDecimal.ONE.subtract(number(fee))

    private fun totalScale(scale: Int, quoteCurrency: String): Int =
        if (quoteCurrency.lowercase(Locale.ROOT).endsWith("idr")) 0 else maxOf(scale, 0)

    private fun number(text: String?): BigDecimal =
        text?.trim()?.replace(",", ".")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
