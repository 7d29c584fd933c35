/*
 * Gson response model holding a Boolean isValid and a message that may be null.
 */
package id.co.alrozo.models.response.account

import com.google.gson.annotations.SerializedName

data class ValidateNIKResponseModel(
    @SerializedName("isValid")
    var isValid: Boolean,
    @SerializedName("message")
    var message: String?
)
