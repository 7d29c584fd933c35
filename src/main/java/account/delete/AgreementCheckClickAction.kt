/*
 * Toggles the agreement checkbox on the confirm screen. Unticking clears the agreed flag and
 * disables the button. Ticking leaves the flag false and opens the terms dialog instead.
 */
package account.delete

import android.view.View
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity
import ui.binding.CheckFormBinding
import app.tnc.dialog.DeleteAccountTncDialog

class AgreementCheckClickAction(
    private val binding: CheckFormBinding,
    private val activity: DeleteAccountConfirmActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val ctx = activity
        if (ctx.isAgreed) {
            ctx.isAgreed = false
            binding.checkBox.isChecked = ctx.isAgreed
            binding.button.isEnabled = activity.isAgreed
        } else {
            // The box is re-synced to the still-false flag, so it stays unticked until something
            // sets isAgreed.
            binding.checkBox.isChecked = ctx.isAgreed
            val c = activity
            val dialog: DeleteAccountTncDialog = c.presenter
            val fm = c.supportFragmentManager
            dialog.htmlContent = c.reason.orEmpty()
            val tag = dialog.dialogKey
            // The dialog is shown only if no fragment with its key is attached; otherwise the
            // presenter dialog is dismissed.
            if (fm.findFragmentByTag(tag) == null) {
                dialog.show(fm, tag)
            } else {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
