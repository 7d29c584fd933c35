/*
 * Retrofit call that makes a GET request to the home endpoint, sending the given key in a request
 * header named key.
 */
package app.home.api

import app.api4.ApiResponse
import home.HomeResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface HomeApi {

    @GET("home")
    fun fetchHome(
        @Header("key") key: String
    ): Call<ApiResponse<HomeResponse>>
}
