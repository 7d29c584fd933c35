package formatting

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Hashing of the ids the app reports, the widget's number texts, the test failure message, and
 * [forceMock]: when set, the API calls are answered by the mock backend whatever the build or
 * the stored setting says.
 */
class AssertFormatter {
    companion object {
        @JvmField
        var forceMock: Boolean = false

        /** SHA-256 of [value] as lower-case hex. */
        @JvmStatic
        fun hash(value: String): String =
            MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }

        @JvmStatic
        fun hashValue(value: String): String = hash(value)

        /** A number text with "," grouping and up to 8 decimals, e.g. "12345.5" gives "12,345.5"; other text is kept. */
        @JvmStatic
        fun formatNumber(value: String?): String {
            val number = value?.toBigDecimalOrNull() ?: return value.orEmpty()
            return DecimalFormat("#,##0.########", DecimalFormatSymbols(Locale.US)).format(number)
        }

        /** A percentage text to two decimals, e.g. "1.234" gives "1.23"; other text gives "0.00". */
        @JvmStatic
        fun formatPercent(value: String?): String =
            (value?.trim()?.removeSuffix("%")?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                .setScale(2, RoundingMode.HALF_UP).toPlainString()

        /** The failure message of a comparison: "message expected:<a> but was:<b>". */
        @JvmStatic
        fun format(expected: String?, actual: String?, message: String?): String {
            val prefix = if (message.isNullOrEmpty()) "" else "$message "
            return "${prefix}expected:<$expected> but was:<$actual>"
        }
    }
}
