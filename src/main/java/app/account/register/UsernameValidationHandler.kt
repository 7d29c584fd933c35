/*
 * Takes a username check code. Only 0 marks the activity's phone-verified flag and focus state as
 * valid. The error text is the length message for code 1 and the regex message for anything else,
 * including null and 0.
 */
package app.account.register

import databinding.ActivityRegisterProviderAdditionalDataBinding
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import kotlin.jvm.functions.Function1

class UsernameValidationHandler(private val activity: RegisterProviderAdditionalDataActivity) : (Int?) -> Unit {
    override fun invoke(field: Int?) {
        activity.isPhoneVerified = field != null && field == 0
        activity.setFieldFocusState(activity.isPhoneVerified, (activity.binding as ActivityRegisterProviderAdditionalDataBinding).etUsername, (activity.binding as ActivityRegisterProviderAdditionalDataBinding).tvUsernameError)
        
        // Runs on every call, valid or not; for example, code 2 and null both take this branch.
        if (field == null || field != 1) {
            (activity.binding as ActivityRegisterProviderAdditionalDataBinding).tvUsernameError.text = activity.getString(R.string.create_account_username_error_regex)
        } else {
            (activity.binding as ActivityRegisterProviderAdditionalDataBinding).tvUsernameError.text = activity.getString(R.string.create_account_username_error_length)
        }
    }
}
