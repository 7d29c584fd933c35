package date

import dates.DateFormats

/** Dates and time fields; [parseTimestamp] gives a time field in seconds. */
object DateFormatter : DateFormats() {
    fun parseTimestamp(value: String?): Long = timeSeconds(value)
}
