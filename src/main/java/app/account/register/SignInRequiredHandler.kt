package app.account.register

import firebase.auth.AuthState
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity

/**
 * Runs once the pre-register token is saved: the account still has to sign in, so the phone
 * number is verified first (REGISTER_GOOGLE, as the screen's own OTP start does); the verification
 * result comes back to the activity's onResult, which registers and signs in.
 */
class SignInRequiredHandler(
    private val activity: RegisterProviderAdditionalDataActivity
) : () -> Unit {
    override fun invoke() {
        AuthState.listener = activity
        val isNew = NewVerificationUseCase.isNewVerification(activity, "register_social_auth")
        VerificationActivity.start(
            context = activity,
            type = "REGISTER_GOOGLE",
            externalId = activity.fullPhoneNumber,
            isNavigateBack = !isNew,
            isFromRegisterGoogle = isNew,
            flow = if (isNew) "register_social_auth" else null,
        )
    }
}
