package dateutil

import dates.DateFormats
import java.util.Date

/** Dates and time fields; [getTime] and [toMillis] give a time field in milliseconds. */
object DateFormatter : DateFormats() {
    fun getFormatDate(pattern: String, date: Date): String = format(pattern, date)

    fun getTime(value: String?): Long = timeMillis(value)

    fun toMillis(value: String?): Long = timeMillis(value)
}

/** [date] in [pattern] (DateFormatter.format). */
fun formatDate(pattern: String, date: Date): String = DateFormatter.format(pattern, date)

/** A time field in epoch seconds, 0 when empty or unreadable (DateFormatter.timeSeconds). */
fun parseEpochSeconds(value: String?): Long = DateFormatter.timeSeconds(value)
