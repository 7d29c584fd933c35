/*
 * Builds the biometric registration call for an auth token, adding a whole-second timestamp that
 * must be later than the one kept in BiometricManager.lastRequestTime.
 */
package app.biometric3

import app.api4.ApiResponse
import app.biometric2.RegisterBiometricResponse
import retrofit2.Call
import security.BiometricManager

class VerifyPinLambda(
    private val owner: BiometricAuthRepository,
    private val tempId: String,
    private val token: Map<String, String>,
    private val verify: String,
    private val signature: String,
    private val messageId: String
) : Function1<String, Call<ApiResponse<RegisterBiometricResponse>>> {
    override fun invoke(authToken: String): Call<ApiResponse<RegisterBiometricResponse>> {
        // Wait for a second that is newer than the last one used, so each request gets its own timestamp
        var timestamp = System.currentTimeMillis() / 1000L
        // This loop busy-waits. If the stored time and the current second are both 500, it spins
        // until the clock reaches 501.
        while (timestamp <= BiometricManager.lastRequestTime) {
            timestamp = System.currentTimeMillis() / 1000L
        }
        // The value is stored before the call is built, so the next invocation waits until the
        // clock moves past this second.
        BiometricManager.lastRequestTime = timestamp
        return owner.biometricRepo.registerBiometric(
            authToken,
            timestamp.toString(),
            tempId,
            token,
            verify,
            signature,
            messageId
        )
    }
}
