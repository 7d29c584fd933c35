package firebase.auth

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import authcallback.AuthCallbackRegistry

/**
 * The result callback of a verification launcher; [kind] says which launcher it serves.
 * Kind 22 is the verification screen of a flow: a completed verification has already reached the
 * flow through [AuthState.callbacks], so only a screen left without a result is reported, as a
 * dismissal. Other kinds ignore the result.
 */
class ResultCallback(private val target: Any?, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            22 -> if (result.resultCode != Activity.RESULT_OK) (target as? AuthCallbackRegistry.AuthListener)?.onDismiss()
        }
    }
}
