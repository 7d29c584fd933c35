/*
 * Gson target for the pending payment list, decoding DepositPendingListResponse inside the shared
 * ApiResponse envelope.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DepositPendingListResponse
import com.google.gson.reflect.TypeToken

internal class GetPaymentPendingListResponseType : TypeToken<ApiResponse<DepositPendingListResponse>>()
