/*
 * Gson target that pairs an error's type string with its message text.
 */
package app.withdraw.model

import com.google.gson.annotations.SerializedName

data class ErrorType(
    @SerializedName("type")
    var type: String,
    @SerializedName("message")
    var message: String

)
