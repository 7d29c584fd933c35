/*
 * Captures ApiResponse<DepositPending?>; the nullable mark exists only in Kotlin, since Java
 * reflection keeps no nullability.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DepositPending
import com.google.gson.reflect.TypeToken

internal class GetOpenDepositResponseType : TypeToken<ApiResponse<DepositPending?>>()
