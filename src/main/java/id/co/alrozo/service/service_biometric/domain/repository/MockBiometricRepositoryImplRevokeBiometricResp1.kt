/*
 * TypeToken subclass capturing ApiResponse<Void>, a wrapper that carries no typed payload.
 */
package id.co.alrozo.service.service_biometric.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

object MockBiometricRepositoryImplRevokeBiometricResp1 : TypeToken<ApiResponse<Void>>()
