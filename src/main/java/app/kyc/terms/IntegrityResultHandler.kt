/*
 * Handles the attestation outcome. A token is stored on KycSingleton.kycModel and then submitted.
 * An SDK exception is mapped by error code to a specific failure dialog, and any other failure
 * shows the generic unknown-error dialog.
 */
package app.kyc.terms

import app.attestation.IntegrityCallback
import app.attestation2.AttestationError
import com.google.android.play.core.integrity.IntegrityServiceException
import id.co.alrozo.feature.kyc.ui.terms.TermsActivity
import kyc2.KycSingleton

class IntegrityResultHandler(private val activity: TermsActivity) : IntegrityCallback {

    override fun onResult(result: String) {
        activity.viewModel
        // This must run before submitKycData, because that method copies verdictToken when it is
        // called. If kycModel is null, the token is lost and the submission goes ahead without it.
        KycSingleton.kycModel?.verdictToken = result
        activity.viewModel.submitKycData()
    }

    override fun onException(error: String, exception: IntegrityServiceException) {
        super.onException(error, exception)
        activity.presenter.showFailureDialog(
            AttestationError.create(exception.errorCode, activity)
        )
    }

    override fun onFailure(error: String) {
        activity.presenter.showFailureDialog(AttestationError.UnknownSdkError(activity))
    }
}
