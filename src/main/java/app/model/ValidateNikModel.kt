/*
 * Gson-mapped validation result. When built without arguments, isValid is false and message is
 * null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ValidateNikModel(
    @SerializedName("isValid")
    val isValid: Boolean = false,

    @SerializedName("message")
    val message: String? = null
)
