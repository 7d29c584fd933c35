/*
 * Gives Gson the generic ApiResponse<DcaListTransactionResponse> type for decoding DCA
 * transactions.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DcaListTransactionResponse
import com.google.gson.reflect.TypeToken

internal class DcaListTransactionResponseType : TypeToken<ApiResponse<DcaListTransactionResponse>>()
