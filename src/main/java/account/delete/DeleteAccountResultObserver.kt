/*
 * Handles ApiResult values carrying an AssetSummary for the deletion screen. A balance below one
 * goes straight to confirmation. A higher balance opens a warning dialog with two buttons:
 * DeleteSuccessCallback finishes the screen with an OK result, and ContinueDeleteCallback opens
 * the confirm step.
 */
package account.delete

import app.api4.ApiResult
import app.status.model.AssetSummary
import dialogmodel.DialogType
import dialogmodel.ButtonType
import dialogmodel.TextType
import app.dialog.ActionDialog
import toast.ToastHelper
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity

class DeleteAccountResultObserver(
    private val activity: DeleteAccountActivity
) : (ApiResult<*>) -> Unit {
    /**
     * Empty shows loading. Success dismisses loading and checks the remaining assets. Failure
     * dismisses loading and shows a toast.
     */
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Empty) {
            activity.showLoading(true)
        } else if (result is ApiResult.Success) {
            activity.dismissLoading()
            // A null summary only dismisses loading and does nothing else.
            val data = result.data as AssetSummary?
            if (data == null) {
            } else {
                val balance = data.btcEstimation
                // A missing estimation is ignored. Otherwise it is compared as a double: for
                // example 0.4 goes to confirm, while 1.0 or 2.5 opens the warning dialog.
                if (balance == null) {
                } else if (balance.toDouble() < 1.0) {
                    DeleteAccountActivity.navigateToConfirm(activity)
                } else {
                    val title = activity.getString(R.string.delete_account_remaining_assets_warning_title)
                    val desc = activity.getString(R.string.delete_account_remaining_assets_warning_desc)
                    val textType = TextType(
                        text = desc,
                        alignment = 8388611
                    )
                    val withdrawText = activity.getString(R.string.delete_account_remaining_assets_withdraw_button)
                    // The first button finishes the deletion screen with RESULT_OK through
                    // DeleteSuccessCallback.
                    val primary = ButtonType(
                        style = id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                        content = withdrawText,
                        callback = DeleteSuccessCallback(activity)
                    )
                    val continueText = activity.getString(R.string.delete_account_remaining_assets_continue_button)
                    // The second button continues to the confirm step despite the remaining
                    // balance.
                    val secondary = ButtonType(
                        style = id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                        content = continueText,
                        callback = ContinueDeleteCallback(activity)
                    )
                    val dialogType = DialogType(
                        imgType = 2,
                        buttonAlignment = 1,
                        title = title,
                        textType = textType,
                        buttonType = arrayListOf(primary, secondary)
                    )
                    val dialog = ActionDialog()
                    dialog.dialogType = dialogType
                    dialog.gravity = 17
                    // No dismiss or close handlers are set, so closing the dialog triggers nothing
                    // extra.
                    dialog.onDismiss = null
                    dialog.onClose = null
                    dialog.show(activity.getSupportFragmentManager(), "")
                }
            }
        } else if (result is ApiResult.Failure) {
            activity.dismissLoading()
            val message = result.message
            // A failure without a message, or with no context available, only dismisses loading
            // and shows no toast.
            if (message == null) {
                return
            }
            val context = activity.context
            if (context == null) {
            } else {
                ToastHelper.showToast(context, message, 102)
            }
        }
    }
}
