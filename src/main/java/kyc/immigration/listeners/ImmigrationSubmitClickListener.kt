/*
 * Submits the immigration form. It sends the typed number and the footer's date text to the
 * immigration view model through updateFormData. It then sets the result view model's state to the
 * idle step instance, in that order.
 */
package kyc.immigration.listeners

import android.view.View
import id.co.alrozo.feature.kyc.ui.stepone.result.OcrStep
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment
import ui.binding4.MixedFormBinding

internal class ImmigrationSubmitClickListener(
    private val fragment: ImmigrationDocumentFragment,
    private val binding: MixedFormBinding
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.immigrationViewModel.updateFormData(
            requireContext = fragment.requireContext(),
            kitasNumber = binding.input.text.toString(),
            kitasExpired = binding.footerText.text.toString()
        )

        fragment.resultViewModel.state.value = OcrStep.IdleStep.instance
    }
}
