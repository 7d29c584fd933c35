/*
 * Unlike the bank list token, each e-wallet ListPayload element decodes into a typed
 * WithdrawMethodItemModel.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.api4.ListPayload
import app.dca.model.WithdrawMethodItemModel
import com.google.gson.reflect.TypeToken

internal class GetEWalletListResponseType : TypeToken<ApiResponse<ListPayload<WithdrawMethodItemModel>>>()
