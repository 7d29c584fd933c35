/*
 * Builds chart time bounds as Unix-second strings and maps interval codes to resolution strings.
 * startTimeForInterval starts from the current local time and steps back by a span chosen from the
 * interval code, with extra alignment for "1M", "1W" and "3d". currentUnixSeconds returns the
 * present moment in the same string form, and toResolution is a separate lookup that keeps no
 * state.
 */
package app.chart.time

import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Date

object ChartTimeUtils {

    const val DEFAULT_VALUE: Int = 0

    init {
        MutableLiveData<Any>()
    }

    // Start of the chart range for an interval, in Unix seconds
    fun startTimeForInterval(interval: String?): String = buildString {
        val calendar = Calendar.getInstance().apply { time = Date() }
        when (interval) {
            "1M" -> {
                // Goes back two years and fixes the clock at 07:00:00. The day shift below uses
                // Calendar's DAY_OF_WEEK, where Sunday is 1, so a Wednesday (4) moves back 2 days
                // while a Sunday moves forward 1 day.
                calendar.add(Calendar.YEAR, -2)
                calendar.timeInMillis = calendar.timeInMillis
                calendar.set(Calendar.HOUR_OF_DAY, 7)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                // Move to the Monday of that week
                calendar.add(Calendar.DAY_OF_MONTH, 2 - calendar.get(Calendar.DAY_OF_WEEK))
            }
            "1W" -> {
                calendar.add(Calendar.YEAR, -2)
                calendar.timeInMillis = calendar.timeInMillis
                calendar.set(Calendar.HOUR_OF_DAY, 7)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                // Move to the Monday of that week
                calendar.add(Calendar.DAY_OF_MONTH, 2 - calendar.get(Calendar.DAY_OF_WEEK))
            }
            "3d" -> {
                calendar.add(Calendar.YEAR, -1)
                calendar.set(Calendar.HOUR_OF_DAY, 7)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                // Align to a 3-day period boundary, then go back one day
                val d = Math.floor((calendar.timeInMillis / 1000 / 259200).toDouble())
                // 259200 is three days in seconds. For example, epoch second 700000 floors to
                // period 2, giving 518400 minus 86400 = 432000. This lands on UTC midnight and
                // replaces the whole time, including the 07:00 set above.
                calendar.timeInMillis = (d.toInt() * 259200 - 86400).toLong() * 1000
            }
            "1d" -> {
                calendar.add(Calendar.MONTH, -6)
            }
            "1h" -> {
                calendar.add(Calendar.DAY_OF_YEAR, -7)
            }
            "1m" -> {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
            else -> {
                // Any other code, null included, goes back seven days, the same span as "1h".
                calendar.add(Calendar.DAY_OF_YEAR, -7)
            }
        }
        append(calendar.timeInMillis / 1000)
    }

    fun currentUnixSeconds(): String = buildString {
        val calendar = Calendar.getInstance().apply { time = Date() }
        append(calendar.timeInMillis / 1000)
    }

    // Maps a chart interval to its resolution string
    fun toResolution(interval: String): String {
        // Codes not listed here map to "1D", as do "3d" and "1W".
        return when (interval) {
            "1m" -> "1"
            "3m" -> "3"
            "5m" -> "5"
            "15m" -> "15"
            "1h" -> "60"
            "4h" -> "240"
            "1d" -> "1D"
            "3d" -> "1D"
            "1W" -> "1D"
            "Line" -> "15"
            else -> "1D"
        }
    }
}
