package registerprovider

import android.view.View
import databinding.ActivityRegisterProviderAdditionalDataBinding
import firebase.auth.AuthState
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity

/**
 * Whether the provider sign-up form is complete (name, phone and the checks on them): the create
 * button is enabled only then.
 */
class RegisterErrorHandler(private val activity: RegisterProviderAdditionalDataActivity) : (Boolean?) -> Unit {
    override fun invoke(isValid: Boolean?) {
        (activity.binding as ActivityRegisterProviderAdditionalDataBinding).btnCreateAccount.isEnabled = isValid == true
    }
}

/**
 * The provider sign-up's create button: the sign-up is tracked and the register verification
 * opens for the typed phone number; its result comes back to the screen ([AuthState.listener],
 * onResult), which registers the account with the provider.
 */
class CreateAccountClickListener(private val activity: RegisterProviderAdditionalDataActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.trackAnalyticsEvent("ma_signup_submit")
        AuthState.listener = activity
        VerificationActivity.startVerification(
            activity, null, "REGISTER", activity.fullPhoneNumber, null, true, false, "register"
        )
    }
}
