/*
 * Gson-mapped, Serializable reply with mutable title and description strings and a nullable list
 * of ErrorType entries.
 */
package id.co.alrozo.models.response.twoFactor

import app.auth.model.ErrorType
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class LostGAuthResponse(
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("error_type")
    var errorType: ArrayList<ErrorType>?
) : Serializable
