/*
 * Opens ValidateNikDateActivity for review. It first loads the stored birth date into the
 * activity's calendar, then launches through the activity's result launcher with NIK, gender,
 * birth date and nationality extras.
 */
package app.kyc.form2

import android.content.Intent
import app.kyc4.NikDateNavigation
import dates.DateFormatter
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import id.co.alrozo.feature.kyc.ui.steptwo.ValidateNikDateActivity
import java.util.Date

class NikDateNavigator(private val activity: StepTwoActivity) : NikDateNavigation {
    override fun onReviewData() {
        // If there is no birth date, or parsing yields null, the calendar is set to now. If
        // birthCalendar is null, nothing is set.
        activity.birthCalendar?.time = activity.personalData?.birthDate?.let { DateFormatter.parseDate(it, "yyyy-MM-dd") } ?: Date()
        activity.resultLauncher.launch(Intent(activity, ValidateNikDateActivity::class.java).apply {
            putExtra("nik", activity.personalData?.nik ?: "")
            putExtra("gender", activity.personalData?.gender ?: "")
            // The stored "yyyy-MM-dd" date is sent as "dd-MM-yyyy", so 1990-05-17 becomes
            // 17-05-1990. The extra is null when the calendar is null.
            putExtra("date_of_birth", activity.birthCalendar?.time?.let { DateFormatter.formatDate("dd-MM-yyyy", it) })
            putExtra("nationality", activity.personalData?.nationality ?: "")
        })
    }
}
