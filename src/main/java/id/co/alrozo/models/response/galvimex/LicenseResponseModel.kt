/*
 * Response payload holding a license string and a Long expiry timestamp.
 */
package id.co.alrozo.models.response.galvimex

import com.google.gson.annotations.SerializedName

/**
 * Both properties have defaults ("" and 0), which they keep when their key is absent.
 */
data class LicenseResponseModel (
    @SerializedName("license")
    val license: String = "",

    @SerializedName("expireTimestamp")
    val expireTimestamp: Long = 0
)
