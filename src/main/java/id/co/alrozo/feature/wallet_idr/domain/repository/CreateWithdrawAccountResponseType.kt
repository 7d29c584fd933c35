/*
 * Gson target for creating a withdrawal account, decoding the payload into WithdrawAccountModel
 * through its SerializedName keys.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken
import id.co.alrozo.feature.wallet_idr.data.dto.WithdrawAccountModel

internal class CreateWithdrawAccountResponseType : TypeToken<ApiResponse<WithdrawAccountModel>>()
