/*
 * Declares the same ApiResponse<Any> type as GetWithdrawConfirmationResponseType.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

internal class GetWithdrawConfirmationV3ResponseType : TypeToken<ApiResponse<Any>>()
