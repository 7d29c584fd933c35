/*
 * Fills the financial fragment's text fields from a FinancialData, mapping each numbered property
 * to one field. It then stores the NPWP type id as the selected option and updates the NPWP field
 * for it, passing false.
 */
package app.kyc.form2

import app.kyc.model.FinancialData
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import databinding.FragmentFinancialBinding

class FinancialBindLambda(val activity: FinancialFragment) : (FinancialData) -> Unit {
    override fun invoke(data: FinancialData) {
        // Throws if the fragment's binding is null, so call only
        // while its view exists.
        val binding = activity.binding
        binding.etYearlyIncome.setText(data.seven)
        binding.etSourceFund.setText(data.five)
        binding.etAccountPurpose.setText(data.two)
        binding.etTradingBudget.setText(data.six)
        binding.etAccountHolder.setText(data.one)
        binding.etNPWPType.setText(data.four)
        binding.etNPWP.setText(data.three)
        activity.selectedOption = data.npwpTypeId
        activity.updateNpwpField(data.npwpTypeId, false)
    }
}
