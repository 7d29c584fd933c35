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
        fields: HashMap<String, String?>,
        isTimeoutError: Boolean,
        errorMsg: String?
    ) {
        if (isSuccess) {
            val vm = activity.pinViewModel()
            if (fields.isNotEmpty()) {
                // Only the first key decides which PIN fills mutableTwoFactorMessage; any other
                // first key leaves it unchanged.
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

            // All fields are stored whichever key matched. calledFrom becomes the keys joined by
            // ", ", e.g. "sms_pin, call_pin".
            vm.twoFactorFields = fields
            activity.calledFrom = fields.keys.joinToString()
        } else if (isTimeoutError) {
            // A verification timeout forces logout, the same as an invalid credential in
            // StateObserver.
            CommonHelpers.forceLogoutV3(
                activity.context,
                false,
                false,
                "force_logout",
                ForceLogoutAction(activity)
            )
        } else {
            // Other failures show the error as a toast, empty when no message is given.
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
