/*
 * Turns each ApiResult of a KYC submission into UI. Empty shows loading. Success records
 * analytics, clears the KYC cache and finishes with FORCE_CANCEL_KYC=false. FailureData shows
 * either one toast or per-error handling. Any other result shows a fixed failure toast. Every
 * non-Empty outcome clears the verdict token, so a retry goes back through attestation when it is
 * enabled.
 */
package app.kyc.terms

import android.app.Activity
import android.content.Intent
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.api4.ApiResult
import app.attestation2.AttestationStatus
import app.dialog.ActionDialog
import app.kyc.VerifyKycResponse
import app.util.HtmlTextHelper
import dialogmodel.ButtonType
import dialogmodel.DialogModel
import dialogmodel.TextType
import id.co.alrozo.feature.kyc.ui.terms.TermsActivity
import id.co.alrozo.kyc.R
import kyc2.KycSingleton
import toast.ToastHelper

class KycSubmitResultHandler(private val activity: TermsActivity) : (ApiResult<VerifyKycResponse>) -> Unit {

    override fun invoke(result: ApiResult<VerifyKycResponse>) {
        when (result) {
            is ApiResult.Empty -> {
                // Empty is what submitKycData emits before sending, so it marks a request in
                // flight.
                activity.showLoading(true)
            }
            is ApiResult.Success -> {
                activity.dismissLoading()
                Analytics.track(AnalyticsEvent.kycSubmitted)
                activity.sendKycEvent("ma_kyc_submission", "")
                activity.viewModel
                KycSingleton.clearCache(activity.applicationContext)

                val intent = Intent()
                // CancelKycAction also returns RESULT_OK, so the caller must read this extra, not
                // just the result code, to tell success from cancellation.
                intent.putExtra("FORCE_CANCEL_KYC", false)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.viewModel
                KycSingleton.kycModel?.verdictToken = null
                activity.finish()
            }
            is ApiResult.FailureData -> {
                activity.dismissLoading()
                // errorType may be null; null and empty are treated alike below.
                val errors = result.data?.errorType

                activity.sendKycEvent("ma_kyc_failed", result.message ?: "")
                activity.viewModel
                KycSingleton.kycModel?.verdictToken = null

                // Without structured errors, the server message is formatted as bulleted HTML and
                // shown as a single toast. Nothing is shown when context is null.
                if (errors.isNullOrEmpty()) {
                    activity.context?.let { context ->
                        val message = HtmlTextHelper.buildBulletedHtml(activity, result.message)
                            .toString()
                        ToastHelper.showToast(
                            context = context,
                            message = message,
                            duration = 102
                        )
                    }
                } else {
                    // Errors are handled in order, so several errors can open several dialogs or
                    // toasts. Codes other than the two below are ignored.
                    for (error in errors) {
                        when (error.code) {
                            "attestation_error" -> {
                                // A missing verdict becomes an empty string before it is passed to
                                // the status factory.
                                val verdict = result.data?.attestationVerdict
                                    ?: ""
                                // TermsNavigator is passed in so that the action on the resulting
                                // failure dialog opens chat.
                                val status = AttestationStatus.Factory.create(
                                    activity,
                                    verdict,
                                    error.message.orEmpty(),
                                    TermsNavigator(activity)
                                )
                                // An Unknown status falls back to a toast with the server's
                                // message instead of a dialog.
                                when (status) {
                                    is AttestationStatus.Unknown -> {
                                        ToastHelper.showToast(
                                            context = activity,
                                            message = error.message.orEmpty(),
                                            duration = 102
                                        )
                                    }
                                    else -> {
                                        activity.presenter.showFailureDialog(status)
                                    }
                                }
                            }
                            "kitas_is_required" -> {
                                // The server message becomes the dialog's description, under a
                                // fixed "submit failed" title.
                                val title = error.message
                                val action1 = CancelKycAction(activity)
                                val dialogTitle = activity.getString(R.string.kyc_submit_failed)
                                val header = 1
                                val buttonOrientation = 1
                                val description =
                                    TextType(title, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 17)
                                val context = activity
                                val buttonList = listOf(
                                    ButtonType(
                                        buttonTheme = id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                                        buttonTitle = context.getString(id.co.alrozo.R.string.general_ok),
                                        listener = CallbackAdapter(action1)
                                    )
                                )

                                // The dialog cannot be cancelled and its only button runs
                                // CancelKycAction, so the user can leave it only by cancelling
                                // KYC.
                                val confirmationDialog = DialogModel(
                                    header = header,
                                    buttonOrientation = buttonOrientation,
                                    title = dialogTitle,
                                    description = description,
                                    buttons = buttonList,
                                    isCancelable = false
                                )
                                val dialog = ActionDialog()
                                dialog.dialogModel = confirmationDialog
                                dialog.gravity = 17
                                dialog.dismissListener = null
                                dialog.cancelListener = null
                                dialog.show(activity.supportFragmentManager, "dialog")

                            }
                        }
                    }
                }
            }
            else -> {
                // This branch covers ApiResult.Failure from onFailed and any other subtype, and it
                // shows a fixed string instead of the server message.
                activity.dismissLoading()
                KycSingleton.kycModel?.verdictToken = null
                ToastHelper.showToast(
                    context = activity,
                    message = activity.getString(R.string.kyc_submit_failed),
                    duration = 102
                )
            }
        }
    }
}
