package app.util

import dates.DateFormats

/** The date helpers under the names the coin withdrawal detail uses. */
object DateFormatter : DateFormats() {
    /** A server time text in seconds since the epoch, as [timeSeconds] reads it. */
    fun parseEpochSeconds(value: String?): Long = timeSeconds(value)
}
