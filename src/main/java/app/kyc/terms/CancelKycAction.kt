/*
 * Button action that leaves TermsActivity with RESULT_OK and FORCE_CANCEL_KYC=true, dropping the
 * stored verdict token so no later submission reuses it.
 */
package app.kyc.terms

import android.app.Activity
import id.co.alrozo.feature.kyc.ui.terms.TermsActivity
import kyc2.KycSingleton

class CancelKycAction(private val activity: TermsActivity) : () -> Unit {

    override fun invoke() {
        with(activity) {
            // pass 'FORCE_CANCEL_KYC=true' back to the caller of this activity
            intent.putExtra("FORCE_CANCEL_KYC", true)
            // The result is set before finish() so that it reaches the caller.
            setResult(Activity.RESULT_OK, intent)

            viewModel
            KycSingleton.kycModel?.verdictToken = null
            finish()
        }
    }
}
