/*
 * Routes each state of the lost phone request. Empty shows loading, Success and FailureData
 * dismiss it, and any other state is ignored. Both outcome branches act only while the activity's
 * verificationCode is empty. The handler can be called directly as a function or registered as a
 * LiveData observer, which casts the state to ApiResult<Any> and forwards it.
 */
package app.changedata

import androidx.lifecycle.Observer
import app.api4.ApiResult
import accountmodel.LostCredentialResponse
import app.util.ResendTimers
import toast.ToastHelper
import database2.PrefsHelper
import firebase.auth.AuthState
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity

/**
 * Handles the result of the lost phone request. On success the activity is
 * registered as the auth listener and [VerificationActivity] is opened; on
 * failure field errors and toasts are shown as in [PhoneChangeStateHandler].
 */
internal class LostPhoneStateHandler(private val activity: ChangePhoneNumberActivity) :
    Function1<app.api4.ApiResult<Any>, kotlin.Unit>, Observer<ApiResult<*>> {

    /** As a LiveData observer, each state (whatever its data type) goes to [invoke]. */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: ApiResult<*>) = invoke(value as ApiResult<Any>)

    override fun invoke(apiResult: app.api4.ApiResult<Any>) {
        when (apiResult) {
            is app.api4.ApiResult.Empty -> activity.showLoading(true)

            is app.api4.ApiResult.Success -> {
                activity.dismissLoading()
                // The activity becomes the AuthState listener before verification is opened.
                AuthState.listener = activity
                if (activity.verificationCode.isEmpty()) {
                    // For LOST_CREDENTIAL the target number is read from stored preferences into
                    // tempValue, replacing what it held. Other types keep the current tempValue.
                    if (activity.changeDataType == "LOST_CREDENTIAL") {
                        activity.tempValue =
                            PrefsHelper().getString(activity.context, "additional_data", "Shared_pref_email_pengenal")
                    }
                    val typeBiometric = "lost_hp"
                    // Without a registered lost_hp biometric, the WhatsApp resend cooldown starts
                    // now. With one, typeBiometric is passed on to verification instead.
                    if (!NewVerificationUseCase.isBiometricRegistered(activity, "lost_hp")) {
                        ResendTimers.startDefaultWhatsAppCooldown()
                    }
                    VerificationActivity.IntentFactory.startVerification(
                        context = activity,
                        apiTypes = null,
                        flowReference = "LOST_PHONE",
                        items = null,
                        phoneNumber = if (!activity.tempValue.equals("", ignoreCase = true)) {
                            activity.tempValue
                        } else {
                            ""
                        },
                        isFromDeeplink = false,
                        isLinkWhatsApp = true,
                        typeBiometric = if (NewVerificationUseCase.isBiometricRegistered(activity, "lost_hp")) typeBiometric else null,
                        requestCode = 906
                    )
                }
            }

            is app.api4.ApiResult.FailureData -> {
                activity.dismissLoading()
                if (activity.verificationCode.isEmpty()) {
                    // The data is cast to LostCredentialResponse. Null data gives null field
                    // errors and falls through to the plain toast branch.
                    val resp = apiResult.data as LostCredentialResponse?
                    val fieldErrors = resp?.errorType
                    if (!fieldErrors.isNullOrEmpty()) {
                        // Field errors are shown on the form first. A too_many_failed_attempt
                        // entry also shows its message as a toast, or an empty toast if the
                        // message is null.
                        ChangePhoneNumberActivity.showFieldErrors(activity, fieldErrors)
                        (apiResult.data as LostCredentialResponse?)?.errorType?.forEach { err ->
                            if (err.code == "too_many_failed_attempt") {
                                ToastHelper.showToast(activity, err.message.orEmpty(), 102)
                            }
                        }
                    } else {
                        // Without structured errors, the plain message is shown as a toast.
                        // Nothing is shown when the message is null.
                        apiResult.message?.let {
                            ToastHelper.showToast(activity, it, 102)
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
