package app.account.register

import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import kotlin.jvm.functions.Function1

class UsernameValidationHandler(private val activity: RegisterProviderAdditionalDataActivity) : (Int?) -> Unit {
    override fun invoke(field: Int?) {
        activity.isPhoneVerified = field != null && field == 0
        RegisterProviderAdditionalDataActivity.setFieldFocusState(activity, activity.isPhoneVerified, activity.binding.etUsername, activity.binding.tvUsernameError)
        
        if (field == null || field != 1) {
            activity.binding.tvUsernameError.text = activity.getString(R.string.create_account_username_error_regex)
        } else {
            activity.binding.tvUsernameError.text = activity.getString(R.string.create_account_username_error_length)
        }
    }
}
