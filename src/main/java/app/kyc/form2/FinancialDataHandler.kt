package app.kyc.form2

import android.view.View
import app.profile.CountryDefaults
import app.profile.UserProfile
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import ui.binding4.ScrollEditFormBinding

/**
 * Handler to apply loaded user profile data to financial form fields
 */
class FinancialDataHandler(private val fragment: FinancialFragment) : (UserProfile) -> Unit {

    /**
     * accountType is given the nationality code.
     */
    override fun invoke(profile: UserProfile) {
        fragment.nik = profile.nik
        fragment.accountType = profile.nationality

        // The three fields appear only when the nationality equals the default country code.
        // Otherwise they are GONE and take no layout space.
        if (profile.nationality == CountryDefaults.defaultCountry.code) {
            (fragment.binding as ScrollEditFormBinding).let { binding ->
                binding.titleText.visibility = View.VISIBLE
                binding.inputFour.visibility = View.VISIBLE
                binding.inputThree.visibility = View.VISIBLE
            }
        } else {
            (fragment.binding as ScrollEditFormBinding).let { binding ->
                binding.titleText.visibility = View.GONE
                binding.inputFour.visibility = View.GONE
                binding.inputThree.visibility = View.GONE
            }
        }

        // selectedOption is assigned first, so updateNpwpField receives the freshly loaded value.
        fragment.selectedOption = profile.npwpTypeId
        FinancialFragment.updateNpwpField(fragment, fragment.selectedOption, false)
    }
}
