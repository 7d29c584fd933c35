package app.changedata

import androidx.lifecycle.Observer
import android.content.Intent
import app.api4.ApiResult
import app.api4.LivenessType
import app.attestation2.AttestationStatus
import liveness.LivenessManager
import toast.ToastHelper
import accountmodel.ChangeDataResponse
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.success_change_data.SuccessChangeDataActivity

/**
 * Handles the result of the phone number change request. On success without a
 * liveness id the liveness check is started, otherwise the change is completed.
 * Failures show field errors and toasts, the attestation dialog or the retry dialog.
 */
internal class PhoneChangeStateHandler(private val activity: ChangePhoneNumberActivity) :
    Function1<ApiResult<Any>, kotlin.Unit>, Observer<ApiResult<*>> {

    /** As a LiveData observer, each state (whatever its data type) goes to [invoke]. */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: ApiResult<*>) = invoke(value as ApiResult<Any>)

    override fun invoke(crashOnResetApiResult: ApiResult<Any>) {
        when (crashOnResetApiResult) {
            is ApiResult.Empty -> activity.showLoading(true)

            is ApiResult.Success -> {
                activity.dismissLoading()
                // An empty livenessId marks the first submit. Here success only starts the
                // liveness check, whose callback stores the id and submits again.
                if (activity.livenessId.isEmpty()) {
                    LivenessManager.startLivenessFlow(activity.livenessHandler,
                        config = LivenessType.LivenessAnalyticsType("change_data_phone")
                    )
                } else {
                    // This is the second success. The account is reloaded before this screen
                    // is replaced by the success screen.
                    activity.trackAnalyticsEvent("ma_change_data_success", "")
                    activity.viewModel.changeDataUseCase.setUser(activity)
                    activity.finish()
                    activity.startActivity(Intent(activity, SuccessChangeDataActivity::class.java))
                }
            }

            is ApiResult.FailureData -> {
                activity.dismissLoading()
                // A null message is tracked as an empty string.
                val msg = crashOnResetApiResult.message ?: ""
                activity.trackAnalyticsEvent("ma_change_data_failed", msg)

                when {
                    // Before liveness, failures go to the form or a toast and nothing is retried.
                    activity.livenessId.isEmpty() -> {
                        // Field errors go to the form; too many attempts also show a toast.
                        // Without structured errors the plain message is shown as a toast.
                        val resp =
                            crashOnResetApiResult.data as ChangeDataResponse?
                        val fieldErrors = resp?.errorType
                        // The too_many_failed_attempt toast comes in addition to the field errors,
                        // one toast for each matching entry.
                        if (!fieldErrors.isNullOrEmpty()) {
                            ChangePhoneNumberActivity.showFieldErrors(activity, fieldErrors)
                            (crashOnResetApiResult.data as ChangeDataResponse?)?.errorType?.forEach { err ->
                                if (err.code == "too_many_failed_attempt") {
                                    ToastHelper.showToast(activity, err.message.orEmpty(), 102)
                                }
                            }
                        } else {
                            // A null message shows no toast.
                            crashOnResetApiResult.message?.let {
                                ToastHelper.showToast(activity, it, 102)
                            }
                        }
                    }

                    else -> {
                        // After liveness, an attestation error opens the attestation dialog.
                        // Otherwise, including a missing or empty error list, the retry dialog opens once.
                        val errors = (crashOnResetApiResult.data as ChangeDataResponse?)?.errorType
                        if (!errors.isNullOrEmpty()) {
                            for (e in errors) {
                                if (e.code == "attestation_error") {
                                    val b =
                                        crashOnResetApiResult.data as ChangeDataResponse?
                                    val status = AttestationStatus.Factory.create(
                                        activity,
                                        b?.attestationVerdict ?: "",
                                        e.message.orEmpty(),
                                        ActivityCallback(activity),
                                    )
                                    activity.dialogHelper.showFailureDialog(status)
                                    // The attestation dialog replaces the retry dialog for this failure.
                                    return
                                }
                            }
                            ChangePhoneNumberActivity.retryChangeData(activity)
                        } else {
                            ChangePhoneNumberActivity.retryChangeData(activity)
                        }
                    }
                }
            }

            else -> activity.dismissLoading()
        }
    }
}
