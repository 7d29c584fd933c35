/*
 * Captures ApiResponse<DcaRegistrationConfigResponse> at runtime so Gson can decode the DCA
 * registration configuration.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DcaRegistrationConfigResponse
import com.google.gson.reflect.TypeToken

internal class GetDcaRegistrationConfigResponseType : TypeToken<ApiResponse<DcaRegistrationConfigResponse>>()
