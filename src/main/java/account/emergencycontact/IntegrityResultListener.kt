/*
 * Receives the device integrity check outcome for the emergency number change. A token result is
 * sent on with the change request, while SDK exceptions and plain failures both end in the
 * permission checker's failure dialog.
 */
package account.emergencycontact

import app.attestation.IntegrityCallback
import app.attestation2.AttestationError
import com.google.android.play.core.integrity.IntegrityServiceException
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity

class IntegrityResultListener(private val activity: ChangeEmergencyNumberActivity) : IntegrityCallback {

    override fun onResult(result: String) {
        val changeDataCategory = "alt_phone"
        // livenessId stays empty until VerificationListener stores one, so the first request goes
        // out without it.
        activity.viewModel.changeDataUseCase.changeData(result, changeDataCategory, activity.livenessId, activity.analyticsParams.params)
    }

    override fun onException(error: String, exception: IntegrityServiceException) {
        super.onException(error, exception)
        // The exception's error code selects which failure dialog is shown.
        activity.permissionChecker.showFailureDialog(AttestationError.AttestationErrorFactory.create(exception.errorCode, activity))
    }

    override fun onFailure(error: String) {
        activity.permissionChecker.showFailureDialog(AttestationError.UnknownSdkError(activity))
    }
}
