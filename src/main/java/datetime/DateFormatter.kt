package datetime

import dates.DateFormats

/**
 * Dates and time fields: [parseTimestamp] and [toMillis] give milliseconds, [toLongOrZero] the
 * field in seconds.
 */
object DateFormatter : DateFormats() {
    fun parseTimestamp(value: String?): Long = timeMillis(value)

    fun toMillis(value: String?): Long = timeMillis(value)

    fun toLongOrZero(value: String?): Long = timeSeconds(value)
}
