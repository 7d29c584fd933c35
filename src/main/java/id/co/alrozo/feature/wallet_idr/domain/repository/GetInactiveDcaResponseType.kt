/*
 * Counterpart of the active DCA token, decoding InactiveDcaListResponse inside the ApiResponse
 * envelope.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.InactiveDcaListResponse
import com.google.gson.reflect.TypeToken

internal class GetInactiveDcaResponseType : TypeToken<ApiResponse<InactiveDcaListResponse>>()
