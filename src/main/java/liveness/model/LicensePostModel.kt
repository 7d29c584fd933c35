/*
 * Gson request body naming an application and a license lifetime, which defaults to 86400 seconds,
 * one day.
 */
package liveness.model

import com.google.gson.annotations.SerializedName

data class LicensePostModel(
    @SerializedName("applicationId")
    private val applicationId: String = "",
    @SerializedName("licenseEffectiveSeconds")
    private val licenseEffectiveSeconds: Int = 86400
)
