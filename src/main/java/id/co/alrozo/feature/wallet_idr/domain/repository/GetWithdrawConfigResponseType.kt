/*
 * The withdrawal config payload is typed Any, so callers receive Gson's generic tree of maps and
 * lists.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

internal class GetWithdrawConfigResponseType : TypeToken<ApiResponse<Any>>()
