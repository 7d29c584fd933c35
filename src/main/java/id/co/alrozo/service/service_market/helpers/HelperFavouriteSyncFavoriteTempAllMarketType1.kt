/*
 * TypeToken subclass that keeps ApiResponse<MarketDataResponse> at runtime so Gson can deserialize
 * the full generic type.
 */
package id.co.alrozo.service.service_market.helpers

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken
import market.MarketDataResponse

object HelperFavouriteSyncFavoriteTempAllMarketType1 : TypeToken<ApiResponse<MarketDataResponse>>()
