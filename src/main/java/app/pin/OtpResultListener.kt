/*
 * Applies the OTP verification result to the forgot-PIN screen. On success the verified PIN fields
 * go to the view model and the activity. A timeout forces logout through ForceLogoutAction, and
 * any other failure shows the error message as a toast.
 */
package app.pin

import androidx.lifecycle.MutableLiveData
import app.verification3.OnVerificationListener
import app.util.CommonHelpers
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity
import toast.ToastHelper

/**
 * Listener for OTP verification result.
 */
class OtpResultListener(private val activity: ForgotPINActivity) : OnVerificationListener {
    override fun onVerified(
        isSuccess: Boolean,
        values: HashMap<*, *>?,
        isTimeoutError: Boolean,
        errorMsg: String?
    ) {
        // The verified fields, keyed by PIN kind ("sms_pin", "call_pin", "gauth_pin"); none when null.
        @Suppress("UNCHECKED_CAST")
        val fields = (values ?: HashMap<String, String>()) as HashMap<String, String>
        if (isSuccess) {
            val vm = activity.viewModel
            // Only the first key in the map's iteration order picks the message. A key other than
            // the three listed leaves mutableTwoFactorMessage unchanged, and an empty map skips
            // this step.
            if (fields.isNotEmpty()) {
                when (fields.keys.first()) {
                    "sms_pin" -> {
                        (vm.mutableTwoFactorMessage as MutableLiveData<String?>).value = fields["sms_pin"]
                    }

                    "call_pin" -> {
                        (vm.mutableTwoFactorMessage as MutableLiveData<String?>).value = fields["call_pin"]
                    }

                    "gauth_pin" -> {
                        (vm.mutableTwoFactorMessage as MutableLiveData<String?>).value = fields["gauth_pin"]
                    }
                }
            }

            // All fields are stored whichever key matched. verificationMethod becomes the keys joined by
            // ", ", e.g. "sms_pin, call_pin".
            vm.twoFactorFields = fields
            activity.verificationMethod = fields.keys.joinToString()
        } else if (isTimeoutError) {
            // A timeout logs the user out instead of showing a message.
            CommonHelpers.forceLogoutV3(
                activity.context,
                false,
                false,
                "force_logout",
                ForceLogoutAction(activity)
            )
        } else {
            // With a null context no toast is shown, and a null errorMsg is passed as an empty
            // string.
            activity.context?.let { context ->
                ToastHelper.showMessageToast(
                    context,
                    errorMsg ?: "",
                    102
                )
            }
        }
    }
}
