/*
 * Retrofit endpoints that post a KYC request body to kyc and fetch KYC configuration from
 * config/kyc, each wrapped in ResponseUnifiedModel.
 */
package kyc

import api.model.ResponseUnifiedModel
import app.form.model.KycConfigResponse
import app.form.model.KycReqBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.Call

interface KycApi {
    @POST("kyc")
    fun submitKyc(@Body body: KycReqBody): Call<ResponseUnifiedModel<KycReqBody>>

    @GET("config/kyc")
    fun fetchConfig(): Call<ResponseUnifiedModel<KycConfigResponse>>
}
