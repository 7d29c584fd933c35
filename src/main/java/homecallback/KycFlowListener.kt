package homecallback

/** Told when the KYC flow offered from the home screen ends without a verification. */
interface KycFlowListener {
    /** The KYC flow itself was cancelled. */
    fun onKycCancelled()

    /** The KYC prompt was dismissed. */
    fun onCancel()
}
