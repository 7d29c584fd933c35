/*
 * Maps each ApiResult of a PIN change onto the screen. Empty hides loading, and Success opens a
 * one-button success dialog. Failure clears the PIN entry and shows the server message. Any other
 * result shows loading.
 */
package app.feature.pin

import app.ui.binding.PinLockBinding
import app.api4.ApiResult
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R as R_Res
import id.co.alrozo.auth.R
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import app.pin.AuthDismissListener
import toast.ToastHelper

/**
 * Shows the success dialog after a PIN change, or the error message when the change failed.
 */
class PinChangeSuccessHandler(val activity: PinActivity) : (ApiResult<*>) -> Unit {
	override fun invoke(apiResult: ApiResult<*>) {
		if (apiResult is ApiResult.Empty) {
			activity.showLoading(false)
		} else if (apiResult is ApiResult.Success<*>) {
			// The dialog has the success icon and one OK button wired to ButtonAction. No
			// action-click handler is set, so closing it runs AuthDismissListener with code 1.
			activity.dismissLoading()
			val dialogTitle = activity.getString(R.string.pin_change_success_title)
			val textType = TextType(activity.getString(R.string.pin_change_success_desc), R_Res.attr.design_system_dark_graylish_blue, 17)
			val buttonType = ButtonType(R_Res.style.ButtonPrimaryMatchWidth_Small, activity.getString(R_Res.string.general_ok), ButtonAction(activity))
			val dialogType = DialogType(0, 5, 0, false, null, dialogTitle, textType, listOf(buttonType), R_Res.drawable.ic_success, 0)
			val lifecycleRouter = activity
			val authDismissListener = AuthDismissListener(lifecycleRouter, 1)
			val actionDialog = ActionDialog()
			actionDialog.dialogType = dialogType
			actionDialog.gravity = 17
			actionDialog.onDismissListener = authDismissListener
			actionDialog.onActionClick = null
			actionDialog.show(activity.supportFragmentManager, "")
		} else if (apiResult is ApiResult.Failure) {
			activity.dismissLoading()
			// The activity's PIN state and the lock view are both reset so the user can type
			// again. A toast follows only when both a context and a message are present.
			activity.resetPinView()
			(activity.binding!! as PinLockBinding).pinLockView.resetPinLockView()
			val context = activity.context
			if (context != null) {
				val message = apiResult.message
				if (message != null) {
					ToastHelper.showToast(context, message, 102, true)
				}
			}
		} else {
			activity.showLoading(true)
		}
	}
}
