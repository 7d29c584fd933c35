/*
 * Computes a price with a percentage fee, based on the first ask when there are any and on the
 * market price otherwise. The fee is added or subtracted as a percent, then the result is rounded
 * down to scale decimals.
 */
package app.pricing

import java.math.BigDecimal
import java.math.RoundingMode
import trade2.DataOpenOrderModel

object PriceCalculator {

    fun calculatePrice(
        asksPair: List<DataOpenOrderModel>?,
        marketPrice: Double,
        fee: Double,
        add: Boolean,
        scale: Int,
    ): BigDecimal {
        // E.g. first ask 200, fee 0.5, scale 2: add gives 200 × 100.5 / 100 = 201.00, and subtract
        // gives 199.00. Lists with more than one ask still use only the first.
        return if (!asksPair.isNullOrEmpty()) {
            if (asksPair.size > 1) {
                if (add) {
                    BigDecimal(asksPair[0].price).multiply(BigDecimal((100 + fee).toString()))
                        .divide(BigDecimal(100), scale, RoundingMode.DOWN)
                } else {
                    BigDecimal(asksPair[0].price).multiply(BigDecimal((100 - fee).toString()))
                        .divide(BigDecimal(100), scale, RoundingMode.DOWN)
                }
            } else {
                if (add) {
                    BigDecimal(asksPair.first().price).multiply(
                        BigDecimal((100 + fee).toString())
                    ).divide(BigDecimal(100), scale, RoundingMode.DOWN)
                } else {
                    BigDecimal(asksPair.first().price).multiply(
                        BigDecimal((100 - fee).toString())
                    ).divide(BigDecimal(100), scale, RoundingMode.DOWN)
                }
            }
        } else {
            if (add) {
                BigDecimal((marketPrice * (100 + fee)).toString()).divide(
                    BigDecimal(100), scale, RoundingMode.DOWN
                )
            } else {
                // With no asks and add false, the market price is returned as it is, with no fee
                // and no rounding to scale.
                BigDecimal(marketPrice.toString())
            }
        }
    }

}
