package app.util

import java.math.BigDecimal

/*
 * The number helpers of [SharedHelpers] as extensions on the text they format, under the names the screens
 * import, and the target-price helpers of the price alarm.
 */

/** A rupiah amount (see [SharedHelpers.formatRupiah]). */
fun String?.formatRupiah(pairId: String?): String = SharedHelpers.formatRupiah(this, pairId)

/** A coin amount (see [SharedHelpers.formatCoinAmount]). */
fun String?.formatCoinAmount(): String = SharedHelpers.formatCoinAmount(this)

/** A price with two decimals at least (see [SharedHelpers.formatPrice]). */
fun String?.formatPriceText(pair: String?, grouped: Boolean): String = SharedHelpers.formatPrice(this, pair, grouped)

/** An amount cut to the 8 decimals a pair keeps (see [SharedHelpers.truncateAmount]). */
fun String?.truncateAmount(pair: String?): String = SharedHelpers.truncateAmount(this, pair)

/** The whole rupiah number in typed text (see [SharedHelpers.parseWholeRupiah]). */
fun String?.parseWholeRupiah(): Long = SharedHelpers.parseWholeRupiah(this)

/**
 * The amount cut to [decimalPrecission] decimals, as plain text; with [isSignedValue] a positive
 * amount gets a leading "+".
 */
fun String?.formatSignedDecimals(decimalPrecission: Int, isSignedValue: Boolean): String {
    val text = SharedHelpers.scaleDecimals(this, decimalPrecission, false)
    val positive = this?.trim()?.toBigDecimalOrNull()?.let { it > BigDecimal.ZERO } == true
    return if (isSignedValue && positive) "+$text" else text
}

/**
 * A pair's price as the alarm screen shows it: grouped with "," when [grouped], decimals after ".";
 * a rupiah pair's whole price has none, as the screen reads it back in whole rupiah (SharedHelpers.parseWholeRupiah), and
 * its "," grouping is what [parseBigDecimal] reads for every pair ([SharedHelpers.formatPrice] would write rupiah's ".").
 */
fun formatPrice(value: String?, pairId: String?, grouped: Boolean): String =
    if (pairId.orEmpty().endsWith("idr", ignoreCase = true)) SharedHelpers.formatCoinAmount(value) else SharedHelpers.formatPrice(value, pairId, grouped)

/** Price text (as [formatPrice] writes it, "," grouping) as a number; text that is not a number throws. */
fun parseBigDecimal(text: String?): BigDecimal = BigDecimal(text.orEmpty().replace(",", "").trim().ifEmpty { "0" })

/** Price text without its "," grouping, e.g. "1,234.5" gives "1234.5"; "0" when empty. */
fun normalizeDecimal(text: String?): String = SharedHelpers.normalizeAmount(text)

/** The whole rupiah amount in typed text, e.g. "1.234.567" gives 1234567; 0 when there is none. */
fun parseIdrAmount(text: String?): Long = SharedHelpers.parseWholeRupiah(text)
