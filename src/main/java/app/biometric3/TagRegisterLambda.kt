package app.biometric3

class TagRegisterLambda(
    private val owner: BiometricAuthRepository,
    private val messageId: String?
) : Function1<String, Any?> {
    override fun invoke(tempId: String): Any? {
        // A null messageId is sent as an empty string; the third argument is always null.
        return owner.biometricRepo.requestBiometricChallenge(tempId, messageId ?: "", null)
    }
}
