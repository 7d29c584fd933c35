/*
 * Turns a numeric referral check result into field state on CreateAccountActivity. The result sets
 * isEmailValid, setFieldState styles etReferral and its error view with that flag, and then an
 * error text is chosen.
 */
package app.account.register

import ui.binding.RegisterFormBinding
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import id.co.alrozo.feature.account.ui.create_account.etReferral
import id.co.alrozo.feature.account.ui.create_account.tvReferralError

class ReferralValidationListener(
	val activity: CreateAccountActivity
) : Function1<Int?, Unit> {
	override fun invoke(validationResult: Int?) {
		// Only 0 counts as valid, so null, 1 or any other value sets the flag false.
		activity.isEmailValid = (validationResult == 0)

		// The error text below is written on every call, even for 0. A result of 1 picks the
		// length message, and anything else, including null, picks the regex message.
		activity.setFieldState((activity.isEmailValid), (activity.binding as RegisterFormBinding).etReferral, (activity.binding as RegisterFormBinding).tvReferralError)

		// Logic for showing the correct error message
		if (validationResult != 1)
			(activity.binding as RegisterFormBinding).tvReferralError.text = activity.getString(R.string.create_account_username_error_regex)
		else
			(activity.binding as RegisterFormBinding).tvReferralError.text = activity.getString(R.string.create_account_username_error_length)
	}
}
