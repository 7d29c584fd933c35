package app.ui.common

/**
 * The amount formatters of this package under one name, as the screens call them. Rupiah amounts
 * are whole numbers with dot grouping; dollar and share amounts use comma grouping and a decimal
 * point; the short forms abbreviate large amounts (K, Mn, Bn…). The currency sign or code is left
 * to the caller.
 */
object CurrencyFormatter {

    @JvmStatic
    fun formatWholeNumber(original: String): String = app.ui.common.formatWholeNumber(original)

    @JvmStatic
    fun formatWithOptionalDecimals(s: String): String = app.ui.common.formatWithOptionalDecimals(s)

    @JvmStatic
    fun formatCompactCurrency(s: String): String = s.formatCompactCurrency()

    @JvmStatic
    fun formatCompactAmount(s: String): String = s.formatCompactAmount()

    @JvmStatic
    fun formatTwoDecimals(original: String): String = app.ui.common.formatTwoDecimals(original)

    @JvmStatic
    fun formatDecimal(decimal: Int, original: String): String = app.ui.common.formatDecimal(decimal, original)

    @JvmStatic
    fun formatFixedDecimals(decimal: Int, value: String): String = app.ui.common.formatFixedDecimals(decimal, value)

    @JvmStatic
    fun formatNumber(decimal: Int, original: String): String = formatDecimal(decimal, original)

    /** A share or coin quantity, with as many decimals as it has (up to nine). */
    @JvmStatic
    fun format(s: String): String = formatWithOptionalDecimals(s)

    @JvmStatic
    fun formatShares(s: String): String = formatWithOptionalDecimals(s)

    /** The quantity as it is typed into an input field: no grouping, up to nine decimals. */
    @JvmStatic
    fun formatRawValue(s: String): String = formatWithOptionalDecimals(s).replace(",", "")

    @JvmStatic
    fun formatRupiah(s: String): String = formatWholeNumber(s)

    @JvmStatic
    fun formatDollar(s: String): String = formatDecimal(2, s)

    /** A dollar amount such as a market cap, abbreviated from 100,000 up. */
    @JvmStatic
    fun formatUsd(s: String): String = formatCompactAmount(s)

    @JvmStatic
    fun shortFormatUsd(s: String): String = formatCompactAmount(s)

    /** Abbreviated from 100,000 up; below that, [decimal] decimals at most. */
    @JvmStatic
    fun shortFormat(decimal: Int, s: String): String =
        if (s.toBigDecimalOrNull()?.let { it >= java.math.BigDecimal(100_000) } == true) formatCompactAmount(s)
        else formatFixedDecimals(decimal, s)

    @JvmStatic
    fun shortFormatIdr(s: String): String = formatCompactCurrency(s)

    /** A rupiah amount abbreviated from ten billion up, otherwise whole with dot grouping. */
    @JvmStatic
    fun shortFormatWithoutDecimal(s: String): String =
        if (s.toBigDecimalOrNull()?.let { it >= java.math.BigDecimal(10_000_000_000L) } == true) formatCompactCurrency(s)
        else formatWholeNumber(s)
}

/** A rupiah amount, whole with dot grouping ("1234567" gives "1.234.567"). */
fun String.formatToIdr(): String = formatWholeNumber(this)

/** A dollar amount with two decimals at most ("1234.567" gives "1,234.56"). */
fun String.formatToUsd(): String = formatDecimal(2, this)
