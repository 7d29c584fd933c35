/*
 * Handles a registration session timeout by hiding the loading indicator. While
 * isPhoneInputEnabled is true, it also shows a retry dialog whose action resets auth state and
 * closes both activities with a timeout result.
 */
package app.account.register

import androidx.fragment.app.DialogFragment
import config.Constants
import dialog.showFailedVerifyDialog
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import firebase.auth.AuthState

class SessionTimeoutCoroutine(
	val verificationOption: VerificationBaseActivity,
	val activity: RegisterProviderAdditionalDataActivity
) {
	fun start() {
		verificationOption.dismissLoading()

		if (activity.isPhoneInputEnabled) {
			// The flag is cleared before the dialog is shown, so repeated timeouts add no further
			// dialogs until the retry action sets it back.
			activity.isPhoneInputEnabled = false
			val df = verificationOption.supportFragmentManager
			activity.apply {
				showFailedVerifyDialog(
					df,
					resources.getString(R.string.registration_time_out_title),
					resources.getString(R.string.registration_time_out_desc),
					resources.getString(R.string.btn_retry_process),
					null,
					"KEY_DIALOG_SESSION_TIMEOUT",
					{
						activity.isPhoneInputEnabled = true

						AuthState.reset()
						(verificationOption.supportFragmentManager.findFragmentByTag(
							"KEY_DIALOG_SESSION_TIMEOUT"
						) as DialogFragment?)?.dismiss()
						activity.setResult(Constants.CREATE_ACCOUNT_SESSION_TIMOUT);
						verificationOption.finish();
						activity.finish();
					},
				)
			}
		}
	}
}
