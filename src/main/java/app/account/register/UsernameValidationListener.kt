/*
 * Turns a numeric username check result into field state. The result sets the activity's isLoading
 * flag, setFieldState styles etUsername and its error view with that flag, and then an error text
 * is picked.
 */
package app.account.register

import ui.binding.RegisterFormBinding
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import id.co.alrozo.feature.account.ui.create_account.etUsername
import id.co.alrozo.feature.account.ui.create_account.tvUsernameError

class UsernameValidationListener(
	val activity: CreateAccountActivity
) : Function1<Int?, Unit> {
	override fun invoke(validationResult: Int?) {
		// Only 0 gives true, and null or any other value gives false.
		activity.isLoading = (validationResult == 0)
		// The error text is set on every call: 1 shows the length message, while 0, null or any
		// other value shows the regex message.
		activity.setFieldState((activity.isLoading), (activity.binding as RegisterFormBinding).etUsername, (activity.binding as RegisterFormBinding).tvUsernameError)
		// Logic for showing the correct error message
		if (validationResult != 1)
			(activity.binding as RegisterFormBinding).tvUsernameError.text = activity.getString(R.string.create_account_username_error_regex)
		else
			(activity.binding as RegisterFormBinding).tvUsernameError.text = activity.getString(R.string.create_account_username_error_length)
	}
}
