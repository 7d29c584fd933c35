/*
 * Captures ApiResponse<CreateDepositPendingResponse> for Gson; the payload's nullable mark has no
 * runtime form.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.CreateDepositPendingResponse
import com.google.gson.reflect.TypeToken

internal class CreateDepositResponseType : TypeToken<ApiResponse<CreateDepositPendingResponse?>>()
