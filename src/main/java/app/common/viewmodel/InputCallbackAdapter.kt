/*
 * Forwards a verification result to the fragment's presenter, copying the result map into a
 * HashMap and passing false and a null message. The callback's own message is dropped, and nothing
 * happens when the presenter is null.
 */
package app.common.viewmodel

import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseFragment
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.VerificationOptionView
import java.util.HashMap

class InputCallbackAdapter(
    private val fragment: VerificationBaseFragment
) : VerificationOptionView.ResultCallback {
    override fun onResult(map: Map<String, String>, isVerified: Boolean, message: String) {
        fragment.presenter?.onVerified(isVerified, HashMap(map), false, null)
    }

    override fun onError(code: Int, message: String?) {}
}
