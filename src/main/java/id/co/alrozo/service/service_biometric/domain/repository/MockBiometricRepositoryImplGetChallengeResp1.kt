/*
 * Anonymous TypeToken subclass that keeps ApiResponse<ChallengeResponse> at runtime so Gson can
 * deserialize the full generic type.
 */
package id.co.alrozo.service.service_biometric.domain.repository

import app.api4.ApiResponse
import app.biometric2.ChallengeResponse
import com.google.gson.reflect.TypeToken

object MockBiometricRepositoryImplGetChallengeResp1 : TypeToken<ApiResponse<ChallengeResponse>>()
