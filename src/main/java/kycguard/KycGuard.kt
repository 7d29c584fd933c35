package kycguard

import androidx.fragment.app.Fragment
import account.unlock.UnlockCallback
import account.unlock.VerifyUnlockAccountLiveness

/** The outcomes of a KYC/verification check the lite home reacts to. */
interface KycGuardCallback {
    fun onVerified()
    fun onPending()
    fun onRejected()
}

/**
 * The lite home's login/KYC gate: the same verification the pro home runs
 * ([VerifyUnlockAccountLiveness]: the KYC status prompt, then the unlock liveness flow), with its
 * outcomes reported to [callback] (completed = verified, accepted = pending, cancelled = rejected).
 */
class KycGuard(fragment: Fragment, private val callback: KycGuardCallback) {
    val verifier = VerifyUnlockAccountLiveness(fragment, object : UnlockCallback {
        override fun onComplete() = callback.onVerified()
        override fun onCancelled() = callback.onRejected()
        override fun onAccepted() = callback.onPending()
    })
}
