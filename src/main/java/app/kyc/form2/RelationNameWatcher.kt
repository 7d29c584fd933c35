/*
 * Saves the relation name to the step-two singleton after every text change and then runs the
 * completion check again. The before-change and on-change callbacks do nothing.
 */
package app.kyc.form2

import android.text.Editable
import android.text.TextWatcher
import app.kycform.saveRelationData
import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment

class RelationNameWatcher(
    private val fragment: RelationFragment
) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        startIndex: Int,
        deletedCount: Int,
        addedCount: Int
    ) {

    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        startIndex: Int,
        deletedCount: Int,
        addedCount: Int
    ) = Unit

    override fun afterTextChanged(
        editable: Editable?
    ) {

        val viewModel = fragment.viewModel

        // A null editable gives the text "null" here, not an empty string.
        viewModel.singleton.saveRelationData(
            fragment.requireContext(),
            relationName = editable.toString()
        )

        // This runs after the save, so the check sees the new name.
        viewModel.checkCompletion(
            fragment.requireContext()
        )
    }

}
