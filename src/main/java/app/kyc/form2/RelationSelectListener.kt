/*
 * Handles a chosen relationship item. It resets the state, stops the trace started by
 * RelationClickHandler, shows the item's name in the first input, saves its key as relation and
 * its name as relationCode, and then runs the completion check.
 */
package app.kyc.form2

import app.analytics.Analytics
import app.api4.GeneralModel2
import app.kycform.saveRelationData
import app.listeners.ResponseCallback
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment
import ui.binding4.ScrollImageFormBinding

class RelationSelectListener(private val fragment: RelationFragment) : ResponseCallback {

    override fun onResponse(
        value: GeneralModel2
    ) {

        fragment.currentState = ScreenAction.ActionNu

        Analytics.stopDurationTrace("ma_kyc_relation_relationship_duration")

        (fragment.binding as ScrollImageFormBinding).inputOne.setText(value.name)

        val viewModel = fragment.viewModel

        viewModel.singleton.saveRelationData(
            fragment.requireContext(),
            relation = value.key,
            relationCode = value.name
        )

        // This runs after the save, so the check sees the new relation.
        viewModel.checkCompletion(fragment.requireContext())
    }
}
