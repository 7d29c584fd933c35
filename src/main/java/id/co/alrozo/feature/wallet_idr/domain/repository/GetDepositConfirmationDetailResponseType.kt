/*
 * Gson target for deposit confirmation details, decoding the payload as
 * DepositConfirmationResponse inside ApiResponse.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DepositConfirmationResponse
import com.google.gson.reflect.TypeToken

internal class GetDepositConfirmationDetailResponseType : TypeToken<ApiResponse<DepositConfirmationResponse>>()
