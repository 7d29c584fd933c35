/*
 * Holds biometric registration strings as plain Java fields; only twoFactor is reassignable and
 * starts empty.
 */
package app.register

data class RegisterBiometricResultModel(
    @JvmField val registerPin: String,
    @JvmField val verdict: String,
    @JvmField val publicKey: String,
    @JvmField val signedData: String,
    @JvmField var twoFactor: Map<String, String> = emptyMap()
)
