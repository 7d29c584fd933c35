package app.remote.home

import app.api4.BaseResponse
import app.home.model.HomeData
import retrofit2.Call
import se0.f_2
import se0.i

interface HomeApi {

    /**
     * Callers must supply key on every call; the signature has no default.
     */
    @f_2("home")
    fun getHome(@i("key") key: String): Call<BaseResponse<HomeData>>
}
