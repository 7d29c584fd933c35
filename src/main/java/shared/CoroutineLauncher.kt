package shared

/**
 * What the home screens keep while the KYC flow they started runs: the KYC data not yet submitted.
 * A cancelled flow clears it.
 */
object CoroutineLauncher {
    var pendingKycData: Any? = null
}
