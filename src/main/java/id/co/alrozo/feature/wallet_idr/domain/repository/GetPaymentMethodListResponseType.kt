/*
 * Preserves ApiResponse<DepositMethodResponse> as a runtime type for decoding the list of deposit
 * payment methods.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DepositMethodResponse
import com.google.gson.reflect.TypeToken

internal class GetPaymentMethodListResponseType : TypeToken<ApiResponse<DepositMethodResponse>>()
