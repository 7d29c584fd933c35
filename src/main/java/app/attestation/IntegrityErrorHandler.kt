/*
 * Wraps an IntegrityCallback with a retry policy kept in the shared retryState counter. Success
 * forwards the token and resets the counter. An exception or failure bumps the counter and
 * requests attestation again, until the third consecutive failure shows a failure dialog, hides
 * loading and resets. For example, starting at 0, the first two failures make the counter 1 and 2
 * and retry, and the third makes it 3 and stops.
 */
package app.attestation

import android.content.Context
import app.attestation2.AttestationError
import com.google.android.play.core.integrity.IntegrityServiceException
import app.main2.BaseActivity2

class IntegrityErrorHandler(
    private val context: Context,
    private val delegate: IntegrityCallback,
    private val retryState: IntegrityManager2
) : IntegrityCallback {

    override fun onResult(token: String) {
        delegate.onResult(token)
        retryState.retryCount = 0
    }

    override fun onException(error: String, exception: IntegrityServiceException) {
        if (++retryState.retryCount >= 3) {
            retryState.showFailureDialog(
                AttestationError.AttestationErrorFactory.create(exception.errorCode, retryState.resolveContext())
            )
            (context as? BaseActivity2<*>)?.dismissLoading()
            retryState.retryCount = 0
        } else {
            retryState.requestAttestation(context, delegate)
        }
    }

    override fun onFailure(error: String) {
        if (++retryState.retryCount >= 3) {
            (context as? BaseActivity2<*>)?.dismissLoading()
            retryState.showFailureDialog(
                AttestationError.UnknownSdkError(retryState.resolveContext())
            )
            retryState.retryCount = 0
        } else {
            retryState.requestAttestation(context, delegate)
        }
    }
}
