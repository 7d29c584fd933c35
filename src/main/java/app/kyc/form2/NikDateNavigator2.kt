/*
 * Opens ValidateNikDateActivity through the activity's result launcher, passing the personal
 * data's NIK, gender, birth date and nationality as extras.
 */
package app.kyc.form2

import android.content.Intent
import app.kyc4.NikDateNavigation
import app.util.date.DateFormatter
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import id.co.alrozo.feature.kyc.ui.steptwo.ValidateNikDateActivity
import java.util.Date

class NikDateNavigator2(
    private val activity: StepTwoActivity
) : NikDateNavigation {
    override fun onReviewData() {
        // Sets birthCalendar from the stored yyyy-MM-dd birth date, or to the current time when
        // there is none; nothing is set if birthCalendar is null.
        activity.birthCalendar?.time =
            activity.personalData?.birthDate?.let { DateFormatter.parse(it, "yyyy-MM-dd") } ?: Date()

        val intent = Intent(activity, ValidateNikDateActivity::class.java)
        // Missing string fields are sent as empty strings rather than left out.
        intent.putExtra("nik", activity.personalData?.nik ?: "")
        intent.putExtra("gender", activity.personalData?.gender ?: "")
        // Sent as dd-MM-yyyy, so "1990-05-17" goes out as "17-05-1990"; the extra is null when
        // birthCalendar is null.
        intent.putExtra(
            "date_of_birth",
            activity.birthCalendar?.time?.let { DateFormatter.format("dd-MM-yyyy", it) }
        )
        intent.putExtra("nationality", activity.personalData?.nationality ?: "")
        activity.resultLauncher.launch(intent, null)
    }
}
