package app.kyc.form2

import app.kyc.model.FinancialData
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import ui.binding4.ScrollEditFormBinding

class FinancialBindLambda(val activity: FinancialFragment) : (FinancialData) -> Unit {
    override fun invoke(data: FinancialData) {
        // Throws if the fragment's binding is null or not a ScrollEditFormBinding, so call only
        // while its view exists.
        val binding = activity.binding!! as ScrollEditFormBinding
        binding.inputSeven.setText(data.seven)
        binding.inputFive.setText(data.five)
        binding.inputTwo.setText(data.two)
        binding.inputSix.setText(data.six)
        binding.inputOne.setText(data.one)
        binding.inputFour.setText(data.four)
        binding.inputThree.setText(data.three)
        // selectedOption is set before updateNpwpField runs.
        activity.selectedOption = data.npwpTypeId
        activity.updateNpwpField(data.npwpTypeId, false)
    }
}
