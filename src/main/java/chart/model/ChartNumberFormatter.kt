/*
 * Settings a chart number formatter reads: a decimal-digit cap, separators and an optional
 * currency symbol.
 */
package chart.model

/**
 * Interface untuk number formatting configuration
 */
interface ChartNumberFormatter {
    val maximumDecimalDigit: Int
    val allowThousandSeparator: Boolean
    val thousandSeparator: Char
    val decimalSeparator: Char
    val currencySymbol: String?
}
