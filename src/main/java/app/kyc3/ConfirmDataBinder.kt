/*
 * Fills the confirm-data form from a user profile. The profile is first stored as the activity's
 * config. The labels are then chosen by nationality, and the four inputs are filled from config,
 * with empty text for any missing value.
 */
package app.kyc3

import app.kyc.form2.StepTwoViewModel
import app.profile.CountryDefaults
import app.profile.UserProfile
import datetime.DateFormatter
import id.co.alrozo.feature.kyc.ui.confirmdata.ConfirmDataActivity
import ui.binding4.FormWithToolbarBinding

class ConfirmDataBinder(val activity: ConfirmDataActivity) : (UserProfile?) -> Unit {
    override fun invoke(userProfile: UserProfile?) {
        val c = activity
        c.config = userProfile
        val binding = c.binding as FormWithToolbarBinding
        val binder: StepTwoViewModel = c.kycViewModel
        val userProfile2 = binder.localDataLive.value
        // Nationality is read from the view model's local data, not from the incoming profile. A
        // null local value counts as not matching, so the passport labels are shown.
        if (userProfile2?.nationality == CountryDefaults.defaultCountry.isoCode) {
            binding.subtitleText.setText(c.resources.getString(id.co.alrozo.kyc.R.string.kyc_nik))
            binding.titleText.setText(c.resources.getString(id.co.alrozo.R.string.general_fullname_ktp))
        } else {
            binding.subtitleText.setText(c.resources.getString(id.co.alrozo.kyc.R.string.kyc_passport_number))
            binding.titleText.setText(c.resources.getString(id.co.alrozo.R.string.general_fullname))
        }
        binding.fourthInput.setText(c.config?.nik ?: "")
        binding.thirdInput.setText(c.config?.fullName ?: "")
        binding.secondInput.setText(c.config?.birthPlace ?: "")
        val textView = binding.firstInput
        val config = c.config
        // A birth date stored as yyyy-MM-dd is shown as dd-MM-yyyy; for example, 1990-03-25
        // becomes 25-03-1990. A null config or date leaves the field empty.
        val birthDate = if (config != null) config.birthDate else null
        if (birthDate != null) {
            return textView.setText(DateFormatter.format("dd-MM-yyyy", DateFormatter.parse(birthDate, "yyyy-MM-dd")))
        }
        textView.setText("")
    }
}
