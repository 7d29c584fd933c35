/*
 * Keeps ApiResponse<DcaTransactionDetailModel> as a concrete generic type so Gson decodes one DCA
 * transaction detail.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DcaTransactionDetailModel
import com.google.gson.reflect.TypeToken

internal class DcaDetailTransactionResponseType : TypeToken<ApiResponse<DcaTransactionDetailModel>>()
