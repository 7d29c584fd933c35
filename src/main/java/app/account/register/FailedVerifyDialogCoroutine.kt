/*
 * Shows the failed-verification dialog on the registration activity with a title, message, button
 * text and warning icon from resources. When the dialog is dismissed, the shared DismissAction
 * resets AuthState.
 */
package app.account.register

import dialog.showFailedVerifyDialog
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import firebase.auth.AuthState

class FailedVerifyDialogCoroutine(
	val activity: RegisterProviderAdditionalDataActivity,
	val message: String?
) {
	fun start() {
		activity.apply {
			// A null message is shown as an empty body.
			showFailedVerifyDialog(
				supportFragmentManager,
				resources.getString(R.string.dialog_title_failed_verify_title),
				message ?: "",
				resources.getString(R.string.dialog_title_failed_verify_button_text),
				R.drawable.ic_warning_1,
				dismissAction = DismissAction.DISMISS_ACTION
			)
		}
	}

	/**
	 * The private constructor and the companion instance make every dialog share the single
	 * DISMISS_ACTION.
	 */
	class DismissAction private constructor(): Function0<Unit> {
		override fun invoke() {
			AuthState.reset()
		}

		companion object {
			val DISMISS_ACTION = DismissAction()
		}
	}
}
