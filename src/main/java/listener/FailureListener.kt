package listener

import android.app.Activity
import app.attestation.IntegrityCallback
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.integrity.IntegrityServiceException

/**
 * A failed Play Integrity token request, handed to [callback] as IntegrityTokenRequester does: an
 * IntegrityServiceException (it has an error code) to onException, any other to onFailure, both
 * with the [flow] name. [kind] is the caller's request code and changes nothing here.
 */
@Suppress("UNUSED_PARAMETER")
class FailureListener(
    activity: Activity,
    private val flow: String,
    private val callback: IntegrityCallback,
    kind: Int
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (exception is IntegrityServiceException) {
            callback.onException(flow, exception)
        } else {
            callback.onFailure(flow)
        }
    }
}
