package conversion.api

import api.model.ResponseUnifiedModel
import app.conversion.ConversionConfigWrapper
import app.conversion.ConversionStatusData
import app.conversion.ConvertData
import app.conversion.RequestBodyConvert
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The US-stock USD/IDR conversion endpoints behind [conversion.ConversionDataSource]. Every call
 * sends the account token as the key header.
 */
interface ConversionService {

    /** The status of one conversion, by the internal id the convert call returned. */
    @GET("/api/v1/conversion")
    fun loadConversion(
        @Header("key") token: String,
        @Query("internal_conversion_id") conversionId: String?
    ): Call<ResponseUnifiedModel<ConversionStatusData>?>

    /** Submits a conversion of the amount in the pair's direction ("idrusd" or "usdidr"). */
    @POST("/api/v1/convert")
    fun updateConversion(
        @Header("key") token: String,
        @Body request: RequestBodyConvert?
    ): Call<ResponseUnifiedModel<ConvertData>?>

    /** The conversion limits and fee. */
    @GET("/api/v1/config/conversion")
    fun deleteConversion(@Header("key") token: String): Call<ResponseUnifiedModel<ConversionConfigWrapper>?>

    /** The same limits and fee, under the name the lambda form calls. */
    @GET("/api/v1/config/conversion")
    fun getConversion(@Header("key") token: String): Call<ResponseUnifiedModel<ConversionConfigWrapper>?>
}
