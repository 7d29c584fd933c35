/*
 * Turns a scheduled time into a localized "hours to go" or "days to go" string through plural
 * resources. It returns null when the time is null, zero or negative. The input is compared with
 * Calendar.timeInMillis divided by 1000, so it is treated as epoch seconds.
 */
package app.dialogs

import android.content.Context
import app.listeners.ValueListener
import id.co.alrozo.wallet_idr.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DueDateFormatter:ValueListener{
    companion object {
        fun formatTimeLeft(context: Context, scheduleDateMilis: Long?): String? {
            scheduleDateMilis.let { it ->
                it?.takeIf { it > 0 }?.let {

                    val todayEpochSeconds = (Calendar.getInstance().also {
                        it.set(Calendar.MINUTE, 0)
                        it.set(Calendar.SECOND, 0)
                        it.set(Calendar.MILLISECOND, 0)
                    }.timeInMillis / 1000)
                    // Hours are counted from the start of the current hour and truncated: at
                    // 10:37, a schedule at 15:20 today gives 5. Any count of 24 or below, zero and
                    // negative included, takes the hours branch.
                    val hours = TimeUnit.SECONDS.toHours(it - todayEpochSeconds)

                    if (hours > 24) {
                        // Days are counted from local midnight and truncated. At 10:37, a schedule
                        // two days ahead at 15:00 is 53 hours past the start of the hour, so it
                        // takes this branch. It is 63 hours past midnight, which gives 2 days.
                        val days = scheduleDateMilis?.let {
                            it.takeIf { it > 0 }?.let {
                                TimeUnit.SECONDS.toDays(
                                    it - (Calendar.getInstance().also {
                                        it.set(
                                            Calendar.HOUR_OF_DAY,
                                            0
                                        )
                                        it.set(Calendar.MINUTE, 0)
                                        it.set(Calendar.SECOND, 0)
                                        it.set(Calendar.MILLISECOND, 0)
                                    }.timeInMillis / 1000)
                                )
                            }
                        }
                        return context.resources.getQuantityString(R.plurals.days_to_go, (days ?: 0).toInt(), days.toString())
                    } else {
                        return context.resources.getQuantityString(R.plurals.hours_to_go, hours.toInt(), hours.toString())
                    }
                }
            }

            return null
        }
    }
    override fun onValue(data: Any?) {

    }
}
