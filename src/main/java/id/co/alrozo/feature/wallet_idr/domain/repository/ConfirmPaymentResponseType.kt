/*
 * Gson type for a payment confirmation reply with a nullable Void payload.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

internal class ConfirmPaymentResponseType : TypeToken<ApiResponse<Void?>>()
