/*
 * Opens a pick-list dialog of home-ownership options from the form config. The picked item goes to
 * HomeOwnershipSelectionListener, which records it in the form and the ownership field.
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

class HomeOwnershipDialogAction(private val fragment: PersonalInfoFragment, private val binding: FragmentPersonalInfoBinding) : () -> Unit {

    override fun invoke() {
        val options = ArrayList<GeneralModel2>()
        val message = fragment.getString(R.string.home_ownership_status)
        // This is null if the config is not loaded or has no house-ownership entry, and
        // OptionMapper gets that null.
        val list = fragment.viewModel.formConfig.value?.houseOwnership?.options
        val items = OptionMapper.toOptions(list)
        val selectionListener = HomeOwnershipSelectionListener(fragment, binding)
        // The options are read on each invoke, so they follow the latest config. The tag
        // identifies the dialog in the child fragment manager.
        ItemListDialog(message, items, selectionListener, "GENERAL", -1, null, null, null, false)
            .show(fragment.childFragmentManager, "HOME_OWNERSHIP")
    }
}
