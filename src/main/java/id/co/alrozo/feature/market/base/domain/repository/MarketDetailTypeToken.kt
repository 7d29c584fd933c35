package id.co.alrozo.feature.market.base.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken
import app.market7.MarketDetailResponse

/**
 * Gson type for a market detail response.
 */
class MarketDetailTypeToken  : TypeToken<ApiResponse<MarketDetailResponse>>()
