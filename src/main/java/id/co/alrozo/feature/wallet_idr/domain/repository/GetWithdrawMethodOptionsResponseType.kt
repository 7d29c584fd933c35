/*
 * Withdrawal method options arrive as a ListPayload of Any, which leaves each element an untyped
 * Gson value.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.api4.ListPayload
import com.google.gson.reflect.TypeToken

internal class GetWithdrawMethodOptionsResponseType : TypeToken<ApiResponse<ListPayload<Any>>>()
