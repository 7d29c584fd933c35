/*
 * Bank list elements are typed Any, so Gson yields generic maps rather than model objects.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.api4.ListPayload
import com.google.gson.reflect.TypeToken

internal class GetBankListResponseType : TypeToken<ApiResponse<ListPayload<Any>>>()
