package app.unlock

/**
 * Runs when the approved account needs no liveness check: the caller's action goes ahead through
 * onRetry.
 */
class OtpSubmitCallback(private val kycDialogCallback: KycDialogs.KycDialogCallback) : () -> Unit {
    override fun invoke() {
        kycDialogCallback.onRetry()
    }
}
