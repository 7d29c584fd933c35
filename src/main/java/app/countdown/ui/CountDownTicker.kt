/*
 * Drives a CountDownTimerView: it ticks once per second, renders the remaining time with the
 * view's pattern, and calls the view's finish callback at the end.
 */
package app.countdown.ui

import android.os.CountDownTimer
import id.co.alrozo.core.core_common.shared_component.countdowntimer.CountDownTimerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CountDownTicker(private val view: CountDownTimerView, millis: Long) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        val date = Date(millisUntilFinished)
        val timeFormat = SimpleDateFormat(view.formatPattern, Locale.getDefault())
        // UTC makes the remaining milliseconds format as a duration. For example, 90000 ms shows
        // as 00:01:30 with HH:mm:ss in any device zone.
        timeFormat.timeZone = TimeZone.getTimeZone("UTC")
        view.setText(timeFormat.format(date))
    }

    override fun onFinish() {
        // With a null callback, finishing does nothing.
        view.onTimerFinished?.invoke()
    }
}
