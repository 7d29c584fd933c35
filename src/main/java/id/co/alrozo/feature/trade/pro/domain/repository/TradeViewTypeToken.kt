/*
 * Captures the full generic type ApiResponse<TradeResponse> so Gson can deserialize into it
 * despite type erasure.
 */
package id.co.alrozo.feature.trade.pro.domain.repository

import app.api4.ApiResponse
import app.market.model.TradeResponse
import com.google.gson.reflect.TypeToken

class TradeViewTypeToken : TypeToken<ApiResponse<TradeResponse>>() {

}
