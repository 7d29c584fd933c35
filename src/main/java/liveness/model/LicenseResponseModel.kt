/*
 * Gson model of a license response with its expiry timestamp. Java callers read the license
 * through readLicense, and toString prints both fields under the LicenseResponseModelRev label.
 */
package liveness.model

import com.google.gson.annotations.SerializedName

data class LicenseResponseModel(
    @SerializedName("license")
    val license: String = "",
    @SerializedName("expireTimestamp")
    private val expireTimestamp: Long = 0,
) {

    @JvmName("readLicense")
    fun getLicense(): String {
        return license
    }

    override fun toString(): String {
        return "LicenseResponseModelRev(license=$license, expireTimestamp=$expireTimestamp)"
    }

}
