/*
 * Receives the outcome of a device integrity token request for the change-email flow and turns
 * each failure into the screen's failure dialog.
 */
package changeemail

import app.attestation.IntegrityCallback
import app.attestation2.AttestationError
import com.google.android.play.core.integrity.IntegrityServiceException
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity

/**
 * Integrity token callbacks. A result forwards the token with the current livenessId and form
 * params.
 */
class ChangeEmailIntegrityListener(
    private val activity: ChangeEmailActivity
) : IntegrityCallback {
    override fun onResult(result: String) {
        activity.viewModel.useCase.changeData(result, "email", activity.livenessId, activity.requestParams.extraParams)
    }

    override fun onException(error: String, exception: IntegrityServiceException) {
        // Runs the interface's default handling first, then maps the service's error code to a
        // specific attestation error for the dialog.
        super.onException(error, exception)
        activity.presenter.showFailureDialog(AttestationError.AttestationErrorFactory.create(exception.errorCode, activity))
    }

    /**
     * A failure without a service exception has no error code, so it maps to the generic
     * unknown-SDK error.
     */
    override fun onFailure(error: String) {
        activity.presenter.showFailureDialog(AttestationError.UnknownSdkError(activity))
    }
}
