/*
 * Gives Gson the ApiResponse type for a cancel-deposit reply whose payload is declared Void.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

internal class CancelDepositResponseType : TypeToken<ApiResponse<Void?>>()
