/*
 * Holds the flags and keys of a PIN step: two-factor and authenticator switches, a liveness key,
 * and phone and biometric state, with EMPTY as the all-off start value.
 */
package account.auth

data class VerifyPinEntity(
    val needVerify2FA: Boolean,
    val gauthEnabled: Boolean,
    val livenessSdkKey: String,
    val pin: String,
    val isPhoneNumberVerified: Boolean,
    val type: String,
    val isResetBiometric: String,
    val isBiometricEnabled: Boolean?,
) {
    companion object {
        /**
         * isResetBiometric is text, so EMPTY spells false as "false", while isBiometricEnabled
         * stays null.
         */
        val EMPTY = VerifyPinEntity(
            needVerify2FA = false,
            gauthEnabled = false,
            livenessSdkKey = "",
            pin = "",
            isPhoneNumberVerified = false,
            type = "pin",
            isResetBiometric = "false",
            isBiometricEnabled = null,
        )
    }
}
