/*
 * Retrofit interface that fetches the portfolio with a GET request, sending the given key in a
 * "key" header.
 */
package portfolio2

import app.api4.ApiResponse
import portfolio3.PortfolioResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface PortfolioApi {
    @GET("portfolio")
    fun fetchPortfolio(@Header("key") key: String): Call<ApiResponse<PortfolioResponse>>
}
