/*
 * Handles the attestation dialog's outcomes for one liveness ID, and the integrity result that
 * follows. Each dialog callback first tells the host's UnlockCallback that the dialog is done. A
 * positive toggle requests attestation through the host's IntegrityManager2, using a nested
 * LivenessIntegrityCallback. A negative toggle sends a null token to the liveness session. The
 * nested callback either forwards its token to that same session or shows a failure dialog built
 * from the error.
 */
package account.unlock

import app.attestation.DialogListener
import app.attestation.IntegrityCallback
import app.attestation2.AttestationError
import util.runIfAlive
import com.google.android.play.core.integrity.IntegrityServiceException

class LivenessCallback(
    private val unlockAccountLiveness: VerifyUnlockAccountLiveness,
    private val livenessID: String
) : DialogListener {

    override fun onToggle(decision: Boolean) {
        unlockAccountLiveness.callback?.onComplete()
        if (decision) {
            val resultHandler = unlockAccountLiveness.getResultHandler()
            // With no result handler (no host set), nothing is requested and no result reaches the
            // session.
            resultHandler?.requestAttestation(
                unlockAccountLiveness.getContext(), LivenessIntegrityCallback(unlockAccountLiveness, livenessID)
            )
        } else {
            unlockAccountLiveness.livenessProcessor.onLivenessResult(
                null, livenessID
            )
        }
    }

    override fun onDismiss() {
        unlockAccountLiveness.callback?.onCancelled()
    }

    override fun onConfirm() {
        unlockAccountLiveness.callback?.onComplete()
        // The fragment's activity is used when no activity was set; requireActivity throws if the
        // fragment is detached.
        val activity = unlockAccountLiveness.activity ?: unlockAccountLiveness.fragment?.requireActivity()
        val supportFragmentManager = activity?.supportFragmentManager
        if (supportFragmentManager != null && activity != null) {
            runIfAlive(activity, ShowUnlockFailedDialogAction(unlockAccountLiveness, supportFragmentManager, livenessID))
        }
    }

    class LivenessIntegrityCallback(
        private val unlockAccountLiveness: VerifyUnlockAccountLiveness, private val livenessID: String
    ) : IntegrityCallback {

        override fun onFailure(error: String) {
            val resultHandler = unlockAccountLiveness.getResultHandler()
            resultHandler?.showFailureDialog(AttestationError.UnknownSdkError(unlockAccountLiveness.getContext()))
        }

        override fun onException(error: String, exception: IntegrityServiceException) {
            super.onException(error, exception)
            val resultHandler = unlockAccountLiveness.getResultHandler()
            resultHandler?.showFailureDialog(
                AttestationError.AttestationErrorFactory.create(exception.errorCode, unlockAccountLiveness.getContext())
            )
        }

        override fun onResult(token: String) {
            unlockAccountLiveness.livenessProcessor.onLivenessResult(token, livenessID)
        }

    }

}
