package app.home.api

import app.api4.ApiResponse
import home.HomeResponse
import retrofit2.Call
import se0.f_2
import se0.i

/**
 * Fetches the home screen data for the given key.
 */
interface HomeApi {

    @f_2("home")
    fun fetchHome(
        @i("key") key: String
    ): Call<ApiResponse<HomeResponse>>
}
