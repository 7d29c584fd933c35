package kyc

import api.model.ResponseUnifiedModel
import app.form.model.KycConfigResponse
import app.form.model.KycReqBody
import httpapi.Body
import httpapi.GET
import httpapi.POST
import httpcall.Call

interface KycApi {
    /**
     * Posts the form to the relative path kyc; the wrapped response carries a KycReqBody.
     */
    @POST("kyc")
    fun submitKyc(@Body body: KycReqBody): Call<ResponseUnifiedModel<KycReqBody>>

    @GET("config/kyc")
    fun fetchConfig(): Call<ResponseUnifiedModel<KycConfigResponse>>
}
