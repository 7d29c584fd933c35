/*
 * Formatting and view helpers: word capitalization, dates with an explicit UTC offset, click
 * debouncing, and work that runs only while an activity is alive.
 */
package app.dialog3

import android.app.Activity
import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object FormatUtils {

    /**
     * Splits on single spaces, so repeated spaces survive, e.g. "hELLO  wORLD" gives "Hello
     * World".
     */
    fun capitalizeWords(text: String): String {
        return text.split(" ").joinToString(" ") { word ->
            word.lowercase(Locale.getDefault()).replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
            }
        }
    }

    fun formatDateWithOffset(date: Date, dateFormat: String, timeZone: TimeZone): String {
        val formatter = SimpleDateFormat(dateFormat, Locale.US)
        formatter.timeZone = timeZone
        val formatted = formatter.format(date)

        // The offset is for this date, so daylight time counts, e.g. 19800000 ms gives 5 hours and
        // 30 minutes, shown as "+05:30".
        val offsetMillis = timeZone.getOffset(date.time)
        val offsetHours = offsetMillis / (1000 * 60 * 60)
        val offsetMins = Math.abs((offsetMillis / (1000 * 60)) % 60)

        val offsetStr = "%+03d:%02d".format(offsetHours, offsetMins)
        return formatted + offsetStr
    }


    /** Sets [listener] on [view] so that quick repeated taps count once (a safe click listener). */
    @JvmStatic
    fun debounceMultiClick(view: View, listener: View.OnClickListener) = util.setSafeClickListener(view, listener)

    @JvmStatic
    fun debounceMultiClick(view: View, onClick: (View) -> Unit) = util.setSafeClickListener(view, onClick)

    @JvmStatic
    fun runIfNotDestroyed(activity: Activity?, callback: () -> Unit) {
        // A null or destroyed activity skips the callback.
        activity?.takeIf { !it.isDestroyed }?.let { callback() }
    }

    fun setOnSafeClickListener(
        view: View,
        onSafeClick: (View) -> Unit
    ) {
        // Each call has its own lastClickTime, so every view debounces on its own: after an
        // accepted tap, taps within 800 ms are dropped.
        val delay = 800L
        var lastClickTime = 0L

        return view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delay) {
                lastClickTime = now
                onSafeClick(it)
            }
        }
    }
}
