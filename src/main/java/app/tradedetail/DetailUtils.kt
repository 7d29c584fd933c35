/*
 * Date and id helpers for the trade detail screen; its ValueListener callback does nothing.
 */
package app.tradedetail

import app.listeners.ValueListener
import java.util.Calendar

object DetailUtils : ValueListener {

    @JvmStatic
    fun endOfDayMillis(): Long {
        // Starts from the current time in the default zone and sets hour 23 and minute 59 on the
        // same day; seconds and milliseconds keep their current values.
        val c = Calendar.getInstance()
        c.set(Calendar.HOUR_OF_DAY, 23)
        c.set(Calendar.MINUTE, 59)
        return c.time.time
    }

    @JvmStatic
    fun maskTransactionId(id: String?): String {
        // A null or empty id returns an empty string before any substring is taken.
        if (id.isNullOrEmpty() == true) return ""
        val built = id.substring(0, 20)
        val count = id.length - built.length
        return sequence { repeat(count - 1) { yield("S") } }.joinToString("") + "X"
    }

    override fun onValue(value: Any?) {

    }
}
