/*
 * Retrofit endpoint that fetches news for an asset page by page; a null limit leaves that query
 * parameter out.
 */
package app.news.api

import app.api4.ApiResponse
import news.NewsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsApi {
    @GET("news-app")
    fun getNews(
        @Query("asset") asset: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int?=null
    ): Call<ApiResponse<NewsResponse>>
}
