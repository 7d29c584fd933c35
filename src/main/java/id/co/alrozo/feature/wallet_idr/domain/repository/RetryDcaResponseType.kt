/*
 * Gson type for a DCA retry reply whose payload is declared Void.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

internal class RetryDcaResponseType : TypeToken<ApiResponse<Void?>>()
