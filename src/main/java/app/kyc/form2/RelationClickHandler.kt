/*
 * Handles clicks on the relationship field: it moves focus to the form container, marks the
 * current state, starts the relationship duration trace, then shows an ItemListDialog of the
 * fragment's countryList. A pick goes to RelationSelectListener, which stops the trace, and a
 * dismissal goes to DismissListener with 1.
 */
package app.kyc.form2

import android.view.View
import app.analytics.Analytics
import app.dialog.ItemListDialog
import identity.DismissListener
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment
import id.co.alrozo.kyc.R
import ui.binding4.ScrollImageFormBinding

class RelationClickHandler(
    private val binding: ScrollImageFormBinding,
    private val fragment: RelationFragment
) : (View) -> Unit {

    override fun invoke(
        view: View
    ) {

        binding.container.requestFocus()

        fragment.currentState = ScreenAction.ActionRho

        Analytics.startDurationTrace("ma_kyc_relation_relationship_duration")

        val message = fragment.mContext.getString(R.string.kyc_relation_to_relative)

        val dialog = ItemListDialog()
        dialog.title = message
        dialog.items = fragment.countryList
        dialog.onItemSelected = RelationSelectListener(fragment)
        dialog.listType = "GENERAL"
        // The dialog always opens at position -1 with no selected item.
        dialog.selectedPosition = -1
        dialog.selectedItem = null
        dialog.onDismiss = DismissListener(fragment, 1)
        dialog.searchHint = null
        dialog.isSearchable = false
        // The tag names this dialog within the fragment's child fragment manager.
        dialog.show(
            fragment.childFragmentManager,
            "RELATION_RELATIVE"
        )
    }

}
