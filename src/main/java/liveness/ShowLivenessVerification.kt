package liveness

import account.unlock.VerificationListener
import account.unlock.VerifyUnlockAccountLiveness
import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * The liveness check before a profile change: [verifier]'s verification prompt, reporting to
 * [listener]; [onDismiss] (none when null) runs when the prompt closes. [defaults] is the call's
 * default-argument mask and changes nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun showLivenessVerification(
    verifier: VerifyUnlockAccountLiveness,
    context: Context,
    fragmentManager: FragmentManager,
    listener: VerificationListener,
    onDismiss: (() -> Unit)?,
    defaults: Int
) = verifier.startVerification(context, fragmentManager, listener, false, onDismiss ?: {})
