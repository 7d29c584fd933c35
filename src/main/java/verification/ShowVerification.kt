package verification

import account.unlock.VerificationListener
import android.content.Context
import androidx.fragment.app.FragmentManager
import kycguard.KycGuard

/**
 * After the lite home's app tour ([step] is the tour step it follows): the guard's verification
 * prompt, reporting to [listener]; [onDone] runs when the prompt closes.
 */
@Suppress("UNUSED_PARAMETER")
fun showVerification(
    guard: KycGuard,
    context: Context,
    fragmentManager: FragmentManager,
    listener: VerificationListener,
    onDone: () -> Unit,
    step: Int
) = guard.verifier.startVerification(context, fragmentManager, listener, false, onDone)
