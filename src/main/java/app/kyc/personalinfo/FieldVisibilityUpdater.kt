/*
 * Shows or hides the extra personal-info fields as one group, driven by a nullable Boolean. The
 * value is first stored in the fragment's savedFlag. Eight labels and seven inputs are then all
 * shown when it is true and all hidden otherwise, with null counted as hidden. Fields left out of
 * both arrays, such as job title, business field and wealth amount, keep whatever visibility they
 * had.
 */
package app.kyc.personalinfo

import android.widget.TextView
import databinding.FragmentPersonalInfoBinding
import id.co.alrozo.usstock.kyc.ui.component.KycEditText
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment

class FieldVisibilityUpdater(private val fragment: PersonalInfoFragment) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        // Null is accepted here, but a non-null value that is not a Boolean fails this cast.
        val isVisible = param as Boolean?
        fragment.savedFlag = isVisible
        val binding = fragment.binding as FragmentPersonalInfoBinding
        // The flag is read back from savedFlag, just written from param. Comparing with == true
        // turns both null and false into hidden.
        val visible = fragment.savedFlag == true
        
        // tvFinancialTitle has no matching input, hence eight labels against seven inputs.
        val textViews = arrayOf<TextView>(
            binding.tvMothersNameLabel, binding.tvOccupationsLabel, binding.tvFinancialTitle, binding.tvIncomeLabel,
            binding.tvSourceOfFundsLabel, binding.tvAccountPurposeLabel, binding.tvMonthlyBudgetLabel, binding.tvAccountHolderLabel
        )
        if (visible) {
            for (textView in textViews) {
                app.util.SharedHelpers.showView(textView)
            }
        } else {
            for (textView in textViews) {
                app.util.SharedHelpers.hideView(textView)
            }
        }
        
        val editTexts = arrayOf<KycEditText>(
            binding.etMothersName, binding.etOccupations, binding.etIncome, binding.etSourceOfFunds,
            binding.etAccountPurpose, binding.etMonthlyBudget, binding.etAccountHolder
        )
        if (visible) {
            for (editText in editTexts) {
                app.util.SharedHelpers.showView(editText)
            }
        } else {
            for (editText in editTexts) {
                app.util.SharedHelpers.hideView(editText)
            }
        }
    }
}
