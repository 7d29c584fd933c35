package app.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats dates for the history lists and reads the server's time fields. A time field is either
 * epoch seconds (or milliseconds) as text, or a "yyyy-MM-dd HH:mm:ss" date; unreadable text gives 0.
 */
object DateFormatter {

    private const val SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss"

    @JvmStatic
    fun format(pattern: String, date: Date): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic
    fun formatDate(format: String, date: Date): String = format(format, date)

    @JvmStatic
    fun formatLongToDate(format: String, date: Date): String = format(format, date)

    /** The text read with [pattern]; throws ParseException when it does not match. */
    @JvmStatic
    @Throws(ParseException::class)
    fun parse(text: String?, pattern: String): Date =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(text ?: "")
            ?: throw ParseException(text, 0)

    @JvmStatic
    @Throws(ParseException::class)
    fun parseDate(text: String?, pattern: String): Date = parse(text, pattern)

    /** The time field in epoch milliseconds. */
    @JvmStatic
    fun parseMillis(value: String?): Long {
        val text = value?.trim().orEmpty()
        if (text.isEmpty()) return 0L
        text.toLongOrNull()?.let { return if (it < 100_000_000_000L) it * 1000 else it }
        text.toDoubleOrNull()?.let { return (it * 1000).toLong() }
        return try {
            SimpleDateFormat(SERVER_PATTERN, Locale.getDefault()).parse(text)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    @JvmStatic
    fun parse(value: String?): Long = parseMillis(value)

    /** The time field in epoch seconds. */
    @JvmStatic
    fun parseSeconds(value: String?): Long = parseMillis(value) / 1000

    @JvmStatic
    fun parseTimestamp(value: String?): Long = parseSeconds(value)

    @JvmStatic
    fun toEpochSeconds(value: String?): Long = parseSeconds(value)

    /** The text as a plain number, 0 when it is not one. */
    @JvmStatic
    fun parseLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L
}

/** The same helpers under the name the buy history detail uses. */
typealias DateUtils = DateFormatter
