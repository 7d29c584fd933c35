/*
 * Fills the financial form from a loaded profile. It stores nik on the fragment and copies
 * nationality into accountType. The three NPWP views are shown only when nationality equals the
 * default country code and are set to GONE otherwise. It then restores the saved NPWP type.
 */
package app.kyc.form2

import android.view.View
import app.profile.CountryDefaults
import app.profile.UserProfile
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import databinding.FragmentFinancialBinding

/**
 * Handler to apply loaded user profile data to financial form fields
 */
class FinancialDataHandler(private val fragment: FinancialFragment) : (UserProfile) -> Unit {

    override fun invoke(profile: UserProfile) {
        fragment.nik = profile.nik
        fragment.accountType = profile.nationality

        if (profile.nationality == CountryDefaults.defaultCountry.code) {
            fragment.binding.let { binding ->
                binding.tvNPWP.visibility = View.VISIBLE
                binding.etNPWPType.visibility = View.VISIBLE
                binding.etNPWP.visibility = View.VISIBLE
            }
        } else {
            fragment.binding.let { binding ->
                binding.tvNPWP.visibility = View.GONE
                binding.etNPWPType.visibility = View.GONE
                binding.etNPWP.visibility = View.GONE
            }
        }

        fragment.selectedOption = profile.npwpTypeId
        // A null npwpTypeId reaches updateNpwpField as an empty string.
        fragment.updateNpwpField(fragment.selectedOption.orEmpty(), false)
    }
}
