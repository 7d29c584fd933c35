package chart.model

/**
 * Default implementation dari ChartNumberFormatter
 */
data class DefaultChartNumberFormatter(
    override val maximumDecimalDigit: Int = 0,
    override val allowThousandSeparator: Boolean = true,
    override val thousandSeparator: Char = '.',
    override val decimalSeparator: Char = ',',
    override val currencySymbol: String? = null
) : ChartNumberFormatter
