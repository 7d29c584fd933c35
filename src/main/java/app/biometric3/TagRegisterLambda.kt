/*
 * Turns a token string into a biometric challenge request, sending the stored id as its second
 * argument (empty when null) and null as its third.
 */
package app.biometric3

import app.api4.ApiResponse
import app.biometric2.ChallengeResponse
import retrofit2.Call

class TagRegisterLambda(
    private val owner: BiometricAuthRepository,
    private val messageId: String?
) : Function1<String, Call<ApiResponse<ChallengeResponse>>> {
    override fun invoke(tempId: String): Call<ApiResponse<ChallengeResponse>> {
        return owner.biometricRepo.requestBiometricChallenge(tempId, messageId ?: "", null)
    }
}
