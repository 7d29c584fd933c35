package usecase

import app.biometric3.BiometricAuthRepository
import plugin.LegacyPluginBase

/** The security screen's biometric use case: registering the device's biometric key, and revoking biometric login. */
interface RegisterBiometricUseCase {
    /** Revokes biometric login with the server's nonce and the signed liveness result. */
    fun execute(messageId: String, signature: String?, callback: LegacyPluginBase<*>?)

    /** Registers the device's new public key: the PIN, the key, the attestation's signature, the signed data and the verification fields. */
    fun registerPublicKey(callback: LegacyPluginBase<*>, pin: String, publicKey: String, verdictSign: String, signedData: String, twoFactor: Map<String, String>)
}

/** Runs the revoke through [BiometricAuthRepository] (biometric/remove). */
class RegisterBiometricUseCaseImpl(val repository: BiometricAuthRepository) : RegisterBiometricUseCase {
    override fun execute(messageId: String, signature: String?, callback: LegacyPluginBase<*>?) {
        repository.onError(messageId, signature.orEmpty(), callback)
    }

    override fun registerPublicKey(callback: LegacyPluginBase<*>, pin: String, publicKey: String, verdictSign: String, signedData: String, twoFactor: Map<String, String>) {
        repository.onResult(callback, pin, publicKey, verdictSign, signedData, twoFactor)
    }
}

/** The same use case under the name SecuritySettingActivity builds it by. */
typealias BiometricAuthUseCase = RegisterBiometricUseCaseImpl
