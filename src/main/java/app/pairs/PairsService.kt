/*
 * Retrofit GET of the general pairs endpoint, sent with the "key" header and returned as an
 * unexecuted Call.
 */
package app.pairs

import app.api4.ApiResponse
import app.pairs.model.PairsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface PairsService {
    @GET(value = "general/pairs")
    fun fetchPairs(@Header("key") key: String): Call<ApiResponse<PairsResponse>>
}
