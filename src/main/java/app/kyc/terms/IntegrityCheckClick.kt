/*
 * Click handler that picks the submit path: with attestation enabled, it requests a token and
 * IntegrityResultHandler submits later; otherwise it submits without one. It does nothing when
 * context is null.
 */
package app.kyc.terms

import android.view.View
import id.co.alrozo.feature.kyc.ui.terms.TermsActivity

class IntegrityCheckClick(private val activity: TermsActivity) : (View) -> Unit {

    override fun invoke(v: View) {
        activity.context?.let {
            if (activity.presenter.isAttestationEnabled(it)) {
                activity.presenter.requestAttestation(it, IntegrityResultHandler(activity))
            } else {
                activity.viewModel.submitKycData()
            }
        }
    }
}
