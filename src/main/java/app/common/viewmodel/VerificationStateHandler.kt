/*
 * Drives the verification activity from a result state: Empty shows loading, Success finishes with
 * the result, and Failure shows an attention dialog built from the failure message. The dialog's
 * single button runs SessionRefreshCallback, which forces a logout and then calls finishAffinity.
 * Any other state, including null, is ignored.
 */
package app.common.viewmodel

import app.api4.ApiResult
import app.dialog.ActionDialog
import app.dialogcallback.UnlockAction
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity

class VerificationStateHandler(
    private val activity: VerificationBaseActivity
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (state) {
            is ApiResult.Empty<*> -> {
                activity.showLoading(true)
            }
            is ApiResult.Success<*> -> {
                activity.finishWithResult()
            }
            is ApiResult.Failure<*> -> {
                // Loading is dismissed and the current fragment, if any, gets showError("")
                // before the dialog appears.
                activity.dismissLoading()
                activity.getCurrentFragment()?.showError("")
                val dialogTitle = activity.getString(R.string.general_attention)
                // A null failure message becomes empty text, so the dialog still opens with only
                // its title.
                val desc = TextType(state.message ?: "", R.attr.design_system_dark_graylish_blue, 17)
                val button = ButtonType(
                    R.style.ButtonPrimaryMatchWidth_Small,
                    activity.getString(R.string.general_i_understood),
                    SessionRefreshCallback(activity)
                )
                val dialog = DialogType(
                    type = 5,
                    illustrationRes = R.drawable.ic_illus_dekorasi_general_attention,
                    illustrationTint = 0,
                    title = dialogTitle,
                    topText = desc,
                    buttons = listOf(button)
                )
                // Dismissal runs UnlockAction, which is separate from the button's logout path.
                val listener = UnlockAction(activity, 1)
                val dialogFragment = ActionDialog()
                dialogFragment.dialogType = dialog
                dialogFragment.gravity = 80
                dialogFragment.onDismissListener = listener
                dialogFragment.onActionClick = null
                dialogFragment.show(activity.supportFragmentManager, "")
            }
        }
    }
}
