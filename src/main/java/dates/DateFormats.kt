package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date formatting and the parsing of the server's time fields, shared by the DateFormatter of each
 * package. A time field is epoch seconds, epoch milliseconds or "yyyy-MM-dd HH:mm:ss" text (ISO
 * "yyyy-MM-dd'T'HH:mm:ss" also); anything else counts as 0.
 */
open class DateFormats {

    fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun formatDate(pattern: String, date: Date): String = format(pattern, date)

    /** Parses [text] with [pattern]; text that does not match throws [ParseException]. */
    fun parse(text: String?, pattern: String): Date =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(text ?: throw ParseException("null", 0))
            ?: throw ParseException(text, 0)

    /** As [parse], null for text that does not match. */
    fun parseDate(text: String?, pattern: String): Date? = try {
        parse(text, pattern)
    } catch (e: ParseException) {
        null
    }

    /** A time field in epoch milliseconds; plain numbers below 10^11 are taken as seconds. */
    fun timeMillis(value: String?): Long {
        val text = value?.trim().orEmpty()
        if (text.isEmpty()) return 0L
        text.toLongOrNull()?.let { return if (it < 100_000_000_000L) it * 1000 else it }
        text.toDoubleOrNull()?.let { return (it * 1000).toLong() }
        for (pattern in TIME_PATTERNS) {
            parseDate(text, pattern)?.let { return it.time }
        }
        return 0L
    }

    /** A time field in epoch seconds. */
    fun timeSeconds(value: String?): Long = timeMillis(value) / 1000

    private companion object {
        val TIME_PATTERNS = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss")
    }
}
