/*
 * Turns number text into display strings: whole numbers, amounts with limited decimals, and
 * compact forms with unit suffixes. Every function first parses with BigDecimal and cuts extra
 * digits with RoundingMode.DOWN before DecimalFormat or String.format prints them. Some outputs
 * group with dots and use a decimal comma, others the reverse, so callers choose the function by
 * the style they want.
 */
package app.ui.common

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// Divisors and the suffixes used when abbreviating large amounts.
@JvmField
val shortScaleUnits = mapOf(
    1_000L to "K",
    1_000_000L to "Mn",
    1_000_000_000L to "Bn",
    1_000_000_000_000L to "T",
    1_000_000_000_000_000L to "P",
    1_000_000_000_000_000_000L to "E"
)

@JvmField
val largeScaleUnits = mapOf(
    1_000_000_000L to "Bn",
    1_000_000_000_000L to "T",
    1_000_000_000_000_000L to "P",
    1_000_000_000_000_000_000L to "E"
)

/**
 * Drops the fraction and groups with dots: "1234567.89" gives "1.234.567"; unparseable text gives
 * "0".
 */
fun formatWholeNumber(original: String): String {
    return try {
        val bigDecimal = BigDecimal(original).setScale(0, RoundingMode.DOWN)
        val symbols = DecimalFormatSymbols(Locale.US).apply {
            groupingSeparator = '.'
            decimalSeparator = ','
        }
        val decimalFormat = DecimalFormat("#,###,###", symbols)
        decimalFormat.format(bigDecimal)
    } catch (e: NumberFormatException) {
        "0"
    } catch (e: NullPointerException) {
        ""
    }  catch (e: IndexOutOfBoundsException) {
        "Error"
    }
}

/**
 * Keeps at most nine fraction digits, cut rather than rounded, grouped with commas: "1234.5670"
 * gives "1,234.567"; any failure gives "-".
 */
fun formatWithOptionalDecimals(s: String): String {
    return try {
        val decimals = if (s.contains(".")) {
            val digitAfterDot = s.length - s.indexOf(".") - 1
            minOf(digitAfterDot, 9)
        } else {
            0
        }
        val pattern = if (decimals > 0) {
            "#,###,###.${"#".repeat(decimals)}"
        } else {
            "#,###,###"
        }
        val formattedNumber =
            BigDecimal(s)
                .setScale(decimals, RoundingMode.DOWN)
                .stripTrailingZeros()
        val symbols = DecimalFormatSymbols(Locale.US).apply {
            groupingSeparator = ','
            decimalSeparator = '.'
        }
        DecimalFormat(pattern, symbols).format(formattedNumber)
    } catch (e: Exception) {
        "-"
    }
}

/**
 * From ten billion up, prints one decimal and a suffix. Below that, it uses dot grouping and up to
 * two cut decimals, so "1234567.891" gives "1.234.567,89". Unparseable text throws.
 */
fun String.formatCompactCurrency(): String {
    val amount = BigDecimal(this).setScale(2, RoundingMode.DOWN)
    return if (amount.toDouble() >= 10_000_000_000.0) {
        // mapOf keeps the ascending insertion order, so the last key not above the amount is the
        // largest divisor that fits.
        val entry =
            shortScaleUnits.entries.last { (key) ->
                key.toDouble() <= amount.toDouble()
            }
        // HALF_DOWN to one decimal: 1,250,000,000,000 over 10^12 is 1.25, which is kept as 1.2 and
        // later printed as "1,2 T".
        val divided =
            amount.divide(BigDecimal(entry.key), 1, RoundingMode.HALF_DOWN)
        val formatted = String.format(Locale.US, "%,.1f %s", divided, entry.value)
        // Removes the ".0" of whole results, then groups with dots and turns the decimal point into a comma:
        // "12500000000" gives "12,5 Bn".
        val cleaned = formatted.replace(".0", "")
        cleaned.map { c -> when (c) { ',' -> '.'; '.' -> ','; else -> c } }.joinToString("")
    } else {
        val number = BigDecimal(this).setScale(2, RoundingMode.DOWN)
        val symbols = DecimalFormatSymbols(Locale.US).apply {
            groupingSeparator = '.'
            decimalSeparator = ','
        }
        val formatter = DecimalFormat("#,###,###.##", symbols)
        formatter.format(number)
    }
}

/**
 * Compacts from 100,000 up with two cut decimals and a decimal point: "1234567" gives "1.23 Mn",
 * and "150000" gives "150 K" once ".00" is removed. Smaller amounts go to formatFixedDecimals.
 */
fun String.formatCompactAmount(): String {
    val amount = BigDecimal(this).setScale(2, RoundingMode.DOWN)
    return if (amount.toDouble() >= 100_000.0) {
        val entry =
            shortScaleUnits.entries
                .last { (key) ->
                    key.toDouble() <= amount.toDouble()
                }
        val divided =
            amount.divide(BigDecimal(entry.key), 2, RoundingMode.DOWN)
        String.format(Locale.US, "%.2f %s", divided, entry.value).replace(".00", "")
    } else {
        formatFixedDecimals(2, this)
    }
}

fun formatTwoDecimals(original: String): String {
    return formatDecimal(2, original)
}

/**
 * Cuts to the given decimals and prints through a Double with comma grouping. "#" drops trailing
 * zeros, so (2, "1234.5") gives "1,234.5". Unparseable text gives "0".
 */
fun formatDecimal(decimal: Int, original: String): String {
    return try {
        val formattedNumber: Double =
            original.toBigDecimal().setScale(decimal, RoundingMode.DOWN)
                .toDouble()
        val symbols = DecimalFormatSymbols(Locale.US).apply {
            groupingSeparator = ','
            decimalSeparator = '.'
        }
        val sb = StringBuilder("#,###,###")
        if (decimal > 0) {
            sb.append('.')
            repeat(decimal) {
                sb.append('#')
            }
        }
        val decimalFormat = DecimalFormat(sb.toString(), symbols)
        decimalFormat.format(formattedNumber)
    } catch (e: NumberFormatException) {
        "0"
    } catch (e: NullPointerException) {
        ""
    } catch (e: IndexOutOfBoundsException) {
        "Error"
    }
}

/**
 * Formats the BigDecimal directly and lets parse errors throw. "#" still drops trailing zeros, so
 * (2, "1.50") gives "1.5".
 */
fun formatFixedDecimals(decimal: Int, value: String): String {
    val value = value.toBigDecimal().setScale(decimal, RoundingMode.DOWN)
    val symbols = DecimalFormatSymbols(Locale.US).apply {
        groupingSeparator = ','
        decimalSeparator = '.'
    }
    val sb = StringBuilder("#,###,###")
    if (decimal > 0) {
        sb.append('.')
        repeat(decimal) {
            sb.append('#')
        }
    }
    val decimalFormat = DecimalFormat(sb.toString(), symbols)
    return decimalFormat.format(value)
}

/** [formatDecimal] called on the number text, as the US-stock detail screens call it. */
fun String.formatDecimal(decimal: Int): String = formatDecimal(decimal, this)

/** [formatWithOptionalDecimals] called on the number text. */
@JvmName("formatWithOptionalDecimalsOf")
fun String.formatWithOptionalDecimals(): String = formatWithOptionalDecimals(this)

/** [formatWholeNumber] called on the number text. */
@JvmName("formatWholeNumberOf")
fun String.formatWholeNumber(): String = formatWholeNumber(this)
