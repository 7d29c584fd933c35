package verification

import account.unlock.VerificationListener
import account.unlock.VerifyUnlockAccountLiveness
import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * The pro home's automatic unlock prompt: [VerifyUnlockAccountLiveness.startVerification] with a
 * listener whose only reaction is [onCancel] (the user closed the prompt).
 */
fun VerifyUnlockAccountLiveness.startVerificationFlow(
    context: Context,
    fragmentManager: FragmentManager,
    onCancel: () -> Unit
) = startVerification(context, fragmentManager, object : VerificationListener {
    override fun onSuccess() {}

    override fun onFailure(message: String) {}

    override fun onCancel() = onCancel()
}, false)
