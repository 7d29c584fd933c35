/*
 * Opens a pick-list dialog of account-purpose options built from the view model's form config. The
 * picked item is handed to AccountPurposeSelectionListener, which writes it to the form and the
 * purpose field.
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

class AccountPurposeDialogAction(private val fragment: PersonalInfoFragment, private val binding: FragmentPersonalInfoBinding) : () -> Unit {

    override fun invoke() {
        val options = ArrayList<GeneralModel2>()
        val message = fragment.resources.getString(R.string.account_purpose_label)
        // This is null if the config is not loaded or has no reason-to-open entry, and
        // OptionMapper receives that null as is.
        val list = fragment.viewModel.formConfig.value?.reasonOpenAccount?.options
        val items = OptionMapper.toOptions(list)
        val selectionListener = AccountPurposeSelectionListener(fragment, binding)
        // The options are read afresh on every invoke. The tag identifies this dialog in the
        // fragment's child fragment manager.
        ItemListDialog(message, items, selectionListener, "GENERAL", -1, null, null, null, false)
            .show(fragment.childFragmentManager, "ACCOUNT_PURPOSE_FIELDS")
    }
}
