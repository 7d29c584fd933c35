/*
 * Locks or unlocks the no-invoice deposit confirmation form. Calling it with a flag applies that
 * flag to every input, the proof upload button, the terms checkbox and the confirm button, and
 * shows the upload hint only when the flag is true.
 */
package app.deposit2

import android.view.View
import app.ui.binding2.NoInvoiceLayoutBinding
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity

class ConfirmationButtonToggle(private val activity: DepositConfirmationNoInvoiceActivity) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // The cast throws ClassCastException if the activity holds any other binding type.
        val binding = activity.binding as NoInvoiceLayoutBinding
        binding.accountNameInput.isEnabled = enabled
        binding.accountNumberInput.isEnabled = enabled
        binding.bankInput.isEnabled = enabled
        binding.transferDateInput.isEnabled = enabled
        binding.noteInput.isEnabled = enabled
        binding.amountInput.isEnabled = enabled
        binding.proofUploadButton.isEnabled = enabled
        binding.termsCheckBox.isEnabled = enabled
        binding.uploadHint.visibility = if (!enabled) View.GONE else View.VISIBLE
        binding.confirmButton.isEnabled = enabled
        return
    }
}
