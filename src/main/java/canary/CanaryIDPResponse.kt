/*
 * Gson model of the is_use_idp flag, true by default yet still nullable.
 */
package canary

import com.google.gson.annotations.SerializedName

data class CanaryIDPResponse(
    @SerializedName("is_use_idp") val isUseIdp: Boolean? = true
)
