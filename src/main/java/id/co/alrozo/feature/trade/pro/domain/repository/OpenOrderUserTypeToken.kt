/*
 * Captures the full generic type ApiResponse<OpenOrderUserModel> so Gson can deserialize into it
 * despite type erasure.
 */
package id.co.alrozo.feature.trade.pro.domain.repository

import app.api4.ApiResponse
import app.market.model.OpenOrderUserModel
import com.google.gson.reflect.TypeToken

class OpenOrderUserTypeToken : TypeToken<ApiResponse<OpenOrderUserModel>>() {

}
