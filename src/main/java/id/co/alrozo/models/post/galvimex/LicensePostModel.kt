/*
 * Gson request body pairing an application id with an Int seconds value, sent under keys matching
 * the property names.
 */
package id.co.alrozo.models.post.galvimex

import com.google.gson.annotations.SerializedName

data class LicensePostModel(
    @SerializedName("applicationId")
    var applicationId: String,
    @SerializedName("licenseEffectiveSeconds")
    var licenseEffectiveSeconds: Int
)
