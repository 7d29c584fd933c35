package app.feature.pin

import account.auth.VerifyPinEntity
import id.co.alrozo.feature.auth.ui.pin.PinActivity

/**
 * The ID-token step of the PIN screen's 2FA path (AuthRepository.fetchIdToken's callback): with
 * the token in hand the verification screen opens (PinVerificationListener.onSuccess); a failed
 * fetch clears the entered PIN and shows the network error (onFailure).
 */
class ToFlowEntity(activity: PinActivity, request: VerifyPinEntity) : (Boolean, String?) -> Unit {
    private val listener = PinVerificationListener(activity, request)

    override fun invoke(success: Boolean, error: String?) {
        if (success) listener.onSuccess() else listener.onFailure()
    }
}
