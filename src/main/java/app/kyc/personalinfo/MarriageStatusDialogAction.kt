/*
 * Opens a pick-list dialog of marriage-status options from the form config. The choice goes to
 * MarriageStatusSelectionListener, which also shows or hides the partner-name fields.
 */
package app.kyc.personalinfo

import app.dialog.ItemListDialog
import app.api4.GeneralModel2
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment
import id.co.alrozo.usstock_kyc.R
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kycbinding.FragmentPersonalInfoBinding
import kycmapper.OptionMapper

class MarriageStatusDialogAction(private val fragment: PersonalInfoFragment, private val binding: FragmentPersonalInfoBinding) : () -> Unit {

    override fun invoke() {
        val options = ArrayList<GeneralModel2>()
        val message = fragment.getString(R.string.marriage_status)
        // This is null until the config has a marriage-status entry, and that null is passed to
        // OptionMapper unchanged.
        val list = fragment.viewModel.formConfig.value?.marriageStatus?.options
        val items = OptionMapper.toOptions(list)
        val selectionListener = MarriageStatusSelectionListener(fragment, binding)
        // The list is rebuilt per invoke. The tag names this dialog in the child fragment manager.
        ItemListDialog(message, items, selectionListener, "GENERAL", -1, null, null, null, false)
            .show(fragment.childFragmentManager, "MARRIAGE_STATUS")
    }
}
