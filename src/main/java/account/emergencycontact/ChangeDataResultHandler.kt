/*
 * Reacts to each change-data API result on the emergency number screen. Every branch except Empty
 * hides loading first. The first successful submit goes out without a liveness id and only starts
 * the liveness flow; after VerificationListener stores an id and submits again, the next success
 * saves the user, closes the screen and opens the success screen. Failures are split the same way:
 * before liveness they become inline field errors or toasts, and after liveness they become
 * attestation dialogs or the retry dialog.
 */
package account.emergencycontact

import android.content.Intent
import android.view.View
import app.api4.ApiResult
import app.attestation2.AttestationStatus
import app.liveness.model.LivenessAnalyticsType
import app.register.InlineError
import toast.ToastHelper
import accountmodel.ChangeDataResponse
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.success_change_data.SuccessChangeDataActivity
import liveness.LivenessManager
import unnamed.setInvalidBackground

class ChangeDataResultHandler(private val activity: ChangeEmergencyNumberActivity) : (Any?) -> Unit {

    override operator fun invoke(it: Any?) {
        // The cast throws ClassCastException for anything that is not an ApiResult, so only
        // ApiResult values may be passed in.
        val result = it as ApiResult<*>
        when (result) {
            is ApiResult.Empty<*> -> {
                activity.showLoading(true)
            }

            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                val livenessId = activity.livenessId
                if (livenessId.isEmpty()) {
                    // No liveness check has been passed yet, so start it first
                    val analyticsType = LivenessAnalyticsType.ChangeData("change_data_emergency_contact")
                    LivenessManager.startLivenessFlow(activity.livenessHandler, analyticsType)
                } else {
                    // The user data is stored through setUser before finish, and the success
                    // screen is started from the finishing activity.
                    activity.trackEvent("ma_change_data_success", "")
                    activity.viewModel.changeDataUseCase.setUser(activity)
                    activity.finish()
                    Intent(activity, SuccessChangeDataActivity::class.java).run {
                        activity.startActivity(this)
                    }
                }
            }

            is ApiResult.FailureData<*> -> {
                activity.dismissLoading()
                val errorMessageError = (result as ApiResult.FailureData<*>).message
                // A null failure message is logged as an empty string.
                activity.trackEvent("ma_change_data_failed", errorMessageError ?: "")
                if (activity.livenessId.isEmpty()) {
                    // This branch needs non-null data with at least one error type; otherwise the
                    // else branch shows only the top-level message, or nothing if that is null.
                    if (result.data != null && ((result.data as ChangeDataResponse).errorTypes != null && (result.data as ChangeDataResponse).errorTypes?.isNotEmpty() == true)) {
                        // Show each field error inline under its input
                        (result.data as ChangeDataResponse).errorTypes?.forEach { error ->
                            val fieldsBinding = activity.binding
                            // Only the code "no" maps to a field, the phone field border and
                            // tvNewPhoneError; any other code gives null and is skipped here.
                            val inlineError = mapOf(
                                "no" to InlineError(activity.phoneField?.view, fieldsBinding.tvNewPhoneError)
                            )[error.code]
                            inlineError?.let { inline ->
                                val borderView = inline.view
                                val errorLabel = inline.textView
                                val errorMessage = error.message

                                // Both views are optional, so a missing field view or label is
                                // simply not updated.
                                borderView?.setInvalidBackground()
                                errorLabel?.text = errorMessage
                                errorLabel?.visibility = View.VISIBLE
                            }
                        }

                        // A second pass over the same errors: too_many_failed_attempt has no
                        // inline field, so it becomes a toast, one for each matching entry.
                        if (result.data != null && ((result.data as ChangeDataResponse).errorTypes != null)) {
                            (result.data as ChangeDataResponse).errorTypes?.forEach { error ->
                                if (error.code == "too_many_failed_attempt") {
                                    ToastHelper.showToast(activity, error.message.orEmpty(), 102)
                                }
                            }
                        }
                    } else {
                        result.message?.let { message ->
                            ToastHelper.showToast(activity, message, 102)
                        }
                    }
                } else {
                    // After liveness, each error is checked: attestation_error turns the
                    // response's attestationVerdict into a status, and any other code shows the
                    // retry dialog.
                    if (result.data != null && ((result.data as ChangeDataResponse).errorTypes != null && (result.data as ChangeDataResponse).errorTypes?.isNotEmpty() == true)) {
                        (result.data as ChangeDataResponse).errorTypes?.forEach { error ->
                            if (error.code == "attestation_error") {
                                val status = (result.data as ChangeDataResponse?)?.attestationVerdict
                                    .orEmpty()
                                // ActivityCallback is the action handed to the status; it opens
                                // chat.
                                val attestationStatus = AttestationStatus.Factory.create(activity, status, error.message.orEmpty(), ActivityCallback(activity))

                                // An Unknown status falls back to a toast with the error message,
                                // and other statuses go to the permission checker's failure
                                // dialog.
                                if (attestationStatus is AttestationStatus.Unknown) {
                                    ToastHelper.showToast(activity, error.message.orEmpty(), 102)
                                } else {
                                    activity.permissionChecker.showFailureDialog(attestationStatus)
                                }
                            } else {
                                ChangeEmergencyNumberActivity.showRetryDialog(activity)
                            }
                        }
                    } else {
                        // With no error details after liveness, the user is only offered a retry.
                        ChangeEmergencyNumberActivity.showRetryDialog(activity)
                    }
                }
            }

            else -> {
                // Any other result only hides loading.
                activity.dismissLoading()
            }
        }
    }
}
