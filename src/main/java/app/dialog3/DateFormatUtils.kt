package app.dialog3

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Formats a date with a pattern in a given time zone (the conversion history's date filter). */
object DateFormatUtils {
    @JvmStatic
    fun format(date: Date, pattern: String, timeZone: TimeZone): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.format(date)
}
