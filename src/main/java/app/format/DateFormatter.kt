package app.format

import java.text.ParseException
import java.util.Date

/** The history lists' date formatting, over [app.date.DateFormatter]. */
object DateFormatter {
    @JvmStatic
    fun format(pattern: String, date: Date): String = app.date.DateFormatter.format(pattern, date)

    @JvmStatic
    fun formatDate(format: String, date: Date): String = app.date.DateFormatter.formatDate(format, date)

    /** The text read with [pattern]; throws ParseException when it does not match. */
    @JvmStatic
    @Throws(ParseException::class)
    fun parse(text: String?, pattern: String): Date = app.date.DateFormatter.parse(text, pattern)

    /** A server time field (epoch seconds or milliseconds as text, or a date) in epoch seconds; 0 when unreadable. */
    @JvmStatic
    fun parseLong(value: String?): Long = app.date.DateFormatter.parseSeconds(value)
}
