/*
 * Retrofit interface whose GET "home" call sends the given key in the "key" header.
 */
package app.remote.home

import app.api4.BaseResponse
import app.home.model.HomeData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface HomeApi {

    @GET("home")
    fun getHome(@Header("key") key: String): Call<BaseResponse<HomeData>>
}
