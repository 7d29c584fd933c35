/*
 * Uses the same DepositPending payload as the open-deposit token, but declares it non-null for a
 * pending detail lookup.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DepositPending
import com.google.gson.reflect.TypeToken

internal class GetPaymentPendingDetailResponseType : TypeToken<ApiResponse<DepositPending>>()
