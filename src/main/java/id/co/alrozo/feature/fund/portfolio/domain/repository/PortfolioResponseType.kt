/*
 * Captures the nested generic type ApiResponse<PortfolioResponse> so Gson can deserialize it at
 * runtime.
 */
package id.co.alrozo.feature.fund.portfolio.domain.repository

import com.google.gson.reflect.TypeToken
import portfolio3.PortfolioResponse
import app.api4.ApiResponse

class PortfolioResponseType : TypeToken<ApiResponse<PortfolioResponse>>()
