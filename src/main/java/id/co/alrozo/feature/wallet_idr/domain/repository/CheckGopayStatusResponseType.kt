/*
 * Lets Gson decode a GoPay status check into ApiResponse<DepositGopayStatus> despite generic type
 * erasure.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DepositGopayStatus
import com.google.gson.reflect.TypeToken

internal class CheckGopayStatusResponseType : TypeToken<ApiResponse<DepositGopayStatus>>()
