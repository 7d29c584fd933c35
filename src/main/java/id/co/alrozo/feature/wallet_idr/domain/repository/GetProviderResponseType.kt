/*
 * The payload is typed Any, so Gson returns an untyped tree of maps, lists and primitives.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

internal class GetProviderResponseType : TypeToken<ApiResponse<Any>>()
