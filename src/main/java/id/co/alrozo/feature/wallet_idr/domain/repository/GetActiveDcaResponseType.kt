/*
 * Gson decoding target for the active DCA list, wrapped in the shared ApiResponse envelope.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.ActiveDcaListResponse
import com.google.gson.reflect.TypeToken

internal class GetActiveDcaResponseType : TypeToken<ApiResponse<ActiveDcaListResponse>>()
