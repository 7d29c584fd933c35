/*
 * TypeToken subclass that records ApiResponse<RegisterBiometricResponse> at runtime, letting Gson
 * parse the parameterized type despite erasure.
 */
package id.co.alrozo.service.service_biometric.domain.repository

import app.api4.ApiResponse
import app.biometric2.RegisterBiometricResponse
import com.google.gson.reflect.TypeToken

object MockBiometricRepositoryImplRegisterBiometricResp1 : TypeToken<ApiResponse<RegisterBiometricResponse>>()
