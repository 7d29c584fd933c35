/*
 * Handles a gender pick: it resets the active field and stops the gender timer. It then shows the
 * label and saves a one-letter code through the personal singleton before rechecking completeness.
 */
package app.kyc.form2

import analytics.Analytics
import app.listeners.ResponseCallback
import app.model.GeneralModel
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment
import databinding.FragmentPersonalBinding

class GenderSelectListener(
    private val fragment: PersonalFragment,
    private val manModel: GeneralModel,
    private val binding: FragmentPersonalBinding
) : ResponseCallback {

    override fun onResponse(data: GeneralModel) {
        fragment.currentField = ScreenAction.Idle
        Analytics.stopTimer("ma_kyc_personal_gender_duration")

        // Picking the man row gives m; any other row, including woman, gives f.
        val genderKey = if (data == manModel) "m" else "f"
        binding.etGender.setText(data.name)

        val viewModel = fragment.personalViewModel
        // Only the fourth of the eight positional arguments after the context is set.
        viewModel.singleton.savePersonal(
            fragment.requireContext(),
            null, null, null, genderKey, null, null, null, null
        )
        viewModel.checkingComplete(fragment.requireContext())
    }
}
