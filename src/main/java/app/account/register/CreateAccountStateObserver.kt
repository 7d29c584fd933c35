/*
 * Turns pre-registration API results into UI changes on the create-account screen. An Empty result
 * shows loading. A Success with a request id hands RegisterData to
 * Authentication.processRegisterData, and its callback opens VerificationActivity and tracks the
 * signup event. A failure sends each returned error key to inline field errors, a toast, an
 * attestation dialog or a scroll, then reports the failure. All view access goes through the
 * activity's binding, and the activity also supplies loading state, phone number and pending
 * value.
 */
package app.account.register

import android.view.View
import app.api4.ApiResult
import app.attestation2.AttestationStatus
import app.auth.Authentication
import app.auth.model.RegisterData
import app.core.ActivityHolder
import app.register.InlineError
import unnamed.InputFieldStyles
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import registration.PreRegisterIDPResponse
import toast.ToastHelper

class CreateAccountStateObserver(private val activity: CreateAccountActivity) :
        (ApiResult<PreRegisterIDPResponse>) -> Unit {
    override fun invoke(event: ApiResult<PreRegisterIDPResponse>) {
        event.let {
            // Only Empty, Success and FailureData are handled; any other result type is ignored.
            when (event) {
                is ApiResult.Empty -> activity.showLoading(true)
                is ApiResult.Success -> {
                    ActivityHolder.currentActivity = activity
                    val requestId = event.data?.requestId
                    // A null request id skips registration processing entirely, but loading is
                    // still dismissed below.
                    if (requestId != null) {
                        val registerData = RegisterData()
                        registerData.requestId = requestId
                        registerData.phoneNumber = activity.fullPhoneNumber
                        Authentication.processRegisterData(activity, registerData) {
                            // A request id that is non-null but blank still reaches
                            // processRegisterData, yet opens no verification screen and tracks no
                            // event.
                            if (requestId.isNotBlank()) {
                                VerificationActivity.start(
                                        activity,
                                        verificationType = "REGISTER",
                                        phoneNumber = activity.fullPhoneNumber,
                                        value = activity.pendingValue,
                                        isFromLogin = false,
                                        source = "register"
                                )
                                activity.trackEvent("ma_signup_preregister")
                            }
                        }
                    }
                    // This comes right after the call to processRegisterData in this method and is
                    // not placed inside its callback.
                    activity.dismissLoading()
                }
                is ApiResult.FailureData -> {
                    activity.dismissLoading()

                    val errorType = event.data?.errorType

                    // A null or empty errorType falls through to the else branch, which can only
                    // show the event's own message.
                    if (errorType?.isNotEmpty() == true) {
                        errorType.forEach {
                            // The key picks an input and label pair; for example "hp" styles the
                            // current fragment's view and shows the message in label1. Unknown
                            // keys give null and get no inline styling.
                            val inlineError = hashMapOf(
                                    "username" to
                                            InlineError(
                                                    activity.binding.otherInput,
                                                    activity.binding.label3
                                            ),
                                    "hp" to
                                            InlineError(
                                                    activity.getCurrentFragment()?.view,
                                                    activity.binding.label1
                                            ),
                                    "referral_username" to
                                            InlineError(
                                                    activity.binding.codeInput,
                                                    activity.binding.label2,
                                            )
                            )[it.key]
                            if (inlineError != null) {
                                val message = it.message
                                inlineError.inputView?.let { view -> InputFieldStyles.applyError(view) }
                                inlineError.errorLabel?.text = message
                                inlineError.errorLabel?.visibility = View.VISIBLE
                            }

                            // The email key uses the input's own error property instead of a
                            // separate label.
                            when (it.key) {
                                "email" -> {
                                    activity.binding.emailInput.error = it.message
                                }
                            }
                        }
                        // The view scrolls to the top first so inline errors are visible. The
                        // second pass runs afterwards, so a referral_username entry then asks to
                        // scroll to the bottom, where label2 sits.
                        activity.binding.scrollView.smoothScrollTo(0, 0)
                        event.data?.errorType?.forEach {
                            when (it.key) {
                                "general" -> ToastHelper.showToast(activity, it.message, 102)
                                "attestation_error", "device_check_error" -> {
                                    // The factory builds a status from the verdict and message. An
                                    // Unknown status only gets a toast, while any other status
                                    // opens the tracker's failure dialog, which offers the chat
                                    // retry.
                                    AttestationStatus.Factory.create(activity, event.data?.attestationVerdict ?: "", it.message, CreateAccountRetryCallback(activity)).run {
                                        when (this) {
                                            is AttestationStatus.Unknown -> ToastHelper.showToast(activity, it.message, 102)
                                            else -> activity.tracker.showFailureDialog(this)
                                        }
                                    }
                                }
                                "referral_username" -> {
                                    activity.binding.scrollView.fullScroll(View.FOCUS_DOWN)
                                    activity.binding.label2.visibility = View.VISIBLE
                                }
                            }
                        }
                        val errors = HashMap<String, String?>()
                        errorType.forEach {
                            errors[it.key] = it.message
                        }
                    } else {
                        // A null message leaves the user with no toast.
                        event.message?.let {
                            ToastHelper.showToast(activity, it, 102)
                        }
                    }

                    // This runs for every failure, with or without error entries, and passes
                    // errorType even when it is null.
                    activity.reportFailure("preregister", event.message, errorType)
                }
                else -> Unit
            }
        }
    }
}
