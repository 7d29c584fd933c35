package app.account.register

import databinding.ActivityRegisterProviderAdditionalDataBinding
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity

/**
 * The provider sign-up form's referral check, as [ReferralValidationListener] is the email form's:
 * 0 marks the code valid and hides the error; code 1 shows the length message, null and any other
 * code the pattern message.
 */
class ReferralValidationHandler(private val activity: RegisterProviderAdditionalDataActivity) : (Int?) -> Unit {
    override fun invoke(validationResult: Int?) {
        val binding = activity.binding as ActivityRegisterProviderAdditionalDataBinding
        activity.setFieldFocusState(validationResult == 0, binding.etReferral, binding.tvReferralError)
        binding.tvReferralError.text = if (validationResult != 1) {
            activity.getString(R.string.create_account_username_error_regex)
        } else {
            activity.getString(R.string.create_account_username_error_length)
        }
    }
}
