/*
 * Builds and shows the dialog for a failed account unlock, packaged as a no-argument function
 * object so that callers can invoke it like a lambda. The dialog has an empty toolbar, a title, a
 * network-error description, and two buttons stacked vertically. The retry button passes the same
 * host and account id to UnlockResultListener. The cancel button gets a new BiometricManager.
 * Every string is read from the host's context each time invoke runs.
 */
package account.unlock

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager
import app.dialog.ActionDialog
import auth.BiometricManager
import dialogmodel.ButtonType
import dialogmodel.DialogComponentModel
import dialogmodel.HeaderType
import dialogmodel.TextType
import dialogmodel.ToolbarType
import id.co.alrozo.R

class ShowUnlockFailedDialogAction(
    private val host: VerifyUnlockAccountLiveness,
    private val fragmentManager: FragmentManager,
    private val accountId: String
) : () -> Unit {
    override fun invoke() {
        DialogComponentModel(
            toolbarItem = ToolbarType(),
            headerItem = HeaderType(
                title = host.getContext().getString(R.string.dialog_title_unlock_account_failed)
            ),
            descriptionItem = TextType(
                text = host.getContext().getString(R.string.generic_error_network),
                textColor = R.attr.design_system_dark_graylish_blue,
                textSize = 17
            ),
            buttonGroupItem = mutableListOf(
                ButtonType(
                    style = R.style.ButtonPrimaryMatchWidth_Small,
                    title = host.getContext().getString(R.string.general_retry),
                    buttonAction = UnlockResultListener(host, accountId)
                ),
                ButtonType(
                    style = R.style.ButtonMediumWhiteMatchWidth,
                    title = host.getContext().getString(R.string.general_cancel),
                    buttonAction = BiometricManager()
                )
            ),
            buttonOrientation = LinearLayoutCompat.VERTICAL
        ).apply {
            // The dialog is built inside apply, so `this` is the model constructed just above. It
            // is shown under an empty fragment tag.
            ActionDialog.Builder()
                .dialogType(this)
                .build()
                .show(fragmentManager, "")
        }
    }
}
