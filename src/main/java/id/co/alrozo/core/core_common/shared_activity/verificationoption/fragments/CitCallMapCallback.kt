/*
 * Builds the citcall result map and hands it, with the submit flag, to the verification state's
 * option.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import error.ErrorInfo

class CitCallMapCallback(
    private val fragment: CitCallVerificationFragment
) : ErrorInfo.ErrorCallback {

    override fun onResult(value: String, submit: Boolean) {
        val temp = hashMapOf(fragment.getOtpKey() to value)
        // The LinkedHashMap keeps the OTP entry first and the uuid entry, when there is one, after
        // it.
        val data = LinkedHashMap(temp)
        val prefix = "${fragment.getPrefix()}_uuid"

        if (!fragment.verificationCode.isNullOrEmpty()) {
            data[prefix] = fragment.verificationCode!!
        }

        fragment.verificationState?.option?.onResult(
            data,
            submit,
            "citcall"
        )
    }
}
