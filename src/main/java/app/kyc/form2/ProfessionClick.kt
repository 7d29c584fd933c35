/*
 * Click handler on the personal step that opens a searchable occupation list whose height is
 * capped from the fragment's pageCount. It focuses the personal data container, starts the
 * occupation timer, marks the field and wires ProfessionSelectListener for the pick.
 */
package app.kyc.form2

import analytics.Analytics
import android.view.View
import app.dialog.ItemListDialog
import app.dialog4.DialogDismissListener
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment
import id.co.alrozo.kyc.R
import databinding.FragmentPersonalBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ProfessionClick(
    private val binding: FragmentPersonalBinding,
    private val fragment: PersonalFragment
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(v: View) {
        binding.llPersonalData.requestFocus()
        Analytics.startTimer("ma_kyc_personal_occupation_duration")

        fragment.currentField = ScreenAction.Occupation

        // Maximum list height for the occupation picker
        val density = fragment.getHostContext().resources.displayMetrics.density
        val itemHeightPx = (
            161 / density
            ) * fragment.pageCount
        // Dividing by density and multiplying back cancel out, leaving roughly 161 px per
        // pageCount. For example, density 2.0 and pageCount 3 give 80.5 * 3 = 241.5, and times 2.0
        // that is 483.0, truncated to 483.
        val dialogHeightPx = (itemHeightPx * density).toInt()

        ItemListDialog().apply {
            title = fragment.getHostContext().getString(R.string.kyc_personal_occupation)
            items = fragment.pendingItems
            listener = ProfessionSelectListener(fragment)
            style = "GENERAL"
            selectedPosition = -1
            selectedItem = null
            dismissListener = DialogDismissListener(fragment, 3)
            maxHeightPx = dialogHeightPx
            showSearch = true
        }.show(fragment.childFragmentManager, "PROFESSION")
    }
}
