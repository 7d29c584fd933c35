/*
 * Turns the nationality step's request states into screen updates. Empty shows the progress
 * indicator. Success and Failure refresh the activity and enable or disable the toolbar button,
 * and any other result only refreshes. A success with data while stepIndex is 3 swaps in the
 * identity guidance screen for the selected country. A success without data shows a generic error
 * toast.
 */
package kyc.nationality

import app.api4.ApiResult
import app.profile.CountryDefaults
import id.co.alrozo.R as AppR
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.BaseGuidanceFragment
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.KTPGuidanceFragment
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.PassportGuidanceFragment
import id.co.alrozo.feature.kyc.ui.stepone.nationality.NationalityFragment
import id.co.alrozo.kyc.R
import kyc.stepone.StepOneViewModel
import toast.ToastHelper
import ui.binding4.AlignedToolbarBinding

class NationalityStateObserver(
    private val fragment: NationalityFragment,
    stepOneViewModel: StepOneViewModel,
) : (ApiResult<List<*>>) -> Unit {

    override fun invoke(result: ApiResult<List<*>>) {
        when (result) {
            is ApiResult.Empty -> {
                fragment.setProgressVisible(true)
            }

            is ApiResult.Success -> {
                fragment.refreshActivity()
                (fragment.binding!! as AlignedToolbarBinding).button.isEnabled = true
                val items = result.data
                if (items != null) {
                    when (fragment.stepIndex) {
                        3 -> {
                            // A selected country whose code matches the default country's code
                            // picks the KTP guidance; any other code picks passport guidance.
                            val identityFragment: BaseGuidanceFragment = if (fragment.selectedCountry?.code == CountryDefaults.defaultCountry.code)
                                KTPGuidanceFragment()
                            else
                                PassportGuidanceFragment()

                            // Nothing happens if the fragment has no activity. The back stack
                            // entry lets back undo the replace, using the last two animations.
                            fragment.activity?.supportFragmentManager?.let {
                                it.beginTransaction()
                                    .setCustomAnimations(
                                        AppR.anim.slide_right_in_fade,
                                        AppR.anim.slide_left_out_fade,
                                        AppR.anim.slide_left_in_fade,
                                        AppR.anim.slide_right_out_fade,
                                    )
                                    .replace(R.id.fragment_container_guidance, identityFragment, null)
                                    .addToBackStack("guidanceFragment")
                                    .commit()
                            }
                        }
                    }
                } else {
                    ToastHelper.showToast(
                        fragment.requireContext(),
                        fragment.resources.getString(AppR.string.general_error_generic),
                        102,
                    )
                }
            }

            is ApiResult.Failure -> {
                // A failure disables the button, and the toast text falls back to empty when the
                // message is null.
                fragment.refreshActivity()
                (fragment.binding!! as AlignedToolbarBinding).button.isEnabled = false
                ToastHelper.showToast(
                    fragment.requireContext(),
                    result.message ?: "",
                    102,
                )
            }

            else -> fragment.refreshActivity()
        }
    }
}
