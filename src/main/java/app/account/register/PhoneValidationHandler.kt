/*
 * Takes a phone validity result and stores it in the activity's isUsernameValid flag. When the
 * result is invalid, it sets the length error text, then updates the phone field's focus state
 * together with that error view.
 */
package app.account.register

import databinding.ActivityRegisterProviderAdditionalDataBinding
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import kotlin.jvm.functions.Function1

class PhoneValidationHandler(private val activity: RegisterProviderAdditionalDataActivity) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        activity.isUsernameValid = isValid
        if (!activity.isUsernameValid) {
            (activity.binding as ActivityRegisterProviderAdditionalDataBinding).tvPhoneNumberError.text = activity.resources.getString(R.string.create_account_phone_error_length)
        }
        // Skipped when the activity has no phone field or the field has no view; the flag and
        // error text are still set.
        activity.phoneNumberField?.view?.let { view ->
            activity.setFieldFocusState(activity.isUsernameValid, view, (activity.binding as ActivityRegisterProviderAdditionalDataBinding).tvPhoneNumberError)
        }
    }
}
