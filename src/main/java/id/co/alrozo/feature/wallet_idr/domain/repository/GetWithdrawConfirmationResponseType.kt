/*
 * Gson type for a withdrawal confirmation with an untyped Any payload.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

internal class GetWithdrawConfirmationResponseType : TypeToken<ApiResponse<Any>>()
