package dates

/** Dates and time fields; [toEpochSeconds] gives a time field in seconds. */
object DateFormatter : DateFormats() {
    fun toEpochSeconds(value: String?): Long = timeSeconds(value)
}
