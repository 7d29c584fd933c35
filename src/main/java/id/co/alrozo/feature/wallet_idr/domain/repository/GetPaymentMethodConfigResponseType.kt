/*
 * Gson type for the deposit method configuration, a DepositMethodConfig payload that Kotlin code
 * treats as nullable.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DepositMethodConfig
import com.google.gson.reflect.TypeToken

internal class GetPaymentMethodConfigResponseType : TypeToken<ApiResponse<DepositMethodConfig?>>()
