package app.time

import java.util.Date

/** Date formatting as the history filter screens call it: the date first, then the pattern. */
object DateUtil {
    /** [date] in [pattern] (e.g. "MMM yyyy"), in the device's locale. */
    fun dateToString(date: Date, pattern: String): String = util.dateToString(pattern, date)
}
