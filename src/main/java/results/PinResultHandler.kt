package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationUseCase

/**
 * An activity result handed to its owner, chosen by kind. Kind 23 is the PIN screen's result
 * for the verification flow (VerificationUseCase.onPinResult); any other kind does nothing.
 */
class PinResultHandler(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            23 -> (target as VerificationUseCase).onPinResult(result)
        }
    }
}
