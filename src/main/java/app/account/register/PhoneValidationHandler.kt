package app.account.register

import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import kotlin.jvm.functions.Function1

class PhoneValidationHandler(private val activity: RegisterProviderAdditionalDataActivity) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        activity.isUsernameValid = isValid
        if (!activity.isUsernameValid) {
            activity.binding.tvPhoneNumberError.text = activity.resources.getString(R.string.create_account_phone_error_length)
        }
        activity.phoneNumberField?.view?.let { view ->
            RegisterProviderAdditionalDataActivity.setFieldFocusState(activity, activity.isUsernameValid, view, activity.binding.tvPhoneNumberError)
        }
    }
}
