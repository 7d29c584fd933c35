/*
 * Decodes a ListPayload of WithdrawAccountModel; each element starts from its no-arg constructor,
 * so missing keys stay empty strings.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.api4.ListPayload
import com.google.gson.reflect.TypeToken
import id.co.alrozo.feature.wallet_idr.data.dto.WithdrawAccountModel

internal class GetWithdrawAccountListResponseType :
    TypeToken<ApiResponse<ListPayload<WithdrawAccountModel>>>()
