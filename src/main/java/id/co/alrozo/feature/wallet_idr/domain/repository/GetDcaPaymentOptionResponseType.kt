/*
 * Gson type for DCA payment options, with a DcaPaymentMethodResponse inside the ApiResponse
 * envelope.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DcaPaymentMethodResponse
import com.google.gson.reflect.TypeToken

internal class GetDcaPaymentOptionResponseType : TypeToken<ApiResponse<DcaPaymentMethodResponse>>()
