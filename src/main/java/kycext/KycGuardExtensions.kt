package kycext

import account.unlock.VerificationListener
import android.content.Context
import androidx.fragment.app.FragmentManager
import kycguard.KycGuard

/**
 * Asks for verification before an action: the KYC status prompt, reporting to [listener] (its
 * onCancel carries on with the action when nothing blocks it); no listener means only the guard's
 * own callbacks run.
 */
fun KycGuard.requestVerification(context: Context, fragmentManager: FragmentManager, listener: VerificationListener?) =
    verifier.startVerification(context, fragmentManager, listener ?: NoVerificationListener, false) {}

private object NoVerificationListener : VerificationListener {
    override fun onSuccess() {}
    override fun onFailure(message: String) {}
    override fun onCancel() {}
}
