package id.co.alrozo.usstock.conversion.ui.conversion.form

/**
 * A conversion preview: the net amount received after the fee, the fee, and the rate it was
 * priced at. The conversion form takes its estimates from a preview when one reaches its result
 * observer.
 */
data class PreviewOrderModel(
    val totalNet: Double = 0.0,
    val conversionFee: Double = 0.0,
    val conversionRate: ConversionRate = ConversionRate()
) {
    /** The rate the preview was priced at, as adjusted for the conversion. */
    data class ConversionRate(val adjustedRate: String? = null)
}
