package usecase

import app.biometric3.BiometricAuthRepository
import plugin.LegacyPluginBase

/** The security screen's biometric use case: revoking the device's biometric login. */
interface RegisterBiometricUseCase {
    /** Revokes biometric login with the server's nonce and the signed liveness result. */
    fun execute(messageId: String, signature: String?, callback: LegacyPluginBase<*>?)
}

/** Runs the revoke through [BiometricAuthRepository] (biometric/remove). */
class RegisterBiometricUseCaseImpl(val repository: BiometricAuthRepository) : RegisterBiometricUseCase {
    override fun execute(messageId: String, signature: String?, callback: LegacyPluginBase<*>?) {
        repository.onError(messageId, signature.orEmpty(), callback)
    }
}

/** The same use case under the name SecuritySettingActivity builds it by. */
typealias BiometricAuthUseCase = RegisterBiometricUseCaseImpl
