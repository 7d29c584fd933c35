package integrity

import androidx.fragment.app.FragmentActivity
import app.attestation.AttestationFlow
import app.attestation.IntegrityCallback
import app.attestation.IntegrityManager
import app.attestation2.AttestationError
import com.google.android.play.core.integrity.IntegrityTokenResponse

/** The Play Integrity flows a screen attests under; [value] is the flow's name sent with the token errors. */
sealed class IntegrityFlow(val value: String) {
    /** The sign-up (AttestationFlow.RegisterAccountFlow). */
    object Registration : IntegrityFlow(AttestationFlow.RegisterAccountFlow.name)
}

/**
 * The sign-up screen's attestation state for one [flow]: a failed attestation (after the retries)
 * is shown with the attestation failure dialog ([IntegrityManager.showFailureDialog]).
 */
class IntegrityTracker(activity: FragmentActivity, val flow: IntegrityFlow) {
    private val manager = IntegrityManager(activity, AttestationFlow.RegisterAccountFlow)

    fun trackAttestationError(error: AttestationError) = manager.showFailureDialog(error)
}

/** A Play Integrity token arrived: it goes to [callback] (as IntegrityTokenRequester hands it on). */
class IntegritySuccessHandler(private val callback: IntegrityCallback) : (IntegrityTokenResponse) -> Unit {
    override fun invoke(response: IntegrityTokenResponse) = callback.onResult(response.token())
}
