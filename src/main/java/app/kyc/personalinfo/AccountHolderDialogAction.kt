/*
 * Opens a pick-list dialog of account-holder options taken from the view model's form config. The
 * chosen item goes to AccountHolderSelectionListener, which stores it in the form and shows it in
 * the field.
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

class AccountHolderDialogAction(private val fragment: PersonalInfoFragment, private val binding: FragmentPersonalInfoBinding) : () -> Unit {

    override fun invoke() {
        val options = ArrayList<GeneralModel2>()
        val message = fragment.resources.getString(R.string.account_holder_label)
        // This is null when the config has not loaded or lacks this field, and that null is passed
        // to OptionMapper unchanged.
        val list = fragment.viewModel.formConfig.value?.whoUseAccount?.options
        val items = OptionMapper.toOptions(list)
        val selectionListener = AccountHolderSelectionListener(fragment, binding)
        // The list is rebuilt on each invoke, so config updates show on the next open. The tag
        // names this dialog in the child fragment manager.
        ItemListDialog(message, items, selectionListener, "GENERAL", -1, null, null, null, false)
            .show(fragment.childFragmentManager, "ACCOUNT_HOLDER_FIELDS")
    }
}
