package aa

import android.content.Context
import dates.DateFormats

/**
 * Dates and time fields ([parseUnixSeconds] gives a time field in seconds), and the application
 * context, set once by App at start.
 */
object DateFormatter : DateFormats() {
    lateinit var appContext: Context

    fun parseUnixSeconds(value: String?): Long = timeSeconds(value)
}
