/*
 * Handles the date chosen in the birth date picker. It hides the form's title text, gives the
 * container a valid background and stores the picked date in the calendar it shares with the
 * picker listener. It then shows that date in the footer, sets the document state to DateSelected
 * and stops the timer started when the picker opened.
 */
package kyc.immigration.listeners

import analytics.Analytics
import android.view.View
import app.listeners.TimeSetListener
import app.screenstate.ScreenKind
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ui.binding4.MixedFormBinding
import unnamed.InputFieldStyles

internal class ImmigrationDateSetListener(
    private val fragment: ImmigrationDocumentFragment,
    private val calendar: Calendar,
    private val binding: MixedFormBinding
) : TimeSetListener {

    override fun onTimeSet(year: Int, month: Int, dayOfMonth: Int) {
        // fragment.binding must be non-null here, or !! throws.
        val screenDataState = fragment.binding!! as MixedFormBinding
        screenDataState.titleText.visibility = View.GONE
        InputFieldStyles.setValidBackground(screenDataState.relativeContainer)

        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        // Locale.US keeps the yyyy-MM-dd text the same on every device locale, for example
        // 2001-03-09.
        binding.footerText.text = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.US
        ).format(calendar.time)

        fragment.documentState = ScreenKind.DateSelected
        Analytics.stopTimer("ma_kyc_step_1_kitas_expired_until_duration")
    }
}
