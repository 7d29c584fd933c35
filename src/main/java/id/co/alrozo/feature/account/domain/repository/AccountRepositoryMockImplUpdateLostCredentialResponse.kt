/*
 * A Gson TypeToken that keeps the generic type ApiResponse<LostCredentialResponse> for runtime
 * deserialization.
 */
package id.co.alrozo.feature.account.domain.repository

import com.google.gson.reflect.TypeToken
import accountmodel.LostCredentialResponse
import app.api4.ApiResponse

class AccountRepositoryMockImplUpdateLostCredentialResponse : TypeToken<ApiResponse<LostCredentialResponse>>()
