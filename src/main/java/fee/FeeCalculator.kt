package fee

import java.math.BigDecimal

/** The trade form's fee maths. */
object FeeCalculator {
    private val HUNDRED = BigDecimal(100)

    /**
     * The total with the taker fee added: feePercent is the fee as a percentage, as the pro trade
     * form keeps it ("0.3" for 0.3 %), so "100000" and "0.3" give "100300". Text that is not a
     * number throws NumberFormatException, which the form catches.
     */
    @JvmStatic
    fun applyFee(total: String, feePercent: String): String {
        val amount = BigDecimal(total.trim())
        val fee = amount.multiply(BigDecimal(feePercent.trim())).divide(HUNDRED)
        return amount.add(fee).stripTrailingZeros().toPlainString()
    }
}
