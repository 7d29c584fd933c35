/*
 * Does BigDecimal arithmetic for a trade form and returns each result as a plain string. It works
 * out percentage charges on the amount net of discount, and a total made of the discount plus
 * three such charges. It also works out how many asset units a purchase buys at a given price. On
 * an exception each method returns a fixed fallback string instead of throwing.
 */
package amountinput

import app.util.SharedHelpers
import java.math.BigDecimal
import java.math.RoundingMode

object TradeMath {
    /**
     * Computes (totalIdr - discount) × percent / 100. For total 1000, discount 100 and percent 0.5
     * this is 900 × 0.5 / 100 = 4.5. It returns "0.0" on an exception.
     */
    fun calculateFee(percent: BigDecimal, totalIdr: BigDecimal, discount: BigDecimal): String {
        return try {
            totalIdr.subtract(discount).multiply(percent).divide(BigDecimal(100)).toPlainString()
        } catch (_: Exception) {
            "0.0"
        }
    }

    /**
     * Uses the same formula and fallback as calculateFee.
     */
    fun calculateMargin(percent: BigDecimal, totalIdr: BigDecimal, discount: BigDecimal): String {
        return try {
            totalIdr.subtract(discount).multiply(percent).divide(BigDecimal(100)).toPlainString()
        } catch (_: Exception) {
            "0.0"
        }
    }

    /** The CFX fee part of [calculateTotal]: [calculateFee] of the CFX percentage. */
    fun calculateCfxFee(cfxPercent: BigDecimal, totalIdr: BigDecimal, discount: BigDecimal): String =
        calculateFee(cfxPercent, totalIdr, discount)

    /** The tax part of [calculateTotal]: [calculateMargin] of the tax percentage. */
    fun calculateTaxFee(taxPercent: BigDecimal, totalIdr: BigDecimal, discount: BigDecimal): String =
        calculateMargin(taxPercent, totalIdr, discount)

    /**
     * The result adds the discount itself to the sweep, trade and prePost charges. Only the sweep
     * charge goes through SharedHelpers.truncateDecimals with 8.
     */
    fun calculateTotal(
        discount: BigDecimal,
        sweepFee: BigDecimal,
        tradeFee: BigDecimal,
        prePost: BigDecimal,
        totalIdr: BigDecimal
    ): String {
        var sweepFeeVal = "0.0"
        try {
            val plainFee = totalIdr.subtract(discount).multiply(sweepFee).divide(BigDecimal(100)).toPlainString()
            // If this step throws, the sweep charge stays "0.0" and the other parts are still
            // added.
            sweepFeeVal = SharedHelpers.truncateDecimals(8, plainFee)
        } catch (_: Exception) {
        }
        return try {
            val tradeFeeVal = calculateFee(tradeFee, totalIdr, discount)
            val prePostVal = calculateMargin(prePost, totalIdr, discount)
            discount.add(BigDecimal(sweepFeeVal)).add(BigDecimal(tradeFeeVal)).add(BigDecimal(prePostVal)).toPlainString()
        } catch (_: Exception) {
            "0"
        }
    }

    /**
     * Computes (purchase - fee) / price to 8 decimals, rounding down. For 1000, 10 and 3 this
     * gives 990 / 3 = 330.00000000.
     */
    fun calculateAssetAmount(purchaseAmount: String, totalFeeText: String, estAssetPrice: String): String {
        var assetAmount = "0"
        try {
            val total = BigDecimal(purchaseAmount)
            val feeVal = BigDecimal(totalFeeText)
            val assetAmountAfterFee = total.subtract(feeVal)
            val priceVal = BigDecimal(estAssetPrice)
            val rounding = RoundingMode.DOWN
            // A zero price divides by one, so the result is the net amount itself.
            val divided = if (priceVal.signum() == 0) BigDecimal.ONE else priceVal
            assetAmount = try {
                assetAmountAfterFee.divide(divided, 8, rounding).toString()
            } catch (_: Exception) {
                assetAmountAfterFee.toString()
            }
            assetAmount = SharedHelpers.scaleDecimals(assetAmount, 8, true)
        } catch (_: Exception) {
        }
        // Stays "0" if any of the three strings fails to parse.
        return assetAmount
    }
}
