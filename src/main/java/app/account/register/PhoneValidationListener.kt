package app.account.register

import ui.binding.RegisterFormBinding
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import id.co.alrozo.feature.account.ui.create_account.tvPhoneNumberError

class PhoneValidationListener(
	val activity: CreateAccountActivity
) : Function1<Boolean, Unit> {
	override fun invoke(isValid: Boolean) {
		// Error text is replaced only on failure; when valid, the old text stays and only
		// visibility changes.
		activity.isReferralValid = isValid

		// Logic for showing the correct error message
		if (!activity.isReferralValid)
				(activity.binding as RegisterFormBinding).tvPhoneNumberError.text = activity.resources.getString(
                    R.string.create_account_phone_error_length)

		// If the phone field or its view is null, visibility is left as it was.
		activity.phoneFn?.view?.let {
			activity.setFieldState((activity.isReferralValid), it, (activity.binding as RegisterFormBinding).tvPhoneNumberError)
		}
	}
}
