/*
 * Advances the step-two flow on a Next click. It reloads local data, then branches on
 * selectedPage. Page 0 checks the birth date against the NIK. Page 3 and above finish the activity
 * with a success result. Any other page moves one page on.
 */
package app.kyc.form2

import android.app.Activity
import android.content.Intent
import android.view.View
import app.dialog4.KycBirthDateHelper
import app.profile.CountryDefaults
import app.profile.UserProfile
import dates.DateFormatter
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity

class StepTwoNextClickHandler(
    private val activity: StepTwoActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Skipped when context is null.
        activity.context?.let { activity.viewModel.loadLocalData(it) }
        when (activity.selectedPage) {
            0 -> {
                val birthDate = activity.personalData?.birthDate
                // The calendar is overwritten only when a birth date exists. Otherwise it keeps
                // its current time, and a null calendar yields "".
                if (birthDate != null) activity.birthCalendar?.time = DateFormatter.parseDate(birthDate, "yyyy-MM-dd")
                // On a match, the prefix increment moves selectedPage from 0 to 1 before
                // selectPage reads it. On a mismatch, a user whose nationality equals the default
                // country's name gets the review dialog and stays on page 0. Everyone else moves
                // on anyway.
                if (KycBirthDateHelper.isDateOfBirthMatchingNik(
                        activity.personalData?.nik ?: "",
                        KycBirthDateHelper.extractNikDateDigits(
                            activity.birthCalendar?.time?.let { DateFormatter.formatDate("dd-MM-yyyy", it) } ?: ""
                        ),
                        activity.personalData?.gender ?: ""
                    )
                ) activity.selectPage(++activity.selectedPage)
                else if (activity.viewModel.localDataLive.value?.nationality == CountryDefaults.defaultCountry.name)
                    activity.showReviewDialog(NikDateNavigator(activity))
                else activity.selectPage(++activity.selectedPage)
            }
            in 3..Int.MAX_VALUE -> {
                // Lazily creates the shared profile instance
                val profile = UserProfile.instance ?: synchronized(UserProfile::class.java) {
                    UserProfile.instance ?: UserProfile().also { UserProfile.instance = it }
                }
                // Marks step two verified on the shared profile, then returns RESULT_OK to the
                // caller with StatusStepTwo set to true.
                profile.stepTwoVerified = true
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("StatusStepTwo", true))
                activity.finish()
                // finish() does not end this method, so this reload still runs after it.
                activity.context?.let { activity.viewModel.loadLocalData(it) }
            }
            else -> activity.selectPage(++activity.selectedPage)
        }
    }
}
