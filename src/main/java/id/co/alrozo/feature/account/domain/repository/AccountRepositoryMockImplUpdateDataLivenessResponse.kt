/*
 * A Gson TypeToken that keeps ApiResponse with a nullable ChangeDataResponse payload at runtime.
 */
package id.co.alrozo.feature.account.domain.repository

import com.google.gson.reflect.TypeToken
import accountmodel.ChangeDataResponse
import app.api4.ApiResponse

class AccountRepositoryMockImplUpdateDataLivenessResponse : TypeToken<ApiResponse<ChangeDataResponse?>>()
