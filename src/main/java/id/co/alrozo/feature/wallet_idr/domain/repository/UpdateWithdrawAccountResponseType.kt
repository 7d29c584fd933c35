/*
 * Gson type for an account update reply with a Unit payload, like the delete token.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

internal class UpdateWithdrawAccountResponseType : TypeToken<ApiResponse<Unit>>()
