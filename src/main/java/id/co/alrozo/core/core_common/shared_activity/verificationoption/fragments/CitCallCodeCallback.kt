/*
 * Passes a code typed into the citcall input to the verification state's option as a one-entry map
 * keyed by the fragment's OTP key, tagged "citcall".
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import app.util.hideKeyboard
import error.ErrorInfo

class CitCallCodeCallback(
    private val fragment: CitCallVerificationFragment
) : ErrorInfo.ErrorCallback {

    override fun onResult(value: String, submit: Boolean) {
        if (submit) {
            fragment.hideKeyboard()
        }

        // Without a state or an option, the value is dropped.
        fragment.verificationState?.let { verificationVo ->
            verificationVo.option?.let {
                val temp = hashMapOf(fragment.getOtpKey() to value)

                it.onResult(
                    temp,
                    submit,
                    "citcall"
                )
            }
        }
    }

}
