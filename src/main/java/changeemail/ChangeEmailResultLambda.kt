/*
 * Observes change-data results and drives the change-email screen through a two-phase flow keyed
 * on livenessId. While livenessId is empty, a success leads to a liveness check: first through the
 * unbind-social dialog for OAuth-bound accounts, otherwise directly. A failure in this phase shows
 * inline or toast errors. Once liveness has filled livenessId and the change is resubmitted, a
 * success saves the user and opens the success screen. A failure in this phase shows an
 * attestation dialog, a toast or the retry dialog.
 */
package changeemail

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import accountmodel.ChangeDataResponse
import app.dialog.ActionDialog
import app.register.InlineError
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.success_change_data.SuccessChangeDataActivity
import app.api4.ApiResult
import app.attestation2.AttestationStatus
import toast.ToastHelper
import app.liveness.model.LivenessAnalyticsType
import liveness.LivenessManager
import databinding.ActivityChangeEmailBinding
import unnamed.InputFieldStyles
import kotlin.jvm.internal.Lambda

class ChangeEmailResultLambda(
    private val activity: ChangeEmailActivity
) : Lambda<Unit>(1), Function1<ApiResult<ChangeDataResponse?>?, Unit> {
    override fun invoke(result: ApiResult<ChangeDataResponse?>?) {
        // An Empty result stands for a request in flight, so the loading indicator is shown.
        if (result is ApiResult.Empty) {
            activity.showLoading(true)
        } else if (result is ApiResult.Success) {
            activity.dismissLoading()
            // An empty livenessId marks the first submission. ChangeEmailStateListener fills it
            // once liveness completes and then resubmits, which leads into the else branch below.
            if (activity.livenessId.isEmpty()) {
                val userProfile = activity.userProfile
                if (userProfile?.isBindingOauth == true) {
                    val s = activity.resources.getString(R.string.change_email_dialog_unbind_social_setup_desc_prefix)
                    val s2 = activity.resources.getString(R.string.change_email_dialog_unbind_social_setup_desc_suffix)
                    val s3 = activity.resources.getString(R.string.change_email_dialog_unbind_social_setup_desc_label)
                    val string = activity.resources.getString(R.string.change_email_dialog_unbind_social_setup_desc, s, s3, s2)
                    // Finds where the label sits inside the formatted text so that only that part
                    // gets the semibold style. For example, a label of length 5 found at index 10
                    // is styled over positions 10 up to 15.
                    val indexOf = string.indexOf(s3)
                    val spannableStringBuilder = SpannableStringBuilder(string)
                    // If the label is not found in the formatted text, no span is applied and the
                    // text stays plain.
                    if (indexOf != -1) {
                        spannableStringBuilder.setSpan(
                            TextAppearanceSpan(activity.context, id.co.alrozo.R.style.Body3SemiBold),
                            indexOf,
                            s3.length + indexOf,
                            33
                        )
                    }

                    val title = activity.resources.getString(R.string.change_email_dialog_unbind_social_title)
                    val desc = activity.resources.getString(R.string.change_email_dialog_unbind_social_desc)
                    // The dialog has two buttons: save hands off to ChangeEmailTrackListener to
                    // start liveness, and back hands off to ChangeEmailDialogDismissListener to
                    // close the dialog.
                    val dialogModel = DialogType(
                        1,
                        5,
                        1,
                        false,
                        null,
                        title,
                        TextType(desc, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 17),
                        listOf(
                            ButtonType(
                                id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                                activity.resources.getString(R.string.change_email_dialog_unbind_social_button_save),
                                ChangeEmailTrackListener(activity)
                            ),
                            ButtonType(
                                id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                                activity.resources.getString(R.string.change_email_dialog_unbind_social_button_back),
                                ChangeEmailDialogDismissListener(activity)
                            )
                        ),
                        0,
                        R.raw.lottie_unbind_social,
                        true,
                        false,
                        true,
                        false,
                        0
                    )
                    // The dialog is shown under the tag DIALOG_UNBIND_SOCIAL, which
                    // ChangeEmailDialogDismissListener uses to find and dismiss it.
                    ActionDialog().apply {
                        dialogType = dialogModel
                        gravity = 17
                        onDismissListener = null
                        onActionClick = null
                    }.show(activity.supportFragmentManager, "DIALOG_UNBIND_SOCIAL")
                } else {
                    // An account not bound to OAuth skips the dialog and goes straight into the
                    // email change-data liveness flow.
                    LivenessManager.startLivenessFlow(activity.backPressHandler, LivenessAnalyticsType.ChangeData("change_data_email"))
                }
            } else {
                // Second-phase success: the user is stored and the event is tracked. The screen is
                // then finished before the success screen starts, so back navigation does not
                // return here.
                val statusType = activity.viewModel
                statusType.useCase.setUser(activity)
                activity.trackEvent("ma_change_data_success", "")
                activity.finish()
                activity.startActivity(Intent(activity, SuccessChangeDataActivity::class.java))
            }
        } else if (result is ApiResult.FailureData) {
            activity.dismissLoading()
            // The failure is tracked with the server message, or with an empty string when there
            // is none.
            activity.trackEvent("ma_change_data_failed", result.message ?: "")
            if (activity.livenessId.isEmpty()) {
                val data = result.data
                if (data != null) {
                    val errorTypes = data.errorTypes
                    if (errorTypes != null && errorTypes.isNotEmpty()) {
                        for (error in errorTypes) {
                            // Maps an error code to its inline field. Only new_email has one, so
                            // any other code yields null and is skipped.
                            val field = mapOf(
                                Pair(
                                    "new_email",
                                    InlineError(
                                        (activity.binding as ActivityChangeEmailBinding).etNewEmail,
                                        (activity.binding as ActivityChangeEmailBinding).tvNewEmailError
                                    )
                                )
                            )[error.errorCode]
                            if (field == null) continue
                            val view = field.view
                            val message = field.textView
                            val msg = error.message
                            // The field is marked invalid even when there is no message view to
                            // fill.
                            view?.let { InputFieldStyles.setInvalidBackground(it) }
                            if (message == null) continue
                            message.text = msg
                            message.visibility = View.VISIBLE
                        }
                        // A second pass over the same list raises a toast for
                        // too_many_failed_attempt. For errors [new_email,
                        // too_many_failed_attempt], the email field shows an inline error and a
                        // toast appears.
                        val errorTypes3 = data.errorTypes
                        if (errorTypes3 != null) {
                            for (error in errorTypes3) {
                                if (error.errorCode == "too_many_failed_attempt") {
                                    ToastHelper.showToast(activity, error.message.orEmpty(), 102)
                                }
                            }
                        }
                    } else {
                        // Without an error list, only the top-level message is toasted, and
                        // nothing is shown if that message is null.
                        result.message?.let {
                            ToastHelper.showToast(activity, it, 102)
                        }
                    }
                } else {
                    result.message?.let {
                        ToastHelper.showToast(activity, it, 102)
                    }
                }
            } else {
                // Failure after liveness: errors are handled as attestation problems or as grounds
                // for a retry.
                val data2 = result.data
                if (data2 != null) {
                    val errorTypes4 = data2.errorTypes
                    if (errorTypes4 != null && errorTypes4.isNotEmpty()) {
                        for (error in errorTypes4) {
                            // attestation_error builds a status from the verdict (empty if absent)
                            // and the message. An Unknown status falls back to a toast, and any
                            // other status opens the failure dialog, whose actions
                            // ChangeEmailDismissListener handles.
                            if (error.errorCode == "attestation_error") {
                                val create = AttestationStatus.Factory.create(
                                    activity,
                                    data2.attestationVerdict ?: "",
                                    error.message.orEmpty(),
                                    ChangeEmailDismissListener(activity)
                                )
                                if (create is AttestationStatus.Unknown) {
                                    ToastHelper.showToast(activity, error.message.orEmpty(), 102)
                                } else {
                                    activity.presenter.showFailureDialog(create)
                                }
                            } else {
                                // Any other error code in the list leads to the retry dialog.
                                with(ChangeEmailActivity) { activity.showRetryDialog() }
                            }
                        }
                    } else {
                        // An empty or missing error list also leads to the retry dialog.
                        with(ChangeEmailActivity) { activity.showRetryDialog() }
                    }
                } else {
                    with(ChangeEmailActivity) { activity.showRetryDialog() }
                }
            }
        } else {
            // Any other result type only hides the loading indicator.
            activity.dismissLoading()
        }
    }
}
