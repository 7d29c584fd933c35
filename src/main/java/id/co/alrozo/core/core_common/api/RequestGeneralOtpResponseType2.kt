/*
 * Gson type token with the same ApiResponse of nullable RequestGeneralDto shape as
 * RequestGeneralOtpResponseType1.
 */
package id.co.alrozo.core.core_common.api

import com.google.gson.reflect.TypeToken

import app.api4.ApiResponse
import app.otp.RequestGeneralDto

class RequestGeneralOtpResponseType2 : TypeToken<ApiResponse<RequestGeneralDto?>?>()
