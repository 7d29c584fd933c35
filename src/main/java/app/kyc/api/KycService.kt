/*
 * Declares the Retrofit endpoints used by the KYC flow: ID-card OCR upload, liveness verification,
 * NIK validation, and a group of GET lookups that feed option lists such as provinces, cities,
 * relatives, jobs, income ranges and sources of funds. Each method returns an unexecuted Call, so
 * the caller chooses whether to execute it or enqueue it. Every response is wrapped in
 * ApiResponse. Cities and relatives come back in a ListPayload, while the other lookups return a
 * plain List, so callers unwrap them differently. The "key" header carries whatever string the
 * caller passes.
 */
package app.kyc.api

import app.api4.ApiResponse
import app.api4.GeneralModel2
import app.api4.ListPayload
import app.kyc.VerifyKycPostModel
import app.kyc.VerifyKycResponse
import app.model.IdentityData
import app.model.OcrField
import app.model.ValidateNikModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface KycService {
    @FormUrlEncoded
    @POST("vision/ocr-base64")
    fun extractIdCardOcr(
        @Header("key") param: String,
        @Field("type") type: String,
        @Field("idcard") image: String
    ): Call<ApiResponse<IdentityData>>

    @GET("general/document-options-kredibel")
    fun getDocumentOptions(): Call<ApiResponse<List<OcrField>>>

    @GET("general/province")
    fun getProvinces(): Call<ApiResponse<List<GeneralModel2>>>

    /**
     * The province id is added as the province_id query parameter, so a city list is only
     * available after a province has been chosen.
     */
    @GET("general/city")
    fun getCities(@Query("province_id") provinceId: String): Call<ApiResponse<ListPayload<GeneralModel2>>>
    
    @GET("general/relative")
    fun getRelatives(): Call<ApiResponse<ListPayload<GeneralModel2>>>

    /**
     * Unlike the form-encoded calls, this one sends the model as a request body serialized by the
     * converter set on the Retrofit instance.
     */
    @POST("profile/verify-liveness")
    fun verifyLiveness(
        @Header("key") version: String,
        @Body params: VerifyKycPostModel
    ): Call<ApiResponse<VerifyKycResponse>>

    @GET("general/will-use-account")
    fun getAccountPurposes(): Call<ApiResponse<List<GeneralModel2>>>

    @GET("general/reason-opening-account")
    fun getOpeningReasons(): Call<ApiResponse<List<GeneralModel2>>>

    @GET("general/source-of-fund")
    fun getSourcesOfFund(): Call<ApiResponse<List<GeneralModel2>>>

    @GET("general/job")
    fun getJobs(): Call<ApiResponse<List<GeneralModel2>>>

    @GET("general/yearly-income")
    fun getYearlyIncomes(): Call<ApiResponse<List<GeneralModel2>>>

    @GET("general/monthly-trading-budget")
    fun getMonthlyTradingBudgets(): Call<ApiResponse<List<GeneralModel2>>>

    /**
     * Sends the NIK as a single form field, with the caller's string in the "key" header.
     */
    @FormUrlEncoded
    @POST("profile/validation_nik")
    fun validateNik(
        @Header("key") version: String,
        @Field("nik") nik: String
    ): Call<ApiResponse<ValidateNikModel>>
}
