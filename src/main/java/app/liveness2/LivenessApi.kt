/*
 * Retrofit interface with two liveness POST endpoints, one submitting a detection result and one
 * requesting an auth license; each returns a Call the caller must enqueue or execute.
 */
package app.liveness2

import liveness.model.LicensePostModel
import liveness.model.LicenseResponseModel
import liveness.model.LivenessResponse
import liveness.model.LivenessScoreModel
import liveness.model.LivenessScorePostModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LivenessApi {
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @POST("openapi/liveness/v3/detection-result")
    fun submitDetectionResult(@Body request: LivenessScorePostModel): Call<LivenessResponse<LivenessScoreModel>>

    @POST("openapi/liveness/v1/auth-license")
    fun requestAuthLicense(@Body request: LicensePostModel): Call<LivenessResponse<LicenseResponseModel>>
}
