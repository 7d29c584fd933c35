/*
 * Handles acceptance of the deletion terms by marking the confirm screen as agreed, then ticking
 * the checkbox and enabling the button from that same flag.
 */
package account.delete

import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity
import ui.binding.CheckFormBinding
import app.listeners.ActionListener

class AgreementAcceptCallback(
    private val binding: CheckFormBinding,
    private val activity: DeleteAccountConfirmActivity
) : ActionListener {
    override fun onAction() {
        activity.isAgreed = true
        binding.checkBox.isChecked = activity.isAgreed
        binding.button.isEnabled = activity.isAgreed
    }
}
