/*
 * Gson type token for an ApiResponse carrying a nullable RequestGeneralDto payload.
 */
package id.co.alrozo.core.core_common.api

import com.google.gson.reflect.TypeToken

import app.api4.ApiResponse
import app.otp.RequestGeneralDto

class RequestGeneralOtpResponseType1 : TypeToken<ApiResponse<RequestGeneralDto?>?>()
