/*
 * Gson type for a delete-account reply whose payload is declared as Unit.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

internal class DeleteWithdrawAccountResponseType : TypeToken<ApiResponse<Unit>>()
