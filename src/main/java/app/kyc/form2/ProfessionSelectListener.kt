/*
 * Handles an occupation pick: it resets the field, stops the occupation timer and shows the name
 * in etProfession. It then saves the id and name through the personal singleton and rechecks
 * completeness.
 */
package app.kyc.form2

import analytics.Analytics
import app.listeners.ResponseCallback
import app.model.GeneralModel
import app.screenstate.ScreenAction
import databinding.FragmentPersonalBinding
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment

class ProfessionSelectListener(
    private val fragment: PersonalFragment
) : ResponseCallback {

    override fun onResponse(data: GeneralModel) {
        fragment.currentField = ScreenAction.Idle
        Analytics.stopTimer("ma_kyc_personal_occupation_duration")
        (fragment.binding as FragmentPersonalBinding).etProfession.setText(data.name)
        val viewModel = fragment.personalViewModel
        // The id and name go into the fifth and sixth of the eight positional arguments after the
        // context.
        viewModel.singleton.savePersonal(
            fragment.requireContext(),
            null, null, null, null, data.id, data.name, null, null
        )
        viewModel.checkingComplete(fragment.requireContext())
    }
}
