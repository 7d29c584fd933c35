/*
 * Maps PIN check outcomes onto the fragment: success hides loading, marks the PIN verified and may
 * send a 2FA follow-up, while failure hides loading and reports an unverified result.
 */
package app.common.viewmodel

import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseFragment
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.VerificationOptionView
import java.util.HashMap

class PinCallbackAdapter(
    private val fragment: VerificationBaseFragment
) : VerificationOptionView.ActionCallback {
    override fun onRetry() {}

    override fun onVerified(message: String?) {}

    override fun onNext(message: String?) {
        fragment.hideLoading()
        fragment.onPinVerified()
        fragment.option?.type2fa?.let { type2fa ->
            val method = fragment.verificationType?.lowercase() ?: ""
            fragment.sendMa2faRequest(type2fa, method)
        }
    }

    override fun onFailure(message: String?) {
        fragment.hideLoading()
        // Only this exact pair sets the third flag and drops the message; KEY_INVALID_CREDENTIAL
        // under any other typeKey goes on with its message.
        if (message == "KEY_INVALID_CREDENTIAL" && fragment.typeKey == "FORGOT_PIN") {
            fragment.presenter?.onVerified(false, HashMap<String, String>(), true, null)
        } else {
            fragment.presenter?.onVerified(false, HashMap<String, String>(), false, message)
        }
    }
}
