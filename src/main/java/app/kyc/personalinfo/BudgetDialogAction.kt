/*
 * Shows a pick-list dialog of monthly trading-budget options from the form config. The selection
 * goes to BudgetSelectionListener, which updates the form and the budget field.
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

class BudgetDialogAction(private val fragment: PersonalInfoFragment, private val binding: FragmentPersonalInfoBinding) : () -> Unit {

    override fun invoke() {
        val options = ArrayList<GeneralModel2>()
        val message = fragment.resources.getString(R.string.monthly_trading_budget_label)
        // This is null while the config is absent or has no trading-budget entry, and that null
        // goes straight to OptionMapper.
        val list = fragment.viewModel.formConfig.value?.tradingBudget?.options
        val items = OptionMapper.toOptions(list)
        val selectionListener = BudgetSelectionListener(fragment, binding)
        // A new dialog and a new listener are built on each call, reading the current config. The
        // tag names the dialog in the child fragment manager.
        ItemListDialog(message, items, selectionListener, "GENERAL", -1, null, null, null, false)
            .show(fragment.childFragmentManager, "BUDGET_FIELDS")
    }
}
