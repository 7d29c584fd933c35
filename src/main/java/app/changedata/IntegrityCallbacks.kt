/*
 * Receives the Play Integrity outcome for a phone number change. It either forwards the token into
 * the change-data request or shows a failure dialog on the activity.
 */
package app.changedata

import app.attestation.IntegrityCallback
import app.attestation2.AttestationError
import com.google.android.play.core.integrity.IntegrityServiceException
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity

internal class IntegrityCallbacks(private val activity: ChangePhoneNumberActivity) : IntegrityCallback {
    override fun onResult(token: String) {
        // The token is sent with the fixed data type "primary_phone", the activity's liveness id
        // and the reason extras. Neither failure path sends anything.
        activity.viewModel.changeDataUseCase.requestChangeData(
            token,
            "primary_phone",
            activity.livenessId,
            activity.reasonState.extraParams,
        )
    }

    override fun onException(error: String, exception: IntegrityServiceException) {
        // Validation runs before the dialog, and the dialog's content is built from the
        // exception's error code.
        IntegrityCallback.Validator.validateError(error, exception)
        activity.dialogHelper.showFailureDialog(
            AttestationError.AttestationErrorFactory.create(exception.errorCode, activity)
        )
    }

    override fun onFailure(error: String) {
        // The error string is not used, so every plain failure shows the same unknown-SDK dialog.
        activity.dialogHelper.showFailureDialog(
            AttestationError.UnknownSdkError(activity)
        )
    }
}
